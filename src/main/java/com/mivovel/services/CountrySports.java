/*
 * Gathers SportStats objects from Sport elements placed directly under the parent. The list starts
 * empty when no Sport element exists.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class CountrySports {
    @ElementList(name = "Sport", inline = true, required = false)
    private ArrayList<SportStats> sportStats = new ArrayList<>();

    public ArrayList<SportStats> getSportStats() {
        return sportStats;
    }

    public void setSportStats(ArrayList<SportStats> sportStats) {
        this.sportStats = sportStats;
    }
}
