/*
 * Represents one Team element, filled from its four attributes by Simple XML or by hand through
 * the setters, and carried across Android components as a Parcelable. The Parcel constructor and
 * writeToParcel move the four strings in the same order: id, sport, name, short name. As a
 * Serializable it can also be written with Java serialization, which stores its fields without
 * going through the parcel methods.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One team of the Teams catalogue, e.g. <Team teamID="12" sportID="1" teamName="Boston" shortName="BOS"/>.
 * Serializable too, because Teams parcels its name map with writeSerializable.
 */
@Root(name = "Team", strict = false)
public class Team implements Parcelable, Serializable {

    @Attribute(name = "teamID", required = false)
    private String teamId = "";
    @Attribute(name = "sportID", required = false)
    private String sportId = "";
    @Attribute(name = "teamName", required = false)
    private String teamName = "";
    @Attribute(name = "shortName", required = false)
    private String shortName = "";

    public Team() {
    }

    /**
     * Must read in the order writeToParcel writes. If the order differed, the sport id would land
     * in teamId, for example.
     */
    protected Team(Parcel in) {
        teamId = in.readString();
        sportId = in.readString();
        teamName = in.readString();
        shortName = in.readString();
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teamId);
        dest.writeString(sportId);
        dest.writeString(teamName);
        dest.writeString(shortName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable under this exact name. newArray gives the platform correctly typed
     * arrays.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
