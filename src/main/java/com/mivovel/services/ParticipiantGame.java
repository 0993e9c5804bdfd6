/*
 * Describes one participating team read from a Team element: four optional attributes come from
 * XML, and a full name and a short name are set later by code. As a Parcelable it carries teamId,
 * teamStatus, teamName and teamShortName in that order; extraInfo1 and extraInfo2 are not written,
 * so after a parcel round trip they hold empty strings.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Team",strict = false)
public class ParticipiantGame implements Parcelable {
    /**
     * The attributes use capitalised XML names such as TeamID; a missing attribute leaves the
     * empty-string default in place.
     */
    @Attribute(name = "TeamID",required = false)
    private String teamId = "";
    @Attribute(name = "TeamStatus",required = false)
    private String teamStatus = "";
    @Attribute(name = "ExtraInfo1",required = false)
    private String extraInfo1 = "";
    @Attribute(name = "ExtraInfo2",required = false)
    private String extraInfo2 = "";
    /**
     * Not mapped to XML, so both stay empty until a caller sets them.
     */
    private String teamName = "";
    private String teamShortName = "";

    public String getExtraInfo1() {
        return extraInfo1;
    }

    public void setExtraInfo1(String extraInfo1) {
        this.extraInfo1 = extraInfo1;
    }

    public String getExtraInfo2() {
        return extraInfo2;
    }

    public void setExtraInfo2(String extraInfo2) {
        this.extraInfo2 = extraInfo2;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamShortName() {
        return teamShortName;
    }

    public void setTeamShortName(String teamShortName) {
        this.teamShortName = teamShortName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamStatus() {
        return teamStatus;
    }

    public void setTeamStatus(String teamStatus) {
        this.teamStatus = teamStatus;
    }
    public ParticipiantGame()
    {

    }

    /**
     * The order must match writeToParcel exactly; a new field needs its read and its write at the
     * same position in both methods.
     */
    protected ParticipiantGame(Parcel in) {
        teamId = in.readString();
        teamStatus = in.readString();
        teamName = in.readString();
        teamShortName = in.readString();
    }

    public static final Creator<ParticipiantGame> CREATOR = new Creator<ParticipiantGame>() {
        @Override
        public ParticipiantGame createFromParcel(Parcel in) {
            return new ParticipiantGame(in);
        }

        @Override
        public ParticipiantGame[] newArray(int size) {
            return new ParticipiantGame[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teamId);
        dest.writeString(teamStatus);
        dest.writeString(teamName);
        dest.writeString(teamShortName);
    }
}
