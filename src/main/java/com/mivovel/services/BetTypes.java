/*
 * Lists the BetTypeSport groups, one per sport, as read from repeated BetTypeSport elements, and
 * parcels them as a typed list. Each group in turn parcels its own map and sport id through
 * BetTypeSport.CREATOR when the Parcel constructor rebuilds the list.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class BetTypes implements Parcelable {
    /**
     * The entry name selects the BetTypeSport elements. No required=false is given, so the parser
     * expects at least one.
     */
    @ElementList(entry = "BetTypeSport", inline = true)
    private ArrayList<BetTypeSport> betTypeSports = new ArrayList<>();

    public BetTypes() {
    }

    protected BetTypes(Parcel in) {
        // Rebuilds the list with the element type's CREATOR, matching writeTypedList in
        // writeToParcel.
        betTypeSports = in.createTypedArrayList(BetTypeSport.CREATOR);
    }

    public static final Creator<BetTypes> CREATOR = new Creator<BetTypes>() {
        @Override
        public BetTypes createFromParcel(Parcel in) {
            return new BetTypes(in);
        }

        @Override
        public BetTypes[] newArray(int size) {
            return new BetTypes[size];
        }
    };

    public ArrayList<BetTypeSport> getBetTypeSports() {
        return betTypeSports;
    }

    public void setBetTypeSports(ArrayList<BetTypeSport> betTypeSports) {
        this.betTypeSports = betTypeSports;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(betTypeSports);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
