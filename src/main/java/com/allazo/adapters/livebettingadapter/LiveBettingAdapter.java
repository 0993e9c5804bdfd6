/*
 * Fills a RecyclerView with three kinds of rows from a list of Item objects: section headers,
 * pre-match games and live games. getItemViewType turns each item's type code into a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands off to bindHeader,
 * bindPreGame or bindLiveGame, which cast the item to its concrete class and fill the row. Game
 * rows show one market in two side buttons and swap teams, odds and scores between the home and
 * away slots according to SbSettings.getTeamOrderType. Button taps pass one Odd to
 * Util.onClickItem, and row taps open a LiveGameOddsFragment with the game serialized to JSON.
 */
package com.allazo.adapters.livebettingadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.allazo.fragments.BettingFragmentCallBack;
import com.allazo.fragments.LiveGameOddsFragment;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.google.gson.Gson;
import com.mivovel.services.Game;
import com.mivovel.services.Odd;
import com.mivovel.services.SortedData;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveBettingAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order. Only addItem and clearAdapter change this list inside the adapter,
     * and each of them refreshes the whole list afterwards.
     */
    private ArrayList<Item> mItems = new ArrayList<>();
    /**
     * Reassigned on every row tap, so it only refers to the detail fragment opened most recently.
     */
    private Fragment fragment;
    /**
     * One fade from full opacity to 20% that every row and button shares. It is started on the
     * tapped view as touch feedback, and no duration is set on it in this class.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * The live and frozen badge texts come from the constructor and are written unchanged into
     * every live row on each bind.
     */
    private String liveLabel1 = "";
    private String frozenLabel1 = "";
    /**
     * liveTerms is only forwarded to Util.setPeriodTime. appTerms comes from the shared
     * "mainObject" and stays null when that object was missing at construction.
     */
    private LinkedHashMap<String, String> liveTerms, appTerms;
    /**
     * vsTxtString, atTxt and pregame are used only by pre-match rows. Live rows hard-code ":" as
     * the separator and build their own date suffix from appTerms.
     */
    private String vsTxtString = "";
    private String atTxt = "";
    private String pregame = "";
    private BettingFragmentCallBack bettingFragmentCallBack;
    /**
     * A new Bundle is created on every row tap, so this field only holds the arguments of the last
     * detail fragment opened.
     */
    private Bundle bundle;
    private SortedData sortedData;

    /**
     * Stores the labels and collaborators, then reads app terms once from the application-wide
     * registry. Terms that change later are not seen by this adapter until a new instance is
     * built.
     */
    public LiveBettingAdapter(Context context, FragmentManager fragmentManager, LinkedHashMap<String, String> liveTerms, String liveLabel1, String frozenLabel1, String vsTxtString, String atTxt, String pregame, BettingFragmentCallBack bettingFragmentCallBack) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.liveTerms = liveTerms;
        this.liveLabel1 = liveLabel1;
        this.frozenLabel1 = frozenLabel1;
        this.vsTxtString = vsTxtString;
        this.atTxt = atTxt;
        this.pregame = pregame;
        this.bettingFragmentCallBack = bettingFragmentCallBack;

        // The registry value is cast without a type check, so whatever is stored under
        // "mainObject" must be a SortedData or null.
        this.sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        // When nothing is registered, appTerms stays null. Live rows then get no "at" word after
        // the date, and the pre-match branches that read appTerms will fail.
        if (this.sortedData != null) {
            this.appTerms = sortedData.getAppTerms();
        }
    }

    @Override
    public int getItemViewType(int position) {

        int viewType;

        // Type code 0 must belong to a PreGameItem, 1 to a GameItem and 2 to a
        // LiveBettingHeaderItem, because the bind methods cast to exactly those classes.
        if (mItems.get(position).getTypeItem() == 0) {// PreGame
            viewType = 0;
        } else if (mItems.get(position).getTypeItem() == 1) {// LiveGame
            viewType = 1;
        } else if (mItems.get(position).getTypeItem() == 2) {// Header
            viewType = 2;
        } else {
            // Any unknown type code becomes -1. It matches none of the layouts in
            // onCreateViewHolder and none of the cases in onBindViewHolder.
            viewType = -1;
        }

        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 0) {// PreGame
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // only supplies the layout params.
            view = LayoutInflater.from(context).inflate(R.layout.layout_pregame, parent, false);
        } else if (viewType == 1) {// Live Game
            view = LayoutInflater.from(context).inflate(R.layout.layout_live_game, parent, false);

        } else if (viewType == 2) {// Header
            view = LayoutInflater.from(context).inflate(R.layout.header_live_betting, parent, false);

        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull com.allazo.adapters.Holder holder, int position) {
        // The type is worked out again from the position, so the cast in each bind method depends
        // on the item at that position not having changed since the holder was created.
        switch (getItemViewType(position)) {
            case 0:// PreGame
                bindPreGame(holder, position);
                break;
            case 1:// LiveGame
                bindLiveGame(holder, position);
                break;
            case 2:// Header
                bindHeader(holder, position);
                break;
        }

    }

    private void bindHeader(@NonNull com.allazo.adapters.Holder holder, int position) {
        View view = holder.itemView;

        // The header row shows only this one string, taken from the item.
        LiveBettingHeaderItem currentItem = (LiveBettingHeaderItem) mItems.get(position);

        TextView headerTV = view.findViewById(R.id.header_text);
        headerTV.setText(currentItem.getHeader());
    }

    /**
     * Binds one live game row. Rows are recycled, so the odd, line and bet type texts are reset
     * first, and the buttons are then disabled or wired. Only odds with bet type "3" are shown;
     * their bet value ("1" or "2") and the team order setting decide which side each one lands on.
     * Bet lines are coloured by sign, the sport icon is loaded and tinted, period and time text
     * come from Util.setPeriodTime, and a tap on the row opens the full odds fragment unless the
     * game is frozen or has no odds.
     */
    private void bindLiveGame(@NonNull com.allazo.adapters.Holder holder, int position) {
        View view = holder.itemView;

        ImageView iconIV = view.findViewById(R.id.icon);
        TextView liveLabel = view.findViewById(R.id.live_label);
        TextView homeTeamTV = view.findViewById(R.id.home_team);
        TextView awayTeamTV = view.findViewById(R.id.away_team);
        TextView periodTime = view.findViewById(R.id.time);
        TextView timeSecFirst = view.findViewById(R.id.time_sec_first);
        TextView timeSecSec = view.findViewById(R.id.time_sec_sec);
        TextView homeScore = view.findViewById(R.id.home_score);
        TextView awayScore = view.findViewById(R.id.away_score);
        TextView gameDesc = view.findViewById(R.id.game_desc);
        TextView frozenLabel = view.findViewById(R.id.frozen_label);
        TextView vsTxtTV = view.findViewById(R.id.tv_vs_text);
        // Live rows always separate the two scores with ":" and ignore the vsTxtString passed to
        // the constructor.
        vsTxtTV.setText(":");

        TextView gameDateTV = view.findViewById(R.id.game_date);
        TextView gameTimeTV = view.findViewById(R.id.game_time);
        TextView leagueNameTV = view.findViewById(R.id.league_name);

        LinearLayout clickHomeBtn = view.findViewById(R.id.home_spread_linear);
        LinearLayout clickAwayBtn = view.findViewById(R.id.away_spread_linear);

        TextView homeBetLineTV = view.findViewById(R.id.home_bet_line);
        TextView awayBetLineTV = view.findViewById(R.id.away_bet_line);

        // The texts are cleared because a recycled holder still shows the previous game. The
        // visibility checks further down treat an empty line as "no line".
        homeBetLineTV.setText("");
        awayBetLineTV.setText("");

        TextView homeOddTV = view.findViewById(R.id.home_odd);
        TextView awayOddTV = view.findViewById(R.id.away_odd);

        // "-" stays as the visible placeholder for any side that gets no matching bet type "3" odd
        // in the loop below.
        homeOddTV.setText("-");
        awayOddTV.setText("-");

        TextView betTypeTV = view.findViewById(R.id.bet_type);
        betTypeTV.setText("");

        GameItem gameItem = (GameItem) mItems.get(position);

        // A frozen game dims both buttons to 30% and removes their listeners.
        if (gameItem.getGame().isFrozen()) {
            clickHomeBtn.setOnClickListener(null);
            clickAwayBtn.setOnClickListener(null);
            clickHomeBtn.setAlpha(0.3f);
            clickAwayBtn.setAlpha(0.3f);
        } else {
            clickHomeBtn.setAlpha(1f);
            clickAwayBtn.setAlpha(1f);
            // Old listeners are removed before prepareClicks runs. prepareClicks only adds
            // listeners for odds it finds, so a side without a matching odd keeps no stale
            // listener from a recycled row.
            clickHomeBtn.setOnClickListener(null);
            clickAwayBtn.setOnClickListener(null);
            prepareClicks(gameItem, clickHomeBtn, clickAwayBtn);
        }

        liveLabel.setText(liveLabel1);
        frozenLabel.setText(frozenLabel1);

        String leagueName = gameItem.getGame().getLeagueName();
        leagueNameTV.setText(leagueName);

        // Builds "<date> <at word> ". A date D with at_txt set to "um" gives "D um ", a missing
        // at_txt key gives "D at ", and a null appTerms gives "D  " with two spaces.
        String gameDate = gameItem.getGame().getDate() + " ";

        if (appTerms != null) {
            gameDate += appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at";
        }
        gameDate += " ";
        gameDateTV.setText(gameDate);

        String gameTime = gameItem.getGame().getTime();

        gameTimeTV.setText(gameTime);

        // Team order 1 keeps the data's order: participant 0, bet value "1" and the home score go
        // to the home slot. Order 2 mirrors all three. For any other value neither branch runs, so
        // team names and scores are not set in this bind.
        if (SbSettings.getTeamOrderType(context) == 1) {

            // Each entry with bet type "3" overwrites its side, so if several match, the last one
            // in list order wins, and betTypeTV shows the name of the last match on either side.
            for (int i = 0; i < gameItem.getGame().getOdds().getOdds().size(); i++) {

                if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {


                    if (gameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("3")) {

                        String betName = gameItem.getGame().getOdds().getOdds().get(i).getBetName();

                        betTypeTV.setText(betName);


                        // An empty odd string shows "-". Anything else is formatted by
                        // SbUtil.formatOdds for the user's odds display.
                        String odd = gameItem.getGame().getOdds().getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameItem.getGame().getOdds().getOdds().get(i).getBetOdd());
                        homeOddTV.setText(odd);

                        String line = gameItem.getGame().getOdds().getOdds().get(i).getOutBetLine();
                        homeBetLineTV.setText(line);

                    }

                } else if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {

                    if (gameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("3")) {

                        String betName = gameItem.getGame().getOdds().getOdds().get(i).getBetName();
                        betTypeTV.setText(betName);


                        String odd = gameItem.getGame().getOdds().getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameItem.getGame().getOdds().getOdds().get(i).getBetOdd());
                        awayOddTV.setText(odd);

                        String line = gameItem.getGame().getOdds().getOdds().get(i).getOutBetLine();
                        awayBetLineTV.setText(line);

                    }

                }

            }


            // When short names are on ("1"), each team shows its short name, or its full name if
            // the short name is empty. The game must have at least two participants, since indexes
            // 0 and 1 are read directly.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                if (gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    homeTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    homeTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                }

                if (gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    awayTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    awayTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                }

            } else {
                homeTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                awayTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
            }

            // The live scores go in unchanged, with home in the home view and away in the away
            // view.
            homeScore.setText(gameItem.getGame().getLiveHomeScore());
            awayScore.setText(gameItem.getGame().getLiveAwayScore());

        } else if (SbSettings.getTeamOrderType(context) == 2) {

            // Mirror of the order 1 branch: bet value "1" fills the away slot and "2" fills the
            // home slot.
            for (int i = 0; i < gameItem.getGame().getOdds().getOdds().size(); i++) {

                String betName;

                if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {

                    if (gameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("3")) {

                        betName = gameItem.getGame().getOdds().getOdds().get(i).getBetName();

                        betTypeTV.setText(betName);

                        String odd = gameItem.getGame().getOdds().getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameItem.getGame().getOdds().getOdds().get(i).getBetOdd());
                        awayOddTV.setText(odd);

                        String line = gameItem.getGame().getOdds().getOdds().get(i).getOutBetLine();
                        awayBetLineTV.setText(line);
                    }

                } else if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {

                    if (gameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("3")) {

                        betName = gameItem.getGame().getOdds().getOdds().get(i).getBetName();

                        betTypeTV.setText(betName);

                        String odd = gameItem.getGame().getOdds().getOdds().get(i).getBetOdd().equals("") ? "-" : SbUtil.formatOdds(context, gameItem.getGame().getOdds().getOdds().get(i).getBetOdd());
                        homeOddTV.setText(odd);

                        String line = gameItem.getGame().getOdds().getOdds().get(i).getOutBetLine();
                        homeBetLineTV.setText(line);

                    }
                }

            }

            // Participant 1 is shown as home and participant 0 as away, with the same short-name
            // fallback as order 1.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    homeTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                } else {
                    homeTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName());
                }

                if (gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    awayTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
                } else {
                    awayTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName());
                }

            } else {
                homeTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName());
                awayTeamTV.setText(gameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName());
            }

            // The scores are swapped too, so each score stays next to its team's name.
            homeScore.setText(gameItem.getGame().getLiveAwayScore());
            awayScore.setText(gameItem.getGame().getLiveHomeScore());

        }

        // A bet line is shown only when it has text. It is red if it contains "-" anywhere and
        // green otherwise, so "-1.5" is red while "+1.5" and "0" are green.
        if (homeBetLineTV.getText().length() > 0) {
            homeBetLineTV.setVisibility(View.VISIBLE);

            if (homeBetLineTV.getText().toString().contains("-")) {
                homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {
                homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }

        } else {
            homeBetLineTV.setVisibility(View.GONE);
        }

        // Same rule as for the home bet line, applied to the away side.
        if (awayBetLineTV.getText().length() > 0) {
            awayBetLineTV.setVisibility(View.VISIBLE);

            if (awayBetLineTV.getText().toString().contains("-")) {
                awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {
                awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }

        } else {
            awayBetLineTV.setVisibility(View.GONE);
        }


        // The timestamp is appended to the icon URL and also used as the Glide signature. A new
        // timestamp therefore forces a fresh download and cache entry, while an unchanged one
        // reuses the stored resource.
        Glide.with(context)
                .load(gameItem.getGame().getSportIconLink() + "?=" + gameItem.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(gameItem.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iconIV);

        // The icon tint follows the dark mode setting, so the icon image is recoloured with a
        // single colour in both themes.
        if (SbSettings.getDarkModeOn(context)) {

            iconIV.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else {
            iconIV.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }

        gameDesc.setText(gameItem.getGame().getGameDesc());

        // An empty description collapses its view so that it takes no space in the row.
        if (gameDesc.getText().length() > 0) {
            gameDesc.setVisibility(View.VISIBLE);
        } else {
            gameDesc.setVisibility(View.GONE);
        }

        // liveTerms supplies the period labels written into periodTime and the two time views.
        Util.setPeriodTime(gameItem.getGame(), periodTime, timeSecFirst, timeSecSec, liveTerms);

        // The onClick parameter below is also named view and hides this local, so market is how
        // the listener reaches the row itself.
        final View market = view;

        // Frozen games lose the row tap and show the frozen badge in place of the live badge.
        if (gameItem.getGame().isFrozen()) {
            view.setOnClickListener(null);
            frozenLabel.setVisibility(View.VISIBLE);
            liveLabel.setVisibility(View.GONE);


        } else {
            frozenLabel.setVisibility(View.GONE);
            liveLabel.setVisibility(View.VISIBLE);

            // Only games with at least one odd open the detail screen; otherwise any listener left
            // over from a recycled row is removed.
            if (gameItem.getGame().getOdds().getOdds().size() > 0) {

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        market.startAnimation(animation);

                        // The whole Game is serialized with Gson as Game.class and passed with the
                        // league name. The fragment gets the callback and arguments before the
                        // commit.
                        bundle = new Bundle();
                        Gson gson = new Gson();
                        String game = gson.toJson(gameItem.getGame(), Game.class);
                        bundle.putString("game", game);
                        bundle.putString("leagueName", gameItem.getGame().getLeagueName());

                        fragment = new LiveGameOddsFragment();
                        ((LiveGameOddsFragment) fragment).setFragmentCallBack(bettingFragmentCallBack);
                        fragment.setArguments(bundle);
                        // add rather than replace keeps the list underneath, and addToBackStack
                        // lets Back remove the detail fragment again.
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                                .add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                });

            } else {
                market.setOnClickListener(null);
            }
        }

    }

    /**
     * Adds tap listeners to the two live buttons for bet type "3" odds. Order type 1 sends bet
     * value "1" to the home button, and any other order type sends it to the away button. An odd
     * that is frozen itself dims its button to 30% with no listener, even when the game is open.
     * If several odds match one side, the last one decides that button's state. Taps call
     * Util.onClickItem with true as the final argument, which the pre-match taps do not pass.
     */
    private void prepareClicks(GameItem gameItem, LinearLayout clickHomeBtn, LinearLayout clickAwayBtn) {
        // This writes to the Game object held by the item, so the flag stays on it for later binds
        // and for the object passed to Util.onClickItem.
        gameItem.getGame().setLiveOddFlag("1");

        if (SbSettings.getTeamOrderType(context) == 1) {
            for (int i = 0; i < gameItem.getGame().getOdds().getOdds().size(); i++) {

                if (gameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("3")) {
                    if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {

                        // The null checks allow either button to be missing from the inflated
                        // layout.
                        if (clickHomeBtn != null) {

                            // The odd is captured per iteration, so each listener bets on the
                            // entry that was current when it was created, not on the last value of
                            // i.
                            Odd odd = gameItem.getGame().getOdds().getOdds().get(i);

                            if (odd.isFrozen()) {
                                clickHomeBtn.setOnClickListener(null);
                                clickHomeBtn.setAlpha(0.3f);
                            } else {

                                clickHomeBtn.setAlpha(1f);

                                clickHomeBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        view.startAnimation(animation);
                                        Util.onClickItem(context, gameItem.getGame(), odd, fragmentManager, true);
                                    }
                                });
                            }
                        }
                    } else if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {

                        if (clickAwayBtn != null) {
                            Odd odd = gameItem.getGame().getOdds().getOdds().get(i);

                            if (odd.isFrozen()) {
                                clickAwayBtn.setAlpha(0.3f);
                                clickAwayBtn.setOnClickListener(null);
                            } else {

                                clickAwayBtn.setAlpha(1f);

                                clickAwayBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        view.startAnimation(animation);
                                        Util.onClickItem(context, gameItem.getGame(), odd, fragmentManager, true);
                                    }
                                });
                            }
                        }
                    }
                }
            }

        } else {

            for (int i = 0; i < gameItem.getGame().getOdds().getOdds().size(); i++) {

                if (gameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals("3")) {
                    if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {

                        if (clickAwayBtn != null) {

                            Odd odd = gameItem.getGame().getOdds().getOdds().get(i);

                            if (odd.isFrozen()) {
                                clickAwayBtn.setOnClickListener(null);
                                clickAwayBtn.setAlpha(0.3f);
                            } else {

                                clickAwayBtn.setAlpha(1f);

                                clickAwayBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        view.startAnimation(animation);
                                        Util.onClickItem(context, gameItem.getGame(), odd, fragmentManager, true);
                                    }
                                });
                            }
                        }
                    } else if (gameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {

                        if (clickHomeBtn != null) {

                            Odd odd = gameItem.getGame().getOdds().getOdds().get(i);

                            if (odd.isFrozen()) {
                                clickHomeBtn.setAlpha(0.3f);
                                clickHomeBtn.setOnClickListener(null);
                            } else {

                                clickHomeBtn.setAlpha(1f);

                                clickHomeBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        view.startAnimation(animation);
                                        Util.onClickItem(context, gameItem.getGame(), odd, fragmentManager, true);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one pre-match row. Unlike live rows, the market comes from defineBetType, the odd
     * texts start empty, and "-" is only written at the end. Each button's listener is set inside
     * the loop and removed afterwards if that side's odd view is still empty. The team names are
     * collected into locals and written once. The whole row is dimmed to 40% and made untappable
     * when the game has no odds.
     */
    private void bindPreGame(@NonNull com.allazo.adapters.Holder holder, int position) {
        View view = holder.itemView;

        TextView homeTeamTV = view.findViewById(R.id.home_team);
        TextView awayTeamTV = view.findViewById(R.id.away_team);
        TextView gameDateTV = view.findViewById(R.id.game_date);
        TextView gameTimeTV = view.findViewById(R.id.game_time);
        TextView leagueNameTV = view.findViewById(R.id.league_name);

        ImageView iconIV = view.findViewById(R.id.icon);

        TextView gameDescTV = view.findViewById(R.id.game_desc);
        TextView pregameTV = view.findViewById(R.id.pregame);

        LinearLayout clickHomeBtn = view.findViewById(R.id.home_spread_linear);
        LinearLayout clickAwayBtn = view.findViewById(R.id.away_spread_linear);

        TextView homeBetLineTV = view.findViewById(R.id.home_bet_line);
        TextView awayBetLineTV = view.findViewById(R.id.away_bet_line);

        // Cleared because holders are recycled. The final placeholder checks rely on an empty odd
        // view meaning nothing was bound to that side.
        homeBetLineTV.setText("");
        awayBetLineTV.setText("");

        TextView homeOddTV = view.findViewById(R.id.home_odd);
        TextView awayOddTV = view.findViewById(R.id.away_odd);

        homeOddTV.setText("");
        awayOddTV.setText("");

        TextView betTypeTV = view.findViewById(R.id.bet_type);
        betTypeTV.setText("");

        PreGameItem preGameItem = (PreGameItem) mItems.get(position);

        Glide.with(context)
                .load(preGameItem.getGame().getSportIconLink() + "?=" + preGameItem.getGame().getSportIconTimeStamp())
                .signature(new ObjectKey(preGameItem.getGame().getSportIconTimeStamp()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iconIV);

        if (SbSettings.getDarkModeOn(context)) {

            iconIV.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else {
            iconIV.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }

        // Pre-match rows use the separator and badge texts from the constructor instead of scores.
        TextView vsTxtTV = view.findViewById(R.id.tv_vs_text);
        vsTxtTV.setText(vsTxtString);

        pregameTV.setText(pregame);

        if (preGameItem.getGame().getGameDesc().equals("")) {
            gameDescTV.setVisibility(View.GONE);
        } else {
            gameDescTV.setVisibility(View.VISIBLE);
            gameDescTV.setText(preGameItem.getGame().getGameDesc());

        }

        // These locals stay empty, and so do both team views, if the team order setting is neither
        // 1 nor 2.
        String homeTeam = "";
        String awayTeam = "";

        // If groupOdds holds none of the known groups, betType is "" and no odd matches it, so
        // both sides end up as "-" with no listener.
        String betType = defineBetType(preGameItem.getGame().getOdds().getGroupOdds());

        if (SbSettings.getTeamOrderType(context) == 1) {

            for (int i = 0; i < preGameItem.getGame().getOdds().getOdds().size(); i++) {

                if (preGameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {

                    // The listener is attached before the texts are filled. If the odd view ends
                    // up empty, the check after the loop removes it again.
                    if (preGameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(betType)) {

                        String betName = preGameItem.getGame().getOdds().getOdds().get(i).getBetName();

                        betTypeTV.setText(betName);


                        final Odd odd = preGameItem.getGame().getOdds().getOdds().get(i);


                        clickHomeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                Util.onClickItem(context, preGameItem.getGame(), odd, fragmentManager);
                            }
                        });


                    // There are three layouts. With an empty outValue and a bet line, the
                    // formatted odd goes into the line view and the line into the odd view, and
                    // the odd view is coloured by sign. With an empty outValue and no line, the
                    // odd goes into the odd view and the empty line into the line view. With an
                    // outValue, the line view shows a letter taken from appTerms.
                    if (preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                        if (!preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                            homeBetLineTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            homeOddTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                            if (homeOddTV.getText().length() > 0) {
                                homeOddTV.setVisibility(View.VISIBLE);

                                if (homeOddTV.getText().toString().contains("-")) {
                                    homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }

                            homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));


                        } else {
                            // In this layout the odd view is forced to black, and the line view
                            // gets red or green only when it has text.
                            homeOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            homeBetLineTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                            if (homeBetLineTV.getText().length() > 0) {
                                homeBetLineTV.setVisibility(View.VISIBLE);

                                if (homeOddTV.getText().toString().contains("-")) {
                                    homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                } else {
                                    homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                }
                            }

                            homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                        }

                    } else {

                        // The line view shows the first character of the appTerms entry keyed by
                        // outValue, a space, then the bet line. An entry "Abc" with line "2.5"
                        // gives "A 2.5", and a missing entry gives " 2.5". Both views are black.
                        homeOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                        homeBetLineTV.setText((appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())) != null ? appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())).charAt(0) : "") + " " + preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());
                        homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                        homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                    }
                    }

                } else if (preGameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {

                    // The away side for bet value "2" under order 1 follows the same three layouts
                    // as the home side.
                    if (preGameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(betType)) {

                        String betName = preGameItem.getGame().getOdds().getOdds().get(i).getBetName();

                        betTypeTV.setText(betName);

                        final Odd odd = preGameItem.getGame().getOdds().getOdds().get(i);

                        clickAwayBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                Util.onClickItem(context, preGameItem.getGame(), odd, fragmentManager);
                            }
                        });

                        // outValue decides between the letter layout and the two layouts that use
                        // colour.
                        if (preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                            if (!preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                                awayBetLineTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayOddTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                                if (awayOddTV.getText().length() > 0) {
                                    awayOddTV.setVisibility(View.VISIBLE);

                                    if (awayOddTV.getText().toString().contains("-")) {
                                        awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }

                                awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));


                            } else {


                                awayOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayBetLineTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                                // Here the away bet line is coloured by its own text: red if it
                                // contains "-", green otherwise.
                                if (awayBetLineTV.getText().length() > 0) {
                                    awayBetLineTV.setVisibility(View.VISIBLE);

                                    if (awayBetLineTV.getText().toString().contains("-")) {
                                        awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }

                                awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                            }

                        } else {

                            awayOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            awayBetLineTV.setText((appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())) != null ? appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())).charAt(0) : "") + " " + preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                        }

                    }
                }

            }


            // Same rule as in the live rows: the short name if short names are on ("1") and one
            // exists, otherwise the full name, for participant 0 at home and participant 1 away.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {

                if (preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    homeTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                } else {
                    homeTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                }

                if (preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    awayTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                } else {
                    awayTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                }

            } else {
                homeTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName();

            }

        } else if (SbSettings.getTeamOrderType(context) == 2) {

            // Order 2 mirrors order 1. Bet value "1" goes to the away button and views, and "2" to
            // the home ones.
            for (int i = 0; i < preGameItem.getGame().getOdds().getOdds().size(); i++) {

                if (preGameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("1")) {

                    if (preGameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(betType)) {

                        String betName = preGameItem.getGame().getOdds().getOdds().get(i).getBetName();

                        betTypeTV.setText(betName);


                        final Odd odd = preGameItem.getGame().getOdds().getOdds().get(i);
                        clickAwayBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                Util.onClickItem(context, preGameItem.getGame(), odd, fragmentManager);
                            }
                        });


                        // Same three layouts as the order 1 branch, written into the away views.
                        if (preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                            if (!preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                                awayBetLineTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayOddTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                                if (awayOddTV.getText().length() > 0) {
                                    awayOddTV.setVisibility(View.VISIBLE);
                                    if (awayOddTV.getText().toString().contains("-")) {
                                        awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }

                                awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));


                            } else {

                                awayOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                awayBetLineTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                                if (awayBetLineTV.getText().length() > 0) {
                                    awayBetLineTV.setVisibility(View.VISIBLE);
                                    if (awayBetLineTV.getText().toString().contains("-")) {
                                        awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }

                                awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                            }

                        } else {

                            awayOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            awayBetLineTV.setText((appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())) != null ? appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())).charAt(0) : "") + " " + preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            awayBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                        }

                    }


                } else if (preGameItem.getGame().getOdds().getOdds().get(i).getBetValue().equals("2")) {

                    // Bet value "2" under order 2 fills the home button and views.
                    if (preGameItem.getGame().getOdds().getOdds().get(i).getBetTypeId().equals(betType)) {

                        String betName = preGameItem.getGame().getOdds().getOdds().get(i).getBetName();

                        betTypeTV.setText(betName);

                        final Odd odd = preGameItem.getGame().getOdds().getOdds().get(i);

                        clickHomeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                Util.onClickItem(context, preGameItem.getGame(), odd, fragmentManager);
                            }
                        });


                        if (preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                            if (!preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine().equals("") && preGameItem.getGame().getOdds().getOdds().get(i).getOutValue().equals("")) {

                                homeBetLineTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeOddTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                                if (homeOddTV.getText().length() > 0) {
                                    homeOddTV.setVisibility(View.VISIBLE);
                                    if (homeOddTV.getText().toString().contains("-")) {
                                        homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }

                                homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));


                            } else {
                                homeOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                                homeBetLineTV.setText(preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());

                                if (homeBetLineTV.getText().length() > 0) {
                                    homeBetLineTV.setVisibility(View.VISIBLE);
                                    if (homeOddTV.getText().toString().contains("-")) {
                                        homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                                    } else {
                                        homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                                    }
                                }

                                homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                            }

                        } else {

                            homeOddTV.setText(SbUtil.formatOdds(context, preGameItem.getGame().getOdds().getOdds().get(i).getBetOdd()));
                            homeBetLineTV.setText((appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())) != null ? appTerms.get(String.valueOf(preGameItem.getGame().getOdds().getOdds().get(i).getOutValue())).charAt(0) : "") + " " + preGameItem.getGame().getOdds().getOdds().get(i).getOutBetLine());
                            homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                            homeBetLineTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

                        }


                    }
                }
            }

            // Participant 1 is shown as home and participant 0 as away, so the names line up with
            // the swapped odds.
            if (SbSettings.getMarketShortNameActive(context).equals("1")) {
                if (preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName().equals("")) {
                    homeTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                } else {
                    homeTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamShortName();
                }

                if (preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName().equals("")) {
                    awayTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
                } else {
                    awayTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamShortName();
                }

            } else {
                homeTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeam = preGameItem.getGame().getParticipiants().getParticipiants().get(0).getTeamName();
            }

        }

        // The names are set in one place after either order branch; for an unknown order type both
        // views are set to "".
        homeTeamTV.setText(homeTeam);
        awayTeamTV.setText(awayTeam);
        // Unlike live rows, the suffix is the atTxt label from the constructor, with no fallback
        // and no trailing space.
        gameDateTV.setText(preGameItem.getGame().getDate() + " " + atTxt);
        gameTimeTV.setText(preGameItem.getGame().getTime());
        leagueNameTV.setText(preGameItem.getGame().getLeagueName());


        // A side whose odd view is still empty shows a black "-" and loses any listener, including
        // one left from a recycled row. A button is only tappable when something was written into
        // its odd view.
        if (homeOddTV.getText().length() <= 0) {
            homeOddTV.setText("-");
            homeOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            clickHomeBtn.setOnClickListener(null);
        }

        if (awayOddTV.getText().length() <= 0) {
            awayOddTV.setText("-");
            awayOddTV.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            clickAwayBtn.setOnClickListener(null);
        }

        // The row is tappable only when the game has odds. Alpha is reset to 1 because a recycled
        // row may have been dimmed.
        if (preGameItem.getGame().getOdds().getOdds().size() > 0) {
            final View market = view;
            view.setAlpha(1f);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    market.startAnimation(animation);

                    // Builds the same JSON arguments as a live row tap and sets the callback
                    // before the transaction commits.
                    bundle = new Bundle();
                    Gson gson = new Gson();
                    String game = gson.toJson(preGameItem.getGame(), Game.class);
                    bundle.putString("game", game);
                    bundle.putString("leagueName", preGameItem.getGame().getLeagueName());

                    fragment = new LiveGameOddsFragment();
                    fragment.setArguments(bundle);
                    ((LiveGameOddsFragment) fragment).setFragmentCallBack(bettingFragmentCallBack);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                            .add(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

        } else {
            // A game with no odds is dimmed to 40%, and any row listener left from an earlier bind
            // is removed.
            view.setAlpha(0.4f);
            view.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // The count is the list size, with no extra header or footer rows.
        return mItems.size();
    }

    //-------------------------------- Other useful methods -------------------------------//

    public void addItem(Item item) {
        // notifyDataSetChanged rebinds every visible row on each single append, so adding many
        // items one at a time triggers many full refreshes.
        mItems.add(item);
        notifyDataSetChanged();
    }

    public ArrayList<Item> getItems() {
        // Returns the backing list itself, not a copy. A caller that changes it must notify the
        // adapter itself.
        if (mItems != null) {
            return mItems;
        } else {
            return null;
        }
    }

    public void clearAdapter() {
        if (mItems != null) {
            // Empties the list in place, so a reference obtained earlier from getItems also
            // becomes empty.
            mItems.clear();
        }
        notifyDataSetChanged();
    }

    public void updateRow(int position) {
        // Rebinds a single row after the caller has changed that item's Game in place, such as new
        // scores or frozen flags. The position must be a valid index in the list.
        notifyItemChanged(position);
    }

    /**
     * Picks the single bet type a pre-match row shows, taking the first group present in this
     * order: "3", "1", "7", "4", "2", "8", then "10", "9", "11". Groups {"8", "3"} give "3",
     * groups {"9", "11"} give "2", and no known group gives "". groupOdds must not be null.
     */
    private String defineBetType(LinkedHashMap<String, ArrayList<Odd>> groupOdds) {

        String betType = "";

        if (groupOdds.containsKey("3")) {
            betType = "3";
        }

        if (betType.equals("") && groupOdds.containsKey("1")) {
            betType = "1";
        }

        if (betType.equals("") && groupOdds.containsKey("7")) {
            betType = "7";
        }

        if (betType.equals("") && groupOdds.containsKey("4")) {
            betType = "4";
        }

        if (betType.equals("") && groupOdds.containsKey("2")) {
            betType = "2";
        }

        if (betType.equals("") && groupOdds.containsKey("8")) {
            betType = "8";
        }

        // groups 10, 9 and 11 map to the bet types 4, 2 and 8
        if (betType.equals("") && groupOdds.containsKey("10")) {
            // Only the group key is checked here. The row still shows nothing unless some odd has
            // betTypeId "4".
            betType = "4";
        }

        if (betType.equals("") && groupOdds.containsKey("9")) {
            betType = "2";
        }

        if (betType.equals("") && groupOdds.containsKey("11")) {
            betType = "8";
        }

        return betType;

    }
}
