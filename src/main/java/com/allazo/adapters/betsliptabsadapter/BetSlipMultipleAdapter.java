/*
 * Shows the games of a multiple-bet slip as RecyclerView rows and removes a bet when its delete
 * icon is tapped. Games arrive one at a time through addItem. onBindViewHolder fills each row from
 * the Game at that position: bet label, line and odds, league, date and time, sport icon, and the
 * two team names in the order a setting chooses. A delete tap removes the bet from the stored slip
 * through SbUtil, asks the activity and the fragment passed in to rebuild their data, then drops
 * the row from this list. The context must be a MainActivity, because the click handler casts it
 * to one.
 */
package com.allazo.adapters.betsliptabsadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.Holder;
import com.allazo.fragments.BetAddMultipleFragment;
import com.mivovel.services.Game;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BetSlipMultipleAdapter extends RecyclerView.Adapter<Holder>  {

    /**
     * Rows in display order; the bind position and the click-time adapter position both index into
     * this list.
     */
    private ArrayList<Game> mItems;
    private Context context ;
    private View view ;

    /**
     * One fade instance, from full opacity to 20%, shared by the delete icon of every row.
     */
    private AlphaAnimation animation;
    private BetAddMultipleFragment betAddMultipleFragment;
    /**
     * Display texts looked up by key; when this map is null, labels it would supply become empty
     * strings rather than English defaults.
     */
    LinkedHashMap<String,String> appTerms;

    public BetSlipMultipleAdapter (Context context ,  BetAddMultipleFragment betAddMultipleFragment ,  LinkedHashMap<String,String> appTerms) {
        mItems = new ArrayList<Game>() ;
        animation = new AlphaAnimation(1, 0.2f);
        this.context = context ;
        this.betAddMultipleFragment = betAddMultipleFragment ;
        this.appTerms = appTerms;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bet_slip_parlay_row, parent, false);
        Holder holder = new Holder(view);
        return holder ;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        View itemView = holder.itemView;

        final ImageView   icon  = (ImageView)       itemView.findViewById(R.id.icon);
        TextView  homeVsAwayTeam    = (TextView)        itemView.findViewById(R.id.home_vs_away_team);
        final ImageView   delete    = (ImageView)       itemView.findViewById(R.id.delete);
        TextView betDesc            = (TextView)        itemView.findViewById(R.id.bet_desc) ;
        TextView betName            = (TextView)        itemView.findViewById(R.id.bet_name) ;
        TextView gameTime           = (TextView)        itemView.findViewById(R.id.game_time);
        TextView sport              = (TextView)        itemView.findViewById(R.id.sport) ;
        TextView homeBetLine        = (TextView)        itemView.findViewById(R.id.home_bet_line);
        TextView homeOdd            = (TextView)        itemView.findViewById(R.id.home_odd);
        TextView leagueName         = (TextView)        itemView.findViewById(R.id.league_name);
        TextView betInfo            = (TextView)        itemView.findViewById(R.id.bet_info);
        TextView gameDate           = (TextView)        itemView.findViewById(R.id.game_date);

        // Three selection keys get a label from appTerms, falling back to an English word when the
        // key has no entry and to "" when appTerms is null; any other selection is shown as its
        // raw value. For example, "bettype_over" with no entry shows "Over".
        if(mItems.get(position).getSelectedBetClub().equals("bettype_draw")){
            betDesc.setText(appTerms != null ? (appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Draw") : "");
        }else if(mItems.get(position).getSelectedBetClub().equals("bettype_under")){
            betDesc.setText(appTerms != null ? (appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Under") : "");
        }else if(mItems.get(position).getSelectedBetClub().equals("bettype_over")){
            betDesc.setText(appTerms != null ? (appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Over") : "");
        }else {
            betDesc.setText(mItems.get(position).getSelectedBetClub());
        }

        homeBetLine.setText(mItems.get(position).getSelectedOutBetLine());
        homeOdd    .setText(SbUtil.formatOdds(context, mItems.get(position).getSelectedBetOdd()));

        // A line containing a minus sign, such as "-1.5", turns red, otherwise green; an empty
        // line keeps whatever colour the recycled view last had.
        if(homeBetLine.getText().length() > 0){
            if(homeBetLine.getText().toString().contains("-")){
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            }else {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        }

        // When formatOdds yields empty text, "-" is shown in its place.
        if(homeOdd.getText().length() <= 0){
            homeOdd    .setText("-");
        }


        leagueName.setText(mItems.get(position).getLeagueName());
        betInfo.setText(mItems.get(position).getSelectedBetName());

        // The date is followed by the "at" word and a trailing space, so it reads on into the time
        // shown in its own view.
        gameDate .setText(mItems.get(position).getDate()    + " " + (appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at"): "") + " ");
        gameTime .setText(mItems.get(position).getTime());

        // The timestamp is added to the URL and used as the cache signature, so a new timestamp
        // makes Glide load the icon again instead of reusing the cached image.
        Glide
            .with(context)
            .load(mItems.get(position).getSportIconLink() + "?=" + mItems.get(position).getSportIconTimeStamp())
            .signature(new ObjectKey((mItems.get(position).getSportIconTimeStamp())))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(icon);

        // The tint follows the current dark-mode setting so the icon contrasts with the theme.
        if(SbSettings.getDarkModeOn(context)){
            icon        .setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));
        }else {
            icon        .setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }

        // Order type 1 puts participant 0 first and type 2 swaps the two; any other value leaves
        // both names empty, so the row shows only the "vs" word. Types 1 and 2 need at least two
        // participants.
        int orderType = SbSettings.getTeamOrderType(context);
        String awayTeam    = "" ;
        String homeTeam    = "" ;

        if(orderType == 1){
            // With short names enabled ("1"), an empty short name falls back to the full team
            // name.
            if(SbSettings.getMarketShortNameActive(context).equals("1")){
                homeTeam  = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeam  = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName();
            }else {
                homeTeam  = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeam  = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName();
            }
        }else if(orderType == 2){
            if(SbSettings.getMarketShortNameActive(context).equals("1")){
                homeTeam  = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeam  = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName();
            }else {
                homeTeam  = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeam  = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }


        // Builds text such as "Home vs Away", with "vs" taken from appTerms when present.
        homeVsAwayTeam.setText(homeTeam + " " + (appTerms != null ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : "") + " " + awayTeam);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // earlier removals shift rows; a position that is unknown or past the end is
                // ignored.
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mItems.size()) {
                    return;
                }
                delete.startAnimation(animation);
                // The stored slip is updated before the activity and fragment rebuild, so both
                // read data without this bet; the local list is trimmed afterwards.
                SbUtil.removeBetFromSlip(context , mItems.get(pos));
                ((MainActivity)context).prepareBetSlipBets();
                betAddMultipleFragment.prepareData();
                mItems.remove(pos);
                notifyItemRemoved(pos);
                // Rows from pos onward are rebound so their contents follow the shifted list.
                notifyItemRangeChanged(pos, getItemCount());

            }
        });

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Each add redraws the whole list, and a game already present is added again.
     */
    public void addItem(Game item) {
        mItems.add(item);
        notifyDataSetChanged();
    }
}
