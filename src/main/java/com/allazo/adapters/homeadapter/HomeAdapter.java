/*
 * Feeds a RecyclerView home screen from a flat list of Item objects, where each item's type code
 * picks both the row layout and the bind routine that fills it. Game rows pick one market from the
 * game's grouped odds, place each side's odds according to the team order setting, and wire taps
 * either to a single odd through Util.onClickItem or to a GameOddsFragment that receives the game
 * as Gson JSON. A tab row switches between featured and upcoming games by trimming the list after
 * the tab row and appending fresh rows, and the choice is kept under "featuredPicked" in the
 * MyApplication store so a new adapter opens on the same tab. Sponsor, notification and promo rows
 * send taps through a chain that may call a remote integration service and then opens a link in
 * WebActivity, a WebViewSponsorDialog or the external browser. Rows share the localized appTerms
 * map, the MainXml read at construction, the fragment manager and one press animation.
 */
package com.allazo.adapters.homeadapter;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.GuestActivity;
import com.allazo.activities.MainActivity;
import com.allazo.activities.WebActivity;
import com.allazo.adapters.Holder;
import com.allazo.dialogs.CustomProgressDialog;
import com.allazo.dialogs.WebViewSponsorDialog;
import com.allazo.esports.EsportVideoActivity;
import com.allazo.esports.fragments.GamesEsportsFragment;
import com.allazo.fragments.GameOddsFragment;
import com.allazo.fragments.GamesFragment;
import com.allazo.fragments.StreakHolderFragment;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.services.Game;
import com.mivovel.services.Header;
import com.mivovel.services.MainXml;
import com.mivovel.services.Odd;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.UserAddServ;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items are added only through addItem, addItemOnPosition and the tab handler, and removed only by
 * removeItems, checkAndDeleteItem and clear; each of these follows its change with a notify call
 * so RecyclerView positions keep matching mItems.
 */
public class HomeAdapter extends RecyclerView.Adapter<Holder> {


    /**
     * Host context used for inflation, resources, Glide and starting activities. Several tap
     * handlers cast it to MainActivity to reach callGuestActivity, so the guest paths require the
     * adapter to be created with that activity as its context.
     */
    private Context context;
    /**
     * Backing list for every row; an index here is the adapter position. The tab handler and
     * notification deletion edit it in place and then notify, and listeners capture positions from
     * it at bind time.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    /**
     * Localized labels keyed by term name. It may be null; most labels then fall back to an empty
     * string rather than the English default, because the outer null check wraps the inner
     * default.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Container passed to SbUtil.makeNotification, so in-app info and error messages from any row
     * appear inside the host screen.
     */
    private RelativeLayout rlNotification;
    /**
     * Text between the team names on most game rows. The constructor sets it only when appTerms is
     * non-null, so otherwise it stays null and TextView.setText shows an empty label.
     */
    private String vsTextTerm;
    /**
     * One shared fade from full opacity to 20%, started on a tapped view as press feedback before
     * the tap's action runs.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Created on the first sponsor integration call and reused afterwards; shown while the
     * integration request runs, and each outcome path of delegateMainIntegration dismisses it.
     */
    private CustomProgressDialog customProgressDialog;
    private AVLoadingIndicatorView progressBar;
    /**
     * Used for every fragment transaction and dialog opened from a row; row navigation replaces
     * R.id.fragment_main and pushes onto the back stack so Back returns to this list.
     */
    private FragmentManager fragmentManager;
    /**
     * Rebuilt by each navigation tap, so these two fields hold only the arguments and fragment of
     * the most recent tap.
     */
    private Bundle bundle;
    private Fragment fragment;
    /**
     * Last view inflated by onCreateViewHolder; it goes straight into the new Holder, so its value
     * between calls carries no meaning.
     */
    private View view;
    /**
     * Server configuration read once in the constructor; its header supplies the promo URLs, the
     * virtual sports switch and the external link timeout. If the store later holds a different
     * MainXml object, this adapter keeps using the one it read.
     */
    private MainXml mainXml;
    /**
     * Mirror which tab is selected. The constructor and handleUpcomgingAndFeaturedGames always set
     * them as opposites, and bindViewPager reads them to restore the tab highlight when the tab
     * row is rebound.
     */
    private boolean upNextPicked = false;
    private boolean featuredPicked = true;
    private Header header;

    /**
     * Takes the shared UI collaborators from the caller and reads two values from the
     * MyApplication store: the MainXml under "mainXml" and a Boolean under "featuredPicked". The
     * cast to boolean unboxes that value, so the store must already hold it before an adapter is
     * built.
     */
    public HomeAdapter(Context context, FragmentManager fragmentManager, LinkedHashMap<String, String> appTerms,
                       RelativeLayout rlNotification, AVLoadingIndicatorView progressBar) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.appTerms = appTerms;
        this.rlNotification = rlNotification;
        this.progressBar = progressBar;
        // Without appTerms vsTextTerm stays null; with appTerms but no "vs_txt" entry it becomes
        // "VS".
        if (appTerms != null) {
            if (appTerms.get("vs_txt") != null)
                vsTextTerm = appTerms.get("vs_txt");
            else
                vsTextTerm = "VS";
        }
        mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
        // Restores the tab chosen last, so a rebuilt home screen reopens on the same game list.
        if ((boolean) MyApplication.getInstance().get("featuredPicked")) {
            featuredPicked = true;
            upNextPicked = false;
        } else {
            featuredPicked = false;
            upNextPicked = true;
        }
    }

    /**
     * Passes the item's own type code through as the view type for each known code from 0 to 14,
     * and maps any other code to -1, which has no case in onBindViewHolder. For example an item
     * reporting type 13 gets view type 13, which onCreateViewHolder inflates as home_tennis_row
     * and onBindViewHolder binds with bindTennisRow.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;
        if (mItems.get(position).getTypeItem() == 0) {
            itemType = 0;
        } else if (mItems.get(position).getTypeItem() == 1) {
            itemType = 1;
        } else if (mItems.get(position).getTypeItem() == 2) {
            itemType = 2;
        } else if (mItems.get(position).getTypeItem() == 3) {
            itemType = 3;
        } else if (mItems.get(position).getTypeItem() == 4) {
            itemType = 4;
        } else if (mItems.get(position).getTypeItem() == 5) {
            itemType = 5;
        } else if (mItems.get(position).getTypeItem() == 6) {
            itemType = 6;
        } else if (mItems.get(position).getTypeItem() == 7) {
            itemType = 7;
        } else if (mItems.get(position).getTypeItem() == 8) {
            itemType = 8;
        } else if (mItems.get(position).getTypeItem() == 9) {
            itemType = 9;
        } else if (mItems.get(position).getTypeItem() == 10) {
            itemType = 10;
        } else if (mItems.get(position).getTypeItem() == 13) {
            itemType = 13;
        } else if (mItems.get(position).getTypeItem() == 14) {
            itemType = 14;
        } else if (mItems.get(position).getTypeItem() == 11) {
            itemType = 11;
        } else if (mItems.get(position).getTypeItem() == 12) {
            itemType = 12;
        } else {
            itemType = -1;
        }
        return itemType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.home_header_row, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.home_child_row, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.home_league_row, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.home_notification, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.winning_streak_home, parent, false);
        } else if (viewType == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.sponsor_home_row, parent, false);
        } else if (viewType == 6) {
            view = LayoutInflater.from(context).inflate(R.layout.home_sponsor_notification, parent, false);
        } else if (viewType == 7) {
            view = LayoutInflater.from(context).inflate(R.layout.welcome_sponsor_notification, parent, false);
        } else if (viewType == 8) {
            view = LayoutInflater.from(context).inflate(R.layout.march_madness_home, parent, false);
        } else if (viewType == 9) {
            view = LayoutInflater.from(context).inflate(R.layout.home_child_row_esports, parent, false);
        } else if (viewType == 10) {
            view = LayoutInflater.from(context).inflate(R.layout.games_row_live, parent, false);
        } else if (viewType == 11) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_home_layout, parent, false);
        } else if (viewType == 13) {
            view = LayoutInflater.from(context).inflate(R.layout.home_tennis_row, parent, false);
        } else if (viewType == 14) {
            view = LayoutInflater.from(context).inflate(R.layout.home_soccer_row, parent, false);
        } else if (viewType == 12) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_available_row, parent, false);
        }
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 1:
                bindGameItem(holder, position);
                break;
            case 2:
                bindLeagueItem(holder, position);
                break;
            case 3:
                bindNotificationItem(holder, position);
                break;
            case 4:
                bindWinningStreakItem(holder, position);
                break;
            case 5:
                bindSponsorItem(holder, position);
                break;
            case 6:
                bindHomeSponsorNotification(holder, position);
                break;
            case 7:
                bindWelcomeNotification(holder, position);
                break;
            case 8:
                bindMarchMadnessNew(holder, position);
                break;
            case 9:
                bindGameEsportsItem(holder, position);
                break;
            case 10:
                bindGameEsportLIveItem(holder, position);
                break;
            case 11:
                bindViewPager(holder, position);
                break;
            case 12:
                bindNoDataItem(holder, position);
                break;
            case 13:
                bindTennisRow(holder, position);
                break;
            case 14:
                bindSoccerRow(holder, position);
                break;
        }

    }

    /**
     * Fills the empty-list placeholder row shown when a tab has no games.
     */
    private void bindNoDataItem(Holder holder, int position) {
        View convertView = holder.itemView;
        TextView noGameText = convertView.findViewById(R.id.no_game_txt);
        TextView noGameSubtitle = convertView.findViewById(R.id.no_game_subtitle_txt);

        // When appTerms is null both texts from the layout stay as inflated; otherwise each line
        // uses its term or an English fallback.
        if (appTerms != null) {
            noGameText.setText(appTerms.get("no_game_txt") != null ? appTerms.get("no_game_txt") : "No Games Available");
            noGameSubtitle.setText(appTerms.get("no_game_subTitle") != null ? appTerms.get("no_game_subTitle") : "There are no games available at this time! Please check again later!");
        }

    }

    /**
     * Picks the market shown on a soccer row by testing the grouped odds keys in a fixed priority,
     * 1, 3, 7, 2, 4, 8, and returning the first present. Example: keys {"2", "7"} give "7",
     * because 7 is tested before 2. With none of these keys it returns "".
     */
    private String defineSoccerType(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {
        String betTypeId = "";

        if (groupOdds.containsKey("1"))
            betTypeId = "1";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("3"))
                betTypeId = "3";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("7"))
                betTypeId = "7";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("2"))
                betTypeId = "2";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("4"))
                betTypeId = "4";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("8"))
                betTypeId = "8";

        return betTypeId;
    }

    /**
     * Fills a three-way row with home, draw and away columns: picks one market, walks all odds of
     * the game placing those of that market into the columns, then sets names, date, icon and
     * promo badge, and finally decides from the game status whether the odd columns or only the
     * whole row react to taps.
     */
    private void bindSoccerRow(Holder holder, int position) {
        View view = holder.itemView;
        final ChildGameItem game = (ChildGameItem) mItems.get(position);

        ImageView icon = view.findViewById(R.id.icon);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView homeVsAway = view.findViewById(R.id.home_vs_away_team);
        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameTime = view.findViewById(R.id.game_time);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView homeTeam = view.findViewById(R.id.home_team);
        TextView awayTeam = view.findViewById(R.id.away_team);
        TextView tvVsText = view.findViewById(R.id.tv_vs_text);
        ImageView hotPickIcon = view.findViewById(R.id.hot_pick_icon);
        TextView hotPickhugeParlayText = view.findViewById(R.id.hot_pick_huge_parlay_txt);
        RelativeLayout hotPickRelative = view.findViewById(R.id.hot_pick_relative);
        final LinearLayout firstLinear = view.findViewById(R.id.first_linear);
        final LinearLayout homeSpreadLinear = view.findViewById(R.id.home_spread_linear);
        final LinearLayout awaySpreadLinear = view.findViewById(R.id.away_spread_linear);
        final LinearLayout drawSpreadLinear = view.findViewById(R.id.draw_spread_linear);
        TextView homeSpreadLine = view.findViewById(R.id.home_spread_line);
        TextView awaySpreadLine = view.findViewById(R.id.away_spread_line);
        TextView homeOddType = view.findViewById(R.id.home_odd_type);
        TextView awayOddType = view.findViewById(R.id.away_odd_type);
        TextView homeOdd = view.findViewById(R.id.home_odd);
        TextView awayOdd = view.findViewById(R.id.away_odd);
        TextView drawOdd = view.findViewById(R.id.draw_odd);
        // Cleared first because recycled views keep the previous game's text; the "-" placeholder
        // step further down treats an empty field as no odd found for that side.
        homeOdd.setText("");
        awayOdd.setText("");
        drawOdd.setText("");
        TextView betType = view.findViewById(R.id.bet_type);
        betType.setText("");

        // Only odds whose bet type id equals this market are placed; odds of other markets are
        // skipped by the loop.
        String betTypeId = defineSoccerType(game.getGame().getOdds().getGroupOdds());

        leagueName.setText(game.getGame().getLeagueName());
        String homeTeamName = "";
        String awayTeamName = "";
        // Team order 1 shows participant 0 as home and puts bet value "1" in the home column;
        // order 2 swaps both. Any other order value runs neither branch, leaving names empty and
        // every odd field at "-".
        if (SbSettings.getTeamOrderType(context) == 1) {
            homeOddType.setText("1");
            awayOddType.setText("2");
            for (int k = 0; k < game.getGame().getOdds().getOdds().size(); k++) {
                // Bet value "1" belongs with participant 0, "2" with participant 1 and "3" with
                // the draw, as the column each one fills in both team orders shows.
                if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        // Three display cases. No out value and a non-empty bet line: homeOdd
                        // shows the line, homeSpreadLine the formatted odd, and the draw column is
                        // hidden. No out value and no line: homeOdd shows the odd, homeSpreadLine
                        // is hidden and the draw column shown. With an out value: homeOdd shows
                        // the odd and homeSpreadLine a term letter plus the line, draw hidden.
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                homeSpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeOdd.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                homeSpreadLine.setVisibility(View.VISIBLE);
                                drawSpreadLinear.setVisibility(View.GONE);
                            } else {
                                homeOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeSpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                homeSpreadLine.setVisibility(View.GONE);
                                drawSpreadLinear.setVisibility(View.VISIBLE);
                            }
                        } else {
                            homeOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                            // Builds, for example, "T 2.5": the first character of the appTerms
                            // entry for the out value ("Total"), a space, then the bet line
                            // ("2.5"). With no entry for the out value the text becomes " 2.5".
                            homeSpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ?
                                    appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            homeSpreadLine.setVisibility(View.VISIBLE);
                            drawSpreadLinear.setVisibility(View.GONE);
                        }

                        // Captured as a final local so the listener keeps this exact odd. A later
                        // odd with the same bet value and market replaces both the column text and
                        // this listener, so the last match in the list wins.
                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("2")) {
                    // Away column for bet value "2", same three cases as home; this branch leaves
                    // the draw column alone, so its visibility follows the home-side odd only.
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                awaySpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awayOdd.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                awaySpreadLine.setVisibility(View.VISIBLE);
                            } else {
                                awayOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awaySpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                awaySpreadLine.setVisibility(View.GONE);
                            }
                        } else {
                            awayOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                            awaySpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ?
                                    appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            awaySpreadLine.setVisibility(View.VISIBLE);
                        }

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("3")) {
                    // The draw column has one display form: the formatted odd, without a bet line.
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        drawOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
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

            // With short names active ("1"), each participant's short name is used unless empty,
            // then the full name. The row reads participants 0 and 1, so both must exist.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // Order 2 labels the home side "2" and the away side "1"; bet value "1" fills the away
            // column and "2" the home column, matching participant 1 shown as home below.
            homeOddType.setText("2");
            awayOddType.setText("1");
            for (int k = 0; k < game.getGame().getOdds().getOdds().size(); k++) {
                if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                awaySpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awayOdd.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                awaySpreadLine.setVisibility(View.VISIBLE);
                            } else {
                                awayOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awaySpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                awaySpreadLine.setVisibility(View.GONE);
                            }
                        } else {
                            awayOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                            awaySpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ?
                                    appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            awaySpreadLine.setVisibility(View.VISIBLE);
                        }

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                homeSpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeOdd.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                homeSpreadLine.setVisibility(View.VISIBLE);
                                drawSpreadLinear.setVisibility(View.GONE);
                            } else {
                                homeOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeSpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                homeSpreadLine.setVisibility(View.GONE);
                                drawSpreadLinear.setVisibility(View.VISIBLE);
                            }
                        } else {
                            homeOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                            homeSpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ?
                                    appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            homeSpreadLine.setVisibility(View.VISIBLE);
                            drawSpreadLinear.setVisibility(View.GONE);
                        }

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("3")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        drawOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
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

            // Names follow the swapped order: participant 1 is shown as home and participant 0 as
            // away.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }


        homeTeam.setText(homeTeamName);
        awayTeam.setText(awayTeamName);
        tvVsText.setText(vsTextTerm);

        // An empty odd field means no odd of the chosen market matched that side. The field shows
        // "-" and its column's click listener is cleared.
        if (homeOdd.getText().length() > 0) {

        } else {
            homeSpreadLinear.setOnClickListener(null);
            homeOdd.setText("-");
        }
        if (awayOdd.getText().length() > 0) {

        } else {
            awaySpreadLinear.setOnClickListener(null);
            awayOdd.setText("-");
        }

        // The draw column gets the same treatment; only bet value "3" of the chosen market fills
        // it.
        if (drawOdd.getText().length() > 0) {

        } else {
            drawSpreadLinear.setOnClickListener(null);
            drawOdd.setText("-");
        }

        // The date, a space, the "at_txt" term (default "at") and a trailing space, so with no
        // term the text reads "<date> at " and the time sits in its own field after it. With
        // appTerms null the term is empty.
        gameDate.setText(game.getGame().getDate() + " " +
                (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getGame().getTime());
        // An empty description hides the view; a non-empty one sets VISIBLE again because a
        // recycled row may carry the hidden state of an earlier game.
        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }

        // The timestamp goes both on the URL and into the Glide signature, so a new timestamp
        // creates a fresh cache entry and download, while an unchanged one reuses the disk-cached
        // resource.
        Glide.with(context).load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp()).
                signature(new ObjectKey(game.getGame().getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);
        // Both branches set a tint, dimmed_green in dark mode and main_blue_dark_color otherwise,
        // so a recycled icon never keeps the other mode's color.
        if (SbSettings.getDarkModeOn(context)) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Hot pick takes precedence when both flags are set. In either case the badge appears only
        // when MainXml's header holds a non-empty URL for it; otherwise it is hidden.
        if (game.getGame().isHotPickEnabled()) {
            if (mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ?
                        appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");

                // Sets "openedBrowser" in the app store, then opens the URL with ACTION_VIEW. A
                // failure to start the activity is only printed, and the stat call after it still
                // runs.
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
                        // Stats are sent with event code "303" under the getUserR id, or under the
                        // getUserD id when getUserR is "0".
                        if (SbSettings.getUserR(context).equals("0")) {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "303");
                        } else {
                            SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "303");
                        }
                    }
                });
            }
        } else if (game.getGame().isHugeParlayEnabled()) {
            // Huge parlay badge: the same flow with the star icon, the "huge_parlay_txt" label,
            // the huge parlay URL and event code "304".
            if (mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ?
                        appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");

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
            // Neither flag set: the badge is hidden so a recycled row does not keep another game's
            // badge.
            hotPickRelative.setVisibility(View.GONE);
        }

        // Status "1": the three odd columns lose their listeners, are dimmed to 40%, and their
        // text is overwritten from the pre-game odds of market "1". This runs after the "-" step,
        // so a stored pre-game odd replaces the placeholder and a missing one leaves "-". The row
        // itself stays tappable and opens GameOddsFragment.
        if (game.getGame().getStatus().equals("1")) {
            homeSpreadLinear.setOnClickListener(null);
            awaySpreadLinear.setOnClickListener(null);
            drawSpreadLinear.setOnClickListener(null);
            homeSpreadLinear.setAlpha(0.4f);
            awaySpreadLinear.setAlpha(0.4f);
            drawSpreadLinear.setAlpha(0.4f);

            fillPreGameOddsSoccerTennis(game, betType, homeOdd, awayOdd, drawOdd);
            firstLinear.setAlpha(1f);
            // Opens the full odds screen: the game goes as Gson JSON under "game" together with
            // its league name, replacing R.id.fragment_main with slide animations and a back stack
            // entry.
            firstLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstLinear.startAnimation(animation);
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    String gameJson = gson.toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameJson);
                    bundle.putString("leagueName", game.getGame().getLeagueName());
                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            // Other statuses with at least one odd restore full opacity on the row and all
            // columns, which a recycled row may have dimmed, and the row opens GameOddsFragment.
            if (game.getGame().getOdds().getOdds().size() > 0) {
                firstLinear.setAlpha(1f);
                homeSpreadLinear.setAlpha(1f);
                awaySpreadLinear.setAlpha(1f);
                drawSpreadLinear.setAlpha(1f);
                firstLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstLinear.startAnimation(animation);
                        bundle = new Bundle();
                        Gson gson = new Gson();
                        String gameJson = gson.toJson(game.getGame(), Game.class);
                        bundle.putString("game", gameJson);
                        bundle.putString("leagueName", game.getGame().getLeagueName());
                        fragment = new GameOddsFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                                .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
            } else {
                // No odds at all: the row is dimmed and a tap only shows the "game_no_odds" info
                // message.
                firstLinear.setAlpha(0.4f);
                firstLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("game_no_odds") != null ?
                                appTerms.get("game_no_odds") : "Odds for game yet not available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                });
            }
        }
    }

    /**
     * Two-way version of the soccer row: the market is always bet type "1", each side shows only
     * its formatted odd with no bet line, and there is no draw column.
     */
    private void bindTennisRow(Holder holder, int position) {
        View view = holder.itemView;
        final ChildGameItem game = (ChildGameItem) mItems.get(position);

        ImageView icon = view.findViewById(R.id.icon);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView homeVsAway = view.findViewById(R.id.home_vs_away_team);
        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameTime = view.findViewById(R.id.game_time);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView homeTeam = view.findViewById(R.id.home_team);
        TextView awayTeam = view.findViewById(R.id.away_team);
        TextView tvVsText = view.findViewById(R.id.tv_vs_text);
        ImageView hotPickIcon = view.findViewById(R.id.hot_pick_icon);
        TextView hotPickhugeParlayText = view.findViewById(R.id.hot_pick_huge_parlay_txt);
        RelativeLayout hotPickRelative = view.findViewById(R.id.hot_pick_relative);
        final LinearLayout firstLinear = view.findViewById(R.id.first_linear);
        final LinearLayout homeSpreadLinear = view.findViewById(R.id.home_spread_linear);
        final LinearLayout awaySpreadLinear = view.findViewById(R.id.away_spread_linear);
        TextView homeOddType = view.findViewById(R.id.home_odd_type);
        TextView awayOddType = view.findViewById(R.id.away_odd_type);
        TextView homeOdd = view.findViewById(R.id.home_odd);
        TextView awayOdd = view.findViewById(R.id.away_odd);
        // Reset so the "-" checks below can tell a side without an odd from text left by a
        // recycled row.
        homeOdd.setText("");
        awayOdd.setText("");

        TextView betType = view.findViewById(R.id.bet_type);
        betType.setText("");

        leagueName.setText(game.getGame().getLeagueName());
        String homeTeamName = "";
        String awayTeamName = "";
        // Order 1 puts participant 0 and bet value "1" on the home side; order 2 mirrors both
        // names and odds.
        if (SbSettings.getTeamOrderType(context) == 1) {
            homeOddType.setText("1");
            awayOddType.setText("2");
            for (int k = 0; k < game.getGame().getOdds().getOdds().size(); k++) {
                if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("1")) {
                    // Only market "1" is read, so odds of any other market never reach this row.
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals("1")) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        homeOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals("1")) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        awayOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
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
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            homeOddType.setText("2");
            awayOddType.setText("1");
            for (int k = 0; k < game.getGame().getOdds().getOdds().size(); k++) {
                if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals("1")) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        awayOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals("1")) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        homeOdd.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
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
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }


        homeTeam.setText(homeTeamName);
        awayTeam.setText(awayTeamName);
        tvVsText.setText(vsTextTerm);

        // A side with no market "1" odd shows "-" and loses its listener, so tapping that column
        // does nothing.
        if (homeOdd.getText().length() > 0) {

        } else {
            homeSpreadLinear.setOnClickListener(null);
            homeOdd.setText("-");
        }
        if (awayOdd.getText().length() > 0) {

        } else {
            awaySpreadLinear.setOnClickListener(null);
            awayOdd.setText("-");
        }

        gameDate.setText(game.getGame().getDate() + " " +
                (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getGame().getTime());
        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }

        Glide.with(context).load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp()).
                signature(new ObjectKey(game.getGame().getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);
        if (SbSettings.getDarkModeOn(context)) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Badge precedence and URL checks match the soccer row; every branch sets visibility
        // explicitly because the badge view is reused across games.
        if (game.getGame().isHotPickEnabled()) {
            if (mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ?
                        appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");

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
            if (mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ?
                        appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");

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

        // Status "1" runs the same pre-game fill as the soccer row, passing null for the draw
        // view, which makes fillPreGameOddsSoccerTennis skip bet value "3".
        if (game.getGame().getStatus().equals("1")) {
            homeSpreadLinear.setOnClickListener(null);
            awaySpreadLinear.setOnClickListener(null);
            homeSpreadLinear.setAlpha(0.4f);
            awaySpreadLinear.setAlpha(0.4f);
            firstLinear.setAlpha(1f);
            fillPreGameOddsSoccerTennis(game, betType, homeOdd, awayOdd, null);

            firstLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstLinear.startAnimation(animation);
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    String gameJson = gson.toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameJson);
                    bundle.putString("leagueName", game.getGame().getLeagueName());
                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            // Otherwise the odds count alone decides between a tappable row at full opacity and a
            // dimmed row showing the "game_no_odds" message.
            if (game.getGame().getOdds().getOdds().size() > 0) {
                homeSpreadLinear.setAlpha(1f);
                awaySpreadLinear.setAlpha(1f);
                firstLinear.setAlpha(1f);

                firstLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstLinear.startAnimation(animation);
                        bundle = new Bundle();
                        Gson gson = new Gson();
                        String gameJson = gson.toJson(game.getGame(), Game.class);
                        bundle.putString("game", gameJson);
                        bundle.putString("leagueName", game.getGame().getLeagueName());
                        fragment = new GameOddsFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                                .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
            } else {
                firstLinear.setAlpha(0.4f);
                firstLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("game_no_odds") != null ?
                                appTerms.get("game_no_odds") : "Odds for game yet not available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                });
            }
        }
    }

    /**
     * Writes pre-game odds of market "1" from getPreGameOldOdds into the given views with the live
     * loop's side mapping: order 1 sends bet value "1" to hTeamOdd and "2" to aTeamOdd, order 2
     * the reverse. Order 1 also writes the bet name. Later matches overwrite earlier ones, and an
     * empty list leaves the views as they are.
     */
    private void fillPreGameOddsSoccerTennis(final ChildGameItem item, TextView betTypeTxt, TextView hTeamOdd, TextView aTeamOdd, TextView dTeamOdd) {
        if (SbSettings.getTeamOrderType(context) == 1) {
            for (int i = 0; i < item.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        betTypeTxt.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        hTeamOdd.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        betTypeTxt.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        aTeamOdd.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("3")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        // dTeamOdd is null for rows without a draw column, so bet value "3" is
                        // written only when a view was passed.
                        if (dTeamOdd != null) {
                            dTeamOdd.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        }
                    }
                }
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            for (int i = 0; i < item.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        aTeamOdd.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        hTeamOdd.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                    }
                } else if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("3")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("1")) {
                        if (dTeamOdd != null) {
                            dTeamOdd.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the tab row. The highlight comes from the adapter's flags rather than the item: the
     * selected tab gets full opacity and the other 50%, and the choice is written back to the app
     * store so a new adapter starts from it.
     */
    private void bindViewPager(Holder holder, final int position) {
        View convertView = holder.itemView;
        final ViewPagerItem viewPagerItem = (ViewPagerItem) mItems.get(position);
        final RelativeLayout rlUpComing = convertView.findViewById(R.id.featured_tab);
        final RelativeLayout rlNext = convertView.findViewById(R.id.upcoming_tab);
        // The flags are kept opposite, so exactly one of these branches runs.
        if (featuredPicked && !upNextPicked) {
            rlUpComing.setAlpha(1f);
            rlNext.setAlpha(0.5f);
            MyApplication.getInstance().set("featuredPicked", true);
        } else if (!featuredPicked && upNextPicked) {
            rlUpComing.setAlpha(0.5f);
            rlNext.setAlpha(1f);
            MyApplication.getInstance().set("featuredPicked", false);
        }


        // Labels come from "headFeaturedGame" and "headNext" with English fallbacks; without
        // appTerms the layout texts stay.
        TextView tabUpComign = rlUpComing.findViewById(R.id.tab_txt);
        TextView tabNext = rlNext.findViewById(R.id.tab_txt1);
        if (appTerms != null) {
            tabUpComign.setText(appTerms != null ? appTerms.get("headFeaturedGame") != null ? appTerms.get("headFeaturedGame") : "Featured games" : "");
            tabNext.setText(appTerms != null ? appTerms.get("headNext") != null ? appTerms.get("headNext") : "Up Next" : "");
        }
        // Each listener captures this row's bind-time position; the handler uses it as the tab
        // row's index when trimming the list below it.
        rlUpComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                handleUpcomgingAndFeaturedGames(0, position, viewPagerItem, rlUpComing, rlNext);
            }
        });
        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                handleUpcomgingAndFeaturedGames(1, position, viewPagerItem, rlUpComing, rlNext);
            }
        });
    }

    /**
     * Rebuilds the part of the list below the tab row. Items up to and including position are
     * kept, everything after is removed, then the chosen tab's games are appended, then optional
     * virtual sports rows. typeTab 0 selects featured games and 1 upcoming games; any other value
     * only trims and adds the virtual sports part.
     */
    private void handleUpcomgingAndFeaturedGames(int typeTab, int position, final ViewPagerItem viewPagerItem, View rlUpComing, View rlNext) {
        // Trimming first means repeated taps on the same tab replace the rows instead of stacking
        // duplicates.
        removeItems(position);

        if (typeTab == 0) {
            rlUpComing.setAlpha(1f);
            rlNext.setAlpha(0.5f);
            MyApplication.getInstance().set("featuredPicked", true);
            featuredPicked = true;
            upNextPicked = false;
            if (viewPagerItem.getFeaturedGames().size() > 0) {
                for (int i = 0; i < viewPagerItem.getFeaturedGames().size(); i++) {
                    // Sport id "6" gets type 14 (home_soccer_row), "3" gets type 13
                    // (home_tennis_row) and any other sport type 1 (home_child_row). Example:
                    // featured games with sport ids 6, 3 and 1 become rows of types 14, 13 and 1
                    // in that order.
                    if (viewPagerItem.getFeaturedGames().get(i).getSportId().equals("6")) {
                        addItem(new ChildGameItem(viewPagerItem.getFeaturedGames().get(i), 14));
                    } else if (viewPagerItem.getFeaturedGames().get(i).getSportId().equals("3")) {
                        addItem(new ChildGameItem(viewPagerItem.getFeaturedGames().get(i), 13));
                    } else {
                        addItem(new ChildGameItem(viewPagerItem.getFeaturedGames().get(i), 1));
                    }
                }
            } else {
                // An empty tab still gets one NoDataItem, so the area below the tabs shows the
                // placeholder row.
                addItem(new NoDataItem());
            }
        } else if (typeTab == 1) {
            rlUpComing.setAlpha(0.5f);
            rlNext.setAlpha(1f);
            MyApplication.getInstance().set("featuredPicked", false);
            featuredPicked = false;
            upNextPicked = true;
            if (viewPagerItem.getUpcomingGames().size() > 0) {
                for (int i = 0; i < viewPagerItem.getUpcomingGames().size(); i++) {
                    if (viewPagerItem.getUpcomingGames().get(i).getSportId().equals("6")) {
                        addItem(new ChildGameItem(viewPagerItem.getUpcomingGames().get(i), 14));
                    } else if (viewPagerItem.getUpcomingGames().get(i).getSportId().equals("3")) {
                        addItem(new ChildGameItem(viewPagerItem.getUpcomingGames().get(i), 13));
                    } else {
                        addItem(new ChildGameItem(viewPagerItem.getUpcomingGames().get(i), 1));
                    }

                }
            } else {
                addItem(new NoDataItem());
            }
        }

        // Virtual sports rows are appended under either tab only when the header's eSports main
        // flag is "0".
        if (mainXml.getHeader().geteSportsMain().equals("0")) {
            if (viewPagerItem.getLiveEsportsGames().size() > 0)
                addItem(new HeaderItem(appTerms != null ? appTerms.get("headVirtualSports") != null ? appTerms.get("headVirtualSports") : "VIRTUAL SPORTS" : "", ContextCompat.getDrawable(context, R.drawable.virtual_sports_icon)));
            // The header row depends only on the list being non-empty, while each game row also
            // needs at least one odd. SbUtil.checkIfGamehasStarted chooses between the live row
            // class, bound by bindGameEsportLIveItem, and the regular one, bound by
            // bindGameEsportsItem.
            for (int j = 0; j < viewPagerItem.getLiveEsportsGames().size(); j++) {
                if (viewPagerItem.getLiveEsportsGames().get(j).getOdds().getOdds().size() > 0) {
                    if (SbUtil.checkIfGamehasStarted(viewPagerItem.getLiveEsportsGames().get(j)))
                        addItem(new ChildGameItemEsportsLive(viewPagerItem.getLiveEsportsGames().get(j), viewPagerItem.getLiveEsportsGames().get(j).getLeagueName()));
                    else
                        addItem(new ChildGameItemEsports(viewPagerItem.getLiveEsportsGames().get(j)));
                }
            }

        }
    }

    /**
     * Drops items from the end until the last index equals pos. Nothing happens unless items exist
     * after pos. Example: 10 items and pos 2 remove indices 9 down to 3, leaving 3; with 3 items
     * and pos 2 nothing is removed.
     */
    private void removeItems(int pos) {
        if (mItems.size() > (pos + 1)) {
            do {
                mItems.remove(mItems.size() - 1);
                // A full refresh follows each single removal, so trimming k rows issues k
                // refreshes.
                notifyDataSetChanged();
            } while (mItems.size() - 1 != pos);
        }
    }

    /**
     * Live virtual sports row: names, league, date and icon without odd columns; the whole row is
     * the tap target.
     */
    private void bindGameEsportLIveItem(Holder holder, int position) {
        View view = holder.itemView;
        final ChildGameItemEsportsLive gamesRow = (ChildGameItemEsportsLive) mItems.get(position);

        TextView homeTeamTxt = view.findViewById(R.id.home_team);
        TextView awayTeamTxt = view.findViewById(R.id.away_team);
        TextView vsTxt = view.findViewById(R.id.tv_vs_text);

        TextView leagueTxt = view.findViewById(R.id.tv_league);
        ImageView mImage = view.findViewById(R.id.icon);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView tvDate = view.findViewById(R.id.game_date);
        TextView tvTime = view.findViewById(R.id.game_time);

        tvDate.setText(gamesRow.getGame().getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ?
                appTerms.get("at_txt") : "at" : ""));
        tvTime.setText(gamesRow.getGame().getTime());

        tvDate.setVisibility(View.VISIBLE);
        if (gamesRow.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(gamesRow.getGame().getGameDesc());
        }

        leagueTxt.setText(gamesRow.getGame().getLeagueName());


        // Same team order and short name rules as the other game rows, applied straight to the
        // text views.
        if (SbSettings.getTeamOrderType(context) == 1) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals(""))
                    homeTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                else
                    homeTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                if (gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals(""))
                    awayTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                else
                    awayTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
            } else {
                homeTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                awayTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals(""))
                    homeTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                else
                    homeTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                if (gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals(""))
                    awayTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                else
                    awayTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
            } else {
                homeTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                awayTeamTxt.setText(gamesRow.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
            }
        }

        // Reads "vs_txt" itself with a lowercase "vs" fallback instead of using vsTextTerm;
        // without appTerms the label is empty.
        vsTxt.setText(appTerms != null ? appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs" : "");


        Glide.with(context).load(gamesRow.getGame().getSportIconLink() + "?=" + gamesRow.getGame().getSportIconTimeStamp()).
                signature(new ObjectKey(gamesRow.getGame().getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mImage);
        if (SbSettings.getDarkModeOn(context)) {
            mImage.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else
            mImage.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // The game is checked at tap time, not bind time. A finished game shows the
        // "live_video_end" message (default "Live Video Ended"). Otherwise the fragment manager
        // and the game are put into the app store under Constants keys, and EsportVideoActivity
        // starts with the event id as the "gameId" extra.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SbUtil.checkIfGamehasFinished(gamesRow.getGame())) {
                    String txt = "Live Video Ended";
                    if (appTerms != null)
                        if (appTerms.get("live_video_end") != null) {
                            txt = appTerms.get("live_video_end");
                        }
                    SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, txt, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 5000, 500);
                } else {
                    MyApplication.getInstance().set(Constants.fragmentManager, fragmentManager);
                    Intent intent = new Intent(context, EsportVideoActivity.class);
                    intent.putExtra("gameId", gamesRow.getGame().getEventId());
                    MyApplication.getInstance().set(Constants.game_esports, gamesRow.getGame());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Virtual sports row for games not yet started: no odd columns, only the promo badge and a row
     * tap that opens GameOddsFragment when the game has odds.
     */
    private void bindGameEsportsItem(Holder holder, int position) {
        View view = holder.itemView;
        final ChildGameItemEsports game = (ChildGameItemEsports) mItems.get(position);
        ImageView icon = view.findViewById(R.id.icon);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView homeVsAway = view.findViewById(R.id.home_vs_away_team);

        TextView gameTime = view.findViewById(R.id.game_time);
        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView homeTeam = view.findViewById(R.id.home_team);
        TextView awayTeam = view.findViewById(R.id.away_team);
        TextView tvVsText = view.findViewById(R.id.tv_vs_text);
        ImageView hotPickIcon = view.findViewById(R.id.hot_pick_icon);
        TextView hotPickhugeParlayText = view.findViewById(R.id.hot_pick_huge_parlay_txt);
        RelativeLayout hotPickRelative = view.findViewById(R.id.hot_pick_relative);
        final LinearLayout firstLinear = view.findViewById(R.id.first_linear);

        leagueName.setText(game.getGame().getLeagueName());
        String homeTeamName = "";
        String awayTeamName = "";

        // Names use the same order and short name rules as the standard game row.
        if (SbSettings.getTeamOrderType(context) == 1) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }


        homeTeam.setText(homeTeamName);
        awayTeam.setText(awayTeamName);
        tvVsText.setText(vsTextTerm);

        gameDate.setText(game.getGame().getDate() + " " +
                (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : ""));
        gameTime.setText(game.getGame().getTime());
        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }

        Glide.with(context).load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp()).
                signature(new ObjectKey(game.getGame().getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);
        if (SbSettings.getDarkModeOn(context)) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));


        if (game.getGame().isHotPickEnabled()) {
            if (mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ?
                        appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");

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
            if (mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ?
                        appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");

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

        // Tappability depends only on the odds list size here; this row does not read the game
        // status. Alpha is set on both branches because recycled rows keep their last opacity.
        if (game.getGame().getOdds().getOdds().size() > 0) {
            firstLinear.setAlpha(1f);
            firstLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstLinear.startAnimation(animation);
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    String gameJson = gson.toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameJson);
                    bundle.putString("leagueName", game.getGame().getLeagueName());
                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            firstLinear.setAlpha(0.4f);
            firstLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("game_no_odds") != null ?
                            appTerms.get("game_no_odds") : "Odds for game yet not available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }
            });
        }

    }

    /**
     * Promo image loaded with its timestamp as cache signature; the whole row is tappable.
     */
    private void bindMarchMadnessNew(Holder holder, int position) {
        View view = holder.itemView;
        ImageView marchMadnessImage = view.findViewById(R.id.march_madness_image);
        final MarchMadnessNew marchMadnessNew = (MarchMadnessNew) mItems.get(position);
        Glide.with(context).load(marchMadnessNew.getMarchMadnessNew().getImageUrl() + "?=" + marchMadnessNew.getMarchMadnessNew().getImageTimeStamp()).
                signature(new ObjectKey(marchMadnessNew.getMarchMadnessNew().getImageTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(marchMadnessImage);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registered users (getUserR not "0") open the target link with their code and
                // name attached; guests go to MainActivity.callGuestActivity, which needs context
                // to be a MainActivity.
                if (!SbSettings.getUserR(context).equals("0")) {
                    checkWebViewActiveMarchMadness(marchMadnessNew.getMarchMadnessNew().getTargetUrl(), marchMadnessNew.getMarchMadnessNew().getOpenWebView());
                } else {
                    ((MainActivity) context).callGuestActivity();
                }
            }
        });
    }


    /**
     * Icon, title and text of the welcome sponsor notification, with notification_x4 shown if the
     * icon load fails. A tap goes to openWeb with the item's own open-mode flag and target URL.
     */
    private void bindWelcomeNotification(Holder holder, int position) {
        View convertView = holder.itemView;
        ImageView mImage = convertView.findViewById(R.id.icon);
        TextView title = convertView.findViewById(R.id.title);
        TextView description = convertView.findViewById(R.id.text);

        final WelcomeSponsorNotification welcomeSponsorNotification = (WelcomeSponsorNotification) mItems.get(position);

        Glide.with(context).load(welcomeSponsorNotification.getWelcomeSponsorNotification().getIcon() + "?=" + welcomeSponsorNotification.getWelcomeSponsorNotification().getIconTimeStamp()).
                signature(new ObjectKey(welcomeSponsorNotification.getWelcomeSponsorNotification().getIconTimeStamp())).error(R.drawable.notification_x4).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mImage);
        title.setText(welcomeSponsorNotification.getWelcomeSponsorNotification().getTitle());
        description.setText(welcomeSponsorNotification.getWelcomeSponsorNotification().getText());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(welcomeSponsorNotification.getWelcomeSponsorNotification().getOpenWebView(), welcomeSponsorNotification.getWelcomeSponsorNotification().getTargetUrl());
            }
        });
    }


    /**
     * Same binding as the welcome notification for HomeNotificationSponsor items; both rows share
     * openWeb, where "1" means the in-app WebActivity and "0" the external browser.
     */
    private void bindHomeSponsorNotification(Holder holder, int position) {
        View convertView = holder.itemView;
        ImageView mImage = convertView.findViewById(R.id.icon);
        TextView title = convertView.findViewById(R.id.title);
        TextView description = convertView.findViewById(R.id.text);

        final HomeNotificationSponsor homeNotificationSponsor = (HomeNotificationSponsor) mItems.get(position);
        Glide.with(context).load(homeNotificationSponsor.getHomeNotificationSponsor().getIcon() + "?=" + homeNotificationSponsor.getHomeNotificationSponsor().getIconTimeStamp()).
                signature(new ObjectKey(homeNotificationSponsor.getHomeNotificationSponsor().getIconTimeStamp())).error(R.drawable.notification_x4).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mImage);
        title.setText(homeNotificationSponsor.getHomeNotificationSponsor().getTitle());
        description.setText(homeNotificationSponsor.getHomeNotificationSponsor().getText());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(homeNotificationSponsor.getHomeNotificationSponsor().getOpenWebView(), homeNotificationSponsor.getHomeNotificationSponsor().getTargetUrl());
            }
        });
    }

    /**
     * Large sponsor banner, cache-keyed on its timestamp, with the whole row tappable.
     */
    private void bindSponsorItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView sponsorImage = view.findViewById(R.id.sponsor_image);
        final SponsorItem sponsorItem = (SponsorItem) mItems.get(position);
        Glide.with(context).load(sponsorItem.getUserAddServ().getUserAddHeader().getSponsorInfo().getSponsorBannerLargeLink()
                + "?=" + sponsorItem.getUserAddServ().getUserAddHeader().getSponsorInfo().getSponsorBannerLargeTimeStamp()).
                signature(new ObjectKey(sponsorItem.getUserAddServ().getUserAddHeader().getSponsorInfo().getSponsorBannerLargeTimeStamp())).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(sponsorImage);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // Registered users always go through delegateMainIntegration; the click is counted
                // and reported with event code "301".
                if (!SbSettings.getUserR(context).equals("0")) {
                    delegateMainIntegration(sponsorItem.getUserAddServ());
                    SbSettings.setCountRegisteredSponsorClicked(context);
                    if (SbSettings.getUserR(context).equals("0")) {
                        SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "301");
                    } else {
                        SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "301");
                    }
                } else {

                    // Guests go to the guest screen when the sponsor uses integration type "1";
                    // for other types the click is counted and the sponsor URL opened directly
                    // through checkWebViewActive, with no integration request and no stat.
                    if (sponsorItem.getUserAddServ().getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
                        ((MainActivity) context).callGuestActivity();
                    } else {
                        SbSettings.setCountRegisteredSponsorClicked(context);
                        checkWebViewActive(sponsorItem.getUserAddServ().getUserAddHeader().getSponsorInfo().getSponsorUrl(), sponsorItem.getUserAddServ());
                    }
                }
            }
        });
    }

    /**
     * Sends the user to a sponsor. For integration type "1" it first asks the sponsor URL, through
     * Retrofit, for a status and a link, and handleResponse decides where to go; for any other
     * type it skips the request and opens the sponsor URL as given.
     */
    private void delegateMainIntegration(final UserAddServ userAdd) {
        // The dialog is built once with the "security_check" text; later calls only show it again,
        // so a changed term is not picked up.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(context, appTerms != null ? appTerms.get("security_check") != null ?
                    appTerms.get("security_check") : "Running security check..." : "");
            customProgressDialog.show();
        } else {
            customProgressDialog.show();
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Request parameters: a key, the app language and a user id taken from getUserR, or from
        // getUserD when getUserR is "0".
        params.put("key", "YOUR_INTEGRATION_KEY");
        params.put("lang", SbSettings.getLanguage(context));
        params.put("user_id", !SbSettings.getUserR(context).equals("0") ? SbSettings.getUserR(context) : SbSettings.getUserD(context));
        // Timeout defaults to 15; a non-empty, parseable externalLinkTimeout from the header
        // replaces it, and a parse failure keeps 15. Example: "30" gives 30, "abc" keeps 15.
        int timeout = 15;
        if (mainXml != null && !mainXml.getHeader().getExternalLinkTimeout().equals("")) {
            try {
                timeout = Integer.parseInt(mainXml.getHeader().getExternalLinkTimeout());
            } catch (Exception e) {
            }
        }

        // An AppsFlyer event records which path was taken, "Sponsor API" or "Sponsor Classic",
        // before anything else happens.
        if (userAdd.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor API", null);
            ApiUtil.getIntegrationService(timeout).getResponse(userAdd.getUserAddHeader().getSponsorInfo().getSponsorUrl(),
                    params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit's enqueue returns at once and reports through this callback. A 2xx
                    // response goes to handleResponse; a body read failure, a non-2xx code or a
                    // transport failure all end in showIntegrationError.
                    if (response.isSuccessful()) {
                        try {
                            handleResponse(response.body().string(), userAdd);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showIntegrationError();
                        }
                    } else {
                        showIntegrationError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    showIntegrationError();
                }
            });
        } else {
            // No request on this path, so the dialog just shown is dismissed before the sponsor
            // URL opens.
            AppsFlyerLib.getInstance().logEvent(context, "Sponsor Classic", null);
            if (customProgressDialog != null)
                customProgressDialog.dismiss();
            checkWebViewActive(userAdd.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAdd);
        }
    }

    /**
     * Closes the progress dialog and shows the "under_construction_txt" error; every failed
     * integration request ends here.
     */
    private void showIntegrationError() {
        if (customProgressDialog != null)
            customProgressDialog.dismiss();
        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("under_construction_txt") != null ?
                appTerms.get("under_construction_txt") : "Under Construction!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
    }

    /**
     * Reads the integration reply as a status and a link. Status "OK" opens the link. Any other
     * status either resets the stored user and starts GuestActivity, when getUserR is "0", or
     * shows the link text as an error message.
     */
    private void handleResponse(final String response, final UserAddServ userAdd) {
        if (customProgressDialog != null)
            customProgressDialog.dismiss();
        String status = "";
        String link = "";
        // When SbUtil.explode returns null, the whole body serves as both status and link;
        // otherwise parts 0 and 1 are used, so a non-null result needs at least two entries.
        String[] parts = SbUtil.explode(response);
        if (parts == null) {
            status = response;
            link = response;
        } else {
            status = parts[0];
            link = parts[1];
        }
        // Decoded here for the dialog path only; the checkWebViewActive branch receives the raw
        // link because it decodes it itself, so the link is decoded once on either path.
        String targetUrl = "";
        try {
            targetUrl = URLDecoder.decode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Status "OK" with the deposit restriction flag "1" always uses WebViewSponsorDialog;
        // otherwise the sponsor's own web view flag decides inside checkWebViewActive.
        if (status.equals("OK")) {
            if (userAdd.getUserAddHeader().getDepositRestricitionDroid().equals("1")) {
                WebViewSponsorDialog dialog = new WebViewSponsorDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("userObject", userAdd);
                bundle.putString("main_link", targetUrl);
                dialog.setArguments(bundle);
                dialog.show(fragmentManager, "real_money_web");
            } else {
                checkWebViewActive(link, userAdd);
            }
        } else {
            // Reset path: user id "0", both user names "-", empty profile picture, Facebook logout
            // and a cleared bet slip, then GuestActivity with FLAG_ACTIVITY_CLEAR_TOP.
            if (SbSettings.getUserR(context).equals("0")) {
                SbSettings.setUserR(context, "0");
                SbSettings.setUserName(context, "-");
                SbSettings.setUserNameMarchMadness(context, "-");
                SbSettings.setFacebookProfilePicture(context, "");
                LoginManager.getInstance().logOut();
                SbUtil.clearBetSlip(context);
                Intent i = new Intent(context, GuestActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else {
                // An empty link shows the generic under-construction message; a non-empty one is
                // shown as the message itself, so a reply that explode returns null for appears
                // whole.
                if (link != null) {
                    if (link.equals("")) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("under_construction_txt") != null ?
                                appTerms.get("under_construction_txt") : "Under Construction!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    } else {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, link, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                }
            }
        }
    }

    /**
     * Decodes the link from URL form encoding as UTF-8 and opens it by openWebView: "1" in
     * WebActivity via the "web_link" extra, "0" in the external browser after setting
     * "openedBrowser". Any other value does nothing. Example: "a%20b" decodes to "a b", and "+"
     * also decodes to a space.
     */
    private void openWeb(String openWebView, String webLink) {
        String openLink = "";
        try {
            openLink = URLDecoder.decode(webLink, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (openWebView.equals("1")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_link", openLink);
            context.startActivity(intent);
        } else if (openWebView.equals("0")) {
            try {
                MyApplication.getInstance().set("openedBrowser", true);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(openLink));
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same decode-then-open pattern, with the mode taken from the sponsor header's
     * getSponsorWebViewDroid: "1" shows WebViewSponsorDialog with the UserAddServ as "userObject"
     * and the decoded link as "main_link", tagged "real_money_web"; "0" opens the browser; other
     * values do nothing.
     */
    private void checkWebViewActive(String link, UserAddServ userAdd) {
        String decodedLink = "";
        try {
            decodedLink = URLDecoder.decode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (userAdd.getUserAddHeader().getSponsorWebViewDroid().equals("1")) {
            WebViewSponsorDialog dialog = new WebViewSponsorDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("userObject", userAdd);
            bundle.putString("main_link", decodedLink);
            dialog.setArguments(bundle);
            dialog.show(fragmentManager, "real_money_web");
        } else if (userAdd.getUserAddHeader().getSponsorWebViewDroid().equals("0")) {
            try {
                MyApplication.getInstance().set("openedBrowser", true);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedLink));
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the contest link by appending "?tpmcode=" with the getUserR id and "&gname=" with the
     * URL-encoded contest user name; if encoding fails the name part is empty. Example: base L, id
     * "42" and name "A B" give "L?tpmcode=42&gname=A+B".
     */
    private void checkWebViewActiveMarchMadness(String link, String openWebView) {
        String userName = "";
        try {
            userName = URLEncoder.encode(SbSettings.getUserNameMarchmadness(context), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        // The += changes only the local parameter; the URL stored on the item is untouched.
        String linkWeb = link += "?tpmcode=" + SbSettings.getUserR(context) +
                "&gname=" + userName;
        // The flag reads the other way round from openWeb: "0" opens WebActivity, while "1" or an
        // empty value opens the external browser.
        if (openWebView.equals("0")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_link", linkWeb);
            context.startActivity(intent);
        } else if (openWebView.equals("1") || openWebView.equals("")) {
            try {
                MyApplication.getInstance().set("openedBrowser", true);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkWeb));
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Streak contest banner cache-keyed on its timestamp. Only the image reacts to taps: it
     * reports event code "101" and calls show on a new StreakHolderFragment with the tag
     * "streak_dialog".
     */
    private void bindWinningStreakItem(Holder holder, int position) {
        View view = holder.itemView;

        final WinnigStreakItem item = (WinnigStreakItem) mItems.get(position);

        ImageView mImage = view.findViewById(R.id.image);

        Glide.with(context).load(item.getWinningStreak().getStreakContestUrl() + "?=" + item.getWinningStreak().getStreakContestTimeStamp()).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).signature(new ObjectKey(item.getWinningStreak().getStreakContestTimeStamp())).into(mImage);

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);

                // The stat goes under the getUserR id, or the getUserD id when getUserR is "0", as
                // in the other stat calls.
                if (SbSettings.getUserR(context).equals("0")) {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "101");
                } else {
                    SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "101");
                }
                StreakHolderFragment streakHolderFragment = new StreakHolderFragment();
                streakHolderFragment.show(fragmentManager, "streak_dialog");
            }
        });
    }

    /**
     * Binds an in-app notification: title, text and an icon tinted main_color_black, with
     * notification_x4 as placeholder while it loads.
     */
    private void bindNotificationItem(Holder holder, final int position) {
        View view = holder.itemView;

        final NotificationItem item = (NotificationItem) mItems.get(position);

        TextView title = view.findViewById(R.id.title);
        TextView descrip = view.findViewById(R.id.description);
        ImageView icon = view.findViewById(R.id.icon);
        ImageView mDelete = view.findViewById(R.id.delete);
        title.setText(item.getNotification().getTitle());
        descrip.setText(item.getNotification().getText());

        Glide.with(context).load(item.getNotification().getIcon()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                placeholder(ContextCompat.getDrawable(context, R.drawable.notification_x4)).into(icon);
        icon.setColorFilter(ContextCompat.getColor(context, R.color.main_color_black));

        // The delete button appears only when dismissable is "2" and isShowed is "0"; otherwise it
        // is hidden and its listener cleared so a recycled row cannot delete an item from an
        // earlier binding.
        if (item.getNotification().getDismissable().equals("2") && item.getNotification().getIsShowed().equals("0")) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    checkAndDeleteItem(position);
                }
            });
        } else {
            mDelete.setVisibility(View.GONE);
            mDelete.setOnClickListener(null);
        }
        // When Util.checkIfSponsorIsActive accepts the notification, a tap runs the sponsor flow
        // with the UserAddServ from the app store, doing nothing if none is stored. Registered
        // users go through delegateMainIntegration and report "301"; guests go to the guest screen
        // for integration type "1" or straight to the sponsor URL otherwise. No click count is
        // kept here.
        if (Util.checkIfSponsorIsActive(item.getNotification(), context)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(animation);
                    UserAddServ userAddServ = (UserAddServ) MyApplication.getInstance().get("userAddServ");
                    if (userAddServ != null) {
                        if (!SbSettings.getUserR(context).equals("0")) {
                            delegateMainIntegration(userAddServ);
                            if (SbSettings.getUserR(context).equals("0")) {
                                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "301");
                            } else {
                                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "301");
                            }
                        } else {
                            if (userAddServ.getUserAddHeader().getSponsorInfo().getIntegrationType().equals("1")) {
                                ((MainActivity) context).callGuestActivity();
                            } else {
                                checkWebViewActive(userAddServ.getUserAddHeader().getSponsorInfo().getSponsorUrl(), userAddServ);
                            }
                        }
                    }
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    /**
     * Removes the tapped notification and, if no type 3 item is left, also the item just above it.
     * Example: in [A, n1, n2] deleting index 2 leaves n1, so only that row goes; then in [A, n1]
     * deleting index 1 also removes A at index 0. That second removal needs position to be at
     * least 1.
     */
    private void checkAndDeleteItem(int position) {
        mItems.remove(position);
        boolean even = false;

        // Scans the whole list, so a notification anywhere keeps the item above the deleted one.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getTypeItem() == 3) {
                even = true;
            }
        }
        // notifyItemRangeChanged rebinds the rows after the removed one, so their delete listeners
        // capture updated positions.
        if (even) {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        } else {
            // Remove the item above the deleted notification, then notify from that index.
            mItems.remove(position - 1);
            notifyItemRemoved(position - 1);
            notifyItemRemoved(position - 1);
            notifyItemRangeChanged(position - 1, getItemCount() - (position - 1));
        }
    }

    /**
     * League row with name, active game count and flag, using country_placeholder while the flag
     * loads.
     */
    private void bindLeagueItem(Holder holder, final int position) {
        View view = holder.itemView;
        final ChildLeagueItem childLeagueItem = (ChildLeagueItem) mItems.get(position);
        ImageView icon = view.findViewById(R.id.icon);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView leagueNumber = view.findViewById(R.id.tv_leagues_number);

        leagueName.setText(childLeagueItem.getLeague().getLeagueName());
        // The count is the size of the league's active games list, and the same size decides below
        // whether the row opens anything.
        leagueNumber.setText(String.valueOf(childLeagueItem.getLeague().getAllActiveGames().size()));

        Glide.with(context).load(childLeagueItem.getLeague().getLeagueFlagUrl() + "?="
                + childLeagueItem.getLeague().getLeagueFlagTimeStamp()).signature(new ObjectKey(childLeagueItem.getLeague().getLeagueFlagTimeStamp())).
                placeholder(R.drawable.country_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);
        if (childLeagueItem.getLeague().getAllActiveGames().size() > 0) {
            view.setAlpha(1);
            // Sport id "11" opens GamesEsportsFragment, every other sport GamesFragment; both
            // receive the league as a Parcelable plus its league and sport ids and
            // R.id.fragment_main as "id_screen".
            if (childLeagueItem.getLeague().getSportId().equals("11")) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(animation);
                        bundle = new Bundle();
                        bundle.putParcelable("league", childLeagueItem.getLeague());
                        bundle.putInt("id_screen", R.id.fragment_main);
                        bundle.putString("league_id", childLeagueItem.getLeague().getLeagueId());
                        bundle.putString("sport_id", childLeagueItem.getLeague().getSportId());
                        fragment = new GamesEsportsFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                                .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(animation);
                        bundle = new Bundle();
                        bundle.putParcelable("league", childLeagueItem.getLeague());
                        bundle.putInt("id_screen", R.id.fragment_main);
                        bundle.putString("league_id", childLeagueItem.getLeague().getLeagueId());
                        bundle.putString("sport_id", childLeagueItem.getLeague().getSportId());
                        fragment = new GamesFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                                .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
            }
        } else {
            // A league without active games is dimmed and a tap only shows "league_no_games".
            view.setAlpha(.4f);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("league_no_games") != null ?
                            appTerms.get("league_no_games") : "No games available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }
            });

        }

    }

    /**
     * Standard two-way game row. It picks a market with defineBetType, fills the home and away
     * columns with an odd and a bet line, colors the line by sign, then applies the same name,
     * date, badge and status rules as the soccer row.
     */
    private void bindGameItem(Holder holder, final int position) {
        View view = holder.itemView;
        final ChildGameItem game = (ChildGameItem) mItems.get(position);
        ImageView icon = view.findViewById(R.id.icon);
        TextView leagueName = view.findViewById(R.id.league_name);
        TextView homeVsAway = view.findViewById(R.id.home_vs_away_team);
        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameTime = view.findViewById(R.id.game_time);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView homeTeam = view.findViewById(R.id.home_team);
        TextView awayTeam = view.findViewById(R.id.away_team);
        TextView tvVsText = view.findViewById(R.id.tv_vs_text);
        ImageView hotPickIcon = view.findViewById(R.id.hot_pick_icon);
        TextView hotPickhugeParlayText = view.findViewById(R.id.hot_pick_huge_parlay_txt);
        RelativeLayout hotPickRelative = view.findViewById(R.id.hot_pick_relative);
        final LinearLayout firstLinear = view.findViewById(R.id.first_linear);
        final LinearLayout homeSpreadLinear = view.findViewById(R.id.home_spread_linear);
        final LinearLayout awaySpreadLinear = view.findViewById(R.id.away_spread_linear);
        TextView homeSpreadLine = view.findViewById(R.id.home_bet_line);
        TextView awaySpreadLine = view.findViewById(R.id.away_bet_line);
        // Both line and odd fields are cleared, since the placeholder step later tests the odd
        // fields for emptiness and recycled rows keep old text.
        homeSpreadLine.setText("");
        awaySpreadLine.setText("");
        TextView homeOddText = view.findViewById(R.id.home_odd);
        TextView awayOddText = view.findViewById(R.id.away_odd);
        homeOddText.setText("");
        awayOddText.setText("");
        TextView betType = view.findViewById(R.id.bet_type);
        betType.setText("");

        Glide.with(context).load(game.getGame().getSportIconLink() + "?=" + game.getGame().getSportIconTimeStamp()).
                signature(new ObjectKey(game.getGame().getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);
        if (SbSettings.getDarkModeOn(context)) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));

        // Removes key "3" from the map getGroupOdds returns before choosing, so defineBetType,
        // which tests "3" first, cannot pick it for this row.
        game.getGame().getOdds().getGroupOdds().remove("3");

        // Example: keys {"1", "3", "9"} lose "3", then "1" is found first and becomes the market.
        String betTypeId = defineBetType(game.getGame().getOdds().getGroupOdds());


        leagueName.setText(game.getGame().getLeagueName());
        String homeTeamName = "";
        String awayTeamName = "";
        // Order 1 puts bet value "1" and participant 0 on the home side; order 2, further down,
        // mirrors both.
        if (SbSettings.getTeamOrderType(context) == 1) {
            for (int k = 0; k < game.getGame().getOdds().getOdds().size(); k++) {
                if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                        // The listener is set before the text, and the same three display cases
                        // apply as in the soccer row, here with color rules added.
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                homeSpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeOddText.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                // With a bet line, homeOddText holds the line and turns bet_red
                                // when it contains "-" and bet_green otherwise, while
                                // homeSpreadLine holds the formatted odd in main_color_black.
                                // Example: line "-3.5" is red, "+3.5" green.
                                if (homeOddText.getText().length() > 0) {
                                    homeOddText.setVisibility(View.VISIBLE);
                                    if (homeOddText.getText().toString().contains("-")) {
                                        homeOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            } else {
                                homeOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeSpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                // Without a bet line homeOddText takes the formatted odd in black,
                                // and homeSpreadLine receives the empty line, so its visibility
                                // block does not run.
                                if (homeSpreadLine.getText().length() > 0) {
                                    homeSpreadLine.setVisibility(View.VISIBLE);
                                    if (homeOddText.getText().toString().contains("-")) {
                                        homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }
                        } else {
                            // With an out value both fields are black: the formatted odd and the
                            // term letter followed by the line.
                            homeOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                            homeSpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            homeOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });

                        // The away column uses the same three cases with awayOddText and
                        // awaySpreadLine; in each case the view holding the bet line takes red or
                        // green from its own text.
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                awaySpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awayOddText.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                if (awayOddText.getText().length() > 0) {
                                    awayOddText.setVisibility(View.VISIBLE);
                                    if (awayOddText.getText().toString().contains("-")) {
                                        awayOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            } else {
                                awayOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awaySpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                if (awaySpreadLine.getText().length() > 0) {
                                    awaySpreadLine.setVisibility(View.VISIBLE);
                                    if (awaySpreadLine.getText().toString().contains("-")) {
                                        awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awayOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }
                        } else {
                            awayOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));

                            awaySpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            awayOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }
                }
            }
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {
            // Order 2: bet value "1" fills the away column and "2" the home column, and the names
            // below are swapped to match.
            for (int k = 0; k < game.getGame().getOdds().getOdds().size(); k++) {
                if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("1")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        awaySpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                awaySpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awayOddText.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                if (awayOddText.getText().length() > 0) {
                                    awayOddText.setVisibility(View.VISIBLE);
                                    if (awayOddText.getText().toString().contains("-")) {
                                        awayOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            } else {
                                awayOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                awaySpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                if (awaySpreadLine.getText().length() > 0) {
                                    awaySpreadLine.setVisibility(View.VISIBLE);
                                    if (awaySpreadLine.getText().toString().contains("-")) {
                                        awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                awayOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }
                        } else {
                            awayOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                            awaySpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            awayOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            awaySpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }
                } else if (game.getGame().getOdds().getOdds().get(k).getBetValue().equals("2")) {
                    if (game.getGame().getOdds().getOdds().get(k).getBetTypeId().equals(betTypeId)) {
                        betType.setText(game.getGame().getOdds().getOdds().get(k).getBetName());
                        final Odd odd = game.getGame().getOdds().getOdds().get(k);
                        homeSpreadLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.startAnimation(animation);
                                Util.onClickItem(context, game.getGame(), odd, fragmentManager);
                            }
                        });
                        if (game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                            if (!game.getGame().getOdds().getOdds().get(k).getOutBetLine().equals("") && game.getGame().getOdds().getOdds().get(k).getOutValue().equals("")) {
                                homeSpreadLine.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeOddText.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                if (homeOddText.getText().length() > 0) {
                                    homeOddText.setVisibility(View.VISIBLE);
                                    if (homeOddText.getText().toString().contains("-")) {
                                        homeOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeOddText.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            } else {
                                homeOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                                homeSpreadLine.setText(game.getGame().getOdds().getOdds().get(k).getOutBetLine());
                                if (homeSpreadLine.getText().length() > 0) {
                                    homeSpreadLine.setVisibility(View.VISIBLE);
                                    if (homeOddText.getText().toString().contains("-")) {
                                        homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }
                                homeOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            }
                        } else {
                            homeOddText.setText(SbUtil.formatOdds(context,game.getGame().getOdds().getOdds().get(k).getBetOdd()));
                            homeSpreadLine.setText(new StringBuilder().append(appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()) != null ? appTerms.get(game.getGame().getOdds().getOdds().get(k).getOutValue()).charAt(0) : "").
                                    append(" ").append(game.getGame().getOdds().getOdds().get(k).getOutBetLine()).toString());
                            homeOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            homeSpreadLine.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        }
                    }
                }
            }
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ?
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamName() :
                        game.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeamName = game.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeamName = game.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }


        homeTeam.setText(homeTeamName);
        awayTeam.setText(awayTeamName);
        tvVsText.setText(vsTextTerm);

        // A side with no odd of the chosen market gets a black "-" and loses its listener; setting
        // black also clears any red or green left by a recycled row.
        if (homeOddText.getText().length() > 0) {

        } else {
            homeOddText.setText("-");
            homeOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            homeSpreadLinear.setOnClickListener(null);
        }
        if (awayOddText.getText().length() > 0) {

        } else {
            awayOddText.setText("-");
            awayOddText.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            awaySpreadLinear.setOnClickListener(null);
        }

        // Same date format as the soccer row, including the trailing space after the "at" word.
        gameDate.setText(game.getGame().getDate() + " " +
                (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getGame().getTime());
        if (game.getGame().getGameDesc().equals("")) {
            gameDesc.setVisibility(View.GONE);
        } else {
            gameDesc.setVisibility(View.VISIBLE);
            gameDesc.setText(game.getGame().getGameDesc());
        }

        // Badge rules match the other game rows: hot pick first, then huge parlay, each only with
        // a non-empty header URL.
        if (game.getGame().isHotPickEnabled()) {
            if (mainXml.getHeader().getUrlFreeHotPicks().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.flame_hotpick));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("free_hot_pick_txt") != null ?
                        appTerms.get("free_hot_pick_txt") : "FREE HOT PICK" : "");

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
            if (mainXml.getHeader().getUrlHugeParlay().equals("")) {
                hotPickRelative.setVisibility(View.GONE);
            } else {
                hotPickRelative.setVisibility(View.VISIBLE);
                hotPickIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.star_icon_parlay));

                hotPickhugeParlayText.setText(appTerms != null ? appTerms.get("huge_parlay_txt") != null ?
                        appTerms.get("huge_parlay_txt") : "HUGE PARLAY" : "");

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
        } else
            hotPickRelative.setVisibility(View.GONE);

        // Status "1": the odd columns are dimmed and lose their listeners, then fillPreGameOdds
        // overwrites them with market "3" pre-game odds, independent of the market chosen above.
        // The row stays tappable and opens GameOddsFragment.
        if (game.getGame().getStatus().equals("1")) {
            homeSpreadLinear.setOnClickListener(null);
            awaySpreadLinear.setOnClickListener(null);
            homeSpreadLinear.setAlpha(0.4f);
            awaySpreadLinear.setAlpha(0.4f);
            fillPreGameOdds(game, betType, homeSpreadLine, homeOddText, awaySpreadLine, awayOddText);
            firstLinear.setAlpha(1f);
            firstLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstLinear.startAnimation(animation);
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    String gameJson = gson.toJson(game.getGame(), Game.class);
                    bundle.putString("game", gameJson);
                    bundle.putString("leagueName", game.getGame().getLeagueName());
                    fragment = new GameOddsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });
        } else {
            // With odds the row and both columns return to full opacity; with none the row is
            // dimmed and shows "game_no_odds".
            if (game.getGame().getOdds().getOdds().size() > 0) {
                firstLinear.setAlpha(1f);
                homeSpreadLinear.setAlpha(1f);
                awaySpreadLinear.setAlpha(1f);

                firstLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstLinear.startAnimation(animation);
                        bundle = new Bundle();
                        Gson gson = new Gson();
                        String gameJson = gson.toJson(game.getGame(), Game.class);
                        bundle.putString("game", gameJson);
                        bundle.putString("leagueName", game.getGame().getLeagueName());
                        fragment = new GameOddsFragment();
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                                .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
            } else {
                firstLinear.setAlpha(0.4f);
                firstLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SbUtil.makeNotification(GFMinimalNotificationStyle.INFO, context, appTerms != null ? appTerms.get("game_no_odds") != null ?
                                appTerms.get("game_no_odds") : "Odds for game yet not available!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                });
            }

        }
    }

    /**
     * Market choice for standard game rows: tests keys 3, 1, 7, 4, 2, 8 in order and takes the
     * first present, then tries the fallback keys below. Example: keys {"9", "10"} give "4",
     * because 10 is tested before 9. Returns "" when no key matches.
     */
    private String defineBetType(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {
        String betTypeId = "";

        if (groupOdds.containsKey("3"))
            betTypeId = "3";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("1"))
                betTypeId = "1";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("7"))
                betTypeId = "7";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("4"))
                betTypeId = "4";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("2"))
                betTypeId = "2";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("8"))
                betTypeId = "8";

        // types 10, 9 and 11 fall back to 4, 2 and 8
        if (betTypeId.equals(""))
            if (groupOdds.containsKey("10"))
                betTypeId = "4";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("9"))
                betTypeId = "2";

        if (betTypeId.equals(""))
            if (groupOdds.containsKey("11"))
                betTypeId = "8";


        return betTypeId;
    }

    /**
     * Pre-game counterpart of the live loop for market "3". The caller passes (homeSpreadLine,
     * homeOddText, awaySpreadLine, awayOddText), so the formatted odd lands in the spread line
     * view and the bet line in the odd view, the same placement as the live case with a bet line.
     */
    private void fillPreGameOdds(final ChildGameItem item, TextView betType, TextView spread1, TextView homeBetLine,
                                 TextView spread2, TextView awayBetLine) {


        // Order 1 writes bet value "1" to the home pair and "2" to the away pair, order 2 the
        // reverse; later matches overwrite earlier ones.
        if (SbSettings.getTeamOrderType(context) == 1) {

            for (int i = 0; i < item.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        spread1.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        homeBetLine.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = item.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                } else if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        spread2.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        awayBetLine.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = item.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                }
            }
        } else if (SbSettings.getTeamOrderType(context) == 2) {

            for (int i = 0; i < item.getGame().getOdds().getPreGameOldOdds().size(); i++) {
                if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("1")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        spread2.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        awayBetLine.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = item.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                } else if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetValue().equals("2")) {
                    if (item.getGame().getOdds().getPreGameOldOdds().get(i).getBetTypeId().equals("3")) {
                        betType.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getBetName());
                        spread1.setText(SbUtil.formatOdds(context,item.getGame().getOdds().getPreGameOldOdds().get(i).getBetOdd()));
                        homeBetLine.setText(item.getGame().getOdds().getPreGameOldOdds().get(i).getOutBetLine());
                        final Odd odd = item.getGame().getOdds().getPreGameOldOdds().get(i);
                    }
                }
            }
        }

    }

    /**
     * Only the header text is bound; the drawable passed when the virtual sports header is built
     * is not shown by this row.
     */
    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;

        HeaderItem item = (HeaderItem) mItems.get(position);

        TextView header = view.findViewById(R.id.header_text);
        header.setText(item.getHeader());
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * Appends and refreshes the whole list each time, so adding n items triggers n full refreshes;
     * the tab handler uses this for every row it appends.
     */
    public void addItem(@NonNull Item item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Inserts at position and shifts later items down; listeners of existing rows keep stale
     * positions until the full refresh rebinds them.
     */
    public void addItemOnPosition(int position, @NonNull Item item) {
        mItems.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes; the tab flags and the cached MainXml are kept.
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }
}
