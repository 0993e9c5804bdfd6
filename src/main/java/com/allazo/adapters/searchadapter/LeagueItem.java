package com.allazo.adapters.searchadapter;

import com.mivovel.services.League;

/**
 * A league whose name matches the search text.
 */
public class LeagueItem extends Item {

    private League league;

    public LeagueItem(League league) {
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
