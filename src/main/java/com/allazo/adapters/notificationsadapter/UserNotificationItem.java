package com.allazo.adapters.notificationsadapter;

import com.mivovel.services.ParlayNotif;

/**
 * Wraps a ParlayNotif carrying a user notification whose icon, title, text, dismissable code and
 * shown flag drive the notification_layout row in NotificationsAdapter.
 */
public class UserNotificationItem extends Item {
    ParlayNotif parlayNotif;

    public UserNotificationItem(ParlayNotif parlayNotif) {
        this.parlayNotif = parlayNotif;
    }

    public ParlayNotif getParlayNotif() {
        return parlayNotif;
    }

    public void setParlayNotif(ParlayNotif parlayNotif) {
        this.parlayNotif = parlayNotif;
    }

    @Override
    public int getTypeItem() {
        return TYPE_USER_NOTIFICATION;
    }
}
