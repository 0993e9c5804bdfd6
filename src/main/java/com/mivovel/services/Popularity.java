/*
 * Groups three optional child elements, PopularitySports, PopularityLeagues and
 * PopularityBetTypes, into one object. It has no Root annotation, so its element name comes from
 * the field holding it, Popularity in OverallStats. A child absent from the XML leaves its field
 * null, so callers must null-check all three getters.
 */
package com.mivovel.services;

import org.simpleframework.xml.Element;

public class Popularity {
    @Element(name = "PopularitySports",required = false)
    private PopularitySports popularitySports;
    @Element(name = "PopularityLeagues",required = false)
    private PopularityLeagues popularityLeagues;
    @Element(name = "PopularityBetTypes",required = false)
    private PopularityBetTypes popularityBetTypes;

    public PopularitySports getPopularitySports() {
        return popularitySports;
    }

    public void setPopularitySports(PopularitySports popularitySports) {
        this.popularitySports = popularitySports;
    }

    public PopularityLeagues getPopularityLeagues() {
        return popularityLeagues;
    }

    public void setPopularityLeagues(PopularityLeagues popularityLeagues) {
        this.popularityLeagues = popularityLeagues;
    }

    public PopularityBetTypes getPopularityBetTypes() {
        return popularityBetTypes;
    }

    public void setPopularityBetTypes(PopularityBetTypes popularityBetTypes) {
        this.popularityBetTypes = popularityBetTypes;
    }
}
