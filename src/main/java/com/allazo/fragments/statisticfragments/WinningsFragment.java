/*
 * Loads the signed-in user's statistics and shows their best wins and most recent bets in a
 * single-column list. onCreateView binds the views, finds the owning stats holder, reads the
 * shared language XML and sorted data from the application store, builds the adapter and then
 * sends the request. On success, country and weekly figures are put back into the application
 * store for sibling fragments. Best wins and last bets are turned from Parlay entries into Wager
 * objects holding one Game per bet, filled with names from mainXml. addDataToRecycleView then adds
 * the section headers and wager rows, or "no records" rows when nothing was added.
 */
package com.allazo.fragments.statisticfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.winningsadapter.HeaderItem;
import com.allazo.adapters.winningsadapter.MultipleWager;
import com.allazo.adapters.winningsadapter.NoRecordsItem;
import com.allazo.adapters.winningsadapter.StraightWager;
import com.allazo.adapters.winningsadapter.WinningsAdapter;
import com.allazo.fragments.StatsHolderFragment;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.Parlay;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.services.WinningsAndWeeklyUserStats;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinningsFragment extends Fragment {
    private View view;
    private Context context;
    private Bundle bundle;
    /**
     * Supplies the child fragment manager handed to the adapter; taken from the "stats_holder"
     * argument, then replaced by the nearest StatsHolderFragment parent when one exists.
     */
    private StatsHolderFragment statsHolderFragment;

    @BindView(R.id.recycler_history)
    RecyclerView historyRecycler;
    private WinningsAdapter winningsAdapter;

    @BindView(R.id.progress_bar)
    AVLoadingIndicatorView progresBar;

    /**
     * Lookup source for team, league, bet type and sport names and icons while building each Game.
     */
    private MainXml mainXml;
    private SortedData mainData;
    /**
     * Localized labels for headers and empty rows; stays null when no "mainObject" is stored, and
     * every label then falls back to an empty string.
     */
    private LinkedHashMap<String,String> appTerms;

    /**
     * Both lists stay null until a successful response reaches addItemsToRecycleView;
     * addDataToRecycleView skips a null list, so the failure paths show only the empty-state rows.
     */
    private ArrayList<Wager> preparedBestWins;
    private ArrayList<Wager> preparedLastBets;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_winnings, container, false);
        ButterKnife.bind(this,view);
        context = view.getContext();
        bundle = getArguments();
        if (bundle!=null) {
            statsHolderFragment = (StatsHolderFragment) bundle.getParcelable("stats_holder");
        }
        // A parent found here wins over the argument. One of the two must be found, because
        // prepareAdapter calls getChildFragmentManager on the result.
        StatsHolderFragment parentHolder = Util.parentOfType(this, StatsHolderFragment.class);
        if (parentHolder != null) {
            statsHolderFragment = parentHolder;
        }
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        mainData= (SortedData)MyApplication.getInstance().get("mainObject");
        if (mainData!=null) {
            appTerms = mainData.getAppTerms();
        }
        // The adapter must exist before the request is sent, because the callbacks add rows to it.
        // The progress bar that prepareAdapter hides is shown again by the request.
        prepareAdapter();
        callWinningAndWeeklyUserStats();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a stats event on every resume. It uses the R user id unless that id is "0", in
        // which case it uses the D id, which is the same rule the request applies to user_id.
        if (SbSettings.getUserR(context).equals("0")){
            SbUtil.collectUserStats(context,"1",SbSettings.getUserD(context),"70");
        }else {
            SbUtil.collectUserStats(context,"1",SbSettings.getUserR(context),"70");
        }
    }

    private void prepareAdapter(){
        // A one-column GridLayoutManager lays the rows out as a plain vertical list.
        winningsAdapter = new WinningsAdapter(context,statsHolderFragment.getChildFragmentManager(),appTerms);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        historyRecycler.setLayoutManager(mLayoutManager);
        historyRecycler.setItemAnimator(new DefaultItemAnimator());
        historyRecycler.setAdapter(winningsAdapter);
        progresBar.setVisibility(View.GONE);
    }

    private void callWinningAndWeeklyUserStats(){
        // LinkedHashMap keeps the parameters in insertion order when they are sent.
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("key","YOUR_API_KEY");
        params.put("p","mystats");
        params.put("lang", SbSettings.getLanguage(context));
        if (!SbSettings.getUserR(context).equals("0")){
            params.put("user_id", SbSettings.getUserR(context));
        }else {
            params.put("user_id", SbSettings.getUserD(context));
        }
        progresBar.setVisibility(View.VISIBLE);
        // Retrofit runs the call asynchronously and delivers onResponse or onFailure on the
        // Android main thread, so the callbacks can touch the views and the adapter directly.
        ApiUtil.getWinnigsAndWeeklyStatsService().getPost(params).enqueue(new Callback<WinningsAndWeeklyUserStats>() {
            @Override
            public void onResponse(Call<WinningsAndWeeklyUserStats> call, Response<WinningsAndWeeklyUserStats> response) {
                // isSuccessful covers HTTP 2xx only; other statuses hide the indicator and show the
                // empty-state rows.
                if (response.isSuccessful()){
                    WinningsAndWeeklyUserStats winningsAndWeeklyUserStats = response.body();
                    addItemsToRecycleView(winningsAndWeeklyUserStats);
                } else {
                    progresBar.setVisibility(View.GONE);
                    // Both prepared lists are still null on a first load, so this adds only the
                    // empty-state headers and "no records" rows.
                    addDataToRecycleView();
                }
            }

            @Override
            public void onFailure(Call<WinningsAndWeeklyUserStats> call, Throwable t) {
                // Network or parsing failures end the same way as a non-2xx response: the
                // indicator is hidden and the empty-state rows are shown.
                t.printStackTrace();
                progresBar.setVisibility(View.GONE);
                addDataToRecycleView();
            }
        });
    }


    /**
     * Converts the response into the two prepared wager lists, shares the country and weekly
     * figures through the application store, and then fills the adapter.
     */
    private void addItemsToRecycleView(WinningsAndWeeklyUserStats winningsAndWeeklyUserStats){
        progresBar.setVisibility(View.GONE);
        // The lists are recreated on every response, so each call builds them from that response
        // only.
        preparedBestWins= new ArrayList<>();
        preparedLastBets= new ArrayList<>();
        // The country stats are always stored under "countryStats". A PieChartFragment registered
        // as "pieChartFragment" also receives them directly through addCountryStats, so a chart
        // that is already showing gets the new data.
        if (winningsAndWeeklyUserStats.getCountryStats()!=null){
            if (MyApplication.getInstance().get("pieChartFragment")!=null){
                MyApplication.getInstance().set("countryStats",winningsAndWeeklyUserStats.getCountryStats());
                ((PieChartFragment)MyApplication.getInstance().get("pieChartFragment")).addCountryStats(winningsAndWeeklyUserStats.getCountryStats());
            }else {
                MyApplication.getInstance().set("countryStats",winningsAndWeeklyUserStats.getCountryStats());
            }
        }

        // The weekly info is stored under "weeklyInfo" before refresh() is called on a registered
        // "weeklyFragment", so the value is already in the store when refresh runs.
        if (winningsAndWeeklyUserStats.getWeeklyMoneyInfo()!=null){
            if (MyApplication.getInstance().get("weeklyFragment")!=null){
                MyApplication.getInstance().set("weeklyInfo",winningsAndWeeklyUserStats.getWeeklyMoneyInfo());
                ((WeeklyFragment)MyApplication.getInstance().get("weeklyFragment")).refresh();
            }else {
                MyApplication.getInstance().set("weeklyInfo",winningsAndWeeklyUserStats.getWeeklyMoneyInfo());
            }
        }

        // Best wins are converted only when the section is present and holds at least one wager.
        if (winningsAndWeeklyUserStats.getBestWins()!=null){
            if (winningsAndWeeklyUserStats.getBestWins().getWagers().size()>0){
                ArrayList<Parlay> parlayHolders= winningsAndWeeklyUserStats.getBestWins().getWagers();
                for (int iParlay=0; iParlay<parlayHolders.size();iParlay++){
                    // Each Parlay becomes one Wager with the stake, teaser odd, teaser points and
                    // winnings copied across; its bets become Game entries below.
                    Wager wageHolders = new Wager();
                    wageHolders.setMoneyBet(parlayHolders.get(iParlay).getAmount());
                    wageHolders.setTeaserOdd(parlayHolders.get(iParlay).getTeaserOdd());
                    wageHolders.setTeaserPoints(parlayHolders.get(iParlay).getTeaserPoints());
                    wageHolders.setMoneyWin(parlayHolders.get(iParlay).getBetWin());
                    // product of the odds of all bets in the wager
                    float oddMultipleCounter = 1;
                    for (int iBet=0; iBet<parlayHolders.get(iParlay).getBets().size();iBet++){
                        Game game = new Game();
                        // The team name is only the first value of selectedBetName; the bet-type
                        // lookup further down replaces it when a matching sport entry exists.
                        game.setSelectedBetName((parlayHolders.get(iParlay).getBets().get(iBet).getTeamName()));
                        game.setEventId(parlayHolders.get(iParlay).getBets().get(iBet).getEventId());
                        game.setStartDate(parlayHolders.get(iParlay).getBets().get(iBet).getStartDate());
                        String date = SbUtil.convertDateWithTimezoneToDate(parlayHolders.get(iParlay).getBets().get(iBet).getStartDate());
                        game.setDate(date);
                        String time = SbUtil.conDateWithTimeZoneTotime(context,parlayHolders.get(iParlay).getBets().get(iBet).getStartDate());
                        game.setTime(time);
                        game.setSportId(parlayHolders.get(iParlay).getBets().get(iBet).getSportId());
                        game.setLeagueId(parlayHolders.get(iParlay).getBets().get(iBet).getLeagueId());
                        game.setSelectedBetTypeId(parlayHolders.get(iParlay).getBets().get(iBet).getBetTypeId());
                        game.setSelectedBetClub(parlayHolders.get(iParlay).getBets().get(iBet).getTypeLangValue());
                        game.setSelectedOutBetLine(parlayHolders.get(iParlay).getBets().get(iBet).getTypeLangLine());
                        game.setSelectedBetValue(parlayHolders.get(iParlay).getBets().get(iBet).getBetValue());
                        game.setSelectedBetOdd(parlayHolders.get(iParlay).getBets().get(iBet).getBetOdd());
                        game.setSelectedClubId(parlayHolders.get(iParlay).getBets().get(iBet).getTeamId());
                        game.setHomeId(parlayHolders.get(iParlay).getBets().get(iBet).getHomeId());
                        game.setAwayId(parlayHolders.get(iParlay).getBets().get(iBet).getAwayId());
                        // Each odd is formatted to 2 decimals and multiplied into the running
                        // product; odds of 1.50 and 2.00 give 1.5 × 2.0 = 3.0. The oddAmount is
                        // rewritten after every bet, so it ends as the full product, here "3.0". A
                        // wager with no bets never gets an oddAmount.
                        oddMultipleCounter = oddMultipleCounter * Float.parseFloat(SbUtil.formatOddsForBackground(context,parlayHolders.get(iParlay).getBets().get(iBet).getBetOdd(), 2));
                        wageHolders.setOddAmount(String.valueOf(oddMultipleCounter));
                        // The won/lost result comes from the parlay, so every game in a wager
                        // carries the same result.
                        game.setBetResultWonLose(parlayHolders.get(iParlay).getBetResult());
                        // Team names and short names are looked up by the home and away ids in the
                        // language data.
                        String homeName = mainXml.getLanguageData().getTeams().getTeam(game.getHomeId()).getTeamName();
                        String awayName = mainXml.getLanguageData().getTeams().getTeam(game.getAwayId()).getTeamName();
                        String homeShortName = mainXml.getLanguageData().getTeams().getTeam(game.getHomeId()).getShortName();
                        String awayShortName = mainXml.getLanguageData().getTeams().getTeam(game.getAwayId()).getShortName();
                        game.setHomeTeamName(homeName);
                        game.setAwayTeamName(awayName);
                        game.setHomeShortName(homeShortName);
                        game.setAwayShortName(awayShortName);
                        // An empty typeLangValue falls back to the name of the team with the
                        // selected club id.
                        if (game.getSelectedBetClub().equals("")){
                            game.setSelectedBetClub(mainXml.getLanguageData().getTeams().getTeam(game.getSelectedClubId()).getTeamName());
                        }
                        // Linear search that stops at the first league with the same id; if none
                        // matches, the league name stays unset.
                        for (int iLeagues =0;iLeagues<mainXml.getLanguageData().getLeagues().getLeagues().size();iLeagues++){
                            if (mainXml.getLanguageData().getLeagues().getLeagues().get(iLeagues).getLeagueId().equals(game.getLeagueId())){
                                game.setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(iLeagues).getLeagueName());
                                break;
                            }
                        }
                        for (int iBetType = 0; iBetType< mainXml.getLanguageData().getBetTypes().getBetTypeSports().size();iBetType++){
                            if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(iBetType).getSportID().equals(game.getSportId())){
                                // Uses the first sport entry whose id matches and replaces the bet
                                // name with that entry's value for this bet type id.
                                game.setSelectedBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(iBetType).getBetTypes().get(game.getSelectedBetTypeId()));
                                break;
                            }
                        }
                        // Copies the icon link and its timestamp from the first sport whose id
                        // matches; with no match, both stay unset.
                        for (int iSport=0; iSport<mainXml.getAllSports().getSportInfos().size();iSport++){
                            if (mainXml.getAllSports().getSportInfos().get(iSport).getSportId().equals(game.getSportId())){
                                game.setSportIconLink(mainXml.getAllSports().getSportInfos().get(iSport).getSportUrl());
                                game.setSportIconTimeStamp(mainXml.getAllSports().getSportInfos().get(iSport).getIconTimeStamp());
                                break;
                            }
                        }
                        // Games are appended in the order of the response's bets, and that order
                        // is what the row shows.
                        wageHolders.getAllBets().add(game);
                    }
                    preparedBestWins.add(wageHolders);
                }
            }
        }
        // Last bets go through the same per-bet conversion as best wins and fill preparedLastBets.
        if (winningsAndWeeklyUserStats.getLastBets().getWagers().size()>0){
            ArrayList<Parlay> parlayHolders= winningsAndWeeklyUserStats.getLastBets().getWagers();
            for (int iParlay=0; iParlay<parlayHolders.size();iParlay++){
                Wager wageHolders = new Wager();
                wageHolders.setMoneyBet(parlayHolders.get(iParlay).getAmount());
                wageHolders.setTeaserOdd(parlayHolders.get(iParlay).getTeaserOdd());
                wageHolders.setTeaserPoints(parlayHolders.get(iParlay).getTeaserPoints());
                wageHolders.setMoneyWin(parlayHolders.get(iParlay).getBetWin());
                // product of the odds of all bets in the wager
                float oddMultipleCounter = 1;
                for (int iBet=0; iBet<parlayHolders.get(iParlay).getBets().size();iBet++){
                    Game game = new Game();
                    game.setSelectedBetName((parlayHolders.get(iParlay).getBets().get(iBet).getTeamName()));
                    game.setEventId(parlayHolders.get(iParlay).getBets().get(iBet).getEventId());
                    game.setStartDate(parlayHolders.get(iParlay).getBets().get(iBet).getStartDate());
                    String date = SbUtil.convertDateWithTimezoneToDate(parlayHolders.get(iParlay).getBets().get(iBet).getStartDate());
                    game.setDate(date);
                    String time = SbUtil.conDateWithTimeZoneTotime(context,parlayHolders.get(iParlay).getBets().get(iBet).getStartDate());
                    game.setTime(time);
                    game.setSportId(parlayHolders.get(iParlay).getBets().get(iBet).getSportId());
                    game.setLeagueId(parlayHolders.get(iParlay).getBets().get(iBet).getLeagueId());
                    game.setSelectedBetTypeId(parlayHolders.get(iParlay).getBets().get(iBet).getBetTypeId());
                    game.setSelectedBetClub(parlayHolders.get(iParlay).getBets().get(iBet).getTypeLangValue());
                    game.setSelectedOutBetLine(parlayHolders.get(iParlay).getBets().get(iBet).getTypeLangLine());
                    game.setSelectedBetValue(parlayHolders.get(iParlay).getBets().get(iBet).getBetValue());
                    game.setSelectedBetOdd(parlayHolders.get(iParlay).getBets().get(iBet).getBetOdd());
                    game.setSelectedClubId(parlayHolders.get(iParlay).getBets().get(iBet).getTeamId());
                    game.setHomeId(parlayHolders.get(iParlay).getBets().get(iBet).getHomeId());
                    game.setAwayId(parlayHolders.get(iParlay).getBets().get(iBet).getAwayId());
                    oddMultipleCounter = oddMultipleCounter * Float.parseFloat(SbUtil.formatOddsForBackground(context,parlayHolders.get(iParlay).getBets().get(iBet).getBetOdd(), 2));
                    wageHolders.setOddAmount(String.valueOf(oddMultipleCounter));
                    game.setBetResultWonLose(parlayHolders.get(iParlay).getBetResult());
                    String homeName = mainXml.getLanguageData().getTeams().getTeam(game.getHomeId()).getTeamName();
                    String awayName = mainXml.getLanguageData().getTeams().getTeam(game.getAwayId()).getTeamName();
                    String homeShortName = mainXml.getLanguageData().getTeams().getTeam(game.getHomeId()).getShortName();
                    String awayShortName = mainXml.getLanguageData().getTeams().getTeam(game.getAwayId()).getShortName();
                    game.setHomeTeamName(homeName);
                    game.setAwayTeamName(awayName);
                    game.setHomeShortName(homeShortName);
                    game.setAwayShortName(awayShortName);
                    if (game.getSelectedBetClub().equals("")){
                        game.setSelectedBetClub(mainXml.getLanguageData().getTeams().getTeam(game.getSelectedClubId()).getTeamName());
                    }
                    for (int iLeagues =0;iLeagues<mainXml.getLanguageData().getLeagues().getLeagues().size();iLeagues++){
                        if (mainXml.getLanguageData().getLeagues().getLeagues().get(iLeagues).getLeagueId().equals(game.getLeagueId())){
                            game.setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(iLeagues).getLeagueName());
                            break;
                        }
                    }
                    for (int iBetType = 0; iBetType< mainXml.getLanguageData().getBetTypes().getBetTypeSports().size();iBetType++){
                        if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(iBetType).getSportID().equals(game.getSportId())){
                            game.setSelectedBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(iBetType).getBetTypes().get(game.getSelectedBetTypeId()));
                            break;
                        }
                    }
                    for (int iSport=0; iSport<mainXml.getAllSports().getSportInfos().size();iSport++){
                        if (mainXml.getAllSports().getSportInfos().get(iSport).getSportId().equals(game.getSportId())){
                            game.setSportIconLink(mainXml.getAllSports().getSportInfos().get(iSport).getSportUrl());
                            game.setSportIconTimeStamp(mainXml.getAllSports().getSportInfos().get(iSport).getIconTimeStamp());
                            break;
                        }
                    }
                    wageHolders.getAllBets().add(game);
                }
                preparedLastBets.add(wageHolders);
            }
        }
        // Runs only after both lists are complete, so the best-wins section is always added before
        // the last-bets section.
        addDataToRecycleView();

    }

    /**
     * Only appends rows and never clears the adapter. A section appears only when its list is
     * non-null and non-empty, with a header followed by one row per wager.
     */
    private void addDataToRecycleView(){
        if (preparedBestWins!=null){
            if (preparedBestWins.size()>0){
                // The header text is the "best_wins" term. It becomes "Best wins" when that term
                // is missing, and "" when appTerms itself is null.
                winningsAdapter.addItem(new HeaderItem((appTerms!=null) ? (appTerms.get("best_wins")!=null) ?appTerms.get("best_wins") :"Best wins" :""));
                for (int iWages=0; iWages<preparedBestWins.size();iWages++){
                    if (preparedBestWins.get(iWages) !=null){
                        // More than one game gives a MultipleWager row and exactly one gives a
                        // StraightWager row. A wager with no games, or a null entry, adds no row.
                        if (preparedBestWins.get(iWages).getAllBets().size()>1){
                            winningsAdapter.addItem(new MultipleWager(preparedBestWins.get(iWages)));
                        }else  if (preparedBestWins.get(iWages).getAllBets().size()==1){
                            winningsAdapter.addItem(new StraightWager(preparedBestWins.get(iWages)));
                        }
                    }
                }
            }
        }
        if (preparedLastBets!=null){
            if (preparedLastBets.size()>0){
                winningsAdapter.addItem(new HeaderItem((appTerms!=null) ? (appTerms.get("last_bets")!=null) ?appTerms.get("last_bets") :"Last bets" :""));
                for (int iWages=0; iWages<preparedLastBets.size();iWages++){
                    if (preparedLastBets.get(iWages) !=null){
                        if (preparedLastBets.get(iWages).getAllBets().size()>1){
                            winningsAdapter.addItem(new MultipleWager(preparedLastBets.get(iWages)));
                        }else  if (preparedLastBets.get(iWages).getAllBets().size()==1){
                            winningsAdapter.addItem(new StraightWager(preparedLastBets.get(iWages)));
                        }
                    }
                }
            }
        }
        // nothing to show: both sections get a "no records" row
        if (winningsAdapter.getItemCount()==0){
            // The empty state applies only when the adapter has no rows at all. If one section has
            // wagers and the other has none, the empty section gets neither a header nor a "no
            // records" row.
            winningsAdapter.addItem(new HeaderItem((appTerms!=null) ? (appTerms.get("best_wins")!=null) ?appTerms.get("best_wins") :"Best wins" :""));
            winningsAdapter.addItem(new NoRecordsItem((appTerms!=null) ? (appTerms.get("no_records_txt")!=null) ?appTerms.get("no_records_txt") :"No records found" :""));
            winningsAdapter.addItem(new HeaderItem((appTerms!=null) ? (appTerms.get("last_bets")!=null) ?appTerms.get("last_bets") :"Last bets" :""));
            winningsAdapter.addItem(new NoRecordsItem((appTerms!=null) ? (appTerms.get("no_records_txt")!=null) ?appTerms.get("no_records_txt") :"No records found" :""));
        }
    }
}
