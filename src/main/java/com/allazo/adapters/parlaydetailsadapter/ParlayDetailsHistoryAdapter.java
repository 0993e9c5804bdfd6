/*
 * Shows one stored wager as a list: a summary header row with stake, total odds and result,
 * followed by one row per game in the wager. Items arrive through addItem, and each item's
 * getTypeItem value picks the header layout (0) or the game layout (1) in onCreateViewHolder,
 * getItemViewType and onBindViewHolder. Tapping a game row sends an asynchronous request for that
 * event's scores, and handleResponse writes a formatted score line into the tapped row once the
 * reply arrives. The wager, the appTerms labels and the liveTerms period names are shared by every
 * bind, and one fade animation instance is reused by all rows.
 */
package com.allazo.adapters.parlaydetailsadapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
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
import com.allazo.settings.MyApplication;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.UserHistoryEventService;
import com.mivovel.services.Game;
import com.mivovel.services.HistoryEvent;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds rows by looking up their views by id on every bind, so each bind rewrites every text it
 * owns; a text it does not set keeps whatever the recycled view showed before.
 */
public class ParlayDetailsHistoryAdapter extends RecyclerView.Adapter<Holder> {


    /**
     * Display order is insertion order; position N in the list is item N here.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    private Context context;
    /**
     * Localized labels keyed by term name; when the map is null most labels become empty text, and
     * when a key is missing a built-in English fallback is used.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Drives both the header totals and the teaser-or-plain formatting of every game row; a wager
     * counts as a teaser when either its teaser points or its teaser odd is non-empty.
     */
    private Wager wager;
    /**
     * Maps lower-cased score entry types (for example "FT" looked up as "ft") to display names;
     * used only by handleResponse.
     */
    private LinkedHashMap<String, String> liveTerms;
    /**
     * Fades from full opacity to 20% on tap; one instance is started on whichever row was tapped.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);

    public ParlayDetailsHistoryAdapter(Context ctx, LinkedHashMap<String, String> appTerms, Wager wager, LinkedHashMap<String, String> liveTerms) {
        context = ctx;
        this.appTerms = appTerms;
        this.wager = wager;
        this.liveTerms = liveTerms;
    }

    /**
     * Type 0 inflates the header layout and type 1 the game layout; the holder itself is the same
     * class for both.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View iteamView = null;
        if (viewType == 0) {
            iteamView = LayoutInflater.from(context).inflate(R.layout.history_bet_header, parent, false);
            return new Holder(iteamView);
        } else if (viewType == 1) {
            iteamView = LayoutInflater.from(context).inflate(R.layout.history_bet_detalis_row, parent, false);
            return new Holder(iteamView);

        }

        return new Holder(iteamView);
    }

    /**
     * Translates the item's own type flag into the view type; any flag other than 0 or 1 yields
     * -1, which onBindViewHolder then leaves unbound.
     */
    @Override
    public int getItemViewType(int position) {

        int type = -1;
        if (mItems.get(position).getTypeItem() == 0) {
            type = 0;

        } else if (mItems.get(position).getTypeItem() == 1) {
            type = 1;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // Uses the same type mapping as onCreateViewHolder, so a holder is always bound by the
        // method matching the layout it was inflated with.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                bindHeader(holder, position);
                break;
            case 1:
                bindChild(holder, position);
        }

    }

    /**
     * Fills a game row from the Game held by a Child item, so type 1 items must be Child instances
     * for the cast below to succeed.
     */
    private void bindChild(final Holder holder, int position) {

        View child = holder.itemView;

        final Game item = ((Child) mItems.get(position)).getGame();

        ImageView icon = child.findViewById(R.id.icon);
        TextView bet_desc = child.findViewById(R.id.bet_desc);
        TextView bet_info = child.findViewById(R.id.bet_info);

        TextView home_vs_away_team = child.findViewById(R.id.home_vs_away_team);
        TextView game_date = child.findViewById(R.id.game_date);
        TextView game_time = child.findViewById(R.id.game_time);
        TextView league_name = child.findViewById(R.id.league_name);
        final TextView details_result = child.findViewById(R.id.details_result);

        // home

        TextView home_odd = child.findViewById(R.id.home_odd);
        TextView home_bet_line = child.findViewById(R.id.home_bet_line);


        // The selected bet club value is both a term key and a case switch: draw, under and over
        // get a localized label with an English fallback, and any other value is shown as-is.
        if (item.getSelectedBetClub().equals("bettype_draw")) {
            // Plain wagers show formatted odds in home_odd and the out bet line separately in
            // home_bet_line; teaser wagers instead put "outBetLine (reformatted line)" into
            // home_odd, with the line recomputed from the bet line, type id, value and the wager's
            // teaser points.
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {

                if (appTerms != null) {
                    if (appTerms.get(item.getSelectedBetClub()) != null) {
                        bet_desc.setText(appTerms.get(item.getSelectedBetClub()));
                    } else {
                        bet_desc.setText("Draw");
                    }
                } else {
                    bet_desc.setText("");
                }
                home_odd.setText(SbUtil.formatOdds(context, item.getSelectedBetOdd()));
                home_bet_line.setText(item.getSelectedOutBetLine());
            } else {
                if (appTerms != null) {
                    if (appTerms.get(item.getSelectedBetClub()) != null) {
                        bet_desc.setText(appTerms.get(item.getSelectedBetClub()));
                    } else {
                        bet_desc.setText("Draw");
                    }
                } else {
                    bet_desc.setText("");
                }
                // Example: with an out line of "-3.5" the teaser text reads "-3.5 (" plus whatever
                // reformatBetLineWager returns for the teaser points, then ")"; home_bet_line is
                // not touched on this path.
                home_odd.setText(item.getSelectedOutBetLine() + " ("
                        + SbUtil.reformatBetLineWager(item.getSelectedBetLine(), item.getSelectedBetTypeId(), item.getSelectedBetValue(), wager.getTeaserPoints()) + ")");
            }

        } else if (item.getSelectedBetClub().equals("bettype_under")) {
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {
                if (appTerms != null) {
                    if (appTerms.get(item.getSelectedBetClub()) != null) {
                        bet_desc.setText(appTerms.get(item.getSelectedBetClub()));
                    } else {
                        bet_desc.setText("Under");
                    }
                } else {
                    bet_desc.setText("");
                }
                home_odd.setText(SbUtil.formatOdds(context, item.getSelectedBetOdd()));
                home_bet_line.setText(item.getSelectedOutBetLine());

            } else {
                if (appTerms != null) {
                    if (appTerms.get(item.getSelectedBetClub()) != null) {
                        bet_desc.setText(appTerms.get(item.getSelectedBetClub()));
                    } else {
                        bet_desc.setText("Under");
                    }
                } else {
                    bet_desc.setText("");
                }
                home_odd.setText(item.getSelectedOutBetLine() + " ("
                        + SbUtil.reformatBetLineWager(item.getSelectedBetLine(), item.getSelectedBetTypeId(), item.getSelectedBetValue(), wager.getTeaserPoints()) + ")");
            }

        } else if (item.getSelectedBetClub().equals("bettype_over")) {
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {
                if (appTerms != null) {
                    if (appTerms.get(item.getSelectedBetClub()) != null) {
                        bet_desc.setText(appTerms.get(item.getSelectedBetClub()));
                    } else {
                        bet_desc.setText("Over");
                    }
                } else {
                    bet_desc.setText("");
                }
                home_odd.setText(SbUtil.formatOdds(context, item.getSelectedBetOdd()));
                home_bet_line.setText(item.getSelectedOutBetLine());
            } else {
                if (appTerms != null) {
                    if (appTerms.get(item.getSelectedBetClub()) != null) {
                        bet_desc.setText(appTerms.get(item.getSelectedBetClub()));
                    } else {
                        bet_desc.setText("Over");
                    }
                } else {
                    bet_desc.setText("");
                }
                home_odd.setText(item.getSelectedOutBetLine() + " ("
                        + SbUtil.reformatBetLineWager(item.getSelectedBetLine(), item.getSelectedBetTypeId(), item.getSelectedBetValue(), wager.getTeaserPoints()) + ")");
            }

        } else {
            // Unrecognized clubs bypass appTerms entirely, so the raw club value appears even when
            // appTerms is null.
            if (wager.getTeaserPoints().equals("") && wager.getTeaserOdd().equals("")) {
                bet_desc.setText(item.getSelectedBetClub());
                home_odd.setText(SbUtil.formatOdds(context, item.getSelectedBetOdd()));
                home_bet_line.setText(item.getSelectedOutBetLine());
            } else {
                bet_desc.setText(item.getSelectedBetClub());
                home_odd.setText(item.getSelectedOutBetLine() + " ("
                        + SbUtil.reformatBetLineWager(item.getSelectedBetLine(), item.getSelectedBetTypeId(), item.getSelectedBetValue(), wager.getTeaserPoints()) + ")");

            }

        }


        // homeTeamOrder is shown first, awayTeamOrder second
        String homeTeamOrder = "";
        String awayTeamOrder = "";
        // Order type 1 shows home then away, type 2 shows away then home; any other value leaves
        // both names empty, so the row reads just " vs ".
        if (SbSettings.getTeamOrderType(context) == 1) {

            // With short names active ("1"), each side uses its short name unless that short name
            // is empty, in which case the full team name is used; the fallback is decided per
            // side.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (item.getHomeShortName().equals("")) {
                    homeTeamOrder = item.getHomeTeamName();
                } else {
                    homeTeamOrder = item.getHomeShortName();
                }

                if (item.getAwayShortName().equals("")) {
                    awayTeamOrder = item.getAwayTeamName();
                } else {
                    awayTeamOrder = item.getAwayShortName();
                }

            } else {
                homeTeamOrder = item.getHomeTeamName();
                awayTeamOrder = item.getAwayTeamName();

            }


        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // Same selection as above with the sides swapped, so the away team lands in
            // homeTeamOrder and is printed first.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (item.getAwayShortName().equals("")) {
                    homeTeamOrder = item.getAwayTeamName();
                } else {
                    homeTeamOrder = item.getAwayShortName();
                }

                if (item.getHomeShortName().equals("")) {
                    awayTeamOrder = item.getHomeTeamName();
                } else {
                    awayTeamOrder = item.getHomeShortName();
                }

            } else {
                homeTeamOrder = item.getAwayTeamName();
                awayTeamOrder = item.getHomeTeamName();

            }

        }


        // Example: order type 1, names "Lions" and "Bears", no "vs_txt" term gives "Lions vs
        // Bears"; with appTerms null the middle collapses to "Lions  Bears".
        home_vs_away_team.setText(homeTeamOrder + " " + ((appTerms != null) ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : "") + " " + awayTeamOrder);

        // Resetting this prompt on every bind also wipes a score line that a recycled view may
        // still show from an earlier tap.
        details_result.setText((appTerms != null ? (appTerms.get("wagersDetails") != null ? appTerms.get("wagersDetails") : "Tap for details") : ""));

        bet_info.setText(item.getSelectedBetName());

        // Date and time go to separate views, with the "at" word appended after the date, e.g.
        // "12/04 at" followed by the time in game_time.
        game_date.setText(item.getDate() + " " + ((appTerms != null) ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at") : ""));
        game_time.setText(item.getTime());

        league_name.setText(item.getLeagueName());


        // The timestamp is added to the URL and used as the cache signature, so a changed
        // timestamp bypasses the cached icon while an unchanged one reuses the stored resource.
        Glide.with(context)
                .load(item.getSportIconLink() + "?=" + item.getSportIconTimeStamp())
                .signature(new ObjectKey(item.getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);
        // Tints whatever image loads with the same color, so every sport icon appears in one
        // color.
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_black));

        // Each bind installs a fresh listener that captures this row's Game, so a recycled view
        // always requests scores for the game it currently shows.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                UserHistoryEventService userHistoryEventService = ApiUtil.getUserHistoryEventService();
                HashMap<String, String> map = new HashMap<>();
                map.put("key", "YOUR_API_KEY");
                // The request asks for scores ("p" = "score") for one event in the app's current
                // language.
                map.put("lang", SbSettings.getLanguage(context));
                map.put("p", "score");
                map.put("event_id", item.getEventId());
                // getUserR equal to "0" selects getUserD as the user id; any other value is sent
                // itself.
                if (SbSettings.getUserR(context).equals("0")) {
                    map.put("user_id", SbSettings.getUserD(context));
                } else {
                    map.put("user_id", SbSettings.getUserR(context));
                }

                // enqueue runs the request off the main thread and delivers the callbacks on the
                // main thread, which is why handleResponse may touch views directly.
                Call<HistoryEvent> call = userHistoryEventService.getPost(map);

                call.enqueue(new Callback<HistoryEvent>() {

                    @Override
                    public void onResponse(Call<HistoryEvent> call, Response<HistoryEvent> response) {
                        // The reply can arrive after the holder was recycled or the list changed,
                        // so the text is written only if the holder still has a position and that
                        // position still holds the very same Game object, compared by reference.
                        int pos = holder.getAdapterPosition();
                        if (response.isSuccessful() && pos != RecyclerView.NO_POSITION
                                && mItems.get(pos) instanceof Child && ((Child) mItems.get(pos)).getGame() == item) {
                            handleResponse(response.body(), details_result);
                        }
                    }

                    // On failure nothing changes, so the row keeps its "Tap for details" text and
                    // the user can tap again.
                    @Override
                    public void onFailure(Call<HistoryEvent> call, Throwable t) {
                    }

                });
            }
        });


    }

    /**
     * Fills the header from the wager alone; position is unused because there is one wager per
     * adapter. The first bet's result code decides the status color and text for the whole wager.
     */
    private void bindHeader(Holder holder, int position) {

        View header = holder.itemView;

        TextView risk_txt = header.findViewById(R.id.risk_txt);
        TextView risk_txt_value = header.findViewById(R.id.risk_txt_value);
        TextView total_odds = header.findViewById(R.id.total_odds);
        TextView total_odds_value = header.findViewById(R.id.total_odds_value);
        TextView bet_status = header.findViewById(R.id.bet_status);
        TextView bet_status_total = header.findViewById(R.id.bet_status_total);

        // With a null wager every header view keeps the text of its layout or of a previous bind.
        if (wager != null) {
            // The status color comes from the first bet's result code, the same code that chooses
            // the status text below.
            SbUtil.setBetColorHistory(context, bet_status, wager.getAllBets().get(0).getBetResultWonLose());

            risk_txt.setText((appTerms != null) ? (appTerms.get("wagersRisk") != null ? appTerms.get("wagersRisk") : "Risk") : "");
            total_odds.setText((appTerms != null) ? (appTerms.get("total_odds_txt") != null ? appTerms.get("total_odds_txt") : "TOTAL ODDS") : "");

            // Teaser wagers show the teaser odd as total odds; plain wagers parse oddAmount as a
            // double and format it as decimal odds.
            if (!wager.getTeaserOdd().equals("") || !wager.getTeaserPoints().equals("")) {
                // Result codes in the teaser branch: "1" shows Won with the win amount, "2" Lost,
                // "3" to "6" the push variants named by their fallbacks (draw, canceled,
                // postponed, interrupted), any other code plain Push; all codes except "1" show
                // the stake as the total.
                if (wager.getAllBets().get(0).getBetResultWonLose().equals("1")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatOdds(context, wager.getTeaserOdd()));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_won") != null ? appTerms.get("other_won") : "Won") : "");
                    // Only the won case uses getMoneyWin, which receives both the win and the
                    // stake amounts.
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, wager.getMoneyWin(), wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("2")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatOdds(context, wager.getTeaserOdd()));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_lost") != null ? appTerms.get("other_lost") : "Lost") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("3")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatOdds(context, wager.getTeaserOdd()));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("4")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatOdds(context, wager.getTeaserOdd()));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("5")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatOdds(context, wager.getTeaserOdd()));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("6")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatOdds(context, wager.getTeaserOdd()));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatOdds(context, wager.getTeaserOdd()));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                }
            } else {
                // Plain wagers use the same code table, except that codes "1" and "2" both take
                // the "wagers_paid" label and differ in the total: the win amount for "1", the
                // stake with a leading minus for "2".
                if (wager.getAllBets().get(0).getBetResultWonLose().equals("1")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
                    bet_status.setText((appTerms != null) ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, wager.getMoneyWin(), wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("2")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
                    bet_status.setText((appTerms != null) ? (appTerms.get("wagers_paid") != null ? appTerms.get("wagers_paid") : "Paid") : "");
                    // Example: a stake parsed as "10.00" with main currency "$" shows " -$10.00".
                    bet_status_total.setText(" -" + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("3")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push3") != null ? appTerms.get("other_push3") : "Push (Draw)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("4")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push4") != null ? appTerms.get("other_push4") : "Push (Canceled)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("5")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push5") != null ? appTerms.get("other_push5") : "Push (Postponed)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else if (wager.getAllBets().get(0).getBetResultWonLose().equals("6")) {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push6") != null ? appTerms.get("other_push6") : "Push (Interrupted)") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                } else {
                    risk_txt_value.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                    total_odds_value.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
                    bet_status.setText((appTerms != null) ? (appTerms.get("other_push") != null ? appTerms.get("other_push") : "Push") : "");
                    bet_status_total.setText(" " + MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
                }
            }
        }

    }

    /**
     * Builds one text line from the event's score entries, full-time first, then the rest in list
     * order, each as "name: first : second, " with the sides ordered by the team order setting; a
     * null entry list leaves the view blank.
     */
    void handleResponse(HistoryEvent response, TextView details_result) {
        String scoreText = "";
        // Cleared before parsing, so an event whose score text turns out empty replaces "Tap for
        // details" with nothing.
        details_result.setText("");
        if (response.getEvent().getScoreEntry() != null) {

            // The full-time entry is listed first and taken out of the list
            for (int i = 0; i < response.getEvent().getScoreEntry().size(); i++) {
                // Every entry's description is set from liveTerms, which is null when the
                // lower-cased type has no term; that is why the text below chooses the raw type
                // when the key is absent.
                response.getEvent().getScoreEntry().get(i).setEntryDesc(liveTerms.get(response.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase()));
                if (response.getEvent().getScoreEntry().get(i).getEntryType().equals("FT")) {
                    if (liveTerms.containsKey(response.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase())) {
                        // Team order type 1 prints home score then away, type 2 the reverse,
                        // matching the name order in bindChild; any other type appends nothing for
                        // this entry.
                        if (SbSettings.getTeamOrderType(context) == 1) {
                            scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + response.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + response.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                        } else if (SbSettings.getTeamOrderType(context) == 2) {
                            scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + response.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + response.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                        }

                    } else {
                        if (SbSettings.getTeamOrderType(context) == 1) {
                            scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryType() + ": " + response.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + response.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                        } else if (SbSettings.getTeamOrderType(context) == 2) {
                            scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryType() + ": " + response.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + response.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                        }
                    }
                    // Removing the full-time entry from the response's list keeps the second loop
                    // from printing it a second time.
                    response.getEvent().getScoreEntry().remove(i);
                }
            }
            // The remaining entries keep the order the server sent them in and use the same
            // name-or-type rule as the full-time entry.
            for (int i = 0; i < response.getEvent().getScoreEntry().size(); i++) {
                response.getEvent().getScoreEntry().get(i).setEntryDesc(liveTerms.get(response.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase()));
                if (liveTerms.containsKey(response.getEvent().getScoreEntry().get(i).getEntryType().toLowerCase())) {

                    if (SbSettings.getTeamOrderType(context) == 1) {
                        scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + response.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + response.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                    } else if (SbSettings.getTeamOrderType(context) == 2) {
                        scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryDesc() + ": " + response.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + response.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                    }

                } else {
                    if (SbSettings.getTeamOrderType(context) == 1) {
                        scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryType() + ": " + response.getEvent().getScoreEntry().get(i).getHomeScore() + " : " + response.getEvent().getScoreEntry().get(i).getAwayScore() + ", ";
                    } else if (SbSettings.getTeamOrderType(context) == 2) {
                        scoreText = scoreText + response.getEvent().getScoreEntry().get(i).getEntryType() + ": " + response.getEvent().getScoreEntry().get(i).getAwayScore() + " : " + response.getEvent().getScoreEntry().get(i).getHomeScore() + ", ";
                    }
                }

            }

            // Trimming drops the final space, which leaves the trailing comma as the last
            // character for the substring below to remove.
            scoreText = scoreText.trim();
            if (scoreText.isEmpty()) {
                return;
            }

            if (wager.getAllBets().get(0).getSportId().equals("5")) {
                // Example: "Full time: 2 : 1, Half: 1 : 0, " trims to "...: 1 : 0," and loses the
                // comma, giving "Full time: 2 : 1, Half: 1 : 0".
                details_result.setText(scoreText.substring(0, scoreText.length() - 1));
            } else {
                // Sports other than id "5" show the score as a single scrolling line that repeats
                // five times; the first bet's sport id decides this for every row.
                details_result.setText(scoreText.substring(0, scoreText.length() - 1));
                details_result.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                details_result.setSingleLine(true);
                details_result.setMarqueeRepeatLimit(5);

                // A TextView marquee only runs while the view is selected, so selecting it two
                // seconds after the text is set starts the scroll after a pause.
                Handler marqueStartMyHandler = new Handler();
                marqueStartMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        details_result.setSelected(true);
                    }
                }, 2000);
            }
        }
    }


    /**
     * Counts header and game rows together.
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Each call rebinds every row with notifyDataSetChanged, so adding many items one by one
     * rebinds the whole list each time.
     */
    public void addItem(Item itm) {
        mItems.add(itm);
        notifyDataSetChanged();
    }
}
