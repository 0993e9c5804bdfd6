/*
 * Models a Term XML element holding a from/to pair of strings and lets it travel in a Parcel. The
 * constructor that takes a Parcel reads the two strings in the same order that writeToParcel
 * writes them.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Term")
public class LiveTerm implements Parcelable {

    /**
     * Both attributes are required by default in Simple XML, so a Term element missing term_from
     * or term_to makes deserialization fail.
     */
    @Attribute(name = "term_from")
    private String termFrom = "";
    @Attribute(name = "term_to")
    private String termTo = "";

    public LiveTerm() {
    }

    protected LiveTerm(Parcel in) {
        termFrom = in.readString();
        termTo = in.readString();
    }

    public String getTermFrom() {
        return termFrom;
    }

    public void setTermFrom(String termFrom) {
        this.termFrom = termFrom;
    }

    public String getTermTo() {
        return termTo;
    }

    public void setTermTo(String termTo) {
        this.termTo = termTo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // termFrom is written first, then termTo; swapping the order on either side would silently
        // exchange the two values.
        dest.writeString(termFrom);
        dest.writeString(termTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveTerm> CREATOR = new Creator<LiveTerm>() {
        @Override
        public LiveTerm createFromParcel(Parcel in) {
            return new LiveTerm(in);
        }

        @Override
        public LiveTerm[] newArray(int size) {
            return new LiveTerm[size];
        }
    };
}
