/*
 * Maps the league_id and league_order attributes of a leagueInfo XML element to two strings and
 * ignores other content, since strict is false. An absent attribute leaves an empty string, and
 * the order is not converted to a number.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "leagueInfo", strict = false)
public class LeagueInfo {

    @Attribute(name = "league_id", required = false)
    private String leagueId = "";

    @Attribute(name = "league_order", required = false)
    private String leagueOrder = "";

    public LeagueInfo() {

    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueOrder() {
        return leagueOrder;
    }

    public void setLeagueOrder(String leagueOrder) {
        this.leagueOrder = leagueOrder;
    }
}
