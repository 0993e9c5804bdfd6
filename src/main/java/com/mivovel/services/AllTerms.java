/*
 * Keeps the ordered map of term id to term name that is parsed from appTerm entries, and passes it
 * through a Parcel as a single Serializable. Because appTerms has no initial value, it is null
 * until the parser or setAppTerms fills it.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import org.simpleframework.xml.ElementMap;

public class AllTerms implements Parcelable {
    /**
     * attribute=true means each appTerm element carries term_id and term_name as attributes rather
     * than child elements. The LinkedHashMap keeps them in document order.
     */
    @ElementMap(name = "appTerm", entry = "appTerm", key = "term_id",
            value = "term_name", attribute = true, inline = true)
    private LinkedHashMap<String, String> appTerms;

    public LinkedHashMap<String, String> getAppTerms() {
        return appTerms;
    }

    public void setAppTerms(LinkedHashMap<String, String> appTerms) {
        this.appTerms = appTerms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole map goes in as one Serializable, which LinkedHashMap supports. The Parcel
        // constructor must read it back with readSerializable.
        dest.writeSerializable(appTerms);
    }

    public AllTerms() {
    }

    protected AllTerms(Parcel in) {
        // A raw cast back to LinkedHashMap, which matches the type written by writeToParcel.
        appTerms = (LinkedHashMap) in.readSerializable();
    }

    public static final Creator<AllTerms> CREATOR = new Creator<AllTerms>() {
        @Override
        public AllTerms createFromParcel(Parcel in) {
            return new AllTerms(in);
        }

        @Override
        public AllTerms[] newArray(int size) {
            return new AllTerms[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
