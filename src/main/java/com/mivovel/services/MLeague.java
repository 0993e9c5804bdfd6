/*
 * Describes one mLeague XML element, made up of a league id, a league type and a position, all
 * kept as strings. The object is copied through a Parcel in a fixed order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Because strict is false, the element may carry attributes that are not mapped here without
 * causing a parse error.
 */
@Root(name = "mLeague", strict = false)
public class MLeague implements Parcelable {

    /**
     * Each attribute is optional, so a parse that omits any of them leaves that getter returning
     * an empty string rather than null.
     */
    @Attribute(name = "league_id", required = false)
    private String leagueId = "";
    @Attribute(name = "league_type", required = false)
    private String leagueType = "";
    @Attribute(name = "position", required = false)
    private String position = "";

    public MLeague() {
    }

    protected MLeague(Parcel in) {
        leagueId = in.readString();
        leagueType = in.readString();
        position = in.readString();
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads leagueId, leagueType and position in exactly this order.
        // All three are strings, so reordering one side would swap values without raising any
        // error.
        dest.writeString(leagueId);
        dest.writeString(leagueType);
        dest.writeString(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MLeague> CREATOR = new Creator<MLeague>() {
        @Override
        public MLeague createFromParcel(Parcel in) {
            return new MLeague(in);
        }

        @Override
        public MLeague[] newArray(int size) {
            return new MLeague[size];
        }
    };
}
