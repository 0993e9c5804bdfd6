/*
 * Collects the Parlay entries read from repeated inline parlay elements. The list starts empty and
 * stays so when none appear.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class BestWins {
    @ElementList(name = "parlay", inline = true, required = false)
    private ArrayList<Parlay> wagers = new ArrayList<>();

    public ArrayList<Parlay> getWagers() {
        return wagers;
    }

    public void setWagers(ArrayList<Parlay> wagers) {
        this.wagers = wagers;
    }
}
