/*
 * Shows a mixed list of section headers and pick rows, built up one item at a time through
 * addItem, which appends and refreshes the whole list. getItemViewType turns each item's type code
 * into a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends
 * the position to bindHeaderGame or bindGameItem. Those two cast the item to HeaderItem or
 * StreakItem. Game rows combine pending or general date and time, a bet label, team names and
 * scores in the configured order, and a result label with icon. The vs term is resolved once in
 * the constructor, while other terms are looked up in appTerms on each bind.
 */
package com.allazo.adapters.pendingpicksadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PendingPicksAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Starts empty; addItem appends to it, and positions in the bind methods index into it.
     */
    ArrayList<Item> mItems = new ArrayList<>();

    Context context;

    /**
     * Resolved once in the constructor. It stays null when appTerms is null and falls back to VS
     * when the vs_txt key is missing.
     */
    private String vsTextTerm;

    private LinkedHashMap<String, String> appTerms;

    public PendingPicksAdapter(Context context, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.appTerms = appTerms;

        if (appTerms != null)
        {
            vsTextTerm = appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") :"VS";
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own code passes straight through; any code other than TYPE_GAME or
        // TYPE_HEADER gives -1.
        int viewType = -1;
        switch (mItems.get(position).getTypeItem()) {
            case Item.TYPE_GAME:
                viewType = Item.TYPE_GAME;
                break;
            case Item.TYPE_HEADER:
                viewType = Item.TYPE_HEADER;
                break;
        }
        return viewType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        // Game rows use pending_streak_game and headers use header_streak_row; only these two view
        // types get a layout, otherwise itemView stays null.
        if (viewType == Item.TYPE_GAME) {
            itemView = LayoutInflater.from(context).inflate(R.layout.pending_streak_game, parent, false);
        } else if (viewType == Item.TYPE_HEADER) {
            itemView = LayoutInflater.from(context).inflate(R.layout.header_streak_row, parent, false);
        }

        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The type is recomputed from the item at this position rather than read from the holder,
        // so the bind branch matches the current list content.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case Item.TYPE_GAME:
                bindGameItem(holder, position);
                break;

            case Item.TYPE_HEADER:
                bindHeaderGame(holder, position);
                break;

        }
    }

    private void bindHeaderGame(RecyclerView.ViewHolder viewHolder, int position){
        View itemView = viewHolder.itemView;
        // The cast assumes an item reporting TYPE_HEADER is a HeaderItem; any other class throws
        // ClassCastException.
        HeaderItem headerGame = (HeaderItem) mItems.get(position);
        TextView headerText = itemView.findViewById(R.id.header_text);
        headerText.setText(headerGame.getHeader());
    }

    private void bindGameItem(RecyclerView.ViewHolder viewHolder, int position){

        View itemView = viewHolder.itemView;

        // The same assumption holds here: an item reporting TYPE_GAME must be a StreakItem.
        StreakItem streak = (StreakItem) mItems.get(position);

        ImageView icon = itemView.findViewById(R.id.icon);
        TextView game_time = itemView.findViewById(R.id.game_time);
        TextView bet_desc = itemView.findViewById(R.id.bet_desc);
        TextView bet_name = itemView.findViewById(R.id.tvBetName);
        TextView home_team_name = itemView.findViewById(R.id.home_team_name);
        TextView away_team_name = itemView.findViewById(R.id.away_team_name);

        TextView home_score = itemView.findViewById(R.id.home_score);
        TextView away_score = itemView.findViewById(R.id.away_score);
        TextView won_fail = itemView.findViewById(R.id.won_fail);
        ImageView image = itemView.findViewById(R.id.image);
        TextView league_name = itemView.findViewById(R.id.league_name);
        TextView home_odd = itemView.findViewById(R.id.home_odd);
        TextView gameDate = itemView.findViewById(R.id.game_date);

        TextView tv_vs = itemView.findViewById(R.id.vs_txt);

        // The vs text is set on every bind from the value cached at construction.
        tv_vs.setText(vsTextTerm);

        LinearLayout llScore = itemView.findViewById(R.id.llScore);

        // fall back to the general date and time when no pending values are set
        if (streak.getStreak().getGameDateForPending().equals("") && streak.getStreak().getGameTimeForPending().equals(""))
        {
            game_time.setText(streak.getStreak().getTime());
            gameDate.setText(streak.getStreak().getDate() + "\u0020" + ((appTerms != null)?appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at":""));
        }else {
            // The pending values are used as soon as either one is non-empty. For example, a
            // pending time of 18:00 with an empty pending date shows 18:00 and a date line holding
            // only a space and the at term.
            game_time.setText(streak.getStreak().getGameTimeForPending());
            gameDate.setText(streak.getStreak().getGameDateForPending() + "\u0020" + ((appTerms != null)?appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at":""));
        }

        // An empty type-lang value means a team pick: the team name becomes the label and the
        // type-lang line is shown as the odd.
        if (streak.getStreak().getTypeLangValue().equals(""))
        {
            bet_desc.setText(streak.getStreak().getTeamName());
            home_odd.setText(streak.getStreak().getTypeLangLine());
        }
        else if (streak.getStreak().getTypeLangValue().equals("bettype_over"))
        {
            // Over and under use only the translated term, with an empty string as fallback
            // instead of an English word.
            bet_desc.setText((appTerms != null)?appTerms.get(streak.getStreak().getTypeLangValue()) != null ? appTerms.get(streak.getStreak().getTypeLangValue()) : "":"");
            home_odd.setText(streak.getStreak().getTypeLangLine());
        }else if (streak.getStreak().getTypeLangValue().equals("bettype_under"))
        {
            bet_desc.setText((appTerms != null)?appTerms.get(streak.getStreak().getTypeLangValue()) != null ? appTerms.get(streak.getStreak().getTypeLangValue()) : "":"");
            home_odd.setText(streak.getStreak().getTypeLangLine());
        }else {
            // Any other type-lang value clears both views, so a recycled row keeps none of its
            // earlier text here.
            bet_desc.setText("");
            home_odd.setText("");
        }

        bet_name.setText(streak.getStreak().getBetName());

        // As in the parlay list, the icon timestamp is both a URL suffix and the Glide signature,
        // so a changed timestamp forces a fresh load.
        Glide.with(context)
                .load(streak.getStreak().getIconUrl()+"?="+ streak.getStreak().getIconUrlTimeStamp())
                .signature(new ObjectKey(streak.getStreak().getIconUrlTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        // The tint here is fixed and does not depend on dark mode.
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_black));


        // Order 1 shows home first, and with short names active each side uses its short name
        // unless it is empty. An order other than 1 or 2 writes neither names nor scores.
        if (SbSettings.getTeamOrderType(context) == 1)
        {
            if (SbSettings.getMarketShortNameActive(context).equals("1"))
            {
                if (streak.getStreak().getHomeShortName().equals("")) {
                    home_team_name.setText(streak.getStreak().getHomeTeamName());
                } else {
                    home_team_name.setText(streak.getStreak().getHomeShortName());
                }
                if (streak.getStreak().getAwayShortName().equals("")) {
                    away_team_name.setText(streak.getStreak().getAwayTeamName());
                } else {
                    away_team_name.setText(streak.getStreak().getAwayShortName());
                }

            }else {
                home_team_name.setText(streak.getStreak().getHomeTeamName());
                away_team_name.setText(streak.getStreak().getAwayTeamName());
            }


            // Scores are written in the same order as the names, so each score sits beside its
            // team.
            home_score.setText(streak.getStreak().getHomeScore());
            away_score.setText(streak.getStreak().getAwayScore());

        } else if (SbSettings.getTeamOrderType(context) == 2) {

            // away team is shown first in this order
            if (SbSettings.getMarketShortNameActive(context).equals("1"))
            {
                if (streak.getStreak().getAwayShortName().equals("")) {
                    home_team_name.setText(streak.getStreak().getAwayTeamName());
                } else {
                    home_team_name.setText(streak.getStreak().getAwayShortName());
                }

                if (streak.getStreak().getHomeShortName().equals("")) {
                    away_team_name.setText(streak.getStreak().getHomeTeamName());
                } else {
                    away_team_name.setText(streak.getStreak().getHomeShortName());
                }
            }else {
                home_team_name.setText(streak.getStreak().getAwayTeamName());
                away_team_name.setText(streak.getStreak().getHomeTeamName());
            }

            // Scores are swapped together with the names, so the away score takes the first
            // column.
            home_score.setText(streak.getStreak().getAwayScore());
            away_score.setText(streak.getStreak().getHomeScore());

        }

        // The score block is visible only for calculated bets, marked by the value "1".
        if (streak.getStreak().getBetCalculated().equals("1"))
        {
            llScore.setVisibility(View.VISIBLE);
        }else {
            llScore.setVisibility(View.GONE);
        }

        // Status 2 is a fail, 1 a win, and 3 through 7 a push. Each sets a label from appTerms
        // with an English fallback, a text colour and a drawable.
        if (streak.getStreak().getBetStatus().equals("2")) {

            won_fail.setText(appTerms != null ? appTerms.get("fail_txt") != null ? appTerms.get("fail_txt") : "Fail" : "");
            won_fail.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stall));

        } else if (streak.getStreak().getBetStatus().equals("1")) {

            won_fail.setText(appTerms != null ? appTerms.get("won_txt") != null ? appTerms.get("won_txt") : "Won" : "");
            won_fail.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_green));

        } else if (streak.getStreak().getBetStatus().equals("3") || streak.getStreak().getBetStatus().equals("4") || streak.getStreak().getBetStatus().equals("5") || streak.getStreak().getBetStatus().equals("6") || streak.getStreak().getBetStatus().equals("7")) {

            won_fail.setText(appTerms != null ? appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push" : "");
            won_fail.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stall));
        }else {
            // Any other status clears the label and the image.
            won_fail.setText("");
            image.setImageDrawable(null);
        }

        league_name.setText(streak.getStreak().getLeagueName());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * Appends one item and calls notifyDataSetChanged, so each add rebinds every visible row
     * rather than inserting a single position.
     */
    public void addItem(Item savedWager){
        mItems.add(savedWager);
        notifyDataSetChanged();
    }

}
