package com.allazo.adapters.soprtsbookadapter;

import com.mivovel.services.Sport;

/**
 * A sport with the race book enabled; its row opens the sport's race book link.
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
