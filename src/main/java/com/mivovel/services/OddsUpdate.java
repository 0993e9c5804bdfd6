/*
 * Holds one optional child element named Odds; when it is absent the field keeps a fresh, empty
 * Odds instead of null.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class OddsUpdate {
    @Element(name = "Odds",required = false)
    private Odds odds = new Odds();

    public Odds getOdds() {
        return odds;
    }

    public void setOdds(Odds odds) {
        this.odds = odds;
    }
}
