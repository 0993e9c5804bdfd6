/*
 * Shows a list of settled wagers in a RecyclerView, mixing four row kinds: single-bet rows,
 * multi-bet rows (parlay or teaser), section headers, and a "no records" message. Callers append
 * items one at a time with addItem. Each item's type code picks both the layout inflated in
 * onCreateViewHolder and the bind method run in onBindViewHolder. The bind methods take the
 * outcome, stake and event details from the first bet of the item's wager and build their labels
 * from the appTerms map, falling back to English text. Tapping a multi-bet row opens a details
 * fragment for that wager through the shared FragmentManager.
 */
package com.allazo.adapters.winningsadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.fragments.WagerHistoryDetailsFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Type codes 0 to 3 map to straight, multiple, header and no-records rows. Each code must be
 * paired with the matching Item subclass, because the bind methods cast without checking.
 */
public class WinningsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Used to inflate layouts, read settings, resolve colours and start Glide loads. It must
     * outlive the list.
     */
    private Context context;
    /**
     * Rows in display order. The list only grows, through addItem.
     */
    private ArrayList<Item> mItems;
    /**
     * Maps term keys to display text. If the map is null, every translated label becomes an empty
     * string. If a key is missing, the hard-coded English fallback is used.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Receives the details-fragment transactions started by tapping a multi-bet row.
     */
    private FragmentManager fragmentManager;
    private static final float DIMMED_ALPHA = 0.2f;
    private static final float NO_ALPHA = 1f;
    /**
     * A single fade from fully opaque to 20% alpha, created once and reused for every tapped row.
     */
    private AlphaAnimation animation = new AlphaAnimation(NO_ALPHA, DIMMED_ALPHA);

    /**
     * The item list starts empty, so nothing shows until addItem is called.
     */
    public WinningsAdapter(Context context, FragmentManager fragmentManager, LinkedHashMap<String, String> appTerms) {
        mItems = new ArrayList<>();
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.appTerms = appTerms;
    }

    /**
     * Passes codes 0 to 3 through unchanged and turns any other code into -1. onCreateViewHolder
     * and onBindViewHolder have no case for -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (mItems.get(position).getTypeItem() == 0) {
            type = 0;
        } else if (mItems.get(position).getTypeItem() == 1) {
            type = 1;
        } else if (mItems.get(position).getTypeItem() == 2) {
            type = 2;
        } else if (mItems.get(position).getTypeItem() == 3) {
            type = 3;
        } else {
            type = -1;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row on each call. Adding n items one by one
     * therefore triggers n full refreshes.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * The switch must stay in step with getItemViewType and onBindViewHolder. Adding a row kind
     * means adding a case in all three.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with attachToRoot false lets the RecyclerView size and attach the row itself.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.history_straight_row, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.history_multiple_row, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.header_row, parent, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.no_records_winning, parent, false);
                break;
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Recomputes the type from the item itself rather than reading it from the holder. This
        // gives the same result as long as the item at this position has not changed since the
        // holder was created.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                bindStraightRow(holder, position);
                break;
            case 1:
                bindMultipleRow(holder, position);
                break;
            case 2:
                bindHeaderRow(holder, position);
                break;
            case 3:
                bindNoRecords(holder, position);
                break;
        }
    }

    /**
     * Requires a NoRecordsItem at this position. Any other class throws ClassCastException here.
     */
    private void bindNoRecords(Holder holder, int position) {
        View view = holder.itemView;
        NoRecordsItem item = (NoRecordsItem) mItems.get(position);
        TextView tx = view.findViewById(R.id.text);
        tx.setText(item.getText());
    }

    /**
     * Requires a HeaderItem at this position. The row shows only its header text.
     */
    private void bindHeaderRow(Holder holder, int position) {
        View view = holder.itemView;
        HeaderItem item = (HeaderItem) mItems.get(position);
        TextView tx = view.findViewById(R.id.header_text);
        tx.setText(item.getHeaderTxt());
    }

    /**
     * Fills a multi-bet row. The outcome colour and label come from the first bet's result code,
     * so the wager must contain at least one bet or get(0) throws.
     */
    private void bindMultipleRow(Holder holder, int position) {
        View view = holder.itemView;
        MultipleWager item = (MultipleWager) mItems.get(position);
        TextView betName = view.findViewById(R.id.bet_name);
        TextView multipleInfo = view.findViewById(R.id.wager_num_odd);
        TextView multipleWonLost = view.findViewById(R.id.bet_won_lost);
        TextView inPlay = view.findViewById(R.id.in_play_txt);
        ImageView arrow = view.findViewById(R.id.icon2);
        // The second icon is always hidden on these rows.
        arrow.setVisibility(View.GONE);
        SbUtil.setBetColor(context,multipleWonLost, item.getWager().getAllBets().get(0).getBetResultWonLose());

        // A wager counts as a parlay when both the teaser odd and the teaser points are empty
        // strings. If either one has a value, it is shown as a teaser. Both getters must return
        // non-null strings, because equals is called on them.
        if (item.getWager().getTeaserOdd().equals("") && item.getWager().getTeaserPoints().equals("")) {
            betName.setText(appTerms != null ? (appTerms.get("wagers_parlay") != null ? appTerms.get("wagers_parlay") : "Parlay") : "");

            // Result codes: "1" shows the payout from SbUtil.getMoneyWin; "2" shows the paid label
            // with a minus sign before the stake; "3" to "6" show the matching push variant with
            // the stake; any other code falls to the generic push label.
            if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("1")) {
                // The label is built as term, space, main currency, amount. With a null appTerms
                // it starts with a bare space, for example " " + currency + amount.
                multipleWonLost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, item.getWager().getMoneyWin(), item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("2")) {
                // Stake is shown negated here by putting " -" before the currency symbol.
                multipleWonLost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "")
                        + " -" + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("3")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("4")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("5")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("6")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            }
        } else {
            // The teaser branch repeats the parlay result labels exactly. Only the row title
            // differs.
            betName.setText(appTerms != null ? (appTerms.get("wagers_teaser") != null ? appTerms.get("wagers_teaser") : "Teaser") : "");

            if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("1")) {
                multipleWonLost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, item.getWager().getMoneyWin(), item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("2")) {
                multipleWonLost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "")
                        + " -" + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("3")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("4")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("5")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("6")) {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            } else {
                multipleWonLost.setText((appTerms != null? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "")
                        + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
            }
        }

        // The in-play text shows the stake only, prefixed by the main currency, whatever the
        // result.
        inPlay.setText((String) MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));

        if (item.getWager().getTeaserOdd().equals("") && item.getWager().getTeaserPoints().equals("")) {
            // For a parlay the line reads count, selections term, then decimal odds in brackets.
            // For example, three bets with oddAmount "4.5" give "3 selections (" + formatted 4.5 +
            // ")". A non-numeric oddAmount makes Double.parseDouble throw NumberFormatException.
            multipleInfo.setText(String.valueOf(item.getWager().getAllBets().size()) + " " + (appTerms != null ? (appTerms.get("appBetEntries") != null ? appTerms.get("appBetEntries") : "selections") : "") + " (" + SbUtil.formatDecimalOdds(context,Double.parseDouble(item.getWager().getOddAmount())) + ")");
        } else {
            // For a teaser the line reads the first bet's sport name, then in brackets the team
            // count, the teaser points with the points term, and the teaser odd as formatted by
            // SbUtil.formatOdds.
            multipleInfo.setText(item.getWager().getAllBets().get(0).getSportName() + " " + "(" + String.valueOf(item.getWager().getAllBets().size()) + " " + (appTerms != null ? (appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team") : "") +
                    ", " + item.getWager().getTeaserPoints() + " " + (appTerms != null ? (appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts") : "") + " " + SbUtil.formatOdds(context,item.getWager().getTeaserOdd()) + ")");
        }

        // The listener captures this bind's item. Rebinding the view to another position replaces
        // it, so a tap always opens the wager currently shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row shares one animation instance, so a new tap restarts it on the new
                // view.
                view.startAnimation(animation);

                WagerHistoryDetailsFragment fragment = new WagerHistoryDetailsFragment();
                Bundle bundle = new Bundle();
                // The fragment reads the wager back under the "wager" key. Renaming the key here
                // requires the same change there.
                bundle.putParcelable("wager", item.getWager());
                fragment.setArguments(bundle);
                // The details view is added over the R.id.fragment_stats container rather than
                // replacing it, and goes on the back stack so Back removes it.
                // commitAllowingStateLoss lets the commit run even after the host state has been
                // saved, at the cost that this transaction may be lost on restore.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                        .add(R.id.fragment_stats, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });
    }

    /**
     * Fills a single-bet row from the wager's first bet: selection, odds, line, outcome, teams,
     * date and time, league, and sport icon. The lint suppression covers the text concatenated in
     * setText calls.
     */
    @SuppressLint("SetTextI18n")
    private void bindStraightRow(Holder holder, int position) {
        View view = holder.itemView;
        StraightWager item = (StraightWager) mItems.get(position);
        ImageView iconSport = view.findViewById(R.id.icon);
        ImageView deleteSimpleBet = view.findViewById(R.id.delete);
        TextView betInfo = view.findViewById(R.id.bet_info);
        TextView betWonLost = view.findViewById(R.id.bet_won_lost);
        TextView homeVsAwayTeam = view.findViewById(R.id.home_vs_away_team);
        TextView dateGame = view.findViewById(R.id.game_date);
        TextView timeGame = view.findViewById(R.id.game_time);
        TextView betName = view.findViewById(R.id.bet_desc);
        TextView detailsResult = view.findViewById(R.id.details_result);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView homeOdd = view.findViewById(R.id.home_odd);
        TextView betinfoLine = view.findViewById(R.id.home_bet_line);
        TextView inPlay = view.findViewById(R.id.in_play_txt);

        ImageView arrow = view.findViewById(R.id.icon2);
        // The second icon and the details block are always hidden on these rows.
        arrow.setVisibility(View.GONE);

        LinearLayout detailsLn = view.findViewById(R.id.details_linear);
        detailsLn.setVisibility(View.GONE);

        // Only the draw, under and over keys are translated through appTerms, with English
        // fallbacks. Any other selection is shown as its raw text. With a null appTerms, those
        // three become empty while other selections still show.
        if (item.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_draw")) {
            betInfo.setText(appTerms != null ? (appTerms.get(item.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(item.getWager().getAllBets().get(0).getSelectedBetClub()) : "Draw") : "");
        } else if (item.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_under")) {
            betInfo.setText(appTerms != null ? (appTerms.get(item.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(item.getWager().getAllBets().get(0).getSelectedBetClub()) : "Under") : "");
        } else if (item.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_over")) {
            betInfo.setText(appTerms != null ? (appTerms.get(item.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(item.getWager().getAllBets().get(0).getSelectedBetClub()) : "Over") : "");
        } else {
            betInfo.setText(item.getWager().getAllBets().get(0).getSelectedBetClub());
        }

        // oddAmount must parse as a double, or the bind throws NumberFormatException.
        homeOdd.setText(SbUtil.formatDecimalOdds(context,Double.parseDouble(item.getWager().getOddAmount())));
        betinfoLine.setText(item.getWager().getAllBets().get(0).getSelectedOutBetLine());

        // The colour is set from the same result code that picks the label below, so the two stay
        // consistent.
        SbUtil.setBetColor(context,betWonLost, item.getWager().getAllBets().get(0).getBetResultWonLose());

        // Codes match the multi-bet row except that "1" and "2" use the won and lost terms. A lost
        // stake is shown without a minus sign.
        if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("1")) {
            betWonLost.setText((appTerms != null ? (appTerms.get("other_won") != null ? appTerms.get("other_won") : "Won") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, item.getWager().getMoneyWin(), item.getWager().getMoneyBet()));
        } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("2")) {
            betWonLost.setText((appTerms != null ? (appTerms.get("other_lost") != null ? appTerms.get("other_lost") : "Lost") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
        } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("3")) {
            betWonLost.setText((appTerms != null? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "")
                    + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
        } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("4")) {
            betWonLost.setText((appTerms != null? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "")
                    + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
        } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("5")) {
            betWonLost.setText((appTerms != null? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "")
                    + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
        } else if (item.getWager().getAllBets().get(0).getBetResultWonLose().equals("6")) {
            betWonLost.setText((appTerms != null? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "")
                    + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
        } else {
            betWonLost.setText((appTerms != null? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "")
                    + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));
        }

        inPlay.setText((String) MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(item.getWager().getMoneyBet()));

        // Both names start empty. A team order other than 1 or 2 leaves them empty, and the
        // matchup then reads just " vs ".
        String homeTeam = "";
        String awayTeam = "";

        // Team order 1 shows the home team first, 2 shows the away team first
        if (SbSettings.getTeamOrderType(context) == 1) {
            // When the short-name setting is "1", each side uses its short name unless that name
            // is empty, in which case the full team name is used.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeam = item.getWager().getAllBets().get(0).getHomeShortName().equals("") ?
                        item.getWager().getAllBets().get(0).getHomeTeamName() : item.getWager().getAllBets().get(0).getHomeShortName();
                awayTeam = item.getWager().getAllBets().get(0).getAwayShortName().equals("") ?
                        item.getWager().getAllBets().get(0).getAwayTeamName() : item.getWager().getAllBets().get(0).getAwayShortName();
            } else {
                homeTeam = item.getWager().getAllBets().get(0).getHomeTeamName();
                awayTeam = item.getWager().getAllBets().get(0).getAwayTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // Order 2 swaps the sides. The away team is put in homeTeam so it is printed first,
            // and the home team is put in awayTeam.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeam = item.getWager().getAllBets().get(0).getAwayShortName().equals("") ?
                        item.getWager().getAllBets().get(0).getAwayTeamName() : item.getWager().getAllBets().get(0).getAwayShortName();
                awayTeam = item.getWager().getAllBets().get(0).getHomeShortName().equals("") ?
                        item.getWager().getAllBets().get(0).getHomeTeamName() : item.getWager().getAllBets().get(0).getHomeShortName();
            } else {
                homeTeam = item.getWager().getAllBets().get(0).getAwayTeamName();
                awayTeam = item.getWager().getAllBets().get(0).getHomeTeamName();
            }
        }

        // The date and the "at" term are joined directly with no separator, so any spacing comes
        // from the values themselves.
        dateGame.setText(item.getWager().getAllBets().get(0).getDate() + (appTerms != null && appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at"));
        timeGame.setText(item.getWager().getAllBets().get(0).getTime());
        // Builds "first vs second" in the order chosen above. With a null appTerms the middle
        // becomes two spaces.
        homeVsAwayTeam.setText(homeTeam + " " + (appTerms != null? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : "") + " " + awayTeam);
        leagueName.setText(item.getWager().getAllBets().get(0).getLeagueName());
        betName.setText(item.getWager().getAllBets().get(0).getSelectedBetName());
        // The timestamp is appended to the icon URL and also used as the Glide signature, so a
        // changed timestamp forces a fresh load instead of a cached icon.
        // DiskCacheStrategy.RESOURCE keeps only the decoded image on disk, not the source data.
        Glide.with(context)
                .load(item.getWager().getAllBets().get(0).getSportIconLink() + "?=" + item.getWager().getAllBets().get(0).getSportIconTimeStamp())
                .signature(new ObjectKey(item.getWager().getAllBets().get(0).getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iconSport);

        // The icon is tinted by a colour filter, so the loaded image's own colours are replaced by
        // the dark-mode green or the light-mode blue.
        if (SbSettings.getDarkModeOn(context)) {
            iconSport.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else {
            iconSport.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }
    }

}
