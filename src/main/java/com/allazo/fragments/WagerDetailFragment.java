/*
 * Shows one wager's bets in a single-column list under a header that names the wager as a teaser
 * or a parlay. The wager comes from the "wager" argument and its bets from getAllBets; a null bet
 * list becomes an empty one. Labels come from the shared SortedData terms. onResume reports stat
 * code "4002" for the user.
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
import com.allazo.adapters.parlaydetailsadapter.ParlayDetailsAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WagerDetailFragment extends Fragment {
    private Context context;
    private View view;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    private ArrayList<Game> games;
    private ParlayDetailsAdapter parlayDetailsAdapter;
    private Wager wager;
    private Bundle bundle;

    @BindView(R.id.tv_header)
    TextView tvHeader;

    @BindView(R.id.bets_recycler)
    RecyclerView betsRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wager_detail, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        bundle = getArguments();
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }

        if (bundle != null) {
            // The wager is required: it is dereferenced just below with no null check, so a
            // missing argument fails there.
            wager = bundle.getParcelable("wager");
        }
        games = wager.getAllBets();
        if (games == null) {
            games = new ArrayList<>();
        }

        // Teaser if either teaser field is non-empty. Example with no overrides in the terms, 3
        // bets and points "6": "Teaser (3 Team, 6 Pts " + the formatted odd + ")". The count reads
        // getAllBets() directly, not the games fallback.
        if (!wager.getTeaserOdd().equals("") || !wager.getTeaserPoints().equals("")) {
            tvHeader.setText((appTerms != null ? (appTerms.get("wagers_teaser") != null ? appTerms.get("wagers_teaser") : "Teaser") : "") + " (" + String.valueOf(wager.getAllBets().size()) + " " + (appTerms != null ?
                    (appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team") : "") + ", " + wager.getTeaserPoints() + " " + (appTerms != null ? (appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts") : "") +
                    " " + SbUtil.formatOdds(context, wager.getTeaserOdd()) + ")");
        } else {
            // With null terms the header is empty; with terms present but the key missing it reads
            // "Parlay".
            tvHeader.setText(appTerms != null ? (appTerms.get("wagers_parlay") != null ? appTerms.get("wagers_parlay") : "Parlay") : "");
        }
        prepareRecycleView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "4002");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "4002");
        }
    }

    private void prepareRecycleView() {
        parlayDetailsAdapter = new ParlayDetailsAdapter(context, games, appTerms, wager);
        // A span of 1 makes the grid a plain vertical list, one bet per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        betsRecycler.setLayoutManager(gridLayoutManager);
        betsRecycler.setItemAnimator(new DefaultItemAnimator());
        betsRecycler.setAdapter(parlayDetailsAdapter);
    }

}
