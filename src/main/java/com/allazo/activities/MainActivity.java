package com.allazo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.dialogs.MaintenanceAppStateDialog;
import com.allazo.dialogs.NotificationsDialog;
import com.allazo.dialogs.RealMoneyMainActivityDialog;
import com.allazo.fragments.BetSlipFragment;
import com.allazo.esports.fragments.HomeEsportsFragment;
import com.allazo.fragments.HomeFragment;
import com.allazo.fragments.LiveHolderFragment;
import com.allazo.fragments.MoreFragment;
import com.allazo.fragments.SportsBookFragment;
import com.allazo.fragments.WagersHolderFragment;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.dialogs.DataDialogResponse;
import com.mivovel.dialogs.NoDataDialog;
import com.mivovel.dialogs.NoInternetDialog;
import com.mivovel.dialogs.ProgressBarDialog;
import com.mivovel.dialogs.UtilResponse;
import com.mivovel.dialogs.notificationSponsorDelegate;
import com.mivovel.main.DownloadData;
import com.mivovel.main.DownloadDataResponse;
import com.mivovel.main.SendToken;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.MainXml;
import com.mivovel.services.Notification;
import com.mivovel.services.ParlayNotif;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub: a tab bar over the fragment container. Home, sports book, live and more replace the
 * container; bet slip and my wagers open as dialogs. Sub-screens (leagues, games, odds) replace
 * the container with a back stack entry and switch the top-left message icon to a back arrow. Its
 * data is the one the entry screens stored in MyApplication ("mainObject", "mainXml",
 * "userAddServ").
 */
public class MainActivity extends AppCompatActivity implements DownloadDataResponse, UtilResponse,
        DataDialogResponse, notificationSponsorDelegate {

    /**
     * Tab codes; they are the fragment tags of Constants (homeFragment, sportsBookFragment, ...).
     */
    private static final int TAB_HOME = 1;
    private static final int TAB_SPORTS_BOOK = 10;
    private static final int TAB_LIVE = 20;
    private static final int TAB_MORE = 80;

    @BindView(R.id.sliding_tabs)
    LinearLayout tabLayout;
    @BindView(R.id.fragment_main)
    FrameLayout frameLayout;
    @BindView(R.id.cart_badge)
    TextView cartBadge;
    @BindView(R.id.cart_badge_live)
    TextView cartBadgeLive;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;

    private ImageView arrowBack;
    private RelativeLayout rlMessage;
    private TextView messageBadge;
    private View tabWagers;

    private SortedData sortedData;
    private MainXml mainXml;
    private UserAddServ userAddServ;
    private LinkedHashMap<String, String> appTerms;

    /**
     * The tab shown as selected. Sub-screens of the sports book set it through changeOpend.
     */
    private int opened = TAB_HOME;
    private ProgressBarDialog progressBarDialog;
    private NoDataDialog ndd;
    /**
     * True while a download asked for by downloadData runs: after logout or "sign up" a guest
     * goes on to GuestActivity.
     */
    private boolean userChangeDownload = false;
    private Timer timerEsports;
    private TimerTask timerTask;
    private boolean esportsAlreadyCalled = false;
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
    /** How often the user is pinged while this screen is in front. */
    private static final long PING_MILLIS = 60_000L;
    private final Handler pingHandler = new Handler(Looper.getMainLooper());
    private final Runnable ping = new Runnable() {
        @Override
        public void run() {
            if (SbUtil.isNetworkConnected(getApplicationContext())) {
                ApiUtil.getPingUserService().getResponse("YOUR_API_KEY", "ping", activeUserId()).enqueue(ignored());
            }
            pingHandler.postDelayed(this, PING_MILLIS);
        }
    };
    /** The messaging service's new push token (the "registrationComplete" broadcast). */
    private final BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendToken(intent.getStringExtra("token"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        ButterKnife.bind(this);

        arrowBack = findViewById(R.id.ivArrowBack);
        rlMessage = findViewById(R.id.rlMessage);
        messageBadge = findViewById(R.id.message_badge);
        tabWagers = findViewById(R.id.tab_wagers);

        // LoginDialog passes the data it had; the store's copy wins when both exist.
        if (MyApplication.getInstance().get("mainObject") == null && getIntent().getParcelableExtra("main_object") != null) {
            MyApplication.getInstance().set("mainObject", getIntent().getParcelableExtra("main_object"));
        }

        prepareMainData();
        setupTerms();
        prepareTabClicks();
        enableAvatarClickListener();
        prepareBetSlipBets();
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("registrationComplete"));
        sendToken(SbSettings.getRegIdToken(getApplicationContext()));

        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                onBackPressed();
            }
        });

        // After a recreation (night mode) the fragment manager restores the shown screen itself.
        if (savedInstanceState == null) {
            openTab(TAB_HOME);
            showUserNotifications();
        } else {
            changeOpend(savedInstanceState.getInt("opened_tab", TAB_HOME));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the background the data is downloaded again. The entry screens clear the flag
        // before they open this screen.
        if (MyApplication.wasInBackground) {
            MyApplication.wasInBackground = false;
            startDownload();
        }
        // Back in front: a registered user is connected again (MyApplication disconnects it when
        // the app goes to the background), and the pings run while this screen is shown.
        if (!SbSettings.getUserR(getApplicationContext()).equals("0") && SbUtil.isNetworkConnected(getApplicationContext())) {
            ApiUtil.getConnectDisconectUserService().getResponse("YOUR_API_KEY", "connectUser", SbSettings.getUserR(getApplicationContext())).enqueue(ignored());
        }
        pingHandler.removeCallbacks(ping);
        pingHandler.post(ping);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pingHandler.removeCallbacks(ping);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("opened_tab", opened);
    }

    /** The registered user's id, or the device user's for a guest. */
    private String activeUserId() {
        return !SbSettings.getUserR(getApplicationContext()).equals("0") ? SbSettings.getUserR(getApplicationContext()) : SbSettings.getUserD(getApplicationContext());
    }

    /** A callback for the background calls, whose answers the app does not read. */
    private static Callback<ResponseBody> ignored() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        };
    }

    /**
     * Hands a push token to SendToken, which sends it when the server has none or it changed;
     * push_enabled is "7" while the user allows notifications, else "0".
     */
    private void sendToken(String token) {
        if (token != null && !token.isEmpty() && SbUtil.isNetworkConnected(getApplicationContext())) {
            String pushValue = NotificationManagerCompat.from(this).areNotificationsEnabled() ? "7" : "0";
            new SendToken(getApplicationContext(), token, pushValue).sendStartToken();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        cancelTimerEsports();
        removeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // A sub-screen goes back to its list; an empty back stack on another tab goes home.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && opened != TAB_HOME) {
            openTab(TAB_HOME);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the shared objects again, e.g. after LanguageFragment stored new ones.
     */
    public void prepareMainData() {
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }
    }

    /**
     * Tab labels from appTerms; a missing key keeps the English text.
     */
    public void setupTerms() {
        if (appTerms != null) {
            ((TextView) findViewById(R.id.tab_home_txt)).setText(appTerms.get("menuHome") != null ? appTerms.get("menuHome") : "Home");
            ((TextView) findViewById(R.id.tab_sports_book_txt)).setText(appTerms.get("menuSportsBook") != null ? appTerms.get("menuSportsBook") : "Sportsbook");
            ((TextView) findViewById(R.id.tab_live_txt)).setText(appTerms.get("menuLive") != null ? appTerms.get("menuLive") : "Live");
            ((TextView) findViewById(R.id.tab_bet_slip_txt)).setText(appTerms.get("menuBetSlip") != null ? appTerms.get("menuBetSlip") : "Bet Slip");
            ((TextView) findViewById(R.id.tab_wagers_txt)).setText(appTerms.get("menuHistory") != null ? appTerms.get("menuHistory") : "My Wagers");
            ((TextView) findViewById(R.id.tab_more_txt)).setText(appTerms.get("menuMore") != null ? appTerms.get("menuMore") : "More");
        }
    }

    private void prepareTabClicks() {
        findViewById(R.id.tab_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                openTab(TAB_HOME);
            }
        });
        findViewById(R.id.tab_sports_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                openTab(TAB_SPORTS_BOOK);
            }
        });
        findViewById(R.id.tab_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                openTab(TAB_LIVE);
            }
        });
        findViewById(R.id.tab_bet_slip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                openBetSlipScreen();
            }
        });
        findViewById(R.id.tab_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                openTab(TAB_MORE);
            }
        });
    }

    /**
     * Clears the sub-screens and shows the tab's screen. The home tab is the esports home when the
     * header's eSportsMain flag is "1" (the home list then leaves its esports block out).
     */
    private void openTab(int tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Fragment fragment;
        if (tab == TAB_SPORTS_BOOK) {
            fragment = new SportsBookFragment();
        } else if (tab == TAB_LIVE) {
            fragment = new LiveHolderFragment();
        } else if (tab == TAB_MORE) {
            fragment = new MoreFragment();
        } else if (mainXml != null && "1".equals(mainXml.getHeader().geteSportsMain())) {
            fragment = new HomeEsportsFragment();
        } else {
            fragment = new HomeFragment();
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).commit();
        changeOpend(tab);
        setupMessageIcon();
    }

    /**
     * Marks the tab shown as selected; sub-screens of the sports book pass 10.
     */
    public void changeOpend(int opened) {
        this.opened = opened;
        int selected = ContextCompat.getColor(getApplicationContext(), R.color.main_blue_color);
        int other = ContextCompat.getColor(getApplicationContext(), R.color.main_black_color);
        ((TextView) findViewById(R.id.tab_home_txt)).setTextColor(opened == TAB_HOME ? selected : other);
        ((TextView) findViewById(R.id.tab_sports_book_txt)).setTextColor(opened == TAB_SPORTS_BOOK ? selected : other);
        ((TextView) findViewById(R.id.tab_live_txt)).setTextColor(opened == TAB_LIVE ? selected : other);
        ((TextView) findViewById(R.id.tab_more_txt)).setTextColor(opened == TAB_MORE ? selected : other);
    }

    /**
     * A sub-screen is shown: the top-left icon goes back instead of opening the messages.
     */
    public void createArrowBack() {
        rlMessage.setVisibility(View.GONE);
        arrowBack.setVisibility(View.VISIBLE);
    }

    /**
     * A tab screen is shown: the top-left icon opens the messages, with their number as a badge.
     */
    public void setupMessageIcon() {
        arrowBack.setVisibility(View.GONE);
        rlMessage.setVisibility(View.VISIBLE);

        final ArrayList<ParlayNotif> notifications = prepareMessages();
        int count = notifications.size();
        if (count > 0) {
            messageBadge.setText(String.valueOf(count));
            messageBadge.setVisibility(View.VISIBLE);
        } else {
            messageBadge.setVisibility(View.GONE);
        }

        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                NotificationsDialog notificationsDialog = new NotificationsDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("array_notifications", prepareMessages());
                notificationsDialog.setArguments(bundle);
                notificationsDialog.show(getSupportFragmentManager(), "notifications_dialog");
            }
        });
    }

    /**
     * The messages list: the day's settled wagers (bet result "1" won, "2" lost, shown as win and
     * lost rows) and the prepared bonus and March Madness notices.
     */
    private ArrayList<ParlayNotif> prepareMessages() {
        ArrayList<ParlayNotif> messages = new ArrayList<>();
        if (userAddServ != null && userAddServ.getDailiyWin() != null) {
            for (ParlayNotif parlayNotif : userAddServ.getDailiyWin().getParlayNotifs()) {
                if (parlayNotif.getBetResult().equals("1") || parlayNotif.getBetResult().equals("2")) {
                    parlayNotif.setType(parlayNotif.getBetResult());
                    messages.add(parlayNotif);
                }
            }
        }
        if (sortedData != null && sortedData.getParlayNotifs() != null) {
            messages.addAll(sortedData.getParlayNotifs());
        }
        return messages;
    }

    /**
     * The server dismissed the won/lost messages (history screen opened).
     */
    public void deleteMessageNotif() {
        if (sortedData != null) {
            sortedData.setNumWonLostBets(0);
        }
        if (userAddServ != null && userAddServ.getDailiyWin() != null) {
            userAddServ.getDailiyWin().setParlayNotifs(new ArrayList<ParlayNotif>());
        }
        if (arrowBack.getVisibility() != View.VISIBLE) {
            setupMessageIcon();
        }
    }

    /**
     * The my-wagers tab (the avatar) opens WagersHolderFragment. Its click is off while the dialog
     * is shown; the dialog calls this again when it closes.
     */
    public void enableAvatarClickListener() {
        tabWagers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                tabWagers.setOnClickListener(null);
                WagersHolderFragment wagersHolderFragment = new WagersHolderFragment();
                // Won or lost wagers not yet seen: the history tab opens, which tells the server
                // they were seen (dismissMsg).
                if (sortedData != null && sortedData.getNumWonLostBets() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("open_history_screen", true);
                    wagersHolderFragment.setArguments(bundle);
                }
                wagersHolderFragment.show(getSupportFragmentManager(), "wagers_dialog");
            }
        });
        prepareBetSlipBets();
        if (arrowBack.getVisibility() != View.VISIBLE) {
            setupMessageIcon();
        }
    }

    /**
     * Badges: the picks in the bet slip and the pending (live) wagers. Empty counts hide them.
     */
    public void prepareBetSlipBets() {
        String betSlipBets = SbUtil.getNumberOfBetSlipBets(getApplicationContext());
        cartBadge.setText(betSlipBets);
        cartBadge.setVisibility(betSlipBets.equals("") ? View.GONE : View.VISIBLE);

        int pendingWagers = SbUtil.getWagers(getApplicationContext()).size();
        cartBadgeLive.setText(String.valueOf(pendingWagers));
        cartBadgeLive.setVisibility(pendingWagers > 0 ? View.VISIBLE : View.GONE);
    }

    public void openBetSlipScreen() {
        BetSlipFragment betSlipFragment = new BetSlipFragment();
        betSlipFragment.show(getSupportFragmentManager(), "bet_slip_dialog");
    }

    /**
     * Wallet or in-play money changed: the more screen shows both, and the pending badge follows.
     */
    public void refreshHeader() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        if (fragment instanceof MoreFragment && fragment.getView() != null) {
            ((MoreFragment) fragment).setupTerms();
        }
        prepareBetSlipBets();
    }

    /**
     * New data (settings, language): the home screen shown redraws its list.
     */
    public void refreshScreens(SortedData data) {
        sortedData = data;
        if (data != null) {
            appTerms = data.getAppTerms();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refresh(data);
        }
    }

    /**
     * Polls the esports game statuses now and every 20 s (as EsportVideoActivity does). A second
     * call while polling does nothing.
     */
    public void callEsportsUpdate() {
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

    public void showProgressDialog() {
        if (progressBarDialog == null) {
            progressBarDialog = new ProgressBarDialog(this);
        }
        if (!isFinishing()) {
            progressBarDialog.show();
        }
    }

    public void removeProgressDialog() {
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
        }
    }

    public RelativeLayout getRlNotification() {
        return rlNotification;
    }

    /**
     * A guest asked for something that needs an account: the guest screen replaces this one.
     */
    public void callGuestActivity() {
        Intent intent = new Intent(this, GuestActivity.class);
        finish();
        startActivity(intent);
    }

    /**
     * Downloads the data again after the user changed (logout, or "sign up" from the more
     * screen). A guest then goes to the guest screen; a user gets the screens refreshed.
     */
    public void downloadData() {
        userChangeDownload = true;
        startDownload();
    }

    /**
     * The result comes back through downloadDelegate; offline, the no-internet dialog retries.
     */
    private void startDownload() {
        if (SbUtil.isNetworkConnected(getApplicationContext())) {
            showProgressDialog();
            new DownloadData(getApplicationContext(), this);
        } else {
            NoInternetDialog noInternetDialog = SbUtil.makeNoInternetDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                    (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData);
            noInternetDialog.delegate = this;
            noInternetDialog.showNoInternetDialog();
        }
    }

    @Override
    public void downloadDelegate(String result, SortedData data, MainXml xml, UserAddServ userServ, boolean showLoginScreen, String currency, int loginNumber) {
        removeProgressDialog();
        if (result.equals("OK")) {
            MyApplication.getInstance().set("mainCurrency", currency);
            if (data != null) {
                MyApplication.getInstance().set("mainObject", data);
                MyApplication.getInstance().set("appTerms", data.getAppTerms());
            }
            if (xml != null) {
                MyApplication.getInstance().set("mainXml", xml);
            }
            if (userServ != null) {
                MyApplication.getInstance().set("userAddServ", userServ);
            }
            if (ndd != null) {
                ndd.removeNoDataDialog();
                ndd = null;
            }

            if (userChangeDownload && SbSettings.getUserR(getApplicationContext()).equals("0")) {
                userChangeDownload = false;
                callGuestActivity();
                return;
            }
            userChangeDownload = false;
            prepareMainData();
            setupTerms();
            refreshHeader();
            refreshScreens(sortedData);
            if (arrowBack.getVisibility() != View.VISIBLE) {
                setupMessageIcon();
            }
        } else if (result.equals("maintenance_mode_on")) {
            new MaintenanceAppStateDialog(this, "We expect to be back shortly. Thank you for your patience.",
                    "The app is currently unavailable do the scheduled maintenance.",
                    ContextCompat.getDrawable(getApplicationContext(), R.drawable.maintence_icon)).showDialog();
        } else if (result.equals("app_state_on")) {
            new MaintenanceAppStateDialog(this, "It appears you are accessing Sports Betting\u2122 app from a unsupported location.\n\n" +
                    "Local regulations prohibit us from allowing you to access or use information\u2019s provided on our app.\n\n" +
                    "We cannot accept any access from this Jurisdiction at current time.\n\n" +
                    "If you believe you have been incorrectly prohibited to access Sports Betting\u2122 app, please contact us at contact@company.example",
                    "Sports Betting\u2122", ContextCompat.getDrawable(getApplicationContext(), R.drawable.sb_circle_icon)).showDialog();
        } else {
            if (ndd == null) {
                ndd = SbUtil.makeNoDataDialog(this, (Integer) MyApplication.getInstance().get("screenWidth"),
                        (Typeface) MyApplication.getInstance().get("latoRegular"), sortedData, true);
                ndd.delegate = this;
                if (!isFinishing()) {
                    ndd.noDataDialog();
                }
            } else {
                ndd.removeProgressBar();
            }
        }
    }

    /**
     * The no-internet dialog's retry.
     */
    @Override
    public boolean checkFinish(boolean finish) {
        if (finish) {
            startDownload();
        }
        return false;
    }

    /**
     * The no-data dialog's retry.
     */
    @Override
    public boolean checkData(boolean dataDownloaded) {
        startDownload();
        return false;
    }

    /**
     * Pop-up notifications stored by the user-add call: type "1" as a banner, type "2" as a
     * dialog (Util.showNotification). Home-list ("4") and bonus ("3") notices are shown elsewhere.
     */
    private void showUserNotifications() {
        for (Map.Entry<String, Notification> entry : SbSettings.getNotificationsLinkFromGson(getApplicationContext()).entrySet()) {
            Notification notification = entry.getValue();
            if ((notification.getType().equals("1") || notification.getType().equals("2"))
                    && notification.getIsShowed().equals("0")) {
                Util.showNotification(this, notification, rlNotification, appTerms, this, userAddServ);
            }
        }
    }

    /**
     * A notification dialog's sponsor button: the real-money sponsors dialog.
     */
    @Override
    public void sponsorDelegate(Notification notification) {
        if (userAddServ != null) {
            new RealMoneyMainActivityDialog(this, getSupportFragmentManager(), userAddServ, appTerms).showDialog();
        }
    }
}
