/*
 * Holds one odds row for a list: a sport id, a bet-type id and a list of Odd values, tagged
 * TYPE_ROW so a list can lay it out apart from header rows.
 */
package com.allazo.adapters.gameadapter;

import com.mivovel.services.Odd;

import java.util.ArrayList;

public class ChildItem extends Item{

    /**
     * These empty defaults are always replaced by what the constructor receives, null included.
     */
    private String sportId = "";
    private String betTypeId = "";
    /**
     * The list from the constructor or setOdds is stored as given, so later changes by the caller
     * show up here.
     */
    private ArrayList<Odd> odds = new ArrayList<>();

    public ChildItem(String sportId, String betTypeId, ArrayList<Odd> odds) {
        this.sportId = sportId;
        this.betTypeId = betTypeId;
        this.odds = odds;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getBetTypeId() {
        return betTypeId;
    }

    public void setBetTypeId(String betTypeId) {
        this.betTypeId = betTypeId;
    }

    public ArrayList<Odd> getOdds() {
        return odds;
    }

    public void setOdds(ArrayList<Odd> odds) {
        this.odds = odds;
    }

    /**
     * Keeps odds rows apart from HeaderItem rows, which report TYPE_HEADER.
     */
    @Override
    public int getTypeItem() {
        return TYPE_ROW;
    }
}
