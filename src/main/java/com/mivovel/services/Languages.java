/*
 * Maps inline supportLang XML elements into an ordered map from each entry's langID attribute to
 * its langName value, and copies that map through an Android Parcel.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

import org.simpleframework.xml.ElementMap;

public class Languages implements Parcelable {

    /**
     * As a LinkedHashMap, it iterates in insertion order, so callers see entries in the order they
     * were added.
     */
    @ElementMap(entry = "supportLang", key = "langID", attribute = true, value = "langName", name = "supportLang", inline = true)
    private LinkedHashMap<String, String> languages = new LinkedHashMap<>();

    public LinkedHashMap<String, String> getLanguages() {
        return languages;
    }

    public void setLanguages(LinkedHashMap<String, String> languages) {
        this.languages = languages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole map is written with Java serialization, which LinkedHashMap supports; the
     * constructor below casts the result back, and that cast is unchecked.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(languages);
    }

    public Languages() {

    }

    public static final Parcelable.Creator<Languages> CREATOR = new Parcelable.Creator<Languages>() {
        @Override
        public Languages createFromParcel(Parcel in) {
            return new Languages(in);
        }

        @Override
        public Languages[] newArray(int size) {
            return new Languages[size];
        }
    };

    protected Languages(Parcel in) {
        languages = (LinkedHashMap<String, String>) in.readSerializable();
    }
}
