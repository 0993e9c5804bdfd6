/*
 * Wraps a ParlayNotif whose nested march madness object supplies the row's title and text; tapping
 * the row in NotificationsAdapter opens MarchMadnessDialog with that nested object.
 */
package com.allazo.adapters.notificationsadapter;

import com.mivovel.services.ParlayNotif;

public class MarchMaddnesItem extends Item {
    ParlayNotif marchMadness;

    public MarchMaddnesItem(ParlayNotif marchMadness) {
        this.marchMadness = marchMadness;
    }

    public ParlayNotif getMarchMadness() {
        return marchMadness;
    }

    public void setMarchMadness(ParlayNotif marchMadness) {
        this.marchMadness = marchMadness;
    }

    @Override
    public int getTypeItem() {
        // TYPE_MARCH_MADNESS selects bonus_layout and bindMarchMadness in the adapter.
        return TYPE_MARCH_MADNESS;
    }
}
