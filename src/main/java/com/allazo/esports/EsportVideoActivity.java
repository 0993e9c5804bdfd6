/*
 * Shows a full-screen landscape screen for one esports game: an embedded web view plays the game's
 * stream, a single-column list shows the user's wagers on that game, and a banner leads to a
 * sponsor or closes the screen. Setup runs in onConfigurationChanged, which reads the game, the
 * app terms and the header settings from the application-wide store, then loads the stream, builds
 * the list and the banner, and starts a status poll every 20 seconds. Two timers bound the
 * screen's life: one closes it two minutes after the stream length has elapsed from the game
 * start, and the other polls until onStop cancels both and finishes. A banner tap may call a
 * sponsor service, whose reply chooses between an in-app web dialog, the external browser, the
 * guest screen or an error notification.
 */
package com.allazo.esports;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.adapters.wagertabsadapter.StraightRow;
import com.allazo.adapters.wagertabsadapter.WagerRow;
import com.allazo.dialogs.CustomProgressDialog;
import com.allazo.dialogs.WebViewSponsorDialog;
import com.allazo.esports.adapters.esportsvideoadapter.EsportsVideoAdapter;
import com.allazo.esports.adapters.esportsvideoadapter.HeaderItem;
import com.allazo.fonts.LatoBoldTextView;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.facebook.login.LoginManager;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EsportVideoActivity extends FragmentActivity {
    /**
     * Localized texts keyed by term name, taken from the stored SortedData; it stays null when no
     * data is stored, and each lookup then falls back to an empty string instead of the English
     * default.
     */
    private LinkedHashMap<String, String> appTerms;
    private RelativeLayout rlNotification;
    private RecyclerView recyclerView;
    private EsportsVideoAdapter wagerAdapter;
    private LatoBoldTextView noBets;
    private Bundle bundle;
    /**
     * Filled from the "gameId" intent extra and used only to look up this game's wagers; the Game
     * object itself comes from the application-wide store.
     */
    private String gameId = "";
    private Timer timerEsports;
    private TimerTask timerTask;
    /**
     * Closes the screen when the stream window ends; it is replaced on each setup and cancelled in
     * onStop.
     */
    private Timer streamingTimer;
    /**
     * Guards callEsportsUpdate, so that repeated setups in onConfigurationChanged start only one
     * polling timer until cancelTimerEsports clears the flag.
     */
    private boolean esportsAlreadyCalled = false;
    private Game game;
    private SortedData sortedData;
    WebView webView;
    private ImageView bannerCommerical;
    private MainXml mainXml;
    private CustomProgressDialog customProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // No layout is set here. The layout and all setup happen in onConfigurationChanged, which
        // is run directly when the device is already in landscape and no change will be delivered.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // When the device is not yet in landscape, setup waits for the configuration change that
        // the forced orientation should deliver.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onConfigurationChanged(getResources().getConfiguration());
        }

    }

    private void prepareRecylerView() {
        //set adapter
        wagerAdapter = new EsportsVideoAdapter(getApplicationContext(), appTerms, this);
        // A span count of 1 makes the grid a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The background colour follows the dark-mode setting each time the list is rebuilt.
        if (SbSettings.getDarkModeOn(getApplicationContext())) {
            recyclerView.setBackgroundResource(R.color.black_sports);
        } else {
            recyclerView.setBackgroundResource(R.color.colorPrimary);
        }
        // A new adapter is created on every setup, so a configuration change rebuilds the list
        // from scratch instead of appending to the old rows.
        recyclerView.setAdapter(wagerAdapter);
    }

    //all the wagers that you have done will display here
    private void prepareUserBets() {
        ArrayList<Wager> wagers = SbUtil.getWagersByGameID(getApplicationContext(), gameId);
        // When the lookup returns null, no header or rows are added and the visibility of the
        // no-wagers text is left as the layout sets it.
        if (wagers != null) {
            //hide the no-wagers text by default
            noBets.setVisibility(View.GONE);
            //if there is wager, display wager text
            boolean pendingWagers = false;
            if (wagers.size() > 0) {
                pendingWagers = true;
            }
            //add header
            wagerAdapter.addItem(new HeaderItem(game, pendingWagers));

            if (wagers.size() > 0) {
                //reverse user wagers list
                Collections.reverse(wagers);
                for (int i = 0; i < wagers.size(); i++) {
                    // A wager holding more than one bet, such as a two-leg parlay, gets a
                    // WagerRow; a wager with a single bet gets a StraightRow.
                    if (wagers.get(i).getAllBets().size() > 1) {
                        wagerAdapter.addItem(new WagerRow(wagers.get(i)));
                    } else {
                        wagerAdapter.addItem(new StraightRow(wagers.get(i)));
                    }
                }
            } else {
                noBets.setVisibility(View.VISIBLE);
                String notPendingWagers = "";
                if (appTerms != null) {
                    notPendingWagers = (appTerms.get("no_pending_wagers") != null) ? appTerms.get("no_pending_wagers") : "No pending wagers";
                }
                noBets.setText(notPendingWagers);
            }

        }
    }

    private void callLoadingVideo() {
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript and multiple-window support let the streaming page run its own player;
        // overview mode with a wide viewport scales the page to the view's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // The game must already be loaded from the store, because both the stream URL here and the
        // stream length in the timer come from it.
        webView.loadUrl((game.getStreamingUrl()));
        prepareStreamingTimer();
    }

    private void prepareStreamingTimer() {
        // Any earlier timer is cancelled first, so a repeated setup never leaves two close timers
        // running.
        if (streamingTimer != null) {
            streamingTimer.cancel();
            streamingTimer = null;
        }

        Date current_date = Calendar.getInstance().getTime();
        //time conversions
        int additionalTime = Integer.parseInt(game.getStreamingLength()) + 120; //2 mins
        int timeInMS = additionalTime * 1000;
        // Expiration Date
        Date game_start_date = SbUtil.convertDateLocalTime(game.getStartDate());
        Date game_end_date = new Date();
        // The end time is the converted local start time plus that span, so a game starting at
        // 10:00 with a 3600-second stream ends at 11:02.
        game_end_date.setTime(game_start_date.getTime() + timeInMS);//time is ms

        if (current_date.getTime() < game_end_date.getTime()) {
            if (current_date.getTime() < game_end_date.getTime()) {
                // The delay is the time left until the end; at 10:30 in the example above it is 32
                // minutes, or 1,920,000 ms, after which the timer thread calls finish.
                long diff = Math.abs(current_date.getTime() - game_end_date.getTime());
                streamingTimer = new Timer();
                streamingTimer.schedule(new TimerTask() {
                    public void run() {
                        finish();
                    }
                }, diff);
            }
        } else {
            //event expired, close the activity in 5 seconds
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    finish();

                }
            }, 5000L);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stats are reported under the registered user id, or under the getUserD value when the
        // registered id is "0".
        if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserD(getApplicationContext()), "21");
        } else {
            SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserR(getApplicationContext()), "21");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimerEsports();
        if (streamingTimer != null) {
            streamingTimer.cancel();
            streamingTimer = null;
        }
        // Leaving the screen in any way, including opening the browser or another activity, resets
        // the orientation to portrait and finishes this screen, so it is never resumed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change inflates the layout again, so every view reference below is
        // looked up anew and all setup steps rerun.
        setContentView(R.layout.activity_esport_video);
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);
        recyclerView = (RecyclerView) findViewById(R.id.user_bets_recycler_view);
        noBets = (LatoBoldTextView) findViewById(R.id.no_bets);

        bundle = getIntent().getExtras();
        gameId = bundle.getString("gameId");
        // The order below matters: the game, the terms and the header must be read before loading
        // the stream and building the adapter, the adapter must exist before wagers are added, and
        // mainXml must be set before the banner logic reads it.
        game = (Game) MyApplication.getInstance().get(Constants.game_esports);

        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");

        callLoadingVideo();

        prepareRecylerView();
        prepareUserBets();
        prepareBannerClickListener();
        callEsportsUpdate();

    }

    private void prepareBannerClickListener() {
        bannerCommerical = (ImageView) findViewById(R.id.banner_picture);
        UserAddServ userAdd = (UserAddServ) MyApplication.getInstance().get("userAddServ");

        if (mainXml != null) {
            // With the streaming banner switched on, the sponsor banner is loaded; when no sponsor
            // data is stored, no image is loaded at all.
            if (mainXml.getHeader().getStreamingBannerOnOff().equals("1")) {
                if (userAdd != null) {
                    try {

                        // The timestamp is appended to the URL and also used as the cache
                        // signature, so a new timestamp makes Glide fetch a fresh image rather
                        // than serve the cached one.
                        Glide.with(getApplicationContext())
                                .load(userAdd.getUserAddHeader().getSponsorInfo().getSponsorBannerStream() + "?=" + userAdd.getUserAddHeader().getSponsorInfo().getSponsorBannerStreamTs())
                                .signature(new ObjectKey(userAdd.getUserAddHeader().getSponsorInfo().getSponsorBannerStreamTs()))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(bannerCommerical);

                    } catch (Exception exc) {
                        // Any exception while building the sponsor request, such as missing
                        // sponsor info, falls back to the game's own esports banner.
                        Glide.with(getApplicationContext())
                                .load(game.getEsportBannerURL() + "?=" + game.getEsportBannerTS())
                                .signature(new ObjectKey(game.getEsportBannerTS()))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(bannerCommerical);
                    }
                }

            } else {
                Glide.with(getApplicationContext())
                        .load(game.getEsportBannerURL() + "?=" + game.getEsportBannerTS())
                        .signature(new ObjectKey(game.getEsportBannerTS()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(bannerCommerical);
            }
        } else {
            Glide.with(getApplicationContext())
                    .load(game.getEsportBannerURL() + "?=" + game.getEsportBannerTS())
                    .signature(new ObjectKey(game.getEsportBannerTS()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(bannerCommerical);
        }

        bannerCommerical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap follows the same switch as the image: sponsor handling when the
                // streaming banner is on, otherwise the click is recorded in the application-wide
                // store and the screen closes.
                if (mainXml != null) {
                    if (mainXml.getHeader().getStreamingBannerOnOff().equals("1")) {
                        openSponsor();
                    } else {
                        MyApplication.getInstance().set("openedBannerEsports", true);
                        finish();
                    }
                } else {
                    MyApplication.getInstance().set("openedBannerEsports", true);
                    finish();
                }
            }
        });
    }

    private void openSponsor() {
        final UserAddServ userAdd = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        // Without stored sponsor data, a tap does nothing.
        if (userAdd != null) {
            if (SbUtil.isRealMoneyEnabled(getApplicationContext(), userAdd)) {
                // A registered user goes through the sponsor integration, and the tap is reported
                // with event code "301".
                if (!SbSettings.getUserR(getApplicationContext()).equals("0")) {
                    delegateMainIntegration(userAdd);
                    if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
                        SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserD(getApplicationContext()), "301");
                    } else {
                        SbUtil.collectUserStats(getApplicationContext(), "1", SbSettings.getUserR(getApplicationContext()), "301");
                    }
                } else {
                    //first check integration type
                    if (userAdd.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
                        //redirect to guest screen
                        Intent intGuest = new Intent(getApplicationContext(), GuestActivity.class);
                        intGuest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The screen is finished before the guest screen starts, and CLEAR_TOP
                        // removes activities above an existing guest screen.
                        finish();
                        startActivity(intGuest);
                    } else {
                        checkWebViewActive(userAdd.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAdd);
                    }
                }
            } else {
                //flag the banner click and close activity
                MyApplication.getInstance().set("openedBannerEsports", true);
                finish();
            }
        }
    }

    private void checkWebViewActive(String urlLink, UserAddServ userAdd) {
        String decoded = "";
        try {
            // UTF-8 is always supported, so the decoded URL is normally set; if decoding fails it
            // stays empty.
            decoded = URLDecoder.decode(urlLink, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A setting of "1" opens the link inside an in-app web dialog, "0" opens it in the
        // external browser, and any other value does nothing.
        if (userAdd.getUserAddHeader().getSponsorWebViewDroid().equals("1")) {
            WebViewSponsorDialog webViewDialog = new WebViewSponsorDialog();
            Bundle data = new Bundle();
            data.putParcelable("userObject", userAdd);
            data.putString("main_link", decoded);
            webViewDialog.setArguments(data);
            webViewDialog.show(getSupportFragmentManager(), "real_money_web");
        } else if (userAdd.getUserAddHeader().getSponsorWebViewDroid().equals("0")) {
            try {
                //Going out of the App
                MyApplication.getInstance().set("openedBrowser", true);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(decoded)));
            } catch (Exception exc) {
                // A failure to start the browser, for example when no app can handle the URL, is
                // only logged.
                exc.printStackTrace();
            }
        }
    }

    private void delegateMainIntegration(final UserAddServ userAdd) {
        // The progress dialog is built once and reused on later taps, and it keeps the text it was
        // created with.
        if (customProgressDialog == null) {
            String progressText = "";
            if (appTerms != null) {
                progressText = (appTerms.get("security_check") != null) ? appTerms.get("security_check") : "Running security check...";
            }
            customProgressDialog = new CustomProgressDialog(this, progressText);
            customProgressDialog.show();
        } else {
            customProgressDialog.show();
        }

        LinkedHashMap<String, String> object = new LinkedHashMap<>();
        object.put("key", "YOUR_API_KEY");
        object.put("lang", SbSettings.getLanguage(getApplicationContext()));
        // The request is sent with the registered user id, or with the getUserD value when the
        // registered id is "0".
        object.put("user_id", !SbSettings.getUserR(getApplicationContext()).equals("0") ? SbSettings.getUserR(getApplicationContext()) : SbSettings.getUserD(getApplicationContext()));

        //check time out XML for settings or fallback to default
        int mainTimeout = 15;
        MainXml xml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (xml != null) {
            if (!xml.getHeader().getExternalLinkTimeout().equals("")) {
                try {
                    mainTimeout = Integer.parseInt(xml.getHeader().getExternalLinkTimeout());
                } catch (Exception exc) {
                    //keep the default timeout
                }
            }
        }


        // Integration type "1" calls the sponsor URL as a service and acts on its reply; any other
        // type skips the call and opens the sponsor URL directly.
        if (userAdd.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Sponsor API", null);
            //it is API integration
            ApiUtil.getIntegrationService(mainTimeout).getResponse(userAdd.getUserAddHeader().getSponsorInfo().getSponsorUrl(), object).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    // An unsuccessful HTTP status only dismisses the dialog, and nothing else
                    // happens.
                    if (response.isSuccessful()) {
                        try {
                            // The body can be read only once; an error while reading it is logged
                            // and no action follows.
                            String jsonResponse = response.body().string();
                            handleResponse(jsonResponse, userAdd);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure or timeout the dialog is dismissed and the tap has no
                    // other effect.
                    t.printStackTrace();
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }
            });
        } else {
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Sponsor Classic", null);
            //its classic integration
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            // The dialog is dismissed right away, since no network call is made on this path.
            checkWebViewActive(userAdd.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAdd);
        }
    }

    private void handleResponse(String response, final UserAddServ userAdd) {
        //[0] type [1] link
        String type = "";
        String link = "";
        String decoded = "";
        //split the response
        String[] array = SbUtil.explode(response);
        // When the reply cannot be split, the whole reply counts as the type and the link stays
        // empty.
        if (array == null) {
            type = response;
            link = "";
        } else {
            type = array[0];
            link = array[1];
        }
        try {
            // Only the dialog path below uses this decoded link; checkWebViewActive gets the raw
            // link and decodes it itself.
            decoded = URLDecoder.decode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //if type is OK means toggle the web page
        if (type.equals("OK")) {

            //check deposit only
            if (userAdd.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                WebViewSponsorDialog webViewDialog = new WebViewSponsorDialog();
                Bundle data = new Bundle();
                data.putParcelable("userObject", userAdd);
                data.putString("main_link", decoded);
                webViewDialog.setArguments(data);
                webViewDialog.show(getSupportFragmentManager(), "real_money_web");
            } else {
                checkWebViewActive(link, userAdd);
            }
        } else {
            //check if it logged off? then log at GuestActivity
            if (SbSettings.getUserR(getApplicationContext()).equals("0")) {
                //clear data
                SbSettings.setUserR(getApplicationContext(), "0");
                SbSettings.setUserName(getApplicationContext(), "-");
                SbSettings.setUserNameMarchMadness(getApplicationContext(), "-");
                SbSettings.setFacebookProfilePicture(getApplicationContext(), "");
                LoginManager.getInstance().logOut();
                SbUtil.clearBetSlip(getApplicationContext());

                Intent intGuest = new Intent(getApplicationContext(), GuestActivity.class);
                intGuest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intGuest);
            } else {
                //show the error as a notification
                if (link != null) {
                    if (link.equals("")) {
                        String underConstruction = "";
                        if (appTerms != null) {
                            underConstruction = (appTerms.get("under_construction_txt") != null) ? appTerms.get("under_construction_txt") : "Under Construction!";
                        }
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), underConstruction, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);

                    } else {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, getApplicationContext(), link, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                }
            }
        }
    }

    public void callEsportsUpdate() {
        // The flag keeps extra setups from adding more timers; the first status update runs at
        // once and then every 20,000 ms on the timer's background thread.
        if (!esportsAlreadyCalled) {
            timerEsports = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Util.updateEsportsLiveGameStatuses();
                }
            };
            timerEsports.schedule(timerTask, 0, 20000);
            esportsAlreadyCalled = true;
        }
    }

    private void cancelTimerEsports() {
        // The flag is reset so a later callEsportsUpdate can start a new timer; both the timer and
        // its task are cancelled and dropped.
        esportsAlreadyCalled = false;
        if (timerEsports != null) {
            timerEsports.cancel();
            timerEsports = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
