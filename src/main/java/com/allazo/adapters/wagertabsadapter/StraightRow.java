package com.allazo.adapters.wagertabsadapter;

import com.mivovel.services.Wager;

/**
 * Row for a placed wager with a single bet. Reports TYPE_STRAIGHT.
 */
public class StraightRow extends Item {

    private Wager wager;

    public StraightRow(Wager wager) {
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
        return Item.TYPE_STRAIGHT;
    }
}
