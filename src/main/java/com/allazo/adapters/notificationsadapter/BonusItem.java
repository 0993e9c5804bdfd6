/*
 * Wraps a ParlayNotif as a bonus row, whose type code makes NotificationsAdapter inflate
 * bonus_layout and show the notification's own title and text.
 */
package com.allazo.adapters.notificationsadapter;

import com.mivovel.services.ParlayNotif;

public class BonusItem extends Item {
    ParlayNotif parlayNotif;

    public BonusItem(ParlayNotif parlayNotif) {
        this.parlayNotif=parlayNotif;
    }

    public ParlayNotif getParlayNotif() {
        return parlayNotif;
    }

    public void setParlayNotif(ParlayNotif parlayNotif) {
        this.parlayNotif = parlayNotif;
    }

    @Override
    public int getTypeItem() {
        return TYPE_BONUS_NOTIF;
    }
}
