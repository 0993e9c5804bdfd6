/*
 * One tab per streak league taken from the shared SortedData, with the holder dialog from the
 * "streak_holder_fragment" argument handed to the TabsPlaceBetAdapter. Each tab gets a custom view
 * holding the league name and a sport icon taken from that league's first game. A page listener
 * dims every tab and then highlights the current one. onResume reports stat code "5001" for the
 * user.
 */
package com.allazo.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.streakadapters.TabsPlaceBetAdapter;
import com.allazo.settings.LockableViewPager;
import com.allazo.settings.MyApplication;
import com.google.android.material.tabs.TabLayout;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StreakPlaceBetFragment extends Fragment {

    private View view;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    private int numberOfScreens = 0;
    private SortedData sortedData;
    private LinkedHashMap<String, String> appTerms;
    private TabsPlaceBetAdapter tabsPageAdapter;
    private Context context;
    private LinkedHashMap<String, ArrayList<Game>> streakLeagues;
    private ArrayList<String> fragmentNames;
    private StreakHolderFragment streakHolderFragment;

    @BindView(R.id.sliding_tabs)
    TabLayout tabs;

    @BindView(R.id.view_pager)
    LockableViewPager viewPager;

    @BindView(R.id.header_text)
    TextView headerTxt;

    public StreakPlaceBetFragment() {
        // Initial terms come from "appTerms" in MyApplication. onCreateView replaces them with
        // SortedData's terms whenever SortedData exists.
        appTerms = (LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_streak_place_bet, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        fragmentManager = getChildFragmentManager();
        bundle = getArguments();
        if (bundle != null) {
            streakHolderFragment = bundle.getParcelable("streak_holder_fragment");
        }

        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        if (sortedData != null) {
            streakLeagues = sortedData.getStreakLeagues();
        }

        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
            if (appTerms != null) {
                // The header is set only when terms exist; "Streak Contest" is used when the key
                // is missing.
                headerTxt.setText(appTerms.get("subMenuStreak") != null ? appTerms.get("subMenuStreak") : "Streak Contest");
            }
        }

        // With no leagues, no adapter is attached and the tab row stays empty.
        if (streakLeagues != null && streakLeagues.size() > 0) {
            viewPager.setSwipeable(false);
            setupFragmentNames();
            tabsPageAdapter = new TabsPlaceBetAdapter(fragmentManager, fragmentNames, streakHolderFragment, streakLeagues.size(), streakLeagues);
            // The TabLayout is linked before the adapter is set, so the tabs are built from the
            // adapter. setupIconsAndTexts needs them to exist, because it dereferences
            // getTabAt(pos).
            tabs.setupWithViewPager(viewPager);
            viewPager.setAdapter(tabsPageAdapter);
            setupIconsAndTexts(container);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user R of "0" falls back to the user D value as the id reported with the stat.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "5001");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "5001");
        }
    }

    private void setupFragmentNames() {
        fragmentNames = new ArrayList<>();
        // LinkedHashMap iterates in insertion order. Names, adapter pages and the custom tab views
        // built later therefore line up by position.
        for (Map.Entry me : streakLeagues.entrySet()) {
            fragmentNames.add((String) me.getKey());
        }
    }

    private void setupIconsAndTexts(ViewGroup container) {
        int pos = 0;
        for (Map.Entry me : streakLeagues.entrySet()) {
            View v = LayoutInflater.from(context).inflate(R.layout.tab_view_game_odd, container, false);
            TextView tabTextTV = v.findViewById(R.id.tab_text);
            tabTextTV.setText((String) me.getKey());
            ImageView imageView = v.findViewById(R.id.icon);
            // The timestamp is appended to the URL and also used as the Glide cache signature, so
            // a new timestamp loads a fresh icon. Example: link "a.png" with stamp "12" gives
            // "a.png?=12". Each league list needs at least one game for get(0).
            Glide.with(context).load(streakLeagues.get((String) me.getKey()).get(0).getSportIconLink() +
                    "?=" + streakLeagues.get((String) me.getKey()).get(0).getSportIconTimeStamp())
                    .signature(new ObjectKey(streakLeagues.get((String) me.getKey()).get(0).getSportIconTimeStamp()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
            // pos follows the same map order as fragmentNames, so the view lands on the matching
            // tab.
            tabs.getTabAt(pos).setCustomView(v);
            pos++;
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback and uses getCurrentItem, not position. All tabs
                // are reset to 0.5 opacity with the regular font, then the current one is set to
                // full opacity and bold.
                int itemPos = viewPager.getCurrentItem();
                for (int pos = 0; pos < tabs.getTabCount(); pos++) {
                    TabLayout.Tab tab = tabs.getTabAt(pos);
                    View v = tab.getCustomView();
                    TextView textView = v.findViewById(R.id.tab_text);
                    ImageView imageView = v.findViewById(R.id.icon);
                    imageView.setAlpha(0.5f);
                    textView.setAlpha(0.5f);
                    textView.setTypeface((Typeface) MyApplication.getInstance().get("latoRegular"));
                }

                TabLayout.Tab tab = tabs.getTabAt(itemPos);
                View v = tab.getCustomView();
                TextView textView = v.findViewById(R.id.tab_text);
                ImageView imageView = v.findViewById(R.id.icon);
                imageView.setAlpha(1.0f);
                textView.setTypeface((Typeface) MyApplication.getInstance().get("latoBold"));
                textView.setAlpha(1.0f);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
