/*
 * Shows the details and odds of one game and links out to sponsor, hot-pick and huge-parlay pages.
 * onCreateView reads the game from the fragment arguments as JSON and shared objects from the
 * MyApplication store. It then sets up the real-money header, a fresh adapter and the header
 * texts, and adds one row per odds group. When the game status is not "1", a single request about
 * two seconds later fetches updated odds. handleResponse(Response) renames, sorts and regroups
 * those odds and replaces the adapter's rows. Sponsor clicks go through delegateMainIntegration,
 * handleResponse(String, UserAddServ) and checkWebViewActive, which open either an in-app
 * WebViewSponsorDialog or the system browser.
 */
package com.allazo.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.allazo.adapters.gameadapter.GameAdapter;
import com.allazo.adapters.gameadapter.GameChildRow;
import com.allazo.adapters.gameadapter.GameHeaderRow;
import com.allazo.dialogs.CustomProgressDialog;
import com.allazo.dialogs.RealMoneyDialog;
import com.allazo.dialogs.WebViewSponsorDialog;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.OddsService;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.OddsUpdate;
import com.mivovel.services.SortedData;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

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

public class GameOddsFragment extends Fragment {
    @BindView(R.id.sponsor_linear)
    LinearLayout sponsorLayout;
    @BindView(R.id.live_stream)
    LinearLayout streamLayout;
    @BindView(R.id.sponsor_image)
    ImageView sponsorImage;
    @BindView(R.id.live_stream_image)
    ImageView liveStreamImage;
    @BindView(R.id.relative_game_mode)
    RelativeLayout gameModeRel;
    @BindView(R.id.game_desc)
    TextView gameDesc;
    @BindView(R.id.live_txt)
    TextView liveTxt;
    @BindView(R.id.header_live_game_mode)
    LinearLayout liveGameModeHeader;
    @BindView(R.id.real_money_txt)
    TextView realMoneyTxt;
    @BindView(R.id.game_mode_txt)
    TextView gameModeTxt;
    @BindView(R.id.hot_pick_relative)
    RelativeLayout hotPickRelative;
    @BindView(R.id.hot_pick_icon)
    ImageView hotPickHugeParlayImg;
    @BindView(R.id.hot_pick_huge_parlay_txt)
    LatoRegularTextView hotPickHugeParlayTxt;
    /**
     * Shared configuration from the application store under "mainXml". It supplies the header
     * URLs, the bet-type names used to label refreshed odds, and the external link timeout.
     */
    private MainXml mainXml;
    Context context;
    View view;
    private SortedData sortedData;
    /**
     * Deserialized from the "game" argument in onCreateView. Almost every method reads it without
     * a null check, so the fragment needs that argument to be present.
     */
    private Game game;
    private Bundle bundle;
    private String leagueNameString;
    private FragmentManager fragmentManager;
    private GameAdapter gameAdapter;
    private UserAddServ userAddServ;
    private CustomProgressDialog customProgressDialog;
    @BindView(R.id.progress_bar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.header_game)
    LinearLayout headerGame;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.league_name)
    TextView leagueName;
    @BindView(R.id.game_date)
    TextView gameDate;
    @BindView(R.id.game_time)
    TextView gameTime;
    @BindView(R.id.vs_txt)
    TextView vsTxt;
    @BindView(R.id.home_team)
    TextView homeTeam;
    @BindView(R.id.away_team)
    TextView awayTeam;
    @BindView(R.id.pitcher_row)
    LinearLayout pitcherRow;
    @BindView(R.id.pitcher_home)
    TextView pitcherHome;
    @BindView(R.id.pitcher_away)
    TextView pitcherAway;
    private OddsService oddsService;
    /**
     * Localized UI strings from SortedData. When this is null, most labels fall back to an empty
     * string, while the live label still shows "LIVE".
     */
    private LinkedHashMap<String, String> appTerms;
    @BindView(R.id.game_recycler)
    RecyclerView gameRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_game_odds, container, false);
        ButterKnife.bind(this, view);
        // context is the inflated view's context. Later code casts it to MainActivity, so this
        // fragment has to be hosted by MainActivity.
        context = view.getContext();
        bundle = getArguments();
        fragmentManager = getChildFragmentManager();
        // Both lookups depend on objects stored earlier under "mainObject" and "mainXml"; when
        // "mainObject" is absent, appTerms stays null.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }
        if (bundle != null) {
            String jsonGame = bundle.getString("game");
            Gson gson = new Gson();
            game = gson.fromJson(jsonGame, Game.class);
            leagueNameString = bundle.getString("leagueName");
        }
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        // The order matters: prepareRecycleView must create gameAdapter before prepareData adds
        // rows to it.
        setGameMode();
        prepareRecycleView();
        prepareData();
        // Only games whose status is not "1" (status "1" is shown as LIVE in prepareData) get the
        // delayed odds refresh.
        if (!game.getStatus().equals("1")) {
            prepareRefreshData();
        }
        // Publishes this instance under "fragment" so other code can reach it, for example to call
        // refresh(). onDestroyView withdraws it.
        MyApplication.getInstance().set("fragment", this);
        ((MainActivity) context).changeOpend(10);
        return view;
    }

    /**
     * Hot pick takes precedence over huge parlay. When the chosen feature's header URL is empty,
     * visibility is left as the layout sets it, and no listener is attached. Only when neither
     * feature is enabled is the block explicitly hidden. Nothing in this file calls this method.
     */
    private void setHotPickOrHugeParlay() {
        if (game.isHotPickEnabled()) {
            if (!mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickHugeParlayImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));
                // The nested ternary yields "" when appTerms is null, the English default when the
                // key is missing, and the localized text otherwise.
                hotPickHugeParlayTxt.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ? appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the "openedBrowser" flag before the browser is started. A failure
                        // to start the activity is only printed, so the stats call below still
                        // runs.
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlFreeHotPicks();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The stats user id is the value from getUserR unless that is "0", in
                        // which case the getUserD value is used instead. The same choice recurs
                        // for every stats call in this file.
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "303");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "303");
                        }

                    }
                });
            }
        } else if (game.isHugeParlayEnabled()) {
            // Same flow as the hot-pick branch, with the huge-parlay URL, icon, label and stats
            // code.
            if (!mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickHugeParlayImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));
                hotPickHugeParlayTxt.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ? appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlHugeParlay();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "304");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "304");
                        }
                    }
                });
            }
        } else {
            hotPickRelative.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) context).createArrowBack();
        // Records a stats event on every resume, so returning to this screen from a dialog or the
        // browser is counted again.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1003");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1003");
        }
    }

    /**
     * The real-money branch makes the header visible, wires the Real Money button, and then
     * chooses between a live-stream image and the sponsor banner. Without real money, both the
     * sponsor block and the game-mode header are hidden. refresh() calls this again, so the
     * listeners are reassigned each time.
     */
    private void setGameMode() {
        userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
        if (SbUtil.isRealMoneyEnabled(context, userAddServ)) {
            realMoneyTxt.setVisibility(View.VISIBLE);
            liveGameModeHeader.setVisibility(View.VISIBLE);
            realMoneyTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(new AlphaAnimation(1F, 0.3F));
                    // The dialog is created with this fragment as its owner and the current
                    // userAddServ and appTerms.
                    RealMoneyDialog realMoneyDialog = new RealMoneyDialog(GameOddsFragment.this, null, userAddServ, appTerms);
                    realMoneyDialog.showDialog();
                    if (SbSettings.getUserR(context).equals("0")) {
                        SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "301");
                    } else {
                        SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "301");
                    }

                }
            });
            // Sport id "11" always shows the static live-stream image in place of the sponsor,
            // whatever the sponsor placement setting is.
            if (game.getSportId().equals("11")) {
                sponsorLayout.setVisibility(View.GONE);
                streamLayout.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.live_stream_game_odd)
                        .into(liveStreamImage);
            } else {
                if (userAddServ != null) {
                    // The banner appears on this screen only when the sponsor placement flag for
                    // game details is "1"; any other value hides it.
                    if (userAddServ.getUserAddHeader().getSponsorInfo().getPlacementGameDetails().equals("1")) {
                        sponsorLayout.setVisibility(View.VISIBLE);
                        // The timestamp is appended to the URL and also used as the Glide
                        // signature. A new timestamp therefore changes the cache key and forces a
                        // reload, while an unchanged one reuses the disk-cached resource.
                        Glide.with(context)
                                .load(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallLink() + "?=" + userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallTimeStamp())
                                .signature(new ObjectKey(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorBannerSmallTimeStamp()))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(sponsorImage);
                        sponsorImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(new AlphaAnimation(1F, 0.2F));
                                // Registered users go through delegateMainIntegration. Guests are
                                // sent to callGuestActivity for integration type "1", and
                                // otherwise open the sponsor URL directly. Every path except the
                                // guest type "1" path increments the sponsor click counter.
                                if (!SbSettings.getUserR(context).equals("0")) {
                                    delegateMainIntegration(userAddServ);
                                    SbSettings.setCountRegisteredSponsorClicked(context);
                                } else {
                                    if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
                                        MainActivity mainActivity = (MainActivity) GameOddsFragment.this.context;
                                        mainActivity.callGuestActivity();
                                    } else {
                                        SbSettings.setCountRegisteredSponsorClicked(context);
                                        checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAddServ);
                                    }
                                }
                            }
                        });
                    } else {
                        sponsorLayout.setVisibility(View.GONE);
                    }
                } else {
                    sponsorLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // Without real money, liveGameModeHeader is hidden too, so the Real Money button
            // cannot be reached.
            sponsorLayout.setVisibility(View.GONE);
            liveGameModeHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Schedules exactly one odds fetch, 2000 ms after the call, and only when a network connection
     * is reported at scheduling time. There is no repeat or cancellation, and a failed request is
     * ignored.
     */
    private void prepareRefreshData() {
        if (SbUtil.isNetworkConnected(context)) {
            // Handler() binds to the looper of the calling thread, which here is the thread
            // running onCreateView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    oddsService = ApiUtil.getOddsService();
                    // The odds file path is built from the event id, e.g. event 4521 requests
                    // "app_data/odds/4521.xml".
                    oddsService.getOdds("app_data/odds/" + game.getEventId() + ".xml").enqueue(new Callback<OddsUpdate>() {
                        @Override
                        public void onResponse(Call<OddsUpdate> call, Response<OddsUpdate> response) {
                            if (response.isSuccessful()) {
                                handleResponse(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<OddsUpdate> call, Throwable t) {
                        }
                    });
                }
            }, 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the odds rows from the refreshed feed. It sets a sort id and a localized bet name
     * on each odd and shortens special lines. It then orders the odds and regroups them with
     * SbUtil.groupOdds. Finally it builds the same header/child row layout as prepareData and
     * hands the complete list to the adapter.
     */
    private void handleResponse(Response<OddsUpdate> response) {
        if (response != null) {
            for (int i = 0; i < response.body().getOdds().getOdds().size(); i++) {
                // sortId is derived from the bet type id by SbUtil.sortOdds and is the key used by
                // the final sort below.
                response.body().getOdds().getOdds().get(i).setSortId(SbUtil.sortOdds(response.body().getOdds().getOdds().get(i).getBetTypeId()));
                // Takes the bet-type names of the first sport entry whose id matches this game. If
                // no entry matches, the bet name is not set.
                for (int k = 0; k < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); k++) {
                    if (game.getSportId().equals(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(k).getSportID())) {
                        response.body().getOdds().getOdds().get(i).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(k).getBetTypes().get(response.body().getOdds().getOdds().get(i).getBetTypeId()));
                        break;
                    }
                }

                // Only exact matches are rewritten: "-0.5" becomes "-½", "+0.5" becomes "+½" and
                // "0" becomes "PK". A line such as "-1.5" stays as it is.
                if (response.body().getOdds().getOdds().get(i).getOutBetLine().equals("-0.5")) {
                    response.body().getOdds().getOdds().get(i).setOutBetLine("-½");

                } else if (response.body().getOdds().getOdds().get(i).getOutBetLine().equals("+0.5")) {
                    response.body().getOdds().getOdds().get(i).setOutBetLine("+½");
                } else if (response.body().getOdds().getOdds().get(i).getOutBetLine().equals("0")) {
                    response.body().getOdds().getOdds().get(i).setOutBetLine("PK");
                }
            }

            // Two passes: first by bet type id, then by sort id. Collections.sort is stable, so
            // odds with equal sortId keep their bet-type order. For example, (sortId 2, type 7),
            // (sortId 1, type 5) and (sortId 1, type 3) end as type 3, type 5, type 7.
            Collections.sort(response.body().getOdds().getOdds(), new Comparator<Odd>() {
                @Override
                public int compare(Odd odd1, Odd odd2) {
                    return Integer.parseInt(odd1.getBetTypeId()) - Integer.parseInt(odd2.getBetTypeId());
                }
            });

            Collections.sort(response.body().getOdds().getOdds(), new Comparator<Odd>() {
                @Override
                public int compare(Odd odd1, Odd odd2) {
                    return Integer.parseInt(odd1.getSortId()) - Integer.parseInt(odd2.getSortId());
                }
            });

            // Replaces the game's odds list before regrouping, so groupOdds works on the refreshed
            // data and later refresh() calls show it too.
            game.getOdds().setOdds(response.body().getOdds().getOdds());

            SbUtil.groupOdds(game);

            ArrayList items = new ArrayList<>();
            // For sport "6", or when the league flag is "1", group "1" is lifted into a
            // GameHeaderRow ahead of the others. Otherwise every group, "1" included, becomes a
            // GameChildRow in the map's iteration order.
            if (!game.getSportId().equals("6") && !game.getLeagueChangeOrderOdds().equals("1")) {
                for (Map.Entry<String, ArrayList<Odd>> entry : game.getOdds().getGroupOdds().entrySet()) {
                    items.add(new GameChildRow(game, entry.getValue()));
                }
            } else {
                if (game.getOdds().getGroupOdds().containsKey("1")) {
                    items.add(new GameHeaderRow(game, game.getOdds().getGroupOdds().get("1")));
                }

                for (Map.Entry<String, ArrayList<Odd>> entry : game.getOdds().getGroupOdds().entrySet()) {
                    if (!entry.getKey().equals("1")) {
                        items.add(new GameChildRow(game, entry.getValue()));
                    }
                }
            }

            // The fragment may already be detached when the reply arrives. Then getActivity() is
            // null and the update is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> gameAdapter.refreshOdds(items));
            }
        }
    }

    /**
     * Rebuilds the screen from the current game and the shared settings. The new adapter from
     * prepareRecycleView keeps prepareData from adding rows on top of the old ones.
     */
    public void refresh() {
        setGameMode();
        prepareRecycleView();
        prepareData();
    }

    /**
     * Fills the header from game, which needs at least two participants. It then adds one adapter
     * row per odds group, using the same header/child rule as handleResponse.
     */
    private void prepareData() {
        Glide.with(context)
                .load(game.getSportIconLink() + "?=" + game.getSportIconTimeStamp())
                .signature(new ObjectKey(game.getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));
        // The pitcher row is shown when either participant has extra info. It is never hidden
        // again here, so a refresh cannot remove it once shown.
        if (!game.getParticipiants().getParticipiants().get(0).getExtraInfo1().equals("") || !game.getParticipiants().getParticipiants().get(1).getExtraInfo1().equals("")) {
            //pitcher info available
            pitcherRow.setVisibility(View.VISIBLE);
        }
        // Team order type 1 puts participant 0 in the home slot, and type 2 swaps the two
        // participants. Any other value leaves the team and pitcher texts as they were.
        if (SbSettings.getTeamOrderType(context) == 1) {
            // With short names active, each slot uses the short name and falls back to the full
            // team name when the short name is empty.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                //short name
                if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }

                if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }
            } else {
                //long name
                homeTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                awayTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
            }
            // Pitcher names follow the same order as the team names.
            pitcherHome.setText(game.getParticipiants().getParticipiants().get(0).getExtraInfo1());
            pitcherAway.setText(game.getParticipiants().getParticipiants().get(1).getExtraInfo1());

        } else if (SbSettings.getTeamOrderType(context) == 2) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                //short name
                if (game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamShortName());
                }

                if (game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamShortName());
                }
            } else {
                //long name
                homeTeam.setText(game.getParticipiants().getParticipiants().get(1).getTeamName());
                awayTeam.setText(game.getParticipiants().getParticipiants().get(0).getTeamName());
            }
            pitcherHome.setText(game.getParticipiants().getParticipiants().get(1).getExtraInfo1());
            pitcherAway.setText(game.getParticipiants().getParticipiants().get(0).getExtraInfo1());
        }
        leagueName.setText(leagueNameString);
        // The date is followed by the localized "at" word, e.g. a date followed by "at", and the
        // time sits in its own view.
        gameDate.setText(game.getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : ""));
        gameTime.setText(game.getTime());
        vsTxt.setText(appTerms != null ? appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs" : "");

        gameModeTxt.setText(appTerms != null ? appTerms.get("game_mode_txt") != null ? appTerms.get("game_mode_txt") : "Game Mode" : "");
        realMoneyTxt.setText(appTerms != null ? appTerms.get("real_money_txt") != null ? appTerms.get("real_money_txt") : "Real Money" : "");

        // Unlike the other labels, the live label falls back to "LIVE" even when appTerms is null.
        if (game.getStatus().equals("1")) {
            liveTxt.setText(appTerms != null ? appTerms.get("live_label") != null ? appTerms.get("live_label") : "LIVE" : "LIVE");
            liveTxt.setVisibility(View.VISIBLE);
        } else {
            liveTxt.setVisibility(View.GONE);
        }
        if (game.getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGameDesc());
        }

        // Uses addItem row by row, unlike handleResponse, which hands over a whole list through
        // refreshOdds.
        if (!game.getSportId().equals("6") && !game.getLeagueChangeOrderOdds().equals("1")) {
            for (Map.Entry<String, ArrayList<Odd>> entry : game.getOdds().getGroupOdds().entrySet()) {
                gameAdapter.addItem(new GameChildRow(game, entry.getValue()));
            }
        } else {
            if (game.getOdds().getGroupOdds().containsKey("1")) {
                gameAdapter.addItem(new GameHeaderRow(game, game.getOdds().getGroupOdds().get("1")));
            }
            for (Map.Entry<String, ArrayList<Odd>> entry : game.getOdds().getGroupOdds().entrySet()) {
                if(!entry.getKey().equals("1")){
                    gameAdapter.addItem(new GameChildRow(game, entry.getValue()));
                }
            }
        }
    }

    /**
     * Each call creates a new adapter and attaches it, which drops any rows from an earlier call.
     */
    private void prepareRecycleView() {
        // The adapter gets getFragmentManager(), not the child manager that this fragment uses for
        // its own dialogs.
        gameAdapter = new GameAdapter(context, getFragmentManager(), appTerms);

        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        gameRecycler.setLayoutManager(layoutManager);
        gameRecycler.setItemAnimator(new DefaultItemAnimator());
        gameRecycler.setAdapter(gameAdapter);
    }

    /**
     * Shows a progress dialog, reusing an existing instance if there is one. It then either calls
     * the sponsor API and lets the reply decide what opens, or goes straight to the classic page.
     */
    private void delegateMainIntegration(UserAddServ userAddServ) {
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(context, appTerms != null ? appTerms.get("security_check") != null ? appTerms.get("security_check") : "Running security check..." : "");
            customProgressDialog.show();
        } else {
            customProgressDialog.show();
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The request timeout defaults to 15. A numeric external link timeout in the header
        // overrides it: "30" gives 30, while a value such as "abc" fails to parse and keeps 15.
        int i = 15;
        map.put("key", "YOUR_SPONSOR_API_KEY");
        map.put("lang", SbSettings.getLanguage(context));
        // The same user-id rule as for stats: the registered id when it is not "0", otherwise the
        // device-level id from getUserD.
        map.put("user_id", !SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context));
        MainXml mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        if (mainXml != null) {
            if (!mainXml.getHeader().getExternalLinkTimeout().equals("")) {
                try {
                    i = Integer.parseInt(mainXml.getHeader().getExternalLinkTimeout());
                } catch (Exception e) {
                }
            }
        }

        // Integration type "1" calls the sponsor URL first. The dialog is dismissed in
        // handleResponse after a successful reply, or at once when the call does not succeed; the
        // classic path dismisses it at once and opens the page.
        if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor API", null);
            ApiUtil.getIntegrationService(i).getResponse(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // Reading the body can throw IOException. In that case the dialog is
                            // dismissed here, because handleResponse never runs.
                            handleResponse(response.body().string(), userAddServ);
                        } catch (IOException e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    } else {
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    dismissProgressDialog();
                }
            });
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor Classic", null);
            // The dialog is shown and then dismissed at once on this path, before the page opens.
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
            checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAddServ);
        }
    }

    /**
     * Null-safe dismissal for the failure paths of the integration call.
     */
    private void dismissProgressDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * Parses the sponsor API reply. SbUtil.explode splits it into a status and a URL; when it
     * returns null, the whole reply serves as both.
     */
    private void handleResponse(String response, UserAddServ userAddServ) {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        String stringArray[] = SbUtil.explode(response);
        String status = null;
        String url = null;
        if (stringArray == null) {
            status = response;
            url = response;
        } else {
            // Assumes that a non-null split has at least two elements.
            status = stringArray[0];
            url = stringArray[1];
        }
        String decoded_url = "";
        // URLDecoder turns percent escapes back into characters and '+' into a space, so an
        // escaped link such as one containing "%2F" becomes a normal URL with "/".
        try {
            decoded_url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the exact status "OK" opens the sponsor page. For any other status, the second
        // value is used as the message to show.
        if (status.equals("OK")) {
            // When deposits are restricted, the decoded link opens in the in-app dialog regardless
            // of the sponsor web-view setting.
            if (userAddServ.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                WebViewSponsorDialog webViewSponsorDialog = new WebViewSponsorDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("userObject", userAddServ);
                bundle.putString("main_link", decoded_url);
                webViewSponsorDialog.setArguments(bundle);
                webViewSponsorDialog.show(fragmentManager, "real_money_web");
            } else {
                // Passes the raw url, because checkWebViewActive decodes it itself; passing
                // decoded_url here would decode it twice.
                checkWebViewActive(url, userAddServ);
            }
        } else {
            // When the stored user id is "0", the session is reset to guest values, Facebook is
            // logged out and the bet slip is cleared. Then GuestActivity starts with
            // FLAG_ACTIVITY_CLEAR_TOP.
            if (SbSettings.getUserR(this.context).equals("0")) {
                SbSettings.setUserR(context, "0");
                SbSettings.setUserName(context, "-");
                SbSettings.setUserNameMarchMadness(context, "-");
                SbSettings.setFacebookProfilePicture(context, "");
                LoginManager.getInstance().logOut();
                SbUtil.clearBetSlip(context);
                Intent intent = new Intent(context, GuestActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                // A registered user sees the returned text as an error notification, or the "Under
                // Construction!" text when it is empty. A null url shows nothing.
                if (url != null) {
                    if (url.equals("")) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("under_construction_txt") != null ? appTerms.get("under_construction_txt") : "Under Construction!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity) context).getRlNotification(), 2000, 500);
                    } else {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, url, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity) context).getRlNotification(), 2000, 500);
                    }
                }
            }
        }
    }

    /**
     * Decodes the link and opens it according to the sponsor web-view flag: "1" uses the in-app
     * dialog and "0" uses the system browser. Any other value opens nothing.
     */
    private void checkWebViewActive(String url, UserAddServ userAddServ) {
        // If decoding were to fail, decoded_url would stay "" and that empty string would be what
        // opens.
        String decoded_url = "";
        try {
            decoded_url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("1")) {
            WebViewSponsorDialog webViewSponsorDialog = new WebViewSponsorDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("userObject", userAddServ);
            bundle.putString("main_link", decoded_url);
            webViewSponsorDialog.setArguments(bundle);
            webViewSponsorDialog.show(fragmentManager, "real_money_web");
        } else if (userAddServ.getUserAddHeader().getSponsorWebViewDroid().equals("0")) {
            // Sets the same "openedBrowser" flag as the hot-pick and huge-parlay links before
            // leaving the app.
            MyApplication.getInstance().set("openedBrowser", true);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decoded_url));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Withdraws the entry published in onCreateView, unless another instance has replaced it.
        MyApplication.getInstance().clear("fragment", this);
    }
}
