/*
 * Mutable record for one message of event data: a message timestamp and ids, game state such as
 * period, time and scores, and a set of odds and line values, each of which has a grayed twin.
 * Every value except the frozen flag is kept as a String and passed through untouched, so nothing
 * is parsed, checked or derived here and callers convert text to numbers themselves. Each field
 * has a plain getter and setter, and no method reads another field, so fields can be set in any
 * order.
 */
package com.mivovel.services;

public class StreamData {

    /**
     * Identity fields for the message; like every String here they start as "", so reading one
     * before it is set yields "" rather than null.
     */
    private String msgTimeStamp = "";
    private String leagueId = "";
    private String liveEventId = "";

    /**
     * The only field that is not a String; it starts false until setFrozen is called.
     */
    private boolean frozen = false;
    private String sportId = "";
    private String providerEventId = "";
    private String description = "";
    private String homeRot = "";
    private String awayRot = "";

    /**
     * Game state values are stored as text exactly as given, so comparing them needs parsing
     * first: "10".compareTo("9") is negative, which would rank a score of 10 below 9.
     */
    private String possession = "";
    private String winner = "";
    private String sequence = "";
    private String final1 = "";
    private String period = "";
    private String time = "";
    private String awayScore = "";
    private String homeScore = "";

    /**
     * Each odds and line field has a grayed counterpart elsewhere in the list, for example
     * homePsOdd and homePsGrayedOdd or totalBetLine and totalBetLineGrayed; the two are
     * independent fields, so setting one never changes the other.
     */
    private String overTotalOdd = "";
    private String underTotalOdd = "";

    /**
     * This grayed value sits apart from the other grayed fields but pairs with underTotalOdd just
     * above.
     */
    private String underTotalGrayedOdd = "";

    private String homePsOdd = "";
    private String awayPsOdd = "";


    private String homeMlOdd = "";
    private String awayMlOdd = "";

    private String drawMlOdd = "";
    /**
     * Like the rest, sign and decimal point stay inside the text, so a line of "-3.5" is stored
     * and returned as exactly that string.
     */
    private String homePsOutBetLine = "";
    /**
     * Spelled with a capital PS, unlike homePsOutBetLine; its accessors keep that spelling, so a
     * case-sensitive search for awayPs misses them.
     */
    private String awayPSOutBetLine = "";
    private String homePsBetLine = "";
    private String awayPsBetLine = "";
    private String overUnder = "";
    private String totalBetLine = "";

    /**
     * Grayed counterparts of the odds and line fields above; awayPSGrayedOutBetLine keeps the same
     * capital PS spelling as awayPSOutBetLine.
     */
    private String homePsGrayedOdd = "";
    private String awayPsGrayedOdd = "";
    private String homePsGrayedOutBetLine = "";
    private String awayPSGrayedOutBetLine = "";
    private String homePsGrayedBetLine = "";
    private String awayPsGrayedBetLine = "";
    private String homeMlGrayedOdd = "";
    private String awayMlGrayedOdd = "";
    private String drawMlGrayedOdd = "";

    private String overTotalGrayedOdd = "";
    private String overUnderGrayed = "";
    private String totalBetLineGrayed = "";





    /**
     * Leaves every field at its declared default: "" for the Strings and false for frozen.
     */
    public StreamData() {
        super();
    }

    /**
     * Like every getter here, this returns exactly what the setter last stored; passing null to a
     * setter replaces the "" default with null.
     */
    public String getHomePsGrayedOdd() {
        return homePsGrayedOdd;
    }

    public void setHomePsGrayedOdd(String homePsGrayedOdd) {
        this.homePsGrayedOdd = homePsGrayedOdd;
    }

    public String getAwayPsGrayedOdd() {
        return awayPsGrayedOdd;
    }

    public void setAwayPsGrayedOdd(String awayPsGrayedOdd) {
        this.awayPsGrayedOdd = awayPsGrayedOdd;
    }

    public String getHomePsGrayedOutBetLine() {
        return homePsGrayedOutBetLine;
    }

    public void setHomePsGrayedOutBetLine(String homePsGrayedOutBetLine) {
        this.homePsGrayedOutBetLine = homePsGrayedOutBetLine;
    }

    /**
     * The accessor name follows the capital PS spelling of the field.
     */
    public String getAwayPSGrayedOutBetLine() {
        return awayPSGrayedOutBetLine;
    }

    public void setAwayPSGrayedOutBetLine(String awayPSGrayedOutBetLine) {
        this.awayPSGrayedOutBetLine = awayPSGrayedOutBetLine;
    }

    public String getHomePsGrayedBetLine() {
        return homePsGrayedBetLine;
    }

    public void setHomePsGrayedBetLine(String homePsGrayedBetLine) {
        this.homePsGrayedBetLine = homePsGrayedBetLine;
    }

    public String getAwayPsGrayedBetLine() {
        return awayPsGrayedBetLine;
    }

    public void setAwayPsGrayedBetLine(String awayPsGrayedBetLine) {
        this.awayPsGrayedBetLine = awayPsGrayedBetLine;
    }

    public String getHomeMlGrayedOdd() {
        return homeMlGrayedOdd;
    }

    public void setHomeMlGrayedOdd(String homeMlGrayedOdd) {
        this.homeMlGrayedOdd = homeMlGrayedOdd;
    }

    public String getAwayMlGrayedOdd() {
        return awayMlGrayedOdd;
    }

    public void setAwayMlGrayedOdd(String awayMlGrayedOdd) {
        this.awayMlGrayedOdd = awayMlGrayedOdd;
    }

    public String getDrawMlGrayedOdd() {
        return drawMlGrayedOdd;
    }

    public void setDrawMlGrayedOdd(String drawMlGrayedOdd) {
        this.drawMlGrayedOdd = drawMlGrayedOdd;
    }

    public String getOverTotalGrayedOdd() {
        return overTotalGrayedOdd;
    }

    public void setOverTotalGrayedOdd(String overTotalGrayedOdd) {
        this.overTotalGrayedOdd = overTotalGrayedOdd;
    }

    public String getUnderTotalGrayedOdd() {
        return underTotalGrayedOdd;
    }

    public void setUnderTotalGrayedOdd(String underTotalGrayedOdd) {
        this.underTotalGrayedOdd = underTotalGrayedOdd;
    }

    public String getOverUnderGrayed() {
        return overUnderGrayed;
    }

    public void setOverUnderGrayed(String overUnderGrayed) {
        this.overUnderGrayed = overUnderGrayed;
    }

    public String getTotalBetLineGrayed() {
        return totalBetLineGrayed;
    }

    public void setTotalBetLineGrayed(String totalBetLineGrayed) {
        this.totalBetLineGrayed = totalBetLineGrayed;
    }

    public String getHomePsBetLine() {
        return homePsBetLine;
    }

    public void setHomePsBetLine(String homePsBetLine) {
        this.homePsBetLine = homePsBetLine;
    }

    public String getAwayPsBetLine() {
        return awayPsBetLine;
    }

    public void setAwayPsBetLine(String awayPsBetLine) {
        this.awayPsBetLine = awayPsBetLine;
    }

    public String getTotalBetLine() {
        return totalBetLine;
    }

    public void setTotalBetLine(String totalBetLine) {
        this.totalBetLine = totalBetLine;
    }

    public String getHomePsOutBetLine() {
        return homePsOutBetLine;
    }

    public void setHomePsOutBetLine(String homePsOutBetLine) {
        this.homePsOutBetLine = homePsOutBetLine;
    }

    public String getAwayPSOutBetLine() {
        return awayPSOutBetLine;
    }

    public void setAwayPSOutBetLine(String awayPSOutBetLine) {
        this.awayPSOutBetLine = awayPSOutBetLine;
    }

    public String getOverUnder() {
        return overUnder;
    }

    public void setOverUnder(String overUnder) {
        this.overUnder = overUnder;
    }

    /**
     * Stored independently of homeMlOdd and awayMlOdd; leaving it at "" is as valid to this class
     * as any other value.
     */
    public String getDrawMlOdd() {
        return drawMlOdd;
    }

    public void setDrawMlOdd(String drawMlOdd) {
        this.drawMlOdd = drawMlOdd;
    }

    /**
     * The boolean accessor uses the is prefix, so tools following JavaBeans naming see a property
     * called frozen.
     */
    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public String getOverTotalOdd() {
        return overTotalOdd;
    }

    public void setOverTotalOdd(String overTotalOdd) {
        this.overTotalOdd = overTotalOdd;
    }

    public String getUnderTotalOdd() {
        return underTotalOdd;
    }

    public void setUnderTotalOdd(String underTotalOdd) {
        this.underTotalOdd = underTotalOdd;
    }

    public String getHomePsOdd() {
        return homePsOdd;
    }

    public void setHomePsOdd(String homePsOdd) {
        this.homePsOdd = homePsOdd;
    }

    public String getAwayPsOdd() {
        return awayPsOdd;
    }

    public void setAwayPsOdd(String awayPsOdd) {
        this.awayPsOdd = awayPsOdd;
    }

    public String getHomeMlOdd() {
        return homeMlOdd;
    }

    public void setHomeMlOdd(String homeMlOdd) {
        this.homeMlOdd = homeMlOdd;
    }

    public String getAwayMlOdd() {
        return awayMlOdd;
    }

    public void setAwayMlOdd(String awayMlOdd) {
        this.awayMlOdd = awayMlOdd;
    }

    public String getProviderEventId() {
        return providerEventId;
    }

    public void setProviderEventId(String providerEventId) {
        this.providerEventId = providerEventId;
    }

    /**
     * Two separate event ids are held, liveEventId and providerEventId; nothing here links them or
     * checks one against the other.
     */
    public String getLiveEventId() {
        return liveEventId;
    }

    public void setLiveEventId(String liveEventId) {
        this.liveEventId = liveEventId;
    }

    public String getAwayRot() {
        return awayRot;
    }

    public void setAwayRot(String awayRot) {
        this.awayRot = awayRot;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getHomeRot() {
        return homeRot;
    }

    public void setHomeRot(String homeRot) {
        this.homeRot = homeRot;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getPossession() {
        return possession;
    }

    public void setPossession(String possession) {
        this.possession = possession;
    }

    public String getWinner() {
        return winner;
    }

    /**
     * winner and possession are free text, and this class accepts any value for them, including
     * one that names neither side.
     */
    public void setWinner(String winner) {
        this.winner = winner;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The accessors take their name from the field final1, so the property is final1 and not
     * final.
     */
    public String getFinal1() {
        return final1;
    }

    public void setFinal1(String final1) {
        this.final1 = final1;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }




    /**
     * The timestamp is kept as given text with no format enforced, so ordering messages by it
     * needs the caller to parse it first.
     */
    public String getMsgTimeStamp() {
        return msgTimeStamp;
    }

    public void setMsgTimeStamp(String msgTimeStamp) {
        this.msgTimeStamp = msgTimeStamp;
    }




    /**
     * Ids are strings, so "07" and "7" count as different values when compared with equals.
     */
    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }




    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
