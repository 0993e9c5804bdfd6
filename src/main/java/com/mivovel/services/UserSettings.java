/*
 * Holds the user's preferences read from XML: push start and end, bet slider and confirmation,
 * team order, odd type, daily bonus, inactive display, language, win type, and a nested Languages
 * block. Every preference is an optional String element. The whole object can also travel through
 * an Android Parcel, which writes the ten strings and then the Languages object, and reads them
 * back in that same order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class UserSettings implements Parcelable {

    /**
     * A missing element leaves the empty-string default, so callers see an empty string rather
     * than null for an absent setting.
     */
    @Element(name = "start_push", required = false)
    private String startPush = "";
    @Element(name = "end_push", required = false)
    private String endPush = "";
    @Element(name = "bet_slider", required = false)
    private String betSlider = "";
    @Element(name = "confirm_bet", required = false)
    private String confirmBet = "";
    @Element(name = "team_order", required = false)
    private String teamOrder = "";
    @Element(name = "odd_type", required = false)
    private String oddType = "";
    @Element(name = "daily_bonus", required = false)
    private String dailyBonus = "";
    @Element(name = "show_inactive", required = false)
    private String showInactive = "";
    @Element(name = "lang", required = false)
    private String lang = "";
    @Element(name = "win_type", required = false)
    private String winType = "";
    /**
     * Starts as an empty Languages object, so getLanguages does not return null when the reply has
     * no languages element.
     */
    @Element(name = "languages", required = false)
    private Languages languages = new Languages();

    public UserSettings() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The Parcel holds no names,
     * so adding or moving a field on one side only would misassign every value after it. The
     * Languages class loader is passed so that readParcelable can find that class's CREATOR.
     */
    protected UserSettings(Parcel in) {
        startPush = in.readString();
        endPush = in.readString();
        betSlider = in.readString();
        confirmBet = in.readString();
        teamOrder = in.readString();
        oddType = in.readString();
        dailyBonus = in.readString();
        showInactive = in.readString();
        lang = in.readString();
        winType = in.readString();
        languages = in.readParcelable(Languages.class.getClassLoader());
    }

    /**
     * Android finds this factory by the name CREATOR when it rebuilds a UserSettings from a
     * Parcel.
     */
    public static final Creator<UserSettings> CREATOR = new Creator<UserSettings>() {
        @Override
        public UserSettings createFromParcel(Parcel in) {
            return new UserSettings(in);
        }

        @Override
        public UserSettings[] newArray(int size) {
            return new UserSettings[size];
        }
    };

    public String getStartPush() {
        return startPush;
    }

    public void setStartPush(String startPush) {
        this.startPush = startPush;
    }

    public String getEndPush() {
        return endPush;
    }

    public void setEndPush(String endPush) {
        this.endPush = endPush;
    }

    public String getBetSlider() {
        return betSlider;
    }

    public void setBetSlider(String betSlider) {
        this.betSlider = betSlider;
    }

    public String getConfirmBet() {
        return confirmBet;
    }

    public void setConfirmBet(String confirmBet) {
        this.confirmBet = confirmBet;
    }

    public String getTeamOrder() {
        return teamOrder;
    }

    public void setTeamOrder(String teamOrder) {
        this.teamOrder = teamOrder;
    }

    public String getOddType() {
        return oddType;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    public String getDailyBonus() {
        return dailyBonus;
    }

    public void setDailyBonus(String dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public String getShowInactive() {
        return showInactive;
    }

    public void setShowInactive(String showInactive) {
        this.showInactive = showInactive;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getWinType() {
        return winType;
    }

    public void setWinType(String winType) {
        this.winType = winType;
    }

    public Languages getLanguages() {
        return languages;
    }

    public void setLanguages(Languages languages) {
        this.languages = languages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings first and the Languages object last. The flags are passed on so the
     * nested object is written with the same options.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startPush);
        dest.writeString(endPush);
        dest.writeString(betSlider);
        dest.writeString(confirmBet);
        dest.writeString(teamOrder);
        dest.writeString(oddType);
        dest.writeString(dailyBonus);
        dest.writeString(showInactive);
        dest.writeString(lang);
        dest.writeString(winType);
        dest.writeParcelable(languages, flags);
    }
}
