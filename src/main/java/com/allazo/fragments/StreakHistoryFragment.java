/*
 * Shows the user's past streaks as one header row per streak followed by that streak's bets,
 * fetched asynchronously through a Retrofit call. onCreateView starts the request and then creates
 * the adapter. handleResponse fills the adapter, adding to each bet its date, time, team, league,
 * sport and bet-type names looked up in the app-wide "mainXml" data. The user id sent is the value
 * from getUserR unless that equals "0", in which case getUserD is used; onResume makes the same
 * choice when recording a stats event.
 */
package com.allazo.fragments;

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
import com.allazo.adapters.historystreakadapter.HeaderItem;
import com.allazo.adapters.historystreakadapter.HistoryStreakAdapter;
import com.allazo.adapters.historystreakadapter.HistoryStreakItem;
import com.allazo.settings.MyApplication;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.BetTypeSport;
import com.mivovel.services.HistoryStreaks;
import com.mivovel.services.League;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.StreakHistoryBet;
import com.mivovel.services.StreakInfo;
import com.mivovel.services.Team;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.Collections;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreakHistoryFragment extends Fragment {

    private View view;
    private Context context;
    @BindView(R.id.history_recycler)
    RecyclerView histRecyclerView;
    private HistoryStreakAdapter historyStreakAdapter;
    private LinkedHashMap<String, String> appTerms;
    private SortedData sortedData;
    /**
     * Lookup tables for team, league and bet-type names. When this is null, handleResponse adds
     * only the header rows and no bets.
     */
    private MainXml mainXml;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_streak_history, container, false);

        ButterKnife.bind(this, view);
        context = view.getContext();
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }

        // Starting the request before prepareAdapter still works. Retrofit on Android delivers
        // callbacks on the main thread, which is busy running onCreateView, so
        // historyStreakAdapter is set before handleResponse can run.
        downloadHistoryStreaks();
        prepareAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so coming back to this screen records the
        // event again.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "5002");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "5002");
        }
    }

    private void prepareAdapter() {
        historyStreakAdapter = new HistoryStreakAdapter(context, appTerms);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        histRecyclerView.setLayoutManager(mLayoutManager);
        histRecyclerView.setItemAnimator(new DefaultItemAnimator());
        histRecyclerView.setAdapter(historyStreakAdapter);
    }

    private void downloadHistoryStreaks() {
        // The query parameters are the key string, the "streakHistory" action, the app language
        // and the user id, chosen as in onResume.
        Call<HistoryStreaks> getBetHistoryCall = ApiUtil.getHistoryStreakService().getData("YOUR_API_KEY", "streakHistory", SbSettings.getLanguage(context), !SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context));
        getBetHistoryCall.enqueue(new Callback<HistoryStreaks>() {
            @Override
            public void onResponse(Call<HistoryStreaks> call, Response<HistoryStreaks> response) {
                // Responses that are not successful are dropped, which leaves the list empty.
                if (response.isSuccessful()) {
                    handleResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<HistoryStreaks> call, Throwable t) {
                // On a network or parsing failure only the stack trace is printed, and the list
                // stays empty.
                t.printStackTrace();
            }
        });
    }

    /**
     * Reverses the streak list in place, then numbers the headers counting down from the list
     * size. Example: three streaks give the headers "Streak: 3", "Streak: 2" and "Streak: 1" in
     * that order, and a streak count of 7 shows as "7/21".
     */
    private void handleResponse(HistoryStreaks historyStreaks) {
        if (historyStreaks != null && historyStreaks.getUseHistoryStreaks().getStreakInfos().size() > 0) {
            Collections.reverse(historyStreaks.getUseHistoryStreaks().getStreakInfos());
            int index = historyStreaks.getUseHistoryStreaks().getStreakInfos().size();
            for (int i = 0; i < historyStreaks.getUseHistoryStreaks().getStreakInfos().size(); i++) {
                // The prefix is the "streak_txt" term, or "Streak:" when that key is missing, or
                // empty when appTerms is null. A space and the streak number follow it.
                historyStreakAdapter.addItem(new HeaderItem((appTerms != null ? appTerms.get("streak_txt") != null ? appTerms.get("streak_txt") : "Streak:" : "") + " " + String.valueOf(index), historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakCount() + "/21"));
                if (historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().size() > 0) {
                    for (int j = 0; j < historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().size(); j++) {
                        // Bets get their names and are added to the list only when mainXml is
                        // present.
                        if (mainXml != null) {
                            //date
                            historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setDate(SbUtil.convertDateWithTimezoneToDate(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getBetDate()));
                            historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setTime(SbUtil.conDateWithTimeZoneTotime(context, historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getBetDate()));
                            //teams
                            historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setHomeTeamName(mainXml.getLanguageData().getTeams().getTeam(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getHomeId()).getTeamName());
                            historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setAwayTeamName(mainXml.getLanguageData().getTeams().getTeam(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getAwayId()).getTeamName());
                            historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setHomeShortName(mainXml.getLanguageData().getTeams().getTeam(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getHomeId()).getShortName());
                            historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setAwayShortName(mainXml.getLanguageData().getTeams().getTeam(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getAwayId()).getShortName());
                            //sport
                            for (int k = 0; k < mainXml.getLanguageData().getLeagues().getLeagues().size(); k++) {
                                if (historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(k).getLeagueId())) {
                                    historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setSportId(mainXml.getLanguageData().getLeagues().getLeagues().get(k).getSportId());
                                    historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setIconUrl(mainXml.getLanguageData().getLeagues().getLeagues().get(k).getSportIconUrl());
                                    historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setIconUrlTimeStamp(mainXml.getLanguageData().getLeagues().getLeagues().get(k).getSportIconUrlTimeStamp());
                                }
                                //league
                                if (historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getLeagueId().equals(mainXml.getLanguageData().getLeagues().getLeagues().get(k).getLeagueId())) {
                                    historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setLeagueName(mainXml.getLanguageData().getLeagues().getLeagues().get(k).getLeagueName());
                                }
                            }
                            //bet type
                            for (int j2 = 0; j2 < mainXml.getLanguageData().getBetTypes().getBetTypeSports().size(); j2++) {
                                if (mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j2).getSportID().equals(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getSportId())) {
                                    historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).setBetName(mainXml.getLanguageData().getBetTypes().getBetTypeSports().get(j2).getBetTypes().get(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j).getBetTypeId()));
                                }
                            }
                            // Each bet is added right after its header and the streak's earlier
                            // bets, so every streak appears as its header followed by its bets.
                            historyStreakAdapter.addItem(new HistoryStreakItem(historyStreaks.getUseHistoryStreaks().getStreakInfos().get(i).getStreakHistoryBets().get(j)));
                        }
                    }
                }
                // Decremented after every streak, including streaks with no bets, so the header
                // numbers have no gaps.
                index--;
            }
        }
    }
}
