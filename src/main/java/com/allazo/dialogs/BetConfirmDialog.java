/*
 * Shows a confirmation popup for a wager before it is sent, then handles the server's answer.
 * showDialog picks a layout by bet type, fills the header (a single game for a straight bet, a
 * count of selections for parlay or teaser), and shows the stake, odds and win amount. Confirm
 * blocks zero odds and otherwise calls addBet, which starts a UserBet with this object as the
 * callback. delegate then handles one of three outcomes: success, a "WARNING" list of games, or an
 * error text. On success or warning it updates the slip and wallet and closes this popup and the
 * bet-slip dialogs passed in.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.betsliptabsadapter.BetSlipTabsPagerAdapter;
import com.allazo.fragments.StraightBetSlipDialogFragment;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.dialogs.NoInternetDialog;
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.UserBet;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.ParticipiantGame;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

/**
 * Must be built with a MainActivity as context, because the success and warning paths of delegate
 * cast it to refresh the header, rebuild the slip and find the activity's notification layout.
 */
public class BetConfirmDialog implements AsyncResponse {

    private Context context;
    private Dialog dialog;
    private Wager wager;
    /**
     * Bet type code: "1" is a straight bet, "2" a parlay, "3" a teaser, as the default header
     * texts show; it picks both the layout and the analytics event.
     */
    private String typeBet = "";

    private NoInternetDialog noInternetDialog;
    private RelativeLayout rlNotification;

    //views
    private Button cancelBtn, confirmBtn;
    private TextView betOn, betType, betDesc, homeOdd, homeBetLine, leagueName, betInfo;
    private TextView betConfirmTxt, betDescTxt, betDescTxt2, betWinTxt2, betWinAmount2, betOddValueTxt, betToWinTxt,
            homeVsAwayTeam, gameDate, gameTime;
    private ImageView icon;
    private AVLoadingIndicatorView progressBar;

    //betslip adapter and dialogs to close after placing the bet
    private BetSlipTabsPagerAdapter pagerAdapter;
    /**
     * Bet-slip dialogs that are dismissed after a success or warning; any of them may be null, and
     * delegate checks each one before dismissing it.
     */
    private PlaceBetDialogFragment placeBetDialogFragment;
    private PlaceBetDialogPredefiendValues placeBetDialogPredefiendValues;
    private StraightBetSlipDialogFragment straightBetSlipDialogFragment;
    //App terms for localization
    private LinkedHashMap<String, String> appTerms;

    /**
     * Only stores references; no view exists until showDialog runs, so removeDialog is a no-op and
     * delegate would fail on progressBar before then.
     */
    public BetConfirmDialog(Context context, Wager wager, String typeBet, BetSlipTabsPagerAdapter pagerAdapter
            , PlaceBetDialogPredefiendValues placeBetDialogPredefiendValues, PlaceBetDialogFragment placeBetDialogFragment
            , StraightBetSlipDialogFragment straightBetSlipDialogFragment
            , LinkedHashMap<String, String> appTerms) {
        this.context = context;
        this.wager = wager;
        this.typeBet = typeBet;
        this.pagerAdapter = pagerAdapter;
        this.placeBetDialogFragment = placeBetDialogFragment;
        this.placeBetDialogPredefiendValues = placeBetDialogPredefiendValues;
        this.straightBetSlipDialogFragment = straightBetSlipDialogFragment;
        this.appTerms = appTerms;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The listener returns true for every key, so all key events are consumed; only Back
        // dismisses, even though the dialog is set not cancelable.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    dialog.dismiss();
                return true;
            }
        });
        // Straight bets use the single-game layout with team, date and league views; parlays and
        // teasers share one layout, yet the same view ids are looked up for both.
        if (typeBet.equals("1")) {
            dialog.setContentView(R.layout.bet_confirm_dialog);
        } else {
            dialog.setContentView(R.layout.bet_confirm_parlay_teaser_dialog);
        }
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //set variables
        rlNotification = dialog.findViewById(R.id.rlNotification);

        cancelBtn = (Button) dialog.findViewById(R.id.bet_cancel_btn);
        confirmBtn = (Button) dialog.findViewById(R.id.bet_confirm_btn);
        betOn = (TextView) dialog.findViewById(R.id.bet_on);
        betType = (TextView) dialog.findViewById(R.id.bet_type);
        betDesc = (TextView) dialog.findViewById(R.id.bet_desc);
        homeOdd = (TextView) dialog.findViewById(R.id.home_odd);
        homeBetLine = (TextView) dialog.findViewById(R.id.home_bet_line);
        icon = (ImageView) dialog.findViewById(R.id.icon);
        leagueName = (TextView) dialog.findViewById(R.id.league_name);
        betInfo = (TextView) dialog.findViewById(R.id.bet_info);

        betConfirmTxt = dialog.findViewById(R.id.bet_confirm_header);
        betDescTxt = (TextView) dialog.findViewById(R.id.bet_confirm_desc);
        betDescTxt2 = (TextView) dialog.findViewById(R.id.bet_confirm_desc_2);
        betWinTxt2 = (TextView) dialog.findViewById(R.id.bet_confirm_win_2);
        betWinAmount2 = (TextView) dialog.findViewById(R.id.bet_win_amount_2);

        homeVsAwayTeam = dialog.findViewById(R.id.home_vs_away_team);
        gameDate = dialog.findViewById(R.id.game_date);
        gameTime = dialog.findViewById(R.id.game_time);

        betDescTxt = dialog.findViewById(R.id.bet_confirm_desc);
        betOddValueTxt = dialog.findViewById(R.id.bet_odd_value);
        betToWinTxt = dialog.findViewById(R.id.bet_to_win);

        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        //set localization values
        betDescTxt.setText(appTerms != null ? appTerms.get("wager_txt") != null ? appTerms.get("wager_txt") : "Wager:" : "");
        betOddValueTxt.setText(appTerms != null ? appTerms.get("odd_value_txt") != null ? appTerms.get("odd_value_txt") : "Odd value:" : "");
        betToWinTxt.setText(appTerms != null ? appTerms.get("to_win_txt") != null ? appTerms.get("to_win_txt") : "To win:" : "");
        betConfirmTxt.setText(appTerms != null ? appTerms.get("bet_confirm_title") != null ? appTerms.get("bet_confirm_title") : "Bet Confirmation" : "");
        confirmBtn.setText(appTerms != null ? appTerms.get("confirm_btn") != null ? appTerms.get("confirm_btn") : "Confirm" : "");
        cancelBtn.setText(appTerms != null ? appTerms.get("cancel_btn") != null ? appTerms.get("cancel_btn") : "Cancel" : "");

        // The first game feeds the straight-bet header, so the wager must hold at least one game
        // or this throws.
        Game game = wager.getAllBets().get(0);

        //set bet confirmation header
        if (typeBet.equals("1")) {

            setBetConfirmationHeader(game);
        } else if (typeBet.equals("2")) {
            // Unlike most labels, the parlay title falls back to "PARLAY" even when the terms map
            // is null.
            betOn.setText(appTerms != null ? appTerms.get("parlayTab") != null ? appTerms.get("parlayTab") : "PARLAY" : "PARLAY");
            betType.setVisibility(View.VISIBLE);
            // Shows the number of games followed by the word, e.g. three games give "3
            // selections".
            betType.setText(String.valueOf(wager.getAllBets().size()) + " " + (appTerms != null ? appTerms.get("appBetEntries") != null ? appTerms.get("appBetEntries") : "selections" : ""));
        } else if (typeBet.equals("3")) {

            betOn.setText(appTerms != null ? appTerms.get("teaserTab") != null ? appTerms.get("teaserTab") : "TEASER" : "TEASER");
            betType.setVisibility(View.VISIBLE);
            // Builds a line such as "2 Team, 6 Pts " followed by the formatted teaser odd, with
            // the counts taken from the wager.
            betType.setText(String.valueOf(wager.getAllBets().size()) + " " + (appTerms != null ? appTerms.get("teaser_team") != null ? appTerms.get("teaser_team") : "Team" : "") + ", " + wager.getTeaserPoints()
                    + " " + (appTerms != null ? appTerms.get("teaser_pts") != null ? appTerms.get("teaser_pts") : "Pts" : "") + " " + SbUtil.formatOdds(context, wager.getTeaserOdd()));
        }

        if (wager != null) {
            // The stake is prefixed with the main currency symbol read from the application-wide
            // store.
            betDescTxt2.setText(MyApplication.getInstance().get("mainCurrency") + SbUtil.parseMoneyBet(wager.getMoneyBet()));
            // A non-numeric odd amount throws here; the trace is printed and the odds field keeps
            // its layout text.
            try {
                betWinTxt2.setText(SbUtil.formatDecimalOdds(context, Double.parseDouble(wager.getOddAmount())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            betWinAmount2.setText(MyApplication.getInstance().get("mainCurrency") + SbUtil.getMoneyWin(context, wager.getMoneyWin(), wager.getMoneyBet()));
        }

        cancelBtn.setOnClickListener(v -> removeDialog());

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check if some odd is 0
                if (Util.checkIfSomeOddIsZero(wager)) {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!" : ""
                            , Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                } else {
                    addBet();
                }
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        // The window is centered vertically, wraps its content in height and takes 85% of the
        // screen width, e.g. 1080 px gives 918 px.
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) ((float) context.getResources().getDisplayMetrics().widthPixels * 0.85F);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Scans every game and returns true at the first whose selected odd string equals "0" exactly,
     * so a value like "0.0" does not match.
     */
    private boolean checkIfOddIsZero(Wager wager) {
        for (int i = 0; i < wager.getAllBets().size(); i++) {
            if (wager.getAllBets().get(i).getSelectedBetOdd().equals("0")) {
                return true;
            }
        }
        return false;
    }

    //method for displaying bets in confirm bet slip
    private void setBetConfirmationHeader(Game game) {
        // Draw, under and over keys are translated through the terms map with English defaults;
        // any other club text is shown as it is.
        if (game.getSelectedBetClub().equals("bettype_draw")) {
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Draw" : "");
        } else if (game.getSelectedBetClub().equals("bettype_under")) {
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Under" : "");
        } else if (game.getSelectedBetClub().equals("bettype_over")) {
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Over" : "");
        } else {

            betDesc.setText(game.getSelectedBetClub());
        }
        homeOdd.setText(SbUtil.formatOdds(context, game.getSelectedBetOdd()));
        homeBetLine.setText(game.getSelectedOutBetLine());
        // An empty line keeps its default color; otherwise a line containing "-" turns red and any
        // other turns green, e.g. "-3.5" red and "+3.5" green.
        if(homeBetLine.getText().length()>0) {
            if (homeBetLine.getText().toString().contains("-")) {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        }

        // An empty formatted odd is replaced with "-" so the field is never blank.
        if(homeOdd.getText().length()<=0){
            homeOdd.setText("-");
        }

        String homeTeam = "", awayTeam = "";

        // Team order 1 shows participant 0 as home, order 2 swaps them; any other value leaves
        // both names empty, giving just " vs ".
        if(SbSettings.getTeamOrderType(context)==1){
            // With short names active, a team's short name is used unless it is empty, in which
            // case the full name is used.
            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeam = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName() : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeam = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName() : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                homeTeam = game.getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeam = game.getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else if (SbSettings.getTeamOrderType(context)==2){
            if(SbSettings.getMarketShortNameActive(context).equals("1")) {
                homeTeam = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName() : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeam = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName() : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeam = game.getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeam = game.getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }

        homeVsAwayTeam.setText(homeTeam + " " + (appTerms != null ? appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs" : "") + " " + awayTeam);
        gameTime.setText(game.getTime());
        // The word "at" is placed after the date so the date and time views read as one phrase.
        gameDate.setText(game.getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "at"));
        betInfo.setText(game.getSelectedBetName());
        // The icon timestamp is added to the URL and used as the cache signature, so a new
        // timestamp loads a fresh image instead of the cached one.
        Glide.with(context).load(game.getSportIconLink() + "?=" + game.getSportIconTimeStamp()).signature(new ObjectKey(game.getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);
        // The tint depends on dark mode so the icon contrasts with either theme.
        if(SbSettings.getDarkModeOn(context)){
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }
        leagueName.setText(game.getLeagueName());
    }

    //method for adding bet
    private void addBet() {

        // The spinner is shown and confirm disabled to stop repeat taps while a request is in
        // flight; delegate re-enables it whatever the result.
        progressBar.setVisibility(View.VISIBLE);
        confirmBtn.setEnabled(false);
        // This object is passed as the AsyncResponse, so the result comes back through delegate;
        // the last argument is the fallback error text.
        new UserBet(context, wager, typeBet, this, appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : "");
    }

    //method for closing dialog
    public void removeDialog() {
        // Safe to call before showDialog and more than once, since it only dismisses an existing
        // dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the place-bet result: exactly "OK" means placed, any text containing "WARNING"
     * lists games that need updating, and anything else is shown as an error message.
     */
    @Override
    public void delegate(String result) {
        //handle response
        progressBar.setVisibility(View.GONE);
        confirmBtn.setEnabled(true);
        if (result.equals("OK")) {
            //handle successfully added bet

            //Register event Bet Place - If Live or Prematch and the type of bet also
            if (typeBet.equals("1")) {
                // Only a straight wager with one game flagged live ("1") logs a live event; a null
                // list, several games or a non-live game all log the pregame event.
                if (wager.getAllBets() != null) {
                    if (wager.getAllBets().size() == 1) {
                        if (wager.getAllBets().get(0).getLiveOddFlag().equals("1")) {
                            AppsFlyerLib.getInstance().logEvent(context, "Live Bet - Straight", null);
                        } else {
                            AppsFlyerLib.getInstance().logEvent(context, "Pregame Bet - Straight", null);
                        }
                    } else {
                        AppsFlyerLib.getInstance().logEvent(context, "Pregame Bet - Straight", null);
                    }
                } else {
                    AppsFlyerLib.getInstance().logEvent(context, "Pregame Bet - Straight", null);
                }
            } else if (typeBet.equals("2")) {
                AppsFlyerLib.getInstance().logEvent(context, "Pregame bet - Parlay", null);
            } else if (typeBet.equals("3")) {
                AppsFlyerLib.getInstance().logEvent(context, "Pregame bet - Teaser", null);
            }

            //add wager values to logged user wagers
            SbUtil.addWagerToWagers(context, wager);

            //clear betslip if parlay or teaser
            if (!typeBet.equals("1")) {
                //clear betslip bets
                SbUtil.clearBetSlip(context);
                ((MainActivity) context).prepareBetSlipBets();
            }

            //update wallet amount
            SbUtil.newWalletAmount(context, wager.getMoneyBet());
            ((MainActivity) context).refreshHeader();

            // This popup closes before the success message, which is why the message uses the
            // activity's notification layout rather than this dialog's.
            removeDialog();

            // A straight bet-slip fragment kept in the application store under "fragment" is
            // dismissed as well as the one passed in.
            if (MyApplication.getInstance().get("fragment") instanceof StraightBetSlipDialogFragment) {
                ((StraightBetSlipDialogFragment) MyApplication.getInstance().get("fragment")).dismiss();
            }

            // Tabs 0 and 1 are refreshed so the slip views reflect the placed or cleared bets.
            if (pagerAdapter != null) {
                pagerAdapter.updateFragments(0);
                pagerAdapter.updateFragments(1);
            }

            if (placeBetDialogPredefiendValues != null) {
                placeBetDialogPredefiendValues.dismiss();
            }
            if (placeBetDialogFragment != null) {
                placeBetDialogFragment.dismiss();
            }
            if (straightBetSlipDialogFragment != null) {
                straightBetSlipDialogFragment.dismiss();
            }

            // The success message uses its English default even when the terms map is null, unlike
            // most labels here.
            SbUtil.makeNotification(GFMinimalNotificationStyle.SUCCESS, context, appTerms != null ? appTerms.get("bet_place_confirm") != null ? appTerms.get("bet_place_confirm") : "Bet is placed! Check your wagers for details." : "Bet is placed! Check your wagers for details."
                    , Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity) context).getRlNotification(), 2000, 500);
        } else if (result.contains("WARNING")) {

            // The games are parsed from the text after the marker, e.g. "WARNING 12,15" becomes
            // "12,15" and then the parts "12" and "15".
            String[] betParts = result.replace("WARNING", "").trim().split(",");
            //update betslip games reported in the warning
            if (betParts != null && betParts.length > 0) {
                // The listed games are updated in the stored slip before the tabs are redrawn, so
                // the views read the changed data.
                SbUtil.changePassedBetSlipGames(context, betParts);
                //update the fragments in the adapter
                if (pagerAdapter != null) {
                    pagerAdapter.updateFragments(0);
                    pagerAdapter.updateFragments(1);
                }
            }
            // On a warning, no wallet update or analytics happens; the popup and slip dialogs
            // close and the in-progress message shows on the activity.
            removeDialog();

            if (placeBetDialogPredefiendValues != null) {
                placeBetDialogPredefiendValues.dismiss();
            }
            if (placeBetDialogFragment != null) {
                placeBetDialogFragment.dismiss();
            }
            if (straightBetSlipDialogFragment != null) {
                straightBetSlipDialogFragment.dismiss();
            }
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("game_already_progress") != null ? appTerms.get("game_already_progress") : "Game is already in progress!" : "Game is already in progress!"
                    , Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity) context).getRlNotification(), 2000, 500);

        } else {
            // Any other result is treated as a message to display, shown inside this dialog, which
            // stays open so the user can retry.
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, result
                    , Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }
}
