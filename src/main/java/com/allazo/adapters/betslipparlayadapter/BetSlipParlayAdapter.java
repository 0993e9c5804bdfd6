/*
 * Shows each bet of a parlay slip as a RecyclerView row, filling bet type, line, odds, league,
 * date, teams, sport icon and a status-coloured header from a Game and from app settings. Display
 * words for bet types, "at" and "vs" come from the appTerms map, with English fallbacks when a key
 * is absent. A row's delete button removes that bet from the stored slip, has MainActivity rebuild
 * its slip, drops the row here, refreshes the pager and shows the empty view once nothing is left.
 * Rows are supplied through addItem or updateItems and read back through getItems.
 */
package com.allazo.adapters.betslipparlayadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.Holder;
import com.allazo.adapters.betsliptabsadapter.BetSlipTabsPagerAdapter;
import com.mivovel.services.Game;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BetSlipParlayAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    /**
     * Shown while bets remain; hidden when the last row is deleted.
     */
    private NestedScrollView betsAdded;
    /**
     * Empty-state view, made visible when the last row is deleted.
     */
    private LinearLayout noBets;
    private ArrayList<Game> mItems = new ArrayList<>();
    private BetSlipTabsPagerAdapter pagerAdapter;
    private LinkedHashMap<String, String> appTerms;


    /**
     * One instance shared by every row's delete button, fading it from full to one-fifth opacity
     * on tap.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);


    /**
     * The context must be a MainActivity, because the delete handler casts it to call
     * prepareBetSlipBets.
     */
    public BetSlipParlayAdapter(Context context, NestedScrollView betsAdded, LinearLayout noBets, BetSlipTabsPagerAdapter pagerAdapter, LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.betsAdded = betsAdded;
        this.noBets = noBets;
        this.pagerAdapter = pagerAdapter;
        this.appTerms = appTerms;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.bet_slip_parlay_row, viewGroup, false);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // Holder keeps no view references, so each bind looks every view up again.
        ImageView icon = holder.itemView.findViewById(R.id.icon);
        final ImageView delete = holder.itemView.findViewById(R.id.delete);
        TextView homeVsAway = holder.itemView.findViewById(R.id.home_vs_away_team);
        TextView gameTime = holder.itemView.findViewById(R.id.game_time);
        RelativeLayout parlaySubRow = holder.itemView.findViewById(R.id.parlay_sub_row);
        LinearLayout header = holder.itemView.findViewById(R.id.header);

        TextView homeBetLine = holder.itemView.findViewById(R.id.home_bet_line);
        TextView homeOdd = holder.itemView.findViewById(R.id.home_odd);
        TextView leagueName = holder.itemView.findViewById(R.id.league_name);
        TextView betInfo = holder.itemView.findViewById(R.id.bet_info);
        TextView gameDate = holder.itemView.findViewById(R.id.game_date);
        TextView betDesc = holder.itemView.findViewById(R.id.bet_desc);

        String home_vs_away_body = "";
        String tempTeamOne = "";
        String tempTeamTwo = "";

        // The three known bet-type keys are translated through appTerms, falling back to English
        // when the key is missing and to empty text when appTerms is null; any other selection is
        // shown as given.
        if(mItems.get(position).getSelectedBetClub().equals("bettype_draw")) {
            betDesc.setText(appTerms != null ? (appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Draw") : "");
        }
        else if(mItems.get(position).getSelectedBetClub().equals("bettype_under")) {
            betDesc.setText(appTerms != null ? (appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Under") : "");
        }
        else if(mItems.get(position).getSelectedBetClub().equals("bettype_over")) {
            betDesc.setText(appTerms != null ? (appTerms.get(mItems.get(position).getSelectedBetClub()) != null ? appTerms.get(mItems.get(position).getSelectedBetClub()) : "Over") : "");
        } else {
            betDesc.setText(mItems.get(position).getSelectedBetClub());
        }

        // An empty line string leaves the text colour untouched, so a recycled row keeps whatever
        // colour it had.
        homeBetLine.setText(mItems.get(position).getSelectedOutBetLine());
        homeOdd.setText(SbUtil.formatOdds(context, mItems.get(position).getSelectedBetOdd()));


        if (homeBetLine.getText().length() > 0) {
            // A leading or embedded minus marks a negative line, e.g. "-1.5" turns red and "+1.5"
            // green.
            if (homeBetLine.getText().toString().contains("-"))
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            else
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
        }

        // Formatted odds that come back empty are shown as a single dash.
        if (homeOdd.getText().length() <= 0) {
            homeOdd.setText("-");
        }

        leagueName.setText(mItems.get(position).getLeagueName());
        betInfo.setText(mItems.get(position).getSelectedBetName());
        // Produces e.g. "date at " with a trailing space so the time view reads as a continuation;
        // a null appTerms drops the middle word.
        gameDate.setText(mItems.get(position).getDate() + " " + (appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at") : "") + " ");
        gameTime.setText(mItems.get(position).getTime());

        // Order type 1 puts participant 0 first and type 2 puts participant 1 first; any other
        // value leaves both names empty.
        if (SbSettings.getTeamOrderType(context) == 1) {

            // With short names active, a team's short name is used unless it is empty, in which
            // case its full name is used.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                tempTeamOne = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName();
                tempTeamTwo = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                tempTeamOne = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName();
                tempTeamTwo = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName();
            }

        } else if (SbSettings.getTeamOrderType(context) == 2) {

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                tempTeamOne = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamShortName();
                tempTeamTwo = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName() : mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                tempTeamOne = mItems.get(position).getParticipiants().getParticipiants().get(1).getTeamName();
                tempTeamTwo = mItems.get(position).getParticipiants().getParticipiants().get(0).getTeamName();
            }

        }

        // Yields e.g. "Home vs Away", with the separator taken from appTerms under "vs_txt" when
        // present.
        home_vs_away_body += tempTeamOne + " "  + (appTerms != null ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : home_vs_away_body) + " " + tempTeamTwo;

        homeVsAway.setText(home_vs_away_body);

        // The timestamp is appended to the URL and used as the cache signature, so a new timestamp
        // loads a fresh icon instead of the disk-cached resource.
        Glide.with(context).load(mItems.get(position).getSportIconLink() + "?=" + mItems.get(position).getSportIconTimeStamp()).signature(new ObjectKey(mItems.get(position).getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);

        // The icon is tinted to suit the current theme, white in dark mode.
        if(SbSettings.getDarkModeOn(context)) {

            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));

        } else {

            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }

        // The listener reads the row's current adapter position; removal goes to the stored slip first,
        // then the activity, which must be MainActivity, rebuilds its slip, then the local list
        // and the pager are updated.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The captured bind position can be stale after earlier deletions, so the holder's
                // live position is read on each tap.
                int currentPosition = holder.getAdapterPosition();
                // Ignores taps while the row is detached or mid-removal, or when the position no
                // longer fits the list.
                if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= mItems.size()) {
                    return;
                }

                delete.startAnimation(animation);
                SbUtil.removeBetFromSlip(context, mItems.get(currentPosition));

                ((MainActivity)context).prepareBetSlipBets();
                mItems.remove(currentPosition);
                pagerAdapter.updateFragments(1);
                // Removal is announced before the range change so the animation runs before the
                // shifted rows rebind with new positions.
                notifyItemRemoved(currentPosition);
                // Rebinds every row from the removed index to the end; e.g. deleting index 1 of 5
                // leaves 4 items and refreshes range (1, 4).
                notifyItemRangeChanged(currentPosition, getItemCount());

                if(mItems.size() == 0) {
                    noBets.setVisibility(View.VISIBLE);
                    betsAdded.setVisibility(View.GONE);
                }

            }
        });

        // A passed game, a frozen game, status "1" without live odds, or status "0" with live odds
        // gets a red header; status "1" with live odds or status "0" without them gets the live
        // background; any other status and flag pair leaves the header as it was.
        if(mItems.get(position).isGamePassed()) {
            //RED
            header.setBackground(ContextCompat.getDrawable(context, R.drawable.red_background));
        } else if(!mItems.get(position).isGamePassed()) {

            if(mItems.get(position).isFrozen()) {
                header.setBackground(ContextCompat.getDrawable(context, R.drawable.red_background));

            } else if(mItems.get(position).getStatus().equals("1") && mItems.get(position).getLiveOddFlag().equals("0")) {
                //RED
                header.setBackground(ContextCompat.getDrawable(context, R.drawable.red_background));

            } else if(mItems.get(position).getStatus().equals("1") && mItems.get(position).getLiveOddFlag().equals("1")) {
                if(mItems.get(position).isFrozen()) {
                    header.setBackground(ContextCompat.getDrawable(context, R.drawable.red_background));
                } else {
                    //GREEN
                    header.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_background_live));
                }

            } else if(mItems.get(position).getStatus().equals("0") && mItems.get(position).getLiveOddFlag().equals("0")) {
                //GREEN
                header.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_background_live));

            } else if(mItems.get(position).getStatus().equals("0") && mItems.get(position).getLiveOddFlag().equals("1")) {

                //RED
                header.setBackground(ContextCompat.getDrawable(context, R.drawable.red_background));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Each addition triggers a full rebind of all rows.
     */
    public void addItem(Game game) {
        mItems.add(game);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the adapter, so callers must refresh or add items
     * afterwards.
     */
    public void clearList() {

        if(mItems != null)
            mItems.clear();
    }

    /**
     * Returns the adapter's own list, so changes made through it affect displayed rows.
     */
    public ArrayList<Game> getItems() {

        if(mItems != null)
            return mItems;

        return null;
    }

    /**
     * Keeps the caller's list itself, so later deletions here also remove entries from that list.
     */
    public void updateItems(ArrayList<Game> updateItems) {

        mItems = updateItems;
        notifyDataSetChanged();
    }
}
