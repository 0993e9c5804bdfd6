/*
 * Lists the active games of one league. The launching intent supplies the sport and league ids.
 * onCreate searches the sport list stored under "main_object" in the shared store for the matching
 * league, then passes that league's active games to addItems. addItems wraps each game in a
 * GamesRow for the adapter that prepareRecycleView sets up.
 */
package com.allazo;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;

import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import com.allazo.adapters.wearadapter.GamesAdapter;
import com.allazo.adapters.gamesadapter.GamesRow;
import com.allazo.settings.MyApplication;
import com.allazo.utils.CustomScrollingLayoutCallback;
import com.mivovel.services.Game;
import com.mivovel.services.Sport;

import java.util.ArrayList;

public class GamesActivity extends WearableActivity {

    private WearableRecyclerView wearableRecyclerView;
    private GamesAdapter gamesAdapter;

    private ArrayList<Game> games = new ArrayList<>();

    private ArrayList<Sport> sports;
    private String leagueId = "";
    private String sportId ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        wearableRecyclerView = (WearableRecyclerView) findViewById(R.id.recyclerview);

        // The launching intent must carry an extras bundle. If an id is missing it stays null,
        // matches no sport or league, and the list stays empty.
        leagueId = getIntent().getExtras().getString("league_id");
        sportId = getIntent().getExtras().getString("sport_id");

        sports = (ArrayList<Sport>) MyApplication.getInstance().get("main_object");



        // The adapter must exist before addItems runs, because addItems adds straight into it.
        prepareRecycleView();
        if(sports != null)
        {
            for(int i = 0 ; i < sports.size() ; i++)
            {
                if(sports.get(i).getSportId().equals(sportId))
                {
                    for(int j = 0 ; j < sports.get(i).getLeagues().size() ; j++)
                    {
                        if(sports.get(i).getLeagues().get(j).getLeagueId().equals(leagueId))
                        {
                            addItems(sports.get(i).getLeagues().get(j).getAllActiveGames());
                            // This break only leaves the league loop. The sport loop keeps
                            // scanning, so a later sport with the same id would add its games too.
                            break;
                        }
                    }
                }
            }
        }

    }


    private void addItems(ArrayList<Game> games) {
        if(games != null && games.size() > 0)
        {
            for(int i = 0 ; i < games.size() ; i++)
            {
                // Each row carries the league id along with its game.
                GamesRow gamesRow = new GamesRow(games.get(i),leagueId);
                gamesAdapter.addItem(gamesRow);
            }
        }
    }

    private void prepareRecycleView() {

        gamesAdapter = new GamesAdapter(getApplicationContext());
        wearableRecyclerView.setEdgeItemsCenteringEnabled(true);
        CustomScrollingLayoutCallback customScrollingLayoutCallback = new CustomScrollingLayoutCallback();
        wearableRecyclerView.setLayoutManager(new WearableLinearLayoutManager(this, customScrollingLayoutCallback));
        wearableRecyclerView.setAdapter(gamesAdapter);
    }

}
