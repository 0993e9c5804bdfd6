/*
 * Shows wagers in a RecyclerView as either multi-leg rows (parlay or teaser) or single-bet rows,
 * each bound from the wager it wraps. Rows are appended one at a time through addItem, which
 * refreshes the whole list. Labels come from the appTerms map, with English defaults when a key is
 * missing. The currency prefix comes from the application's "mainCurrency" value. SbSettings
 * chooses the team order, short names, dark-mode tint, and whether profit or full payout is shown.
 * Tapping a multi-leg row opens a detail fragment with the wager as its argument.
 */
package com.allazo.adapters.wagertabsadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.fragments.WagerDetailFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WagerLiveAdapter extends RecyclerView.Adapter<Holder> {

    private ArrayList<Item> mItems;
    private Context context;
    /**
     * Fades a row from full opacity to 40% opacity, played on the tapped row as feedback.
     */
    private AlphaAnimation animation;
    private FragmentManager fragmentManager;
    /**
     * When null, some labels fall back to English text and others become empty, as each binding
     * decides.
     */
    private LinkedHashMap<String, String> appTerms;


    public WagerLiveAdapter(Context context, FragmentManager fragmentManager, LinkedHashMap<String, String> appTerms){
        mItems = new ArrayList<>();
        animation = new AlphaAnimation(1F, 0.4F);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.appTerms = appTerms;
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_WAGER and TYPE_STRAIGHT map to themselves. Every other type, including TYPE_NO_BET
        // and TYPE_HEADER, becomes -1.
        int viewType = mItems.get(position).getTypeItem() == Item.TYPE_WAGER ? Item.TYPE_WAGER : -1;
        if (viewType == -1){
            viewType = mItems.get(position).getTypeItem() == Item.TYPE_STRAIGHT ? Item.TYPE_STRAIGHT : -1;
        }
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two known view types get an inflated layout. For -1, v stays null when it
        // reaches the Holder.
        View v = null;
        if (viewType == Item.TYPE_WAGER)
        v = LayoutInflater.from(context).inflate(R.layout.wager_multiple_row, parent, false);
        else if (viewType == Item.TYPE_STRAIGHT)
            v = LayoutInflater.from(context).inflate(R.layout.wager_straight_row, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Calls getItemViewType again instead of using holder.getItemViewType(). A -1 row binds
        // nothing.
        switch (getItemViewType(position))
        {
            case Item.TYPE_WAGER:
                bindWagerRow(holder, position);
                break;
            case Item.TYPE_STRAIGHT:
                bindStraightRow(holder, position);
                break;
        }

    }

    /**
     * Binds a single bet. Every detail is taken from the first bet in the wager's list.
     */
    private void bindStraightRow(final Holder holder, int position) {

        final View view = holder.itemView;

        final StraightRow row = (StraightRow)mItems.get(position);
        final ImageView logo = view.findViewById(R.id.icon);
        ImageView cancel = view.findViewById(R.id.delete);
        final TextView betDesc = view.findViewById(R.id.bet_desc);
        final TextView gameName = view.findViewById(R.id.home_vs_away_team);
        final TextView betName = view.findViewById(R.id.bet_info);
        final TextView odds = view.findViewById(R.id.home_odd);
        final TextView betLine = view.findViewById(R.id.home_bet_line);
        final TextView gameTime = view.findViewById(R.id.game_time);
        final TextView date = view.findViewById(R.id.game_date);
        final TextView leagueName = view.findViewById(R.id.league_name);
        final TextView inPlayTxt = view.findViewById(R.id.in_play_txt);
        final TextView toWinTxt = view.findViewById(R.id.to_win_txt);


        //Going to bind the current straight bet
        if (row.getWager().getAllBets().size() > 0) {
            // Draw, under and over are translated through appTerms using the raw key, with an
            // English default. If appTerms itself is null, the text becomes empty.
            if (row.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_draw")) {
                betDesc.setText(appTerms != null ? (appTerms.get(row.getWager().getAllBets().get(0)
                        .getSelectedBetClub()) != null ? (appTerms.get(row.getWager().getAllBets().get(0).getSelectedBetClub())) : "Draw") : "");
            }else if (row.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_under")) {
                betDesc.setText(appTerms != null ? (appTerms.get(row.getWager().getAllBets().get(0)
                        .getSelectedBetClub()) != null ? (appTerms.get(row.getWager().getAllBets().get(0).getSelectedBetClub())) : "Under") : "");
            }else if (row.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_over")) {
                betDesc.setText(appTerms != null ? (appTerms.get(row.getWager().getAllBets().get(0)
                        .getSelectedBetClub()) != null ? (appTerms.get(row.getWager().getAllBets().get(0).getSelectedBetClub())) : "Over") : "");
            }else {
                //This will give us the full text of the bet that will change depending on the type of bet
                betDesc.setText(row.getWager().getAllBets().get(0).getSelectedBetClub());
            }

            betLine.setText(row.getWager().getAllBets().get(0).getSelectedOutBetLine());
            // getOddAmount must be a numeric string. Double.parseDouble throws otherwise, and
            // nothing in this method catches it.
            odds.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(row.getWager().getOddAmount())));
            betName.setText(row.getWager().getAllBets().get(0).getSelectedBetName());

            String home;
            String away;

            // Order types 1 and 2 fill the same two names, and the label below puts away first
            // for order type 2. Any other order type leaves both names empty.
            if (SbSettings.getTeamOrderType(context) == 1){
                // Short names apply only when this setting is "1". An empty short name falls back
                // to the full team name, so a blank home short name with a full name of "Team A"
                // shows "Team A".
                if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                    home = row.getWager().getAllBets().get(0).getHomeShortName().equals("") ?
                            row.getWager().getAllBets().get(0).getHomeTeamName() : row.getWager().getAllBets().get(0).getHomeShortName();

                    away = row.getWager().getAllBets().get(0).getAwayShortName().equals("") ?
                            row.getWager().getAllBets().get(0).getAwayTeamName() : row.getWager().getAllBets().get(0).getAwayShortName();

                }else {
                    home = row.getWager().getAllBets().get(0).getHomeTeamName();
                    away = row.getWager().getAllBets().get(0).getAwayTeamName();
                }
            }else if (SbSettings.getTeamOrderType(context) == 2){
                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                    away = row.getWager().getAllBets().get(0).getAwayShortName().equals("") ? row.getWager().getAllBets().get(0).getAwayTeamName() : row.getWager().getAllBets().get(0).getAwayShortName();
                    home = row.getWager().getAllBets().get(0).getHomeShortName().equals("") ? row.getWager().getAllBets().get(0).getHomeTeamName() : row.getWager().getAllBets().get(0).getHomeShortName();
                }else {
                    away = row.getWager().getAllBets().get(0).getAwayTeamName();
                    home = row.getWager().getAllBets().get(0).getHomeTeamName();
                }
            }else {
                home = "";
                away = "";
            }

            //Let's show our game name..
            gameName.setText((SbSettings.getTeamOrderType(context) == 2 ? away : home) + " " + (appTerms != null ? (appTerms.get("vs_txt") != null ? (appTerms.get("vs_txt")) : "vs") : "") +
                    " " + (SbSettings.getTeamOrderType(context) == 2 ? home : away));

            // The date is followed by the "at" word. The time goes into its own view on the next
            // line.
            date.setText(row.getWager().getAllBets().get(0).getDate() + " " + (appTerms != null ? (appTerms.get("at_txt") != null ? (appTerms.get("at_txt")) : "at") : ""));
            gameTime.setText(row.getWager().getAllBets().get(0).getTime());
            leagueName.setText(row.getWager().getAllBets().get(0).getLeagueName());
            // Currency prefix plus the parsed stake, with commas turned into dots.
            inPlayTxt.setText((String) MyApplication.getInstance().get("mainCurrency") +
                    SbUtil.parseMoneyBet(row.getWager().getMoneyBet()).replace(",", "."));

            // The icon timestamp is appended to the URL and also used as the Glide cache
            // signature. A changed timestamp therefore loads a fresh icon instead of the cached
            // one.
            Glide.with(context).load(row.getWager().getAllBets().get(0).getSportIconLink() + "?=" +
                    row.getWager().getAllBets().get(0).getSportIconTimeStamp())
                    .signature(new ObjectKey(row.getWager().getAllBets().get(0).getSportIconTimeStamp()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(logo);

            // Dark mode picks the tint here. The tint applied at the end of the method replaces
            // it.
            if (SbSettings.getDarkModeOn(context)){
                logo.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
            }
            else {
                logo.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
            }

    }

    //Set our possible wins
        final float stake;
        // These sit outside the bet block, so the payout text is set even for a wager with no
        // bets.
        final float win;

        // With win type on, profit is shown: win minus stake. For example, "10,00" and "25,50"
        // give 15.5. If either amount fails to parse, the text is cleared.
        if (SbSettings.getWinType(context))
        {
            try
            {
                stake = Float.parseFloat(row.getWager().getMoneyBet().replace(",", "."));
                win = Float.parseFloat(row.getWager().getMoneyWin().replace(",", "."));
                float winIncBet = win - stake;
                toWinTxt.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"),
                        winIncBet).replace(",", "."));
            }catch (Exception e)
            {
                toWinTxt.setText("");
            }

        }else if (!SbSettings.getWinType(context)){
            // With win type off, the full payout is shown instead of the profit.
            toWinTxt.setText((String) MyApplication.getInstance().get("mainCurrency")
                    + SbUtil.parseMoneyBet(row.getWager().getMoneyWin()).replace(",", "."));
        }

            // Runs after the tint set inside the bet block, so for rows with bets this is the tint
            // that stays on the logo.
            if (SbSettings.getDarkModeOn(context))
            {
                logo.setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));
            }else
            {
                logo.setColorFilter(ContextCompat.getColor(context, R.color.black_90_percent_alpha));
            }

        }

    /**
     * Binds a multi-leg wager: the stake, then the win or profit figure, then a parlay or teaser
     * label. Tapping the row opens the detail view.
     */
    private void bindWagerRow(Holder holder, int position) {

        View view = holder.itemView;

        final WagerRow row = (WagerRow)mItems.get(position);
        TextView betName = view.findViewById(R.id.bet_name);
        TextView oddNumber = view.findViewById(R.id.wager_num_odd);
        TextView inPlayTxt = view.findViewById(R.id.in_play_txt);
        TextView toWinTxt = view.findViewById(R.id.to_win_txt);

        // Stake text uses the same currency prefix and comma-to-dot change as the single-bet row.
        inPlayTxt.setText((String) MyApplication.getInstance().get("mainCurrency") +
                SbUtil.parseMoneyBet(row.getWager().getMoneyBet()).replace(",", "."));

        // Same profit or payout rule as the single-bet row. For example, a stake of "10,00" with a
        // win of "25,50" shows 15.5 when win type is on.
        final float stake;
        final float win;
        if (SbSettings.getWinType(context))
        {
            try
            {
                stake = Float.parseFloat(row.getWager().getMoneyBet().replace(",", "."));
                win = Float.parseFloat(row.getWager().getMoneyWin().replace(",", "."));
                float winIncBet = win - stake;
                toWinTxt.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"),
                        winIncBet).replace(",", "."));
            }catch (Exception e)
            {
                toWinTxt.setText("");
            }

        }else if (!SbSettings.getWinType(context)){
            toWinTxt.setText((String) MyApplication.getInstance().get("mainCurrency")
                    + SbUtil.parseMoneyBet(row.getWager().getMoneyWin()).replace(",", "."));
        }

        // Only a wager with both teaser fields empty counts as a parlay. If either field is set,
        // the row is shown as a teaser.
        if (row.getWager().getTeaserOdd().equals("") &&
                row.getWager().getTeaserPoints().equals(""))
        {
            //This is a multiple
            betName.setText(appTerms != null ? (appTerms.get("wagers_parlay") != null ? (appTerms.get("wagers_parlay")) : "Parlay") : "Parlay");
            // For example, three bets at odds "2.5" show "3 selections (" followed by the
            // formatted odds and ")". With appTerms null, the word is left out and the count is
            // followed by two spaces.
            oddNumber.setText(String.valueOf(row.getWager().getAllBets().size()) + " " +
                    (appTerms != null ? (appTerms.get("appBetEntries") != null ? (appTerms.get("appBetEntries")) : "selections") : "")  + " ("
                    + SbUtil.formatDecimalOdds(context, Double.parseDouble(row.getWager().getOddAmount())) + ")");
        }else
        {
            //This is a teaser so we change the display info for the bet name.
            betName.setText(appTerms != null ? (appTerms.get("wagers_teaser") != null ? (appTerms.get("wagers_teaser")) : "Teaser") : "Teaser");
            // The sport name comes from the first bet only. For example: sport, then "(2 Team, 6
            // Pts" and the formatted teaser odd, then ")".
            oddNumber.setText(String.valueOf(row.getWager().getAllBets().get(0).getSportName() + " (" +
                    row.getWager().getAllBets().size() + " " + (appTerms != null ? (appTerms.get("teaser_team") != null ? (appTerms.get("teaser_team")) : "Team") : "") + ", " +
                    row.getWager().getTeaserPoints() + " " + (appTerms != null ? (appTerms.get("teaser_pts") != null ? (appTerms.get("teaser_pts")) : "Pts") : "") + " " + SbUtil.formatOdds(context, row.getWager().getTeaserOdd()) + ")"));
        }

        // A new listener replaces the old one on each bind. It captures this row's wager, so a
        // recycled view opens the wager it currently shows.
        view.setOnClickListener(v -> {

            v.startAnimation(animation);

            WagerDetailFragment wagerDetailFragment = new WagerDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("wager", row.getWager());
            wagerDetailFragment.setArguments(bundle);

            // add, rather than replace, puts the detail over whatever is in R.id.fragment_wager.
            // The back stack entry lets Back remove it. commitAllowingStateLoss still commits
            // after the state is saved, but the transaction can then be lost on restore.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                    .add(R.id.fragment_wager, wagerDetailFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        });
        }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Each call appends one row and rebinds every row. Adding many items means that many full
     * refreshes.
     */
    public void addItem(Item item)
    {
        mItems.add(item);
        notifyDataSetChanged();
    }
}
