/*
 * Shows the details of one wager from the history list. onCreateView reads a Wager from the
 * fragment arguments and the shared term tables from the application store. It then builds a
 * header that reads either as a parlay label or as a teaser summary, and fills a one-column list
 * through ParlayDetailsHistoryAdapter with a Header row followed by one Child row per game.
 * onResume sends a usage-stats event and relies on the context that onCreateView stores.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.parlaydetailsadapter.Child;
import com.allazo.adapters.parlaydetailsadapter.Header;
import com.allazo.adapters.parlaydetailsadapter.ParlayDetailsHistoryAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WagerHistoryDetailsFragment extends Fragment {

    @BindView(R.id.bets_recycler)
    RecyclerView betsRecycler;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    private View view;
    private Context context;
    private ParlayDetailsHistoryAdapter parlayDetailsAdapter;
    private Bundle bundle;
    private Wager wager;
    private ArrayList<Game> games;
    private SortedData sortedData;
     /**
      * Label tables taken from SortedData; both stay null when the store has no "mainObject", and
      * then every header label below is blank.
      */
     private LinkedHashMap<String,String> appTerms;
    private LinkedHashMap<String,String> liveTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wager_history_details, container, false);
        ButterKnife.bind(this, view);
        // The context comes from the inflated view and is reused by onResume, the adapter and the
        // odds formatter.
        context = view.getContext();
        bundle = this.getArguments();
        if (bundle != null) {
            // Only the "wager" key is read; everything after this point reads the wager, so
            // callers must put it in the arguments.
            wager = bundle.getParcelable("wager");
        }

        // The store lookup happens twice, once for the null check and once for the cast; a missing
        // entry leaves sortedData and both term tables null.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData)MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
                liveTerms = sortedData.getLiveTerms();
            }
        }
        games = wager.getAllBets();
        // A null bet list becomes empty, so the teaser header shows a count of 0 and the adapter
        // gets only the Header row.
        if (games == null) games = new ArrayList<>();
        // Empty teaser odd and points mean a plain parlay. The nested ternary gives "" when there
        // are no terms, the English default when the key is missing, and the term otherwise.
        if (wager.getTeaserOdd().equals("") && wager.getTeaserPoints().equals("")) {
            tvHeader.setText(appTerms!=null ? appTerms.get("wagers_parlay") != null ? appTerms.get("wagers_parlay") : "Parlay"  :  "");
        }
        else {
            // With default terms, 3 games, points "6" and odd X, this builds "Teaser (3 Team, 6
            // Pts " plus the formatted X and ")".
            StringBuilder headerTxt = new StringBuilder();
            headerTxt.append(appTerms!=null ? appTerms.get("wagers_teaser") != null ? appTerms.get("wagers_teaser") : "Teaser"  :  "");
            headerTxt.append(" (");
            headerTxt.append(String.valueOf(games.size()));
            headerTxt.append(" ");
            headerTxt.append(appTerms!=null ? appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team"  :  "");
            headerTxt.append(", ");
            headerTxt.append(wager.getTeaserPoints());
            headerTxt.append(" ");
            headerTxt.append(appTerms!=null ? appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts"  :  "");
            headerTxt.append(" ");
            headerTxt.append(SbUtil.formatOdds(context, wager.getTeaserOdd()));
            headerTxt.append(")");
            tvHeader.setText(headerTxt.toString());
        }
        // The adapter must exist before prepareRecycleView attaches it, so data preparation runs
        // first.
        prepareRecyclerData();
        prepareRecycleView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //analytics
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "4002");
        }
        else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "4002");
        }
    }

    private void prepareRecyclerData() {
        // Rows keep their insertion order: the single Header comes first, then one Child per game
        // in the wager's bet order.
        parlayDetailsAdapter = new ParlayDetailsHistoryAdapter(context, appTerms, wager,liveTerms);
        parlayDetailsAdapter.addItem(new Header());
        for (Game game : games) {
            parlayDetailsAdapter.addItem(new Child(game));
        }
    }

    private void prepareRecycleView() {
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        betsRecycler.setLayoutManager(layoutManager);
        betsRecycler.setItemAnimator(new DefaultItemAnimator());
        betsRecycler.setAdapter(parlayDetailsAdapter);
    }
}
