/*
 * Feeds a RecyclerView of wager history with three row kinds: single-bet rows, parlay or teaser
 * rows, and a loading-more row, chosen from each item's type number. Callers append items with
 * addItem and drop them with remove, and each change rebinds the whole list. Binding fills labels
 * from the appTerms map with English fallbacks, and tapping a multi-bet row opens a details
 * fragment. Tapping a single-bet row once sends a score request; handleResponse formats the reply
 * into one line, stores it on the wager so later binds show it without a new request, and writes
 * it to the row only if the row still shows that wager.
 */
package com.allazo.adapters.historywageradapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.allazo.fragments.WagerHistoryDetailsFragment;
import com.allazo.settings.MyApplication;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.UserHistoryEventService;
import com.mivovel.services.HistoryEvent;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryWagerAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Used for inflating layouts, reading settings and colours, and scheduling image loads.
     */
    private Context context;
    /**
     * Receives the details fragment transaction when a multi-bet row is tapped.
     */
    private FragmentManager fragmentManager;
    /**
     * Label lookup for row text; when null, labels that would come from it are shown as empty
     * strings instead of their English fallbacks.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Maps lowercase score entry types to display labels in handleResponse; unlike appTerms it is
     * read without a null check.
     */
    private LinkedHashMap<String, String> liveTerms;

    /**
     * Display order equals list order, and each item's type number decides which layout and bind
     * method it gets.
     */
    private ArrayList<Item> mItems = new ArrayList<>();

    /**
     * One fade from full to 0.2 alpha, shared by every row and replayed on the tapped view as
     * touch feedback.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    public HistoryWagerAdapter(Context context, FragmentManager fragmentManager, LinkedHashMap<String, String> appTerms, LinkedHashMap<String, String> liveTerms) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.appTerms = appTerms;
        this.liveTerms = liveTerms;
    }

    /**
     * Only the type numbers 0, 1 and 2 are passed through; any other number yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;

        if (mItems.get(position).getTypeItem() == 0)
            viewType = 0;
        else if (mItems.get(position).getTypeItem() == 1)
            viewType = 1;
        else if (mItems.get(position).getTypeItem() == 2)
            viewType = 2;

        return viewType;
    }

    /**
     * Type 0 inflates the single-bet layout, 1 the multi-bet layout and 2 the loading row;
     * attachToRoot is false because the RecyclerView attaches the view itself.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 0)
            view = LayoutInflater.from(context).inflate(R.layout.history_straight_row, parent, false);
        else if (viewType == 1)
            view = LayoutInflater.from(context).inflate(R.layout.history_multiple_row, parent, false);
        else if (viewType == 2)
            view = LayoutInflater.from(context).inflate(R.layout.loading_history_wager_row, parent, false);

        return new Holder(view);
    }

    /**
     * The casts in the bind methods hold only while every type 0 item is a StraightWager and every
     * type 1 item a MultipleWager.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                bindStraightRow(holder, position);
                break;
            case 1:
                bindMultipleRow(holder, position);
                break;
            case 2:
                bindLoadingRow(holder, position);
                break;
        }
    }

    /**
     * Shows the loading text, falling back to "Loading..." when the key is missing and to an empty
     * string when appTerms is null.
     */
    private void bindLoadingRow(Holder holder, int position) {
        View view = holder.itemView;

        TextView text = view.findViewById(R.id.text);

        if (appTerms != null)
            text.setText(appTerms.get("wager_hist_loading_more") != null ? appTerms.get("wager_hist_loading_more") : "Loading...");
        else
            text.setText("");
    }

    /**
     * Fills a parlay or teaser row from the wrapped wager; the result colour and text are read
     * from the first bet only.
     */
    private void bindMultipleRow(Holder holder, int position) {
        View view = holder.itemView;
        MultipleWager wager = (MultipleWager) mItems.get(position);

        TextView bet_name = view.findViewById(R.id.bet_name);
        TextView wager_num_odd = view.findViewById(R.id.wager_num_odd);
        TextView bet_won_lost = view.findViewById(R.id.bet_won_lost);
        TextView in_play_txt = view.findViewById(R.id.in_play_txt);
        ImageView icon2 = view.findViewById(R.id.icon2);

        SbUtil.setBetColor(context, bet_won_lost, wager.getWager().getAllBets().get(0).getBetResultWonLose());

        if (wager.getWager().isShowWonBetLost())
            icon2.setVisibility(View.VISIBLE);
        else
            icon2.setVisibility(View.GONE);

        // A wager with both teaser odd and teaser points empty is shown as a parlay; any teaser
        // value makes it a teaser.
        if (wager.getWager().getTeaserOdd().equals("") && wager.getWager().getTeaserPoints().equals("")) {
            if (appTerms != null)
                bet_name.setText(appTerms.get("wagers_parlay") != null ? appTerms.get("wagers_parlay") : "Parlay");
            else
                bet_name.setText("");

            // Code "1" shows the label, the main currency and the winnings from getMoneyWin; "2"
            // shows the stake behind a minus sign; "3" to "6" show their push labels with the
            // stake; any other code falls to the plain "Push" label with the stake.
            if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("1"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, wager.getWager().getMoneyWin(), wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("2"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "") + " -" + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("3"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("4"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("5"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("6"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
        } else {
            // Teaser branch: only the name differs, the result text follows the same code mapping
            // as the parlay branch.
            if (appTerms != null)
                bet_name.setText(appTerms.get("wagers_teaser") != null ? appTerms.get("wagers_teaser") : "Teaser");
            else
                bet_name.setText("");

            if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("1"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, wager.getWager().getMoneyWin(), wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("2"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "") + " -" + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("3"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("4"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("5"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("6"))
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
            else
                bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
        }

        // The stake line is shown the same way whatever the result code.
        in_play_txt.setText(MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));

        // Parlay example: three bets give "3 selections (odds)", where the odd amount must parse
        // as a number for Double.parseDouble; a teaser with three bets and points "6" gives "Sport
        // (3 Team, 6 Pts odds)" using the first bet's sport name.
        if (wager.getWager().getTeaserOdd().equals("") && wager.getWager().getTeaserPoints().equals(""))
            wager_num_odd.setText(wager.getWager().getAllBets().size() + " " + (appTerms != null ? (appTerms.get("appBetEntries") != null ? appTerms.get("appBetEntries") : "selections") : "") + " (" + SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getWager().getOddAmount())) + ")");
        else
            wager_num_odd.setText(wager.getWager().getAllBets().get(0).getSportName() + " (" + wager.getWager().getAllBets().size() + " " + (appTerms != null ? (appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team") : "") + ", " + wager.getWager().getTeaserPoints() + " " + (appTerms != null ? (appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts") : "") + " " + SbUtil.formatOdds(context, wager.getWager().getTeaserOdd()) + ")");

        // Tapping a multi-bet row always opens details, with no request sent from here.
        view.setOnClickListener(view1 -> {
            view1.startAnimation(animation);

            WagerHistoryDetailsFragment fragment = new WagerHistoryDetailsFragment();

            Bundle bundle = new Bundle();
            // The wager itself goes to the fragment as a Parcelable under the key "wager".
            bundle.putParcelable("wager", wager.getWager());
            fragment.setArguments(bundle);

            // add keeps the history list under the details view, the back stack entry lets Back
            // remove it, and commitAllowingStateLoss commits even after state was saved, at the
            // cost of the transaction not being restored.
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).add(R.id.fragment_wager, fragment).addToBackStack(null).commitAllowingStateLoss();
        });
    }

    /**
     * Fills a single-bet row from the first bet and sets up the one-time score request behind a
     * tap.
     */
    private void bindStraightRow(Holder holder, int position) {
        View view = holder.itemView;
        final StraightWager wager = (StraightWager) mItems.get(position);

        ImageView icon = view.findViewById(R.id.icon);
        ImageView delete = view.findViewById(R.id.delete);
        TextView bet_desc = view.findViewById(R.id.bet_desc);
        TextView bet_won_lost = view.findViewById(R.id.bet_won_lost);
        TextView home_vs_away_team = view.findViewById(R.id.home_vs_away_team);
        TextView game_date = view.findViewById(R.id.game_date);
        TextView game_time = view.findViewById(R.id.game_time);
        TextView bet_info = view.findViewById(R.id.bet_info);
        TextView details_result = view.findViewById(R.id.details_result);
        // Marks which wager the score line shows, for a reply that comes after the row is reused.
        details_result.setTag(wager);
        TextView league_name = view.findViewById(R.id.league_name);
        ImageView icon2 = view.findViewById(R.id.icon2);

        TextView home_odd = view.findViewById(R.id.home_odd);
        TextView home_bet_line = view.findViewById(R.id.home_bet_line);

        TextView in_play_txt = view.findViewById(R.id.in_play_txt);

        // The extra icon follows the wager's own show flag, not the result code.
        if (wager.getWager().isShowWonBetLost())
            icon2.setVisibility(View.VISIBLE);
        else
            icon2.setVisibility(View.GONE);

        // The draw, under and over keys are translated through appTerms with English fallbacks,
        // while any other selection is shown raw; with appTerms null only these three keys show
        // empty.
        if (wager.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_draw"))
            bet_desc.setText(appTerms != null ? (appTerms.get(wager.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(wager.getWager().getAllBets().get(0).getSelectedBetClub()) : "Draw") : "");
        else if (wager.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_under"))
            bet_desc.setText(appTerms != null ? (appTerms.get(wager.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(wager.getWager().getAllBets().get(0).getSelectedBetClub()) : "Under") : "");
        else if (wager.getWager().getAllBets().get(0).getSelectedBetClub().equals("bettype_over"))
            bet_desc.setText(appTerms != null ? (appTerms.get(wager.getWager().getAllBets().get(0).getSelectedBetClub()) != null ? appTerms.get(wager.getWager().getAllBets().get(0).getSelectedBetClub()) : "Over") : "");
        else
            bet_desc.setText(wager.getWager().getAllBets().get(0).getSelectedBetClub());

        home_bet_line.setText(wager.getWager().getAllBets().get(0).getSelectedOutBetLine());

        // The odd amount must parse as a number, as Double.parseDouble throws otherwise.
        home_odd.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getWager().getOddAmount())));

        SbUtil.setBetColor(context, bet_won_lost, wager.getWager().getAllBets().get(0).getBetResultWonLose());

        // Same result-code mapping as the multi-bet row: "1" shows winnings, "2" a negated stake,
        // "3" to "6" push labels, and anything else plain "Push".
        if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("1"))
            bet_won_lost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, wager.getWager().getMoneyWin(), wager.getWager().getMoneyBet()));
        else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("2"))
            bet_won_lost.setText((appTerms != null ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "") + " -" + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
        else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("3"))
            bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
        else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("4"))
            bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
        else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("5"))
            bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
        else if (wager.getWager().getAllBets().get(0).getBetResultWonLose().equals("6"))
            bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));
        else
            bet_won_lost.setText((appTerms != null ? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "") + " " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));

        in_play_txt.setText(MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getWager().getMoneyBet()));

        // Team order values other than 1 or 2 leave both names empty, so the line reads only " vs
        // ".
        String homeTeam = "", awayTeam = "";

        // Order type 1 keeps the home team first.
        if (SbSettings.getTeamOrderType(context) == 1) {

            // With short names active, each side uses its short name and falls back to its full
            // name only when the short name is empty.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeam = (wager.getWager().getAllBets().get(0).getHomeShortName().equals("") ? wager.getWager().getAllBets().get(0).getHomeTeamName() : wager.getWager().getAllBets().get(0).getHomeShortName());
                awayTeam = (wager.getWager().getAllBets().get(0).getAwayShortName().equals("") ? wager.getWager().getAllBets().get(0).getAwayTeamName() : wager.getWager().getAllBets().get(0).getAwayShortName());
            } else {
                homeTeam = wager.getWager().getAllBets().get(0).getHomeTeamName();
                awayTeam = wager.getWager().getAllBets().get(0).getAwayTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {

            // Order type 2 swaps the sides, so homeTeam here holds the away team and is printed
            // first.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeam = (wager.getWager().getAllBets().get(0).getAwayShortName().equals("") ? wager.getWager().getAllBets().get(0).getAwayTeamName() : wager.getWager().getAllBets().get(0).getAwayShortName());
                awayTeam = (wager.getWager().getAllBets().get(0).getHomeShortName().equals("") ? wager.getWager().getAllBets().get(0).getHomeTeamName() : wager.getWager().getAllBets().get(0).getHomeShortName());
            } else {
                homeTeam = wager.getWager().getAllBets().get(0).getAwayTeamName();
                awayTeam = wager.getWager().getAllBets().get(0).getHomeTeamName();
            }
        }


        league_name.setText(wager.getWager().getAllBets().get(0).getLeagueName());

        // Example: "Team A", "Team B" and no vs_txt term give "Team A vs Team B".
        home_vs_away_team.setText(homeTeam + " " + (appTerms != null ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : "") + " " + awayTeam);

        // The date ends with the "at" word; the time goes to its own view.
        game_date.setText(wager.getWager().getAllBets().get(0).getDate() + " " + (appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at") : ""));

        game_time.setText(wager.getWager().getAllBets().get(0).getTime());

        bet_info.setText(wager.getWager().getAllBets().get(0).getSelectedBetName());

        // A tapped wager shows its stored score line; an empty stored line, as while the request
        // is still running, sets no text here.
        if (wager.isClicked()) {
            if (!wager.getResponse().equals("")) {
                // The stored response already has its trailing separator removed
                if (wager.getWager().getAllBets().get(0).getSportId().equals("5")) {
                    String result = wager.getResponse().trim();

                    details_result.setText(result);
                } else {
                    String result = wager.getResponse().trim();

                    details_result.setText(result);

                    // A marquee needs single-line text and only runs while the view is selected;
                    // it repeats five times.
                    details_result.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    details_result.setSingleLine(true);
                    details_result.setMarqueeRepeatLimit(5);

                    // Selection comes two seconds after binding, so the text first shows still
                    // before it scrolls.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            details_result.setSelected(true);
                        }
                    }, 2000);
                }
            }
        } else
            details_result.setText(appTerms != null ? (appTerms.get("wagersDetails") != null ? appTerms.get("wagersDetails") : "Tap for details") : "");

        // The icon timestamp is added to the URL and used as the Glide signature, so a new
        // timestamp gets a fresh cache entry while an unchanged one reuses the disk-cached
        // resource.
        Glide.with(context).load(wager.getWager().getAllBets().get(0).getSportIconLink() + "?=" + wager.getWager().getAllBets().get(0).getSportIconTimeStamp()).signature(new ObjectKey(wager.getWager().getAllBets().get(0).getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);

        // Tint follows dark mode: dimmed green when on, dark blue when off.
        if (SbSettings.getDarkModeOn(context))
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        else
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Only the first tap sends a request and plays the animation; later taps do nothing here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!wager.isClicked()) {
                    view.startAnimation(animation);
                    UserHistoryEventService userHistoryEventService = ApiUtil.getUserHistoryEventService();

                    // Asks for the score of the first bet's event in the user's language.
                    HashMap<String, String> args = new HashMap<>();
                    args.put("key", "YOUR_API_KEY");
                    args.put("lang", SbSettings.getLanguage(context));
                    args.put("p", "score");
                    args.put("event_id", wager.getWager().getAllBets().get(0).getEventId());

                    // Uses getUserR as the user id unless it is "0", in which case getUserD is
                    // sent.
                    if (SbSettings.getUserR(context).equals("0"))
                        args.put("user_id", SbSettings.getUserD(context));
                    else
                        args.put("user_id", SbSettings.getUserR(context));

                    Call<HistoryEvent> call = userHistoryEventService.getPost(args);

                    // The request runs in the background and Retrofit delivers the callback on the
                    // main thread on Android, so handleResponse may touch views.
                    call.enqueue(new Callback<HistoryEvent>() {
                        @Override
                        public void onResponse(Call<HistoryEvent> call, Response<HistoryEvent> response) {
                            // Unsuccessful replies and failures store nothing, so the row keeps
                            // its text while the wager stays marked as tapped.
                            if (response.isSuccessful()) {
                                handleResponse(response.body(), details_result, wager);
                            }
                        }

                        @Override
                        public void onFailure(Call<HistoryEvent> call, Throwable t) {

                        }
                    });

                    // Marked right after enqueueing, before any reply, so taps during the request
                    // send no duplicates.
                    wager.setClicked(true);
                }
            }
        });
    }

    /**
     * Builds one score line from the reply's entries, each as "label: first : second, ", with
     * full-time entries first; the line is stored on the wager and written to the row only if the
     * row is still bound to it.
     */
    private void handleResponse(HistoryEvent liveEvent, TextView details_result, StraightWager wager) {

        String result = "";

        // A row reused for another wager while the request ran keeps that wager's text; this
        // wager's score is still stored and shows when it is bound again.
        boolean rowShowsWager = details_result.getTag() == wager;

        // Clears the old prompt first; when the entry list is null the row stays empty and nothing
        // is stored.
        if (rowShowsWager)
            details_result.setText("");

        if (liveEvent.getEvent().getScoreEntry() != null) {

            // Full-time entries are listed first and taken out of the list
            for (int i = 0; i < liveEvent.getEvent().getScoreEntry().size(); i++) {
                // Looks up the lowercase type, so "FT" reads liveTerms["ft"]; a missing key gives
                // a null description, which the containsKey check below replaces with the raw
                // type.
                liveEvent.getEvent().getScoreEntry().get(i).setEntryDesc(liveTerms.get(liveEvent.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase()));

                // The match is case-sensitive, so only the exact type "FT" takes this path.
                if (liveEvent.getEvent().getScoreEntry().get(i).getEntryType().equals("FT")) {
                    if (liveTerms.containsKey(liveEvent.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase())) {
                        // Order 1 prints home then away score, order 2 away then home; any other
                        // order adds nothing for the entry.
                        if (SbSettings.getTeamOrderType(context) == 1)
                            result += liveEvent.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                        else if (SbSettings.getTeamOrderType(context) == 2)
                            result += liveEvent.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                    } else {
                        if (SbSettings.getTeamOrderType(context) == 1)
                            result += liveEvent.getEvent().getScoreEntry().get(i).getEntryType() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                        else if (SbSettings.getTeamOrderType(context) == 2)
                            result += liveEvent.getEvent().getScoreEntry().get(i).getEntryType() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                    }

                    // Removing it keeps the second loop from printing the same entry again; this
                    // changes the reply's own list.
                    liveEvent.getEvent().getScoreEntry().remove(i);
                }
            }

            // Every entry still in the list is added in list order, with the same label and score
            // rules as above.
            for (int i = 0; i < liveEvent.getEvent().getScoreEntry().size(); i++) {
                liveEvent.getEvent().getScoreEntry().get(i).setEntryDesc(liveTerms.get(liveEvent.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase()));

                if (liveTerms.containsKey(liveEvent.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase())) {
                    if (SbSettings.getTeamOrderType(context) == 1)
                        result += liveEvent.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                    else if (SbSettings.getTeamOrderType(context) == 2)
                        result += liveEvent.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                } else {
                    if (SbSettings.getTeamOrderType(context) == 1)
                        result += liveEvent.getEvent().getScoreEntry().get(i).getEntryType() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                    else if (SbSettings.getTeamOrderType(context) == 2)
                        result += liveEvent.getEvent().getScoreEntry().get(i).getEntryType() + ": " + liveEvent.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + liveEvent.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                }
            }

            // Sport id "5" gets plain text without a marquee, matching the same branch in
            // bindStraightRow.
            if (wager.getWager().getAllBets().get(0).getSportId().equals("5")) {
                String temp = result.trim();
                // trim drops the final space and the substring drops the comma of the last ", "
                // separator, so "FT: 2 : 1, 1H: 1 : 0, " becomes "FT: 2 : 1, 1H: 1 : 0". No
                // entries leave it empty.
                String finalRes = temp.isEmpty() ? temp : temp.substring(0, temp.length() - 1);

                if (rowShowsWager)
                    details_result.setText(finalRes);
                // Stored even when the row now shows another wager, so the next bind of this wager
                // finds it.
                wager.setResponse(finalRes);

            } else {
                String temp = result.trim();
                String finalRes = temp.isEmpty() ? temp : temp.substring(0, temp.length() - 1);

                // Stored before the row check so a reused row does not lose this wager's score.
                wager.setResponse(finalRes);
                if (!rowShowsWager)
                    return;
                details_result.setText(finalRes);

                // Same marquee setup as in bindStraightRow, so a fresh reply and a rebind look the
                // same.
                details_result.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                details_result.setSingleLine(true);
                details_result.setMarqueeRepeatLimit(5);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        details_result.setSelected(true);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Counts every item, loading rows included.
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends to the end; notifyDataSetChanged rebinds all rows, not just the new one.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Later items shift down one place; an index outside the list throws IndexOutOfBoundsException
     * from ArrayList.
     */
    public void remove(int index) {
        mItems.remove(index);
        notifyDataSetChanged();
    }
}
