/*
 * Parses a PopularityLeagues element's LeagueID and Value attributes. leagueName and
 * leaguePercentage have no XML mapping and stay "" until a caller sets them.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One league's share of the bets, the league counterpart of PopularSports.
 */
@Root(name = "PopularityLeagues", strict = false)
public class PopularLeagues {

    @Attribute(name = "LeagueID", required = false)
    private String leagueId = "";
    /**
     * When the Value attribute is missing, -1 is kept, so an absent value reads differently from a
     * real 0.
     */
    @Attribute(name = "Value", required = false)
    private int value = -1;
    private String leagueName = "";
    private String leaguePercentage = "";

    public PopularLeagues() {
    }

    public String getLeagueId() {
        return leagueId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeaguePercentage() {
        return leaguePercentage;
    }

    public void setLeaguePercentage(String leaguePercentage) {
        this.leaguePercentage = leaguePercentage;
    }
}
