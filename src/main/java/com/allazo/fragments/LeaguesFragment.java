/*
 * Shows the leagues of one sport, chosen by the sportId argument, from the shared mainObject in
 * MyApplication. onCreateView reads the app terms and builds the adapter, then fills it through
 * addItems, which needs the adapter to exist. It also publishes itself under the fragment key and
 * calls MainActivity.changeOpend(10). addItems sets the header and icon from the matching sport
 * book and lists its leagues, those with active games first. refresh rereads mainObject to replace
 * the rows, and onDestroyView withdraws the published entry.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.leaguesadapter.LeaguesAdapter;
import com.allazo.settings.MyApplication;
import com.mivovel.services.League;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class LeaguesFragment extends Fragment{

    @BindView(R.id.recyler_leagues)
    RecyclerView leaguesRecycler;

    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;

    @BindView(R.id.header_text)
    TextView headerText;

    @BindView(R.id.icon)
    ImageView icon;

    private View view;
    private Context context;
    private LeaguesAdapter leaguesAdapter;
    private SortedData sortedData;
    private Bundle bundle;
    /**
     * sportId comes from the fragment arguments and stays null when there are none.
     */
    private String sportId, leagueId;
    private ArrayList<League> leagues1;
    private LinkedHashMap<String, String> appTerms;

    //-----------------------------------------------------------------------------------------------------------------
    //----------------------------------------------- SYSTEM METHODS ------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();

        bundle = getArguments();
        if (bundle != null) {
            sportId = bundle.getString("sportId");
        }

        // May be null when no mainObject is stored; appTerms then stays null and the adapter
        // messages become empty strings.
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");

        if (sortedData != null) {
            appTerms = sortedData.getAppTerms();
        }

        // Must run before addItems, which adds rows to leaguesAdapter.
        prepareRecycleView();

        addItems();

        // Stored under the same fragment key that LanguageFragment checks for a SettingsFragment.
        MyApplication.getInstance().set("fragment", this);

        ((MainActivity) context).changeOpend(10);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) context).createArrowBack();

        // getUserR's value is sent unless it is the string 0, in which case getUserD's value is
        // sent, with the code 1001.
        if (SbSettings.getUserR(context).equals("0")) {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1001");
        } else {
            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1001");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //-----------------------------------------------------------------------------------------------------------------
    //-------------------------------------------- PRIVATE METHODS --------------------------------------------------

    private void addItems() {
        //-----------------------REFRESH CURRENT DATA---------------------------
        for (int i = 0; sortedData != null && i < sortedData.getSportBooks().size(); i++) {
            // The first sport book with a matching id wins; with no match, the header, icon and
            // list stay empty.
            if (sortedData.getSportBooks().get(i).getSportId().equals(sportId)) {
                headerText.setText(sortedData.getSportBooks().get(i).getSportName());
                // The timestamp is appended to the URL and used as the Glide signature, so a new
                // timestamp makes Glide load a fresh image instead of reusing the cached one.
                Glide.with(context)
                        .load(sortedData.getSportBooks().get(i).getImageLink() + "?=" + sortedData.getSportBooks().get(i).getImageLinkTimeStamp())
                        .signature(new ObjectKey(sortedData.getSportBooks().get(i).getImageLinkTimeStamp()))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(icon);
                leagues1 = sortedData.getSportBooks().get(i).getLeagues();
                break;
            }
        }

        if (leagues1 != null && leagues1.size() > 0) {
            // Leagues with active games come first
            Collections.sort(leagues1, new Comparator<League>() {
                // Returns -1 or 1 only when exactly one side has active games, and 0 otherwise;
                // since Collections.sort is stable, active counts A:0, B:2, C:0, D:1 sort to B, D,
                // A, C.
                public int compare(League obj1, League obj2) {
                    if (obj1.getAllActiveGames().size() > 0 && obj2.getAllActiveGames().size() == 0)
                        return -1;

                    if (obj1.getAllActiveGames().size() == 0 && obj2.getAllActiveGames().size() > 0)
                        return 1;

                    return 0;
                }
            });

            for (int i = 0; i < leagues1.size(); i++) {
                leaguesAdapter.addItem(leagues1.get(i));
            }
        }
    }

    public void prepareRecycleView() {
        // Each message falls back to English when its key is missing and to an empty string when
        // appTerms is null.
        leaguesAdapter = new LeaguesAdapter(context, getFragmentManager(), rlNotification,
                appTerms != null ? appTerms.get("four_favorites_message") != null ?
                        appTerms.get("four_favorites_message") : "Only four favorites can be in list" : "",
                appTerms != null ? appTerms.get("league_no_games") != null ?
                        appTerms.get("league_no_games") : "No games available!" : "");
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        leaguesRecycler.setLayoutManager(mLayoutManager);
        leaguesRecycler.setItemAnimator(new DefaultItemAnimator());
        leaguesRecycler.setAdapter(leaguesAdapter);
    }

    /**
     * Rereads mainObject, so it uses data stored after this fragment was created.
     */
    public void refresh() {
        //-----------------------PREPARE DATA---------------------------
        ArrayList<League> leagues = new ArrayList<>();

        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");

        if (sortedData != null && sortedData.getSportBooks().size() > 0) {
            for (int i = 0; i < sortedData.getSportBooks().size(); i++) {
                if (!sportId.equals("") && sortedData.getSportBooks().get(i).getSportId().equals(sportId)) {
                    // The matching sport's leagues are copied into a new list before use.
                    leagues = new ArrayList<>(sortedData.getSportBooks().get(i).getLeagues());
                    break;
                }
            }
        }

        //-----------------------REFRESH CURRENT DATA---------------------------
        if (leagues.size() > 0) {
            // The adapter is cleared only when leagues were found, so an empty result leaves the
            // current rows in place; unlike addItems, rows are added in source order without the
            // active-first sort.
            leaguesAdapter.clear();
        }

        for (int i = 0; i < leagues.size(); i++) {
            leaguesAdapter.addItem(leagues.get(i));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Withdraws the entry published in onCreateView, unless another instance has replaced it.
        MyApplication.getInstance().clear("fragment", this);
    }
}
