/*
 * Game is a mutable data holder for one event. Simple XML fills it from a "Game" XML element, and
 * Android's Parcel mechanism copies it between components. The annotated fields come from XML. The
 * rest have no annotation, so after parsing they keep their initial values until callers use the
 * setters. The Parcel constructor and writeToParcel share one fixed field order, and that order is
 * the parcel format: both must change together. Participiant and Odds are nested as Parcelables
 * and travel inside the same parcel.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * With strict=false, XML elements that have no matching field are ignored instead of failing the
 * parse, so extra elements in the source data do not break reading a Game.
 */
@org.simpleframework.xml.Root(name="Game", strict=false )
public class Game  implements Parcelable {
    /**
     * Android finds this object through the public static field named CREATOR when it unparcels a
     * Game, including the Participiant and Odds values nested inside it.
     */
    public final static Parcelable.Creator<Game> CREATOR = new Creator<Game>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Game createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads values in the same order
            // writeToParcel wrote them.
            return new Game(in);
        }
        public Game[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the framework fills in
            // the elements.
            return (new Game[size]);
        }
    }
            ;
    /**
     * Every XML element here has required=false, so a missing element does not raise an error and
     * the field keeps its initializer value, usually an empty string.
     */
    @org.simpleframework.xml.Element(name="EventID",required = false)
    private String eventId = "";
    @org.simpleframework.xml.Element(name="SportID",required = false)
    private String sportId = "";
    @org.simpleframework.xml.Element(name="OriginalLeague",required = false)
    private String originalLeague = "";
    @org.simpleframework.xml.Element(name="LeagueID",required = false)
    private String leagueId = "";
    @org.simpleframework.xml.Element(name="LeagueType",required = false)
    private String leagueType = "";
    @org.simpleframework.xml.Element(name="StartDate",required = false)
    private String startDate = "";
    @org.simpleframework.xml.Element(name="LiveEventID",required = false)
    private String liveEventId = "";
    @org.simpleframework.xml.Element(name="EventType",required = false)
    private String eventType = "";
    @org.simpleframework.xml.Element(name="Status",required = false)
    private String status = "";
    @org.simpleframework.xml.Element(name="GameDesc",required = false)
    private String gameDesc = "";
    /**
     * Starts as a new Participiant rather than null, so a Game that is built empty or parsed
     * without Participants still has an object here. A setter or an unparcel can still make it
     * null.
     */
    @org.simpleframework.xml.Element(name="Participants",required = false)
    private Participiant participiants = new Participiant();
    @org.simpleframework.xml.Element(name="ProviderEventID",required = false)
    private String providerEventId = "";
    /**
     * Same default rule as participiants: an Odds instance exists before any XML or parcel data is
     * applied.
     */
    @org.simpleframework.xml.Element(name="Odds",required = false)
    private Odds odds = new Odds();
    @org.simpleframework.xml.Element(name="streamingURL",required = false)
    private String streamingUrl = "";
    @org.simpleframework.xml.Element(name="streamingLength",required = false)
    private String streamingLength = "";

    /**
     * From here on the fields have no XML annotation. The parser never sets them; they are filled
     * through setters and are carried across process boundaries only by the parcel code below.
     */
    private String date = "";
    private String time= "";
    private String leagueName = "";
    private String leagueStatus = "";
    private String leagueChangeOrderOdds = "";
    private String sportName = "";
    private String sportIconLink = "";
    private String sportIconTimeStamp ="";
    private String listPosition = "";
    private String selectedBetClub = "";
    private String selectedBetOdd = "";
    private String selectedOutBetLine = "";
    private String selectedBetName = "";
    private String selectedBetTypeId = "";
    private String selectedClubId = "";
    private String selectedBetValue = "";
    /**
     * liveOddFlag is the only String field that starts as "0" instead of an empty string, so code
     * that checks it sees "0" until a setter changes it.
     */
    private String liveOddFlag = "0";
    private String eventDesc = "";
    private String homeTeamName = "";
    private String awayTeamName = "";
    private String homeShortName = "";
    private String awayShortName = "";
    private String selectedBetLine = "";
    private String homeId = "";
    private String awayId = "";
    private String betResultWonLose = "";
    private String teaserEnabled = "";
    private String liveHomeScore = "";
    private String liveAwayScore = "";
    private String liveTime = "";
    private String period = "";
    private String periodDescription = "";
    private String sequence= "";

    /**
     * Booleans and the int sortLiveGame are parcelled as raw bytes and an int rather than strings;
     * see writeToParcel.
     */
    private boolean streamData = false;
    private String final1 = "";
    private boolean frozen = false;
    private boolean gamePassed = false;
    private int sortLiveGame = 0;

    private boolean hotPickEnabled = false;
    private boolean hugeParlayEnabled = false;

    private String esportBannerTS = "";
    private String esportBannerURL = "";
    private String sportActive = "";


    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * explicit one is what allows new Game() and the XML parser's default construction. All
     * defaults come from the field initializers.
     */
    public Game(){

    }
    @SuppressWarnings({
            "unchecked"
    })
    protected Game(Parcel in) {
        // A null String written by writeString comes back as null here, not as "", so a null field
        // stays null after a round trip.
        this.eventId = in.readString();
        this.sportId = in.readString();
        this.originalLeague = in.readString();
        this.leagueId = in.readString();
        this.leagueType = in.readString();
        this.startDate = in.readString();
        this.liveEventId = in.readString();
        this.eventType = in.readString();
        this.status = in.readString();
        this.gameDesc = in.readString();
        // The class loader of the nested type is passed so the framework can resolve its CREATOR.
        // If writeParcelable stored null, this returns null and participiants ends up null despite
        // its initializer.
        this.participiants = ((Participiant) in.readParcelable(Participiant.class.getClassLoader()));
        this.providerEventId = in.readString();
        // Odds is read with its own class loader, with the same null behaviour as participiants.
        this.odds = ((Odds) in.readParcelable(Odds.class.getClassLoader()));
        this.streamingUrl = in.readString();
        this.streamingLength = in.readString();
        this.date = in.readString();
        this.time = in.readString();
        this.leagueName = in.readString();
        this.leagueStatus = in.readString();
        this.leagueChangeOrderOdds = in.readString();
        this.sportName = in.readString();
        this.sportIconLink = in.readString();
        this.sportIconTimeStamp = in.readString();
        this.listPosition = in.readString();
        this.selectedBetClub = in.readString();
        this.selectedBetOdd = in.readString();
        this.selectedOutBetLine = in.readString();
        this.selectedBetName = in.readString();
        this.selectedBetTypeId = in.readString();
        this.selectedClubId = in.readString();
        this.selectedBetValue = in.readString();
        this.liveOddFlag = in.readString();
        this.eventDesc = in.readString();
        this.homeTeamName = in.readString();
        this.awayTeamName = in.readString();
        this.homeShortName = in.readString();
        this.awayShortName = in.readString();
        this.selectedBetLine = in.readString();
        this.homeId = in.readString();
        this.awayId = in.readString();
        this.betResultWonLose = in.readString();
        this.teaserEnabled = in.readString();
        this.liveHomeScore = in.readString();
        this.liveAwayScore = in.readString();
        this.liveTime = in.readString();
        this.period = in.readString();
        this.periodDescription = in.readString();
        this.sequence = in.readString();
        // A boolean travels as one byte; any nonzero byte counts as true. For example, frozen set
        // to true is written as 1, and 1 != 0 reads back as true.
        this.streamData = in.readByte() != 0;
        this.final1 = in.readString();
        this.frozen = in.readByte() != 0;
        this.gamePassed = in.readByte() != 0;
        // sortLiveGame is read with readInt because it was written with writeInt between the
        // gamePassed and hotPickEnabled bytes; reading it as a byte or string would misalign
        // everything after it.
        this.sortLiveGame = in.readInt();
        this.hotPickEnabled = in.readByte() != 0;
        this.hugeParlayEnabled = in.readByte() != 0;
        this.esportBannerTS = in.readString();
        this.esportBannerURL = in.readString();
        this.sportActive = in.readString();
    }
    /**
     * Writes every field, annotated or not, so a Game that is unparcelled elsewhere keeps its
     * selection and live-score values as well as its XML data. The order is the contract with the
     * Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(sportId);
        dest.writeString(originalLeague);
        dest.writeString(leagueId);
        dest.writeString(leagueType);
        dest.writeString(startDate);
        dest.writeString(liveEventId);
        dest.writeString(eventType);
        dest.writeString(status);
        dest.writeString(gameDesc);
        // The caller's flags are passed on to the nested Participiant and Odds writes unchanged.
        dest.writeParcelable(participiants, flags);
        dest.writeString(providerEventId);
        dest.writeParcelable(odds, flags);
        dest.writeString(streamingUrl);
        dest.writeString(streamingLength);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(leagueName);
        dest.writeString(leagueStatus);
        dest.writeString(leagueChangeOrderOdds);
        dest.writeString(sportName);
        dest.writeString(sportIconLink);
        dest.writeString(sportIconTimeStamp);
        dest.writeString(listPosition);
        dest.writeString(selectedBetClub);
        dest.writeString(selectedBetOdd);
        dest.writeString(selectedOutBetLine);
        dest.writeString(selectedBetName);
        dest.writeString(selectedBetTypeId);
        dest.writeString(selectedClubId);
        dest.writeString(selectedBetValue);
        dest.writeString(liveOddFlag);
        dest.writeString(eventDesc);
        dest.writeString(homeTeamName);
        dest.writeString(awayTeamName);
        dest.writeString(homeShortName);
        dest.writeString(awayShortName);
        dest.writeString(selectedBetLine);
        dest.writeString(homeId);
        dest.writeString(awayId);
        dest.writeString(betResultWonLose);
        dest.writeString(teaserEnabled);
        dest.writeString(liveHomeScore);
        dest.writeString(liveAwayScore);
        dest.writeString(liveTime);
        dest.writeString(period);
        dest.writeString(periodDescription);
        dest.writeString(sequence);
        // true becomes byte 1 and false becomes 0, matching the != 0 test on the reading side.
        dest.writeByte((byte) (streamData ? 1 : 0));
        dest.writeString(final1);
        dest.writeByte((byte) (frozen ? 1 : 0));
        dest.writeByte((byte) (gamePassed ? 1 : 0));
        // The full int range is kept, since a whole int is written rather than a byte.
        dest.writeInt(sortLiveGame);
        dest.writeByte((byte) (hotPickEnabled ? 1 : 0));
        dest.writeByte((byte) (hugeParlayEnabled ? 1 : 0));
        dest.writeString(esportBannerTS);
        dest.writeString(esportBannerURL);
        dest.writeString(sportActive);
    }
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
        public String getSportActive() {
        return sportActive;
    }
    public void setSportActive(String val) {
        this.sportActive = val;
    }
    public String getLeagueChangeOrderOdds() {
        return leagueChangeOrderOdds;
    }
    public void setLeagueChangeOrderOdds(String val) {
        this.leagueChangeOrderOdds = val;
    }
    public String getEsportBannerTS() {
        return esportBannerTS;
    }
    public void setEsportBannerTS(String val) {
        this.esportBannerTS = val;
    }
    public String getEsportBannerURL() {
        return esportBannerURL;
    }
    public void setEsportBannerURL(String val) {
        this.esportBannerURL = val;
    }
    public String getStreamingLength() {
        return streamingLength;
    }
    public void setStreamingLength(String val) {
        this.streamingLength = val;
    }
    public String getStreamingUrl() {
        return streamingUrl;
    }
    public void setStreamingUrl(String val) {
        this.streamingUrl = val;
    }
    public String getHomeShortName() {
        return homeShortName;
    }
    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }
    public void setAwayShortName(String val) {
        this.awayShortName = val;
    }
    /**
     * hotPickEnabled and hugeParlayEnabled are never filled from XML, so they stay false until
     * set; they travel as single bytes in the parcel.
     */
    public boolean isHotPickEnabled() {
        return hotPickEnabled;
    }
    public void setHotPickEnabled(boolean val) {
        this.hotPickEnabled = val;
    }
    public boolean isHugeParlayEnabled() {
        return hugeParlayEnabled;
    }
    public void setHugeParlayEnabled(boolean val) {
        this.hugeParlayEnabled = val;
    }
    /**
     * The value is an int, unlike the String fields around it; it starts at 0 and is parcelled
     * with writeInt.
     */
    public int getSortLiveGame() {
        return sortLiveGame;
    }
    public void setSortLiveGame(int val) {
        this.sortLiveGame = val;
    }
    public String getEventDesc() {
        return eventDesc;
    }
    public void setEventDesc(String val) {
        this.eventDesc = val;
    }
    public boolean isGamePassed() {
        return gamePassed;
    }
    public void setGamePassed(boolean val) {
        this.gamePassed = val;
    }
    /**
     * Returns "0" on a new Game unless a setter has run, because of the field's initializer.
     */
    public String getLiveOddFlag() {
        return liveOddFlag;
    }
    public void setLiveOddFlag(String val) {
        this.liveOddFlag = val;
    }
    /**
     * frozen, final1 and sequence are not XML-bound, so their values come only from these setters
     * or from an unparcelled copy.
     */
    public boolean isFrozen() { return frozen; }
    public void setFrozen(boolean val) { this.frozen = val; }
    public String getFinal1() {return final1;}
    public void setFinal1(String val) { this.final1 = val; }
    public String getSequence() { return sequence; }
    public void setSequence(String val) { this.sequence = val; }
    /**
     * leagueStatus has no XML annotation; after parsing it is "" until set.
     */
    public String getLeagueStatus() {
        return leagueStatus;
    }
    public void setLeagueStatus(String val) {
        this.leagueStatus = val;
    }
    public boolean isStreamData() {
        return streamData;
    }
    public void setStreamData(boolean b) {
        this.streamData = b;
    }
    public String getPeriod() {
        return period;
    }
    public void setPeriod(String val) {
        this.period = val;
    }
    public String getPeriodDescription() {
        return periodDescription;
    }
    public void setPeriodDescription(String val) {
        this.periodDescription = val;
    }
    /**
     * The live score and time fields are plain strings with no XML mapping. They start empty and
     * hold whatever text callers store, with no parsing or validation.
     */
    public String getLiveHomeScore() {
        return liveHomeScore;
    }
    public void setLiveHomeScore(String val) {
        this.liveHomeScore = val;
    }
    public String getLiveAwayScore() {
        return liveAwayScore;
    }
    public void setLiveAwayScore(String val) {
        this.liveAwayScore = val;
    }
    public String getLiveTime() {
        return liveTime;
    }
    public void setLiveTime(String val) {
        this.liveTime = val;
    }
    /**
     * providerEventId is XML-bound to ProviderEventID and defaults to "" when that element is
     * absent.
     */
    public String getProviderEventId() {
        return providerEventId;
    }
    public void setProviderEventId(String val) {
        this.providerEventId = val;
    }
    public String getTeaserEnabled() {
        return teaserEnabled;
    }
    public void setTeaserEnabled(String val) {
        this.teaserEnabled = val;
    }
    public String getBetResultWonLose() {
        return betResultWonLose;
    }
    public void setBetResultWonLose(String val) {
        this.betResultWonLose = val;
    }
    public String getHomeTeamName() {
        return homeTeamName;
    }
    public void setHomeTeamName(String val) {
        this.homeTeamName = val;
    }
    public String getAwayTeamName() {
        return awayTeamName;
    }
    public void setAwayTeamName(String val) {
        this.awayTeamName = val;
    }
    public String getLiveEventId() {
        return liveEventId;
    }
    public void setLiveEventId(String val) {
        this.liveEventId = val;
    }
    /**
     * The selected-bet fields are not XML-bound; each setter stores its argument as given, and
     * null is allowed and survives parcelling as null.
     */
    public String getSelectedBetLine() {
        return selectedBetLine;
    }
    public void setSelectedBetLine(String val) {
        this.selectedBetLine = val;
    }
    public String getHomeId() {
        return homeId;
    }
    public void setHomeId(String val) {
        this.homeId = val;
    }
    public String getAwayId() {
        return awayId;
    }
    public void setAwayId(String val) {
        this.awayId = val;
    }
    public String getSelectedBetValue() {
        return selectedBetValue;
    }
    public void setSelectedBetValue(String val) {
        this.selectedBetValue = val;
    }
    public String getSelectedClubId() {
        return selectedClubId;
    }
    public void setSelectedClubId(String val) {
        this.selectedClubId = val;
    }
    public String getSelectedBetTypeId() {
        return selectedBetTypeId;
    }
    public void setSelectedBetTypeId(String val) {
        this.selectedBetTypeId = val;
    }
    public String getSelectedBetName() {
        return selectedBetName;
    }
    public void setSelectedBetName(String val) {
        this.selectedBetName = val;
    }
    public String getSelectedBetClub() {
        return selectedBetClub;
    }
    public void setSelectedBetClub(String val) {
        this.selectedBetClub = val;
    }
    public String getSelectedBetOdd() {
        return selectedBetOdd;
    }
    public void setSelectedBetOdd(String val) {
        this.selectedBetOdd = val;
    }
    public String getSelectedOutBetLine() {
        return selectedOutBetLine;
    }
    public void setSelectedOutBetLine(String val) {
        this.selectedOutBetLine = val;
    }
    /**
     * listPosition is stored as a String, not an int, so callers convert it themselves when they
     * need a number.
     */
    public String getListPosition() {
        return listPosition;
    }
    public void setListPosition(String val) {
        this.listPosition = val;
    }
    public String getSportIconLink() {
        return sportIconLink;
    }
    public void setSportIconLink(String val) {
        this.sportIconLink = val;
    }
    public String getSportIconTimeStamp() {
        return sportIconTimeStamp;
    }
    public void setSportIconTimeStamp(String val) {
        this.sportIconTimeStamp = val;
    }
    public String getSportName() {
        return sportName;
    }
    public void setSportName(String val) {
        this.sportName = val;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public void setLeagueName(String val) {
        this.leagueName = val;
    }
    /**
     * Returns the live reference, not a copy, so changes a caller makes to the returned object are
     * visible through this Game.
     */
    public Participiant getParticipiants() {
        return participiants;
    }
    /**
     * Stores the reference directly. Passing null is accepted; writeParcelable then writes a null
     * marker and the unparcelled Game also holds null.
     */
    public void setParticipiants(Participiant val) {
        this.participiants = val;
    }
    /**
     * Returns the same Odds instance the Game holds, so edits through it change this Game.
     */
    public Odds getOdds() {
        return odds;
    }
    /**
     * Stores the given Odds as is; null is not replaced by a new Odds.
     */
    public void setOdds(Odds val) {
        this.odds = val;
    }
    /**
     * date and time are separate from the XML-bound startDate; nothing in this class derives them
     * from it, so they stay "" until set.
     */
    public String getDate() {
        return date;
    }
    public void setDate(String val) {
        this.date = val;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String val) {
        this.time = val;
    }
    /**
     * eventId comes from the EventID element and is "" when that element is missing.
     */
    public String getEventId() {
        return eventId;
    }
    public void setEventId(String val) {
        this.eventId = val;
    }
    public String getSportId() {
        return sportId;
    }
    public void setSportId(String val) {
        this.sportId = val;
    }
    public String getOriginalLeague() {
        return originalLeague;
    }
    public void setOriginalLeague(String val) {
        this.originalLeague = val;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public void setLeagueId(String val) {
        this.leagueId = val;
    }
    public String getLeagueType() {
        return leagueType;
    }
    public void setLeagueType(String val) {
        this.leagueType = val;
    }
    /**
     * Returns the raw StartDate text from XML, with no parsing into a date type.
     */
    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String val) {
        this.startDate = val;
    }
    public String getEventType() {
        return eventType;
    }
    public void setEventType(String val) {
        this.eventType = val;
    }
    /**
     * status is read from the Status element as text; the class applies no checks to its value.
     */
    public String getStatus() {
        return status;
    }
    public void setStatus(String val) {
        this.status = val;
    }
    public String getGameDesc() {
        return gameDesc;
    }
    /**
     * Like the other setters, this assigns the argument with no trimming or null check.
     */
    public void setGameDesc(String val) {
        this.gameDesc = val;
    }
}
