/*
 * Describes one placed bet: the stake, the winnings, the odds, the teaser values and the list of
 * games it covers. Only the stake, as the amount attribute, and the game list, under a myBet
 * element, come from XML; the other values are filled through the setters. The bet also passes
 * through an Android Parcel, which carries the five strings and the game list.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class Wager implements Parcelable {

    @Attribute(name = "amount", required = false)
    private String moneyBet = "";
    /**
     * These four values and the showWonBetLost flag have no annotation, so the XML mapping ignores
     * them. They change only through the setters.
     */
    private String moneyWin = "";
    private String oddAmount = "";
    private String teaserOdd = "";
    private String teaserPoints = "";

    /**
     * This flag is not written to the Parcel, so a copy rebuilt from one starts at false.
     */
    private boolean showWonBetLost = false;
    /**
     * The list is not inline, so the games sit inside a wrapping myBet element. An empty list
     * remains when that element is absent.
     */
    @ElementList(name = "myBet", required = false)
    private ArrayList<Game> allBets = new ArrayList<>();

    public Wager() {

    }

    protected Wager(Parcel in) {
        moneyBet = in.readString();
        moneyWin = in.readString();
        oddAmount = in.readString();
        teaserOdd = in.readString();
        teaserPoints = in.readString();
        // createTypedArrayList pairs with writeTypedList and uses Game's CREATOR to rebuild each
        // entry. It is read after the five strings to match the order in writeToParcel.
        allBets = in.createTypedArrayList(Game.CREATOR);

    }

    public boolean isShowWonBetLost() {
        return showWonBetLost;
    }

    public void setShowWonBetLost(boolean showWonBetLost) {
        this.showWonBetLost = showWonBetLost;
    }

    public String getTeaserOdd() {
        return teaserOdd;
    }

    public void setTeaserOdd(String teaserOdd) {
        this.teaserOdd = teaserOdd;
    }

    public String getTeaserPoints() {
        return teaserPoints;
    }

    public void setTeaserPoints(String teaserPoints) {
        this.teaserPoints = teaserPoints;
    }

    public String getMoneyBet() {
        return moneyBet;
    }

    public void setMoneyBet(String moneyBet) {
        this.moneyBet = moneyBet;
    }

    public String getMoneyWin() {
        return moneyWin;
    }

    public void setMoneyWin(String moneyWin) {
        this.moneyWin = moneyWin;
    }

    public String getOddAmount() {
        return oddAmount;
    }

    public void setOddAmount(String oddAmount) {
        this.oddAmount = oddAmount;
    }

    public ArrayList<Game> getAllBets() {
        return allBets;
    }

    public void setAllBets(ArrayList<Game> allBets) {
        this.allBets = allBets;
    }

    public static final Creator<Wager> CREATOR = new Creator<Wager>() {
        @Override
        public Wager createFromParcel(Parcel in) {
            return new Wager(in);
        }

        @Override
        public Wager[] newArray(int size) {
            return new Wager[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moneyBet);
        dest.writeString(moneyWin);
        dest.writeString(oddAmount);
        dest.writeString(teaserOdd);
        dest.writeString(teaserPoints);
        dest.writeTypedList(allBets);
    }
}
