/*
 * Feeds a RecyclerView with search results taken from a SortedData tree of sports, leagues and
 * games. The Filter from getFilter matches the query against every league name and every active
 * game's participant names, then builds a flat list of header, league and game items. That list
 * replaces filteredList on the main thread. getItemViewType reads each item's type code,
 * onCreateViewHolder inflates the matching row layout, and onBindViewHolder hands the row to one
 * bind method per type. Bind methods lay out odds according to the stored team-order and
 * short-name settings, and row taps open league or game screens inside the fragment_search
 * container through the shared FragmentManager.
 */
package com.allazo.adapters.searchadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.adapters.Holder;
import com.allazo.fragments.GameOddsFragment;
import com.allazo.fragments.GamesFragment;
import com.allazo.settings.Util;
import com.google.gson.Gson;
import com.mivovel.services.Game;
import com.mivovel.services.League;
import com.mivovel.services.Odd;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchAdapter extends RecyclerView.Adapter<Holder> implements Filterable {

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The list the adapter actually displays; getItemCount, getItemViewType and every bind method
     * index into it. publishResults swaps in a whole new list object rather than editing this one,
     * and addItem appends to whichever list is current at the time.
     */
    private ArrayList<Item> filteredList = new ArrayList<>();
    /**
     * Output buffer of the filter. It is reassigned to a fresh list at the start of each non-empty
     * or empty query before items are added, so the list just installed as filteredList is never
     * reused as the next pass's buffer.
     */
    private ArrayList<Item> newFilteredList = new ArrayList<>();
    /**
     * Matching games collected during one filter pass. They are kept apart from matching leagues
     * so the leagues section is emitted before the events section, whatever order the sports and
     * leagues are walked in.
     */
    private ArrayList<Item> tempGames = new ArrayList<>();
    private ArrayList<Item> tempLeagues = new ArrayList<>();
    /**
     * Together with bundle, holds the most recently created destination fragment and its
     * arguments; every row tap overwrites both, so they carry nothing from one tap to the next.
     */
    private Fragment fragment;
    private Bundle bundle;
    private SortedData sortedData;
    /**
     * One fade from full to 20% opacity, shared by every click listener in this adapter and
     * started on the tapped view as press feedback.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Localized UI strings looked up by key (vs_txt, at_txt, leagues_search, events, no_events,
     * and bet out-values). Most lookups fall back to an English default when a key is missing, but
     * to an empty string when the whole map is null.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Only read for its window token, to hide the soft keyboard before a generic game row or a
     * league row opens its screen.
     */
    private View view;

    /**
     * Stores the collaborators only; the displayed list starts empty and is filled later either by
     * addItem or by running the filter.
     */
    public SearchAdapter(Context context, FragmentManager fragmentManager, SortedData sortedData, LinkedHashMap<String, String> appTerms, View view) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.sortedData = sortedData;
        this.appTerms = appTerms;
        this.view = view;
    }


    /**
     * Passes each item's type code straight through as the view type: 0 header, 1 league, 2
     * generic game, 3 and 4 the two sport-specific game layouts. Any other code yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        switch (filteredList.get(position).getTypeItem()) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;
        }
        return -1;
    }


    /**
     * Inflates one of five layouts chosen by the view type; attachToRoot is false because
     * RecyclerView attaches the row to the parent itself.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.home_header_row, parent, false);

        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.home_league_row, parent, false);

        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.home_child_row, parent, false);

        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.home_soccer_row, parent, false);

        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.home_tennis_row, parent, false);
        }

        return new Holder(view);
    }


    /**
     * Each bind method casts the item at this position to the class its type implies (HeaderItem
     * for 0, LeagueItem for 1, GameItem for 2 to 4), so an item's type code has to agree with its
     * class.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                bindHeaderRow(holder, position);
                break;

            case 1:
                bindLeagueRow(holder, position);
                break;

            case 2:
                bindGameRow(holder, position);
                break;

            case 3:
                bindSoccerRow(holder, position);
                break;

            case 4:
                bindTennisRow(holder, position);
                break;
        }
    }


    /**
     * Fills a type 4 game row with two odds cells built only from odds with bet type id "1", where
     * bet values "1" and "2" are the two sides. Rows are recycled, so the odds and bet-name texts
     * are cleared first; any cell still empty after the loop shows "-" and loses its click
     * listener, so a listener left from a previously bound game cannot fire for this one.
     */
    private void bindTennisRow(Holder holder, int position) {
        View v = holder.itemView;
        final GameItem game = (GameItem) filteredList.get(position);

        final ImageView icon = (ImageView) v.findViewById(R.id.icon);
        TextView leagueName = (TextView) v.findViewById(R.id.league_name);
        TextView homeVsAwayTeam = (TextView) v.findViewById(R.id.home_vs_away_team);
        TextView gameDate = (TextView) v.findViewById(R.id.game_date);
        TextView gameTime = (TextView) v.findViewById(R.id.game_time);
        TextView gameDesc = (TextView) v.findViewById(R.id.game_desc);
        TextView homeTeam = (TextView) v.findViewById(R.id.home_team);
        TextView awayTeam = (TextView) v.findViewById(R.id.away_team);
        TextView vsText = (TextView) v.findViewById(R.id.tv_vs_text);

        ImageView hotPickIcon = (ImageView) v.findViewById(R.id.hot_pick_icon);
        TextView hotPickHugeParlayTxt = (TextView) v.findViewById(R.id.hot_pick_huge_parlay_txt);
        RelativeLayout hotPickRelative = (RelativeLayout) v.findViewById(R.id.hot_pick_relative);

        LinearLayout firstLinear = (LinearLayout) v.findViewById(R.id.first_linear);

        LinearLayout homeSpreadLinear = v.findViewById(R.id.home_spread_linear);
        LinearLayout awaySpreadLinear = v.findViewById(R.id.away_spread_linear);
        TextView homeOddType = v.findViewById(R.id.home_odd_type);
        TextView awayOddType = v.findViewById(R.id.away_odd_type);
        final TextView homeOdd = v.findViewById(R.id.home_odd);
        final TextView awayOdd = v.findViewById(R.id.away_odd);
        homeOdd.setText("");
        awayOdd.setText("");

        final TextView betType = v.findViewById(R.id.bet_type);
        betType.setText("");

        leagueName.setText(game.getGame().getLeagueName());

        String homeTeamStr = "";
        String awayTeamStr = "";

        // Team order 1 keeps participant 0 and bet value "1" on the home side and labels the cells
        // "1" and "2". Order 2 swaps the sides, so bet value "1" fills the away cell and
        // participant 1 becomes the home team. Any other setting value enters neither branch,
        // leaving the team names empty and both cells showing "-".
        if (SbSettings.getTeamOrderType(context) == 1) {
            homeOddType.setText("1");
            awayOddType.setText("2");

            // Scans every odd of the game. If several odds share a bet value and the type id, the
            // last one wins the cell text and the click listener, and betType shows the name of
            // whichever matching odd came last.
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("1")) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));

                        // Copied into a final local so the listener keeps this particular odd
                        // after the loop index moves on.
                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("1")) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                }
            }

            // With the short-name setting "1", a participant's short name is shown unless it is
            // empty, in which case the full team name is used; with any other value the full name
            // is shown. Both branches read participants 0 and 1, so a game is expected to have at
            // least two.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();

            } else {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }

        } else if (SbSettings.getTeamOrderType(context) == 2) {
            homeOddType.setText("2");
            awayOddType.setText("1");

            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("1")) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("1")) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                }
            }

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }

        }

        homeTeam.setText(homeTeamStr);
        awayTeam.setText(awayTeamStr);

        // Three-way fallback: a null appTerms gives an empty label, a map without vs_txt gives
        // "vs", otherwise the localized term is shown.
        vsText.setText(appTerms != null ?
                appTerms.get("vs_txt") != null ?
                        appTerms.get("vs_txt") : "vs" : "");

        // Checked after the loop so only cells that no matching odd filled are blanked with "-".
        if (homeOdd.getText().length() <= 0) {
            homeSpreadLinear.setOnClickListener(null);
            homeOdd.setText("-");

        }
        if (awayOdd.getText().length() <= 0) {
            awaySpreadLinear.setOnClickListener(null);
            awayOdd.setText("-");

        }

        // Date and the localized "at" word share one view while the time has its own. With date
        // "Sat" and no at_txt key the text becomes "Sat at ", the trailing space separating it
        // from the time view.
        gameDate.setText(game.getGame().getDate() + " " + (appTerms != null ?
                appTerms.get("at_txt") != null ?
                        appTerms.get("at_txt") : "at" : "")
                + " ");
        gameTime.setText(game.getGame().getTime());

        // A non-empty description has to set VISIBLE again because a recycled row may have been
        // hidden by an earlier bind.
        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }

        // The timestamp is appended to the URL and also used as the Glide signature, so a new
        // timestamp makes Glide load the icon again instead of reusing the cached one; RESOURCE
        // keeps the decoded, transformed image in the disk cache.
        Glide
                .with(context)
                .load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(game.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        // Game rows tint the sport icon dark blue; league rows tint theirs white.
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Rows with at least one odd are fully opaque and open the game's odds screen on tap. Rows
        // without odds are dimmed to 0.4, and their row listener is cleared.
        if (game.getGame().getOdds().getOdds().size() > 0) {

            v.setAlpha(1.0f);


            // The tap serializes the whole Game to JSON with Gson so GameOddsFragment receives it
            // as a string argument together with the league name. The transaction replaces the
            // fragment_search container and goes on the back stack, so Back returns to the
            // results. Unlike the generic game row, this listener does not hide the soft keyboard.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    v.startAnimation(animation);

                    bundle = new Bundle();
                    String gameStr = new Gson().toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameStr);

                    bundle.putString("leagueName", game.getGame().getLeagueName());

                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(R.id.fragment_search, fragment)
                            .addToBackStack(null).commit();
                }
            });

        } else {
            v.setAlpha(0.4f);
            v.setOnClickListener(null);
        }

    }


    /**
     * Picks the one bet type id the soccer row shows by testing keys of the grouped-odds map in
     * the fixed order 1, 3, 7, 2, 4, 8 and keeping the first one present. Example: a map with keys
     * "2" and "7" yields "7" because 7 is tested before 2. A map with none of these keys yields
     * "", and then only an odd whose type id is also "" would match.
     */
    private String defineSoccerType(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {
        String typeId = "";
        typeId = groupOdds.containsKey("1") ? "1" : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("3") ? "3" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("7") ? "7" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("2") ? "2" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("4") ? "4" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("8") ? "8" : typeId : typeId;

        return typeId;
    }


    /**
     * Fills a type 3 game row with home, away and draw cells, all taken from the single bet type
     * chosen by defineSoccerType; bet value "3" fills the draw cell. Texts are cleared first
     * because rows are recycled, and the home and away cells can also show a secondary line view
     * next to the odd.
     */
    private void bindSoccerRow(Holder holder, int position) {
        View v = holder.itemView;
        final GameItem game = (GameItem) filteredList.get(position);

        final ImageView icon = (ImageView) v.findViewById(R.id.icon);
        TextView leagueName = (TextView) v.findViewById(R.id.league_name);
        TextView homeVsAwayTeam = (TextView) v.findViewById(R.id.home_vs_away_team);
        TextView gameDate = (TextView) v.findViewById(R.id.game_date);
        TextView gameTime = (TextView) v.findViewById(R.id.game_time);
        TextView gameDesc = (TextView) v.findViewById(R.id.game_desc);
        TextView homeTeam = (TextView) v.findViewById(R.id.home_team);
        TextView awayTeam = (TextView) v.findViewById(R.id.away_team);
        TextView vsText = (TextView) v.findViewById(R.id.tv_vs_text);

        ImageView hotPickIcon = (ImageView) v.findViewById(R.id.hot_pick_icon);
        TextView hotPickHugeParlayTxt = (TextView) v.findViewById(R.id.hot_pick_huge_parlay_txt);
        RelativeLayout hotPickRelative = (RelativeLayout) v.findViewById(R.id.hot_pick_relative);

        LinearLayout firstLinear = (LinearLayout) v.findViewById(R.id.first_linear);

        LinearLayout homeSpreadLinear = v.findViewById(R.id.home_spread_linear);
        LinearLayout awaySpreadLinear = v.findViewById(R.id.away_spread_linear);
        LinearLayout drawSpreadLinear = v.findViewById(R.id.draw_spread_linear);

        final TextView homeSpreadLine = v.findViewById(R.id.home_spread_line);
        final TextView awaySpreadLine = v.findViewById(R.id.away_spread_line);

        TextView homeOddType = v.findViewById(R.id.home_odd_type);
        TextView awayOddType = v.findViewById(R.id.away_odd_type);
        final TextView homeOdd = v.findViewById(R.id.home_odd);
        final TextView awayOdd = v.findViewById(R.id.away_odd);
        final TextView drawOdd = v.findViewById(R.id.draw_odd);
        homeOdd.setText("");
        awayOdd.setText("");
        drawOdd.setText("");

        final TextView betType = v.findViewById(R.id.bet_type);
        betType.setText("");

        // Resolved once per bind so all three cells of the row come from the same market.
        String typeId = defineSoccerType(game.getGame().getOdds().getGroupOdds());

        leagueName.setText(game.getGame().getLeagueName());

        String homeTeamStr = "";
        String awayTeamStr = "";

        // Order 1 puts participant 0 and bet value "1" on the home side; bet value "3" goes to the
        // draw cell in both orders.
        if (SbSettings.getTeamOrderType(context) == 1) {
            homeOddType.setText("1");
            awayOddType.setText("2");

            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        // Three display cases per side. Out value empty and bet line non-empty:
                        // the bet line goes into the large odd view and the formatted price into
                        // the small line view. Out value and line both empty: the price goes into
                        // the odd view and the line view is hidden. Out value present: the price
                        // goes into the odd view and the line view shows the out-value initial and
                        // the line.
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                homeSpreadLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                homeSpreadLine.setVisibility(View.VISIBLE);
                                // The home branch hides the draw cell whenever the line view is
                                // shown and shows it again when the line view is hidden. The away
                                // and draw branches leave the draw cell's visibility as the home
                                // branch set it.
                                drawSpreadLinear.setVisibility(View.GONE);

                            } else {
                                homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeSpreadLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                homeSpreadLine.setVisibility(View.GONE);
                                drawSpreadLinear.setVisibility(View.VISIBLE);
                            }

                        } else {

                            homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            // Example: if appTerms maps the out value to "Over" and the bet line
                            // is "2.5", the text is "O 2.5"; with no entry for the out value the
                            // text is " 2.5", with a leading space.
                            homeSpreadLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            homeSpreadLine.setVisibility(View.VISIBLE);
                            drawSpreadLinear.setVisibility(View.GONE);

                        }

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                awaySpreadLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                awaySpreadLine.setVisibility(View.VISIBLE);


                            } else {
                                awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awaySpreadLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                awaySpreadLine.setVisibility(View.GONE);
                            }

                        } else {

                            awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            awaySpreadLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            awaySpreadLine.setVisibility(View.VISIBLE);
                        }

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("3")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        // The draw cell has no line view; it only shows the formatted price and
                        // gets its own click listener.
                        drawOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        drawSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                }
            }

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();

            } else {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }

        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // Order 2 mirrors order 1: bet value "1" now fills the away cell and "2" the home
            // cell, and participant 1 becomes the home team, while bet value "3" still fills the
            // draw cell.
            homeOddType.setText("2");
            awayOddType.setText("1");

            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                awaySpreadLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                awaySpreadLine.setVisibility(View.VISIBLE);


                            } else {
                                awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awaySpreadLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                awaySpreadLine.setVisibility(View.GONE);
                            }

                        } else {

                            awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            awaySpreadLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            awaySpreadLine.setVisibility(View.VISIBLE);

                        }

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                homeSpreadLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                homeSpreadLine.setVisibility(View.VISIBLE);
                                drawSpreadLinear.setVisibility(View.GONE);

                            } else {
                                homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeSpreadLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                homeSpreadLine.setVisibility(View.GONE);
                                drawSpreadLinear.setVisibility(View.VISIBLE);
                            }

                        } else {

                            homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            homeSpreadLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            homeSpreadLine.setVisibility(View.VISIBLE);
                            drawSpreadLinear.setVisibility(View.GONE);

                        }

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("3")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        drawOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        drawSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                }
            }

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }

        }

        homeTeam.setText(homeTeamStr);
        awayTeam.setText(awayTeamStr);

        vsText.setText(appTerms != null ?
                appTerms.get("vs_txt") != null ?
                        appTerms.get("vs_txt") : "vs" : "");

        if (homeOdd.getText().length() <= 0) {
            homeSpreadLinear.setOnClickListener(null);
            homeOdd.setText("-");

        }
        if (awayOdd.getText().length() <= 0) {
            awaySpreadLinear.setOnClickListener(null);
            awayOdd.setText("-");

        }
        // Unlike the two-way rows, the draw cell also falls back to "-" and drops its listener
        // when no draw odd matched.
        if (drawOdd.getText().length() <= 0) {
            drawSpreadLinear.setOnClickListener(null);
            drawOdd.setText("-");

        }

        gameDate.setText(game.getGame().getDate() + " " + (appTerms != null ?
                appTerms.get("at_txt") != null ?
                        appTerms.get("at_txt") : "at" : "")
                + " ");
        gameTime.setText(game.getGame().getTime());

        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }

        Glide
                .with(context)
                .load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(game.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Same tap rule as the tennis row: rows with odds open GameOddsFragment by replacing the
        // container, and rows without odds are dimmed and not tappable.
        if (game.getGame().getOdds().getOdds().size() > 0) {

            v.setAlpha(1.0f);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    v.startAnimation(animation);

                    bundle = new Bundle();
                    String gameStr = new Gson().toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameStr);

                    bundle.putString("leagueName", game.getGame().getLeagueName());

                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(R.id.fragment_search, fragment)
                            .addToBackStack(null).commit();
                }
            });

        } else {
            v.setAlpha(0.4f);
            v.setOnClickListener(null);
        }

    }


    /**
     * Picks the bet type for the generic game row with priority 3, 1, 7, 4, 2, 8, which puts 3
     * ahead of 1 unlike defineSoccerType. When none of these keys is present, group keys 10, 9 or
     * 11 select type 4, 2 or 8 instead, so the returned id can differ from the key that matched.
     * Example: keys "9" and "10" give "4" because 10 is tested before 9; keys "1" and "3" give
     * "3".
     */
    private String defineBetType(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {
        String typeId = "";
        typeId = groupOdds.containsKey("3") ? "3" : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("1") ? "1" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("7") ? "7" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("4") ? "4" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("2") ? "2" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("8") ? "8" : typeId : typeId;

        // groups 10, 9 and 11 fall back to bet types 4, 2 and 8
        typeId = typeId.equals("") ? groupOdds.containsKey("10") ? "4" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("9") ? "2" : typeId : typeId;
        typeId = typeId.equals("") ? groupOdds.containsKey("11") ? "8" : typeId : typeId;

        return typeId;
    }


    /**
     * Fills a type 2 row, used for every sport id the filter does not route to layouts 3 or 4. It
     * has two cells, each pairing an odd view with a bet-line view and colouring them. The bet
     * type comes from defineBetType, and the click listener for a cell is attached before its
     * texts are filled.
     */
    private void bindGameRow(Holder holder, int position) {
        View v = holder.itemView;
        final GameItem game = (GameItem) filteredList.get(position);

        final ImageView icon = (ImageView) v.findViewById(R.id.icon);
        TextView leagueName = (TextView) v.findViewById(R.id.league_name);
        TextView homeVsAwayTeam = (TextView) v.findViewById(R.id.home_vs_away_team);
        TextView gameDate = (TextView) v.findViewById(R.id.game_date);
        TextView gameTime = (TextView) v.findViewById(R.id.game_time);
        TextView gameDesc = (TextView) v.findViewById(R.id.game_desc);
        TextView homeTeam = (TextView) v.findViewById(R.id.home_team);
        TextView awayTeam = (TextView) v.findViewById(R.id.away_team);
        TextView vsText = (TextView) v.findViewById(R.id.tv_vs_text);

        ImageView hotPickIcon = (ImageView) v.findViewById(R.id.hot_pick_icon);
        TextView hotPickHugeParlayTxt = (TextView) v.findViewById(R.id.hot_pick_huge_parlay_txt);
        RelativeLayout hotPickRelative = (RelativeLayout) v.findViewById(R.id.hot_pick_relative);

        LinearLayout firstLinear = (LinearLayout) v.findViewById(R.id.first_linear);

        LinearLayout homeSpreadLinear = v.findViewById(R.id.home_spread_linear);
        LinearLayout awaySpreadLinear = v.findViewById(R.id.away_spread_linear);

        TextView homeBetLine = v.findViewById(R.id.home_bet_line);
        TextView awayBetLine = v.findViewById(R.id.away_bet_line);
        // Both line views and both odd views are blanked because recycled rows keep the texts of
        // the game bound before.
        homeBetLine.setText("");
        awayBetLine.setText("");

        final TextView homeOdd = v.findViewById(R.id.home_odd);
        final TextView awayOdd = v.findViewById(R.id.away_odd);
        homeOdd.setText("");
        awayOdd.setText("");

        final TextView betType = v.findViewById(R.id.bet_type);
        betType.setText("");

        Glide
                .with(context)
                .load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(game.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        String typeId = defineBetType(game.getGame().getOdds().getGroupOdds());

        leagueName.setText(game.getGame().getLeagueName());

        String homeTeamStr = "";
        String awayTeamStr = "";

        // Unlike the tennis and soccer rows, no "1"/"2" labels are written here; team order only
        // decides which cell and which participant each bet value feeds.
        if (SbSettings.getTeamOrderType(context) == 1) {
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });

                        // Whichever view ends up holding the bet line is coloured red when the
                        // checked text contains a minus sign and green otherwise, while the view
                        // holding the price is set to black. Example: a line "-1.5" turns red,
                        // while "+1.5" or "1.5" turns green.
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                homeBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (homeOdd.getText().length() > 0) {
                                    homeOdd.setVisibility(View.VISIBLE);
                                    if (homeOdd.getText().toString().contains("-")) {
                                        homeOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                            } else {
                                homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeBetLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (homeBetLine.getText().length() > 0) {
                                    homeBetLine.setVisibility(View.VISIBLE);
                                    if (homeOdd.getText().toString().contains("-")) {
                                        homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }

                        } else {

                            // With an out value set, both views are black and the line view
                            // carries the out-value initial plus the line, built the same way as
                            // in the soccer row.
                            homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            homeBetLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            homeOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                        }
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });

                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                awayBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (awayOdd.getText().length() > 0) {
                                    awayOdd.setVisibility(View.VISIBLE);
                                    if (awayOdd.getText().toString().contains("-")) {
                                        awayOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));


                            } else {
                                awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayBetLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (awayBetLine.getText().length() > 0) {
                                    awayBetLine.setVisibility(View.VISIBLE);
                                    if (awayBetLine.getText().toString().contains("-")) {
                                        awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awayOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }

                        } else {

                            awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            awayBetLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            awayOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }

                    }

                }
            }

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();

            } else {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }

        } else if (SbSettings.getTeamOrderType(context) == 2) {

            // Order 2 sends bet value "1" to the away cell and "2" to the home cell, with the same
            // colouring rules as order 1.
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });

                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                awayBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (awayOdd.getText().length() > 0) {
                                    awayOdd.setVisibility(View.VISIBLE);
                                    if (awayOdd.getText().toString().contains("-")) {
                                        awayOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));


                            } else {
                                awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayBetLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (awayBetLine.getText().length() > 0) {
                                    awayBetLine.setVisibility(View.VISIBLE);
                                    if (awayBetLine.getText().toString().contains("-")) {
                                        awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awayOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }

                        } else {

                            awayOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            awayBetLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            awayOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            awayBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }

                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(typeId)) {

                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());

                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });

                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                homeBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeOdd.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (homeOdd.getText().length() > 0) {
                                    homeOdd.setVisibility(View.VISIBLE);
                                    if (homeOdd.getText().toString().contains("-")) {
                                        homeOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeOdd.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                            } else {
                                homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeBetLine.setText(game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                                if (homeBetLine.getText().length() > 0) {
                                    homeBetLine.setVisibility(View.VISIBLE);
                                    if (homeOdd.getText().toString().contains("-")) {
                                        homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }

                        } else {

                            homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            homeBetLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            homeOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }

                }
            }

            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeamStr = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeamStr = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }

        }

        homeTeam.setText(homeTeamStr);
        awayTeam.setText(awayTeamStr);

        vsText.setText(appTerms != null ?
                appTerms.get("vs_txt") != null ?
                        appTerms.get("vs_txt") : "vs" : "");

        // Empty cells are also reset to black, so a red or green colour left by a recycled row
        // does not tint the "-" placeholder.
        if (homeOdd.getText().length() <= 0) {
            homeOdd.setText("-");
            homeOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            homeSpreadLinear.setOnClickListener(null);
        }
        if (awayOdd.getText().length() <= 0) {
            awayOdd.setText("-");
            awayOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            awaySpreadLinear.setOnClickListener(null);
        }

        gameDate.setText(game.getGame().getDate() + " " + (appTerms != null ?
                appTerms.get("at_txt") != null ?
                        appTerms.get("at_txt") : "at" : "")
                + " ");
        gameTime.setText(game.getGame().getTime());

        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }

        // Same dimming rule as the other game rows, but this listener also hides the soft keyboard
        // and adds GameOddsFragment instead of replacing the container.
        if (game.getGame().getOdds().getOdds().size() > 0) {

            v.setAlpha(1.0f);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the window token of the view given to the constructor to hide the
                    // keyboard before navigating.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchAdapter.this.view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

                    v.startAnimation(animation);

                    bundle = new Bundle();
                    String gameStr = new Gson().toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameStr);

                    bundle.putString("leagueName", game.getGame().getLeagueName());

                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    // add keeps the search fragment in the container underneath GameOddsFragment;
                    // popping the back stack removes only the added fragment.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .add(R.id.fragment_search, fragment)
                            .addToBackStack(null).commit();
                }
            });

        } else {
            v.setAlpha(0.4f);
            v.setOnClickListener(null);
        }

    }


    /**
     * Shows a league name, its number of active games and a white-tinted sport icon. A league with
     * zero active games is dimmed and not tappable. Otherwise a tap hides the keyboard and adds
     * GamesFragment on top of the search screen, passing the League as a Parcelable, its league
     * and sport ids, and fragment_search as id_screen.
     */
    private void bindLeagueRow(Holder holder, int position) {
        View v = holder.itemView;
        final LeagueItem childLeagueItem = (LeagueItem) filteredList.get(position);

        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        TextView leagueName = (TextView) v.findViewById(R.id.league_name);
        TextView tvLeaguesNumber = (TextView) v.findViewById(R.id.tv_leagues_number);

        // The count is the size of the league's active games list, the same list the filter
        // searches and the tap check below tests.
        tvLeaguesNumber.setText(String.valueOf(childLeagueItem.getLeague().getAllActiveGames().size()));

        leagueName.setText(childLeagueItem.getLeague().getLeagueName());

        Glide
                .with(context)
                .load(childLeagueItem.getLeague().getSportIconUrl() + "?=" + childLeagueItem.getLeague().getSportIconUrlTimeStamp())
                .signature(new ObjectKey(childLeagueItem.getLeague().getSportIconUrlTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        icon.setColorFilter(ContextCompat.getColor(context, R.color.white_color));

        if (childLeagueItem.getLeague().getAllActiveGames().size() > 0) {

            v.setAlpha(1.0f);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchAdapter.this.view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

                    v.startAnimation(animation);

                    bundle = new Bundle();
                    bundle.putParcelable("league", childLeagueItem.getLeague());
                    bundle.putInt("id_screen", R.id.fragment_search);
                    bundle.putString("league_id", childLeagueItem.getLeague().getLeagueId());
                    bundle.putString("sport_id", childLeagueItem.getLeague().getSportId());

                    fragment = new GamesFragment();
                    fragment.setArguments(bundle);

                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .add(R.id.fragment_search, fragment)
                            .addToBackStack(null).commit();
                }
            });
        } else {
            v.setAlpha(0.4f);
            v.setOnClickListener(null);
        }

    }


    /**
     * Header rows carry only text: the section titles or the no-events message built by the
     * filter, or whatever header addItem was given.
     */
    private void bindHeaderRow(Holder holder, int position) {
        View v = holder.itemView;
        HeaderItem header = (HeaderItem) filteredList.get(position);

        TextView headerText = (TextView) v.findViewById(R.id.header_text);
        headerText.setText(header.getHeader());

    }


    @Override
    public int getItemCount() {
        // Stays zero until addItem or a filter run fills the list.
        return filteredList.size();
    }


    /**
     * Appends to the displayed list and redraws every row; a later filter run drops these items
     * because publishResults replaces the whole list.
     */
    public void addItem(Item item) {

        filteredList.add(item);
        notifyDataSetChanged();
    }


    /**
     * Each call builds a new Filter. Android runs performFiltering on a worker thread and
     * publishResults on the main thread, so filteredList is only replaced on the main thread,
     * after the full result list is built.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // The two section buffers are rebuilt on every call, and so is newFilteredList.
                tempGames = new ArrayList<>();
                tempLeagues = new ArrayList<>();

                // An empty query yields a single no-events header, not the full data set.
                if (!charString.isEmpty()) {

                    newFilteredList = new ArrayList<>();

                    // Walks every sport, league and active game. A league whose name matches is
                    // added, and its games are still checked, so one query can list a league and
                    // also games from it.
                    for (Sport sport : sortedData.getSportBooks()) {
                        for (League league : sport.getLeagues()) {

                            // Matching is a case-insensitive substring test: the query "uni"
                            // matches a league named "United League".
                            if (league.getLeagueName().toLowerCase().contains(charString.toLowerCase())) {
                                tempLeagues.add(new LeagueItem(league));
                            }

                            for (Game game : league.getAllActiveGames()) {

                                // With the short-name setting "1", both participants' short names
                                // are searched as well as their full names; otherwise only full
                                // names are searched. The setting is read again for each game.
                                if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                                    if (game.getParticipiants().getParticipiants().get(0).getTeamName().toLowerCase().contains(charString.toLowerCase())
                                            || game.getParticipiants().getParticipiants().get(1).getTeamName().toLowerCase().contains(charString.toLowerCase())
                                            || game.getParticipiants().getParticipiants().get(0).getTeamShortName().toLowerCase().contains(charString.toLowerCase())
                                            || game.getParticipiants().getParticipiants().get(1).getTeamShortName().toLowerCase().contains(charString.toLowerCase())) {

                                        // Sport id "6" gets view type 3 (home_soccer_row), "3"
                                        // gets view type 4 (home_tennis_row), and any other id
                                        // gets type 2 (home_child_row).
                                        if (game.getSportId().equals("6")) {
                                            tempGames.add(new GameItem(game, 3));

                                        } else if (game.getSportId().equals("3")) {
                                            tempGames.add(new GameItem(game, 4));

                                        } else {
                                            tempGames.add(new GameItem(game, 2));
                                        }
                                    }


                                } else {

                                    if (game.getParticipiants().getParticipiants().get(0).getTeamName().toLowerCase().contains(charString.toLowerCase())
                                            || game.getParticipiants().getParticipiants().get(1).getTeamName().toLowerCase().contains(charString.toLowerCase())) {

                                        if (game.getSportId().equals("6")) {
                                            tempGames.add(new GameItem(game, 3));

                                        } else if (game.getSportId().equals("3")) {
                                            tempGames.add(new GameItem(game, 4));

                                        } else {
                                            tempGames.add(new GameItem(game, 2));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A section is only added when it has entries, so a query with no matches
                    // returns an empty list with no header, unlike the empty-query case. Example:
                    // 2 matching leagues and 3 matching games give 7 items: header, 2 leagues,
                    // header, 3 games.
                    if (tempLeagues.size() > 0) {
                        // A null appTerms gives an empty header text; a missing key falls back to
                        // the English default.
                        newFilteredList.add(new HeaderItem(appTerms != null ?
                                appTerms.get("leagues_search") != null ?
                                        appTerms.get("leagues_search") : "LEAGUES" : ""));

                        for (int i = 0; i < tempLeagues.size(); i++) {
                            newFilteredList.add(tempLeagues.get(i));
                        }
                    }

                    if (tempGames.size() > 0) {
                        newFilteredList.add(new HeaderItem(appTerms != null ?
                                appTerms.get("events") != null ?
                                        appTerms.get("events") : "EVENTS" : ""));

                        for (int i = 0; i < tempGames.size(); i++) {
                            newFilteredList.add(tempGames.get(i));
                        }
                    }

                } else {
                    newFilteredList = new ArrayList<>();
                    newFilteredList.add(new HeaderItem(appTerms != null ?
                            appTerms.get("no_events") != null ?
                                    appTerms.get("no_events") : "NO EVENTS" : ""));
                }

                // Only values is filled; publishResults reads nothing else from the results.
                FilterResults filterResults = new FilterResults();
                filterResults.values = newFilteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Unchecked cast back to the list built in performFiltering. Replacing the
                // reference and calling notifyDataSetChanged rebinds every visible row, with no
                // per-item change notifications.
                filteredList = (ArrayList<Item>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
