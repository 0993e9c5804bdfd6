/*
 * A RecyclerView adapter that lists wagers in one of two row layouts: a multi-bet row for parlays
 * and teasers, or a single-bet row for straight wagers. Items arrive through addItem, and each
 * call refreshes the whole list. getItemViewType turns each item's type code into a layout choice,
 * and onCreateViewHolder inflates that layout. onBindViewHolder then hands the row to bindWagerRow
 * or bindStraightRow, which fill the views from the wager. Labels come from the appTerms map, and
 * the user settings for team order, short names, win display and dark mode are read again on every
 * bind.
 */
package com.allazo.esports.adapters.esportsvideoadapter;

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
import com.allazo.adapters.Holder;
import com.allazo.adapters.wagertabsadapter.Item;
import com.allazo.adapters.wagertabsadapter.StraightRow;
import com.allazo.adapters.wagertabsadapter.WagerRow;
import com.allazo.settings.MyApplication;
import com.mivovel.services.Game;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WagerLiveAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    /**
     * Maps term keys to display strings and may be null. When it is null, most labels are blank,
     * but the parlay and teaser names fall back to English.
     */
    private LinkedHashMap<String, String> appTerms;

    /**
     * The binders cast each item by its type code, so an item with code 0 must be a WagerRow and
     * one with code 1 must be a StraightRow.
     */
    private ArrayList<Item> mItems = new ArrayList<>();

    private AlphaAnimation animation = new AlphaAnimation(1, 0.4F);

    /**
     * The stored context is used for inflating layouts, reading settings, formatting odds and
     * loading icons with Glide.
     */
    public WagerLiveAdapter(Context C, LinkedHashMap<String, String> terms) {
        this.context = C;
        this.appTerms = terms;
    }

    @Override
    public int getItemViewType(int position) {
        // Type code 0 maps to view type 0 (multi-bet row) and code 1 maps to view type 1 (straight
        // row). Any other code maps to -1, which onBindViewHolder does not bind.
        return mItems.get(position).getTypeItem() == 0 ? 0
                : mItems.get(position).getTypeItem() == 1 ? 1 : -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = null;

        if(viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.wager_multiple_row, viewGroup, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.wager_straight_row, viewGroup, false);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder viewHolder, int pos) {

        // The type is worked out again from the position, so the item's type code must not change
        // between creating and binding a row.
        int type = getItemViewType(pos);
        switch (type) {
            case 0:
                bindWagerRow(viewHolder, pos);
                break;
            case 1:
                bindStraightRow(viewHolder, pos);
                break;
        }
    }

    /**
     * Every field is read from the first bet of the wager, so the wager's bet list must not be
     * empty. Views are looked up on each bind rather than cached in the holder.
     */
    private void bindStraightRow(Holder viewHolder, int pos) {

        View view = viewHolder.itemView;

        final StraightRow straightRow = (StraightRow) mItems.get(pos);

        ImageView icon = view.findViewById(R.id.icon);
        ImageView delete = view.findViewById(R.id.delete);
        TextView clubBet = view.findViewById(R.id.club_bet);
        TextView betName = view.findViewById(R.id.bet_name);
        TextView homeTeam = view.findViewById(R.id.home_team);
        TextView awayTeam = view.findViewById(R.id.away_team);
        TextView vs = view.findViewById(R.id.home_vs_away_team);
        TextView gameTime = view.findViewById(R.id.game_time);
        TextView sport = view.findViewById(R.id.sport);
        TextView inPlayTxt = view.findViewById(R.id.in_play_txt);
        TextView toWinTxt = view.findViewById(R.id.to_win_txt);

        // For draw, under and over, the label is looked up in appTerms under the club key, falling
        // back to an English word when the key is missing, or blank when appTerms is null. Any
        // other club value is shown raw. The bet line and the formatted odds follow, for example
        // club "bettype_over", line "2.5", odds "1.85" gives "Over 2.5 (" plus SbUtil's format of
        // 1.85 plus ")". The odd amount must parse as a double.
        if (straightRow.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_draw")) {
            clubBet.setText((appTerms != null ? (appTerms.get(straightRow.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(straightRow.getWager().getAllBets().get(0).getSelectedBetClub()) : "Draw") : "") + " "
                    + straightRow.getWager().getAllBets().get(0).getSelectedOutBetLine()
                    + " (" + SbUtil.formatDecimalOdds(context, Double.parseDouble(straightRow.getWager().getOddAmount()))
                    + ")");
        } else if (straightRow.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_under")) {
            clubBet.setText((appTerms != null ? (appTerms.get(straightRow.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(straightRow.getWager().getAllBets().get(0).getSelectedBetClub()) : "Under") : "") + " "
                    + straightRow.getWager().getAllBets().get(0).getSelectedOutBetLine()
                    + " (" + SbUtil.formatDecimalOdds(context, Double.parseDouble(straightRow.getWager().getOddAmount()))
                    + ")");
        } else if (straightRow.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_over")) {
            clubBet.setText((appTerms != null ? (appTerms.get(straightRow.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(straightRow.getWager().getAllBets().get(0).getSelectedBetClub()) : "Over") : "") + " "
                    + straightRow.getWager().getAllBets().get(0).getSelectedOutBetLine()
                    + " (" + SbUtil.formatDecimalOdds(context, Double.parseDouble(straightRow.getWager().getOddAmount()))
                    + ")");
        } else {
            clubBet.setText(straightRow.getWager().getAllBets().get(0).getSelectedBetClub() + " "
                    + straightRow.getWager().getAllBets().get(0).getSelectedOutBetLine()
                    + " (" + SbUtil.formatDecimalOdds(context, Double.parseDouble(straightRow.getWager().getOddAmount()))
                    + ")");
        }
        betName.setText(straightRow.getWager().getAllBets().get(0).getSelectedBetName());

        // Team order follows the user's setting
        if (SbSettings.getTeamOrderType(context) == 1) {

            // Display using short names
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                // Home team
                if (straightRow.getWager().getAllBets().get(0).getHomeShortName().equals("")) {
                    // An empty short name falls back to the full team name. The away team uses the
                    // same rule.
                    homeTeam.setText(straightRow.getWager().getAllBets().get(0).getHomeTeamName());
                } else {
                    homeTeam.setText(straightRow.getWager().getAllBets().get(0).getHomeShortName());
                }
                // Away team
                if (straightRow.getWager().getAllBets().get(0).getAwayShortName().equals("")) {
                    awayTeam.setText(straightRow.getWager().getAllBets().get(0).getAwayTeamName());
                } else {
                    awayTeam.setText(straightRow.getWager().getAllBets().get(0).getAwayShortName());
                }
            } else {
                homeTeam.setText(straightRow.getWager().getAllBets().get(0).getHomeTeamName());
                awayTeam.setText(straightRow.getWager().getAllBets().get(0).getAwayTeamName());
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {

            // Display using short names
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                // Home team
                if (straightRow.getWager().getAllBets().get(0).getAwayShortName().equals("")) {
                    // In order type 2 the views swap roles: the away team fills the homeTeam view
                    // and the home team fills the awayTeam view, with the same short-name
                    // fallback.
                    homeTeam.setText(straightRow.getWager().getAllBets().get(0).getAwayTeamName());
                } else {
                    homeTeam.setText(straightRow.getWager().getAllBets().get(0).getAwayShortName());
                }
                // Away team
                if (straightRow.getWager().getAllBets().get(0).getHomeShortName().equals("")) {
                    awayTeam.setText(straightRow.getWager().getAllBets().get(0).getHomeTeamName());
                } else {
                    awayTeam.setText(straightRow.getWager().getAllBets().get(0).getHomeShortName());
                }
            } else {
                homeTeam.setText(straightRow.getWager().getAllBets().get(0).getAwayTeamName());
                awayTeam.setText(straightRow.getWager().getAllBets().get(0).getHomeTeamName());
            }
        }
        // With appTerms present but no "vs_txt" key, the text is "vs". With appTerms null it is
        // blank.
        vs.setText(appTerms != null ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : "");
        // Shown as date, connector and time, for example a date, then "at", then a time.
        gameTime.setText(straightRow.getWager().getAllBets().get(0).getDate() + " " +
                (appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at") : "") + " " +
                straightRow.getWager().getAllBets().get(0).getTime());
        sport.setText(straightRow.getWager().getAllBets().get(0).getLeagueName());

        // The currency symbol is read from the application-wide map and cast to String, then
        // prefixed with no space. Commas in the stake become dots, so "10,00" shows as the symbol
        // followed by "10.00".
        inPlayTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + straightRow.getWager().getMoneyBet().replace(",", "."));

        // When the win type is set, net profit is shown instead of the payout. For example, a bet
        // of "10,00" that pays "25,50" shows 15.50. String.format follows the default locale and
        // may emit a comma, hence the second replace. If either amount fails to parse, the
        // field is cleared.
        if (SbSettings.getWinType(context)) {
            try {
                float inPlay = Float.parseFloat(straightRow.getWager().getMoneyBet().replace(",","."));
                float toWin = Float.parseFloat(straightRow.getWager().getMoneyWin().replace(",","."));

                toWinTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + String.format("%.02f", toWin-inPlay).replace(",","."));

            } catch (Exception e) {
                toWinTxt.setText("");
            }
        } else if (!SbSettings.getWinType(context)) {
            // When the win type is off, the payout is shown as stored, with only commas turned
            // into dots.
            toWinTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + straightRow.getWager().getMoneyWin().replace(",", "."));
        }

        // The icon timestamp is added as a query string and also used as the Glide signature. A
        // new timestamp gives a new cache key and a fresh download, while the same timestamp
        // reuses the cached decoded resource on disk.
        Glide.with(context)
                .load(straightRow.getWager().getAllBets().get(0).getSportIconLink() + "?=" +
                        straightRow.getWager().getAllBets().get(0).getSportIconTimeStamp())
                .signature(new ObjectKey(straightRow.getWager().getAllBets().get(0).getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        // The tint is set on every bind because recycled rows would otherwise keep the colour from
        // an earlier bind.
        if (SbSettings.getDarkModeOn(context))
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_white));
        else
            icon.setColorFilter(ContextCompat.getColor(context, R.color.black_90_percent_alpha));
    }

    /**
     * Binds a multi-bet row. It shows the stake and the return, then names the wager as a parlay
     * or a teaser.
     */
    private void bindWagerRow(Holder viewHolder, int pos) {

        View view = viewHolder.itemView;

        final WagerRow wagerMultipleRow = (WagerRow) mItems.get(pos);

        TextView betName = view.findViewById(R.id.bet_name);
        TextView wagerNumOdd = view.findViewById(R.id.wager_num_odd);
        TextView inPlayTxt = view.findViewById(R.id.in_play_txt);
        TextView toWinTxt = view.findViewById(R.id.to_win_txt);

        // Same currency prefix and comma-to-dot rule as the straight row.
        inPlayTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + wagerMultipleRow.getWager().getMoneyBet().replace(",", "."));

        // Same net profit rule as the straight row. A parse failure clears the field.
        if (SbSettings.getWinType(context)) {
            try {
                float inPlay = Float.parseFloat(wagerMultipleRow.getWager().getMoneyBet().replace(",","."));
                float toWin = Float.parseFloat(wagerMultipleRow.getWager().getMoneyWin().replace(",","."));

                toWinTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + String.format("%.02f", toWin-inPlay).replace(",","."));

            } catch (Exception e) {
                toWinTxt.setText("");
            }
        } else if (!SbSettings.getWinType(context)) {
            toWinTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + wagerMultipleRow.getWager().getMoneyWin().replace(",", "."));
        }

        // A wager counts as a parlay only when both the teaser odd and the teaser points are
        // empty. Otherwise it is a teaser. For example, a parlay with 3 bets and odd amount "6.5"
        // shows "Parlay" and "3 selections (…)", with the odds formatted by SbUtil.
        if (wagerMultipleRow.getWager().getTeaserOdd().equals("") && wagerMultipleRow.getWager().getTeaserPoints().equals("")) {
            // The parlay name falls back to "Parlay" even when appTerms is null, unlike the
            // selection-count label, which goes blank.
            betName.setText(appTerms != null ? (appTerms.get("wagers_parlay") != null ? appTerms.get("wagers_parlay") : "Parlay") : "Parlay");
            wagerNumOdd.setText(String.valueOf(wagerMultipleRow.getWager().getAllBets().size()) + " " + (appTerms != null ? (appTerms.get("appBetEntries") != null ? appTerms.get("appBetEntries") : "selections") : "") +
                    " (" + SbUtil.formatDecimalOdds(context, Double.parseDouble(wagerMultipleRow.getWager().getOddAmount())) + ")");
        } else {
            // The teaser detail uses the first bet's sport name, the bet count, the teaser points
            // and the teaser odd passed through formatOdds. For example, 2 bets with 6 points give
            // the sport name followed by "(2 Team, 6 Pts" and the formatted odd.
            betName.setText(appTerms != null ? (appTerms.get("wagers_teaser") != null ? appTerms.get("wagers_teaser") : "Teaser") : "Teaser");
            wagerNumOdd.setText(wagerMultipleRow.getWager().getAllBets().get(0).getSportName() + " (" + String.valueOf(wagerMultipleRow.getWager().getAllBets().size()) + " " + (appTerms != null ? (appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team") : "") + ", "+ wagerMultipleRow.getWager().getTeaserPoints() + " " + (appTerms != null ? (appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts") : "") + " "
                    + SbUtil.formatOdds(context, wagerMultipleRow.getWager().getTeaserOdd()) + ")");
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends to the end of the list and calls notifyDataSetChanged, which rebinds every visible
     * row instead of announcing one insertion. Adding many items one at a time therefore rebinds
     * the list once per item.
     */
    public void addItem(Item item) {
        mItems.add(item);
        this.notifyDataSetChanged();
    }
}
