/*
 * Parses three inline lists: PopularSports elements, and PopularityLeagues and PopularityBetTypes
 * elements read as PopularLeagues and PopularBetTypes objects. Since no list is initialised, a
 * getter returns null whenever its kind of element does not appear in the XML.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Popularity7 {
    @ElementList(inline = true,name = "PopularSports",required = false)
    private ArrayList<PopularSports> popularSports;
    /**
     * Entries are matched by the element name PopularityLeagues and then built as PopularLeagues
     * objects, so the two names must stay as they are here.
     */
    @ElementList(inline = true,name = "PopularityLeagues",required = false)
    private ArrayList<PopularLeagues> popularLeagues;
    @ElementList(inline = true,name = "PopularityBetTypes",required = false)
    private ArrayList<PopularBetTypes> popularBetTypes;

    public ArrayList<PopularSports> getPopularSports() {
        return popularSports;
    }

    public void setPopularSports(ArrayList<PopularSports> popularSports) {
        this.popularSports = popularSports;
    }

    public ArrayList<PopularLeagues> getPopularLeagues() {
        return popularLeagues;
    }

    public void setPopularLeagues(ArrayList<PopularLeagues> popularLeagues) {
        this.popularLeagues = popularLeagues;
    }

    public ArrayList<PopularBetTypes> getPopularBetTypes() {
        return popularBetTypes;
    }

    public void setPopularBetTypes(ArrayList<PopularBetTypes> popularBetTypes) {
        this.popularBetTypes = popularBetTypes;
    }
}
