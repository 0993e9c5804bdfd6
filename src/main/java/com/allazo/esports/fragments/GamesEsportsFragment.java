/*
 * Lists the active games of one league in one sport as rows grouped under date headers, with an
 * optional sponsor row. The league id, sport id and screen id come from the fragment arguments,
 * and the game data, terms and sponsor list come from the shared application store. onCreateView
 * finds the sponsor entry, builds a fresh adapter, fills it and then sets the header. This order
 * matters: filling needs the adapter, and the header needs the league found while filling. refresh
 * repeats the last three steps with newly read data, and the fragment also registers itself in the
 * store and reports to the hosting MainActivity.
 */
package com.allazo.esports.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.gamesadapter.GamesRow;
import com.allazo.adapters.gamesadapter.HeaderRow;
import com.allazo.adapters.gamesadapter.SponsorRow;
import com.allazo.esports.adapters.games.GamesEsportAdapter;
import com.allazo.esports.adapters.games.GamesLiveRow;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.LeagueSponsorInfo;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class GamesEsportsFragment extends Fragment {
    @BindView(R.id.recycler_games)
    RecyclerView recyclerGames;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    private View view;
    private Context context;
    private String date;
    private TextView leagueName;
    private SortedData sortedData;
    private MainXml mainXml;
    private League league;
    private LeagueSponsorInfo leagueSponsorInfo;
    private GamesEsportAdapter gamesAdapter;
    private Bundle bundle;
    private String sportId;
    private String leagueId;
    LinkedHashMap<String, String> appTerms;

    /**
     * Passed to the adapter, and stays 0 when the fragment has no arguments.
     */
    private int idScreen = 0;
    /**
     * Only prepareOddsWorthBetting sets this, and nothing clears it, so refresh keeps the sponsor
     * state found at creation.
     */
    private boolean sponsorIsActivForThisLeague = false;
    private ImageView icon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_games_esports, container, false);


        // Binding must come first because the recycler and notification fields are used below.
        ButterKnife.bind(this, view);
        context = view.getContext();


        bundle = this.getArguments();
        if (bundle != null) {
            idScreen = bundle.getInt("id_screen");
            leagueId = bundle.getString("league_id");
            sportId = bundle.getString("sport_id");
        }

        // The main XML is read only when the main object exists; otherwise both stay null and no
        // sponsor is looked up.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            mainXml = ((MainXml) MyApplication.getInstance().get("mainXml"));
            if (sortedData != null)
                appTerms = sortedData.getAppTerms();
        }
        prepareOddsWorthBetting();
        prepareRecycleView();
        addData();
        prepareHeader();


        // Stores this instance under 'fragment' in the shared store; the context is cast to
        // MainActivity, so the fragment must be hosted there.
        MyApplication.getInstance().set("fragment", GamesEsportsFragment.this);
        ((MainActivity) context).changeOpend(10);


        return view;
    }


    /**
     * Scans the sponsor entries and keeps the first whose league id matches, returning at once;
     * with no match the flag stays false and no sponsor row is added.
     */
    private void prepareOddsWorthBetting() {
        if (mainXml != null) {
            if (mainXml.getOddsWorthBetting().getLeagueSponsorInfos() != null && mainXml.getOddsWorthBetting().getLeagueSponsorInfos().size() > 0)
                for (int i = 0; i < mainXml.getOddsWorthBetting().getLeagueSponsorInfos().size(); i++) {
                    if (leagueId.equals(mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getLeagueId())) {
                        sponsorIsActivForThisLeague = true;
                        leagueSponsorInfo = mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i);
                        return;
                    }
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) context).createArrowBack();

        // Stats are sent with UserR unless it equals '0', in which case UserD is sent instead.
        if (SbSettings.getUserR(context).equals("0"))
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1002");
        else
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1002");


        // The 'openedBannerEsports' flag is reset before popping the back stack, so each time the
        // flag is set it causes only one pop.
        if (MyApplication.getInstance().get("openedBannerEsports") != null && (Boolean) MyApplication.getInstance().get("openedBannerEsports")) {
            MyApplication.getInstance().set("openedBannerEsports", false);
            getFragmentManager().popBackStack();
        }
    }


    /**
     * Builds a new adapter rather than reusing the old one, so the refilled rows do not append to
     * rows already shown.
     */
    public void refresh() {
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null)
                appTerms = sortedData.getAppTerms();
        }
        prepareRecycleView();
        addData();
        prepareHeader();
    }


    /**
     * Looks up the league by sport id and then by league id, keeping the last match; with no match
     * an empty League is used.
     */
    private void addData() {

        HeaderRow headerRow;
        league = new League();
        for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
            if (sportId.equals(sortedData.getSportBooks().get(i).getSportId())) {
                for (int j = 0; j < sortedData.getSportBooks().get(i).getLeagues().size(); j++) {
                    if (sortedData.getSportBooks().get(i).getLeagues().get(j).getLeagueId().equals(leagueId)) {
                        league = sortedData.getSportBooks().get(i).getLeagues().get(j);
                    }
                }
            }
        }


        // Sorts the league's game list in place by status in descending order, because game2 is
        // compared against game.
        Collections.sort(league.getAllActiveGames(), new Comparator<Game>() {

            @Override
            public int compare(Game game, Game game2) {
                return game2.getStatus().compareTo(game.getStatus());
            }
        });
        // The first game's date seeds both the first header and the running date, so the first
        // loop pass adds no second header.
        if (league.getAllActiveGames().size() > 0) {
            String d = league.getAllActiveGames().get(0).getDate();
            date = d;
            headerRow = new HeaderRow(date);
            gamesAdapter.addItem(headerRow);
        }

        boolean isSponsorIsShown = false;
        for (int i = 0; i < league.getAllActiveGames().size(); i++) {

            // A new header is added whenever a game's date differs from that of the row before it.
            // Because games are ordered by status, a date can head more than one group.
            if (!date.equals(league.getAllActiveGames().get(i).getDate())) {

                String d = league.getAllActiveGames().get(i).getDate();
                date = d;
                headerRow = new HeaderRow(date);
                gamesAdapter.addItem(headerRow);
            }
            // Games that have started and have sport id '11' get a live row carrying the league
            // name; every other game gets a standard games row.
            if (SbUtil.checkIfGamehasStarted(league.getAllActiveGames().get(i)) && league.getAllActiveGames().get(i).getSportId().equals("11"))
                gamesAdapter.addItem(new GamesLiveRow(league.getAllActiveGames().get(i), league.getLeagueName()));
            else
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 1));


            // The sponsor row goes right after the fourth game (index 3); with 6 games, for
            // example, it sits between the fourth and fifth.
            if (sponsorIsActivForThisLeague && i == 3) {
                isSponsorIsShown = true;
                gamesAdapter.addItem(new SponsorRow(leagueSponsorInfo));

            }
        }

        // With fewer than four games the loop never reaches index 3, so the sponsor row is
        // appended after the last game; with 2 games it ends the list.
        if (sponsorIsActivForThisLeague && isSponsorIsShown == false) {

            gamesAdapter.addItem(new SponsorRow(leagueSponsorInfo));

        }


    }


    private void prepareHeader() {

        // This relies on addData having run first, since the league is set there.
        leagueName = (TextView) view.findViewById(R.id.header_text);

        leagueName.setText(league.getLeagueName());


    }


    private void prepareRecycleView() {
        gamesAdapter = new GamesEsportAdapter(context, getFragmentManager(), idScreen, appTerms, rlNotification);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        recyclerGames.setLayoutManager(mLayoutManager);

        recyclerGames.setItemAnimator(new DefaultItemAnimator());
        recyclerGames.setAdapter(gamesAdapter);


    }


}
