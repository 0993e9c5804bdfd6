/*
 * Carries the user's account and app flags read from XML: ids, country and market, feature
 * switches, wallet and bonus values, and run and login counters. Nearly every value is kept as a
 * String exactly as the server sends it; only runCount and loginNumber are mapped to int. The
 * object can also pass through an Android Parcel, but that path carries only nine of the strings,
 * written and read in one fixed order.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

public class UserInfo implements Parcelable {
    /**
     * Each element is optional. When it is missing, the field keeps its initializer, which is an
     * empty string for text fields.
     */
    @Element(name = "response", required = false)
    private String response = "";
    @Element(name = "device_id", required = false)
    private String deviceId = "";
    /**
     * The XML element name user_d differs from the field name, so renaming either side changes
     * what gets parsed.
     */
    @Element(name = "user_d", required = false)
    private String userId = "";
    @Element(name = "country", required = false)
    private String country = "";

    @Element(name = "marketID", required = false)
    private String marketId = "";
    @Element(name = "country_currency", required = false)
    private String countryCurrency = "";
    /**
     * huge_parlay, free_hot_picks and the two racebook values are kept as raw strings, and their
     * meaning is left to the code that reads them.
     */
    @Element(name = "huge_parlay", required = false)
    private String hugeParlay = "";

    @Element(name = "free_hot_picks", required = false)
    private String freeHotPicks = "";
    @Element(name = "racebook_sportsbook", required = false)
    private String raceBookSportsBook = "";
    @Element(name = "racebook_menu", required = false)
    private String raceBookMenu = "";

    @Element(name = "appVersionProtect", required = false)
    private String appVersionProtect = "";

    @Element(name = "appVersionProtectDroid", required = false)
    private String appVersionProtectDroid = "";
    
    @Element(name = "vprotect_active_droid", required = false)
    private String versionActiveProtectDroid = "";

    /**
     * The wallet amount stays a String, so any arithmetic must parse it first. An absent element
     * leaves an empty string, which a number parser rejects.
     */
    @Element(name = "wallet_amount", required = false)
    private String walletAmount = "";
    @Element(name = "special_bonus", required = false)
    private String specialBonus = "";

    @Element(name = "first_run", required = false)
    private String firstRunDate = "";
    @Element(name = "have_token", required = false)
    private String haveToken = "";
    @Element(name = "last_run", required = false)
    private String lastRun = "";
    /**
     * Mapped to an int, so the element's text must be a whole number. When the element is absent,
     * the value stays 0.
     */
    @Element(name = "run_count", required = false)
    private int runCount = 0;
    @Element(name = "register_date", required = false)
    private String registerDate = "";
    @Element(name = "userName", required = false)
    private String userName = "";
    /**
     * Starts at -1 rather than 0, so a reply without loginNumber can be told apart from one that
     * reports zero logins.
     */
    @Element(name = "loginNumber", required = false)
    private int loginNumber = -1;
    @Element(name = "force_register", required = false)
    private String forceRegister = "";

    public String getForceRegister() {
        return forceRegister;
    }

    public void setForceRegister(String forceRegister) {
        this.forceRegister = forceRegister;
    }

    public int getLoginNumber() {
        return loginNumber;
    }

    public void setLoginNumber(int loginNumber) {
        this.loginNumber = loginNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getVersionActiveProtectDroid() {
        return versionActiveProtectDroid;
    }

    public void setVersionActiveProtectDroid(String versionActiveProtectDroid) {
        this.versionActiveProtectDroid = versionActiveProtectDroid;
    }

    /**
     * The XML mapping needs this constructor to build the object empty and then set the fields
     * present in the reply.
     */
    public UserInfo() {

    }

    public String getCountryCurrency() {
        return countryCurrency;
    }

    public void setCountryCurrency(String countryCurrency) {
        this.countryCurrency = countryCurrency;
    }

    public String getHugeParlay() {
        return hugeParlay;
    }

    public void setHugeParlay(String hugeParlay) {
        this.hugeParlay = hugeParlay;
    }

    public String getFreeHotPicks() {
        return freeHotPicks;
    }

    public void setFreeHotPicks(String freeHotPicks) {
        this.freeHotPicks = freeHotPicks;
    }

    public String getRaceBookSportsBook() {
        return raceBookSportsBook;
    }

    public void setRaceBookSportsBook(String raceBookSportsBook) {
        this.raceBookSportsBook = raceBookSportsBook;
    }

    public String getRaceBookMenu() {
        return raceBookMenu;
    }

    public void setRaceBookMenu(String raceBookMenu) {
        this.raceBookMenu = raceBookMenu;
    }

    public String getLastRun() {
        return lastRun;
    }

    public void setLastRun(String lastRun) {
        this.lastRun = lastRun;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public String getAppVersionProtectDroid() {
        return appVersionProtectDroid;
    }

    public void setAppVersionProtectDroid(String appVersionProtectDroid) {
        this.appVersionProtectDroid = appVersionProtectDroid;
    }

    public String getHaveToken() {
        return haveToken;
    }

    public void setHaveToken(String haveToken) {
        this.haveToken = haveToken;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getSpecialBonus() {
        return specialBonus;
    }

    public void setSpecialBonus(String specialBonus) {
        this.specialBonus = specialBonus;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAppVersionProtect() {
        return appVersionProtect;
    }

    public void setAppVersionProtect(String appVersionProtect) {
        this.appVersionProtect = appVersionProtect;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getFirstRunDate() {
        return firstRunDate;
    }

    public void setFirstRunDate(String firstRunDate) {
        this.firstRunDate = firstRunDate;
    }

    /**
     * Reads the nine strings in the same order writeToParcel wrote them. A Parcel has no field
     * names, so changing the order on one side only would shift every later value into the wrong
     * field. Fields not read here, such as countryCurrency, runCount and loginNumber, keep their
     * initializers, so after a round trip loginNumber is -1 and runCount is 0.
     */
    protected UserInfo(Parcel in) {
        response = in.readString();
        deviceId = in.readString();
        userId = in.readString();
        country = in.readString();
        marketId = in.readString();
        appVersionProtect = in.readString();
        walletAmount = in.readString();
        specialBonus = in.readString();
        firstRunDate = in.readString();
    }

    /**
     * Lets Android rebuild a UserInfo from a Parcel or allocate arrays of it. The field must be
     * named CREATOR for the platform to find it.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes response, deviceId, userId, country, marketId, appVersionProtect, walletAmount,
     * specialBonus and firstRunDate in that order. Any field added here must be read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response);
        dest.writeString(deviceId);
        dest.writeString(userId);
        dest.writeString(country);
        dest.writeString(marketId);
        dest.writeString(appVersionProtect);
        dest.writeString(walletAmount);
        dest.writeString(specialBonus);
        dest.writeString(firstRunDate);
    }
}
