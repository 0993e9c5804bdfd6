/*
 * Fills one row per parlay leg of a single wager, and every row is inflated from the same layout
 * because no view type is overridden. The constructor stores the context, the leg list, the wager
 * and the translated terms map. onBindViewHolder reads all four on every bind and keeps no state
 * of its own. For each leg it picks the bet label by bet-club key, shows either formatted plain
 * odds or a teaser-adjusted line depending on the wager's teaser fields, orders the team names by
 * the team-order setting, and loads the sport icon through Glide. The list is kept by reference
 * and this class calls no notify method.
 */
package com.allazo.adapters.parlaydetailsadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.mivovel.services.Game;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ParlayDetailsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Stored as passed in, not copied, so later changes to the caller's list reach this adapter
     * only after the owner notifies it.
     */
    private ArrayList<Game> mItems;

    private Context context;

    /**
     * Its teaser points and teaser odd decide, for every row, whether plain odds or a
     * teaser-adjusted line is shown.
     */
    private Wager wager;

    /**
     * Translated labels keyed by term name. When it is null, every label looked up in it becomes
     * an empty string rather than its English fallback.
     */
    private LinkedHashMap<String,String> appTerms;



    public ParlayDetailsAdapter(Context context, ArrayList<Game> items, LinkedHashMap<String,String> appTerms, Wager wager){
        mItems = items;
        this.context = context;
        this.appTerms = appTerms;
        this.wager = wager;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses bet_parlay_details whatever the viewType. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.bet_parlay_details, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Child views are looked up again on every bind; the holder does not cache them.
        View itemView = holder.itemView;

        ImageView icon = itemView.findViewById(R.id.icon);
        TextView bet_desc = itemView.findViewById(R.id.bet_desc);
        TextView home_odd = itemView.findViewById(R.id.home_odd);
        TextView home_bet_line = itemView.findViewById(R.id.home_bet_line);
        TextView bet_info = itemView.findViewById(R.id.bet_info);
        TextView home_vs_away_team = itemView.findViewById(R.id.home_vs_away_team);
        TextView game_time = itemView.findViewById(R.id.game_time);
        TextView game_date = itemView.findViewById(R.id.game_date);

        TextView league_name = itemView.findViewById(R.id.league_name);

        // Draw, under and over share one pattern: the label comes from appTerms under the bet-club
        // key, with an English word as fallback when the key is missing. For example, a club of
        // bettype_under with no such key in a non-null map shows Under.
        if (mItems.get(position).getSelectedBetClub().equals("bettype_draw")) {

            // The leg counts as a plain bet only when both teaser fields are empty strings; a
            // value in either one selects the teaser branch.
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {
                bet_desc.setText(appTerms != null?appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Draw":"");
                // For a plain bet, SbUtil formats the odd for the context and the out bet line
                // goes to its own view.
                home_odd.setText(SbUtil.formatOdds(context, mItems.get(position).getSelectedBetOdd()));
                home_bet_line.setText(mItems.get(position).getSelectedOutBetLine());
            } else {
                bet_desc.setText(appTerms != null?appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Draw":"");
                // For a teaser bet, the line is recomputed from the leg's line, bet type and bet
                // value plus the wager's teaser points, and the out bet line is appended in
                // parentheses, giving text of the form X (Y).
                home_odd.setText(SbUtil.reformatBetLineWager(mItems.get(position).getSelectedBetLine(), mItems.get(position).getSelectedBetTypeId(), mItems.get(position).getSelectedBetValue(), wager.getTeaserPoints()) + " (" + mItems.get(position).getSelectedOutBetLine() + ")");

            }

        } else if (mItems.get(position).getSelectedBetClub().equals("bettype_under")) {
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {
                    bet_desc.setText(appTerms != null?appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Under":"");
                    home_odd.setText(SbUtil.formatOdds(context, mItems.get(position).getSelectedBetOdd()));
                    home_bet_line.setText(mItems.get(position).getSelectedOutBetLine());
            } else {
                bet_desc.setText(appTerms != null?appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Under":"");
                home_odd.setText(SbUtil.reformatBetLineWager(mItems.get(position).getSelectedBetLine(), mItems.get(position).getSelectedBetTypeId(), mItems.get(position).getSelectedBetValue(), wager.getTeaserPoints()) + " (" + mItems.get(position).getSelectedOutBetLine() + ")");

            }

        } else if (mItems.get(position).getSelectedBetClub().equals("bettype_over")) {
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {
                bet_desc.setText(appTerms != null?appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Over":"");
                home_odd.setText(SbUtil.formatOdds(context, mItems.get(position).getSelectedBetOdd()));
                home_bet_line.setText(mItems.get(position).getSelectedOutBetLine());
            } else {
                bet_desc.setText(appTerms != null?appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Over":"");
                home_odd.setText(SbUtil.reformatBetLineWager(mItems.get(position).getSelectedBetLine(), mItems.get(position).getSelectedBetTypeId(), mItems.get(position).getSelectedBetValue(), wager.getTeaserPoints()) + " (" + mItems.get(position).getSelectedOutBetLine() + ")");

            }

        } else {
            // Any other bet club is shown as its raw value, with no appTerms lookup.
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {
                bet_desc.setText(mItems.get(position).getSelectedBetClub());
                home_odd.setText(SbUtil.formatOdds(context, mItems.get(position).getSelectedBetOdd()));
                home_bet_line.setText(mItems.get(position).getSelectedOutBetLine());

            } else {
                bet_desc.setText(mItems.get(position).getSelectedBetClub());
                // Unlike the draw, under and over cases, the out bet line comes first here and the
                // teaser-adjusted line goes in parentheses.
                home_odd.setText(mItems.get(position).getSelectedOutBetLine() + " (" + SbUtil.reformatBetLineWager(mItems.get(position).getSelectedBetLine(), mItems.get(position).getSelectedBetTypeId(), mItems.get(position).getSelectedBetValue(), wager.getTeaserPoints()) + ")");

            }

        }



        bet_info.setText(mItems.get(position).getSelectedBetName());

        // These stay empty unless the team-order setting is 1 or 2. Any other value leaves both
        // names blank, so the matchup text becomes just the vs word between two spaces.
        String home_name = "";
        String away_name = "";
        String home_at_away = "";
        if (SbSettings.getTeamOrderType(context) == 1)
        {
            // With short names active (setting "1"), each side uses its short name, or its full
            // name when the short one is empty.
            if (SbSettings.getMarketShortNameActive(context).equals("1"))
            {
                if (mItems.get(position).getHomeShortName().equals("")) {
                    home_name = mItems.get(position).getHomeTeamName();
                } else {
                    home_name = mItems.get(position).getHomeShortName();
                }
                if (mItems.get(position).getAwayShortName().equals("")) {
                    away_name = mItems.get(position).getAwayTeamName();
                } else {
                    away_name = mItems.get(position).getAwayShortName();
                }

            }else {
                home_name = mItems.get(position).getHomeTeamName();
                away_name = mItems.get(position).getAwayTeamName();
            }

        } else  if (SbSettings.getTeamOrderType(context) == 2)
        {
            // away team is shown first in this order
            if (SbSettings.getMarketShortNameActive(context).equals("1"))
            {
                // Order 2 puts the away team into home_name so it is displayed first; the
                // short-name fallback works as in order 1.
                if (mItems.get(position).getAwayShortName().equals("")) {
                    home_name = mItems.get(position).getAwayTeamName();
                } else {
                    home_name = mItems.get(position).getAwayShortName();
                }

                if (mItems.get(position).getHomeShortName().equals("")) {
                    away_name = mItems.get(position).getHomeTeamName();
                } else {
                    away_name = mItems.get(position).getHomeShortName();
                }
            }else {
                home_name = mItems.get(position).getAwayTeamName();
                away_name = mItems.get(position).getHomeTeamName();
            }
        }


        // For example, home_name A and away_name B give "A vs B". A null appTerms drops the word
        // and leaves A, two spaces, then B.
        home_at_away = home_name + " " + (appTerms != null?appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs":"") + " " + away_name;

        // The date is followed by a space and the at term, so a date D with no at_txt key shows "D
        // at" ahead of the separate time view.
        game_date.setText(mItems.get(position).getDate()+ "\u0020" + (appTerms != null?appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at":""));
        game_time.setText(mItems.get(position).getTime());
        home_vs_away_team.setText(home_at_away);

        league_name.setText(mItems.get(position).getLeagueName());

        // The icon timestamp is appended to the URL and also used as the Glide signature, so a new
        // timestamp gives a new cache key and a fresh load. DiskCacheStrategy.RESOURCE keeps the
        // decoded image on disk.
        Glide.with(context)
                .load(mItems.get(position).getSportIconLink()+"?="+ mItems.get(position).getSportIconTimeStamp())
                .signature(new ObjectKey(mItems.get(position).getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);



        // The tint follows the dark-mode setting, which is read again on every bind.
        if (SbSettings.getDarkModeOn(context))
        {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        }else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }


    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
