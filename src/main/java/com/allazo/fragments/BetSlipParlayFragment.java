/*
 * Shows the user's saved bet-slip selections as a parlay list and opens a place-bet dialog for
 * them. onCreateView reads the bet-slip pager adapter and the main data from the MyApplication
 * registry, then sets the labels. It builds the list adapter, fills it from
 * SbUtil.getUserBetForBetSlip, and registers this instance as "betSlipFragment". update and
 * parseData reload the list from the same stored selections. The fragment is Parcelable without
 * writing any state. Passing it in a dialog's arguments therefore resolves back to the registered
 * instance through CREATOR.
 */
package com.allazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allazo.R;
import com.allazo.adapters.betslipparlayadapter.BetSlipParlayAdapter;
import com.allazo.adapters.betsliptabsadapter.BetSlipTabsPagerAdapter;
import com.allazo.dialogs.PlaceBetDialogFragment;
import com.allazo.dialogs.PlaceBetDialogPredefiendValues;
import com.allazo.settings.Constants;
import com.allazo.settings.MyApplication;
import com.mivovel.notifications.GFMinimalNotificationStyle;
import com.mivovel.services.Game;
import com.mivovel.services.SortedData;
import com.mivovel.services.StreamData;
import com.mivovel.services.Wager;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BetSlipParlayFragment extends Fragment implements Parcelable {

  private View view;
  private BetSlipParlayAdapter betSlipParlayAdapter;
  private Context context;
  private BetSlipTabsPagerAdapter pagerAdapter;
  private Bundle bundle;
  private SortedData maindata;
  private LinkedHashMap<String, String> appTerms;
  @BindView(R.id.bets_added)
  NestedScrollView betsAdded;
  @BindView(R.id.no_bets)
  LinearLayout noBets;
  @BindView(R.id.bets)
  RecyclerView betsRecycler;
  @BindView(R.id.guestButton)
  RelativeLayout btn;
  @BindView(R.id.btn_text)
  TextView btnText;
  @BindView(R.id.rlNotification)
  RelativeLayout rlNotification;
  @BindView(R.id.no_bets_txt)
  TextView noBetsTxt;
  @BindView(R.id.no_bets_desc)
  TextView noBetsDesc;
  /**
   * One animation object is shared by every tap on the submit button. It fades the tapped view
   * from full opacity to 0.2.
   */
  private AlphaAnimation animation = new AlphaAnimation(1, .2f);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_parlay_betslip, container, false);
    ButterKnife.bind(this, view);
    context = view.getContext();
    // This is null if BetSlipFragment has not published its adapter yet. The value is passed on to
    // the list adapter unchanged.
    pagerAdapter = (BetSlipTabsPagerAdapter) MyApplication.getInstance().get("betSlipPagerAdapter");
    maindata = (SortedData) MyApplication.getInstance().get("mainObject");
    if (maindata != null) {
      appTerms = maindata.getAppTerms();
    }
    // prepareRecyclerView must come before addDatatoSlip, because addDatatoSlip appends to the
    // adapter it creates.
    prepareViews();
    prepareRecyclerView();
    addDatatoSlip();
    // CREATOR and other components look the fragment up under this key.
    MyApplication.getInstance().set("betSlipFragment", this);

    return view;
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * A new adapter is built before reloading, so old rows are discarded instead of being appended
   * to.
   */
  public void update() {
    prepareRecyclerView();
    addDatatoSlip();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Stats are sent with the UserR value, unless it equals "0". In that case the UserD value is
    // sent instead.
    if (SbSettings.getUserR(context).equals("0")) {
      SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "30");
    } else {
      SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "30");
    }
  }

  /**
   * Loads the stored selections and copies each one's status from the game in the main data that
   * has the same event id. It then shows either the list or the empty panel. Rows are appended, so
   * callers must start with an empty adapter. update does this by creating a new adapter, and
   * parseData by calling clearList.
   */
  private void addDatatoSlip() {
    ArrayList<Game> games = new ArrayList<>();
    games = SbUtil.getUserBetForBetSlip(context);
    if (games != null) {
      if (games.size() > 0) {
        if (maindata != null) {
          if (maindata.getAllSetedGames().size() > 0) {
            for (int i = 0; i < games.size(); i++) {
              for (int j = 0; j < maindata.getAllSetedGames().size(); j++) {
                // Only the first set game with a matching event id supplies the status. Selections
                // with no match keep their stored status.
                if (maindata.getAllSetedGames().get(j).getEventId().equals(games.get(i).getEventId())) {
                  games.get(i).setStatus(maindata.getAllSetedGames().get(j).getStatus());
                  break;
                }
              }
            }
          }
        }
        betsAdded.setVisibility(View.VISIBLE);
        noBets.setVisibility(View.GONE);
        // Each selection becomes one row, in the order returned by getUserBetForBetSlip.
        for (int i = 0; i < games.size(); i++)
          betSlipParlayAdapter.addItem(games.get(i));

      } else {
        // An empty list and a null result both show the no-bets panel.
        betsAdded.setVisibility(View.GONE);
        noBets.setVisibility(View.VISIBLE);
      }
    } else {
      betsAdded.setVisibility(View.GONE);
      noBets.setVisibility(View.VISIBLE);
    }

  }


  private void prepareRecyclerView() {
    // The adapter receives both panels, so it can switch between them itself when its items
    // change.
    betSlipParlayAdapter = new BetSlipParlayAdapter(context, betsAdded, noBets , pagerAdapter, appTerms);
    // A span count of 1 makes the grid a single-column list.
    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
    betsRecycler.setLayoutManager(mLayoutManager);
    betsRecycler.setItemAnimator(new DefaultItemAnimator());
    // The list sits inside a NestedScrollView, so inner scrolling is turned off and the outer view
    // does all the scrolling.
    betsRecycler.setNestedScrollingEnabled(false);
    betsRecycler.setAdapter(betSlipParlayAdapter);
    betsRecycler.setFocusable(false);
  }

  private void prepareViews() {
    // Each label resolves the same way: with no terms it is "", with terms missing the key it is
    // the English default, and otherwise it is the term's text.
    btnText.setText(this.appTerms != null ? (this.appTerms.get("submit_btn") != null ? this.appTerms.get("submit_btn") : "Submit") : "");
    noBetsTxt.setText(this.appTerms != null ? (this.appTerms.get("no_bets_yet") != null ? this.appTerms.get("no_bets_yet") : "No bets placed yet") : "");
    noBetsDesc.setText(this.appTerms != null ? (this.appTerms.get("no_wagers_desc") != null ? this.appTerms.get("no_wagers_desc") : "Don't wait to long. You are missing some good bets!") : "");

    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        v.startAnimation(animation);
        callPlaceBetDialog();
      }
    });
  }

  /**
   * Reads the stored selection count. Text that is not a number counts as 0. Under two selections,
   * for example one, only the "low_bet_number" error is shown. With two or more, frozen odds show
   * an error and refresh the rows. Otherwise a Wager holding all stored bets is built, and the
   * dialog chosen by the predefined-amount setting is opened.
   */
  private void callPlaceBetDialog() {
    int size = 0;
    try {
      size = Integer.parseInt(SbUtil.getNumberOfBetSlipBets(context));
    } catch (Exception e) {
      e.printStackTrace();
      size = 0;
    }
    if (size > 1) {
      if (checkIfOddsAreFrozen()) {
        // Unlike the low-count message, this error falls back to English text even when the terms
        // are null.
        SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, this.appTerms != null ? (this.appTerms.get("parlay_frozen_game") != null ? this.appTerms.get("parlay_frozen_game") : "Game is frozen! Check your bets!") : "Game is frozen! Check your bets!", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
        ArrayList<Game> games = new ArrayList<>();
        games = SbUtil.getUserBetForBetSlip(context);
        // updateItems refreshes the rows from the current stored selections, so the user can see
        // which ones changed.
        betSlipParlayAdapter.updateItems(games);

      } else {
        final Wager wager = new Wager();
        // The wager is built from a fresh read of the stored selections, not from the adapter's
        // rows.
        wager.setAllBets(SbUtil.getUserBetForBetSlip(context));
        bundle = new Bundle();
        bundle.putParcelable("wager", wager);
        // Because this fragment writes nothing to the parcel, reading it back returns the instance
        // registered in onCreateView, or a new fragment if none is registered.
        bundle.putParcelable("bet_slip_fragment", this);
        // Both dialogs are shown under the tag "place_bet" and receive the same bundle.
        if (SbSettings.getPredefinedWagerAmount(context)) {
          PlaceBetDialogPredefiendValues dialogFragment = new PlaceBetDialogPredefiendValues();
          dialogFragment.setArguments(bundle);
          dialogFragment.show(getChildFragmentManager(), "place_bet");
        } else if (!SbSettings.getPredefinedWagerAmount(context)) {
          PlaceBetDialogFragment dialogFragment = new PlaceBetDialogFragment();
          dialogFragment.setArguments(bundle);
          dialogFragment.show(getChildFragmentManager(), "place_bet");
        }
        if (SbSettings.getUserR(context).equals("0")) {
          SbUtil.collectUserStats(context, "1", SbSettings.getUserD(context), "3002");
        } else {
          SbUtil.collectUserStats(context, "1", SbSettings.getUserR(context), "3002");
        }
      }
    } else {
      // With no terms, the notification text is empty. With terms missing "low_bet_number", the
      // English default is used.
      SbUtil.makeNotification(GFMinimalNotificationStyle.ERROR, context, this.appTerms != null ? (this.appTerms.get("low_bet_number") != null ? this.appTerms.get("low_bet_number") : "Bet Slip Must Have at Least Two Selections.") : "", Constants.defaultNotificationHeight, Constants.defaultNotificationTextSize, rlNotification, 2000, 500);
    }
  }

  /**
   * Returns exactly what SbUtil.checkFrozenOdds reports for the stored selections.
   */
  private boolean checkIfOddsAreFrozen() {
    boolean frozen = false;
    if (SbUtil.checkFrozenOdds(context)) {
      frozen = true;
    }
    return frozen;
  }

  /**
   * Both "line" and "take_down" updates clear the rows and reload them from storage. Any other
   * type is ignored. type must not be null, because equals is called on it.
   */
  public void parseData(String type, StreamData object) {
    if (type.equals("line")) {
      betSlipParlayAdapter.clearList();
      addDatatoSlip();
    } else if (type.equals("take_down")) {
      betSlipParlayAdapter.clearList();
      addDatatoSlip();
    }
  }

  /**
   * Nothing is written, so reading gives back the instance registered as "betSlipFragment", or a
   * new one if none is registered.
   */
  public static final Creator<BetSlipParlayFragment> CREATOR = new Creator<BetSlipParlayFragment>() {
    @Override
    public BetSlipParlayFragment createFromParcel(Parcel parcel) {
      Object registered = MyApplication.getInstance().get("betSlipFragment");
      return registered instanceof BetSlipParlayFragment ? (BetSlipParlayFragment) registered : new BetSlipParlayFragment();
    }

    @Override
    public BetSlipParlayFragment[] newArray(int size) {
      return new BetSlipParlayFragment[size];
    }
  };

  @Override
  public int describeContents() {
    // Returning 0 declares that no file descriptors are carried.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {

  }
}
