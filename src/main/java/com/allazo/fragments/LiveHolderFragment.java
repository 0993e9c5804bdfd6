/*
 * Shows a header and two tabs over a view pager whose pages come from LiveHolderAdapter, with the
 * labels taken from app terms held by the application object. onCreateView inflates the layout,
 * binds the views, reads the terms, builds the tab views, then attaches the adapter and publishes
 * this instance under "fragment". While the fragment is resumed it keeps the screen on and runs a
 * LiveStream, and onPause undoes both.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.liveadapter.LiveHolderAdapter;
import com.allazo.settings.LockableViewPager;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.SortedData;

import java.util.LinkedHashMap;

public class LiveHolderFragment extends Fragment {

    @BindView(R.id.header_text)
    TextView headerText;
    @BindView(R.id.view_pager)
    LockableViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabs;
    private SortedData sortedData;

    private Context context;
    private View view;
    private View liveBettingTab, liveScoresTab;
    private LiveHolderAdapter liveHolderAdapter;
    private LinkedHashMap<String, String> appTerms;
    private final LiveStream liveStream = new LiveStream();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_holder, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();

        // The stored object is cast to SortedData, so anything else stored under "mainObject"
        // would throw a ClassCastException. When the entry is absent, appTerms stays null.
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }

        // setupLayouts must run after appTerms is read and before setupAdapter, which attaches the
        // tab views it creates.
        setupLayouts(container);
        setupAdapter();

        MyApplication.getInstance().set("fragment", this);

        return view;
    }

    public void setupAdapter() {
        liveHolderAdapter = new LiveHolderAdapter(getChildFragmentManager());
        viewPager.setSwipeable(false);
        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(liveHolderAdapter);

        // This assumes the adapter supplies at least two pages, because getTabAt returns null
        // otherwise. setupWithViewPager runs before setAdapter, and the tabs are rebuilt when the
        // adapter arrives, so they exist here.
        tabs.getTabAt(0).setCustomView(liveBettingTab);
        tabs.getTabAt(1).setCustomView(liveScoresTab);
    }

    private void setupLayouts(ViewGroup container) {
        // Both tabs inflate the same layout as separate instances, each with its own tab_txt.
        liveBettingTab = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_bet_slip, container, false);
        liveScoresTab = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_bet_slip, container, false);

        TextView liveBetting = liveBettingTab.findViewById(R.id.tab_txt);
        TextView liveScores = liveScoresTab.findViewById(R.id.tab_txt);


        // If appTerms is null, the labels keep the layout's own text. Otherwise a missing key
        // falls back to a fixed English label; for example, no "menuLive" entry gives "LIVE".
        if (appTerms != null) {
            liveBetting.setText(appTerms != null ? appTerms.get("liveBettingTab") != null ? appTerms.get("liveBettingTab") : "LIVE BETTING" : "");
            liveScores.setText(appTerms != null ? appTerms.get("liveScoresTab") != null ? appTerms.get("liveScoresTab") : "LIVE SCORES" : "");
            headerText.setText(appTerms != null ? appTerms.get("menuLive") != null ? appTerms.get("menuLive") : "LIVE" : "");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen-on flag and the stream are paired with onPause, so both are active only while
        // the fragment is resumed. context was set in onCreateView, which runs before onResume.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        liveStream.start(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        liveStream.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Withdraws the entry published in onCreateView, unless another instance has replaced it.
        MyApplication.getInstance().clear("fragment", this);
    }
}
