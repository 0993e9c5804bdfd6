package com.allazo.adapters.wagertabsadapter;

import com.mivovel.services.Wager;

/**
 * Row for a placed wager with more than one bet (a parlay or a teaser). Reports TYPE_WAGER.
 */
public class WagerRow extends Item {

    private Wager wager;

    public WagerRow(Wager wager) {
        this.wager = wager;
    }

    public Wager getWager() {
        return wager;
    }

    public void setWager(Wager wager) {
        this.wager = wager;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_WAGER;
    }
}
