package com.allazo.adapters.homeadapter;

import com.mivovel.services.League;

/*
 *  Holds data for a single league row in the home list.
 */
public class ChildLeagueItem extends Item {
    private League league;

    public ChildLeagueItem(League league) {
        this.league = league;
    }

    public League getLeague() {
        return league;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_LEAGUE_ROW;
    }
}
