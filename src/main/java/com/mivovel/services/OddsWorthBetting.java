/*
 * Collects every leagueInfo element, read inline with no wrapper, into a LeagueSponsorInfo list;
 * with none present the list stays empty rather than null.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class OddsWorthBetting {
    @ElementList(inline = true,name = "leagueInfo",required = false)
    private ArrayList<LeagueSponsorInfo> leagueSponsorInfos = new ArrayList<>();

    public ArrayList<LeagueSponsorInfo> getLeagueSponsorInfos() {
        return leagueSponsorInfos;
    }

    public void setLeagueSponsorInfos(ArrayList<LeagueSponsorInfo> leagueSponsorInfos) {
        this.leagueSponsorInfos = leagueSponsorInfos;
    }
}
