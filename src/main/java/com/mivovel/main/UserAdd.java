/*
 * Registers this device's user with the server and stores what the server sends back. The
 * constructor sends the request at once when a stored advertising id other than "0" exists;
 * otherwise it hands itself to SbUtil.createUdid and sends the request only from
 * udidAsyncDelegate. callUserAdd builds a form map from stored settings and build info and
 * enqueues a Retrofit call. A successful reply goes to handleResponse, which saves the user info,
 * bets, settings, notifications and streaks. Each branch of handleResponse ends in one
 * userAddDelegate call, with either the parsed reply or a status string.
 */
package com.mivovel.main;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Game;
import com.mivovel.services.Parlay;
import com.mivovel.services.UserAddServ;
import com.mivovel.services.UserBets;
import com.mivovel.services.UserSettings;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.mivovel.settings.UdidAsyncResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UdidAsyncResponse so that it can be passed to SbUtil.createUdid as the callback that
 * triggers the request.
 */
public class UserAdd implements UdidAsyncResponse {
    private Context context;
    private String response = "";
    /**
     * Receives every outcome. The network callbacks and handleResponse call it directly, so the
     * constructor must be given a non-null listener.
     */
    public UserAddAsyncResponse asyncResponse = null;
    /**
     * Rebuilt from scratch on each callUserAdd, so values from an earlier request never carry
     * over.
     */
    private HashMap<String, String> userData = new HashMap<String, String>();

    public UserAdd(Context context, UserAddAsyncResponse asyncResponse) {
        this.context = context;
        this.asyncResponse = asyncResponse;
        // With a stored id of "0", this object is the callback, and the request waits until
        // createUdid reports back. Otherwise createUdid still runs, with no callback, and the
        // request goes out straight away with the id already stored.
        if (SbSettings.getAdvertisingId(context).equals("0")) {
            SbUtil.createUdid(context, this);
        }
        else {
            SbUtil.createUdid(context, null);
            callUserAdd();
        }
    }

    private void  callUserAdd() {
        String logLine = "";
        // Manufacturer and model are joined with no separator, so "Google" and "Pixel 7" give
        // "GooglePixel 7".
        String device = Build.MANUFACTURER + Build.MODEL;
        String osVer = Build.VERSION.RELEASE;
        String ver = "";
        // If the package lookup throws, the exception is swallowed and "ver" is sent as an empty
        // string.
        try {
            ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (Exception e) {}
        userData = new HashMap<String, String>();
        userData.put("key", "YOUR_USER_ADD_KEY");
        userData.put("udid", SbSettings.getAdvertisingId(context));
        userData.put("device_id", SbSettings.getDeviceId(context));
        userData.put("dtype", "2");
        userData.put("lang", SbSettings.getLanguage(context));
        userData.put("user_d", SbSettings.getUserD(context));
        userData.put("user_r", SbSettings.getUserR(context));
        userData.put("device", device);
        userData.put("os", osVer);
        // The stored time is read into the request and then reset to "0", so it is reported once.
        // The reset happens before the request is enqueued, so a failed request does not restore
        // it.
        userData.put("sec", SbSettings.getTime(context));
        SbSettings.setTime(context, "0");
        userData.put("ver", ver);
        userData.put("store", "2");
        // HashMap iteration order is not fixed, so the field order in the log line can vary. Every
        // entry adds a trailing "&", for example "lang=en&os=13&".
        for (Map.Entry<String,String> entry : userData.entrySet()) {
            // the API key is kept out of the log
            if (entry.getKey().equals("key")) {
                continue;
            }
            logLine = logLine + entry.getKey() + "=" + entry.getValue() + "&";
        }
        Log.i("user_add_data", logLine);
        // enqueue returns at once. On Android, Retrofit runs these callbacks on the main thread by
        // default.
        ApiUtil.getUserAddService().getPost(userData).enqueue(new Callback<UserAddServ>() {
            @Override
            public void onResponse(Call<UserAddServ> call, Response<UserAddServ> response) {
                // isSuccessful only covers a 2xx status. A 2xx reply with an empty body still
                // reaches handleResponse as null, which reports "Error".
                if (response.isSuccessful()) {
                    handleResponse(response.body());
                    // Runs only after handleResponse returns, so the listener has already been
                    // notified by then.
                    SbUtil.callAdvertAppsflyerService(context);
                }
                else {
                    // A non-2xx reply passes the HTTP reason phrase as the result, with no payload
                    // and a false flag.
                    asyncResponse.userAddDelegate(response.message(), null, null, false);
                }
            }

            @Override
            public void onFailure(Call<UserAddServ> call, Throwable t) {
                // Transport failures such as no connection or a parse error are reported as the
                // plain string "Error".
                asyncResponse.userAddDelegate("Error", null, null, false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Decides in this order: a null body gives "Error". A response of "OK" with AppStateGeo "0"
     * gives "app_state_on". "OK" with AppState "0" stores everything and flags true when UserR is
     * "0". Any other "OK" stores everything and flags false. A reply that is not "OK" gives
     * "maintenance_mode_on" when AppMaintenance is "1", otherwise "Error".
     */
    private void handleResponse(UserAddServ userAddServ) {
        if (userAddServ != null) {
            if (userAddServ.getUserInfo().getResponse().equals("OK")) {
                // Checked before AppState, so a geo state of "0" stores nothing from the reply.
                if (userAddServ.getUserAddHeader().getAppStateGeo().equals("0")) {
                    asyncResponse.userAddDelegate("app_state_on", null, null, false);
                }
                else if (userAddServ.getUserAddHeader().getAppState().equals("0")) {
                    // This branch and the else branch store the same fields in the same order.
                    // They differ only in the final flag passed to the listener.
                    SbSettings.setDeviceId(context, userAddServ.getUserInfo().getDeviceId());
                    SbSettings.setUserD(context, userAddServ.getUserInfo().getUserId());
                    SbSettings.setDefaultCountry(context, userAddServ.getUserInfo().getCountry());
                    SbSettings.setWalletAmount(context, userAddServ.getUserInfo().getWalletAmount());
                    SbSettings.setSpecialBonus(context, userAddServ.getUserInfo().getSpecialBonus());
                    SbSettings.setFirstRunDate(context, userAddServ.getUserInfo().getFirstRunDate());
                    SbSettings.setMarketId(context, userAddServ.getUserInfo().getMarketId());
                    SbSettings.setTokenExists(context, userAddServ.getUserInfo().getHaveToken());
                    SbSettings.setUserNameMarchMadness(context, userAddServ.getUserInfo().getUserName());
                    // setUserBets reads the odd type stored before this reply's settings are
                    // applied on the next line. So the rounding choice for bets follows the
                    // previous odd type setting.
                    setUserBets(userAddServ.getUserBets());
                    setuserSettings(userAddServ.getUserSettings());
                    SbUtil.saveNotifications(context, userAddServ.getNotifications().getUserNotifications());
                    SbUtil.saveStreaks(context, userAddServ.getStreakBets());
                    // prepareIntegrationSponsor changes the object in place.
                    prepareIntegrationSponsor(userAddServ);
                    // Called after prepareIntegrationSponsor, so it and the listener see the
                    // integration flag already set.
                    SbUtil.checkIfMainSponsorIsDifferent(context, userAddServ);
                    // The fourth argument is true only when no UserR value is stored ("0").
                    if (SbSettings.getUserR(context).equals("0")) {
                        asyncResponse.userAddDelegate(userAddServ.getUserInfo().getResponse(), userAddServ.getDailiyWin().getParlayNotifs(), userAddServ, true);
                    }
                    else {
                        asyncResponse.userAddDelegate(userAddServ.getUserInfo().getResponse(), userAddServ.getDailiyWin().getParlayNotifs(), userAddServ, false);
                    }
                }
                else {
                    SbSettings.setDeviceId(context, userAddServ.getUserInfo().getDeviceId());
                    SbSettings.setUserD(context, userAddServ.getUserInfo().getUserId());
                    SbSettings.setDefaultCountry(context, userAddServ.getUserInfo().getCountry());
                    SbSettings.setWalletAmount(context, userAddServ.getUserInfo().getWalletAmount());
                    SbSettings.setSpecialBonus(context, userAddServ.getUserInfo().getSpecialBonus());
                    SbSettings.setFirstRunDate(context, userAddServ.getUserInfo().getFirstRunDate());
                    SbSettings.setMarketId(context, userAddServ.getUserInfo().getMarketId());
                    SbSettings.setTokenExists(context, userAddServ.getUserInfo().getHaveToken());
                    SbSettings.setUserNameMarchMadness(context, userAddServ.getUserInfo().getUserName());
                    setUserBets(userAddServ.getUserBets());
                    setuserSettings(userAddServ.getUserSettings());
                    SbUtil.saveNotifications(context, userAddServ.getNotifications().getUserNotifications());
                    SbUtil.saveStreaks(context, userAddServ.getStreakBets());
                    prepareIntegrationSponsor(userAddServ);
                    SbUtil.checkIfMainSponsorIsDifferent(context, userAddServ);
                    // In this branch the flag is always false, whatever UserR holds.
                    asyncResponse.userAddDelegate(userAddServ.getUserInfo().getResponse(), userAddServ.getDailiyWin().getParlayNotifs(), userAddServ, false);
                }
            }
            else {
                // The maintenance flag is only looked at when the response is not "OK".
                if (userAddServ.getUserAddHeader().getAppMaintenance().equals("1")) {
                    asyncResponse.userAddDelegate("maintenance_mode_on", null, null, false);
                }
                else {
                    asyncResponse.userAddDelegate("Error", null, null, false);
                }
            }
        }
        else {
            asyncResponse.userAddDelegate("Error", null, null, false);
        }
    }

    /**
     * Copies server-side preferences into SbSettings. An empty string leaves a setting unchanged,
     * and so does an unrecognised value: StartPush "1" sets true, "0" sets false, "5" changes
     * nothing. A null UserSettings skips everything.
     */
    private void setuserSettings(UserSettings userSettings) {
        if (userSettings != null) {
            // Language is the only field stored as it is, without checking its value.
            if (!userSettings.getLang().equals("")) {
                SbSettings.setLanguage(context, userSettings.getLang());
            }
            if (!userSettings.getStartPush().equals("")) {
                if (userSettings.getStartPush().equals("1")) {
                    SbSettings.setStartGame(context, true);
                }
                else if (userSettings.getStartPush().equals("0")) {
                    SbSettings.setStartGame(context, false);
                }
            }
            if (!userSettings.getEndPush().equals("")) {
                if (userSettings.getEndPush().equals("1")) {
                    SbSettings.setEndGame(context, true);
                }
                else if (userSettings.getEndPush().equals("0")) {
                    SbSettings.setEndGame(context, false);
                }
            }
            if (!userSettings.getBetSlider().equals("")) {
                if (userSettings.getBetSlider().equals("1")) {
                    SbSettings.setPredefinedWagerAmount(context, true);
                }
                else if (userSettings.getBetSlider().equals("0")) {
                    SbSettings.setPredefinedWagerAmount(context, false);
                }
            }
            if (!userSettings.getConfirmBet().equals("")) {
                if (userSettings.getConfirmBet().equals("1")) {
                    SbSettings.setBetConfirm(context, true);
                }
                else if (userSettings.getConfirmBet().equals("0")) {
                    SbSettings.setBetConfirm(context, false);
                }
            }
            // Team order accepts only "1" or "2" and stores the matching int.
            if (!userSettings.getTeamOrder().equals("")) {
                if (userSettings.getTeamOrder().equals("1")) {
                    SbSettings.setTeamOrderType(context, 1);
                }
                else if (userSettings.getTeamOrder().equals("2")) {
                    SbSettings.setTeamOrderType(context, 2);
                }
            }
            // Odd type codes "1", "2" and "3" map to the US, decimal and fractional constants.
            if (!userSettings.getOddType().equals("")) {
                if (userSettings.getOddType().equals("1")) {
                    SbSettings.setOddType(context, SbConstants.C_US_ODDS);
                }
                else if (userSettings.getOddType().equals("2")) {
                    SbSettings.setOddType(context, SbConstants.C_DECIMAL_ODDS);
                }
                else if (userSettings.getOddType().equals("3")) {
                    SbSettings.setOddType(context, SbConstants.C_FRACTIONAL_ODDS);
                }
            }
            if (!userSettings.getShowInactive().equals("")) {
                if (userSettings.getShowInactive().equals("1")) {
                    SbSettings.setShowEmpty(context, true);
                }
                else if (userSettings.getShowInactive().equals("0")) {
                    SbSettings.setShowEmpty(context, false);
                }
            }
            if (!userSettings.getWinType().equals("")) {
                if (userSettings.getWinType().equals("1")) {
                    SbSettings.setWinType(context, true);
                }
                else if (userSettings.getWinType().equals("0")) {
                    SbSettings.setWinType(context, false);
                }
            }
        }
    }

    /**
     * Sets the flag to true when the sponsor integration list has at least one entry, and to false
     * when it is empty. The same object is returned.
     */
    private UserAddServ prepareIntegrationSponsor(UserAddServ userAddServ) {
        if (userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().size() > 0) {
            userAddServ.setHasSponsorItegration(true);
        }
        else {
            userAddServ.setHasSponsorItegration(false);
        }
        return userAddServ;
    }

    /**
     * Turns each server Parlay into a Wager holding one Game per bet, then stores the list.
     * addWagers is called even when userBets or its wagers are null, with an empty list.
     */
    private void setUserBets(UserBets userBets) {
        ArrayList<Wager> allMyBets = new ArrayList<Wager>();
        if (userBets != null && userBets.getWagers() != null) {
            ArrayList<Parlay> parlays = userBets.getWagers();
            for (int i = 0; i < parlays.size(); i++) {
                Wager wager = new Wager();
                wager.setMoneyBet(parlays.get(i).getAmount());
                wager.setTeaserOdd(parlays.get(i).getTeaserOdd());
                wager.setTeaserPoints(parlays.get(i).getTeaserPoints());
                // A running product of the formatted odds of this parlay's bets, starting from 1.
                float bigOdd = 1;
                for (int j = 0; j < parlays.get(i).getBets().size(); j++) {
                    Game singleBet = new Game();
                    singleBet.setEventId(parlays.get(i).getBets().get(j).getEventId());
                    singleBet.setStartDate(parlays.get(i).getBets().get(j).getStartDate());
                    singleBet.setDate(SbUtil.convertDateWithTimezoneToDate(parlays.get(i).getBets().get(j).getStartDate()));
                    singleBet.setTime(SbUtil.conDateWithTimeZoneTotime(context, parlays.get(i).getBets().get(j).getStartDate()));
                    singleBet.setSportId(parlays.get(i).getBets().get(j).getSportId());
                    singleBet.setLeagueId(parlays.get(i).getBets().get(j).getLeagueId());
                    singleBet.setSelectedBetTypeId(parlays.get(i).getBets().get(j).getBetTypeId());
                    singleBet.setSelectedBetClub(parlays.get(i).getBets().get(j).getTypeLangValue());
                    singleBet.setSelectedOutBetLine(parlays.get(i).getBets().get(j).getTypeLangLine());
                    singleBet.setSelectedBetLine(parlays.get(i).getBets().get(j).getBetLine());
                    singleBet.setSelectedBetValue(parlays.get(i).getBets().get(j).getBetValue());
                    singleBet.setSelectedBetOdd(parlays.get(i).getBets().get(j).getBetOdd());
                    singleBet.setSelectedClubId(parlays.get(i).getBets().get(j).getTeamId());
                    singleBet.setHomeId(parlays.get(i).getBets().get(j).getHomeId());
                    singleBet.setAwayId(parlays.get(i).getBets().get(j).getAwayId());
                    // Whatever formatOddsForBackground returns must parse as a float. Say the two
                    // legs give "1.50" and "2.00": bigOdd goes 1 → 1.5 → 3.0, and with an amount
                    // of "10" moneyWin becomes "30.00".
                    bigOdd = bigOdd * Float.parseFloat(SbUtil.formatOddsForBackground(context, parlays.get(i).getBets().get(j).getBetOdd(), 2));
                    // Rounding is applied to the running product after each bet, and only when the
                    // stored odd type is US.
                    if (SbSettings.getOddType(context) == SbConstants.C_US_ODDS) {
                        bigOdd = SbUtil.roundMoney(bigOdd);
                    }
                    // Set on every pass, so after the last bet these hold the full product. A
                    // parlay with no bets keeps the Wager's defaults.
                    wager.setOddAmount(String.valueOf(bigOdd));
                    // String.format uses the default locale, so the decimal separator follows the
                    // device locale.
                    wager.setMoneyWin(String.format("%.2f", Float.parseFloat(parlays.get(i).getAmount()) * bigOdd));
                    // teaser wagers pay out on the teaser odd instead of the combined odd
                    if (!wager.getTeaserOdd().equals("")) {
                        wager.setMoneyWin(String.format("%.2f", Float.parseFloat(parlays.get(i).getAmount()) * Float.parseFloat(SbUtil.formatOddsForBackground(context, wager.getTeaserOdd(), 2))));
                    }
                    wager.getAllBets().add(singleBet);
                }
                allMyBets.add(wager);
            }
        }
        SbUtil.addWagers(context, allMyBets);
    }

    /**
     * The result string is ignored. callUserAdd reads the advertising id from SbSettings itself.
     */
    @Override
    public void udidAsyncDelegate(String result) {
        callUserAdd();
    }
}
