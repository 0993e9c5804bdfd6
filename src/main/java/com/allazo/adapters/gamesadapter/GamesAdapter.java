/*
 * Feeds a RecyclerView with a flat list of items appended through addItem, where each item's
 * getTypeItem value picks one of five row layouts: a date header, a generic two-column game row, a
 * sponsor banner, a two-column tennis row and a three-column soccer row. onBindViewHolder sends
 * each position to one binder; the game binders choose a bet type, place the odds with bet value 1
 * and 2 (and 3 for soccer) into columns ordered by SbSettings.getTeamOrderType, and send a tapped
 * odd to Util.onClickItem. Tapping a game row serializes its Game with Gson and opens a
 * GameOddsFragment in the container whose id was passed as screenCall, or shows a notice in
 * rlNotification when the game has no odds. The MainXml read from MyApplication at construction
 * supplies the badge URLs, and appTerms supplies labels with English defaults.
 */
package com.allazo.adapters.gamesadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.google.gson.Gson;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Row views are reused by RecyclerView, so every binder works on a view that may still carry
 * texts, colors, alpha, visibility and listeners from another item; the binders clear or overwrite
 * what they fill rather than relying on a freshly inflated view.
 */
public class GamesAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Holds every row in display order, and adapter positions index straight into it. Each binder
     * casts the entry to the class its type implies (HeaderRow for 0, GamesRow for 1, 4 and 5,
     * SponsorRow for 2), so an item whose getTypeItem does not match its class throws
     * ClassCastException when bound.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    private MainXml mainXml;
    /**
     * One fade from full opacity to 0.2, shared by every tap handler in the adapter and started on
     * the tapped view before the tap's action runs.
     */
    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
    /**
     * Container handed to SbUtil.makeNotification when a game row without odds is tapped; the
     * notice is drawn there, not inside the row.
     */
    private RelativeLayout rlNotification;
    /**
     * Used both to push GameOddsFragment on a row tap and, through Util.onClickItem, when a single
     * odd column is tapped.
     */
    private FragmentManager fragmentManager;
    private SortedData sortedData;
    /**
     * Used for image loading, color and drawable lookups, settings reads, inflating three of the
     * layouts and starting browser intents.
     */
    private Context context;
    private View view;
    /**
     * Labels keyed by term name (vs_txt, at_txt, free_hot_pick_txt, huge_parlay_txt, game_no_odds)
     * and by odd out values; most reads fall back to an English literal when a key is missing and
     * to an empty string when the map itself is null.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Reassigned on every row tap and read only inside that same tap handler, so nothing carries
     * over from one tap to the next.
     */
    private Bundle bundle;
    private Fragment fragment;
    /**
     * Used as the container view id in FragmentTransaction.replace, so it must be the id of a view
     * inside the layout that fragmentManager manages; the initial 0 is always replaced by the
     * constructor argument.
     */
    private int screenCall = 0;

    /**
     * Stores the collaborators as given and takes MainXml from the application store once; the
     * badge code reads mainXml.getHeader() whenever a game with a hot pick or huge parlay flag is
     * bound, so that store entry has to be set before such rows are bound.
     */
    public GamesAdapter(Context context, FragmentManager fragmentManager, int screenCall, LinkedHashMap<String, String> appTerms, RelativeLayout rlNotification) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.screenCall = screenCall;
        this.appTerms = appTerms;
        this.rlNotification = rlNotification;
        // A cast from the application-wide object store; if the store hands back null, mainXml is
        // simply null here and nothing fails until a badge check reads it.
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
    }
    /**
     * Returns the item's getTypeItem value unchanged when it is 0, 1, 2, 4 or 5, and -1 for
     * anything else; a type of 3, for example, maps to -1, so only these five values produce a
     * bound row.
     */
    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getTypeItem() == 0 ? 0 :
                mItems.get(position).getTypeItem() == 1 ? 1 :
                        mItems.get(position).getTypeItem() == 2 ? 2 :
                                mItems.get(position).getTypeItem() == 5 ? 5 :
                                        mItems.get(position).getTypeItem() == 4 ? 4 :
                                                -1;
    }

    /**
     * Inflates one layout per type without attaching it to the parent, since RecyclerView attaches
     * rows itself. Each layout must hold the view ids its binder looks up: the game layout has bet
     * line views, the soccer layout adds a draw column, the tennis layout has only home and away
     * columns.
     */
    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_header_row, parent, false);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_child_row, parent, false);
        } else if (viewType == 2) {
            v = LayoutInflater.from(context).inflate(R.layout.sponsor_home_row, parent, false);
        } else if (viewType == 5) {
            v = LayoutInflater.from(context).inflate(R.layout.home_tennis_row, parent, false);
        } else if (viewType == 4) {
            v = LayoutInflater.from(context).inflate(R.layout.home_soccer_row, parent, false);
        }
        // Holder only wraps the inflated view; every binder looks its child views up again with
        // findViewById on each bind.
        return new Holder(v);
    }

    /**
     * Recomputes the type from the position and dispatches to one binder; a -1 type falls to the
     * default case and binds nothing.
     */
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                bindHeaderRow(holder, position);
                break;
            case 1:
                bindGameRow(holder, position);
                break;
            case 2:
                bindSponsorRow(holder, position);
                break;
            case 4:
                bindSoccerRow(holder, position);
                break;
            case 5:
                bindTennisRow(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a three-column soccer row: home, draw and away. The bet type comes from
     * defineSoccerType, matching odds go into columns by bet value and team order, empty columns
     * then get a dash and lose their listener, and finally the game status and odds count decide
     * the dimming and what a tap on the row does.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindSoccerRow(Holder holder, int position) {
        View v = holder.itemView;
        final GamesRow game = (GamesRow) mItems.get(position);
        final ImageView icon = v.findViewById(R.id.icon);
        final TextView leagueName = v.findViewById(R.id.league_name);
        final TextView homeVsAwayTeam = v.findViewById(R.id.home_vs_away_team);
        final TextView gameDate = v.findViewById(R.id.game_date);
        final TextView gameTime = v.findViewById(R.id.game_time);
        final TextView gameDesc = v.findViewById(R.id.game_desc);
        final TextView homeTeam = v.findViewById(R.id.home_team);
        final TextView awayTeam = v.findViewById(R.id.away_team);
        final TextView vsText = v.findViewById(R.id.tv_vs_text);

        final ImageView hotPickIcon = v.findViewById(R.id.hot_pick_icon);
        final TextView hotPickTxt = v.findViewById(R.id.hot_pick_huge_parlay_txt);
        final RelativeLayout hotPickRelative = v.findViewById(R.id.hot_pick_relative);

        final LinearLayout mainContainer = v.findViewById(R.id.first_linear);

        final LinearLayout homeSpreadLinear = v.findViewById(R.id.home_spread_linear);
        final LinearLayout awaySpreadLinear = v.findViewById(R.id.away_spread_linear);
        final LinearLayout drawSpreadLinear = v.findViewById(R.id.draw_spread_linear);
        final TextView homeSpreadLine = v.findViewById(R.id.home_spread_line);
        final TextView awaySpreadLine = v.findViewById(R.id.away_spread_line);
        final TextView homeOddType = v.findViewById(R.id.home_odd_type);
        final TextView awayOddType = v.findViewById(R.id.away_odd_type);
        final TextView homeOdd = v.findViewById(R.id.home_odd);
        final TextView awayOdd = v.findViewById(R.id.away_odd);
        final TextView drawOdd = v.findViewById(R.id.draw_odd);
        // Clears the fields filled for the previously bound item. The dash step further down
        // treats an empty odd text as no odd of the chosen type, so these resets must stay before
        // the loop.
        homeOdd.setText("");
        awayOdd.setText("");
        drawOdd.setText("");
        homeSpreadLine.setText("");
        homeSpreadLine.setVisibility(View.GONE);
        awaySpreadLine.setText("");
        awaySpreadLine.setVisibility(View.GONE);

        final TextView betType = v.findViewById(R.id.bet_type);
        betType.setText("");

        // The sport icon timestamp is both appended to the URL and used as the Glide signature, so
        // a new timestamp gives a new cache key and a fresh download while an unchanged one reuses
        // the decoded image kept on disk by DiskCacheStrategy.RESOURCE.
        Glide
                .with(context)
                .load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(game.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);
        // Tints the downloaded icon with one app color so every sport icon is drawn in the same
        // shade whatever its own colors.
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        //change type odd for fill data from backend
        String type = defineSoccerType(game.getGame().getOdds().getGroupOdds());
        // team1 fills the home column and team2 the away column; both stay empty when the team
        // order setting is neither 1 nor 2, and in that case no odds are placed either, so every
        // column ends with a dash.
        String team1 = "";
        String team2 = "";

        leagueName.setText(game.getGame().getLeagueName());
        // Order type 1 keeps the feed order: bet value 1 fills the home column labelled 1, bet
        // value 2 the away column labelled 2, and participant 0 is the home team. The type
        // compared below came from defineSoccerType; for group keys 2 and 7 it is 7, because 7 is
        // checked first.
        if (SbSettings.getTeamOrderType(context) == 1) {
            homeOddType.setText("1");
            awayOddType.setText("2");
            // Walks every odd of the game but shows only those whose bet type id equals the chosen
            // type. The loop does not stop at a match, so when two odds share a bet value and type
            // the later one overwrites the earlier one's texts and listener.
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                // Bet value tells which column an odd belongs to: 1 and 2 are the two teams,
                // matching the column labels set above, and 3 fills the draw column.
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());
                        // An empty out value chooses between two layouts. With a bet line, the
                        // line becomes the large homeOdd text and the formatted price the small
                        // spread line, and the draw column is hidden; without one, the price is
                        // the large text, the spread line is hidden and the draw column is shown.
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                // Example: an odd with bet line -1.5 shows -1.5 in homeOdd and its
                                // price, as formatted by SbUtil.formatOdds, in homeSpreadLine.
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
                        // Copied into a final local so the listener sends this exact odd. The
                        // listener is set only when a matching odd is found; otherwise the column
                        // keeps whatever listener an earlier binding left, until the dash step
                        // below removes it.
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
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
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
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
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
            // With short names active, each team shows its short name unless that is empty, then
            // its full name. Both branches read participants 0 and 1, so a game needs at least two
            // participants or get(1) throws IndexOutOfBoundsException.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                team1 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                team1 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            homeOddType.setText("2");
            awayOddType.setText("1");
            // Same walk over the odds as in order 1, with the destination columns exchanged; the
            // two-layout rule for empty out values and the first-character rule for named out
            // values apply unchanged.
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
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
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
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
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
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
            // Names are read in reverse so each one sits over the column its team's odds were
            // swapped into above.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                team1 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                team1 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }
        // Set after both branches so either team order ends with the names matching the columns
        // their odds were placed in.
        homeTeam.setText(team1);
        awayTeam.setText(team2);

        // A null appTerms gives an empty label; a map without vs_txt gives vs.
        vsText.setText(appTerms != null ? appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs" : "");

        // An empty odd text means no odd of the chosen type was found for that column. Dropping
        // the listener matters because the row may be recycled: without it a tap could still send
        // the odd captured for another game.
        if (homeOdd.getText().length() <= 0) {
            homeSpreadLinear.setOnClickListener(null);
            homeOdd.setText("-");
        }
        if (awayOdd.getText().length() <= 0) {
            awaySpreadLinear.setOnClickListener(null);
            awayOdd.setText("-");
        }
        // The draw column gets a dash as well when no bet value 3 odd of the chosen type exists,
        // for example when that type carries only bet values 1 and 2.
        if (drawOdd.getText().length() <= 0) {
            drawSpreadLinear.setOnClickListener(null);
            drawOdd.setText("-");
        }
        // The date view ends with the at word and a trailing space while the time has its own
        // view, so the two read as the date, at, then the time. A null appTerms drops the at word
        // but keeps both spaces.
        gameDate.setText(game.getGame().getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getGame().getTime());

        // Visibility is set in both cases because a recycled row may still carry the state left by
        // a game with a different description.
        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }
        // Starts hidden so a recycled row never keeps a badge. Hot pick is checked before huge
        // parlay, so a game with both flags shows only the hot pick badge, and either badge
        // appears only when its URL in the MainXml header is non-empty.
        hotPickRelative.setVisibility(View.GONE);
        if (game.getGame().isHotPickEnabled()) {
            if (!mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));
                // Label from appTerms with an English default; a null appTerms leaves the badge
                // text empty though the badge itself is still shown.
                hotPickTxt.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ? appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the openedBrowser flag in the shared application store before
                        // handing the URL to the system; the URL is read from the header at tap
                        // time, not at bind time.
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlFreeHotPicks();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // startActivity throws when no installed app can handle the URL; the
                        // exception is printed and swallowed so the tap does not crash, and the
                        // stats call below still runs.
                        try {
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When getUserR returns 0 the stats call sends the getUserD value instead;
                        // the hot pick path passes 303 as the last argument and the huge parlay
                        // path 304.
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "303");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "303");
                        }
                    }
                });
            }
        } else if (game.getGame().isHugeParlayEnabled()) {
            if (!mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));
                hotPickTxt.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ? appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlHugeParlay();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "304");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "304");
                        }
                    }
                });
            }
        } else {
            hotPickRelative.setVisibility(View.GONE);
        }

        // Status 1 turns off odd taps: the listeners the loop set are removed and the three
        // columns are dimmed to 0.4, then Util.fillPreGameOddsSoccerTennis receives the bet type
        // and odd views to fill. The row container stays fully opaque.
        if (game.getGame().getStatus().equals("1")) {
            homeSpreadLinear.setOnClickListener(null);
            awaySpreadLinear.setOnClickListener(null);
            drawSpreadLinear.setOnClickListener(null);
            homeSpreadLinear.setAlpha((float) 0.4);
            awaySpreadLinear.setAlpha((float) 0.4);
            drawSpreadLinear.setAlpha((float) 0.4);
            Util.fillPreGameOddsSoccerTennis(context, game, betType, homeOdd, awayOdd, drawOdd);
            mainContainer.setAlpha(1.0f);
            // The row container keeps a tap handler in every branch, so a game row always
            // responds: with the details screen when status is 1 or odds exist, with a notice
            // otherwise.
            mainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainContainer.startAnimation(animation);
                    // Builds a new argument bundle per tap: the Game goes in as a JSON string
                    // under the key game, and the league name under leagueName.
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    // Serializing against Game.class writes the fields declared on Game; only the
                    // resulting string travels in the bundle, not the object.
                    String gameJson = gson.toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameJson);
                    bundle.putString("leagueName", game.getGame().getLeagueName());
                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    // Replaces the content of the screenCall container (the screen the league was
                    // opened in) with slide animations and pushes the transaction on the back
                    // stack, so Back returns to this list.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(screenCall, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            // Any other status with at least one odd: full opacity returns to the container and
            // all three columns, since a recycled row may have been dimmed, and a tap opens the
            // details.
            if (game.getGame().getOdds().getOdds().size() > 0) {
                mainContainer.setAlpha(1.0f);
                homeSpreadLinear.setAlpha(1.0f);
                awaySpreadLinear.setAlpha(1.0f);
                drawSpreadLinear.setAlpha(1.0f);
                mainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainContainer.startAnimation(animation);
                        bundle = new Bundle();
                        Gson gson = new Gson();
                        String gameJson = gson.toJson(game.getGame(), Game.class);
                        bundle.putString("game", gameJson);
                        bundle.putString("leagueName", game.getGame().getLeagueName());
                        fragment = new GameOddsFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(screenCall, fragment).addToBackStack(null).commit();
                    }
                });
            } else {
                // A game with no odds has its container dimmed, and a tap only shows the
                // game_no_odds message in rlNotification, with an English default when the term is
                // missing.
                mainContainer.setAlpha((float) 0.4);
                mainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("game_no_odds") != null ? appTerms.get("game_no_odds") : "Odds for game yet not available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                });
            }
        }
    }

    /**
     * Picks the group key to display by the fixed priority 1, 3, 7, 2, 4, 8: each step keeps a
     * type already chosen, so the first key present in groupOdds wins. Example: keys 8 and 3 give
     * 3; keys 2 and 7 give 7. When none of the six is present the result is empty.
     */
    private String defineSoccerType(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {
        String type = "";
        type = groupOdds.containsKey("1") ? "1" : "";
        type = type.equals("") && groupOdds.containsKey("3") ? "3" : type;
        type = type.equals("") && groupOdds.containsKey("7") ? "7" : type;
        type = type.equals("") && groupOdds.containsKey("2") ? "2" : type;
        type = type.equals("") && groupOdds.containsKey("4") ? "4" : type;
        type = type.equals("") && groupOdds.containsKey("8") ? "8" : type;
        return type;
    }

    /**
     * Binds a two-column tennis row. Unlike the soccer and game rows it always shows bet type id
     * 1, puts only the formatted price in each column with no bet line, and loads the sport icon
     * after the texts.
     */
    private void bindTennisRow(Holder holder, int position) {
        View v = holder.itemView;
        final GamesRow game = (GamesRow) mItems.get(position);
        final ImageView icon = v.findViewById(R.id.icon);
        final TextView leagueName = v.findViewById(R.id.league_name);
        final TextView homeVsAwayTeam = v.findViewById(R.id.home_vs_away_team);
        final TextView gameDate = v.findViewById(R.id.game_date);
        final TextView gameTime = v.findViewById(R.id.game_time);
        final TextView gameDesc = v.findViewById(R.id.game_desc);
        final TextView homeTeam = v.findViewById(R.id.home_team);
        final TextView awayTeam = v.findViewById(R.id.away_team);
        final TextView vsText = v.findViewById(R.id.tv_vs_text);

        final ImageView hotPickIcon = v.findViewById(R.id.hot_pick_icon);
        final TextView hotPickTxt = v.findViewById(R.id.hot_pick_huge_parlay_txt);
        final RelativeLayout hotPickRelative = v.findViewById(R.id.hot_pick_relative);

        final LinearLayout mainContainer = v.findViewById(R.id.first_linear);

        final LinearLayout homeSpreadLinear = v.findViewById(R.id.home_spread_linear);
        final LinearLayout awaySpreadLinear = v.findViewById(R.id.away_spread_linear);
        final TextView homeOddType = v.findViewById(R.id.home_odd_type);
        final TextView awayOddType = v.findViewById(R.id.away_odd_type);
        final TextView homeOdd = v.findViewById(R.id.home_odd);
        final TextView awayOdd = v.findViewById(R.id.away_odd);
        // Clears both odd texts and, below, the bet type, so the dash step can tell a missing odd
        // from a value left by a recycled row.
        homeOdd.setText("");
        awayOdd.setText("");

        final TextView betType = v.findViewById(R.id.bet_type);
        betType.setText("");

        String team1 = "";
        String team2 = "";
        leagueName.setText(game.getGame().getLeagueName());
        // Order 1: bet value 1 fills the home column and bet value 2 the away column; as in
        // soccer, the last matching odd for a side wins.
        if (SbSettings.getTeamOrderType(context) == 1) {
            homeOddType.setText("1");
            awayOddType.setText("2");
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    // The tennis row ignores the grouped odds and always matches bet type id 1, so
                    // a game whose odds carry only other ids shows a dash in both columns.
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
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                team1 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                team1 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // Order 2 swaps the columns: bet value 1 goes to the away column, bet value 2 to the
            // home column, and participant 1 is shown as the home team.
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
                team1 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                team1 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }
        homeTeam.setText(team1);
        awayTeam.setText(team2);

        vsText.setText(appTerms != null ? appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs" : "");

        // Same dash rule as the soccer row, for the two columns only: an empty text means no odd
        // was found, so the listener is removed and a dash shown.
        if (homeOdd.getText().length() <= 0) {
            homeSpreadLinear.setOnClickListener(null);
            homeOdd.setText("-");
        }
        if (awayOdd.getText().length() <= 0) {
            awaySpreadLinear.setOnClickListener(null);
            awayOdd.setText("-");
        }
        // Same date, at word and time layout as the other game rows.
        gameDate.setText(game.getGame().getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getGame().getTime());

        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }
        // Same icon loading and tint as the soccer row; doing it after the texts changes nothing
        // visible, since Glide delivers the image asynchronously.
        Glide
                .with(context)
                .load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(game.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Same badge rules as the soccer row: hidden first, hot pick before huge parlay, each only
        // with a non-empty header URL, with 303 or 304 sent to the stats call.
        hotPickRelative.setVisibility(View.GONE);
        if (game.getGame().isHotPickEnabled()) {
            if (!mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));
                hotPickTxt.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ? appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlFreeHotPicks();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "303");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "303");
                        }
                    }
                });
            }
        } else if (game.getGame().isHugeParlayEnabled()) {
            if (!mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));
                hotPickTxt.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ? appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlHugeParlay();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "304");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "304");
                        }
                    }
                });
            }
        } else {
            hotPickRelative.setVisibility(View.GONE);
        }

        // Status 1: both columns lose their listeners and are dimmed, and
        // Util.fillPreGameOddsSoccerTennis gets null for the draw view because the tennis row has
        // no draw column.
        if (game.getGame().getStatus().equals("1")) {
            homeSpreadLinear.setOnClickListener(null);
            awaySpreadLinear.setOnClickListener(null);
            homeSpreadLinear.setAlpha((float) 0.4);
            awaySpreadLinear.setAlpha((float) 0.4);
            mainContainer.setAlpha(1.0f);
            Util.fillPreGameOddsSoccerTennis(context, game, betType, homeOdd, awayOdd, null);
            // As with soccer, the row container still opens the details for a status 1 game even
            // though its odd columns no longer respond.
            mainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainContainer.startAnimation(animation);
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    String gameJson = gson.toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameJson);
                    bundle.putString("leagueName", game.getGame().getLeagueName());
                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(screenCall, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            // With odds and any other status, the container and both columns return to full
            // opacity and a tap opens the details; with no odds the container is dimmed and a tap
            // shows the no-odds notice.
            if (game.getGame().getOdds().getOdds().size() > 0) {
                homeSpreadLinear.setAlpha(1.0f);
                awaySpreadLinear.setAlpha(1.0f);
                mainContainer.setAlpha(1.0f);
                mainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainContainer.startAnimation(animation);
                        bundle = new Bundle();
                        Gson gson = new Gson();
                        String gameJson = gson.toJson(game.getGame(), Game.class);
                        bundle.putString("game", gameJson);
                        bundle.putString("leagueName", game.getGame().getLeagueName());
                        fragment = new GameOddsFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(screenCall, fragment).addToBackStack(null).commit();
                    }
                });
            } else {
                mainContainer.setAlpha((float) 0.4);
                mainContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("game_no_odds") != null ? appTerms.get("game_no_odds") : "Odds for game yet not available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                });
            }
        }

    }

    /**
     * Binds a sponsor banner: the image comes from the league sponsor info, and a tap anywhere on
     * the row opens the sponsor URL in the browser.
     */
    private void bindSponsorRow(Holder holder, int position) {
        View v = holder.itemView;
        final ImageView sponsorImage = v.findViewById(R.id.sponsor_image);
        final SponsorRow sponsorItem = (SponsorRow) mItems.get(position);
        // The banner timestamp is appended to the URL and used as the Glide signature, so the
        // cached image is replaced only when that timestamp changes.
        Glide
                .with(context)
                .load(sponsorItem.getLeagueSponsorInfo().getOddWothBanner() + "?=" + sponsorItem.getLeagueSponsorInfo().getOddWothBannerTs())
                .signature(new ObjectKey(sponsorItem.getLeagueSponsorInfo().getOddWothBannerTs()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(sponsorImage);
        // The listener sits on the whole item view, so any tap on the banner opens the link.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().set("openedBrowser", true);
                // The URL is read at tap time; as with the badges, a missing browser raises an
                // exception that is printed and swallowed.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sponsorItem.getLeagueSponsorInfo().getOddWothUrl()));
                try {
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds the generic two-column game row, where each column holds an odd text and a bet line
     * text. The bet type comes from defineBetType, signed line texts are colored red or green, and
     * the whole item view, not an inner container, is dimmed and receives the row tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindGameRow(Holder holder, int position) {
        View v = holder.itemView;
        final GamesRow game = (GamesRow) mItems.get(position);
        final ImageView icon = v.findViewById(R.id.icon);
        final TextView leagueName = v.findViewById(R.id.league_name);
        final TextView homeVsAwayTeam = v.findViewById(R.id.home_vs_away_team);
        final TextView gameDate = v.findViewById(R.id.game_date);
        final TextView gameTime = v.findViewById(R.id.game_time);
        final TextView gameDesc = v.findViewById(R.id.game_desc);
        final TextView homeTeam = v.findViewById(R.id.home_team);
        final TextView awayTeam = v.findViewById(R.id.away_team);
        final TextView vsText = v.findViewById(R.id.tv_vs_text);

        final ImageView hotPickIcon = v.findViewById(R.id.hot_pick_icon);
        final TextView hotPickTxt = v.findViewById(R.id.hot_pick_huge_parlay_txt);
        final RelativeLayout hotPickRelative = v.findViewById(R.id.hot_pick_relative);

        final LinearLayout homeSpreadLinear = v.findViewById(R.id.home_spread_linear);
        final LinearLayout awaySpreadLinear = v.findViewById(R.id.away_spread_linear);
        final TextView homeBetLine = v.findViewById(R.id.home_bet_line);
        final TextView awayBetLine = v.findViewById(R.id.away_bet_line);
        // Both bet line and odd texts are cleared here, but the later dash step checks only the
        // odd texts.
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

        // Uses the whole item view as the row container; unlike the soccer and tennis rows there
        // is no first_linear lookup here.
        leagueName.setText(game.getGame().getLeagueName());
        //change type odd for fill data from backend
        String type = defineBetType(game.getGame().getOdds().getGroupOdds());
        // team1 is shown in the home column and team2 in the away column; both stay empty unless
        // the team order setting is 1 or 2. The type was picked just above by defineBetType, which
        // tries group 3 first.
        String team1 = "";
        String team2 = "";
        // Order 1: bet value 1 fills the home views and gets the homeSpreadLinear listener, bet
        // value 2 fills the away views and gets the awaySpreadLinear listener.
        if (SbSettings.getTeamOrderType(context) == 1) {
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());
                        // Here the listener is set before the texts, while the away branch sets it
                        // after; the outcome is the same, since the listener only captures the
                        // odd.
                        final Odd odd = game.getGame().getOdds().getOdds().get(i);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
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
                                // Without a bet line the price is the large text, reset to black;
                                // the bet line view takes red or green only when its text is
                                // non-empty.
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
                            // With an out value both texts are black: the price in homeOdd and, in
                            // homeBetLine, the term's first character, a space and the line, such
                            // as O 2.5.
                            homeOdd.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            homeBetLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            homeOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                        }
                    }
                } else if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {
                    // Away side for order 1 with the same rules; its listener is attached after
                    // the texts.
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(i).getBetName());
                        if (game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
                                // Away copy of the line rule: the line in awayOdd is colored by
                                // its own sign, while the price in awayBetLine is black.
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
                                // Here the red or green choice follows the away bet line text
                                // itself, so a line -2.5 is red and 2.5 is green.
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
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                team1 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                team1 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // Order 2 mirrors order 1: bet value 1 fills the away views and its listener goes on
            // awaySpreadLinear, bet value 2 fills the home views, and participant 1 is named as
            // the home team.
            for (int i = 0; i < game.getGame().getOdds().getOdds().size(); i++) {
                if (game.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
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
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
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
                    if (game.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(type)) {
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
                            if (!game.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") &&
                                    game.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {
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
                            homeBetLine.setText((appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue())!= null ? appTerms.get(game.getGame().getOdds().getOdds().get(i).getOutValue()).charAt(0) : "") + " " + game.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            homeOdd.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }
                }
            }
            // Names reversed so participant 1 heads the home column, which holds the bet value 2
            // odd in this order.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                team1 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() : game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                team1 = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                team2 = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }
        // No odd of the chosen type for this column: show a dash, reset the color a previous
        // binding may have left red or green, and drop the listener so no stale odd can be sent.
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
        // Names are set after the dash step; they do not depend on whether any odd was found.
        homeTeam.setText(team1);
        awayTeam.setText(team2);

        // Unlike the soccer and tennis rows, a null appTerms here still gives vs rather than an
        // empty label.
        vsText.setText(appTerms != null && appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs");

        gameDate.setText(game.getGame().getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getGame().getTime());

        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }
        // Badge handling matches the soccer and tennis rows, including the browser flag, the
        // swallowed launch failure and the 303 or 304 stats value.
        hotPickRelative.setVisibility(View.GONE);
        if (game.getGame().isHotPickEnabled()) {
            if (!mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));
                hotPickTxt.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ? appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlFreeHotPicks();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "303");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "303");
                        }
                    }
                });
            }
        } else if (game.getGame().isHugeParlayEnabled()) {
            if (!mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));
                hotPickTxt.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ? appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");
                hotPickRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().set("openedBrowser", true);
                        String url = mainXml.getHeader().getUrlHugeParlay();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "304");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "304");
                        }
                    }
                });
            }
        } else {
            hotPickRelative.setVisibility(View.GONE);
        }

        // Status 1: odd taps are turned off, both columns dimmed, and fillPreGameOdds overwrites
        // the texts with stored pre-game type 3 odds; a view it finds nothing for keeps the value
        // set above, dash included.
        if (game.getGame().getStatus().equals("1")) {
            homeSpreadLinear.setOnClickListener(null);
            awaySpreadLinear.setOnClickListener(null);
            homeSpreadLinear.setAlpha((float) 0.4);
            awaySpreadLinear.setAlpha((float) 0.4);
            fillPreGameOdds(game, betType, homeBetLine, homeOdd, awayBetLine, awayOdd);
            v.setAlpha(1.0f);
            // The listener sits on the whole item view; the onClick parameter v shadows the row
            // variable but refers to the same tapped view.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    String gameJson = gson.toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameJson);
                    bundle.putString("leagueName", game.getGame().getLeagueName());
                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(screenCall, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            // With odds, the item view and both columns get full opacity back and a tap opens the
            // details screen.
            if (game.getGame().getOdds().getOdds().size() > 0) {
                v.setAlpha(1.0f);
                homeSpreadLinear.setAlpha(1.0f);
                awaySpreadLinear.setAlpha(1.0f);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(animation);
                        bundle = new Bundle();
                        Gson gson = new Gson();
                        String gameJson = gson.toJson(game.getGame(), Game.class);
                        bundle.putString("game", gameJson);
                        bundle.putString("leagueName", game.getGame().getLeagueName());
                        fragment = new GameOddsFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(screenCall, fragment).addToBackStack(null).commit();
                    }
                });
            } else {
                // Only the item view is dimmed here; a tap shows the no-odds notice in
                // rlNotification.
                v.setAlpha((float) 0.4);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("game_no_odds") != null ? appTerms.get("game_no_odds") : "Odds for game yet not available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                });
            }
        }
    }

    /**
     * Fills the game row from getPreGameOldOdds, taking only bet type id 3. The formatted price
     * goes in the bet line view and the out bet line in the odd view, the same placement as the
     * live layout with a bet line; colors and listeners are not touched, and when several entries
     * match a side the last one wins.
     */
    private void fillPreGameOdds(GamesRow game, TextView betType, TextView homeBetLine, TextView homeOdd, TextView awayBetLine, TextView awayOdd) {
        if (SbSettings.getTeamOrderType(context) == 1) {
            // Order 1: bet value 1 writes the home views and bet value 2 the away views; order 2
            // below swaps them, and any other order leaves every view as it was.
            for (int i = 0; i < game.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        homeBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        homeOdd.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = game.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                } else if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        awayBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        awayOdd.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = game.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                }
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            for (int i = 0; i < game.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        awayBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        awayOdd.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = game.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                } else if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        homeBetLine.setText(SbUtil.formatOdds(context, game.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        homeOdd.setText(game.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = game.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                }
            }
        }
    }

    /**
     * Picks the group key for a game row by priority 3, 1, 7, 4, 2, 8, then tries keys 10, 9 and
     * 11. Example: with only keys 9 and 11 the result is 2, because 9 is checked first, and the
     * binder then shows odds whose bet type id is 2. No known key gives an empty result.
     */
    private String defineBetType(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {
        String type = "";
        // Each step keeps a type already chosen and tries the next key only while the result is
        // still empty, which gives first-match priority without nested conditions.
        type = groupOdds.containsKey("3") ? "3" : "";
        type = type.equals("") && groupOdds.containsKey("1") ? "1" : type;
        type = type.equals("") && groupOdds.containsKey("7") ? "7" : type;
        type = type.equals("") && groupOdds.containsKey("4") ? "4" : type;
        type = type.equals("") && groupOdds.containsKey("2") ? "2" : type;
        type = type.equals("") && groupOdds.containsKey("8") ? "8" : type;
        // groups 10, 9 and 11 fall back to types 4, 2 and 8
        type = type.equals("") && groupOdds.containsKey("10") ? "4" : type;
        // Key 9 is consulted only when none of 3, 1, 7, 4, 2, 8 and 10 is present.
        type = type.equals("") && groupOdds.containsKey("9") ? "2" : type;
        type = type.equals("") && groupOdds.containsKey("11") ? "8" : type;
        return type;
    }

    /**
     * Header rows only set the date text from the HeaderRow; they hold no listener or other state
     * to reset.
     */
    private void bindHeaderRow(Holder holder, final int position) {
        View v = holder.itemView;
        final HeaderRow row = (HeaderRow) mItems.get(position);
        final TextView date = v.findViewById(R.id.date);
        date.setText(row.getDate());
    }

    /**
     * Counts every item, header and sponsor rows included, not only games.
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends one item and calls notifyDataSetChanged, which rebinds every visible row rather than
     * only the new one; the adapter itself never removes or reorders items.
     */
    public void addItem(Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }
}
