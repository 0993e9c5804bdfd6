/*
 * Describes one parlay read from XML: seven optional string attributes and an inline list of myBet
 * elements parsed as Bets. Every field has a non-null default, so a missing attribute reads as an
 * empty string and a parlay with no myBet elements yields an empty list.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class Parlay {
    /**
     * The XML attribute is named ID, while the field, getter and setter use parlayId.
     */
    @Attribute(name = "ID",required = false)
    private String parlayId = "";
    @Attribute(name = "amount",required = false)
    private String amount = "";
    @Attribute(name = "bet_win",required = false)
    private String betWin = "";
    @Attribute(name = "bet_result",required = false)
    private String betResult = "";
    @Attribute(name = "time",required = false)
    private String time = "";
    @Attribute(name = "teaser_odd",required = false)
    private String teaserOdd = "";
    @Attribute(name = "teaser_points",required = false)
    private String teaserPoints = "";

    public String getParlayId() {
        return parlayId;
    }

    public void setParlayId(String parlayId) {
        this.parlayId = parlayId;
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

    /**
     * Declared among the accessors but still mapped, since Simple XML reads annotated fields
     * wherever they sit in the class; inline=true means the myBet elements appear directly inside
     * the parlay element.
     */
    @ElementList(inline = true,name = "myBet",required = false)
    private ArrayList<Bets> bets = new ArrayList<>();

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<Bets> getBets() {
        return bets;
    }

    public void setBets(ArrayList<Bets> bets) {
        this.bets = bets;
    }

    public String getBetWin() {
        return betWin;
    }

    public void setBetWin(String betWin) {
        this.betWin = betWin;
    }

    public String getBetResult() {
        return betResult;
    }

    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
