/*
 * Lists the leagues of one sport, chosen by the "sport_id" intent extra, from the sport list
 * stored under "main_object". addItems picks that sport's leagues and moves those with active
 * games ahead of those without. It then adds each league to the adapter that prepareRecycleView
 * creates, so prepareRecycleView must run first.
 */
package com.allazo;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;

import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import com.allazo.adapters.wearadapter.LeaguesAdapter;
import com.allazo.settings.MyApplication;
import com.allazo.utils.CustomScrollingLayoutCallback;
import com.mivovel.services.League;
import com.mivovel.services.Sport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LeaguesActivity extends WearableActivity {

    private WearableRecyclerView wearableRecyclerView;

    private LeaguesAdapter leaguesAdapter;
    String sportId = "";

    /**
     * Starts as an empty list, so if no sport matches, addItems adds nothing.
     */
    private ArrayList<League> leagues = new ArrayList<>();

    private ArrayList<Sport> sports;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leagues);
        wearableRecyclerView = (WearableRecyclerView) findViewById(R.id.recyclerview);


        sportId = getIntent().getExtras().getString("sport_id");
        sports = (ArrayList<Sport>) MyApplication.getInstance().get("main_object");

        prepareRecycleView();
        if(sports != null)
        {
            addItems();
        }

    }



    public void prepareRecycleView() {

        leaguesAdapter = new LeaguesAdapter(getApplicationContext(),sportId);
        wearableRecyclerView.setEdgeItemsCenteringEnabled(true);
        CustomScrollingLayoutCallback customScrollingLayoutCallback = new CustomScrollingLayoutCallback();
        wearableRecyclerView.setLayoutManager(new WearableLinearLayoutManager(this, customScrollingLayoutCallback));
        wearableRecyclerView.setAdapter(leaguesAdapter);
    }

    private void addItems() {

        for(int i = 0 ; i < sports.size() ; i++)
        {
            // There is no break, so if several sports share the id, the last one's leagues are
            // used.
            if(sports.get(i).getSportId().equals(sportId))
                leagues = sports.get(i).getLeagues();
        }


        if(leagues != null && leagues.size() > 0)
        {

            // Leagues with active games come first
            Collections.sort(leagues, new Comparator<League>() {
                @Override
                public int compare(League o1, League o2) {
                    // Only whether each league has any active games matters here. Collections.sort
                    // is stable, so leagues keep their order within each group. For example, A(0),
                    // B(3), C(0), D(1) become B, D, A, C.
                    if(o1.getAllActiveGames().size() > 0 && o2.getAllActiveGames().size() == 0)
                        return -1;
                    else if(o1.getAllActiveGames().size() == 0 && o2.getAllActiveGames().size() > 0)
                        return 1;
                    return 0;
                }
            });

            for(int i = 0 ; i < leagues.size() ; i++)
            {
                // Items are added in sorted order, which is the order the list shows.
                leaguesAdapter.addItem(leagues.get(i));
            }

        }

    }

}
