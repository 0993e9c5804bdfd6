/*
 * Lists league names for the watch and turns a tap into a start of GamesActivity. The intent
 * carries the sport id given at construction and the tapped league's id. Leagues are only appended
 * through addItem, which redraws the whole list; nothing removes them.
 */
package com.allazo.adapters.wearadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allazo.GamesActivity;
import com.allazo.adapters.Holder;
import com.mivovel.services.League;

import java.util.ArrayList;

/**
 * The watch's leagues of one sport. A row opens that league's games.
 */
public class LeaguesAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    private String sportId;
    private ArrayList<League> leagues = new ArrayList<>();

    public LeaguesAdapter(Context context, String sportId) {
        this.context = context;
        this.sportId = sportId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(WearRows.newRow(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final League league = leagues.get(position);
        ((TextView) holder.itemView).setText(league.getLeagueName());
        // The listener is set again on every bind, so a recycled row always opens the league it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent games = new Intent(context, GamesActivity.class);
                // Needed to start an activity when context is not an Activity.
                games.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Every row sends the same sport id; only the league id differs between rows.
                games.putExtra("sport_id", sportId);
                games.putExtra("league_id", league.getLeagueId());
                context.startActivity(games);
            }
        });
    }

    public void addItem(League league) {
        leagues.add(league);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }
}
