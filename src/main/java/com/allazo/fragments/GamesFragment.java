/*
 * Shows one league's active games as a single-column list, with date headers and an optional
 * sponsor row. onCreateView binds the views, reads league_id, sport_id and id_screen from the
 * arguments, and takes the shared SortedData and MainXml from MyApplication's store. It then looks
 * up sponsor info for the league, builds a fresh adapter and fills it in addData. refresh repeats
 * only the data load, adapter creation and fill, keeping the sponsor state found at creation.
 * While its view exists, the fragment registers itself in the store under "fragment".
 */
package com.allazo.fragments;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.gamesadapter.GamesAdapter;
import com.allazo.adapters.gamesadapter.GamesRow;
import com.allazo.adapters.gamesadapter.HeaderRow;
import com.allazo.adapters.gamesadapter.SponsorRow;
import com.allazo.settings.MyApplication;
import com.mivovel.services.League;
import com.mivovel.services.LeagueSponsorInfo;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

public class GamesFragment extends Fragment {

    private View view;
    private Context context;
    /**
     * The league last shown; each addData call replaces it with a new object.
     */
    private League league;
    /**
     * Date of the latest header row. addData compares each game's date with it to decide when a
     * new header starts.
     */
    private String date;
    private GamesAdapter gamesAdapter;
    /**
     * Set only by prepareOddsWorthBetting, which runs from onCreateView; refresh does not
     * recompute it.
     */
    private boolean sponsorIsActivForThisLeague;
    private String leagueId;
    private String sportId;
    private Bundle bundle;
    /**
     * Stays 0 when there are no arguments, and is also 0 when id_screen is absent, since
     * Bundle.getInt defaults to 0.
     */
    private int idScreen = 0;
    /**
     * Text table taken from SortedData and handed to each new GamesAdapter; it stays null when no
     * main data is stored.
     */
    LinkedHashMap<String, String> appTerms;
    private LeagueSponsorInfo leagueSponsorInfo;
    private MainXml mainXml;
    private SortedData sortedData;

    @BindView(R.id.recycler_games)
    RecyclerView recyclerGames;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.header_text)
    TextView leagueName;

    public GamesFragment() {
        sponsorIsActivForThisLeague = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_games, container, false);
        // This must run before anything touches the bound views, or the @BindView fields are still
        // null.
        ButterKnife.bind(this, view);
        context = view.getContext();
        bundle = getArguments();
        if (bundle != null) {
            idScreen = bundle.getInt("id_screen");
            leagueId = bundle.getString("league_id");
            sportId = bundle.getString("sport_id");
        }
        // mainXml is read only here, so the sponsor lookup uses the MainXml present when the view
        // was created.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }
        // The order matters: the sponsor lookup needs mainXml and leagueId, prepareRecycleView
        // passes appTerms into the adapter, and addData adds rows to that adapter.
        prepareOddsWorthBetting();
        prepareRecycleView();
        addData();
        // Publishes this instance in the application store so code with access to the store can
        // reach the fragment while its view exists.
        MyApplication.getInstance().set("fragment", this);
        ((MainActivity)context).changeOpend(10);
        return view;
    }

    /**
     * Takes the first sponsor entry whose league id matches leagueId and returns at once. With no
     * entries or no match, the flag stays false and leagueSponsorInfo stays null.
     */
    private void prepareOddsWorthBetting() {
        if (mainXml != null && mainXml.getOddsWorthBetting().getLeagueSponsorInfos() != null &&
                mainXml.getOddsWorthBetting().getLeagueSponsorInfos().size() > 0){
            for (int i = 0; i < mainXml.getOddsWorthBetting().getLeagueSponsorInfos().size(); i++){
                if (leagueId.equals(mainXml.getOddsWorthBetting().getLeagueSponsorInfos().get(i).getLeagueId())){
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
        ((MainActivity)context).createArrowBack();
        // Reports the id from getUserR unless it is the string "0", in which case the getUserD
        // value is sent instead; the other two arguments are fixed.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1002");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1002");
        }
    }

    /**
     * Rebuilds the list from the current store contents. A new adapter replaces the old one, so
     * rows are not added twice. mainXml and the sponsor match are not reloaded.
     */
    public void refresh(){
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }
        prepareRecycleView();
        addData();
    }

    private void addData() {
        // If no league matches, or there is no main data, the empty League stays. The loop does
        // not stop at a match, so if several match, the last one wins.
        league = new League();
        for (int i = 0; sortedData != null && i < sortedData.getSportBooks().size(); i++) {
            if (sportId.equals(sortedData.getSportBooks().get(i).getSportId())) {
                for (int j = 0; j < sortedData.getSportBooks().get(i).getLeagues().size(); j++) {
                    if (sortedData.getSportBooks().get(i).getLeagues().get(j).getLeagueId().equals(leagueId)) {
                        league = sortedData.getSportBooks().get(i).getLeagues().get(j);
                    }
                }
            }
        }
        leagueName.setText(league.getLeagueName());

        // The timestamp is appended to the URL and also used as the cache signature, so a new
        // timestamp gives a new cache key and the flag is fetched again instead of served from
        // cache.
        Glide.with(context)
                .load((league.getLeagueFlagUrl() + "?=" + league.getLeagueFlagTimeStamp()))
                .signature(new ObjectKey(league.getLeagueFlagTimeStamp()))
                .placeholder(R.drawable.country_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);
        // Example with dates A, A, B: the first game sets date to A and adds header A, the second
        // game adds no header, and a header B comes before the third, giving header A, game, game,
        // header B, game.
        if (league.getAllActiveGames().size() > 0) {
            date = league.getAllActiveGames().get(0).getDate();
            gamesAdapter.addItem(new HeaderRow(date));
        }
        boolean b = false;
        for (int i = 0; i < league.getAllActiveGames().size(); i++) {
            if (!date.equals(league.getAllActiveGames().get(i).getDate())) {
                date = league.getAllActiveGames().get(i).getDate();
                gamesAdapter.addItem(new HeaderRow(date));
            }
            // The second GamesRow argument is 4 for sport id "6", 5 for ids "3" and "7" through
            // "10", and 1 for any other id.
            if (league.getAllActiveGames().get(i).getSportId().equals("6")) {
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 4));

            }else if (league.getAllActiveGames().get(i).getSportId().equals("3")) {
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 5));

            }else if (league.getAllActiveGames().get(i).getSportId().equals("7")) {
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 5));

            }else if (league.getAllActiveGames().get(i).getSportId().equals("8")) {
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 5));

            }else if (league.getAllActiveGames().get(i).getSportId().equals("9")) {
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 5));

            }else if (league.getAllActiveGames().get(i).getSportId().equals("10")) {
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 5));

            }
            else {
                gamesAdapter.addItem(new GamesRow(league.getAllActiveGames().get(i), 1));
            }
            // The sponsor row follows the fourth game row (i equals 3), after that game's header
            // if its date changed. b records that the row was placed.
            if (sponsorIsActivForThisLeague && i == 3) {
                gamesAdapter.addItem(new SponsorRow(leagueSponsorInfo));
                b = true;
            }
        }
        // With fewer than four games the sponsor row goes at the end instead, so an active sponsor
        // appears exactly once. With no games it is the only row.
        if (sponsorIsActivForThisLeague && !b){
            gamesAdapter.addItem(new SponsorRow(leagueSponsorInfo));
        }
    }

    private void prepareRecycleView() {
        // A new adapter is built on each call, carrying appTerms, idScreen and the notification
        // view, and addData must run after this.
        gamesAdapter = new GamesAdapter(context, getFragmentManager(), idScreen, appTerms, rlNotification);
        // A grid with one span lays the rows out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        recyclerGames.setLayoutManager(mLayoutManager);
        recyclerGames.setItemAnimator(new DefaultItemAnimator());
        recyclerGames.setAdapter(gamesAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Withdraws the entry published in onCreateView, unless another instance has replaced it.
        MyApplication.getInstance().clear("fragment", this);
    }
}
