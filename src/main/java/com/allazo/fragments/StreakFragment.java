/*
 * Builds the streak screen: a header title and a tab strip bound to a pager whose pages come from
 * TabsPagerAdapter. onCreateView reads display terms from the app-wide "mainObject" entry, the
 * holder fragment from the arguments and the streak info from SbUtil. It then builds the tab
 * titles and calls update, in that order, because update needs the titles, the holder and
 * streakBets. The history count sets the layout: "0" gives two tabs (picks and FAQ), and any other
 * value gives three (picks, history, FAQ).
 */
package com.allazo.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.streakadapters.TabsPagerAdapter;
import com.allazo.settings.LockableViewPager;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.SortedData;
import com.mivovel.services.StreakBets;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StreakFragment extends Fragment {
    private View view;
    private Context context;
    private SortedData sortedData;
    /**
     * Display strings keyed by term name. When no "mainObject" is stored this stays null, and
     * every tab label then becomes an empty string.
     */
    private LinkedHashMap<String, String> appTerms;
    private FragmentManager fragmentManager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    LockableViewPager viewPager;
    private TabsPagerAdapter tabsPageAdapter;
    private ArrayList<String> fragmentNames;
    /**
     * Read from the arguments and handed to the pages through the pager adapter. It stays null
     * when no arguments were given.
     */
    private StreakHolderFragment streakHolderFragment;
    /**
     * Its history count string picks between the two-tab and three-tab layouts, both in
     * setupFargmentNames and in update.
     */
    private StreakBets streakBets;
    private Bundle bundle;
    @BindView(R.id.header_text)
    TextView textView;
    private ViewGroup container;
    private String temp = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_streak, container, false);
        this.container = container;
        ButterKnife.bind(this, view);
        context = view.getContext();
        if (MyApplication.getInstance().get("mainObject") != null) {
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
            if (sortedData != null) {
                appTerms = sortedData.getAppTerms();
            }
        }
        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
            if (appTerms != null) {
                // The header uses the "subMenuStreak" term, or "Streak Contest" when that key is
                // missing. With no terms at all, the layout's own text stays.
                textView.setText(appTerms.get("subMenuStreak") != null ? appTerms.get("subMenuStreak") : "Streak Contest");
            }
        }

        fragmentManager = getChildFragmentManager();
        bundle = getArguments();
        if (bundle != null) {
            streakHolderFragment = bundle.getParcelable("streak_holder_fragment");
        }
        // streakBets must be loaded before setupFargmentNames and update, because both read its
        // history count.
        streakBets = SbUtil.getStreakInfo(context);
        setupFargmentNames();
        update();
        return view;
    }


    /**
     * Three tab views are inflated on every call, but only those matching the tab count get
     * attached. Each call also adds another page-change listener, since earlier ones are not
     * removed.
     */
    public void update() {
        View tabOne = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_view_streak, container, false);
        View tabTwo = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_view_streak, container, false);
        View tabThree = LayoutInflater.from(view.getContext()).inflate(R.layout.tab_view_streak, container, false);
        viewPager.setSwipeable(false);
        tabsPageAdapter = new TabsPagerAdapter(fragmentManager, fragmentNames, streakHolderFragment, streakBets);
        // setupWithViewPager comes before setAdapter. TabLayout reacts to the adapter change by
        // building one tab per page, so the getTabAt calls below find their tabs.
        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabsPageAdapter);

        TextView tabOneText = (TextView) tabOne.findViewById(R.id.tab_text);
        // A label falls back to an English default when its key is missing, and to an empty string
        // when appTerms is null, matching the titles built in setupFargmentNames.
        tabOneText.setText(appTerms != null ? appTerms.get("streakPicks") != null ? appTerms.get("streakPicks") : "My Picks" : "");
        TextView tabTwoText = (TextView) tabTwo.findViewById(R.id.tab_text);
        tabTwoText.setText(appTerms != null ? appTerms.get("streakHistory") != null ? appTerms.get("streakHistory") : "History" : "");
        TextView tabThreeText = (TextView) tabThree.findViewById(R.id.tab_text);
        tabThreeText.setText(appTerms != null ? appTerms.get("streakFaq") != null ? appTerms.get("streakFaq") : "Faq" : "");
        // With a history count of "0", fragmentNames holds two titles, so the FAQ view goes on tab
        // 1. Otherwise tab 1 is history and tab 2 is FAQ.
        if (streakBets.getHistoryCount().equals("0")) {
            tabs.getTabAt(0).setCustomView(tabOne);
            tabs.getTabAt(1).setCustomView(tabThree);
        } else {
            tabs.getTabAt(0).setCustomView(tabOne);
            tabs.getTabAt(1).setCustomView(tabTwo);
            tabs.getTabAt(2).setCustomView(tabThree);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll callback and uses the pager's current item, not the
                // callback arguments. Example: on page 1 of three, all labels turn gray with
                // "latoRegular", then tab 1's label turns bold and dark blue with "latoBold".
                int selectedTab = viewPager.getCurrentItem();
                tabOneText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.light_gray_color));
                tabOneText.setTypeface((Typeface) MyApplication.getInstance().get("latoRegular"));
                if (streakBets.getHistoryCount().equals("0")) {
                    tabTwoText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.light_gray_color));
                    tabTwoText.setTypeface((Typeface) MyApplication.getInstance().get("latoRegular"));
                    tabThreeText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.light_gray_color));
                    tabThreeText.setTypeface((Typeface) MyApplication.getInstance().get("latoRegular"));
                } else {
                    tabTwoText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.light_gray_color));
                    tabTwoText.setTypeface((Typeface) MyApplication.getInstance().get("latoRegular"));
                    tabThreeText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.light_gray_color));
                    tabThreeText.setTypeface((Typeface) MyApplication.getInstance().get("latoRegular"));
                }
                // The label is found through the tab's custom view, so this also works for the FAQ
                // tab at index 1 in the two-tab layout.
                TextView tabText = (TextView) tabs.getTabAt(selectedTab).getCustomView().findViewById(R.id.tab_text);
                tabText.setTypeface((Typeface) MyApplication.getInstance().get("latoBold"));
                tabText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.main_blue_dark_color));
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The count and order of these titles must match the custom views set in update. Example: a
     * history count of "0" with no "streakPicks" term gives "My Picks" followed by the "streakFaq"
     * term or "Faq".
     */
    private void setupFargmentNames() {
        fragmentNames = new ArrayList<>();
        if (streakBets.getHistoryCount().equals("0")) {
            fragmentNames.add(appTerms != null ? appTerms.get("streakPicks") != null ? appTerms.get("streakPicks") : "My Picks" : "");
            fragmentNames.add(appTerms != null ? appTerms.get("streakFaq") != null ? appTerms.get("streakFaq") : "Faq" : "");
        } else {
            fragmentNames.add(appTerms != null ? appTerms.get("streakPicks") != null ? appTerms.get("streakPicks") : "My Picks" : "");
            fragmentNames.add(appTerms != null ? appTerms.get("streakHistory") != null ? appTerms.get("streakHistory") : "History" : "");
            fragmentNames.add(appTerms != null ? appTerms.get("streakFaq") != null ? appTerms.get("streakFaq") : "Faq" : "");
        }
    }
}
