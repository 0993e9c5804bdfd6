/*
 * Loads the app's startup data in two stages and reports the outcome to a DownloadDataResponse.
 * Construction starts a registration step through UserAdd, whose result arrives in
 * userAddDelegate. On "OK" the user links are URL-decoded and the main data is requested, first as
 * a .gz file and, after an I/O failure, as an .xml file. A successful body has its links decoded,
 * and convertData then builds SortedData on an AsyncTask pool thread, adds sponsor notifications
 * and an optional race book sport, and sorts the sports by name. Results go through
 * downloadDelegate: "OK" with the data, or an error status with null data, "" and 0.
 */
package com.mivovel.main;

import android.content.Context;
import android.os.AsyncTask;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.MainXmlService;
import com.mivovel.services.MainXml;
import com.mivovel.services.ParlayNotif;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.PrepareDataService;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the UserAdd listener. The fields carry state between the registration callback, the
 * network callbacks and the background conversion, and the constructor is the only entry point, so
 * each instance performs one load.
 */
public class DownloadData implements UserAddAsyncResponse {
    /**
     * Used to read the language for the request path and handed to UserAdd, PrepareDataService and
     * SbUtil.
     */
    private Context context;
    private DownloadDataResponse downloadDataResponse;
    private UserAdd userAdd;
    private MainXmlService mainXmlService;
    private UserAddServ userAddServ;
    /**
     * Parlay notifications from the registration step, passed to PrepareDataService when the data
     * is converted.
     */
    private ArrayList<ParlayNotif> parlayNotifs;
    /**
     * Replaced by each successful response body and decoded in place before conversion starts.
     */
    private MainXml mainXml;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work has finished.
     */
    private SortedData sortedData;
    /**
     * Login flag from the registration step, passed through unchanged in every downloadDelegate
     * call; it stays false until a successful userAddDelegate stores it.
     */
    private boolean showLoginScreen;

    /**
     * Api call main download data class service
     *
     * @param context              android application context
     * @param downloadDataResponse download data response interface
     */
    public DownloadData(Context context, DownloadDataResponse downloadDataResponse) {
        this.context = context;
        this.downloadDataResponse = downloadDataResponse;
        // Registration starts as soon as the object is built, so callers need no other method to
        // begin the load.
        callAdduser();
    }

    /**
     * Call adduser
     */
    private void callAdduser() {
        // The UserAdd instance is kept in a field, and this object is given to it as the listener
        // whose userAddDelegate receives the outcome.
        userAdd = new UserAdd(context, this);
    }

    /**
     * Call main data API (gz file), falling back to the xml file on network errors
     */
    private void callMainXml() {
        // mainXmlService always points to the service that made the most recent request, which is
        // either this one or the xml fallback service.
        mainXmlService = ApiUtil.getMainXmlService();
        // Upper-casing with Locale.ROOT keeps the file name independent of the device locale; for
        // example, language "en" requests "app_data/main_data_EN.gz".
        Call<MainXml> call = mainXmlService.getMainXml("app_data/main_data_" + SbSettings.getLanguage(context).toUpperCase(Locale.ROOT) + ".gz");
        call.enqueue(new Callback<MainXml>() {
            @Override
            public void onResponse(Call<MainXml> call, Response<MainXml> response) {
                // An HTTP error status is not retried with the xml file; only onFailure falls back
                // to it.
                if (response.isSuccessful()) {
                    mainXml = response.body();
                    // Links must be decoded before convertData, because addRaceBook compares the
                    // race book URL with "" and relies on a null URL having already been turned
                    // into "".
                    mainXml = decodeAllMainXmlLinks(mainXml);
                    convertData();
                } else {
                    // Error reports carry null data, an empty currency and login number 0,
                    // together with the stored login flag.
                    downloadDataResponse.downloadDelegate("Error", null, null, null, showLoginScreen, "", 0);
                }

            }

            @Override
            public void onFailure(Call<MainXml> call, Throwable t) {
                // Only I/O failures fall back to the uncompressed xml file. Any other throwable
                // reports "Error" to downloadDataResponse straight away.
                if (t instanceof IOException) {
                    callMainXmlDownloadXml();
                } else {
                    downloadDataResponse.downloadDelegate("Error", null, null, null, showLoginScreen, "", 0);
                }
            }
        });

    }

    /**
     * Decode All MainXml Links
     *
     * @param mainXml MainXml service data
     * @return custom MainXml data with decoded all important links
     */
    private MainXml decodeAllMainXmlLinks(MainXml mainXml) {
        // A null argument is returned unchanged. The header and its winning streak and march
        // madness sections must be present, while the all-sports and odds-worth-betting sections
        // are optional.
        if (mainXml != null) {
            String urlHugeParlay = "";
            // Each link uses the same pattern: a null value becomes "", the value is URL-decoded
            // as UTF-8 (for example "a%2Fb%3Fc" becomes "a/b?c" and "a+b" becomes "a b"), the raw
            // value is kept if the encoding is reported as unsupported, and the result is written
            // back into the same object.
            try {
                urlHugeParlay = URLDecoder.decode((mainXml.getHeader().getUrlHugeParlay() != null ? mainXml.getHeader().getUrlHugeParlay() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                urlHugeParlay = mainXml.getHeader().getUrlHugeParlay() != null ? mainXml.getHeader().getUrlHugeParlay() : "";
            }
            mainXml.getHeader().setUrlHugeParlay(urlHugeParlay);
            String urlFreeHotPicks = "";
            try {
                urlFreeHotPicks = URLDecoder.decode((mainXml.getHeader().getUrlFreeHotPicks() != null ? mainXml.getHeader().getUrlFreeHotPicks() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                urlFreeHotPicks = mainXml.getHeader().getUrlFreeHotPicks() != null ? mainXml.getHeader().getUrlFreeHotPicks() : "";
            }
            mainXml.getHeader().setUrlFreeHotPicks(urlFreeHotPicks);
            String raceBookUrl = "";
            try {
                raceBookUrl = URLDecoder.decode((mainXml.getHeader().getRaceBookUrl() != null ? mainXml.getHeader().getRaceBookUrl() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                raceBookUrl = mainXml.getHeader().getRaceBookUrl() != null ? mainXml.getHeader().getRaceBookUrl() : "";
            }
            mainXml.getHeader().setRaceBookUrl(raceBookUrl);
            String urlFaq = "";
            try {
                urlFaq = URLDecoder.decode((mainXml.getHeader().getUrlFaq() != null ? mainXml.getHeader().getUrlFaq() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                urlFaq = mainXml.getHeader().getUrlFaq() != null ? mainXml.getHeader().getUrlFaq() : "";
            }
            mainXml.getHeader().setUrlFaq(urlFaq);

            String urlTutorial = "";
            try {
                urlTutorial = URLDecoder.decode((mainXml.getHeader().getUrlTutorial() != null ? mainXml.getHeader().getUrlTutorial() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                urlTutorial = mainXml.getHeader().getUrlTutorial() != null ? mainXml.getHeader().getUrlTutorial() : "";
            }
            mainXml.getHeader().setUrlTutorial(urlTutorial);
            String appTermsLink = "";
            try {
                appTermsLink = URLDecoder.decode((mainXml.getHeader().getAppTermsLink() != null ? mainXml.getHeader().getAppTermsLink() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                appTermsLink = mainXml.getHeader().getAppTermsLink() != null ? mainXml.getHeader().getAppTermsLink() : "";
            }
            mainXml.getHeader().setAppTermsLink(appTermsLink);
            String appPrivacyLink = "";
            try {
                appPrivacyLink = URLDecoder.decode((mainXml.getHeader().getAppPrivacyLink() != null ? mainXml.getHeader().getAppPrivacyLink() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                appPrivacyLink = mainXml.getHeader().getAppPrivacyLink() != null ? mainXml.getHeader().getAppPrivacyLink() : "";
            }
            mainXml.getHeader().setAppPrivacyLink(appPrivacyLink);

            // The streak contest URL and the march URL live in nested header sections but follow
            // the same decode pattern as the links above.
            String streakContestUrl = "";
            try {
                streakContestUrl = URLDecoder.decode((mainXml.getHeader().getWinningStreak().getStreakContestUrl() != null ? mainXml.getHeader().getWinningStreak().getStreakContestUrl() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                streakContestUrl = mainXml.getHeader().getWinningStreak().getStreakContestUrl() != null ? mainXml.getHeader().getWinningStreak().getStreakContestUrl() : "";
            }
            mainXml.getHeader().getWinningStreak().setStreakContestUrl(streakContestUrl);
            String marchUrl = "";
            try {
                marchUrl = URLDecoder.decode((mainXml.getHeader().getMarchMadness().getMarchUrl() != null ? mainXml.getHeader().getMarchMadness().getMarchUrl() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                marchUrl = mainXml.getHeader().getMarchMadness().getMarchUrl() != null ? mainXml.getHeader().getMarchMadness().getMarchUrl() : "";
            }
            mainXml.getHeader().getMarchMadness().setMarchUrl(marchUrl);
            // The URL of each sport entry is decoded in place, by index.
            if (mainXml.getAllSports() != null) {
                for (int i = 0; i < mainXml.getAllSports().getSportInfos().size(); i++) {
                    String sportUrl = "";
                    try {
                        sportUrl = URLDecoder.decode((mainXml.getAllSports().getSportInfos().get(i).getSportUrl() != null ? mainXml.getAllSports().getSportInfos().get(i).getSportUrl() : ""), "UTF-8");
                    } catch (UnsupportedEncodingException e2) {
                        sportUrl = mainXml.getAllSports().getSportInfos().get(i).getSportUrl() != null ? mainXml.getAllSports().getSportInfos().get(i).getSportUrl() : "";
                    }
                    mainXml.getAllSports().getSportInfos().get(i).setSportUrl(sportUrl);
                }
            }
            // For each league sponsor entry both the URL and the banner are decoded, and
            // oddWorthLink is reused as a scratch value for the two.
            if (mainXml.getOddsWorthBetting() != null) {
                for (int i = 0; i < mainXml.getOddsWorthBetting().getLeagueSponsorInfos().size(); i++) {
                    String oddWorthLink = "";
                    try {
                        oddWorthLink = URLDecoder.decode((mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothUrl() != null ? mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothUrl() : ""), "UTF-8");
                    } catch (UnsupportedEncodingException e2) {
                        oddWorthLink = mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothUrl() != null ? mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothUrl() : "";
                    }
                    mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).setOddWothUrl(oddWorthLink);
                    oddWorthLink = "";
                    try {
                        oddWorthLink = URLDecoder.decode((mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothBanner() != null ? mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothBanner() : ""), "UTF-8");
                    } catch (UnsupportedEncodingException e2) {
                        oddWorthLink = mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothBanner() != null ? mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getOddWothBanner() : "";
                    }
                    mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).setOddWothBanner(oddWorthLink);
                }
            }
        }


        // Returns the same object that was passed in, which now holds the decoded links.
        return mainXml;
    }

    /**
     * Call mainxml download xml file
     */
    private void callMainXmlDownloadXml() {
        // The fallback uses a separate service from ApiUtil and the same path ending in .xml, for
        // example "app_data/main_data_EN.xml".
        mainXmlService = ApiUtil.getMainXmlDownloadXmlService();
        Call<MainXml> call = mainXmlService.getMainXml("app_data/main_data_" + SbSettings.getLanguage(context).toUpperCase(Locale.ROOT) + ".xml");
        call.enqueue(new Callback<MainXml>() {
            @Override
            public void onResponse(Call<MainXml> call, Response<MainXml> response) {
                // A successful body goes through the same steps as the .gz response: decode the
                // links, then convert.
                if (response.isSuccessful()) {
                    mainXml = response.body();
                    mainXml = decodeAllMainXmlLinks(mainXml);
                    convertData();
                } else {
                    downloadDataResponse.downloadDelegate("Error", null, null, null, showLoginScreen, "", 0);
                }

            }

            @Override
            public void onFailure(Call<MainXml> call, Throwable t) {
                t.printStackTrace();
                downloadDataResponse.downloadDelegate("Error", null, null, null, showLoginScreen, "", 0);
            }
        });
    }

    /**
     * Convert data ui understand data structure
     */
    private void convertData() {
        long startTime = System.currentTimeMillis();
        // The conversion runs in an AsyncTask. Using executeOnExecutor with THREAD_POOL_EXECUTOR
        // lets it run alongside other AsyncTasks instead of waiting in the default serial queue.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // The order matters: sortedData has to exist before the sponsor notifications are
                // copied into its home list and before addRaceBook extends and sorts its sport
                // books.
                PrepareDataService dataService = new PrepareDataService(context, mainXml, parlayNotifs);
                sortedData = dataService.convertData();
                prepareWelcomeAndHomeSponsorNotification();
                addRaceBook();
                try {
                    // Failures while preparing user bets are swallowed, so they cannot stop the
                    // result from being delivered.
                    SbUtil.prepareUserBets(context, mainXml);
                } catch (Exception ex) {
                }
                // The returned string is unused; the results travel through the sortedData and
                // mainXml fields.
                return null;
            }

            @Override
            protected void onPostExecute(String err) {
                super.onPostExecute(err);

                // Success depends only on having at least one sport book, and an added race book
                // entry counts. An empty list reports "Error". The currency and login number come
                // from the stored user info.
                if (sortedData.getSportBooks().size() > 0) {
                    downloadDataResponse.downloadDelegate("OK", sortedData, mainXml, userAddServ, showLoginScreen, userAddServ.getUserInfo().getCountryCurrency(), userAddServ.getUserInfo().getLoginNumber());
                } else
                    downloadDataResponse.downloadDelegate("Error", null, null, null, showLoginScreen, "", 0);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Copies the welcome and home sponsor notifications from the registration data into the home
     * list data. Only non-null values are copied, so a missing notification leaves whatever
     * PrepareDataService set, and nothing happens when sortedData or its home list data is null.
     */
    private void prepareWelcomeAndHomeSponsorNotification() {
        if (sortedData != null && sortedData.getHomeListData() != null) {
            if (userAddServ.getWelcomeSponsorNotification() != null)
                sortedData.getHomeListData().setWelcomeSponsorNotification(userAddServ.getWelcomeSponsorNotification());
            if (userAddServ.getHomeNotificationSponsor() != null)
                sortedData.getHomeListData().setHomeNotificationSponsor(userAddServ.getHomeNotificationSponsor());
        }
    }

    /**
     * If the user has racebook enabled and a racebook url exists, add a horse racing sport,
     * then sort the sports by name
     */
    private void addRaceBook() {
        try {
            // All three conditions must hold: registration data is present, the race book flag
            // equals "1" (any other value, such as "0", skips it), and the race book URL is
            // non-empty.
            if (userAddServ != null && userAddServ.getUserInfo().getRaceBookSportsBook().equals("1") && !mainXml.getHeader().getRaceBookUrl().equals("")) {
                Sport sport = new Sport();
                sport.setRaceBookEnabled(true);
                // The display name is taken from the "horse_racing" entry of the app terms, so the
                // race book sorts among the other sports by that translated name.
                sport.setSportName(mainXml.getLanguageData().getAllTerms().getAppTerms().get("horse_racing"));
                String raceBookLink = mainXml.getHeader().getRaceBookUrl() != null ? mainXml.getHeader().getRaceBookUrl() : "";
                sport.setRaceBookLink(raceBookLink);
                sortedData.getSportBooks().add(sport);
            }
            // Sorting runs whether or not a race book entry was added, so the sport books always
            // reach the UI ordered by name unless an exception interrupts it.
            Collections.sort(sortedData.getSportBooks(), new Comparator<Sport>() {
                @Override
                public int compare(Sport o1, Sport o2) {
                    // String.compareTo compares character codes, so case matters: "Tennis" sorts
                    // before "basketball" because uppercase letters come before lowercase ones.
                    return o1.getSportName().compareTo(o2.getSportName());
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Adduser code
     *
     * @param status      API response status
     * @param parlayNotif Parlay notification
     * @param userAddServ User account details
     */
    @Override
    public void userAddDelegate(String status, ArrayList<ParlayNotif> parlayNotif, UserAddServ userAddServ, boolean showLoginScreen) {
        // Only the exact status "OK" continues the load; any other status is passed on to
        // downloadDelegate unchanged.
        if (status.equals("OK")) {
            UserAddServ modifiedUserAddServ = decodeUserAddServLinks(userAddServ);
            // The main data request is sent here, and its response is handled asynchronously
            // through the Retrofit callbacks.
            callMainXml();
            // The parlay notifications, decoded user data and login flag stored here are read
            // later by the response callbacks and by convertData.
            parlayNotifs = parlayNotif;
            this.userAddServ = modifiedUserAddServ;
            this.showLoginScreen = showLoginScreen;
        } else {
            // The argument showLoginScreen is used here rather than the field, because the field
            // is only set on success.
            downloadDataResponse.downloadDelegate(status, null, null, null, showLoginScreen, "", 0);
        }
    }

    /**
     * Decode market, streaming and sponsor links
     *
     * @param userAddServ User account details
     * @return Return decoded important links
     */
    private UserAddServ decodeUserAddServLinks(UserAddServ userAddServ) {
        // Decodes the user header links in place with the same pattern as decodeAllMainXmlLinks
        // (null becomes "", the value is URL-decoded as UTF-8, the raw value is kept on an
        // unsupported encoding) and returns the same object; null input is returned unchanged. The
        // header, sponsor web view and sponsor integration must be present, while sponsor info is
        // optional.
        if (userAddServ != null) {
            String marketLink = "";
            try {
                marketLink = URLDecoder.decode((userAddServ.getUserAddHeader().getMarketLink() != null ? userAddServ.getUserAddHeader().getMarketLink() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                marketLink = userAddServ.getUserAddHeader().getMarketLink() != null ? userAddServ.getUserAddHeader().getMarketLink() : "";
            }
            userAddServ.getUserAddHeader().setMarketLink(marketLink);
            String streamingLink = "";
            try {
                streamingLink = URLDecoder.decode((userAddServ.getUserAddHeader().getUrlStraming() != null ? userAddServ.getUserAddHeader().getUrlStraming() : ""), "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                streamingLink = userAddServ.getUserAddHeader().getUrlStraming() != null ? userAddServ.getUserAddHeader().getUrlStraming() : "";
            }
            userAddServ.getUserAddHeader().setUrlStraming(streamingLink);

            // For each web view button, both the icon URL and the button URL of every footer
            // button are decoded, and streamingLink is reused as the scratch value for them.
            if (userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().size() > 0) {
                for (int i = 0; i < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().size(); i++) {
                    if (userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().size() > 0) {
                        for (int j = 0; j < userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().size(); j++) {
                            streamingLink = "";
                            try {
                                streamingLink = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrl() != null ? userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrl() : ""), "UTF-8");
                            } catch (UnsupportedEncodingException e2) {
                                streamingLink = userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrl() != null ? userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getIconUrl() : "";
                            }
                            userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).setIconUrl(streamingLink);
                            streamingLink = "";
                            try {
                                streamingLink = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getButtonUrl() != null ? userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getButtonUrl() : ""), "UTF-8");
                            } catch (UnsupportedEncodingException e2) {
                                streamingLink = userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getButtonUrl() != null ? userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).getButtonUrl() : "";
                            }
                            userAddServ.getUserAddHeader().getSponsorWebView().getWebViewButtons().get(i).getFooterButtons().get(j).setButtonUrl(streamingLink);
                        }
                    }
                }
            }
            // When sponsor info is present, its small and large banner links, icon, URL and
            // welcome screen URL are decoded; sponsorUrl is reused for the last two.
            if (userAddServ.getUserAddHeader().getSponsorInfo() != null) {
                String sponsorSmallLink = "";
                try {
                    sponsorSmallLink = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallLink() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallLink() : ""), "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    sponsorSmallLink = userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallLink() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallLink() : "";
                }
                userAddServ.getUserAddHeader().getSponsorInfo().setSponsorBannerSmallLink(sponsorSmallLink);
                String sponsorLargeLink = "";
                try {
                    sponsorLargeLink = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerLargeLink() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerLargeLink() : ""), "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    sponsorLargeLink = userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerLargeLink() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerLargeLink() : "";
                }
                userAddServ.getUserAddHeader().getSponsorInfo().setSponsorBannerLargeLink(sponsorLargeLink);

                String sponsorIcon = "";
                try {
                    sponsorIcon = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorInfo().getSponsorIcon() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorIcon() : ""), "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    sponsorIcon = userAddServ.getUserAddHeader().getSponsorInfo().getSponsorIcon() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorIcon() : "";
                }
                userAddServ.getUserAddHeader().getSponsorInfo().setSponsorIcon(sponsorIcon);
                String sponsorUrl = "";
                try {
                    sponsorUrl = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl() : ""), "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    sponsorUrl = userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl() : "";
                }
                userAddServ.getUserAddHeader().getSponsorInfo().setSponsorUrl(sponsorUrl);
                sponsorUrl = "";
                try {
                    sponsorUrl = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorInfo().getWelcomeScreenUrl() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getWelcomeScreenUrl() : ""), "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    sponsorUrl = userAddServ.getUserAddHeader().getSponsorInfo().getWelcomeScreenUrl() != null ? userAddServ.getUserAddHeader().getSponsorInfo().getWelcomeScreenUrl() : "";
                }
                userAddServ.getUserAddHeader().getSponsorInfo().setWelcomeScreenUrl(sponsorUrl);
            }
            // Each sponsor integration has its icon and URL decoded, and sponsorIcon is reused as
            // the scratch value for both.
            if (userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().size() > 0) {
                for (int i = 0; i < userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().size(); i++) {
                    String sponsorIcon = "";
                    try {
                        sponsorIcon = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorIcon() != null ? userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorIcon() : ""), "UTF-8");
                    } catch (UnsupportedEncodingException e2) {
                        sponsorIcon = userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorIcon() != null ? userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorIcon() : "";
                    }
                    userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).setSponsorIcon(sponsorIcon);
                    sponsorIcon = "";
                    try {
                        sponsorIcon = URLDecoder.decode((userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorUrl() != null ? userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorUrl() : ""), "UTF-8");
                    } catch (UnsupportedEncodingException e2) {
                        sponsorIcon = userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorUrl() != null ? userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).getSponsorUrl() : "";
                    }
                    userAddServ.getUserAddHeader().getSponsorIntegration().getIntegrations().get(i).setSponsorUrl(sponsorIcon);
                }
            }
        }
        // Returns the same instance that was passed in, which now holds the decoded links.
        return userAddServ;
    }
}
