package com.allazo.adapters.wearadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.GameOddsActivity;
import com.allazo.adapters.Holder;
import com.allazo.adapters.gamesadapter.GamesRow;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.services.ParticipiantGame;

import java.util.ArrayList;

/**
 * The watch's games of one league: both team names and the start. A row stores its game under
 * "game" and opens the game's odds.
 */
public class GamesAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    private ArrayList<GamesRow> rows = new ArrayList<>();

    public GamesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(WearRows.newRow(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Game game = rows.get(position).getGame();
        // The watch's data names the teams on the participants (home first), as its odds screen reads them.
        ArrayList<ParticipiantGame> teams = game.getParticipiants().getParticipiants();
        ((TextView) holder.itemView).setText(teams.get(0).getTeamName() + "\n" + teams.get(1).getTeamName() + "\n" + game.getDate() + " " + game.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().set("game", game);
                Intent odds = new Intent(context, GameOddsActivity.class);
                odds.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(odds);
            }
        });
    }

    public void addItem(GamesRow gamesRow) {
        rows.add(gamesRow);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
