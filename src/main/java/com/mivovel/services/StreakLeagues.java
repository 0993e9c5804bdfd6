/*
 * Data holder that Simple XML fills with league entries; the class does nothing beyond holding the
 * list.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class StreakLeagues {

    /**
     * Inline and optional, so repeated leagueInfo elements sit directly under the parent, and a
     * document with none still parses.
     */
    @ElementList(name = "leagueInfo", inline = true,  required = false)
    private ArrayList<LeagueInfo> leagueInfos = new ArrayList<>();

    public ArrayList<LeagueInfo> getLeagueInfos() {
        return leagueInfos;
    }

    public void setLeagueInfos(ArrayList<LeagueInfo> leagueInfos) {
        this.leagueInfos = leagueInfos;
    }
}
