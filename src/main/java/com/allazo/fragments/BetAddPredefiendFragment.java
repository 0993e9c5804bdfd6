/*
 * Shows one selected straight bet with a row of preset stake buttons and places it once a stake is
 * chosen. onCreateView reads the game and slip dialog from the arguments, localized texts from the
 * shared "mainObject" entry and the header from "mainXml", then builds the stake row, the buttons
 * and the bet texts. Each preset value reports its to-win amount back through asyncResponseMoney,
 * which updates tempMoney. The confirm button checks the stake, then either opens a confirm
 * dialog, shows an error, or calls addBet. addBet sends a UserBet with this fragment as its
 * AsyncResponse, and delegate handles the reply.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.dialogs.BetConfirmDialog;
import com.allazo.dialogs.LiveBettingRegisterDialog;
import com.allazo.dialogs.SearchHolderDialog;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.UserBet;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.Header;
import com.mivovel.services.MainXml;
import com.mivovel.services.PredefiendBetValue;
import com.mivovel.services.PredefiendValueResponse;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BetAddPredefiendFragment extends Fragment implements AsyncResponse, PredefiendValueResponse {

    private View view;
    private Context context;
    /**
     * Term-to-text map; it stays null when no "mainObject" is stored, and then every localized
     * label becomes an empty string, while a missing key alone falls back to the English default.
     */
    private LinkedHashMap<String, String> appTerms;
    /**
     * Rebuilt on each confirm path that places or confirms a bet; delegate and asyncResponseMoney
     * read it afterwards.
     */
    private Wager wager;
    @BindView(R.id.horizontal_holder)
    LinearLayout horizontalHolder;
    /**
     * One entry per preset stake, in the same order the views were added to horizontalHolder.
     */
    private PredefiendBetValue[] arrayPredefiend;
    /**
     * Shared fade from full to 0.2 alpha, played on the cancel button when it is tapped.
     */
    private AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.wager_txt)
    TextView wagerTxt;
    @BindView(R.id.to_win_txt)
    TextView toWinTxt;
    @BindView(R.id.money_txt)
    TextView moneyTxt;
    @BindView(R.id.bet_desc)
    TextView betDesc;
    @BindView(R.id.home_odd)
    TextView homeOdd;
    @BindView(R.id.home_vs_away_team)
    TextView homeVsAway;
    @BindView(R.id.game_date)
    TextView gameDate;
    @BindView(R.id.game_time)
    TextView gameTime;
    @BindView(R.id.league_name)
    TextView leagueName;
    @BindView(R.id.home_bet_line)
    TextView homeBetLine;
    @BindView(R.id.bet_info)
    TextView betInfo;
    @BindView(R.id.cancel_button)
    Button cancelBtn;
    @BindView(R.id.confirm_button)
    Button confirmBtn;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    private SortedData sortedData;
    /**
     * Selected bet odd parsed from its two-decimal formatted string; the default 1 is replaced in
     * onCreateView before any stake view is built.
     */
    private float wagerOdd = 1;
    /**
     * Latest to-win amount reported by a stake view; it stays 0 until one reports.
     */
    private float tempMoney = 0;
    /**
     * Stake chosen by checkIfBetIsClicked with ".00" appended; delegate also passes it to the
     * wallet update.
     */
    private String choosedAmount = "";
    private Game game;
    private boolean liveFragment = false;
    /**
     * Slip dialog handed in through the arguments; it is null when there are no arguments.
     */
    private StraightBetSlipDialogFragment straightBetSlipDialogFragment;
    /**
     * Read only on the live confirm path; it stays null when no "mainXml" is stored.
     */
    private Header header;
    private Bundle bundle;
    /**
     * Index of the odd that checkIfOddIsChanged found to have risen; nothing else in this class
     * sets it.
     */
    private int globalI = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bet_add_predefiend, container, false);
        // Binding has to come first because every @BindView field is used by the calls below.
        ButterKnife.bind(this, view);
        context = view.getContext();
        SortedData temp = (SortedData)MyApplication.getInstance().get("mainObject");
        if (temp != null){
            sortedData = temp;
            appTerms = sortedData.getAppTerms();
        }
        bundle = getArguments();
        if (bundle != null){
            game = bundle.getParcelable("game");
            liveFragment = bundle.getBoolean("live_fragment");
            straightBetSlipDialogFragment = bundle.getParcelable("fragment");
        }
        if (MyApplication.getInstance().get("mainXml") != null) {
            MainXml mainXml =(MainXml) MyApplication.getInstance().get("mainXml");
            header = mainXml.getHeader();
        }
        // Computed before the stake row because each stake view receives wagerOdd when it is
        // constructed. For example, a formatted odd of "1.85" gives 1.85f.
        wagerOdd = Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getSelectedBetOdd(), 2));
        prepareHorizontalClicks(SbUtil.getPredefiendBetValues(context));
        prepareClickListeners();
        addBetTexts();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a stats event on every resume, with code "2003" for live and "1004" for pregame.
        // It uses UserD when UserR is "0" and UserR otherwise.
        if (liveFragment) {
            if (SbSettings.getUserR(context).equals("0")) {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "2003");
            } else {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "2003");
            }
    } else {
            if (SbSettings.getUserR(context).equals("0")) {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1004");
            } else {
                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1004");
            }
        }
    }

    private void addBetTexts() {
        // The date is followed by the localized "at" word and a space; the time goes into its own
        // view.
        gameDate.setText(game.getDate()+" "+(appTerms != null ? (appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at") : "")+" ");
        gameTime.setText(game.getTime());
        // The timestamp is used both in the query string and as the Glide signature, so a new
        // timestamp loads a fresh icon instead of the cached one.
        Glide.with(context).load(game.getSportIconLink()+"?="+game.getSportIconTimeStamp()).signature(new ObjectKey(game.getSportIconTimeStamp())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);
        if (SbSettings.getDarkModeOn(context)) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.dimmed_green));
        } else  {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.main_blue_dark_color));
        }
        // These labels all follow the same rule: empty when appTerms is null, the term when
        // present, and the English default when the key is missing.
        wagerTxt.setText( (appTerms != null ? (appTerms.get("wager_txt") != null ? appTerms.get("wager_txt") : "Wager:") : ""));
        toWinTxt.setText( (appTerms != null ? (appTerms.get("to_win_txt") != null ? appTerms.get("to_win_txt") : "To win:") : ""));
        cancelBtn.setText((appTerms != null ? (appTerms.get("cancel_btn") != null ? appTerms.get("cancel_btn") : "Cancel") : ""));
        confirmBtn.setText((appTerms != null ? (appTerms.get("place_bet_btn") != null ? appTerms.get("place_bet_btn") : "Place bet") : ""));
        // Shows the currency prefix with a zero amount until a stake view changes moneyTxt.
        moneyTxt.setText((String)MyApplication.getInstance().get("mainCurrency")+"0.00");
        // Only the draw, under and over bet types are translated through appTerms using the bet
        // type as the key; any other value is shown as it is.
        if (game.getSelectedBetClub().equals("bettype_draw")){
            betDesc.setText( (appTerms != null ? (appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Draw") : ""));
        } else if (game.getSelectedBetClub().equals("bettype_under")){
            betDesc.setText( (appTerms != null ? (appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Under") : ""));
        } else if (game.getSelectedBetClub().equals("bettype_over")){
            betDesc.setText( (appTerms != null ? (appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Over") : ""));
        } else {
            betDesc.setText(game.getSelectedBetClub());
        }

        homeBetLine.setText(game.getSelectedOutBetLine());
        homeOdd.setText(SbUtil.formatOdds(context, game.getSelectedBetOdd()));

        // Any "-" in the line turns it red, so "-1.5" is red and "+1.5" is green; an empty line
        // keeps its layout color.
        if (homeBetLine.getText().length() > 0){
            if (homeBetLine.getText().toString().contains("-")){

                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {

                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        }
        // A dash stands in when the formatted odd comes back empty.
        if (homeOdd.getText().length() <= 0){
            homeOdd.setText("-");
        }
        String homeTeam = "";
        String awayTeam = "";
        // Order type 1 shows participant 0 as home and participant 1 as away; any other type swaps
        // them. At least two participants are required. A short name is used only when the
        // short-name setting is "1" and that name is not empty.
        if (SbSettings.getTeamOrderType(context)==1){
            if (SbSettings.getMarketShortNameActive(context).equals("1")){
                homeTeam = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName() : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeam = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName() : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
            } else {
                homeTeam = game.getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeam = game.getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else {
            if (SbSettings.getMarketShortNameActive(context).equals("1")){
                homeTeam = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName() : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeam = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName() : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
            } else {
                homeTeam = game.getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeam = game.getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }
        homeVsAway.setText(homeTeam+" "+(appTerms != null ? (appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs") : "")+" "+awayTeam);
        leagueName.setText(game.getLeagueName());
        betInfo.setText(game.getSelectedBetName());
    }

    private void prepareHorizontalClicks(ArrayList<String> predefiendBetValues){
        horizontalHolder.setOrientation(LinearLayout.HORIZONTAL);
        // The array is sized to the list so that index i matches the i-th value added to the row.
        arrayPredefiend = new PredefiendBetValue[predefiendBetValues.size()];
        if (predefiendBetValues != null){
            for (int i = 0; i < predefiendBetValues.size(); i++){
                // Each stake view gets moneyTxt, wagerOdd, the currency and this fragment's
                // asyncResponseMoney as its callback; that callback is the only path that updates
                // tempMoney.
                PredefiendBetValue temp = new PredefiendBetValue(getActivity(), moneyTxt, wagerOdd, this::asyncResponseMoney, (String)MyApplication.getInstance().get("mainCurrency"));
                temp.setAmountString(predefiendBetValues.get(i));
                horizontalHolder.addView(temp);
                arrayPredefiend[i] = temp;
            }
            // every value gets the whole group so that choosing one can clear the others
            for (int i = 0; i < arrayPredefiend.length; i++){
                arrayPredefiend[i].setPredefiendBetValues(arrayPredefiend);
            }
        }
    }

    private void prepareClickListeners(){
        // Cancel fades the button and dismisses the slip dialog stored under "fragment", if that
        // entry is one.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (MyApplication.getInstance().get("fragment") instanceof StraightBetSlipDialogFragment){
                    ((StraightBetSlipDialogFragment)MyApplication.getInstance().get("fragment")).dismiss();
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so repeated taps do nothing while the tap is handled. Every early
                // return re-enables it, but the addBet path leaves it disabled until delegate
                // runs.
                confirmBtn.setEnabled(false);
                if (checkIfBetIsClicked()){
                    // Live bets with the popup flag "1" first send unregistered users (UserR "0")
                    // to the registration dialog. Live bets then check for a frozen game. Pregame
                    // bets skip both checks. Every path then either opens the confirm dialog, when
                    // that setting is on, or rejects a zero odd before calling addBet.
                    if (liveFragment) {
                        // header is dereferenced here, so the live path needs "mainXml" to be
                        // stored.
                        if (header.getLiveBetPopup().equals("1")) {
                            if (SbSettings.getUserR(context).equals("0")) {
                                confirmBtn.setEnabled(true);
                                // The cast requires context to be a MainActivity.
                                LiveBettingRegisterDialog liveBettingRegisterDialog = new LiveBettingRegisterDialog((MainActivity) context, appTerms);
                                liveBettingRegisterDialog.showDialog();
                            } else {
                                if (game.isFrozen()) {
                                    confirmBtn.setEnabled(true);
                                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? (appTerms.get("frozen_bet") != null ? appTerms.get("frozen_bet") : "Bet is frozen") : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                    return;
                                } else {
                                    // With confirmation on, the wager is built here but not placed
                                    // here. It stays in the field, so later asyncResponseMoney
                                    // calls still update its win amount.
                                    if (SbSettings.getBetConfirm(context)) {
                                        confirmBtn.setEnabled(true);
                                        wager = new Wager();
                                        wager.getAllBets().add(game);
                                        // Two-decimal win amount; for example, 18.5f becomes
                                        // "18.50" under the default locale's number format.
                                        wager.setMoneyWin(String.format("%.2f", tempMoney));
                                        wager.setMoneyBet(choosedAmount);
                                        wager.setOddAmount(String.valueOf(wagerOdd));
                                        BetConfirmDialog betConfirmDialog = new BetConfirmDialog(getActivity(), wager, "1", null, null, null, straightBetSlipDialogFragment, appTerms);
                                        betConfirmDialog.showDialog();
                                        return;
                                    } else {
                                        if (Util.checkIfSomeOddIsZeroSingleLine(game)){
                                            confirmBtn.setEnabled(true);
                                            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, (appTerms != null ? (appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!") : ""), Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                            return;
                                        } else {
                                            addBet(choosedAmount);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Same checks as the popup branch, minus the registration step.
                            if (game.isFrozen()) {
                                confirmBtn.setEnabled(true);
                                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? (appTerms.get("frozen_bet") != null ? appTerms.get("frozen_bet") : "Bet is frozen") : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                return;
                            } else {
                                if (SbSettings.getBetConfirm(context)) {
                                    confirmBtn.setEnabled(true);
                                    wager = new Wager();
                                    wager.getAllBets().add(game);
                                    wager.setMoneyWin(String.format("%.2f", tempMoney));
                                    wager.setMoneyBet(choosedAmount);
                                    wager.setOddAmount(String.valueOf(wagerOdd));
                                    BetConfirmDialog betConfirmDialog = new BetConfirmDialog(getActivity(), wager, "1", null, null, null, straightBetSlipDialogFragment, appTerms);
                                    betConfirmDialog.showDialog();
                                    return;
                                } else {
                                    if (Util.checkIfSomeOddIsZeroSingleLine(game)){
                                        confirmBtn.setEnabled(true);
                                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, (appTerms != null ? (appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!") : ""), Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                        return;
                                    } else {
                                        addBet(choosedAmount);
                                    }
                                }
                            }
                        }
                    } else {
                        // Pregame bets skip the frozen check and go straight to confirmation or
                        // the zero-odd test.
                        if (SbSettings.getBetConfirm(context)) {
                            confirmBtn.setEnabled(true);
                            wager = new Wager();
                            wager.getAllBets().add(game);
                            wager.setMoneyWin(String.format("%.2f", tempMoney));
                            wager.setMoneyBet(choosedAmount);
                            wager.setOddAmount(String.valueOf(wagerOdd));
                            BetConfirmDialog betConfirmDialog = new BetConfirmDialog(getActivity(), wager, "1", null, null, null, straightBetSlipDialogFragment, appTerms);
                            betConfirmDialog.showDialog();
                            return;
                        } else {
                            if (Util.checkIfSomeOddIsZeroSingleLine(game)){
                                confirmBtn.setEnabled(true);
                                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, (appTerms != null ? (appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!") : ""), Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                return;
                            } else {
                                addBet(choosedAmount);
                            }
                        }
                    }
                } else {
                    confirmBtn.setEnabled(true);
                    // If appTerms is null, no notification appears at all; the button is still
                    // re-enabled.
                    if (appTerms != null) {
                        String msg = "";
                        if (appTerms.get("amountEmpty") != null) {
                            msg = appTerms.get("amountEmpty");
                        } else {
                            msg = "Amount is empty, please select one.";
                        }
                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, msg, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                    }
                }
            }
        });

    }

    /**
     * Scans the game's odds for the first one that is not frozen, is selected, and whose current
     * two-decimal value is above the stored selected odd. For example, 1.80 stored against 1.95
     * now returns true and records that index in globalI. An empty odds list returns false.
     */
    private boolean checkIfOddIsChanged(){
        if (game.getOdds().getOdds().size() > 0){
            for (int i = 0; i < game.getOdds().getOdds().size(); i++){
                if (!game.getOdds().getOdds().get(i).isFrozen()) {
                    if (game.getOdds().getOdds().get(i).isOddSelected()) {
                        if ((Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getSelectedBetOdd(), 2))) < (Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getOdds().getOdds().get(i).getBetOdd(), 2)))) {
                            globalI = i;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Every stake view is checked, and when more than one is checked the last wins. As a side
     * effect the amount is stored, for example "25" becomes "25.00".
     */
    private boolean checkIfBetIsClicked(){
        boolean clicked = false;
        for (int i = 0; i < arrayPredefiend.length; i++){
            if (arrayPredefiend[i].isChecked()){
                choosedAmount = arrayPredefiend[i].getAmountString()+".00";
                clicked = true;
            }
        }
        return clicked;
    }

    /**
     * The wager holds just this game. The UserBet gets this fragment as its AsyncResponse, so its
     * reply comes back through delegate, which reads this same wager field.
     */
    private void addBet(String amount){
        wager = new Wager();
        wager.getAllBets().add(game);
        wager.setMoneyWin(String.format("%.2f", tempMoney));
        wager.setMoneyBet(amount);
        wager.setOddAmount(String.valueOf(wagerOdd));
        UserBet userBet = new UserBet(context, wager, "1", this, appTerms != null ? (appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later.") : "");
    }

    @Override
    public void delegate(String output) {
        // Re-enabled on both outcomes, undoing the disable done when confirm was tapped.
        confirmBtn.setEnabled(true);
        if (output.equals("OK")) {
            if (wager.getAllBets() != null) {
                // Only a wager holding exactly one bet whose live flag is "1" is logged as a live
                // bet; every other case is logged as pregame.
                if (wager.getAllBets().size() == 1) {
                    if (wager.getAllBets().get(0).getLiveOddFlag().equals("1")) {
                        AppsFlyerLib.getInstance().logEvent(getContext(), "Live Bet - Straight", null);
                    } else {
                        AppsFlyerLib.getInstance().logEvent(getContext(), "Pregame Bet - Straight", null);
                    }
                } else {
                    AppsFlyerLib.getInstance().logEvent(getContext(), "Pregame Bet - Straight", null);
                }
            } else {
                AppsFlyerLib.getInstance().logEvent(getContext(), "Pregame Bet - Straight", null);
            }
            // Records the wager, updates the wallet with the chosen stake and refreshes
            // MainActivity's header; the cast requires the host activity to be a MainActivity.
            SbUtil.addWagerToWagers(context, wager);
            SbUtil.newWalletAmount(context, choosedAmount);
            ((MainActivity)getActivity()).refreshHeader();

            // Both the slip dialog from the arguments and the one stored under "fragment" are
            // dismissed.
            if (straightBetSlipDialogFragment != null) {
                straightBetSlipDialogFragment.dismiss();
            }

            if (MyApplication.getInstance().get("fragment") instanceof StraightBetSlipDialogFragment) {
                ((StraightBetSlipDialogFragment) MyApplication.getInstance().get("fragment")).dismiss();
            }
            // A stored search dialog is dismissed and its entry cleared so it is not dismissed
            // again later.
            if (MyApplication.getInstance().get("fragmentDialog") instanceof SearchHolderDialog){
                ((SearchHolderDialog)MyApplication.getInstance().get("fragmentDialog")).dismiss();
                MyApplication.getInstance().set("fragmentDialog", null);
            }

            // The success notice goes to MainActivity's notification area, not this fragment's
            // rlNotification, and context must be a MainActivity for the cast.
            SbUtil.makeNotification(GFMinimalNotificationStyle.SUCCESS, context, appTerms != null && appTerms.get("bet_place_confirm") != null ? appTerms.get("bet_place_confirm") : "Bet is placed! Check your wagers for details.", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity)context).getRlNotification(), 2000, 500);
        } else {
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, output, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
    }

    @Override
    public void asyncResponseMoney(float response) {
        tempMoney = response;
        if (wager != null){
            wager.setMoneyWin(String.format("%.2f", tempMoney));
        }
    }
}
