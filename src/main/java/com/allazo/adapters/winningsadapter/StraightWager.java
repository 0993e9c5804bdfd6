package com.allazo.adapters.winningsadapter;

import com.mivovel.services.Wager;

/**
 * Row for a wager with a single bet. It always reports TYPE_STRAIGHT.
 */
public class StraightWager extends Item {

    private Wager wager;

    public StraightWager(Wager wager) {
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
        return TYPE_STRAIGHT;
    }
}
