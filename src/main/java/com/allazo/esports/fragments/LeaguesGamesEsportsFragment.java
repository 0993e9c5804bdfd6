/*
 * Shows the leagues of one sport, chosen by the "sportId" argument, as a single-column
 * RecyclerView list grouped under extraInfo headers. onCreateView reads appTerms and the sport
 * books from the "mainObject" entry in MyApplication, builds the adapter with two localized
 * messages, and then calls addItems to fill it. While its view exists the fragment is registered
 * under "fragment" in MyApplication. onResume shows the back arrow and reports a stats event.
 */
package com.allazo.esports.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.esports.adapters.leagues.HeaderItem;
import com.allazo.esports.adapters.leagues.LeagueItem;
import com.allazo.esports.adapters.leagues.LeaguesEsportsAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.League;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class LeaguesGamesEsportsFragment extends Fragment {

    private View view;
    private LeaguesEsportsAdapter leaguesAdapter;
    private Context context;

    //main object
    private SortedData sortedData;

    //languages
    private LinkedHashMap<String, String> appTerms;
    private Bundle bundle;

    @BindView(R.id.recyler_leagues)
    RecyclerView leaguesRecycler;

    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;

    private String sportName = "";
    private String sportId = "";

    /**
     * Starts as an empty list, so addItems adds no rows when no sport book matches sportId.
     */
    private ArrayList<League> leagues;

    public LeaguesGamesEsportsFragment() {
        leagues = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues_games, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        this.bundle = this.getArguments();

        //initialized main object for sport object
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }
        this.bundle = this.getArguments();
        if (bundle != null) {
            sportId = bundle.getString("sportId");
        }
        // The adapter must exist before addItems adds rows to it.
        prepareRecycleView();
        addItems();
        MyApplication.getInstance().set("fragment", this);
        ((MainActivity) context).changeOpend(10);
        return view;
    }

    /**
     * Takes the leagues of the sport book whose id equals sportId; if several match, the last one
     * wins. The list is sorted in place and then walked once, with a header added whenever
     * extraInfo changes.
     */
    private void addItems() {
        //add all specified leagues with sportID
        sportName = "";

        for (int i = 0; sortedData != null && i < sortedData.getSportBooks().size(); i++) {
            if (sortedData.getSportBooks().get(i).getSportId().equals(sportId))
                leagues = sortedData.getSportBooks().get(i).getLeagues();
        }

        // Collections.sort is stable, so after the second sort by extraInfo, leagues inside one
        // extraInfo group keep the active-games-first order from the first sort.
        if (null != leagues && leagues.size() > 0) {
            //leagues with active games first
            Collections.sort(leagues, new Comparator<League>() {
                @Override
                public int compare(League left, League right) {
                    // A league with at least one active game sorts before one with none; two
                    // leagues on the same side compare equal.
                    if (left.getAllActiveGames().size() > 0 && right.getAllActiveGames().size() == 0)
                        return -1;
                    else if (left.getAllActiveGames().size() == 0 && right.getAllActiveGames().size() > 0)
                        return 1;
                    else
                        return 0;
                }
            });
            //second patern check extra info
            Collections.sort(leagues, new Comparator<League>() {
                @Override
                public int compare(League left, League right) {
                    return left.getExtraInfo().compareTo(right.getExtraInfo());
                }
            });

            // Example: extraInfo values A, A, B give header A, league, league, header B, league.
            for (int i = 0; i < leagues.size(); i++) {
                if (sportName.equals("")) {
                    sportName = leagues.get(i).getExtraInfo();
                    leaguesAdapter.addItem(new HeaderItem(leagues.get(i).getExtraInfo()));
                } else if (!sportName.equals(leagues.get(i).getExtraInfo())) {
                    sportName = leagues.get(i).getExtraInfo();
                    leaguesAdapter.addItem(new HeaderItem(leagues.get(i).getExtraInfo()));
                }
                leaguesAdapter.addItem(new LeagueItem(leagues.get(i)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) context).createArrowBack();

        // Stats code "1001" for this screen; the id sent is getUserR unless that equals "0", in
        // which case getUserD is sent.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1001");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1001");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Gives the adapter the four-favorites limit message and the no-games message, each taken from
     * appTerms with an English fallback, or an empty string when appTerms is null.
     */
    public void prepareRecycleView() {
        leaguesAdapter = new LeaguesEsportsAdapter(context, getFragmentManager(), rlNotification, appTerms != null ? appTerms.get("four_favorites_message") != null ? appTerms.get("four_favorites_message") : "Only four favorites can be in list" : "", appTerms != null ? appTerms.get("league_no_games") != null ? appTerms.get("league_no_games") : "No games available!" : "");
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        leaguesRecycler.setLayoutManager(manager);
        leaguesRecycler.setItemAnimator(new DefaultItemAnimator());
        leaguesRecycler.setAdapter(leaguesAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Withdraws the entry published in onCreateView, unless another instance has replaced it.
        MyApplication.getInstance().clear("fragment", this);
    }
}
