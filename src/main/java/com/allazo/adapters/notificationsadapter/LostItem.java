/*
 * Wraps a ParlayNotif for a lost-bet row; NotificationsAdapter reads only its bet amount, shown
 * after the currency under the lost label.
 */
package com.allazo.adapters.notificationsadapter;

import com.mivovel.services.ParlayNotif;

public class LostItem extends Item {
    ParlayNotif parlayNotif;

    public LostItem(ParlayNotif parlayNotif) {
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
        // TYPE_LOST_NOTIF selects layout_lost and binLostLayout in the adapter.
        return TYPE_LOST_NOTIF;
    }
}
