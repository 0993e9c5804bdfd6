/*
 * Wraps the SportInfo entries parsed from repeated SportInfo elements, and makes them Parcelable.
 * The list goes out with writeTypedList in writeToParcel and is read back with SportInfo.CREATOR
 * in the Parcel constructor, so those two calls must stay matched.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class AllSports implements Parcelable {
    /**
     * Inline and optional, so SportInfo elements appear directly under the parent and may be
     * absent without a parse error.
     */
    @ElementList(name = "SportInfo", inline = true, required = false)
    private ArrayList<SportInfo> sportInfos = new ArrayList<>();

    public AllSports() {
    }

    protected AllSports(Parcel in) {
        sportInfos = in.createTypedArrayList(SportInfo.CREATOR);
    }

    public static final Creator<AllSports> CREATOR = new Creator<AllSports>() {
        @Override
        public AllSports createFromParcel(Parcel in) {
            return new AllSports(in);
        }

        @Override
        public AllSports[] newArray(int size) {
            return new AllSports[size];
        }
    };

    public ArrayList<SportInfo> getSportInfos() {
        return sportInfos;
    }

    public void setSportInfos(ArrayList<SportInfo> sportInfos) {
        this.sportInfos = sportInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sportInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
