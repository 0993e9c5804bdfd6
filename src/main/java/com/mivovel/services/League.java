/*
 * Describes a league whose core values come from attributes of a League XML element, while the
 * sport details and the list of active games are set only through setters. Simple XML skips
 * unknown attributes because strict is false. A subset of fields, including the games list,
 * travels through a Parcel, so a League can be passed on its own or nested in HomeListData.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "League", strict = false)
public class League implements Parcelable {

    /**
     * Mapped attributes without an initializer (leagueId, leagueType, sportId, leagueName, status)
     * stay null when absent; the other attributes default to empty strings.
     */
    @Attribute(name = "LeagueID", required = false)
    private String leagueId;

    @Attribute(name = "LeagueType", required = false)
    private String leagueType;

    @Attribute(name = "SportID", required = false)
    private String sportId;

    @Attribute(name = "LeagueName", required = false)
    private String leagueName;

    @Attribute(name = "ExtraInfo", required = false)
    private String extraInfo = "";

    @Attribute(name = "Status", required = false)
    private String status;

    @Attribute(name = "esportBannerURL", required = false)
    private String esportBannerURL = "";

    @Attribute(name = "esportBannerTS", required = false)
    private String esportBannerTS = "";

    @Attribute(name = "esports_changeorder", required = false)
    private String changeOddsOrder = "";

    @Attribute(name = "league_flag", required = false)
    private String leagueFlagUrl = "";

    @Attribute(name = "league_flagTS", required = false)
    private String leagueFlagTimeStamp = "";

    /**
     * These fields carry no annotation, so Simple XML leaves them as empty strings; they get
     * values only through setters or from a Parcel.
     */
    private String listPosition ="";
    private String sportName = "";
    private String sportIconUrl ="";
    private String sportIconUrlTimeStamp = "";
    private String sportStatus = "";

    /**
     * Starts empty and is never filled from XML; a Parcel copy rebuilds it through Game.CREATOR.
     */
    private ArrayList<Game> allActiveGames = new ArrayList<>();

    /**
     * Simple XML uses this constructor to create the object before assigning attributes.
     */
    public League() {

    }

    public String getLeagueFlagUrl() {
        return leagueFlagUrl;
    }

    public void setLeagueFlagUrl(String leagueFlagUrl) {
        this.leagueFlagUrl = leagueFlagUrl;
    }

    public String getLeagueFlagTimeStamp() {
        return leagueFlagTimeStamp;
    }

    public void setLeagueFlagTimeStamp(String leagueFlagTimeStamp) {
        this.leagueFlagTimeStamp = leagueFlagTimeStamp;
    }

    public String getChangeOddsOrder() {
        return changeOddsOrder;
    }

    public void setChangeOddsOrder(String changeOddsOrder) {
        this.changeOddsOrder = changeOddsOrder;
    }

    public String getEsportBannerURL() {
        return esportBannerURL;
    }

    public void setEsportBannerURL(String esportBannerURL) {
        this.esportBannerURL = esportBannerURL;
    }

    public String getEsportBannerTS() {
        return esportBannerTS;
    }

    public void setEsportBannerTS(String esportBannerTS) {
        this.esportBannerTS = esportBannerTS;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSportStatus() {
        return sportStatus;
    }

    public void setSportStatus(String sportStatus) {
        this.sportStatus = sportStatus;
    }

    public String getSportIconUrl() {
        return sportIconUrl;
    }

    public void setSportIconUrl(String sportIconUrl) {
        this.sportIconUrl = sportIconUrl;
    }

    public String getSportIconUrlTimeStamp() {
        return sportIconUrlTimeStamp;
    }

    public void setSportIconUrlTimeStamp(String sportIconUrlTimeStamp) {
        this.sportIconUrlTimeStamp = sportIconUrlTimeStamp;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getListPosition() {
        return listPosition;
    }

    public void setListPosition(String listPosition) {
        this.listPosition = listPosition;
    }

    public ArrayList<Game> getAllActiveGames() {
        return allActiveGames;
    }

    public void setAllActiveGames(ArrayList<Game> allActiveGames) {
        this.allActiveGames = allActiveGames;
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

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine strings and then the games list, in a fixed order that the Parcel constructor
     * mirrors; a new field must be written and read at the same position on both sides. extraInfo,
     * the esport banner fields, changeOddsOrder and the league flag fields are not written, so a
     * rebuilt copy holds empty strings for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(leagueId);
        dest.writeString(leagueType);
        dest.writeString(sportId);
        dest.writeString(leagueName);
        dest.writeString(status);
        dest.writeString(listPosition);
        dest.writeString(sportName);
        dest.writeString(sportIconUrl);
        dest.writeString(sportIconUrlTimeStamp);
        dest.writeTypedList(allActiveGames);
    }

    /**
     * Creator that Parcel and HomeListData use to rebuild League objects; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<League> CREATOR = new Parcelable.Creator<League>() {
        @Override
        public League createFromParcel(Parcel in) {
            return new League(in);
        }

        @Override
        public League[] newArray(int size) {
            return new League[size];
        }
    };

    /**
     * Reads in write order: for example, the fifth string becomes status and the sixth becomes
     * listPosition, so dropping one write shifts every later value into the wrong field. A null
     * games list, written as length -1, comes back as null rather than empty.
     */
    protected League(Parcel in) {
        leagueId = in.readString();
        leagueType = in.readString();
        sportId = in.readString();
        leagueName = in.readString();
        status = in.readString();
        listPosition = in.readString();
        sportName = in.readString();
        sportIconUrl = in.readString();
        sportIconUrlTimeStamp = in.readString();
        allActiveGames = in.createTypedArrayList(Game.CREATOR);
    }

}
