/*
 * Lists the user's past wagers page by page, 20 at a time. onCreateView resolves the holder
 * fragment, the catalogue data and the term tables from the application store, sets the
 * empty-state texts, creates the adapter and requests offset "0". Each successful response goes
 * through prepareHistoryWagers, which turns the server parlays into Wager and Game objects
 * enriched with names from mainXml, and then through addData, which appends rows plus a trailing
 * loader after a full page. A scroll listener asks for the next offset, guarded by the loading
 * flag, and a failed later page rolls the offset back. After the first page loads, a
 * notification-dismiss call is made when the screen was opened for history.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.historywageradapter.HistoryWagerAdapter;
import com.allazo.adapters.historywageradapter.LoadingItem;
import com.allazo.adapters.historywageradapter.MultipleWager;
import com.allazo.adapters.historywageradapter.StraightWager;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.UserHistoryBetsListService;
import com.mivovel.services.BetTypeSport;
import com.mivovel.services.Bets;
import com.mivovel.services.Game;
import com.mivovel.services.HistoryBets;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.Parlay;
import com.mivovel.services.ParlayNotif;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.services.SportInfo;
import com.mivovel.services.Team;
import com.mivovel.services.UserAddServ;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WagerHistoryFragment extends Fragment {

    @BindView(R.id.recycler_history)
    RecyclerView historyRecycler;
    @BindView(R.id.no_bets)
    LinearLayout noBets;
    @BindView(R.id.no_bets_desc)
    TextView noBetsDesc;
    @BindView(R.id.no_bets_txt)
    TextView noBetsTxt;
    @BindView(R.id.progress_bar)
    AVLoadingIndicatorView progresBar;
    private View view;
    private Context context;
    private HistoryWagerAdapter historyWagerAdapter;
    private Bundle bundle;
    private MainXml mainXml;
    private SortedData sortedData;
    private WagersHolderFragment wagersHolderFragment;
    private UserHistoryBetsListService userHistoryBetsListService;
    private ArrayList<Wager> historyBetsList;
    /**
     * Offset of the most recent page request, moved in steps of 20 and sent as the "start"
     * parameter.
     */
    int pagination = 0;
    private int lastVisibleItem, totalItemCount;
    /**
     * True while a scroll-triggered page request is pending; reset by a failed later page or by a
     * full page that adds the loader row.
     */
    private boolean loading;
    /**
     * True while the adapter's last row is the LoadingItem added by addData.
     */
    private boolean loaderShown;
    /**
     * The next page is requested once the last visible position plus this value reaches the item
     * count.
     */
    private int visibleThreshold = 1;
    /**
     * Read from "open_history_screen" in the arguments; only when it is true does a first-page
     * success trigger callService.
     */
    private boolean openHistoryScreen = false;
    private LinkedHashMap<String,String> appTerms;
    private LinkedHashMap<String,String> liveTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wager_history, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        mainXml = (MainXml)MyApplication.getInstance().get("mainXml");
        bundle = this.getArguments();
        if (bundle != null) {
            wagersHolderFragment = bundle.getParcelable("wager_holder");
            openHistoryScreen = bundle.getBoolean("open_history_screen");
        }
        // A WagersHolderFragment found among the parents replaces the one from the arguments;
        // prepareAdapter needs one of them, since it takes that fragment's child fragment manager.
        WagersHolderFragment parentHolder = Util.parentOfType(this, WagersHolderFragment.class);
        if (parentHolder != null) {
            wagersHolderFragment = parentHolder;
        }
        sortedData = (SortedData)MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
            liveTerms = sortedData.getLiveTerms();
        }
        // The nested ternary yields "" when there are no terms at all, the English default when
        // the key is missing, and the term otherwise.
        noBetsTxt.setText(appTerms!=null ? appTerms.get("wagersNoData") != null ? appTerms.get("wagersNoData") : "No wagers placed!"  :  "");
        noBetsDesc.setText(appTerms!=null ? appTerms.get("no_wagers_desc") != null ? appTerms.get("no_wagers_desc") : "Don't wait to long. You are missing some good bets!"  :  "");
        prepareAdapter();
        // The first-page branches in both callbacks test for this exact string "0".
        downloadHistoryData("0");           // first page
        return view;
    }

    private void setupCallService() {
        if (openHistoryScreen) {
            callService();
        }
    }

    private void callService() {
        // Without a network connection nothing is sent and nothing is retried.
        if (SbUtil.isNetworkConnected(context)) {
            String key = "YOUR_API_KEY";
            // Sends "dismissMsg" for the user id: getUserR unless it is "0", otherwise getUserD.
            ApiUtil.getMessageNotifService().getResponse(
                            key,
                            "dismissMsg",
                            !SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context),
                            SbSettings.getLanguage(context))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // The activity is checked because the answer can arrive after the
                                // fragment has detached; the host is cast to MainActivity so it
                                // can delete its message notification.
                                if (getActivity() != null) ((MainActivity) getActivity()).deleteMessageNotif();
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable error) {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //analytics
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "4001");
        }
        else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "4001");
        }
    }

    private void downloadHistoryData(String start) {
        userHistoryBetsListService = ApiUtil.getUserHistoryBetsService();
        HashMap<String,String> params = new HashMap<>();
        params.put("key", "YOUR_API_KEY");
        params.put("lang", SbSettings.getLanguage(context));                                            // user language key
        params.put("p", SbConstants.historyParameter);                                                  // history parameter
        params.put("start", start);
        if (SbSettings.getUserR(context).equals("0")) params.put("user_id", SbSettings.getUserD(context));
        else params.put("user_id", SbSettings.getUserR(context));
        // The progress bar is hidden again at the end of prepareHistoryWagers or in onFailure.
        progresBar.setVisibility(View.VISIBLE);
        userHistoryBetsListService.getPost(params).enqueue(new Callback<HistoryBets>() {
            @Override
            public void onResponse(Call<HistoryBets> call, Response<HistoryBets> response) {
                if (response.isSuccessful()) {
                    // A successful answer with a null body skips addData, but the progress bar is
                    // still hidden.
                    prepareHistoryWagers(response.body());
                    // Told only once the first page is marked, as its answer clears the marks.
                    if (start.equals("0")) setupCallService();
                } else {
                    // A non-2xx answer ends the request as a failure does.
                    onFailure(call, null);
                }
            }
            @Override
            public void onFailure(Call<HistoryBets> call, Throwable t) {
                progresBar.setVisibility(View.GONE);
                // A failed first page changes nothing else. A failed later page undoes the step of
                // 20 and clears loading, so the next scroll asks for the same offset again: 40
                // fails, pagination drops to 20, and the next scroll requests 40 again.
                if (!start.equals("0")) {
                    pagination = pagination - 20;
                    loading = false;
                }
            }
        });
    }

    private void prepareHistoryWagers(HistoryBets historyBets) {
        // userAddServ holds the parlay notifications; a wager whose parlay id matches any of them
        // is flagged with setShowWonBetLost, and the first match ends the search.
        UserAddServ userAddServ = (UserAddServ)MyApplication.getInstance().get("userAddServ");
        // Holds only this response's wagers; the adapter keeps the rows from earlier pages.
        historyBetsList = new ArrayList<>();
        if (historyBets != null) {
            // A null wager list leaves historyBetsList empty, which addData then treats as an
            // empty page.
            if (historyBets.getUserBets().getWagers() != null) {
                ArrayList<Parlay> wagers = historyBets.getUserBets().getWagers();
                for (int i = 0; i < wagers.size(); i++) {
                    Wager wager = new Wager();
                    if (userAddServ!=null && userAddServ.getDailiyWin().getParlayNotifs().size() > 0) {
                        for (int ii = 0; ii < userAddServ.getDailiyWin().getParlayNotifs().size(); ii++) {
                            if (wagers.get(i).getParlayId().equals(userAddServ.getDailiyWin().getParlayNotifs().get(ii).getParlayId())) {
                                wager.setShowWonBetLost(true);
                                break;
                            }
                        }
                    }
                    wager.setMoneyBet(wagers.get(i).getAmount());
                    wager.setTeaserOdd(wagers.get(i).getTeaserOdd());
                    wager.setTeaserPoints(wagers.get(i).getTeaserPoints());
                    wager.setMoneyWin(wagers.get(i).getBetWin());
                    // The running product of each bet's odd as returned by
                    // formatOddsForBackground. For returns of 1.5 and 2.0 it goes 1, 1.5, 3.0.
                    // With US odds the product is rounded by roundMoney after each step, and the
                    // wager's odd amount is rewritten after every bet, so the last write holds the
                    // full product.
                    float finalOdd = 1;
                    for (int ii = 0; ii < wagers.get(i).getBets().size(); ii++) {
                        Game game = new Game();
                        game.setSelectedBetName(wagers.get(i).getBets().get(ii).getTeamName());
                        game.setEventId(wagers.get(i).getBets().get(ii).getEventId());
                        game.setStartDate(wagers.get(i).getBets().get(ii).getStartDate());
                        game.setDate(SbUtil.convertDateWithTimezoneToDate(wagers.get(i).getBets().get(ii).getStartDate()));
                        game.setTime(SbUtil.conDateWithTimeZoneTotime(context, wagers.get(i).getBets().get(ii).getStartDate()));;
                        game.setSportId(wagers.get(i).getBets().get(ii).getSportId());
                        game.setLeagueId(wagers.get(i).getBets().get(ii).getLeagueId());
                        game.setSelectedBetTypeId(wagers.get(i).getBets().get(ii).getBetTypeId());
                        game.setSelectedBetClub(wagers.get(i).getBets().get(ii).getTypeLangValue());
                        game.setSelectedOutBetLine(wagers.get(i).getBets().get(ii).getTypeLangLine());
                        game.setSelectedBetValue(wagers.get(i).getBets().get(ii).getBetValue());
                        game.setSelectedBetLine(wagers.get(i).getBets().get(ii).getBetLine());
                        game.setSelectedBetOdd(wagers.get(i).getBets().get(ii).getBetOdd());
                        game.setSelectedClubId(wagers.get(i).getBets().get(ii).getTeamId());
                        game.setHomeId(wagers.get(i).getBets().get(ii).getHomeId());
                        game.setAwayId(wagers.get(i).getBets().get(ii).getAwayId());
                        // Float.parseFloat throws NumberFormatException if the formatted odd is
                        // not a number, and nothing here catches it.
                        float value = Float.parseFloat(SbUtil.formatOddsForBackground(context, wagers.get(i).getBets().get(ii).getBetOdd(), 2));
                        finalOdd = finalOdd * value;
                        if (SbSettings.getOddType(context) == SbConstants.C_US_ODDS) finalOdd = SbUtil.roundMoney(finalOdd);
                        wager.setOddAmount(String.valueOf(finalOdd));
                        // Every game gets the parlay-level bet result, not a per-bet one.
                        game.setBetResultWonLose(wagers.get(i).getBetResult());
                        // teams data
                        game.setHomeTeamName(mainXml.getLanguageData().getTeams().getTeam(game.getHomeId()).getTeamName());
                        game.setAwayTeamName(mainXml.getLanguageData().getTeams().getTeam(game.getAwayId()).getTeamName());
                        game.setHomeShortName(mainXml.getLanguageData().getTeams().getTeam(game.getHomeId()).getShortName());
                        game.setAwayShortName(mainXml.getLanguageData().getTeams().getTeam(game.getAwayId()).getShortName());
                        // When the server sent no club label, the name of the selected team id is
                        // used instead.
                        if (game.getSelectedBetClub().equals("")) {
                            game.setSelectedBetClub(mainXml.getLanguageData().getTeams().getTeam(game.getSelectedClubId()).getTeamName());
                        }
                        // league data
                        for (int iii = 0; iii < mainXml.getLanguageData().getLeagues().getLeagues().size(); iii++) {
                            if (mainXml.getLanguageData().getLeagues().getLeagues().get(iii).getLeagueId().equals(game.getLeagueId())) {
                                game.setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(iii).getLeagueName());
                                break;
                            }
                        }
                        // bet type names
                        for (int iii = 0; iii < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); iii++) {
                            if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(iii).getSportID().equals(game.getSportId())) {
                                game.setSelectedBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(iii).getBetTypes().get(game.getSelectedBetTypeId()));
                                break;
                            }
                        }
                        // sport data
                        for (int iii = 0; iii < mainXml.getAllSports().getSportInfos().size(); iii++) {
                            if (mainXml.getAllSports().getSportInfos().get(iii).getSportId().equals(game.getSportId())) {
                                game.setSportIconLink(mainXml.getAllSports().getSportInfos().get(iii).getSportUrl());
                                game.setSportIconTimeStamp(mainXml.getAllSports().getSportInfos().get(iii).getIconTimeStamp());
                                break;
                            }
                        }
                        for (int iii = 0; iii < mainXml.getLanguageData().getSports().getSports().size(); iii++) {
                            if (mainXml.getLanguageData().getSports().getSports().get(iii).getSportId().equals(game.getSportId())) {
                                game.setSportName(mainXml.getLanguageData().getSports().getSports().get(iii).getSportName());
                                break;
                            }
                        }
                        // The game is appended to the wager's own list, which later decides
                        // between a straight and a multiple row.
                        wager.getAllBets().add(game);
                    }
                    historyBetsList.add(wager);
                }
            }
            // addData runs only for a non-null body, even when the wager list was empty.
            addData();
        }
        progresBar.setVisibility(View.GONE);
    }

    private void prepareAdapter() {
        // The adapter takes the holder fragment's child fragment manager, so wagersHolderFragment
        // must be set before this call.
        historyWagerAdapter = new HistoryWagerAdapter(context, wagersHolderFragment.getChildFragmentManager(), appTerms,liveTerms);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        historyRecycler.setLayoutManager(layoutManager);
        historyRecycler.setItemAnimator(new DefaultItemAnimator());
        historyRecycler.setAdapter(historyWagerAdapter);
        historyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values are read again on every scroll event, because pages and the loader
                // row change the item count.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With 21 rows (20 wagers plus the loader) and the last visible row at 19, 21 > 20
                // returns. At 20, 21 > 21 is false, so the next page is requested.
                if (loading|| totalItemCount > (lastVisibleItem + visibleThreshold)) return;
                // The offset is advanced before the request. loading is set after enqueue, which
                // is asynchronous, so the flag is in place before any callback can run.
                pagination = pagination + 20;
                downloadHistoryData(String.valueOf(pagination));
                loading = true;
            }
        });
    }

    private void addData() {
        if (historyBetsList!=null) {
            if (historyBetsList.size() > 0) {
                // The last row is removed before new rows are appended; after a full page, that
                // row is the LoadingItem added at the end of the previous call.
                if (historyWagerAdapter.getItemCount() > 0) historyWagerAdapter.remove(historyWagerAdapter.getItemCount()-1);
                loaderShown = false;
                noBets.setVisibility(View.GONE);
                ArrayList<Wager> list = historyBetsList;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        // check if is multiple or straight
                        if (list.get(i).getAllBets().size() > 1) {
                            historyWagerAdapter.addItem(new MultipleWager(list.get(i)));
                        }
                        else if (list.get(i).getAllBets().size() == 1) {
                            historyWagerAdapter.addItem(new StraightWager(list.get(i)));
                        }
                    }
                }
                // a full page may have more items after it, so add the loader at the last position
                if (list.size() >= 20) {
                    // Only a full page clears loading here; after a shorter page loading stays as
                    // the scroll listener left it.
                    historyWagerAdapter.addItem(new LoadingItem());
                    loaderShown = true;
                    loading = false;
                }
            }
            else {
                // check if is first download request and no items from service then show no data screen, if not download loader will be visible
                if (historyWagerAdapter.getItemCount()==0) noBets.setVisibility(View.VISIBLE);
                else if (loaderShown) {
                    // An empty later page removes the trailing loader row, so no loader remains at
                    // the end of the list.
                    historyWagerAdapter.remove(historyWagerAdapter.getItemCount()-1);
                    loaderShown = false;
                }
            }
        }
    }

}
