/*
 * Wraps the list of Odd elements that Simple XML reads inline from a parent element, and keeps two
 * more collections that only code fills: preGameOldOdds and groupOdds.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.simpleframework.xml.ElementList;

public class Odds implements Parcelable {


    /**
     * inline=true means the Odd elements sit directly under the parent with no wrapper element;
     * when none are present the list stays the empty one created here.
     */
    @ElementList(inline = true,name = "Odd",required = false)
    private ArrayList<Odd> odds = new ArrayList<>();
    public  ArrayList<Odd> preGameOldOdds = new ArrayList<>();
    /**
     * A LinkedHashMap keeps keys in insertion order, so iterating groupOdds follows the order in
     * which groups were added.
     */
    private LinkedHashMap<String,ArrayList<Odd>> groupOdds = new LinkedHashMap<>();

    public ArrayList<Odd> getOdds() {
        return odds;
    }

    public void setOdds(ArrayList<Odd> odds) {
        this.odds = odds;
    }

    public ArrayList<Odd> getPreGameOldOdds() {
        return preGameOldOdds;
    }

    public void setPreGameOldOdds(ArrayList<Odd> preGameOldOdds) {
        this.preGameOldOdds = preGameOldOdds;
    }

    public LinkedHashMap<String, ArrayList<Odd>> getGroupOdds() {
        return groupOdds;
    }

    public void setGroupOdds(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {
        this.groupOdds = groupOdds;
    }

    public Odds()
    {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
