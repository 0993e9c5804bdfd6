/*
 * Shows the bet slip as a dialog with a header and a two-tab pager whose tabs are labelled with
 * the Parlay and Teaser terms. onCreateView binds the views and reads the shared "mainObject" from
 * the MyApplication registry. It then builds the custom tab views, attaches the pager adapter, and
 * sets the header from the app terms. The fragment publishes itself under "fragment" and its pager
 * adapter under "betSlipPagerAdapter". BetSlipParlayFragment reads that adapter later.
 * onDestroyView withdraws the "fragment" entry.
 */
package com.allazo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.betsliptabsadapter.BetSlipTabsPagerAdapter;
import com.allazo.settings.LockableViewPager;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.SortedData;

import java.util.LinkedHashMap;

public class BetSlipFragment extends DialogFragment {

  @BindView(R.id.header_text)
  TextView textView;
  @BindView(R.id.sliding_tabs)
  TabLayout tabs;
  @BindView(R.id.view_pager)
  LockableViewPager viewPager;
  private View straightTab;
  private View betSlipTab;
  private BetSlipTabsPagerAdapter pagerAdapter;
  private Bundle bundle;
  private View view;
  private SortedData mainData;
  private LinkedHashMap<String, String> appTerms;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_bet_slip, container, false);
    ButterKnife.bind(this, view);
    bundle = getArguments();
    // The shared data may be absent. Every later use checks for null, and without it the tab
    // labels become empty.
    mainData = (SortedData) MyApplication.getInstance().get("mainObject");
    // appTerms must be set before setupLayouts, because the tab labels are read from it.
    appTerms = mainData != null ? mainData.getAppTerms() : null;
    // setupLayouts has to run before setupAdapter, which attaches straightTab and betSlipTab as
    // custom tab views. In the other order, null views would be attached.
    setupLayouts(container);
    setupAdapter();
    if(mainData != null){
      appTerms = mainData.getAppTerms();
      if(appTerms != null){
        // The "BetSlip" fallback applies only when the terms exist but lack "menuBetSlip". With no
        // terms, the header keeps whatever text the layout gives it.
        textView.setText(appTerms.get("menuBetSlip") != null ? appTerms.get("menuBetSlip") : "BetSlip");

      }
    }
    // Other components can reach this dialog through the registry, for example to call
    // closeBetSlip.
    MyApplication.getInstance().set("fragment", this);
    return view;
  }

  public void setupAdapter() {
    // The adapter gets the child fragment manager, so its pages live inside this dialog. It also
    // receives the same shared data, which may be null.
    pagerAdapter = new BetSlipTabsPagerAdapter(getChildFragmentManager(), mainData);
    // Swiping is turned off, so the pages change only when a tab is tapped.
    viewPager.setSwipeable(false);
    tabs.setupWithViewPager(viewPager);
    viewPager.setAdapter(pagerAdapter);
    // The adapter is published here, inside onCreateView. BetSlipParlayFragment reads it in its
    // own onCreateView, which can return null if the adapter has not been published yet.
    MyApplication.getInstance().set("betSlipPagerAdapter", pagerAdapter);
    // getTabAt returns null unless the adapter supplies at least two pages. This code assumes
    // there are exactly the two pages labelled here.
    tabs.getTabAt(0).setCustomView(straightTab);
    tabs.getTabAt(1).setCustomView(betSlipTab);
  }

  private void setupLayouts(ViewGroup container) {
    straightTab = LayoutInflater.from(view.getContext()).
        inflate(R.layout.tab_bet_slip, container, false);
    betSlipTab = LayoutInflater.from(view.getContext()).
        inflate(R.layout.tab_bet_slip, container, false);
    TextView tabOne = (TextView) (straightTab.findViewById(R.id.tab_txt));
    TextView tabTwo = (TextView) (betSlipTab.findViewById(R.id.tab_txt));
    // Labels resolve in three ways: no terms gives "", terms without "parlayTab" give "Parlay",
    // and otherwise the term's own text is used. The teaser tab follows the same rule with
    // "teaserTab" and "Teaser".
    tabOne.setText(appTerms != null ? (appTerms.get("parlayTab") != null ? appTerms.get("parlayTab") : "Parlay"): "");
    tabTwo.setText(appTerms != null ? (appTerms.get("teaserTab") != null ? appTerms.get("teaserTab") : "Teaser"): "");
  }

  public void closeBetSlip(){
    dismiss();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Withdraws the entry published in onCreateView, unless another instance has replaced it.
    MyApplication.getInstance().clear("fragment", this);
  }
}
