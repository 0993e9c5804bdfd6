/*
 * Wraps the list of Teaser entries parsed from repeated inline Teaser elements, and carries it in
 * a Parcel by writing each entry through Teaser's own Parcel methods.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Teasers implements Parcelable {
    /**
     * There is no initializer, so after new Teasers() getTeasers returns null until parsing or
     * setTeasers supplies a list.
     */
    @ElementList(name = "Teaser", inline = true)
    private ArrayList<Teaser> teasers;


    public ArrayList<Teaser> getTeasers() {
        return teasers;
    }

    public void setTeasers(ArrayList<Teaser> teasers) {
        this.teasers = teasers;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.teasers);
    }

    public Teasers() {
    }

    protected Teasers(Parcel in) {
        // Reads back the list written by writeTypedList, using Teaser.CREATOR to rebuild each
        // entry.
        this.teasers = in.createTypedArrayList(Teaser.CREATOR);
    }

    public static final Creator<Teasers> CREATOR = new Creator<Teasers>() {
        @Override
        public Teasers createFromParcel(Parcel source) {
            return new Teasers(source);
        }

        @Override
        public Teasers[] newArray(int size) {
            return new Teasers[size];
        }
    };
}
