/*
 * Lists ParlayNotif entries from inline parlay elements. The field is package-private, so classes
 * in this package can reach it without the getter.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class DailyWin {
    @ElementList(name = "parlay", inline = true, required = false)
    ArrayList<ParlayNotif> parlayNotifs = new ArrayList<>();

    public ArrayList<ParlayNotif> getParlayNotifs() {
        return parlayNotifs;
    }

    public void setParlayNotifs(ArrayList<ParlayNotif> parlayNotifs) {
        this.parlayNotifs = parlayNotifs;
    }
}
