/*
 * Maps one myBet XML element onto a plain object with string fields. Each field is bound to an
 * attribute whose name must match the XML exactly. That includes the mixed spellings, such as
 * EventID and SportID next to bet_type_id and team_name. Every attribute is optional. A field
 * whose attribute is missing keeps its empty-string start value, so callers reading a parsed Bets
 * get "" rather than null unless a setter stored null. Numbers such as odds and lines stay as
 * text, so any arithmetic needs parsing by the caller. Unlike most classes here, it is not
 * Parcelable.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The element name is fixed to myBet here instead of being taken from the class name.
 */
@Root(name = "myBet")
public class Bets {
    @Attribute(name = "EventID", required = false)
    private String eventId = "";
    @Attribute(name = "StartDate", required = false)
    private String startDate = "";
    @Attribute(name = "SportID", required = false)
    private String sportId = "";
    @Attribute(name = "LeagueID", required = false)
    private String leagueId = "";
    @Attribute(name = "bet_type_id", required = false)
    private String betTypeId = "";
    @Attribute(name = "event_desc", required = false)
    private String eventDesc = "";
    @Attribute(name = "bet_value", required = false)
    private String betValue = "";
    /**
     * Kept as a String, exactly as it appears in the XML, with no numeric conversion.
     */
    @Attribute(name = "bet_odd", required = false)
    private String betOdd = "";
    @Attribute(name = "bet_line", required = false)
    private String betLine = "";
    /**
     * Read from its own attribute, separate from bet_line; the two are not derived from each
     * other.
     */
    @Attribute(name = "type_lang_line", required = false)
    private String typeLangLine = "";
    /**
     * Read from its own attribute, separate from bet_value.
     */
    @Attribute(name = "type_lang_value", required = false)
    private String typeLangValue = "";
    /**
     * Both the home_id and away_id identifiers are stored alongside team_id, each from its own
     * attribute.
     */
    @Attribute(name = "home_id", required = false)
    private String homeId = "";
    @Attribute(name = "away_id", required = false)
    private String awayId = "";
    @Attribute(name = "team_name", required = false)
    private String teamName = "";
    @Attribute(name = "team_id", required = false)
    private String teamId = "";


    public String getTypeLangValue() {
        return typeLangValue;
    }

    public void setTypeLangValue(String typeLangValue) {
        this.typeLangValue = typeLangValue;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getBetTypeId() {
        return betTypeId;
    }

    public void setBetTypeId(String betTypeId) {
        this.betTypeId = betTypeId;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getBetValue() {
        return betValue;
    }

    public void setBetValue(String betValue) {
        this.betValue = betValue;
    }

    public String getBetOdd() {
        return betOdd;
    }

    public void setBetOdd(String betOdd) {
        this.betOdd = betOdd;
    }

    public String getBetLine() {
        return betLine;
    }

    public void setBetLine(String betLine) {
        this.betLine = betLine;
    }

    public String getTypeLangLine() {
        return typeLangLine;
    }

    public void setTypeLangLine(String typeLangLine) {
        this.typeLangLine = typeLangLine;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }


}
