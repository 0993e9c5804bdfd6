package com.allazo.esports.adapters.leagues;

import com.mivovel.services.League;

/**
 * Row of the league list: one esports league, shown under its extraInfo header.
 */
public class LeagueItem extends Item {

    private League league;

    public LeagueItem(League league) {
        this.league = league;
    }

    public League getLeague() {
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ROW;
    }
}
