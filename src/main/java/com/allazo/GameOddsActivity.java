/*
 * Shows one game's odds on the watch. It reads the game and the app terms from the shared
 * MyApplication store and builds a GameAdapter over them. It then fills the adapter with one
 * header row, followed by one row per odds group. prepareRecycleView must run before addItems,
 * because addItems adds to the adapter that prepareRecycleView creates.
 */
package com.allazo;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;

import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import com.allazo.adapters.gameadapter.ChildItem;
import com.allazo.adapters.wearadapter.GameAdapter;
import com.allazo.adapters.gameadapter.HeaderItem;
import com.allazo.settings.MyApplication;
import com.allazo.utils.CustomScrollingLayoutCallback;
import com.mivovel.services.Game;
import com.mivovel.services.Odd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameOddsActivity extends WearableActivity {

    private WearableRecyclerView wearableRecyclerView;
    private LinkedHashMap<String,String> appTerms;
    private Game game;
    private GameAdapter gameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_odds);
        wearableRecyclerView = (WearableRecyclerView) findViewById(R.id.recycler);

        game = (Game) MyApplication.getInstance().get("game");
        appTerms = (LinkedHashMap<String, String>) MyApplication.getInstance().get("appTerms");

        prepareRecycleView();
        if(game != null)
            addItems();
    }

    private void prepareRecycleView() {
        // The adapter is created even when game is null, so a list is still attached and simply
        // stays empty.
        gameAdapter = new GameAdapter(getApplicationContext(),game,appTerms);
        wearableRecyclerView.setEdgeItemsCenteringEnabled(true);
        CustomScrollingLayoutCallback customScrollingLayoutCallback = new CustomScrollingLayoutCallback();
        wearableRecyclerView.setLayoutManager(new WearableLinearLayoutManager(this, customScrollingLayoutCallback));
        wearableRecyclerView.setAdapter(gameAdapter);
    }

    private void addItems() {
        if(game != null)
        {
            // Needs at least two participants. The title joins the first two team names, e.g.
            // "Lions" and "Bears" give "Lions vs Bears".
            String gameName = game.getParticipiants().getParticipiants().get(0).getTeamName() +
                    " vs " + game.getParticipiants().getParticipiants().get(1).getTeamName();

            String date = game.getDate() + " at " + game.getTime();
            HeaderItem header = new HeaderItem(gameName,date);
            gameAdapter.addItem(header);


            // Each entry of the grouped odds becomes one ChildItem holding the sport id, the group
            // key and that group's odds. These rows follow the header in the map's iteration
            // order.
            for (Map.Entry<String, ArrayList<Odd>> entry : game.getOdds().getGroupOdds().entrySet()) {
                ChildItem childItem = new ChildItem(game.getSportId(), entry.getKey(), entry.getValue());
                gameAdapter.addItem(childItem);
            }

        }

    }
}
