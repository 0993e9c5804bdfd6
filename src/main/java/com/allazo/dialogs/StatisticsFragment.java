/*
 * Shows three swipeable tabs, for winnings, a weekly summary and charts, backed by
 * StatisticsAdapter in a LockableViewPager. onCreateView reads app terms from the shared
 * "mainObject" entry and a StatsHolderFragment from the "stats_holder" argument, builds the custom
 * tab views, attaches the adapter and then sets the header title. Labels and title come from app
 * terms, with English fallbacks for missing keys.
 */
package com.allazo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.statisticsadapter.StatisticsAdapter;
import com.allazo.fragments.StatsHolderFragment;
import com.allazo.settings.LockableViewPager;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.SortedData;

import java.util.LinkedHashMap;

public class StatisticsFragment extends Fragment {

    private View view;
    private Context context;
    private StatisticsAdapter statisticsAdapter;
    @BindView(R.id.sliding_tabs)
    TabLayout tabs;
    private View pieChartsTab;
    private View weeklyTab;
    private View winningsTab;
    @BindView(R.id.view_pager)
    LockableViewPager viewPager;
    /**
     * Read from the arguments and passed to the adapter. It is null when no arguments were set.
     */
    private StatsHolderFragment statsHolderFragment;
    private Bundle bundle;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    @BindView(R.id.header_text)
    TextView textView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.statistics_dialog, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if(sortedData != null){
            appTerms = sortedData.getAppTerms();
        }

        bundle = getArguments();

        if(bundle != null){
            statsHolderFragment = bundle.getParcelable("stats_holder");
        }
        // The tab views must exist before setupAdapter installs them as custom tab views.
        setupLayouts(container);
        setupAdapter();

        if(sortedData != null){
            appTerms = sortedData.getAppTerms();
            // Without appTerms the header keeps the text from its layout.
            if(appTerms != null){
                textView.setText(appTerms.get("subMenuStatistics") != null ? appTerms.get("subMenuStatistics") : "Statistics");
            }
        }

        return view;
    }

    private void setupAdapter(){
        // Pages are managed by this fragment's child fragment manager.
        statisticsAdapter = new StatisticsAdapter(getChildFragmentManager(), statsHolderFragment);
        viewPager.setSwipeable(true);
        // Linking the tabs before setting the adapter lets TabLayout build one tab per page once
        // the adapter arrives.
        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(statisticsAdapter);
        // Indexes 0 to 2 require the adapter to report at least three pages, because getTabAt
        // returns null for a tab that does not exist.
        tabs.getTabAt(0).setCustomView(winningsTab);
        tabs.getTabAt(1).setCustomView(weeklyTab);
        tabs.getTabAt(2).setCustomView(pieChartsTab);
    }

    private void setupLayouts(ViewGroup viewGroup){
        // All three tabs share one layout. Each view is inflated with the container's layout
        // params but not attached, and the container may be null.
        winningsTab = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_bet_slip, viewGroup, false);
        weeklyTab = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_bet_slip, viewGroup, false);
        pieChartsTab = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_bet_slip, viewGroup, false);

        TextView winTxt = (TextView) winningsTab.findViewById(R.id.tab_txt);
        TextView statsTxt = (TextView) weeklyTab.findViewById(R.id.tab_txt);
        TextView chartTxt = (TextView) pieChartsTab.findViewById(R.id.tab_txt);

        // If appTerms is null, all three labels keep the layout's default text.
        if(appTerms != null) {
            winTxt.setText(appTerms.get("stats_win_tab") != null ? appTerms.get("stats_win_tab") : "Winnings");
            statsTxt.setText(appTerms.get("stats_weekley_tab") != null ? appTerms.get("stats_weekley_tab") : "Weekley summary");
            chartTxt.setText(appTerms.get("stats_chart_tab") != null ? appTerms.get("stats_chart_tab") : "Charts");
        }
    }
}
