/*
 * Holds one betting price read from an XML Odd element by Simple XML, plus display state that
 * callers set later through setters, and passes itself between Android components as a Parcelable.
 * XML attributes fill the first seven string fields, while the rest start at their defaults until
 * code sets them. writeToParcel and the Parcel constructor form a pair whose field order must
 * match exactly, and they carry ten fields, so any field outside that pair comes back at its
 * default after a parcel round trip.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * strict=false lets the parser skip attributes and child elements that have no matching field
 * instead of failing the read.
 */
@Root(name = "Odd",strict = false)

public class Odd implements Parcelable {
    /**
     * Every XML attribute here is optional; when one is absent the field keeps its empty-string
     * initializer rather than becoming null.
     */
    @Attribute(name = "bet_type_id",required = false)
    private String betTypeId = "";
    @Attribute(name = "team_id",required = false)
    private String teamId = "";
    @Attribute(name = "bet_odd",required = false)
    private String betOdd = "";
    @Attribute(name = "bet_line",required = false)
    private String betLine = "";
    @Attribute(name = "out_value",required = false)
    private String outValue = "";
    @Attribute(name = "out_bet_line",required = false)
    private String outBetLine = "";
    @Attribute(name = "bet_value",required = false)
    private String betValue = "";
    //Extra Fields(Not XML)
    private String betName = "";
    /**
     * Set only by code, never by the XML parser; sortId travels through the parcel but
     * newStreamOdd does not, so it reads back as an empty string.
     */
    private String sortId = "",newStreamOdd = "";
    /**
     * Carried through the parcel as an int; the code here gives it no meaning beyond the default
     * 0.
     */
    private int oddChanged = 0;
    /**
     * frozen and oddSelected live only in memory: neither is written to the parcel, so a recreated
     * Odd starts with both false.
     */
    private boolean frozen = false;
    private boolean oddSelected = false;

    public boolean isOddSelected() {
        return oddSelected;
    }

    public void setOddSelected(boolean oddSelected) {
        this.oddSelected = oddSelected;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }



    public String getNewStreamOdd() {
        return newStreamOdd;
    }

    public void setNewStreamOdd(String newStreamOdd) {
        this.newStreamOdd = newStreamOdd;
    }

    public int getOddChanged() {
        return oddChanged;
    }

    public void setOddChanged(int oddChanged) {
        this.oddChanged = oddChanged;
    }


    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getOutValue() {
        return outValue;
    }

    public void setOutValue(String outValue) {
        this.outValue = outValue;
    }

    public String getBetName() {
        return betName;
    }

    public void setBetName(String betName) {
        this.betName = betName;
    }

    public String getBetTypeId() {
        return betTypeId;
    }

    public void setBetTypeId(String betTypeId) {
        this.betTypeId = betTypeId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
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

    public String getOutBetLine() {
        return outBetLine;
    }

    public void setOutBetLine(String outBetLine) {
        this.outBetLine = outBetLine;
    }

    public String getBetValue() {
        return betValue;
    }

    public void setBetValue(String betValue) {
        this.betValue = betValue;
    }

    public Odd()
    {

    }

    /**
     * Reads in the same order writeToParcel writes: the seven XML strings, then betName, sortId
     * and oddChanged. A new field needs its read and its write at the same position in both
     * methods, or every later field shifts.
     */
    protected Odd(Parcel in) {
        betTypeId = in.readString();
        teamId = in.readString();
        betOdd = in.readString();
        betLine = in.readString();
        outValue = in.readString();
        outBetLine = in.readString();
        betValue = in.readString();
        betName = in.readString();
        sortId = in.readString();
        oddChanged = in.readInt();
    }

    /**
     * Android uses this to rebuild Odd objects and arrays from a Parcel; newArray returns an array
     * filled with nulls.
     */
    public static final Creator<Odd> CREATOR = new Creator<Odd>() {
        @Override
        public Odd createFromParcel(Parcel in) {
            return new Odd(in);
        }

        @Override
        public Odd[] newArray(int size) {
            return new Odd[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(betTypeId);
        dest.writeString(teamId);
        dest.writeString(betOdd);
        dest.writeString(betLine);
        dest.writeString(outValue);
        dest.writeString(outBetLine);
        dest.writeString(betValue);
        dest.writeString(betName);
        dest.writeString(sortId);
        dest.writeInt(oddChanged);
    }
}
