package com.allazo.adapters.sportsbookadapter;

import com.mivovel.services.Sport;

/**
 * One sport row of the watch's sports list; it opens the sport's leagues.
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
