/*
 * Static factory that turns each Retrofit service interface into a callable proxy by handing it to
 * one of RetrofitClient's Retrofit instances. Most getters go through getXmlClient, which builds a
 * fresh OkHttpClient and Retrofit on every call, so each getter call yields a proxy over a new
 * HTTP client. The main and overall-stats getters instead use the gzip XML client, which is built
 * once and then reused. getIntegrationService is the only getter with a parameter: a timeout
 * passed to a client whose base URL each request overrides. Callers receive proxies only and must
 * execute or enqueue the returned Call themselves.
 */
package com.mivovel.retrofit.api;

import com.mivovel.retrofit.services.AdvertAppsFlyerService;
import com.mivovel.retrofit.services.ConnectDisconectUserService;
import com.mivovel.retrofit.services.DownloadLiveDataService;
import com.mivovel.retrofit.services.EsportsGamesService;
import com.mivovel.retrofit.services.HistoryStreakService;
import com.mivovel.retrofit.services.IntegrationService;
import com.mivovel.retrofit.services.MainXmlService;
import com.mivovel.retrofit.services.MessageNotifService;
import com.mivovel.retrofit.services.OddsService;
import com.mivovel.retrofit.services.PingUserService;
import com.mivovel.retrofit.services.SendTokenService;
import com.mivovel.retrofit.services.SettingsChangeService;
import com.mivovel.retrofit.services.StatsOverallService;
import com.mivovel.retrofit.services.StreakBetService;
import com.mivovel.retrofit.services.UserAccountService;
import com.mivovel.retrofit.services.UserAddService;
import com.mivovel.retrofit.services.UserBetService;
import com.mivovel.retrofit.services.UserHistoryBetsListService;
import com.mivovel.retrofit.services.UserHistoryEventService;
import com.mivovel.retrofit.services.UserLoginService;
import com.mivovel.retrofit.services.UserStatsService;
import com.mivovel.retrofit.services.WidgetService;
import com.mivovel.retrofit.services.WinningsAndWeeklyStatsService;

public class ApiUtil {

    /**
     * Private constructor keeps the class static-only, since every getter is static and no
     * instance state exists.
     */
    private ApiUtil() {

    }

    public static UserAddService getUserAddService() {
        // Each call rebuilds the XML client, so the returned proxy never shares an OkHttpClient
        // with proxies from earlier calls.
        return RetrofitClient.getXmlClient().create(UserAddService.class);
    }

    public static UserAccountService getuserAccountService() {
        return RetrofitClient.getXmlClient().create(UserAccountService.class);
    }

    public static UserLoginService getUserLoginService() {
        return RetrofitClient.getXmlClient().create(UserLoginService.class);
    }

    public static MainXmlService getMainXmlService() {
        // Uses the gzip XML client, whose responses are always relabelled as gzip-encoded XML;
        // that client is built on the first call and reused afterwards.
        return RetrofitClient.getGzipXmlClient().create(MainXmlService.class);
    }

    public static MainXmlService getMainXmlDownloadXmlService() {
        // Same MainXmlService interface as getMainXmlService, but over the plain XML client, so
        // responses keep the server's Content-Encoding and only Content-Type is overwritten.
        return RetrofitClient.getXmlClient().create(MainXmlService.class);
    }

    public static UserBetService getUserBetService() {
        return RetrofitClient.getXmlClient().create(UserBetService.class);
    }

    public static StreakBetService getStreakBetService() {
        return RetrofitClient.getXmlClient().create(StreakBetService.class);
    }

    public static UserHistoryBetsListService getUserHistoryBetsService() {
        return RetrofitClient.getXmlClient().create(UserHistoryBetsListService.class);
    }

    public static ConnectDisconectUserService getConnectDisconectUserService() {
        return RetrofitClient.getXmlClient().create(ConnectDisconectUserService.class);
    }

    public static PingUserService getPingUserService() {
        return RetrofitClient.getXmlClient().create(PingUserService.class);
    }

    public static UserHistoryEventService getUserHistoryEventService() {
        return RetrofitClient.getXmlClient().create(UserHistoryEventService.class);
    }

    public static DownloadLiveDataService getLiveData() {
        return RetrofitClient.getXmlClient().create(DownloadLiveDataService.class);
    }

    public static OddsService getOddsService() {
        return RetrofitClient.getXmlClient().create(OddsService.class);
    }

    public static MessageNotifService getMessageNotifService() {
        return RetrofitClient.getXmlClient().create(MessageNotifService.class);
    }

    public static SendTokenService getSendTokenService() {
        return RetrofitClient.getXmlClient().create(SendTokenService.class);
    }

    public static HistoryStreakService getHistoryStreakService() {
        return RetrofitClient.getXmlClient().create(HistoryStreakService.class);
    }

    public static StatsOverallService getStatsOVerallService() {
        // Like getMainXmlService, this goes through the cached gzip XML client rather than the
        // plain one that is rebuilt per call.
        return RetrofitClient.getGzipXmlClient().create(StatsOverallService.class);
    }

    public static WinningsAndWeeklyStatsService getWinnigsAndWeeklyStatsService() {
        return RetrofitClient.getXmlClient().create(WinningsAndWeeklyStatsService.class);
    }

    public static IntegrationService getIntegrationService(int timeOutInSeconds) {
        // Builds a new client on each call with both the connect and read timeouts set to the
        // argument, so 30 gives 30 seconds for each. It also replaces RetrofitClient.xmlClient,
        // which later getXmlClient calls overwrite again.
        return RetrofitClient.getXmlNoUrlClient(timeOutInSeconds).create(IntegrationService.class);
    }

    public static SettingsChangeService getSettingsService() {
        return RetrofitClient.getXmlClient().create(SettingsChangeService.class);
    }

    public static UserStatsService getUserStatsService() {
        return RetrofitClient.getXmlClient().create(UserStatsService.class);
    }

    public static WidgetService getWidgetService() {
        return RetrofitClient.getXmlClient().create(WidgetService.class);
    }

    public static AdvertAppsFlyerService getAdvertAppsFlyerService() {
        return RetrofitClient.getXmlClient().create(AdvertAppsFlyerService.class);
    }

    public static EsportsGamesService getEsportGamesService() {
        return RetrofitClient.getXmlClient().create(EsportsGamesService.class);
    }


}
