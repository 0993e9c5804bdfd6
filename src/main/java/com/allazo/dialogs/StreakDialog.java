/*
 * Shows a non-cancelable confirmation dialog for one streak pick on a game and sends it to the
 * server in two chained requests. The view text comes from the game, the chosen odd and an
 * optional map of localized terms. On submit, placeBet builds the request XML through prepareXml
 * and posts it. Only a successful reply starts callAdduserService, whose body goes to
 * handleResponse. On an "OK" answer the returned streak bets are saved, and prepareStreakBets
 * fills won and pending streaks with names, dates and icons from the cached MainXml and stores
 * them as JSON. The dialog then closes and the holder fragment refreshes. showDialog must run
 * first, because it creates the dialog and views that every listener and callback uses.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.fragments.StreakHolderFragment;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.google.gson.Gson;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.BetTypeSport;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.Streak;
import com.mivovel.services.Team;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the dialog, its views and the pick data in fields so that click listeners and Retrofit
 * callbacks can still reach them after showDialog has returned.
 */
public class StreakDialog {

    /**
     * Null until showDialog runs, so the cancel button, closeDialog and the failure callback check
     * it before dismissing.
     */
    private Dialog dialog;
    private Context context;

    private TextView selectedPick;
    private TextView selectedTeam;
    private TextView selectedLeague;
    private TextView homeOdd;
    private TextView streakCard;
    private Button cancel;
    private Button submit;
    private Game game;
    private String selectedClub;
    /**
     * May be null; showDialog then leaves the pick and odd views with their layout text.
     */
    private Odd odd;
    private RelativeLayout notification;
    /**
     * Localized strings keyed by term name. A null map is handled at every lookup, but for some
     * labels a null map gives an empty string while a missing key gives the English default.
     */
    private LinkedHashMap<String, String> appTerms;
    private ProgressBar progressBar;
    private TextView date;
    private TextView gameTime;
    private ImageView icon;

    /**
     * Written by prepareXml just before each placeBet request and read when the request map is
     * built; empty until the first submit.
     */
    String xml = "";

    /**
     * Fragments that prepareXml joins into the request. Each attribute name already ends in "=",
     * and prepareXml adds the single quotes around each value.
     */
    private String meritumStart = "<meritum>";
    private String meritumEnd = "</meritum>";
    private String parlayInfoStart = "<parlayInfo>";
    private String parlayInfoEnd = "</parlayInfo>";
    private String amountStart = "<amount>";
    private String amountEnd = "</amount>";
    private String userIdStart = "<user_id>";
    private String userIdEnd = "</user_id>";
    private String parlayBetStart = "<parlayBet>";
    private String parlayBetEnd = "</parlayBet>";
    private String betStart = "<bet ";
    private String eventId = "EventID=";
    private String eventType = "EventType=";
    private String betTypeId = "bet_type_id=";
    private String teamId = "team_id=";
    private String betOdd = "bet_odd=";
    private String betLine = "bet_line=";
    private String betValue = "bet_value=";
    private String endAtribute = "/>";

    /**
     * Looked up again from the application-wide store on every prepareStreakBets call rather than
     * passed in.
     */
    private MainXml mainXml;

    private TextView homeTeam;
    private TextView awayTeam;
    private TextView vsTxt;

    /**
     * May be null. When present, it is refreshed and popped after a successful submission.
     */
    private StreakHolderFragment streakHolderFragment;
    private FragmentManager fragmentManager;

    /**
     * Only stores references. No view or dialog exists until showDialog is called.
     */
    public StreakDialog(Context context, Game game, String selectedClub, Odd odd, StreakHolderFragment streakHolderFragment, FragmentManager fragmentManager, LinkedHashMap<String, String> appTerms){
        this.context = context;
        this.game = game;
        this.selectedClub = selectedClub;
        this.odd = odd;
        this.streakHolderFragment = streakHolderFragment;
        this.fragmentManager = fragmentManager;
        this.appTerms = appTerms;
    }

    public void showDialog(){
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the key listener, this means only the cancel button or the network result
        // paths can close the dialog.
        dialog.setCancelable(false);
        // Swallow all key events so the back key cannot close the dialog
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Returning true consumes every key event, the back key included, so the dialog
                // cannot be dismissed from the keyboard.
                return true;
            }
        });
        dialog.setContentView(R.layout.bet_streak_dialog);
        // A transparent window background lets only the layout's own shape and background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        selectedTeam = dialog.findViewById(R.id.selected_team);
        selectedPick = dialog.findViewById(R.id.bet_info);
        homeOdd = dialog.findViewById(R.id.home_odd);
        selectedLeague = dialog.findViewById(R.id.selected_league);
        streakCard = dialog.findViewById(R.id.streak_card);
        submit = dialog.findViewById(R.id.submit);
        cancel = dialog.findViewById(R.id.cancel);
        progressBar = dialog.findViewById(R.id.progress_bar);
        notification = dialog.findViewById(R.id.rlNotification);

        homeTeam = dialog.findViewById(R.id.home_team);
        awayTeam = dialog.findViewById(R.id.away_team);
        vsTxt = dialog.findViewById(R.id.vs_txt);
        date = dialog.findViewById(R.id.game_date);
        gameTime = dialog.findViewById(R.id.game_time);
        icon = dialog.findViewById(R.id.icon);

        // Adds the icon timestamp to the URL and uses it as the Glide signature, so a new
        // timestamp replaces the cached image. An unchanged timestamp reuses the decoded resource
        // from disk.
        Glide.with(context).load(game.getSportIconLink()+"?="+game.getSportIconTimeStamp()).signature(new ObjectKey(game.getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);

        // Tints the sport icon with the theme colour, so the same image works on light and dark
        // backgrounds.
        if (SbSettings.getDarkModeOn(context)){
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }

        selectedLeague.setText(game.getLeagueName());
        selectedTeam.setText(selectedClub);
        // With a non-empty out value, and only when the term map exists, the pick is the term
        // stored under that out value (blank if the key is missing) and the team row shows "-".
        // With an empty out value, the odd's bet name is shown and the selected club stays
        // visible.
        if (odd != null) {
            if (!odd.getOutValue().equals("")) {
                if (appTerms != null){
                    selectedPick.setText(appTerms.get(odd.getOutValue()) != null?appTerms.get(odd.getOutValue()):"");
                    homeOdd.setText(odd.getOutBetLine());
                    selectedTeam.setText("-");
                }
            } else {
                selectedTeam.setVisibility(View.VISIBLE);
                selectedPick.setText(odd.getBetName());
                homeOdd.setText(odd.getOutBetLine());
            }
        }

        // Cancel only dismisses; no request is sent and no state is kept.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks connectivity before anything is built, so an offline tap shows an error
                // banner in the notification layout and leaves the dialog open.
                if (SbUtil.isNetworkConnected(context)) {
                    placeBet();
                } else {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, "No internet connection.", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
                }
            }
        });

        // Submit and cancel fall back to English when either the map is null or the key is
        // missing.
        submit.setText(appTerms != null&&appTerms.get("submit_btn")!=null?appTerms.get("submit_btn"):"Submit");
        cancel.setText(appTerms != null&& appTerms.get("cancel_btn")!=null?appTerms.get("cancel_btn"):"Cancel");
        // Unlike the buttons, these two labels use English only when the map exists but lacks the
        // key; a null map leaves them empty.
        streakCard.setText(appTerms != null?appTerms.get("streak_card_txt")!=null?appTerms.get("streak_card_txt"):"Streak card":"");
        vsTxt.setText(appTerms != null?appTerms.get("vs_txt")!=null?appTerms.get("vs_txt"):"VS":"");

        // Order type 1 puts participant 0 on the home side and order type 2 swaps the pair. Any
        // other value leaves both team views with their layout text. Both branches read indexes 0
        // and 1, so the game needs at least two participants.
        if (SbSettings.getTeamOrderType(context) == 1) {
            // With the short-name setting "1", each side shows its short name unless that name is
            // empty; for example an empty short name falls back to the full team name. Any other
            // setting always shows full names.
            if (SbSettings.getMarketShortNameActive(context).equals("1")){
                if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")){
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }
                if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")){
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
            } else{
                homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
            }
        } else if (SbSettings.getTeamOrderType(context) == 2){
            if (SbSettings.getMarketShortNameActive(context).equals("1")){
                if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")){
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
                if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")){
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }
            } else{
                homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
            }
        }
        // Joins the date, a localized "at" and the time with spaces. When the term map is null the
        // middle word is empty, which leaves two spaces between date and time.
        date.setText(game.getDate() + " " + (appTerms != null?appTerms.get("at_txt")!=null?appTerms.get("at_txt"):"at":"") + " " + game.getTime());

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The product is a float widened to double and truncated by the cast. For example, a 1080
        // px wide screen gives 918.0, stored as 918; 720 px gives 612.
        double width = context.getResources().getDisplayMetrics().widthPixels*0.85F;
        lp.width = (int)width;

        // The copied attributes, with vertical centring, wrap-content height and 85% width, are
        // applied after show().
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * prepareXml must run before the map is filled, because the xml field is read for the "xml"
     * parameter. The progress bar stays visible until one of the result paths hides it.
     */
    private void placeBet(){
        prepareXml();
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String > request = new HashMap<>();
        request.put("key","YOUR_STREAK_BET_API_KEY");
        request.put("lang", SbSettings.getLanguage(context));
        request.put("xml",xml);

        Call<ResponseBody> place = ApiUtil.getStreakBetService().getPost(request);

        // Retrofit on Android delivers these callbacks on the main thread, which lets them change
        // views directly.
        place.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body of this response is never read; any success status simply moves on to
                // the second request, with the progress bar still showing.
                if (response.isSuccessful()){
                    callAdduserService();
                } else {
                    // On an error status the bar is hidden and a localized error shows, while the
                    // dialog stays open so the user can submit again or cancel.
                    progressBar.setVisibility(View.GONE);
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null?appTerms.get("something_is_wrong")!=null?appTerms.get("something_is_wrong"):"Something is wrong, please try again later.":"", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is treated like an error status: the bar is hidden, the same
                // message appears and the dialog remains open.
                progressBar.setVisibility(View.GONE);
                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null?appTerms.get("something_is_wrong")!=null?appTerms.get("something_is_wrong"):"Something is wrong, please try again later.":"", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends device, app and user details. Its reply, not the bet reply, carries the streak bets
     * that get saved.
     */
    private void callAdduserService(){
        LinkedHashMap<String, String> request = new LinkedHashMap<>();
        // Manufacturer and model are joined with no separator between them.
        String model = Build.MANUFACTURER + Build.MODEL;
        String os = Build.VERSION.RELEASE;
        String version = "";
        // If the package lookup throws, the version is sent as an empty string.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception ex){
            version = "";
        }
        request.put("key", "YOUR_USER_ADD_API_KEY");
        request.put("udid", SbSettings.getAdvertisingId(context));
        request.put("device_id", SbSettings.getDeviceId(context));
        request.put("dtype", "2");
        request.put("lang", SbSettings.getLanguage(context));
        request.put("user_d", SbSettings.getUserD(context));
        request.put("user_r", SbSettings.getUserR(context));
        request.put("device", model);
        request.put("os", os);
        // The stored time is sent and then reset to "0" at once, before any reply, so it is
        // cleared even if this request fails.
        request.put("sec", SbSettings.getTime(context));
        SbSettings.setTime(context, "0");
        request.put("ver", version);
        request.put("store", "2");

        // A LinkedHashMap keeps the parameters in the order they were put.
        Call<UserAddServ> userAdd = ApiUtil.getUserAddService().getPost(request);

        userAdd.enqueue(new Callback<UserAddServ>() {
            @Override
            public void onResponse(Call<UserAddServ> call, Response<UserAddServ> response) {
                if (response.isSuccessful()) {
                    // The body may be null; handleResponse ignores a null body.
                    handleResponse(response.body());
                } else {
                    progressBar.setVisibility(View.GONE);
                    // The HTTP status message is shown as it is, without looking up the term map.
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, response.message(), Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, notification, 2000, 500);
                }
            }

            @Override
            public void onFailure(Call<UserAddServ> call, Throwable t) {
                // Unlike the bet request, a transport failure here closes the dialog without
                // showing any message.
                if (dialog != null){
                    dialog.dismiss();
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Acts only on a non-null body whose user info response equals "OK". saveStreaks runs before
     * prepareStreakBets, which then reads the won and pending lists back through SbUtil.
     */
    private void handleResponse(UserAddServ userAddServ){
        if (userAddServ != null){
            if (userAddServ.getUserInfo().getResponse().equals("OK")){
                SbUtil.saveStreaks(context, userAddServ.getStreakBets());
                prepareStreakBets();
                if (dialog != null){
                    dialog.dismiss();
                }
                if (streakHolderFragment != null){
                    // The fragment is refreshed first and then asked to go back, after the dialog
                    // has already been dismissed.
                    streakHolderFragment.update();
                    streakHolderFragment.onBackPressed();
                }
            }
        }
    }

    /**
     * When no MainXml is cached, nothing is written and the stored won and pending JSON stay as
     * they were.
     */
    private void prepareStreakBets(){
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        ArrayList<Streak> wonStreaks = SbUtil.getWonStreaks(context);
        ArrayList<Streak> pendingStreaks = SbUtil.getPendingStreaks(context);

        if (mainXml != null) {
            // Each won streak gets its display date and time from its bet date and its four team
            // names from the team table by home and away id. League, sport and bet name come from
            // the scans below.
            if (wonStreaks != null && wonStreaks.size() > 0) {
                for (int i = 0; i < wonStreaks.size(); i++) {
                    wonStreaks.get(i).setDate(SbUtil.convertDateWithTimezoneToDate(wonStreaks.get(i).getBetDate()));
                    wonStreaks.get(i).setTime(SbUtil.conDateWithTimeZoneTotime(context, wonStreaks.get(i).getBetDate()));
                    wonStreaks.get(i).setHomeTeamName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getHomeId()).getTeamName());
                    wonStreaks.get(i).setAwayTeamName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getAwayId()).getTeamName());
                    wonStreaks.get(i).setHomeShortName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getHomeId()).getShortName());
                    wonStreaks.get(i).setAwayShortName(mainXml.getLanguageData().getTeams().getTeam(wonStreaks.get(i).getAwayId()).getShortName());
                    // Takes the league name from the first league whose id matches and stops
                    // there.
                    for (int j = 0; j < mainXml.getLanguageData().getLeagues().getLeagues().size(); j++) {
                        if (wonStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueId())) {
                            wonStreaks.get(i).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueName());
                            break;
                        }
                    }
                    // Scans the leagues a second time with the same match to copy the sport id and
                    // icon URL with its timestamp. If no league matches, these keep their earlier
                    // values.
                    for (int j = 0; j < mainXml.getLanguageData().getLeagues().getLeagues().size(); j++) {
                        if (wonStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueId())) {
                            wonStreaks.get(i).setSportId(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getSportId());
                            wonStreaks.get(i).setIconUrl(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getSportIconUrl());
                            wonStreaks.get(i).setIconUrlTimeStamp(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getSportIconUrlTimeStamp());
                            break;
                        }
                    }
                    // Depends on the sport id set just above. The bet name is the entry stored
                    // under the streak's bet type id in the first bet-type group for that sport.
                    for (int j = 0; j < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); j++) {
                        if (wonStreaks.get(i).getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getSportID())) {
                            wonStreaks.get(i).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getBetTypes().get(wonStreaks.get(i).getBetTypeId()));
                            break;
                        }
                    }
                }
            }
            // Serialized even when the list is null or empty; Gson then writes "null" or "[]",
            // which replaces the stored value.
            String wonStreakJson = new Gson().toJson(wonStreaks);
            SbSettings.setWonStreak(context, wonStreakJson);

            if (pendingStreaks != null && pendingStreaks.size() > 0) {
                for (int i = 0; i < pendingStreaks.size(); i++) {
                    pendingStreaks.get(i).setDate(SbUtil.convertDateWithTimezoneToDate(pendingStreaks.get(i).getBetDate()));
                    pendingStreaks.get(i).setTime(SbUtil.conDateWithTimeZoneTotime(context, pendingStreaks.get(i).getBetDate()));
                    pendingStreaks.get(i).setHomeTeamName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getHomeId()).getTeamName());
                    pendingStreaks.get(i).setAwayTeamName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getAwayId()).getTeamName());
                    pendingStreaks.get(i).setHomeShortName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getHomeId()).getShortName());
                    pendingStreaks.get(i).setAwayShortName(mainXml.getLanguageData().getTeams().getTeam(pendingStreaks.get(i).getAwayId()).getShortName());
                    // This loop has no break, so when several active games share the event id the
                    // last one's start date wins. With no match, the game date keeps its earlier
                    // value.
                    for (int j = 0; j < mainXml.getAllActiveGames().getGames().size(); j++) {
                        if (pendingStreaks.get(i).getEventId().equals(mainXml.getAllActiveGames().getGames().get(j).getEventId())) {
                            pendingStreaks.get(i).setGameDate(mainXml.getAllActiveGames().getGames().get(j).getStartDate());
                        }
                    }
                    // Pending streaks also get a display date and time for the game itself, built
                    // from the game date found above.
                    pendingStreaks.get(i).setGameDateForPending(SbUtil.convertDateWithTimezoneToDate(pendingStreaks.get(i).getGameDate()));
                    pendingStreaks.get(i).setGameTimeForPending(SbUtil.conDateWithTimeZoneTotime(context, pendingStreaks.get(i).getGameDate()));
                    for (int j = 0; j < mainXml.getLanguageData().getLeagues().getLeagues().size(); j++) {
                        if (pendingStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueId())) {
                            pendingStreaks.get(i).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueName());
                            break;
                        }
                    }
                    for (int j = 0; j < mainXml.getLanguageData().getLeagues().getLeagues().size(); j++) {
                        if (pendingStreaks.get(i).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getLeagueId())) {
                            pendingStreaks.get(i).setSportId(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getSportId());
                            pendingStreaks.get(i).setIconUrl(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getSportIconUrl());
                            pendingStreaks.get(i).setIconUrlTimeStamp(mainXml.getLanguageData().getLeagues().getLeagues().get(j).getSportIconUrlTimeStamp());
                            break;
                        }
                    }
                    for (int j = 0; j < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); j++) {
                        if (pendingStreaks.get(i).getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getSportID())) {
                            pendingStreaks.get(i).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j).getBetTypes().get(pendingStreaks.get(i).getBetTypeId()));
                            break;
                        }
                    }
                }
            }
            // Like the won list, a null or empty pending list is still written as "null" or "[]".
            String pendingStreakJson = new Gson().toJson(pendingStreaks);
            SbSettings.setPendingStreak(context, pendingStreakJson);
        }
    }

    // Builds the single-bet streak request XML sent to the server
    private void prepareXml(){
        // The amount is always "1". The user id is the user R value unless it equals "0", in which
        // case the user D value is used. A space follows every quoted value except the last, which
        // sits directly before "/>". For example:
        // <meritum><parlayInfo><amount>1</amount><user_id>42</user_id></parlayInfo><parlayBet><bet
        // EventID='7' ... bet_value='x'/></parlayBet></meritum>.
        xml = meritumStart + parlayInfoStart +
                amountStart + "1" + amountEnd +
                userIdStart + (!SbSettings.getUserR(context).equals("0")?SbSettings.getUserR(context):SbSettings.getUserD(context)) + userIdEnd +
                parlayInfoEnd + parlayBetStart + betStart +
                eventId + "'" + game.getEventId() + "' " +
                eventType + "'" + game.getEventType() + "' " +
                betTypeId + "'" + odd.getBetTypeId() + "' " +
                teamId  + "'" + odd.getTeamId() + "' " +
                betOdd + "'" + odd.getBetOdd() + "' " +
                betLine + "'" + odd.getBetLine() + "' " +
                betValue + "'" + odd.getBetValue() + "'" +
                endAtribute + parlayBetEnd + meritumEnd;
    }

    /**
     * Lets callers outside close the dialog; it does nothing if showDialog has not run yet.
     */
    public void closeDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
