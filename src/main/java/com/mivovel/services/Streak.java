/*
 * Models one bet in a streak, read from an sBet element whose snake_case attributes fill the first
 * block of fields as raw strings. Simple leaves any missing attribute at its empty-string default,
 * and strict = false lets extra attributes pass. The second block of fields has no XML mapping, so
 * names, dates, icons and sport id stay empty until callers fill them through setters. StreakBets
 * collects these objects as its inline sBet list.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Matches the sBet name StreakBets gives its inline list, so each sBet child becomes one Streak.
 */
@Root(name = "sBet",strict = false)
public class Streak {
    /**
     * Counts, dates, amounts and scores are all kept as text and nothing here parses them as
     * numbers, so an absent score reads as an empty string rather than zero.
     */
    @Attribute(name = "streak_count", required = false)
    private String streakCount = "";

    @Attribute(name = "bet_date", required = false)
    private String betDate = "";

    @Attribute(name = "bet_calculated", required = false)
    private String betCalculated = "";

    @Attribute(name = "prize_win", required = false)
    private String prizeWin = "";

    @Attribute(name = "bet_status", required = false)
    private String betStatus = "";

    @Attribute(name = "event_id", required = false)
    private String eventId = "";

    @Attribute(name = "league_id", required = false)
    private String leagueId = "";

    @Attribute(name = "bet_type_id", required = false)
    private String betTypeId = "";

    @Attribute(name = "bet_value", required = false)
    private String betValue = "";

    @Attribute(name = "bet_line", required = false)
    private String betLine = "";

    /**
     * type_lang_line and type_lang_value arrive as separate attributes; StreakHistoryBet maps only
     * the line one.
     */
    @Attribute(name = "type_lang_line", required = false)
    private String typeLangLine = "";

    @Attribute(name = "type_lang_value", required = false)
    private String typeLangValue = "";

    @Attribute(name = "home_id", required = false)
    private String homeId = "";

    @Attribute(name = "away_id", required = false)
    private String awayId = "";

    /**
     * team_name and team_id come straight from the XML, while homeTeamName and awayTeamName below
     * are unmapped and are only set by callers.
     */
    @Attribute(name = "team_name", required = false)
    private String teamName = "";

    @Attribute(name = "team_id", required = false)
    private String teamId = "";

    @Attribute(name = "home_score", required = false)
    private String homeScore = "";

    @Attribute(name = "away_score", required = false)
    private String awayScore = "";
    
    /**
     * Fields from here down carry no annotation, so the parser never writes them; they start empty
     * and change only through their setters.
     */
    private String leagueName = "";

    private String date = "";

    private String time = "";

    private String homeTeamName = "";

    private String awayTeamName = "";

    /**
     * Short names sit alongside the full names. The two pairs are independent, and nothing here
     * derives one from the other.
     */
    private String homeShortName = "";

    private String awayShortName = "";

    private String betName = "";

    private String iconUrl = "";

    /**
     * Stored separately from iconUrl with no link enforced between them; setting one does not
     * touch the other.
     */
    private String iconUrlTimeStamp = "";

    /**
     * Unlike the ids above, this is not read from the sBet attributes, so it stays empty until
     * set.
     */
    private String sportId = "";

    /**
     * gameDate, gameDateForPending and gameTimeForPending are three separate strings, distinct
     * from date, time and the parsed betDate. Nothing here converts or formats between them.
     */
    private String gameDate = "";

    private String gameDateForPending = "";

    private String gameTimeForPending = "";

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getGameDateForPending() {
        return gameDateForPending;
    }

    public void setGameDateForPending(String gameDateForPending) {
        this.gameDateForPending = gameDateForPending;
    }

    public String getGameTimeForPending() {
        return gameTimeForPending;
    }

    public void setGameTimeForPending(String gameTimeForPending) {
        this.gameTimeForPending = gameTimeForPending;
    }

    public String getTypeLangValue() {
        return typeLangValue;
    }

    public void setTypeLangValue(String typeLangValue) {
        this.typeLangValue = typeLangValue;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getBetName() {
        return betName;
    }

    public void setBetName(String betName) {
        this.betName = betName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrlTimeStamp() {
        return iconUrlTimeStamp;
    }

    public void setIconUrlTimeStamp(String iconUrlTimeStamp) {
        this.iconUrlTimeStamp = iconUrlTimeStamp;
    }

    /**
     * Returns the bet_status text exactly as parsed, empty when the attribute was missing.
     */
    public String getBetStatus() {
        return betStatus;
    }

    public void setBetStatus(String betStatus) {
        this.betStatus = betStatus;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getTime()
    {
        return time;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    /**
     * Per-bet streak_count text; StreakBets carries its own streak_count for the whole list.
     */
    public String getStreakCount() {
        return streakCount;
    }

    public void setStreakCount(String streakCount) {
        this.streakCount = streakCount;
    }

    public String getBetDate() {
        return betDate;
    }

    public void setBetDate(String betDate) {
        this.betDate = betDate;
    }

    /**
     * Returns the bet_calculated attribute text as it came in, empty if it was absent.
     */
    public String getBetCalculated() {
        return betCalculated;
    }

    public void setBetCalculated(String betCalculated) {
        this.betCalculated = betCalculated;
    }

    /**
     * Returns prize_win unparsed; any numeric or currency formatting is left to callers.
     */
    public String getPrizeWin() {
        return prizeWin;
    }

    public void setPrizeWin(String prizeWin) {
        this.prizeWin = prizeWin;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public String getBetValue() {
        return betValue;
    }

    public void setBetValue(String betValue) {
        this.betValue = betValue;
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
