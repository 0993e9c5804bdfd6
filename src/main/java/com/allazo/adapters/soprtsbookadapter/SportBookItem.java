package com.allazo.adapters.soprtsbookadapter;

import com.mivovel.services.Sport;

/**
 * One sport row of the sports book list; it opens the sport's leagues.
 */
public class SportBookItem extends Item {
    private Sport sport;

    public SportBookItem(Sport sport) {
        this.sport = sport;
    }

    public Sport getSport() {
        return sport;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_SPORTSBOOK;
    }
}
