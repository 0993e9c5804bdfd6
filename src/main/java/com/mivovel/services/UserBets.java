/*
 * Holds the list of parlay elements found directly inside a bets element. The list stays empty
 * when none are present.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class UserBets {

    @ElementList(name = "parlay", inline = true, required = false)
    private ArrayList<Parlay> wagers = new ArrayList<>();

    public UserBets() {

    }

    public ArrayList<Parlay> getWagers() {
        return wagers;
    }

    public void setWagers(ArrayList<Parlay> wagers) {
        this.wagers = wagers;
    }
}
