/*
 * Shows one game's header (teams, scores, period or start time, live or frozen badge) and its odds
 * list, and keeps both current as live stream events arrive. onCreateView rebuilds the game from
 * the "game" JSON argument and reads shared data from MyApplication. It builds the recycler, then
 * either fills it through prepareAdapter or shows the empty-odds panel. It also stores itself
 * under "liveOddsFragment" so outside code can call parseData and refresh. parseData sends "line",
 * "take_down" and "matchup_score" events to handlers that change the shared game field in place
 * and redraw. For status "1" games a sponsor banner may lead to a Retrofit request, parsed by
 * handleResponse, or straight to checkWebViewActive.
 */
package com.allazo.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.gameadapter.GameChildRow;
import com.allazo.adapters.gameadapter.GameHeaderRow;
import com.allazo.adapters.gameadapter.Item;
import com.allazo.adapters.gamesadapter.GameLiveAdapter;
import com.allazo.dialogs.CustomProgressDialog;
import com.allazo.dialogs.WebViewSponsorDialog;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.SortedData;
import com.mivovel.services.StreamData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveGameOddsFragment extends Fragment{

    @BindView(R.id.game_recycler)
    RecyclerView gameRecycler;
    @BindView(R.id.no_odds)
    RelativeLayout noOddsLayout;
    @BindView(R.id.no_odds_txt)
    TextView noOddsTxt;
    @BindView(R.id.no_odds_txt_2)
    TextView noOddsTxt2;
    @BindView(R.id.home_team)
    TextView homeTeam;
    @BindView(R.id.away_team)
    TextView awayTeam;
    @BindView(R.id.home_result)
    TextView homeResult;
    @BindView(R.id.away_result)
    TextView awayResult;
    @BindView(R.id.header_game)
    LinearLayout headerGame;
    /**
     * Replaced by each prepareRecycleView call, including from refresh; changeLineOdds and
     * setFrozenAdapter do nothing while it is null.
     */
    private GameLiveAdapter gameAdapter;
    /**
     * Child fragment manager of this fragment, used to host WebViewSponsorDialog.
     */
    private FragmentManager fragmentManager;
    /**
     * App-wide object stored in MyApplication under "mainObject"; it supplies appTerms, liveTerms
     * and the live game list that changeLineOdds copies odds from.
     */
    private SortedData sortedData;
    Context context;
    /**
     * Label map; each lookup here falls back to an English default when its key is missing, and to
     * an empty string when the whole map is null.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Rebuilt from arguments in onCreateView, then changed in place by every stream handler, so
     * the header and rows always redraw from this one object.
     */
    private Game game;
    private BettingFragmentCallBack bettingFragmentCallBack;
    /**
     * Created on the first sponsor request and shown again on later ones.
     */
    private CustomProgressDialog customProgressDialog;
    private MainXml mainXml;
    View view;
    private Bundle bundle;
    /**
     * Passed to Util.setPeriodTime when the header shows the live period.
     */
    private LinkedHashMap<String, String> liveTerms;
    @BindView(R.id.league_name)
    TextView leagueName;
    /**
     * Comes from the "leagueName" argument and is written into the header on every prepareData
     * call.
     */
    private String leagueNameString;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.game_desc)
    LatoRegularTextView gameDesc;
    @BindView(R.id.vs_text)
    TextView vsTxt;
    @BindView(R.id.live_image)
    TextView liveImage;
    @BindView(R.id.frozen_image)
    TextView frozenImage;
    @BindView(R.id.game_date)
    TextView gameDate;
    @BindView(R.id.game_time)
    TextView gameTime;
    @BindView(R.id.time_sec_first)
    TextView timeSecTime;
    @BindView(R.id.time_sec_sec)
    TextView timeSecSec;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.sponsor_linear)
    LinearLayout sponsorLayout;
    @BindView(R.id.sponsor_image)
    ImageView sponsorImage;
    /**
     * Read from MyApplication in setGameMode and used later by the banner click listener.
     */
    private UserAddServ userAddServ;
    private boolean parsingStreamLocked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_game_odds, container, false);
        // Binding must happen before any annotated view field below is touched.
        ButterKnife.bind(this, view);
        // The host is assumed to be MainActivity, since the context is cast to it here and in
        // several methods below.
        context = view.getContext();
        fragmentManager = getChildFragmentManager();
        bundle = getArguments();
        // "mainObject" may be absent, so sortedData and the maps taken from it are null-checked.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }
        if (bundle != null) {
            game = new Game();
            String game_string = bundle.getString("game");
            // The Game object arrives as a JSON string under "game"; the Gson result replaces the
            // empty Game created on the line before.
            game = new Gson().fromJson(game_string, Game.class);
            leagueNameString = bundle.getString("leagueName");
        }

        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        liveTerms = sortedData != null ? sortedData.getLiveTerms() : null;
        // Example of the label pattern: with appTerms present but lacking "frozen_odd_txt" the
        // badge reads "FROZEN"; with appTerms null it is blank.
        frozenImage.setText(appTerms!=null ? appTerms.get("frozen_odd_txt")!=null?appTerms.get("frozen_odd_txt"):"FROZEN":"");
        liveImage.setText(appTerms!=null ? appTerms.get("live_label")!=null?appTerms.get("live_label"):"LIVE":"");
        noOddsTxt.setText(appTerms!=null ? appTerms.get("no_odds_title")!=null?appTerms.get("no_odds_title"):"No Odds Yet!":"");
        noOddsTxt2.setText(appTerms!=null ? appTerms.get("no_odds_subtitle")!=null?appTerms.get("no_odds_subtitle"):"Odds should come soon!":"");
        vsTxt.setText(appTerms!=null ? appTerms.get("vs_txt")!=null?appTerms.get("vs_txt"):"VS":"");
        // The adapter must exist before prepareAdapter runs, because prepareAdapter ends with
        // gameAdapter.refreshOdds.
        prepareRecycleView();
        // With no odds the empty panel replaces the list, but prepareData still fills the header.
        if(game != null) {
            if (game.getOdds().getOdds().size() > 0)
                prepareAdapter();
            else {
                noOddsLayout.setVisibility(View.VISIBLE);
                gameRecycler.setVisibility(View.GONE);
                prepareData();
            }
            // The timestamp goes into both the URL and the Glide signature, so a new timestamp
            // gives a new cache key and the icon is fetched again instead of served from the disk
            // cache.
            Glide.with(context).load(game.getSportIconLink()+ "?=" + game.getSportIconTimeStamp()).
                    signature(new ObjectKey(game.getSportIconTimeStamp()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(icon);
        }

        // The stored fragment reference lets other code reach parseData and refresh on this
        // instance.
        MyApplication.getInstance().set("liveGameOddsReturnFlag", true);
        MyApplication.getInstance().set("liveOddsFragment", LiveGameOddsFragment.this);
        ((MainActivity) context).changeOpend(10);

        // Only status "1" games, the same state in which prepareData shows period time and badges,
        // may show the sponsor banner.
        if(game.getStatus().equals("1")) {
            setGameMode();
        }else {
            sponsorLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The banner is visible only when real money is enabled, userAddServ exists and
     * placementGameDetails is "1"; every other branch hides it.
     */
    private void setGameMode() {
        userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        if(SbUtil.isRealMoneyEnabled(context, userAddServ)) {
            if(userAddServ != null)
                if(userAddServ.getUserAddHeader().getSponsorInfo().getPlacementGameDetails().equals("1")) {
                    sponsorLayout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallLink()+ "?=" + userAddServ.getUserAddHeader().getSponsorInfo().
                            getSponsorBannerSmallTimeStamp()).signature(new ObjectKey(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(sponsorImage);
                    sponsorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fades the tapped banner as touch feedback before acting on the tap.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
                            v.startAnimation(alphaAnimation);
                            // A UserR other than "0" goes through the sponsor request; with "0",
                            // integration type "1" opens the guest screen and any other type opens
                            // the sponsor URL directly.
                            if (!SbSettings.getUserR(context).equals("0")) {
                                delegateMainIntegration(userAddServ);
                            } else {
                                if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1"))
                                    ((MainActivity) context).callGuestActivity();
                                else {
                                    checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAddServ);
                                }
                            }

                        }
                    });
                }else {
                    sponsorLayout.setVisibility(View.GONE);
                }
            else{
                sponsorLayout.setVisibility(View.GONE);
            }
        }else{
            sponsorLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Shows a progress dialog, builds the request query and timeout, then either calls the sponsor
     * service or, for non-"1" integration types, opens the link at once.
     */
    private void delegateMainIntegration(final UserAddServ userAddServ) {
        // The dialog text is the "security_check" term, or its English default.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(context, appTerms != null ? appTerms.get("security_check") != null ? appTerms.get("security_check") : "Running security check..." : "");
            customProgressDialog.show();
        } else {
            customProgressDialog.show();
        }

        // LinkedHashMap keeps insertion order, so the parameters go out as key, lang, user_id.
        LinkedHashMap<String, String> query = new LinkedHashMap<>();
        query.put("key", "YOUR_API_KEY");
        query.put("lang", SbSettings.getLanguage(context));
        // Falls back to UserD when UserR is "0"; from the banner click this method is only reached
        // with UserR other than "0".
        query.put("user_id", !SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context));
        // Stays 15 when the header value is empty or not an integer: "30" gives 30, while "abc"
        // makes parseInt throw and the caught exception leaves 15.
        int timeout = 15;
        MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (mainXml != null) {
            if (!mainXml.getHeader().getExternalLinkTimeout().equals(""))
                try {
                    timeout = Integer.parseInt(mainXml.getHeader().getExternalLinkTimeout());
                } catch (Exception e) {

                }
        }
        // Integration type "1" calls the sponsor URL through Retrofit with the query above and
        // logs a "Sponsor API" event.
        if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor API", null);
            // Retrofit on Android delivers these callbacks on the main thread, so they can touch
            // dialogs and views directly.
            ApiUtil.getIntegrationService(timeout)
                    .getResponse(
                            userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(),
                            query
                    ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a successful response reaches handleResponse, which dismisses the
                    // dialog; other outcomes dismiss it here.
                    if (response.isSuccessful()) {
                        try {
                            // Reads the whole body as one string; an IOException while reading
                            // only logs and closes the dialog.
                            handleResponse(response.body().string(), userAddServ);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (customProgressDialog != null)
                                customProgressDialog.dismiss();
                        }
                    } else if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    if (customProgressDialog != null)
                        customProgressDialog.dismiss();
                }
            });
        } else {
            // No network wait on this path, so the dialog is closed before the link is opened.
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor Classic", null);
            if (customProgressDialog != null)
                customProgressDialog.dismiss();
            checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAddServ);
        }
    }
    /**
     * Dismisses the dialog first so every outcome of a successful response leaves it closed.
     */
    private void handleResponse(String response, UserAddServ userAddServ) {
        if (customProgressDialog != null)
            customProgressDialog.dismiss();
        // When explode returns null the whole reply is both status and body, so a bare "OK" reply
        // still counts as success with body "OK".
        String[] split_response = SbUtil.explode(response);
        String status_string = "";
        String body = "";
        String decoded_body = "";
        if (split_response == null) {
            body = response;
            status_string = response;
        } else {
            status_string = split_response[0];
            body = split_response[1];
        }

        try {
            // decoded_body stays empty if decoding throws.
            decoded_body = URLDecoder.decode(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // On "OK", deposit restriction "1" forces the in-app dialog with the decoded body;
        // otherwise checkWebViewActive gets the raw body and decodes it itself.
        if (status_string.equals("OK")) {
            if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                WebViewSponsorDialog webViewSponsorDialog = new WebViewSponsorDialog();
                Bundle args = new Bundle();
                args.putParcelable("userObject", userAddServ);
                args.putString("main_link", decoded_body);
                webViewSponsorDialog.setArguments(args);
                webViewSponsorDialog.show(fragmentManager, "real_money_web");
            } else {
                checkWebViewActive(body, userAddServ);
            }
        } else {
            // With UserR "0" the user data is reset to guest values, the Facebook session is
            // logged out, the bet slip is cleared and GuestActivity starts with CLEAR_TOP.
            if (SbSettings.getUserR(context).equals("0")) {
                SbSettings.setUserR(context, "0");
                SbSettings.setUserName(context, "-");
                SbSettings.setUserNameMarchMadness(context, "-");
                SbSettings.setFacebookProfilePicture(context, "");
                LoginManager.getInstance().logOut();
                SbUtil.clearBetSlip(context);
                Intent i = new Intent(context, GuestActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else {
                // Otherwise an error notification shows the body text, or the
                // "under_construction_txt" term when the body is empty.
                if (body != null) {
                    if (body.equals(""))
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("under_construction_txt") != null ? appTerms.get("under_construction_txt") : "Under Construction!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity) context).getRlNotification(), 2000 , 500);
                    else
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, body,  Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity) context).getRlNotification(), 2000 , 500);
                }
            }
        }

    }
    /**
     * Decodes the link, then SponsorWebViewDroid "1" opens it in WebViewSponsorDialog and "0"
     * hands it to an ACTION_VIEW intent; any other value does nothing.
     */
    private void checkWebViewActive(final String main_link, final UserAddServ userAddServ) {
        String decoded_body = "";
        try {
            decoded_body = URLDecoder.decode(main_link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("1")) {
            WebViewSponsorDialog webViewSponsorDialog = new WebViewSponsorDialog();
            Bundle args = new Bundle();
            args.putParcelable("userObject", userAddServ);
            args.putString("main_link", decoded_body);
            webViewSponsorDialog.setArguments(args);
            webViewSponsorDialog.show(fragmentManager, "real_money_web");
        } else if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("0")) {
            // The flag is set before launching; if startActivity throws, for example when no app
            // can handle the URI, the error is only logged.
            MyApplication.getInstance().set("openedBrowser", true);
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decoded_body));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The host sets this; onDestroy sends true through it.
     */
    public void setFragmentCallBack(BettingFragmentCallBack bettingFragmentCallBack) {
        this.bettingFragmentCallBack = bettingFragmentCallBack;
    }

    @Override
    public void onDestroy() {
        if (bettingFragmentCallBack != null)
            bettingFragmentCallBack.sendData(true);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the display on while the fragment is in front; onPause clears the same flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((MainActivity) context).createArrowBack();
        // Stats use UserD when UserR is "0", otherwise UserR, with the same "1" and "2002"
        // arguments.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "2002");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "2002");
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sorts the odds, redraws the header, groups the odds and hands the resulting rows to the
     * adapter; also called after each new line.
     */
    private void prepareAdapter() {
        noOddsLayout.setVisibility(View.GONE);
        gameRecycler.setVisibility(View.VISIBLE);
        Collections.sort(game.getOdds().getOdds(),new Comparator<Odd>() {
            @Override
            public int compare(Odd o1, Odd o2) {
                // Compares sortId as integers, so "9" sorts before "10", unlike string order; a
                // non-numeric sortId makes parseInt throw.
                return (Integer.parseInt(o1.getSortId()) - Integer.parseInt(o2.getSortId()));

            }
        });

        prepareData();
        // Fills the groupOdds map read by the loops below, so it must run before them.
        SbUtil.groupOdds(game);
        ArrayList<Item> items = new ArrayList<>();
        // For sport id "6", group "1" becomes one header row placed first, followed by a child row
        // for each other group; other sports get one child row per group in the map's iteration
        // order.
        if(game.getSportId().equals("6")) {
            if (game.getOdds().getGroupOdds().containsKey("1"))
                items.add(new GameHeaderRow(game, game.getOdds().getGroupOdds().get("1")));
            for (Map.Entry<String, ArrayList<Odd>> entry : game.getOdds().getGroupOdds().entrySet()) {
                if (!entry.getKey().equals("1")) {
                    items.add(new GameChildRow(game, entry.getValue()));
                }
            }
        }else{
            for (Map.Entry<String, ArrayList<Odd>> entry : game.getOdds().getGroupOdds().entrySet()) {
                items.add(new GameChildRow(game, entry.getValue()));

            }
        }
        // Replaces the adapter's rows with the list just built.
        gameAdapter.refreshOdds(items);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Undoes the keep-screen-on flag added in onResume.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Fills the header from game; called at creation, after each score update and after each odds
     * rebuild.
     */
    private void prepareData() {

        if(game.getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGameDesc());
        }

        // Order type 1 shows participant 0 as home and 1 as away; type 2 swaps the teams and
        // scores, so home score "2" and away "1" show "1" on the home side and "2" on the away
        // side; other values leave team and score views untouched.
        if (SbSettings.getTeamOrderType(context) == 1) {
            // Short names are used when this setting is "1" and the short name is non-empty; an
            // empty short name falls back to the full team name.
            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                if(game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }
                if(game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
            } else {
                homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
            }

            // An empty score hides its view instead of showing a blank.
            if(game.getLiveHomeScore().equals("")) {
                homeResult.setVisibility(View.GONE);
            } else {
                homeResult.setVisibility(View.VISIBLE);
                homeResult.setText(game.getLiveHomeScore());
            }
            if(game.getLiveAwayScore().equals("")) {
                awayResult.setVisibility(View.GONE);
            } else {
                awayResult.setVisibility(View.VISIBLE);
                awayResult.setText(game.getLiveAwayScore());
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                if(game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
                if(game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }
            } else {
                homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
            }

            if(game.getLiveAwayScore().equals("")) {
                homeResult.setVisibility(View.GONE);
            } else {
                homeResult.setVisibility(View.VISIBLE);
                homeResult.setText(game.getLiveAwayScore());
            }
            if(game.getLiveHomeScore().equals("")) {
                awayResult.setVisibility(View.GONE);
            } else {
                awayResult.setVisibility(View.VISIBLE);
                awayResult.setText(game.getLiveHomeScore());
            }
        }
        leagueName.setText(leagueNameString);
        // Status "1" hides the vs text and shows period time; any other status shows the date with
        // the "at" term, then the start time.
        if(game.getStatus().equals("1")) {
            vsTxt.setVisibility(View.GONE);
            timeSecTime.setVisibility(View.VISIBLE);
            timeSecSec.setVisibility(View.VISIBLE);
            Util.setPeriodTime(game, time, timeSecTime,timeSecSec, liveTerms);
        } else {
            gameDate.setText(game.getDate() + " " + (appTerms!=null?appTerms.get("at_txt")!=null?appTerms.get("at_txt"):"at":"") );
            gameTime.setText(game.getTime() );
            vsTxt.setVisibility(View.VISIBLE);
            timeSecTime.setVisibility(View.GONE);
            timeSecSec.setVisibility(View.GONE);
        }

        // Badges are switched only for status "1"; for other statuses they keep their layout
        // visibility.
        if(game.getStatus().equals("1")) {
            if(game.isFrozen()) {
                frozenImage.setVisibility(View.VISIBLE);
                liveImage.setVisibility(View.GONE);
            } else {
                frozenImage.setVisibility(View.GONE);
                liveImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void prepareRecycleView() {

        // Each call builds a new adapter from the current game and appTerms, using the parent
        // fragment manager rather than the child one.
        gameAdapter = new GameLiveAdapter(context, getFragmentManager(), game, appTerms);
        // One span, so the grid lays rows out as a single column.
        GridLayoutManager gridLayoutManage = new GridLayoutManager(context, 1);
        gameRecycler.setLayoutManager(gridLayoutManage);
        gameRecycler.setItemAnimator(new DefaultItemAnimator());
        gameRecycler.setAdapter(gameAdapter);
    }

    /**
     * "line" and "take_down" events match on live event id, "matchup_score" on provider event id;
     * other games, other types, null data or a missing game are ignored.
     */
    public void parseData(String type, StreamData streamData) {
        if(streamData != null && game != null) {
            if(type.equals("line") && streamData.getLiveEventId().equals(game.getLiveEventId())){
                changeLineOdds( streamData);
            } else {
                if(type.equals("take_down") && streamData.getLiveEventId().equals(game.getLiveEventId())) {
                    setFrozenAdapter(streamData);
                } else {
                    if(type.equals("matchup_score") && streamData.getProviderEventId().equals(game.getProviderEventId())) {
                        updateHeader(streamData);
                    }
                }
            }
        }
    }

    /**
     * Copies score, period, description, sequence and final1 into game, marks it as stream data,
     * then redraws the header.
     */
    private void updateHeader(StreamData streamData) {
        if (game != null) {
            if (game.getProviderEventId().equals(streamData.getProviderEventId())) {
                game.setLiveHomeScore(streamData.getHomeScore());
                game.setLiveAwayScore(streamData.getAwayScore());
                game.setPeriod(streamData.getPeriod());
                game.setPeriodDescription(streamData.getDescription());
                game.setSequence(streamData.getSequence());
                game.setFinal1(streamData.getFinal1());
                game.setStreamData(true);
            }
        }
        prepareData();
    }

    private void changeLineOdds(StreamData streamData) {
        if (gameAdapter != null) {
            if (game.getLiveEventId().equals(streamData.getLiveEventId())) {
                // game is a copy of the listed one, to which LiveBettingFragment (handed the event
                // first) has applied the new line; the odds are taken from there.
                for (Game listed : sortedData.getLiveBettingGames()) {
                    if (listed.getLiveEventId().equals(game.getLiveEventId())) {
                        game.setOdds(listed.getOdds());
                    }
                }
                // A new line unfreezes the game before prepareAdapter re-sorts, regroups and
                // redraws the rows.
                game.setFrozen(false);
                game.setStreamData(true);
                prepareAdapter();

            }
        }
    }
    /**
     * Marks the game frozen and, when the adapter has rows, marks each odd frozen and passes the
     * game to frozeOdds; then sets the badges.
     */
    private void setFrozenAdapter(StreamData streamData) {
        if(gameAdapter != null){
            if(game.getLiveEventId().equals(streamData.getLiveEventId())) {
                game.setFrozen(true);
            }
            if (gameAdapter.getItems().size() > 0) {
                if (game.getLiveEventId().equals(streamData.getLiveEventId())) {
                    if (game.getOdds().getOdds().size() > 0) {
                        for (int i = 0; i < game.getOdds().getOdds().size(); i++) {
                            game.getOdds().getOdds().get(i).setFrozen(true);
                        }
                    }
                    gameAdapter.frozeOdds(game);
                }
            }
            if (game.isFrozen()) {
                frozenImage.setVisibility(View.VISIBLE);
                liveImage.setVisibility(View.GONE);
            } else {
                // With no rows the live badge is not turned on here.
                if (gameAdapter.getItems().size() > 0) {
                    frozenImage.setVisibility(View.GONE);
                    liveImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Rebuilds the adapter from the current game and redraws the header, without calling
     * prepareAdapter.
     */
    public void refresh() {

        prepareRecycleView();
        prepareData();
    }
}
