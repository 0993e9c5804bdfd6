/*
 * Lets the user enter a stake for the bet slip's combined wager, shows the odds and the payout,
 * and submits the bet. On creation it reads the wager and parent fragment from its arguments and
 * the pager adapter and app data from a shared application store. It then multiplies the leg odds,
 * or takes the teaser odd, into wagerOdd and fills the labels from the app terms map. Typing a
 * stake recomputes the payout into tempMoney. Confirming runs the frozen-odds, confirmation and
 * zero-odd checks before submitting through UserBet, whose reply arrives in delegate and either
 * records the wager, flags in-progress games or shows the error text.
 */
package com.allazo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.mivovel.main.AsyncResponse;
import com.mivovel.main.UserBet;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PlaceBetDialogFragment extends DialogFragment implements AsyncResponse {
  private View view;
  private Context context;
  private Bundle bundle;
  private Wager wager;
  private SortedData sortedData;
  private BetSlipParlayFragment betSlipParlayFragment;
  private BetSlipTabsPagerAdapter pagerAdapter;
  /**
   * Starts at 1 so the loop in prepareData can multiply each leg's odd straight into it.
   */
  private float wagerOdd = 1;
  /**
   * Holds the stake while it is parsed, then the gross payout; checkAllStuf and addBet write it
   * into the wager as the amount to win.
   */
  private float tempMoney = 0;
  private boolean oddsAlreadyChecked = false;

  /**
   * Set to "2" for a parlay or "3" for a teaser before submitting; delegate reads it to pick the
   * analytics event.
   */
  public String typeBet = "";


  /**
   * These views are assigned by PlaceBetDialogFragment_ViewBinding when ButterKnife.bind runs in
   * onCreateView.
   */
  @BindView(R.id.straight_edit_text) EditText editText;
  @BindView(R.id.cancel_button) Button cancelBtn;
  @BindView(R.id.confirm_button) Button confirmBtn;
  @BindView(R.id.money_txt) TextView moneyTxt;
  @BindView(R.id.wager_txt) TextView wagerTxt;
  @BindView(R.id.to_win_txt) TextView toWinTxt;
  @BindView(R.id.bet_odd) TextView bettOddTxt;
  @BindView(R.id.rlNotification) RelativeLayout rlNotification;

  private LinkedHashMap<String, String> appTerms;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.place_bet_dialog, container);
    ButterKnife.bind(this, view);
    context = view.getContext();

    // Without arguments the wager stays null, so prepareData leaves wagerOdd at 1 and the odd
    // label unset.
    bundle = this.getArguments();
    if(bundle != null)
    {
      wager = bundle.getParcelable("wager");
      betSlipParlayFragment = bundle.getParcelable("bet_slip_fragment");
    }
    // Both objects come from the application's key-value store and may be null; pagerAdapter is
    // null-checked before each use.
    pagerAdapter = (BetSlipTabsPagerAdapter) MyApplication.getInstance().get("betSlipPagerAdapter");
    sortedData = (SortedData) MyApplication.getInstance().get("mainObject");

    // prepareData must run before prepareTerms because it is what loads appTerms; reversing them
    // would leave every label empty.
    prepareData();

    prepareTerms();

    // Focuses the stake field and asks for the soft keyboard 500 ms later, once the dialog has had
    // time to appear.
    new Handler().postDelayed(new Runnable() {

      public void run()
      {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
      }
    }, 500);

    prepareClickListeners();

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null)
    {
      dialog.getWindow().setWindowAnimations(R.style.EntryAnimation);
    }
  }

  private void prepareTerms()
  {
    // If appTerms is null every label is blank; if only a key is missing, the English default is
    // shown instead.
    wagerTxt.setText(appTerms != null ? (appTerms.get("wager_txt") != null ? appTerms.get("wager_txt") : "Wager:") : "");
    toWinTxt.setText(appTerms != null ? (appTerms.get("to_win_txt") != null ? appTerms.get("to_win_txt") : "To win:") : "");
    cancelBtn.setText(appTerms != null ? (appTerms.get("cancel_btn") != null ? appTerms.get("cancel_btn") : "Cancel") : "");
    confirmBtn.setText(appTerms != null ? (appTerms.get("place_bet_btn") != null ? appTerms.get("place_bet_btn") : "Place bet") : "");
    editText.setHint(MyApplication.getInstance().get("mainCurrency") + "0");
    moneyTxt.setText(MyApplication.getInstance().get("mainCurrency") + "0");
  }

  private void prepareData()
  {
    if(sortedData != null)
    {
      appTerms = sortedData.getAppTerms();
    }
    if(wager != null)
    {
      ArrayList<Game> allBets = wager.getAllBets();

      if(allBets != null)
      {
        //to count all odds
        if(!wager.getTeaserOdd().equals("") && !wager.getTeaserPoints().equals(""))
        {
          wagerOdd = Float.parseFloat(SbUtil.formatOddsForBackground(context, String.valueOf(wager.getTeaserOdd()), 2));
        }
        else
        {
          // Legs' odds multiply, e.g. 1.50 × 2.00 gives 3.00; a leg whose odd fails to parse is
          // skipped and leaves the product unchanged.
          for(int i = 0; i < allBets.size(); i++)
          {
            try {
              wagerOdd = wagerOdd * Float.parseFloat(SbUtil.formatOddsForBackground(context, allBets.get(i).getSelectedBetOdd(), 2));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
      bettOddTxt.setText((appTerms != null ? (appTerms.get("odd_value_txt") != null ? appTerms.get("odd_value_txt") : "Odd value:") : "") + " " + SbUtil.formatDecimalOdds(context, wagerOdd));
    }
  }

  private void prepareClickListeners()
  {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        try
        {
          // The stake must be a whole number: text such as "10.5" or an empty field throws, and
          // the catch resets the payout label to currency plus "0".
          tempMoney = Integer.parseInt(s.toString().trim());
          Float walletAmount = Float.parseFloat(SbSettings.getWalletAmount(context));

          // Over the wallet, the warning appears only when appTerms is loaded, and tempMoney keeps
          // the raw stake rather than a payout.
          if(tempMoney > walletAmount)
          {
            if(appTerms != null)
            {
              moneyTxt.setText(appTerms.get("amountBiggerWallet") != null ? appTerms.get("amountBiggerWallet") : "Amount can’t be bigger than wallet!");
              moneyTxt.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            }
          }
          else
          {
            // With this setting on, the label shows net profit but tempMoney stores the gross
            // payout. Stake 10 at odd 3.0 shows 20 and stores 30. With US odds the label uses the
            // rounded odd, while tempMoney uses the unrounded one.
            if(SbSettings.getWinType(context))
            {
              float tempMoneyRemove = tempMoney;
              moneyTxt.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"), (tempMoney * (SbSettings.getOddType(context) == SbConstants.C_US_ODDS ? SbUtil.roundMoney(wagerOdd) : wagerOdd)) - tempMoneyRemove).replace(",", "."));
              tempMoney = (tempMoney * wagerOdd);
            }
            else if(!SbSettings.getWinType(context))
            {
              // With the setting off, the gross payout is both shown and stored, and commas from
              // formatting become dots.
              tempMoney = (tempMoney * (SbSettings.getOddType(context) == SbConstants.C_US_ODDS ? SbUtil.roundMoney(wagerOdd) : wagerOdd));
              moneyTxt.setText(SbUtil.formatString((String) MyApplication.getInstance().get("mainCurrency"), tempMoney).replace(",", "."));
            }
            moneyTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          moneyTxt.setText(MyApplication.getInstance().get("mainCurrency") + "0");
        }
      }
    });
    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    confirmBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Any non-empty text goes on to the checks; empty text shows an error only when appTerms
        // is loaded.
        if(editText.getText().toString().length() > 0)
        {
          checkAllStuf();
        }
        else if(appTerms != null)
        {
          String empty = appTerms.get("amountEmpty") != null ? appTerms.get("amountEmpty") : "Amount can’t be empty!";
          SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, empty, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        }
      }
    });
  }

  private void checkAllStuf()
  {
    // Checks run in a fixed order: frozen odds, then the bet-confirmation setting, then zero odds,
    // and only if all pass is the bet submitted directly. The zero-odd check is not reached when
    // confirmation is on.
    if(checkIfOddsAreFrozen())
    {
      OddMultipleBetsChangedDialog oddMultipleBetsChangedDialog = new OddMultipleBetsChangedDialog(betSlipParlayFragment, this, null, appTerms != null ? (appTerms.get("remove_frozen_odds") != null ? appTerms.get("remove_frozen_odds") : "Some odds are frozen, please remove them.") : "", appTerms != null ? (appTerms.get("wanna_bet") != null ? appTerms.get("wanna_bet") : "Wanna still bet?") : "");
      oddMultipleBetsChangedDialog.showDialog();
    }
    else if(SbSettings.getBetConfirm(context))
    {
      // The wager fields and typeBet are filled before BetConfirmDialog is built, since it
      // receives the wager and type. ".00" is appended because the stake is an integer.
      wager.setMoneyWin(String.format("%.2f", tempMoney));
      wager.setMoneyBet(editText.getText().toString() + ".00");
      wager.setOddAmount(String.valueOf(wagerOdd));

      if(!wager.getTeaserOdd().equals("") && !wager.getTeaserPoints().equals(""))
      {
        typeBet = "3";
      }
      else
      {
        typeBet = "2";
      }

      BetConfirmDialog betConfirmDialog = new BetConfirmDialog(getActivity(), wager, typeBet, pagerAdapter, null, this, null, appTerms);
      betConfirmDialog.showDialog();
    }
    else if(Util.checkIfSomeOddIsZero(wager))
    {
      SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? (appTerms.get("bet_odd_zero") != null ? appTerms.get("bet_odd_zero") : "Can't bet on Odd 0!") : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
    }
    else
    {
      addBet();
    }
  }

  private boolean checkIfOddsAreFrozen()
  {
    return SbUtil.checkFrozenOdds(context);
  }

  private void addBet()
  {
    // The button stays disabled until delegate re-enables it, so a second tap cannot send the same
    // wager again while a reply is pending.
    confirmBtn.setEnabled(false);
    wager.setMoneyWin(String.format("%.2f", tempMoney));
    wager.setMoneyBet(editText.getText().toString() + ".00");
    wager.setOddAmount(String.valueOf(wagerOdd));

    if(!wager.getTeaserOdd().equals("") && !wager.getTeaserPoints().equals(""))
    {
      typeBet = "3";
      // The UserBet object is not kept; this fragment is passed as the AsyncResponse that receives
      // the outcome in delegate.
      UserBet userBet = new UserBet(context, wager, "3", this, appTerms != null ? (appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later.") : "");
    }
    else
    {
      typeBet = "2";
      UserBet userBet = new UserBet(context, wager, "2", this, appTerms != null ? (appTerms.get("something_is_wrong") != null ? appTerms.get("something_is_wrong") : "Something is wrong, please try again later.") : "");
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    Window window = getDialog().getWindow();
    if (window == null) {
      return;
    }
    // Pins the dialog to the top-left at full screen width, re-applied on every resume.
    window.setGravity(Gravity.TOP|Gravity.LEFT);
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void delegate(String result)
  {
    // Re-enabled for every result, including errors, so the user can retry.
    confirmBtn.setEnabled(true);
    if(result.equals("OK"))
    {
      // Only the "1" type separates live from pregame, and only a single leg whose live flag is
      // "1" counts as live.
      if(typeBet.equals("1"))
      {
        if(wager.getAllBets() != null)
        {
          if(wager.getAllBets().size() == 1)
          {
            if(wager.getAllBets().get(0).getLiveOddFlag().equals("1"))
            {
              AppsFlyerLib.getInstance().logEvent(context, "Live Bet - Straight", null);
            }
            else
            {
              AppsFlyerLib.getInstance().logEvent(context, "Pregame Bet - Straight", null);
            }
          }
          else
          {
            AppsFlyerLib.getInstance().logEvent(context, "Pregame Bet - Straight", null);
          }
        }
        else
        {
          AppsFlyerLib.getInstance().logEvent(context, "Pregame Bet - Straight", null);
        }
      }
      else if(typeBet.equals("2"))
      {
        AppsFlyerLib.getInstance().logEvent(context, "Pregame bet - Parlay", null);
      }
      else if(typeBet.equals("3"))
      {
        AppsFlyerLib.getInstance().logEvent(context, "Pregame bet - Teaser", null);
      }

      // After success the wager is stored, the slip is cleared, the stake is taken from the
      // wallet, and tabs 0 and 1 are rebuilt.
      SbUtil.addWagerToWagers(context, wager);
      SbUtil.clearBetSlip(context);
      SbUtil.newWalletAmount(context, editText.getText().toString());

      if(pagerAdapter != null)
      {
        pagerAdapter.updateFragments(0);
        pagerAdapter.updateFragments(1);
      }

      if(getActivity() != null)
      {
        ((MainActivity)getActivity()).prepareBetSlipBets();
        ((MainActivity)getActivity()).refreshHeader();
      }

      dismiss();
      // The success message uses the activity's notification area because this dialog's own view
      // is dismissed just before.
      if(getActivity() != null)
      {
        SbUtil.makeNotification(GFMinimalNotificationStyle.SUCCESS, context, appTerms != null ? (appTerms.get("bet_place_confirm") != null ? appTerms.get("bet_place_confirm") : "Bet is placed! Check your wagers for details.") : "Bet is placed! Check your wagers for details.", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity)getActivity()).getRlNotification(), 2000, 500);
      }
    }
    else if(result.contains("WARNING"))
    {
      // The reply is "WARNING" followed by comma-separated game ids. For example, "WARNING 12,34"
      // becomes "12,34" after the replace and trim, then splits to ["12","34"].
      String gameIdsTemp = null;
      try
      {
        gameIdsTemp = result.replace("WARNING", "").trim();
      } catch (Exception e)
      {

      }

      if(gameIdsTemp != null)
      {
        String[] gameIds = gameIdsTemp.split(",");
        if(gameIds != null && gameIds.length > 0)
        {
          SbUtil.changePassedBetSlipGames(context, gameIds);
          if(pagerAdapter != null)
          {
            pagerAdapter.updateFragments(0);
            pagerAdapter.updateFragments(1);
          }
        }
      }

      dismiss();
      if(getActivity() != null)
      {
        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms != null ? (appTerms.get("game_already_progress") != null ? appTerms.get("game_already_progress") : "Game is already in progress!") : "Game is already in progress!", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, ((MainActivity)getActivity()).getRlNotification(), 2000, 500);
      }
    }
    else
    {
      // Any other reply text is shown as it stands in the dialog's own notification area, and the
      // dialog stays open.
      SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, result, Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
    }
  }
}
