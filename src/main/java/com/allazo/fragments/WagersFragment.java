/*
 * Shows the wagers screen as a header above a two-tab pager that cannot be swiped. onCreateView
 * reads the holder dialog and a flag from its arguments, and takes the localized labels from the
 * shared SortedData in the application store. It then builds both custom tab views before wiring
 * the adapter, because setupAdapter hands those views to tabs 0 and 1. When the flag is set, the
 * pager opens on the second tab. Each resume reports a user statistic.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.wagertabsadapter.WagersTabsAdapter;
import com.allazo.settings.LockableViewPager;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

public class WagersFragment extends Fragment {
    private Bundle bundle;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    private Context context;
    private FragmentManager fragmentManager;
    private WagersTabsAdapter wagersTabsAdapter;
    private WagersHolderFragment wagersHolderFragment;
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    private View view, wagerTab, historyTab;
    private boolean openHistoryScreen = false;

    @BindView(R.id.sliding_tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    LockableViewPager viewPager;
    @BindView(R.id.header_text)
    TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wagers, container, false);
        ButterKnife.bind(this, view);

        context = view.getContext();

        // The holder dialog passes itself under wager_holder. Without arguments the holder stays
        // null and the flag false, and both still go to the adapter.
        bundle = getArguments();
        if (bundle != null) {
            wagersHolderFragment = bundle.getParcelable("wager_holder");
            openHistoryScreen = bundle.getBoolean("open_history_screen");
        }


        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null)
                appTerms = sortedData.getAppTerms();
        }

        // The header falls back to Wagers only when the term is missing. With no SortedData or no
        // terms, the layout's own text stays.
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
            if (appTerms != null)
                textView.setText(appTerms.get("subMenuWagers") != null ? appTerms.get("subMenuWagers") : "Wagers");
        }
        setupLayouts(container);
        setupAdapter();

        return view;
    }

    private void setupAdapter() {
        wagersTabsAdapter = new WagersTabsAdapter(getChildFragmentManager(), wagersHolderFragment, openHistoryScreen);
        viewPager.setSwipeable(false);
        // Tabs are attached before the adapter is set and are filled once it is set. getTabAt(0)
        // and getTabAt(1) therefore exist only if the adapter reports at least two pages.
        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(wagersTabsAdapter);

        tabs.getTabAt(0).setCustomView(wagerTab);
        tabs.getTabAt(1).setCustomView(historyTab);
        if (openHistoryScreen)
            viewPager.setCurrentItem(1);
    }

    private void setupLayouts(ViewGroup container) {
        // Both tabs inflate the same layout and differ only in their label. The container supplies
        // layout params without attaching, so each view stays detached until it becomes a custom
        // tab view.
        wagerTab = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_bet_slip, container, false);
        historyTab = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_bet_slip, container, false);
        TextView wagerText = wagerTab.findViewById(R.id.tab_txt);
        TextView historyText = historyTab.findViewById(R.id.tab_txt);

        // Without terms, the labels keep the layout's default text. With terms, a missing key
        // falls back to Wagers or History.
        if (appTerms != null) {
            wagerText.setText(appTerms != null ? appTerms.get("wagersTab") != null ? appTerms.get("wagersTab") : "Wagers" : "");
            historyText.setText(appTerms != null ? appTerms.get("wagersHistTab") != null ? appTerms.get("wagersHistTab") : "History" : "");
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // When getUserR returns 0, the getUserD value is reported instead, so each call sends one
        // of the two values with the fixed codes 1 and 40.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "40");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "40");
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute and returns that dimension in pixels. No dp
     * value is taken as input.
     */
    public int dpToPx(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        return context.getResources().getDimensionPixelSize(tv.resourceId);
    }
}
