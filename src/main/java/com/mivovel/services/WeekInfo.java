/*
 * Maps one weekinfo element. Its attributes give a week's bet totals, the win, loss and return
 * amounts and counts, and the wallet values at the start and end of the week. All values stay
 * Strings as sent. The percentage is not part of the XML and is set afterwards by callers.
 */
package com.mivovel.services;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "weekinfo", strict = false)
public class WeekInfo {
    /**
     * Every attribute is optional and keeps its empty-string default when absent, so any numeric
     * use must parse the value and handle an empty string.
     */
    @Attribute(name = "week", required = false)
    private String weekDate = "";
    /**
     * Attribute names such as BetAmount are capitalised in the XML and must match exactly, since
     * XML names are case-sensitive.
     */
    @Attribute(name = "BetAmount", required = false)
    private String betAmount = "";
    @Attribute(name = "BetWin", required = false)
    private String betWin = "";
    @Attribute(name = "BetLost", required = false)
    private String betLost = "";
    @Attribute(name = "BetReturn", required = false)
    private String betReturn = "";
    @Attribute(name = "CountBet", required = false)
    private String countBet = "";
    @Attribute(name = "CountWin", required = false)
    private String countWin = "";
    @Attribute(name = "CountLost", required = false)
    private String countLost = "";
    @Attribute(name = "CountReturn", required = false)
    private String countReturn = "";

    /**
     * WalletStart and WalletEnd are separate attributes, and nothing here relates them to the bet
     * totals.
     */
    @Attribute(name = "WalletStart", required = false)
    private String walletStart = "";

    @Attribute(name = "WalletEnd", required = false)
    private String walletEnd = "";

    /**
     * This field has no annotation, so parsing never fills it. It holds whatever a caller stores
     * through setPercentage and is empty until then.
     */
    private String percentage = "";

    public String getWalletStart() {
        return walletStart;
    }

    public void setWalletStart(String walletStart) {
        this.walletStart = walletStart;
    }

    public String getWalletEnd() {
        return walletEnd;
    }

    public void setWalletEnd(String walletEnd) {
        this.walletEnd = walletEnd;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    /**
     * The no-argument constructor lets the XML mapping create the object before it sets the
     * attributes.
     */
    public WeekInfo() {

    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getBetWin() {
        return betWin;
    }

    public void setBetWin(String betWin) {
        this.betWin = betWin;
    }

    public String getBetLost() {
        return betLost;
    }

    public void setBetLost(String betLost) {
        this.betLost = betLost;
    }

    public String getBetReturn() {
        return betReturn;
    }

    public void setBetReturn(String betReturn) {
        this.betReturn = betReturn;
    }

    public String getCountBet() {
        return countBet;
    }

    public void setCountBet(String countBet) {
        this.countBet = countBet;
    }

    public String getCountWin() {
        return countWin;
    }

    public void setCountWin(String countWin) {
        this.countWin = countWin;
    }

    public String getCountLost() {
        return countLost;
    }

    public void setCountLost(String countLost) {
        this.countLost = countLost;
    }

    public String getCountReturn() {
        return countReturn;
    }

    public void setCountReturn(String countReturn) {
        this.countReturn = countReturn;
    }
}
