/*
 * Shows the sports book as a one-column list. onCreateView binds the views, reads the sorted data
 * and header config from the MyApplication store, builds a new adapter and fills it, then stores
 * itself under "fragment". prepareData sorts the sports and turns each one into a race-book or
 * sport-book row. refresh rebuilds and refills the list after re-reading only the data entry.
 * onResume sends a stats event whose last code depends on the header config.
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
import com.allazo.activities.MainActivity;
import com.allazo.adapters.soprtsbookadapter.RaceBookItem;
import com.allazo.adapters.soprtsbookadapter.SportBookItem;
import com.allazo.adapters.soprtsbookadapter.SportsBookAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class SportsBookFragment extends Fragment
{

    private Context context;
    @BindView(R.id.recyler_sportsbook)
    RecyclerView sportBookRecycler;
    @BindView(R.id.header_text)
    TextView textView;
    private SportsBookAdapter sportsBookAdapter;
    private Bundle bundle;
    private ArrayList<Sport> items;
    private SortedData mainData;
    private View view;
    private LinkedHashMap<String, String> appTerms;
    private MainXml mainXml;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sports_book, container, false);
        // Must run before createAdapterAndList, which uses the bound sportBookRecycler.
        ButterKnife.bind(this, view);
        context = view.getContext();
        bundle = getArguments();
        if (bundle != null) {
            mainData = bundle.getParcelable("main_object");
        }
        mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        // The adapter has to exist before prepareData, which adds rows to it.
        createAdapterAndList();
        prepareData();
        if (mainData != null) {
            appTerms = mainData.getAppTerms();
            if (appTerms != null) {
                            // Falls back to "SPORTSBOOK" when the term is missing; if appTerms
                            // itself is null, the layout's own text stays.
                            textView.setText(appTerms.get("menuSportsBook") != null ? appTerms.get("menuSportsBook") : "SPORTSBOOK");
                        }
            }
        MyApplication.getInstance().set("fragment", this);
        return view;
    }

    /**
     * Does nothing when there is no data or no sports. Sorting happens before rows are added, so
     * the adapter gets the sorted order; with no header config the sports keep the order they
     * arrived in.
     */
    private void prepareData()
    {
        if (mainData != null && mainData.getSportBooks().size() > 0) {
            if (mainXml != null) {
                if (mainXml.getHeader().geteSportsMain().equals("1")) {
                    // Moves sport "11" to the front. Every other pair compares equal, and
                    // Collections.sort is stable, so the rest keep their relative order: ids 5,
                    // 11, 3 become 11, 5, 3.
                    Collections.sort(mainData.getSportBooks(), new Comparator<Sport>() {
                        @Override
                        public int compare(Sport s1, Sport s2){
                            if (s1.getSportId().equals("11")) {
                                return s2.getSportId().equals("11") ? 0 : -1;
                            }
                            else {
                                return s2.getSportId().equals("11") ? 1 : 0;
                            }
                        }
                    });
                }
                else {
                    Collections.sort(mainData.getSportBooks(), new Comparator<Sport>() {
                        @Override
                        public int compare(Sport s1, Sport s2) {
                            // Uses plain String order, so case matters: "Tennis" sorts before
                            // "golf" because uppercase letters come first.
                            return s1.getSportName().compareTo(s2.getSportName());
                        }
                    });
                }
            }
            for (int i = 0; i < mainData.getSportBooks().size(); i++) {
                // Each sport yields exactly one row, and isRaceBookEnabled picks its type.
                if (mainData.getSportBooks().get(i).isRaceBookEnabled()) {
                    sportsBookAdapter.addItem(new RaceBookItem(mainData.getSportBooks().get(i)));
                } else {
                    sportsBookAdapter.addItem(new SportBookItem(mainData.getSportBooks().get(i)));
                }
            }
        }
    }

    private void createAdapterAndList()
    {
        // Each call creates and attaches a new adapter, so rows from an earlier fill are dropped,
        // not duplicated.
        sportsBookAdapter = new SportsBookAdapter(context, getFragmentManager());
        sportsBookAdapter.clearList();
        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        sportBookRecycler.setLayoutManager(layoutManager);
        sportBookRecycler.setItemAnimator(new DefaultItemAnimator());
        sportBookRecycler.setAdapter(sportsBookAdapter);
    }

    /**
     * Re-reads only the data entry, since mainXml keeps its onCreateView value. Needs the bound
     * views, because createAdapterAndList uses the recycler.
     */
    public void refresh()
    {
        mainData = (SortedData) MyApplication.getInstance().get("mainObject");
        createAdapterAndList();
        prepareData();
    }

    @Override
    public void onResume()
    {
        // The cast after this call requires the host activity to be MainActivity.
        super.onResume();
        ((MainActivity) context).setupMessageIcon();
        // Sends code "11" only when the header config has eSportsMain "1"; otherwise, and when
        // mainXml is missing, it sends "10". The user value is getUserR, unless that equals "0",
        // in which case getUserD is sent.
        if (mainXml != null) {
            if (mainXml.getHeader().geteSportsMain().equals("1")) {
                if (SbSettings.getUserR(context).equals("0")) {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "11");
                }
                else {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "11");
                }
            }
            else {
                if (SbSettings.getUserR(context).equals("0")) {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "10");
                }
                else {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "10");
                }
            }
        } else {
            if (SbSettings.getUserR(context).equals("0")) {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "10");
            }
            else {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "10");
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
