/*
 * Wraps the list of League entries read from XML and carries it between Android components as a
 * Parcelable, writing and rebuilding the list through League.CREATOR.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Leagues implements Parcelable {

    /**
     * Inline means the League elements sit directly under the enclosing element, with no separate
     * wrapper element around the list.
     */
    @ElementList(inline = true, name = "League")
    private ArrayList<League> leagues = new ArrayList<>();

    public Leagues() {
    }

    protected Leagues(Parcel in) {
        // Reads back the list that writeTypedList wrote in writeToParcel, creating each League
        // with its CREATOR in the original order.
        leagues = in.createTypedArrayList(League.CREATOR);
    }

    public ArrayList<League> getLeagues() {
        return leagues;
    }

    public void setLeagues(ArrayList<League> leagues) {
        this.leagues = leagues;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(leagues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Leagues> CREATOR = new Creator<Leagues>() {
        @Override
        public Leagues createFromParcel(Parcel in) {
            return new Leagues(in);
        }

        @Override
        public Leagues[] newArray(int size) {
            return new Leagues[size];
        }
    };
}
