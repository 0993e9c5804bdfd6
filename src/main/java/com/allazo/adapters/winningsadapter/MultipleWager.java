package com.allazo.adapters.winningsadapter;

import com.mivovel.services.Wager;

/**
 * Row for a wager with more than one bet (parlay or teaser). It always reports TYPE_MULTIPLE.
 */
public class MultipleWager extends Item {

    private Wager wager;

    public MultipleWager(Wager wager) {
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
        return TYPE_MULTIPLE;
    }
}
