/*
 * One teaser entry read from the XML attributes sport_id, teams, points and odd, all kept as
 * strings, and passed between Android components as a Parcel.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * With strict = false, attributes or child elements not mapped here are skipped instead of failing
 * the parse.
 */
@Root(name = "Teaser", strict = false)
public class Teaser implements Parcelable {
    @Attribute(name = "sport_id")
    private String sportid;

    @Attribute(name = "teams")
    private String teams;

    @Attribute(name = "points")
    private String points;

    @Attribute(name = "odd")
    private String odd;

    public String getSportid() {
        return sportid;
    }

    public void setSportid(String sportid) {
        this.sportid = sportid;
    }

    public String getTeams() {
        return teams;
    }

    public void setTeams(String teams) {
        this.teams = teams;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the four strings in a fixed order, and the Parcel constructor reads them back in
        // that same order; reordering either side swaps values, so points could land in teams.
        dest.writeString(this.sportid);
        dest.writeString(this.teams);
        dest.writeString(this.points);
        dest.writeString(this.odd);
    }

    /**
     * No-argument constructor used by the XML reader, which then sets the fields from attributes.
     */
    public Teaser() {
    }

    protected Teaser(Parcel in) {
        this.sportid = in.readString();
        this.teams = in.readString();
        this.points = in.readString();
        this.odd = in.readString();
    }

    public static final Creator<Teaser> CREATOR = new Creator<Teaser>() {
        @Override
        public Teaser createFromParcel(Parcel source) {
            return new Teaser(source);
        }

        @Override
        public Teaser[] newArray(int size) {
            return new Teaser[size];
        }
    };
}
