/*
 * Maps a server XML reply whose root element is meritum onto one object holding the user's header,
 * info, settings, bets, daily win, streak bets, notifications and two sponsor sections, each read
 * by the Simple XML mapping. Every section is optional, and strict = false lets the parser skip
 * elements that this class does not declare. After parsing, callers read the sections through the
 * getters and may replace them through the setters.
 */
package com.mivovel.services;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "meritum", strict = false)
public class UserAddServ implements Parcelable {
    /**
     * Sections declared with an initializer keep that empty object when the reply omits them.
     * Their getters therefore return null only if a setter has stored null.
     */
    @Element(name = "header", required = false)
    private UserAddHeader userAddHeader = new UserAddHeader();
    @Element(name = "userInfo", required = false)
    private UserInfo userInfo = new UserInfo();
    @Element(name = "userSettings", required = false)
    private UserSettings userSettings = new UserSettings();
    @Element(name = "userBets", required = false)
    private UserBets userBets = new UserBets();
    @Element(name = "dailyWin", required = false)
    private DailyWin dailiyWin = new DailyWin();
    @Element(name = "streakBets", required = false)
    private StreakBets streakBets = new StreakBets();
    @Element(name = "userNotification", required = false)
    private Notifications notifications = new Notifications();
    /**
     * These two sponsor sections have no initializer, so they are null whenever the reply lacks
     * the matching element. Check them for null before use.
     */
    @Element(name = "welcomeSponsorNotif", required = false)
    private WelcomeSponsorNotification welcomeSponsorNotification;
    @Element(name = "homeNotificationSponsor", required = false)
    private HomeNotificationSponsor homeNotificationSponsor;

    /**
     * This field has no XML annotation, so parsing never sets it. It changes only through its
     * setter or by direct access, since it is public.
     */
    public boolean hasSponsorItegration = false;

    /**
     * The XML mapping needs this empty constructor because it creates the object first and then
     * fills its fields.
     */
    public UserAddServ() {

    }

    public HomeNotificationSponsor getHomeNotificationSponsor() {
        return homeNotificationSponsor;
    }

    public void setHomeNotificationSponsor(HomeNotificationSponsor homeNotificationSponsor) {
        this.homeNotificationSponsor = homeNotificationSponsor;
    }

    public UserAddHeader getUserAddHeader() {
        return userAddHeader;
    }

    public void setUserAddHeader(UserAddHeader userAddHeader) {
        this.userAddHeader = userAddHeader;
    }

    public StreakBets getStreakBets() {
        return streakBets;
    }

    public void setStreakBets(StreakBets streakBets) {
        this.streakBets = streakBets;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public DailyWin getDailiyWin() {
        return dailiyWin;
    }

    public void setDailiyWin(DailyWin dailiyWin) {
        this.dailiyWin = dailiyWin;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public UserBets getUserBets() {
        return userBets;
    }

    public void setUserBets(UserBets userBets) {
        this.userBets = userBets;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isHasSponsorItegration() {
        return hasSponsorItegration;
    }

    public void setHasSponsorItegration(boolean hasSponsorItegration) {
        this.hasSponsorItegration = hasSponsorItegration;
    }

    public WelcomeSponsorNotification getWelcomeSponsorNotification() {
        return welcomeSponsorNotification;
    }

    public void setWelcomeSponsorNotification(WelcomeSponsorNotification welcomeSponsorNotification) {
        this.welcomeSponsorNotification = welcomeSponsorNotification;
    }

    /**
     * Returns 0 because no file descriptors are packed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
