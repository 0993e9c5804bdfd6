package com.allazo.adapters.notificationsadapter;

import com.mivovel.services.ParlayNotif;

/**
 * Wraps a ParlayNotif for a won-bet row; NotificationsAdapter shows its bet win, or the win minus
 * the bet amount when the win-type setting is on.
 */
public class WinItem extends Item {
    ParlayNotif parlayNotif;

    public WinItem(ParlayNotif parlayNotif) {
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
        // TYPE_WIN_NOTIF selects layout_win and binWonLayout in the adapter.
        return TYPE_WIN_NOTIF;
    }
}
