/*
 * Wraps one private SharedPreferences file, sb_settings, behind static getter and setter pairs.
 * Each call looks the file up again through prefs(context), so this class caches nothing and any
 * Context works. Reads return a fixed default when a key was never written, and writes go through
 * apply, which updates memory at once and saves to disk in the background. Each key is a string
 * literal written twice, once in a getter and once in its setter, so the two must stay spelled
 * alike or a value written by one is never read by the other.
 */
package com.mivovel.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivovel.services.Notification;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * The app's stored settings, all in one SharedPreferences file. Ids, amounts and flags that the
 * server sends as text are kept as text. Lists are stored as Gson JSON; an unset list is "".
 */
public class SbSettings {

    /**
     * Changing this name starts an empty store, because values saved under the old file would no
     * longer be read.
     */
    private static final String PREFS = "sb_settings";

    /**
     * MODE_PRIVATE makes the file readable by this app only.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /**
     * apply returns before the write reaches disk. A getter called right after still sees the new
     * value, because SharedPreferences updates its in-memory map first.
     */
    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Reading a key with the wrong typed getter throws ClassCastException, so each key keeps one
     * type: oddType, teamOrderType and the click count are ints, the switches are booleans, and
     * the rest are strings.
     */
    private static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // User identity

    /**
     * The registered user id. "0" means no registered user (a guest).
     */
    public static String getUserR(Context context) {
        // The "0" default covers both a guest and an unset key, so a fresh store never yields null
        // here.
        return getString(context, "userR", "0");
    }

    public static void setUserR(Context context, String value) {
        putString(context, "userR", value);
    }

    /**
     * The device user id from add_user. "0" until the server has given one.
     */
    public static String getUserD(Context context) {
        return getString(context, "userD", "0");
    }

    public static void setUserD(Context context, String value) {
        putString(context, "userD", value);
    }

    /**
     * deviceId and userD are separate keys with the same "0" default, so writing one does not
     * change the other.
     */
    public static String getDeviceId(Context context) {
        return getString(context, "deviceId", "0");
    }

    public static void setDeviceId(Context context, String value) {
        putString(context, "deviceId", value);
    }

    /**
     * The advertising id sent as "udid"; "0" until it is known.
     */
    public static String getAdvertisingId(Context context) {
        return getString(context, "advertisingId", "0");
    }

    public static void setAdvertisingId(Context context, String value) {
        putString(context, "advertisingId", value);
    }

    public static void setUserName(Context context, String value) {
        putString(context, "userName", value);
    }

    /**
     * The user name shown in March Madness; "-" when none.
     */
    public static String getUserNameMarchmadness(Context context) {
        // The getter is spelled getUserNameMarchmadness and its setter setUserNameMarchMadness,
        // but both use the key "userNameMarchMadness".
        return getString(context, "userNameMarchMadness", "-");
    }

    public static void setUserNameMarchMadness(Context context, String value) {
        putString(context, "userNameMarchMadness", value);
    }

    /**
     * The stored path of the Facebook profile picture; "" when none.
     */
    public static String getFacebookProfilePicture(Context context) {
        return getString(context, "facebookProfilePicture", "");
    }

    public static void setFacebookProfilePicture(Context context, String value) {
        putString(context, "facebookProfilePicture", value);
    }

    public static void setDefaultCountry(Context context, String value) {
        putString(context, "defaultCountry", value);
    }

    public static void setSpecialBonus(Context context, String value) {
        putString(context, "specialBonus", value);
    }

    public static void setFirstRunDate(Context context, String value) {
        putString(context, "firstRunDate", value);
    }

    public static void setFirstTimeInApp(Context context, String value) {
        putString(context, "firstTimeInApp", value);
    }

    /**
     * The wallet amount as text, e.g. "1000.0"; "0" when unknown.
     */
    public static String getWalletAmount(Context context) {
        // Because the amount is stored as text, arithmetic needs a parse:
        // Float.parseFloat("1000.0") gives 1000.0, and the "0" default parses to 0.
        return getString(context, "walletAmount", "0");
    }

    public static void setWalletAmount(Context context, String value) {
        putString(context, "walletAmount", value);
    }

    public static String getmarketId(Context context) {
        // Unlike the ids above, the market id defaults to "", so an unset market reads as an empty
        // string.
        return getString(context, "marketId", "");
    }

    public static void setMarketId(Context context, String value) {
        putString(context, "marketId", value);
    }

    /**
     * The short name of the active market ("1" selects the first market's texts).
     */
    public static String getMarketShortNameActive(Context context) {
        return getString(context, "marketShortNameActive", "");
    }

    public static void setMarketShortNameActive(Context context, String value) {
        putString(context, "marketShortNameActive", value);
    }

    /**
     * The language key, e.g. "en".
     */
    public static String getLanguage(Context context) {
        return getString(context, "language", "en");
    }

    public static void setLanguage(Context context, String value) {
        putString(context, "language", value);
    }

    // Settings screen

    /**
     * SbConstants.C_US_ODDS (1), C_DECIMAL_ODDS (2) or C_FRACTIONAL_ODDS (3).
     */
    public static int getOddType(Context context) {
        // When no type was saved, the default 1 means American odds.
        return prefs(context).getInt("oddType", SbConstants.C_US_ODDS);
    }

    public static void setOddType(Context context, int value) {
        prefs(context).edit().putInt("oddType", value).apply();
    }

    /**
     * 1 or 2, the two team orders of the settings screen.
     */
    public static int getTeamOrderType(Context context) {
        // When nothing was saved, the default is 1, the first of the two orders.
        return prefs(context).getInt("teamOrderType", 1);
    }

    public static void setTeamOrderType(Context context, int value) {
        prefs(context).edit().putInt("teamOrderType", value).apply();
    }

    public static boolean getBetConfirm(Context context) {
        // betConfirm, startGame and endGame default to true and the other switches to false, so a
        // fresh install has just those three on.
        return getBoolean(context, "betConfirm", true);
    }

    public static void setBetConfirm(Context context, boolean value) {
        putBoolean(context, "betConfirm", value);
    }

    public static boolean getPredefinedWagerAmount(Context context) {
        return getBoolean(context, "predefinedWagerAmount", false);
    }

    public static void setPredefinedWagerAmount(Context context, boolean value) {
        putBoolean(context, "predefinedWagerAmount", value);
    }

    public static boolean getShowEmpty(Context context) {
        return getBoolean(context, "showEmpty", false);
    }

    public static void setShowEmpty(Context context, boolean value) {
        putBoolean(context, "showEmpty", value);
    }

    public static boolean getWinType(Context context) {
        return getBoolean(context, "winType", false);
    }

    public static void setWinType(Context context, boolean value) {
        putBoolean(context, "winType", value);
    }

    public static boolean getStartGame(Context context) {
        return getBoolean(context, "startGame", true);
    }

    public static void setStartGame(Context context, boolean value) {
        putBoolean(context, "startGame", value);
    }

    public static boolean getEndGame(Context context) {
        return getBoolean(context, "endGame", true);
    }

    public static void setEndGame(Context context, boolean value) {
        putBoolean(context, "endGame", value);
    }

    public static boolean getDarkModeOn(Context context) {
        return getBoolean(context, "darkModeOn", false);
    }

    public static void setDarkModeOn(Context context, boolean value) {
        putBoolean(context, "darkModeOn", value);
    }

    /**
     * Set when the dark mode switch has changed, before the night mode recreates the screens.
     */
    public static void changedDarkMode(Context context, boolean value) {
        // Writes its own key, separate from darkModeOn, so setting one leaves the other unchanged.
        putBoolean(context, "changedDarkMode", value);
    }

    // Stored lists (Gson JSON, "" when unset)

    public static String getBetSlipUserBets(Context context) {
        // getBetSlipUserBets and setUserBetSlipBets put the words in a different order but share
        // the key "betSlipUserBets".
        return getString(context, "betSlipUserBets", "");
    }

    public static void setUserBetSlipBets(Context context, String json) {
        // The JSON is stored as given: this class neither builds nor checks it, and "" is returned
        // before the first write.
        putString(context, "betSlipUserBets", json);
    }

    public static String getUserWagers(Context context) {
        return getString(context, "userWagers", "");
    }

    public static void setUserWagers(Context context, String json) {
        putString(context, "userWagers", json);
    }

    /**
     * getFaveorites reads the key "favorites", the same key setFavorites writes.
     */
    public static String getFaveorites(Context context) {
        return getString(context, "favorites", "");
    }

    public static void setFavorites(Context context, String json) {
        putString(context, "favorites", json);
    }

    public static String getOldGameOdds(Context context) {
        return getString(context, "oldGameOdds", "");
    }

    public static void setOldGameOdds(Context context, String json) {
        putString(context, "oldGameOdds", json);
    }

    /**
     * getLisOfSponsorIds reads "listOfSponsorIds", matching setListOfSponsorIds.
     */
    public static String getLisOfSponsorIds(Context context) {
        return getString(context, "listOfSponsorIds", "");
    }

    public static void setListOfSponsorIds(Context context, String json) {
        putString(context, "listOfSponsorIds", json);
    }

    /**
     * pendingStreak, wonStreak and streakBetInfo are three independent keys, each holding its own
     * JSON and returning "" until first written.
     */
    public static String getPendingStreak(Context context) {
        return getString(context, "pendingStreak", "");
    }

    public static void setPendingStreak(Context context, String json) {
        putString(context, "pendingStreak", json);
    }

    public static String getWonStreak(Context context) {
        return getString(context, "wonStreak", "");
    }

    public static void setWonStreak(Context context, String json) {
        putString(context, "wonStreak", json);
    }

    public static String getStreakBetInfo(Context context) {
        return getString(context, "streakBetInfo", "");
    }

    public static void setStreakBetInfo(Context context, String json) {
        putString(context, "streakBetInfo", json);
    }

    /**
     * The stored notifications by id, in stored order. Never null: empty when nothing is stored.
     */
    public static LinkedHashMap<String, Notification> getNotificationsLinkFromGson(Context context) {
        // The anonymous TypeToken subclass keeps the generic type LinkedHashMap<String,
        // Notification> at run time. Gson needs that type to build Notification values instead of
        // plain maps.
        Type type = new TypeToken<LinkedHashMap<String, Notification>>() {
        }.getType();
        // Gson returns null for an empty JSON string, which is the default here. So with nothing
        // stored, "" becomes null, and the next line turns that into a new empty map.
        LinkedHashMap<String, Notification> map = new Gson().fromJson(getString(context, "notificationsLink", ""), type);
        return map != null ? map : new LinkedHashMap<>();
    }

    public static void setNotificationsLinkFromGson(Context context, LinkedHashMap<String, Notification> map) {
        // Gson writes a LinkedHashMap in its iteration order, so insertion order survives a save
        // and reload.
        putString(context, "notificationsLink", new Gson().toJson(map));
    }

    // Streak animation

    /**
     * The last prize whose win animation was armed, as text; "0" when none.
     */
    public static String isStreakAnimShowed(Context context) {
        // Returns a String, not a boolean, despite the is prefix, so it cannot be used directly as
        // a condition.
        return getString(context, "streakAnimShowed", "0");
    }

    public static void setShowedStreakAnim(Context context, String value) {
        putString(context, "streakAnimShowed", value);
    }

    /**
     * This is a separate boolean key with default false, and setShowedStreakAnim does not clear it
     * when it stores a new value.
     */
    public static boolean getAlreadyShownForThisValue(Context context) {
        return getBoolean(context, "alreadyShownForThisValue", false);
    }

    public static void setAlreadyShownForThisValue(Context context, boolean value) {
        putBoolean(context, "alreadyShownForThisValue", value);
    }

    // Sponsors

    public static int getCountRegisteredSponsorClicked(Context context) {
        return prefs(context).getInt("countRegisteredSponsorClicked", 0);
    }

    /**
     * Counts one more sponsor click.
     */
    public static void setCountRegisteredSponsorClicked(Context context) {
        // Despite the set prefix it takes no value. It reads the count (0 when unset) and stores
        // one more, so 2 becomes 3.
        prefs(context).edit().putInt("countRegisteredSponsorClicked", getCountRegisteredSponsorClicked(context) + 1).apply();
    }

    public static void resetRegisteredSponsorClicked(Context context) {
        // Puts 0 rather than removing the key; the getter's default is also 0, so both cases read
        // the same.
        prefs(context).edit().putInt("countRegisteredSponsorClicked", 0).apply();
    }

    // Attribution

    public static String getAppsFlyerMediaSource(Context context) {
        // Media source and site id default to "", so an unset value and an empty one read the
        // same.
        return getString(context, "appsFlyerMediaSource", "");
    }

    public static void setAppsFlyerMediaSource(Context context, String value) {
        putString(context, "appsFlyerMediaSource", value);
    }

    /**
     * getAppsFlyeSiteId reads "appsFlyerSiteId", the key setAppsFlyerSiteId writes.
     */
    public static String getAppsFlyeSiteId(Context context) {
        return getString(context, "appsFlyerSiteId", "");
    }

    public static void setAppsFlyerSiteId(Context context, String value) {
        putString(context, "appsFlyerSiteId", value);
    }

    /**
     * Defaults to false, so a fresh install reads as not yet called.
     */
    public static boolean isAppsFlyerCalled(Context context) {
        return getBoolean(context, "appsFlyerCalled", false);
    }

    public static void setAppsFlyerCalled(Context context, boolean value) {
        putBoolean(context, "appsFlyerCalled", value);
    }

    // Push token

    /**
     * "1" when the server already has a token for this user, "0" when not.
     */
    public static String getTokenExists(Context context) {
        return getString(context, "tokenExists", "0");
    }

    public static void setTokenExists(Context context, String value) {
        putString(context, "tokenExists", value);
    }

    /**
     * storedToken and regIdToken are separate keys, both "" when unset, so each must be written
     * through its own setter.
     */
    public static String getStoredToken(Context context) {
        return getString(context, "storedToken", "");
    }

    public static void setStoredToken(Context context, String value) {
        putString(context, "storedToken", value);
    }

    /**
     * Overwrites any previous token, and nothing here keeps the old one.
     */
    public static void setRegIdToken(Context context, String value) {
        putString(context, "regIdToken", value);
    }

    /** The push token the messaging service gave last; "" before it gave one. */
    public static String getRegIdToken(Context context) {
        return getString(context, "regIdToken", "");
    }

    // Usage statistics

    /**
     * Time in the app not yet reported, as a long in text; "0" when none.
     */
    public static String getTime(Context context) {
        // Kept as text, so adding to it means parsing first: Long.parseLong of the "0" default
        // gives 0. The sum is then stored as text through setTime.
        return getString(context, "time", "0");
    }

    public static void setTime(Context context, String value) {
        putString(context, "time", value);
    }

    /**
     * Collected screen statistics not yet sent, one line each; "" when none.
     */
    public static String getUserStat(Context context) {
        // Stored as one string, with the line breaks between entries kept as written; this class
        // does not split them.
        return getString(context, "userStat", "");
    }

    public static void setUserStat(Context context, String value) {
        putString(context, "userStat", value);
    }
}
