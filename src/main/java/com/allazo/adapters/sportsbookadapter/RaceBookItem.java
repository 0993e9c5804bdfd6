package com.allazo.adapters.sportsbookadapter;

import com.mivovel.services.Sport;

/**
 * A sport with the race book enabled in the watch's sports list.
 */
public class RaceBookItem extends Item {
    private Sport sport;

    public RaceBookItem(Sport sport) {
        this.sport = sport;
    }

    public Sport getSport() {
        return sport;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_RACEBOOK;
    }
}
