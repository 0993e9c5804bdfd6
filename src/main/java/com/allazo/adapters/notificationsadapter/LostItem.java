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
        // Literal 2 must match TYPE_LOST_NOTIF, which selects layout_lost and binLostLayout in the
        // adapter.
        return 2;
    }
}
