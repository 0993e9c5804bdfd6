/*
 * Shows the games passed in the arguments under "games" as a one-column RecyclerView list, with
 * one StreakGameItem per game. StreakPlaceBetAdapter receives the holder fragment from the
 * arguments and the display terms from the app-wide "mainObject" entry. When the list is missing
 * or empty, no adapter is created and the view stays empty.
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
import com.allazo.adapters.streakadapters.StreakGameItem;
import com.allazo.adapters.streakadapters.StreakPlaceBetAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StreakGameOddsFragment extends Fragment {

    private View view;
    private Context context;
    private Bundle bundle;
    private ArrayList<Game> games;
    @BindView(R.id.streak_place_bet_recycler)
    RecyclerView recyclerView;
    private StreakPlaceBetAdapter streakPlaceBetAdapter;
    private StreakHolderFragment streakHolderFragment;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_streak_game_odds, container, false);

        ButterKnife.bind(this, view);
        context = view.getContext();
        bundle = getArguments();
        if (bundle != null) {
            games = bundle.getParcelableArrayList("games");
            streakHolderFragment = bundle.getParcelable("streak_holder_fragment");
        }
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }

        // prepareAdapter must run first, because prepareData adds items to the adapter that
        // prepareAdapter creates.
        if (games != null && games.size() > 0) {
            prepareAdapter();
            prepareData();
        }
        return view;
    }

    private void prepareData() {
        if (games != null && games.size() > 0) {
            for (int i = 0; i < games.size(); i++) {
                // Items are added in list order, so games appear in the order the arguments
                // carried them.
                streakPlaceBetAdapter.addItem(new StreakGameItem(games.get(i)));
            }
        }
    }

    private void prepareAdapter() {
        // The adapter gets the parent-level manager from getFragmentManager, not a child manager,
        // along with the host activity.
        streakPlaceBetAdapter = new StreakPlaceBetAdapter(context, getFragmentManager(), getActivity(), streakHolderFragment, appTerms);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(streakPlaceBetAdapter);
    }
}
