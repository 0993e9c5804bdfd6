package com.allazo.adapters.historywageradapter;

import com.mivovel.services.Wager;

/*
 *  Holds data for a multiple (parlay or teaser) wager row in the wager history list.
 */
public class MultipleWager extends Item {

    Wager wager;

    /**
     * The wager is stored as passed.
     */
    public MultipleWager(Wager wager) {
        this.wager = wager;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_MULTIPLE;
    }

    public Wager getWager() {
        return wager;
    }

    public void setWager(Wager wager) {
        this.wager = wager;
    }
}
