/*
 * Shows a dialog where the user picks one of several preset stake amounts for a multi-game or
 * teaser wager, shows the combined odd, and sends the bet. onCreateView reads the wager and
 * related objects from the arguments and from the MyApplication store, computes the odd, sets the
 * labels, builds one PredefiendBetValue per preset amount, and wires the buttons. Each preset view
 * reports its payout through asyncResponseMoney, which keeps it in tempMoney. Confirm passes
 * through an odds-change check and an optional confirmation dialog, or else sends a UserBet
 * request. The request's result returns in delegate, which either records the bet and refreshes
 * the activity or reports the failure.
 */
package com.allazo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.allazo.R;
import com.allazo.activities.MainActivity;
import com.allazo.adapters.betsliptabsadapter.BetSlipTabsPagerAdapter;
import com.allazo.fragments.BetSlipParlayFragment;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.allazo.settings.Util;
import com.mivovel.fonts.LatoBoldTextView;
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.UserBet;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.PredefiendBetValue;
import com.mivovel.services.PredefiendValueResponse;
import com.mivovel.services.SortedData;
import com.mivovel.services.Teaser;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * As AsyncResponse it receives the bet request's outcome in delegate. As PredefiendValueResponse
 * it receives the preset views' payout in asyncResponseMoney.
 */
public class PlaceBetDialogPredefiendValues extends DialogFragment implements AsyncResponse, PredefiendValueResponse {

    private View view;
    @BindView(R.id.cancel_button)
    Button cancelBtn;
    @BindView(R.id.confirm_button)
    Button confirmBtn;
    @BindView(R.id.money_txt)
    LatoBoldTextView moneyTxt;
    @BindView(R.id.rlNotification)
    RelativeLayout rlNotification;
    @BindView(R.id.horizontal_holder)
    LinearLayout horizontalHolder;
    @BindView(R.id.odd_txt)
    TextView oddTxtString;
    @BindView(R.id.wager_txt)
    TextView wagerTxt;
    @BindView(R.id.to_win_txt)
    TextView toWinTxt;

    private Context context;
    private Wager wager;
    private PredefiendBetValue[] arrayPredefiend;
    /**
     * wagerOdd starts at 1 because prepareData multiplies game odds into it. tempMoney holds the
     * last payout reported by a preset view and is written to the wager as the win amount.
     */
    private float wagerOdd = 1, tempMoney = 0;
    /**
     * Localized labels keyed by name. When it is null, most labels below become empty strings
     * rather than English defaults.
     */
    private LinkedHashMap < String, String > appTerms;
    private Bundle bundle;
    private BetSlipParlayFragment betSlipParlayFragment;
    private SortedData sortedData;
    private BetSlipTabsPagerAdapter pagerAdapter;
    /**
     * choosedAmount holds the picked stake with ".00" appended. typeBet is "2" for parlay or "3" for
     * teaser, and delegate reads it to pick the analytics event.
     */
    private String choosedAmount = "", typeBet = "";
    private Teaser teaser;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.place_bet_predefiend_value, container);
        ButterKnife.bind(this, view);
        context = view.getContext();

        bundle = this.getArguments();
        // Without arguments, wager stays null, so prepareData leaves the odd at 1 and does not set
        // the odd label.
        if (bundle != null) {
            wager = bundle.getParcelable("wager");
            betSlipParlayFragment = bundle.getParcelable("bet_slip_fragment");
            teaser = bundle.getParcelable("teaser");
        }
        // Both lookups read the app-wide store by key and may return null; pagerAdapter is
        // null-checked before each use.
        pagerAdapter = ( BetSlipTabsPagerAdapter ) MyApplication.getInstance().get("betSlipPagerAdapter");
        sortedData = (SortedData) MyApplication.getInstance().get("mainObject");
        // Order matters: prepareData sets appTerms for prepareTerms and computes wagerOdd, which
        // prepareHorizontalClicks passes by value into every preset view.
        prepareData();
        prepareTerms();
        prepareHorizontalClicks(SbUtil.getPredefiendBetValues(context));
        prepareClickListeners();

        return view;
    }

    private void prepareTerms() {
        // A null map gives an empty label, and a missing key gives the English default.
        wagerTxt.setText(appTerms != null ? appTerms.get("wager_txt") != null ?
                appTerms.get("wager_txt") : "Wager:" : "");
        toWinTxt.setText(appTerms != null ? appTerms.get("to_win_txt") != null ?
                appTerms.get("to_win_txt") : "To win:" : "");

        cancelBtn.setText(appTerms != null ? appTerms.get("cancel_btn") != null ? appTerms.get("cancel_btn") : "Cancel" : "");
        confirmBtn.setText(appTerms != null ? appTerms.get("place_bet_btn") != null ? appTerms.get("place_bet_btn") : "Place bet" : "");

        // Shows the currency followed by 0 until a preset amount is picked.
        moneyTxt.setText((String) MyApplication.getInstance().get("mainCurrency") + "0");
    }

    private void prepareHorizontalClicks(ArrayList<String> arrayList) {
        horizontalHolder.setOrientation(LinearLayout.HORIZONTAL);
        // Each preset view gets moneyTxt, the current wagerOdd, this dialog as the payout
        // callback, and the currency symbol.
        arrayPredefiend = new PredefiendBetValue[arrayList.size()];
        if (arrayList != null) {
            for (int counter = 0; counter < arrayList.size(); counter ++) {
                PredefiendBetValue predefiendBetValue = new PredefiendBetValue(getActivity(),
                        moneyTxt, wagerOdd, this::asyncResponseMoney,
                        (String ) MyApplication.getInstance().get("mainCurrency"));
                predefiendBetValue.setAmountString(arrayList.get(counter));
                horizontalHolder.addView(predefiendBetValue);
                arrayPredefiend[counter] = predefiendBetValue;
            }
            // every value needs the whole group so that only one stays checked
            for (int i = 0; i < arrayPredefiend.length; i++) {
                arrayPredefiend[i].setPredefiendBetValues(arrayPredefiend);
            }
        }

    }

    private void prepareData() {
        if (sortedData != null)
            appTerms = sortedData.getAppTerms();

        if (wager != null) {
            ArrayList< Game > games = wager.getAllBets();
            if (games != null) {
                // When the wager has both a teaser odd and teaser points, the teaser odd alone is
                // used. Otherwise each game's selected odd is multiplied in. For example,
                // formatted odds of 1.50 and 2.00 take wagerOdd from 1 to 1.5 to 3.0.
                if (!wager.getTeaserOdd().equals("") && !wager.getTeaserPoints().equals("")) {
                    wagerOdd = Float.parseFloat(SbUtil.formatOddsForBackground(context, String.valueOf(wager.getTeaserOdd()), 2));
                } else {
                    for (int i = 0; i < games.size(); i++) {
                        // A game whose odd fails to parse is skipped, so the product keeps the
                        // value from the games before it.
                        try {
                            wagerOdd *= Float.parseFloat(SbUtil.formatOddsForBackground(context, games.get(i).getSelectedBetOdd(), 2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The label text, a space, then wagerOdd as formatted by SbUtil.formatDecimalOdds.
            oddTxtString.setText(new StringBuilder().append(appTerms != null ? appTerms.get("odd_value_txt") != null ? appTerms.get("odd_value_txt") : "Odd value:" : "").append(" ").append(SbUtil.formatDecimalOdds(context, wagerOdd)).toString());
        }
    }

    private void prepareClickListeners() {
        cancelBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkIfBetIsClicked also fills choosedAmount, so it must run before
                // checkAllStuf. When nothing is checked and appTerms is null, no message is shown.
                if (checkIfBetIsClicked()) {
                    checkAllStuf();
                } else if (appTerms != null) {
                    String message = appTerms.get("amountEmpty") != null ? appTerms.get("amountEmpty") : "Please, select amount!";
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                }
            }
        });
    }

    private void checkAllStuf() {
        // When the slip's odds have moved, the decision goes to OddMultipleBetsChangedDialog,
        // which is given this dialog and the warning texts.
        if (checkBetSlipOdds()) {
            OddMultipleBetsChangedDialog odds = new OddMultipleBetsChangedDialog(betSlipParlayFragment, null,
                    this, appTerms != null ? appTerms.get("some_odd_changed") != null ?
                    appTerms.get("some_odd_changed") : "Some odds have changed." : "",
                    appTerms != null ? appTerms.get("wanna_bet") != null ? appTerms.get("wanna_bet")
                    : "Wanna still bet?" : "");
            odds.showDialog();
        } else {
            // With bet confirmation switched on, the wager is filled and handed to
            // BetConfirmDialog; the zero-odd check below is not made on this path.
            if (SbSettings.getBetConfirm(context)) {
                wager.setMoneyWin(String.format("%.2f", tempMoney));
                wager.setMoneyBet(choosedAmount);
                wager.setOddAmount(String.valueOf(wagerOdd));
                if (! wager.getTeaserOdd().equals("") && ! wager.getTeaserPoints().equals("")) {
                    typeBet = "3";
                } else {
                    typeBet = "2";
                }
                BetConfirmDialog odds = new BetConfirmDialog(getActivity(), wager, typeBet, pagerAdapter, this, null, null, appTerms);
                odds.showDialog();
            } else {
                // Without confirmation, the request is sent only when Util.checkIfSomeOddIsZero
                // finds no zero odd.
                if (Util.checkIfSomeOddIsZero(wager)) {
                    String message = appTerms != null ? appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!" : "";
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
                } else {
                    addBet(choosedAmount);
                }
            }
        }
    }

    private boolean checkBetSlipOdds() {
        // Re-reads the stored SortedData so the check uses the latest games, falling back to the
        // copy read in onCreateView.
        if (MyApplication.getInstance().get("mainObject") != null)
            sortedData = (SortedData) MyApplication.getInstance().get("mainObject");

        return SbUtil.changeOddsOnBetSlipPrepare(context, sortedData.getAllSetedGames());
    }

    private boolean checkIfBetIsClicked() {
        boolean checked = false;
        // Every preset is scanned, so if more than one reports checked, the last one sets
        // choosedAmount.
        for (int i = 0; i < arrayPredefiend.length; i++) {
            if (arrayPredefiend[i].isChecked()) {
                choosedAmount = arrayPredefiend[i].getAmountString() + ".00";
                checked = true;
            }
        }
        return checked;
    }

    private void addBet(String amount) {
        // Confirm stays disabled until delegate re-enables it, so repeated taps cannot send the
        // bet again while the request runs.
        confirmBtn.setEnabled(false);
        // The payout is written to two decimals, for example 12.5 becomes 12.50.
        wager.setMoneyWin(String.format("%.2f", tempMoney));
        wager.setMoneyBet(amount);
        wager.setOddAmount(String.valueOf(wagerOdd));
        // Type 3 is a teaser and type 2 a parlay, chosen by the same teaser test as in
        // prepareData. typeBet is stored for delegate's analytics event. The last argument is the
        // error text.
        if (!wager.getTeaserOdd().equals("") && !wager.getTeaserPoints().equals("")) {
            typeBet = "3";
            new UserBet(context, wager, "3", this, appTerms != null ?
                    appTerms.get("something_is_wrong") != null ?
                            appTerms.get("something_is_wrong") :
                            "Something is wrong, please try again later." : "");
        } else {
            typeBet = "2";
            new UserBet(context, wager, "2", this, appTerms != null ?
                    appTerms.get("something_is_wrong") != null ?
                            appTerms.get("something_is_wrong") :
                            "Something is wrong, please try again later." : "");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the PlaceBet style with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PlaceBet);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, pinning the window to the top-left at full width and content
        // height.
        Window window = getDialog().getWindow();
        if (window == null) return;
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void delegate(String output) {
        // Confirm is re-enabled on any outcome, so a failed request can be retried.
        confirmBtn.setEnabled(true);
        // The exact reply OK means the bet was placed; the analytics event name depends on
        // typeBet.
        if (output.equals("OK")) {
            if (typeBet.equals("1")) {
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
            // In order, the wager is stored with the user's wagers, the bet slip is cleared, the
            // wallet is updated with the stake, and bet-slip tabs 0 and 1 are refreshed.
            SbUtil.addWagerToWagers(context, wager);
            SbUtil.clearBetSlip(context);
            SbUtil.newWalletAmount(context, wager.getMoneyBet());
            if (pagerAdapter != null) {
                pagerAdapter.updateFragments(0);
                pagerAdapter.updateFragments(1);
            }

            // The hosting activity is cast to MainActivity to reload the slip and the header.
            if (getActivity() != null) {
                ( (MainActivity) getActivity()).prepareBetSlipBets();
                ((MainActivity) getActivity()).refreshHeader();
            }
            // The dialog closes before the success message, which is drawn in the activity's
            // notification area instead of this dialog's.
            dismiss();
            if (getActivity() != null) {
                SbUtil.makeNotification(GFMinimalNotificationStyle.SUCCESS, context,
                        appTerms != null ? appTerms.get("bet_place_confirm") != null ?
                                appTerms.get("bet_place_confirm") :
                                "Bet is placed! Check your wagers for details." : "Bet is placed! Check your wagers for details.",
                        Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ( (MainActivity) getActivity()).getRlNotification(), 2000, 500);
            }
        } else {
            // A WARNING reply carries a comma-separated list after the word. For example, "WARNING
            // 12,15" becomes ["12", "15"] and is passed to SbUtil.changePassedBetSlipGames before
            // the tabs and slip are refreshed.
            if (output.contains("WARNING")) {
                String[] variations;
                if (output.contains("WARNING")) {
                    variations = (output.replace("WARNING", "").trim()).split(",");
                    if (variations != null && variations.length > 0) {
                        SbUtil.changePassedBetSlipGames(context, variations);
                        if (pagerAdapter != null) {
                            pagerAdapter.updateFragments(0);
                            pagerAdapter.updateFragments(1);
                        }
                        if (getActivity() != null) {
                            ( (MainActivity) getActivity()).prepareBetSlipBets();
                        }
                    }
                }
                dismiss();
                if (getActivity() != null) {
                    SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context,
                            appTerms != null ? appTerms.get("game_already_progress") != null ?
                                    appTerms.get("game_already_progress") : "Game is already in progress!" : "Game is already in progress!",
                            Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ( (MainActivity) getActivity()).getRlNotification(), 2000, 500);
                }
            } else {
                // Any other reply is shown word for word in the dialog's own notification area,
                // and the dialog stays open.
                SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, output,
                        Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
            }
        }
    }

    @Override
    public void asyncResponseMoney(float money) {
        tempMoney = money;
    }

}
