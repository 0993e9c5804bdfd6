/*
 * Shows one straight bet for a single game, lets the user type a whole-number stake, previews the
 * payout and places the bet. onCreateView reads the game, a live flag and the enclosing bet-slip
 * dialog from the arguments, pulls shared terms, header data and currency from the MyApplication
 * key-value store, then wires the listeners and fills the labels. As the stake changes, the text
 * watcher recomputes the odd and payout into wagerOdd and tempMoney, which the confirm handler
 * copies into a Wager. Confirming either opens BetConfirmDialog with that Wager or submits it
 * through UserBet, whose reply comes back to delegate, which records the wager, lowers the wallet
 * and closes the open dialogs.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.allazo.fonts.AutoResizeBoldTextView;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.UserBet;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.Header;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.LinkedHashMap;

/**
 * Implements AsyncResponse so that UserBet, started in addWager, can report the server result back
 * through delegate.
 */
public class BetAddFragment extends Fragment implements AsyncResponse {

    @BindView(R.id.wager_txt)
    TextView wagerTxt;
    @BindView(R.id.to_win_txt)
    TextView toWinTxt;
    @BindView(R.id.cancel_button)
    Button cancelBtn;
    @BindView(R.id.confirm_button)
    Button confirmBtn;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.game_date)
    TextView gameDate;
    @BindView(R.id.game_time)
    TextView gameTime;
    @BindView(R.id.league_name)
    TextView leagueName;
    @BindView(R.id.home_vs_away_team)
    TextView homeVsAway;
    @BindView(R.id.bet_desc)
    TextView betDesc;
    @BindView(R.id.home_bet_line)
    TextView homeBetLine;
    @BindView(R.id.home_odd)
    TextView homeOdd;
    @BindView(R.id.bet_info)
    TextView betInfo;

    @BindView(R.id.straight_edit_text)
    EditText editText;
    @BindView(R.id.money_txt)
    AutoResizeBoldTextView moneyTxt;

    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;

    /**
     * Press feedback shared by both buttons, fading a tapped view from full opacity to 20 percent.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    /**
     * Root view inflated in onCreateView; its context is kept in the context field and used by
     * every settings and formatting call below.
     */
    private View v;
    private Context context;

    /**
     * The game being bet on, read from the "game" argument; addBetTexts dereferences it right
     * away, so the argument must be present.
     */
    private Game game;
    /**
     * Rebuilt on each confirm or addWager call and read again in delegate, so delegate sees the
     * wager from the most recent submission.
     */
    private Wager wager;

    /**
     * Taken from the shared MainXml; the live branch of the confirm handler reads its live-bet
     * popup flag.
     */
    private Header header;
    private MainXml mainXml;

    private Bundle bundle;

    /**
     * Decimal odd from the last valid stake change; stays 1 until the watcher has run with a stake
     * within the wallet.
     */
    private float wagerOdd = 1;
    /**
     * Holds the parsed stake at first, then the stake multiplied by wagerOdd once the watcher
     * finishes, and addWager stores it as the win amount.
     */
    private float tempMoney = 0;

    private SortedData sortedData;
    /**
     * Localised UI strings keyed by term name; when null, labels become empty strings, and when a
     * key is missing, an English default is used.
     */
    private LinkedHashMap<String, String> appTerms;

    /**
     * Dialog that hosts this fragment, passed in the arguments; delegate dismisses it after a
     * successful bet.
     */
    private StraightBetSlipDialogFragment straightBetSlipDialogFragment;
    /**
     * True when the bet comes from live play; this selects the stats code in onResume and adds the
     * frozen and zero-odd checks on confirm.
     */
    private boolean liveFragment = false;
    private int globalI = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_bet_add, container, false);
        ButterKnife.bind(this, v);
        context = v.getContext();

        // Arguments may be absent, and then game stays null, which makes addBetTexts fail on its
        // first line.
        bundle = getArguments();
        if (bundle != null) {
            game = bundle.getParcelable("game");
            liveFragment = bundle.getBoolean("live_fragment");
            straightBetSlipDialogFragment = bundle.getParcelable("fragment");
        }

        // MyApplication serves as an app-wide object store; "mainObject" holds the SortedData that
        // supplies the terms map.
        if(MyApplication.getInstance().get("mainObject") != null){
            sortedData = (SortedData)MyApplication.getInstance().get("mainObject");
            if(sortedData != null){
                appTerms = sortedData.getAppTerms();
            }
        }

        // The header is only set when "mainXml" is stored, and the live confirm path reads it
        // without a null check.
        if(MyApplication.getInstance().get("mainXml") != null){
            mainXml = (MainXml) MyApplication.getInstance().get("mainXml");
            header = mainXml.getHeader();
        }

        // Listeners are attached before the texts are filled, but nothing in the watcher fires
        // until the user edits the stake.
        prepareClickListeners();

        addBetTexts();

        return v;
    }

    /**
     * Reports a screen visit on every resume: code "2003" for live bets and "1004" otherwise, sent
     * with the UserR value, or the UserD value when UserR is "0".
     */
    @Override
    public void onResume() {
        super.onResume();

        if(liveFragment) {
            if (SbSettings.getUserR(context).equals("0")){
                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "2003");
            }
            else{
                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "2003");
            }
        }
        else{
            if (SbSettings.getUserR(context).equals("0")){
                SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "1004");
            }
            else{
                SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "1004");
            }
        }
    }

    /**
     * Fills every label from game and appTerms, with the game date followed by the localised "at"
     * word and a trailing space, so the time view reads as its continuation.
     */
    private void addBetTexts() {
        gameDate.setText(game.getDate() + " " + (appTerms != null ? appTerms.get("at_txt") != null ? appTerms.get("at_txt") : "at" : "") + " ");
        gameTime.setText(game.getTime());


        // The timestamp is appended to the URL and also used as the signature, so a new timestamp
        // misses both the memory and disk cache; RESOURCE stores only the decoded image on disk.
        Glide.with(context)
                .load(game.getSportIconLink() + "?=" + game.getSportIconTimeStamp())
                .signature(new ObjectKey(game.getSportIconTimeStamp())) // the icon timestamp as cache key refreshes a changed icon
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(icon);

        // Tints the sport icon to match the dark or light theme setting.
        if(SbSettings.getDarkModeOn(context)){
            icon.setColorFilter(ContextCompat.getColor(context,R.color.dimmed_green));
        }
        else{
            icon.setColorFilter(ContextCompat.getColor(context,R.color.main_blue_dark_color));
        }

        wagerTxt.setText(appTerms != null ? appTerms.get("wager_txt") != null ? appTerms.get("wager_txt") : "Wager:" : "");
        toWinTxt.setText(appTerms != null ? appTerms.get("to_win_txt") != null ? appTerms.get("to_win_txt") : "To win:" : "");
        cancelBtn.setText(appTerms != null ? appTerms.get("cancel_btn") != null ? appTerms.get("cancel_btn") : "Cancel" : "");
        confirmBtn.setText(appTerms != null ? appTerms.get("place_bet_btn") != null ? appTerms.get("place_bet_btn") : "Place bet" : "");

        // The currency symbol serves as the stake hint, and the payout text starts at the symbol
        // followed by 0.
        editText.setHint((String) MyApplication.getInstance().get("mainCurrency"));
        moneyTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + "0");

        // The three known bet-type keys are translated through appTerms with an English fallback;
        // any other value, such as a team name, is shown as it is.
        if(game.getSelectedBetClub().equals("bettype_draw")){
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Draw" : "");
        }
        else if(game.getSelectedBetClub().equals("bettype_under")){
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Under" : "");
        }
        else if(game.getSelectedBetClub().equals("bettype_over")){
            betDesc.setText(appTerms != null ? appTerms.get(game.getSelectedBetClub()) != null ? appTerms.get(game.getSelectedBetClub()) : "Over" : "");
        }
        else {
            betDesc.setText(game.getSelectedBetClub());
        }

        // A line containing a minus sign, such as "-1.5", turns red and any other non-empty line
        // turns green; an empty line keeps the layout colour.
        homeBetLine.setText(game.getSelectedOutBetLine());
        homeOdd.setText(SbUtil.formatOdds(context, game.getSelectedBetOdd()));

        if (homeBetLine.getText().length() > 0) {
            if (homeBetLine.getText().toString().contains("-")) {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            } else {
                homeBetLine.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            }
        }

        // An empty formatted odd is replaced by a dash so the field never shows blank.
        if (homeOdd.getText().length() <= 0) {
            homeOdd.setText("-");
        }

        String homeTeam;
        String awayTeam;
        // With team order type 1, participant 0 is shown first; with any other type the pair is
        // swapped, so participant 1 leads the "vs" line.
        if (SbSettings.getTeamOrderType(context) == 1) {
            // When short names are enabled ("1"), each team uses its short name, falling back to
            // the full name when the short name is an empty string.
            if(SbSettings.getMarketShortNameActive(context).equals("1")){
                homeTeam = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName() : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
                awayTeam = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName() : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
            }
            else{
                homeTeam = game.getParticipiants().getParticipiants().get(0).getTeamName();
                awayTeam = game.getParticipiants().getParticipiants().get(1).getTeamName();
            }
        } else {
            if(SbSettings.getMarketShortNameActive(context).equals("1")){
                homeTeam = game.getParticipiants().getParticipiants().get(1).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(1).getTeamName() : game.getParticipiants().getParticipiants().get(1).getTeamShortName();
                awayTeam = game.getParticipiants().getParticipiants().get(0).getTeamShortName().equals("") ? game.getParticipiants().getParticipiants().get(0).getTeamName() : game.getParticipiants().getParticipiants().get(0).getTeamShortName();
            }
            else{
                homeTeam = game.getParticipiants().getParticipiants().get(1).getTeamName();
                awayTeam = game.getParticipiants().getParticipiants().get(0).getTeamName();
            }
        }

        // Builds the matchup text, for example "Home vs Away", with the localised word between the
        // names, or two spaces when appTerms is null.
        homeVsAway.setText(homeTeam + " " + (appTerms != null ? appTerms.get("vs_txt") != null ? appTerms.get("vs_txt") : "vs" : "") + " " + awayTeam);
        leagueName.setText(game.getLeagueName());
        betInfo.setText(game.getSelectedBetName());

    }

    /**
     * Wires cancel, confirm and the stake watcher; the watcher keeps tempMoney and wagerOdd
     * current for the confirm path.
     */
    private void prepareClickListeners() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(animation);

                // The bet slip may be registered in the shared store under "fragment" and the
                // search dialog under "fragmentDialog"; both are dismissed, but only the dialog
                // key is cleared.
                if(MyApplication.getInstance().get("fragment") instanceof StraightBetSlipDialogFragment){
                    ((StraightBetSlipDialogFragment)MyApplication.getInstance().get("fragment")).dismiss();
                }

                if(MyApplication.getInstance().get("fragmentDialog") instanceof SearchHolderDialog){
                    ((SearchHolderDialog)MyApplication.getInstance().get("fragmentDialog")).dismiss();
                    MyApplication.getInstance().set("fragmentDialog",null);
                }

            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(animation);

                // Proceeds only for a non-empty stake that is not zero or negative; text that does
                // not parse as a number also passes this check, because checkAmountBiggerThenZero
                // then returns false.
                if (editText.getText().toString().length() > 0 && !checkAmountBiggerThenZero(editText)) {

                    // Live bets go through more gates: a registration prompt, a frozen check and a
                    // zero-odd check. Pre-game bets skip all three.
                    if (liveFragment) {
                        // When the header's live-bet popup flag is "1", users whose UserR value is
                        // "0" get the registration dialog instead of placing the bet.
                        if(header.getLiveBetPopup().equals("1")){
                            if(SbSettings.getUserR(context).equals("0")){
                                new LiveBettingRegisterDialog((MainActivity) context, appTerms).showDialog();
                            }
                            else {
                                // A frozen live game blocks the bet with an error toast lasting
                                // 2000 ms, shown inside this fragment's notification area.
                                if (game.isFrozen()) {
                                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("frozen_bet") != null ? appTerms.get("frozen_bet") : "Bet is frozen" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                } else {
                                    // With bet confirmation on, the Wager is built here and passed
                                    // to BetConfirmDialog along with the slip dialog; otherwise
                                    // the bet is submitted at once through addWager.
                                    if (SbSettings.getBetConfirm(context)) {
                                        wager = new Wager();
                                        wager.getAllBets().add(game);
                                        wager.setMoneyWin(String.format("%.2f", tempMoney));
                                        wager.setMoneyBet(editText.getText().toString() + ".00");
                                        wager.setOddAmount(String.valueOf(wagerOdd));

                                        new BetConfirmDialog(getActivity(), wager, "1", null, null, null,straightBetSlipDialogFragment,appTerms).showDialog();
                                    }
                                    else{
                                        // Refuses submission when the game has a zero odd on its
                                        // selected line; this check runs only on the direct-submit
                                        // path, not before the confirm dialog.
                                        if(Util.checkIfSomeOddIsZeroSingleLine(game)){
                                            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                        }
                                        else{
                                            addWager();
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            // Same frozen, confirm and zero-odd sequence as above, used for live
                            // bets when the header's popup flag is not "1", so the registration
                            // check is skipped.
                            if (game.isFrozen()) {
                                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("frozen_bet") != null ? appTerms.get("frozen_bet") : "Bet is frozen" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                            } else {
                                if (SbSettings.getBetConfirm(context)) {
                                    wager = new Wager();
                                    wager.getAllBets().add(game);
                                    wager.setMoneyWin(String.format("%.2f", tempMoney));
                                    wager.setMoneyBet(editText.getText().toString() + ".00");
                                    wager.setOddAmount(String.valueOf(wagerOdd));

                                    new BetConfirmDialog(getActivity(), wager, "1", null, null, null,straightBetSlipDialogFragment,appTerms).showDialog();
                                }
                                else{
                                    if(Util.checkIfSomeOddIsZeroSingleLine(game)){
                                        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!" : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                                    }
                                    else{
                                        addWager();
                                    }
                                }
                            }
                        }
                    } else {
                        // Pre-game bets go straight to confirmation or submission, without the
                        // frozen or zero-odd checks.
                        if (SbSettings.getBetConfirm(context)) {
                            wager = new Wager();
                            wager.getAllBets().add(game);
                            wager.setMoneyWin(String.format("%.2f", tempMoney));
                            wager.setMoneyBet(editText.getText().toString() + ".00");
                            wager.setOddAmount(String.valueOf(wagerOdd));

                            new BetConfirmDialog(getActivity(), wager, "1", null, null, null,straightBetSlipDialogFragment,appTerms).showDialog();
                        }
                        else{
                            addWager();
                        }
                    }
                } else if (appTerms != null) {
                    // The empty or non-positive stake error appears only when appTerms is loaded,
                    // and shows an empty message if the "amountEmpty" key is missing.
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms.get("amountEmpty") != null ? appTerms.get("amountEmpty") : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }
            }
        });

        // Only afterTextChanged is used; it recomputes the payout preview on every edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    // Integer.parseInt accepts whole numbers only, so input such as "10.5" or an
                    // empty field throws, and the catch resets the preview to the currency symbol
                    // followed by 0.
                    tempMoney = Integer.parseInt(editable.toString().trim());

                    // The stored wallet amount is parsed on each edit; a non-numeric value also
                    // ends in the catch block.
                    Float walletAmount = Float.parseFloat(SbSettings.getWalletAmount(context));

                    // A stake above the wallet shows a red warning, but only when appTerms is
                    // loaded; tempMoney then keeps the raw stake and wagerOdd keeps its previous
                    // value.
                    if(tempMoney > walletAmount){
                        if(appTerms != null){
                            moneyTxt.setText(appTerms.get("amountBiggerWallet") != null ? appTerms.get("amountBiggerWallet") : "Amount can’t be bigger than wallet!" );
                            moneyTxt.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                        }
                    }
                    else {
                        // The selected odd is formatted with precision 2 through
                        // formatOddsForBackground and parsed as a float; with US odds it is then
                        // passed through SbUtil.roundMoney.
                        wagerOdd = Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getSelectedBetOdd(), 2));
                        wagerOdd = (SbSettings.getOddType(context) == SbConstants.C_US_ODDS) ? SbUtil.roundMoney(wagerOdd) : wagerOdd;

                        // With the win-type setting on, the preview shows profit only: a stake of
                        // 10 at odd 1.85 shows 10 × 1.85 − 10 = 8.50, while tempMoney becomes the
                        // full return of 18.5. With the setting off, the preview shows that full
                        // 18.5.
                        if (SbSettings.getWinType(context)) {

                            float wagerAmountTemp = tempMoney;

                            // Commas in the formatted amount are swapped for dots, so the preview
                            // always uses a dot as the decimal separator.
                            moneyTxt.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"), wagerAmountTemp * wagerOdd - wagerAmountTemp).replace(",", "."));
                            tempMoney = tempMoney * wagerOdd;
                        } else if (!SbSettings.getWinType(context)) {
                            tempMoney = tempMoney * wagerOdd;
                            moneyTxt.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"), tempMoney).replace(",", "."));
                        }

                        // Resets the colour to gray after the red warning, once a stake within the
                        // wallet has been entered.
                        moneyTxt.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    moneyTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + "0");
                }
            }
        });
    }

    /**
     * Returns true when the text parses to zero or a negative number, and false for positive
     * values or text that does not parse.
     */
    private boolean checkAmountBiggerThenZero(EditText editText) {
        try {
            float a = Float.parseFloat(editText.getText().toString());
            return ((a == 0) || (a < 0));
        } catch (Exception ex) {
            return false;
        }
    }

    private boolean checkIfOddIsChanged() {
        if (game.getOdds().getOdds().size() > 0) {
            for(int i=0; i<game.getOdds().getOdds().size(); i++){
                if (!game.getOdds().getOdds().get(i).isFrozen()) {
                    if (game.getOdds().getOdds().get(i).isOddSelected()) {
                        if(Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getSelectedBetOdd(), 2)) < Float.parseFloat(SbUtil.formatOddsForBackground(context, game.getOdds().getOdds().get(i).getBetOdd(), 2))) {
                            globalI = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        return false;
    }

    /**
     * Builds a one-game Wager from the current watcher results and sends it through UserBet; the
     * reply arrives in delegate. With stake "10", the money bet becomes "10.00".
     */
    private void addWager() {

        wager = new Wager();
        wager.getAllBets().add(game);
        // The "%.2f" format stores tempMoney with two decimals, for example 18.5 becomes "18.50".
        wager.setMoneyWin(String.format("%.2f", tempMoney));
        wager.setMoneyBet(editText.getText().toString() + ".00");
        wager.setOddAmount(String.valueOf(wagerOdd));

        // The last argument is the localised fallback error message, with an English default when
        // the key is missing.
        new UserBet(context, wager, "1", this, (appTerms != null ? appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later." : ""));
    }

    /**
     * Receives the UserBet result: "OK" means the bet was accepted, and any other string is shown
     * as the error message.
     */
    @Override
    public void delegate(String output) {
        if(output.equals("OK")){
            // Logs "Live Bet - Straight" only when the wager holds exactly one bet whose live odd
            // flag is "1"; every other case logs "Pregame Bet - Straight".
            if(wager.getAllBets() != null){
                if(wager.getAllBets().size() == 1){
                    if(wager.getAllBets().get(0).getLiveOddFlag().equals("1")){
                        AppsFlyerLib.getInstance().logEvent(getContext(), "Live Bet - Straight",null);
                    }
                    else{
                        AppsFlyerLib.getInstance().logEvent(getContext(), "Pregame Bet - Straight",null);
                    }
                }
                else{
                    AppsFlyerLib.getInstance().logEvent(getContext(), "Pregame Bet - Straight",null);
                }
            }
            else{
                AppsFlyerLib.getInstance().logEvent(getContext(), "Pregame Bet - Straight",null);
            }

            // Saves the wager locally, then lowers the wallet by the raw stake text and refreshes
            // the activity header so the new balance shows.
            SbUtil.addWagerToWagers(context,wager);

            SbUtil.newWalletAmount(context,editText.getText().toString());
            if(getActivity() != null) {
                ((MainActivity) getActivity()).refreshHeader();
            }

            // Closes the slip passed in the arguments and any slip or search dialog held in the
            // shared store, since this fragment may be shown in either one.
            if (straightBetSlipDialogFragment != null) {
                straightBetSlipDialogFragment.dismiss();
            }

            if(MyApplication.getInstance().get("fragment") instanceof StraightBetSlipDialogFragment){
                ((StraightBetSlipDialogFragment)MyApplication.getInstance().get("fragment")).dismiss();
            }

            if(MyApplication.getInstance().get("fragmentDialog") instanceof SearchHolderDialog){
                ((SearchHolderDialog)MyApplication.getInstance().get("fragmentDialog")).dismiss();
                MyApplication.getInstance().set("fragmentDialog",null);
            }

            // The success toast uses the activity's notification area rather than this fragment's,
            // because the hosting dialogs were dismissed just above.
            SbUtil.makeNotification(GFMinimalNotificationStyle.SUCCESS,context,appTerms != null && appTerms.get("bet_place_confirm") != null ? appTerms.get("bet_place_confirm") : "Bet is placed! Check your wagers for details.",Constants.defaultNotificationHeight,Constants.defaultNotificationTextSize,((MainActivity)context).getRlNotification(),2000,500);
        }
        else {
            // Failures keep the dialog open and show the returned text in this fragment's own
            // notification area.
            SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR,context,output,Constants.defaultNotificationHeight,Constants.defaultNotificationTextSize,rlNotification,2000,500);
        }
    }
}
