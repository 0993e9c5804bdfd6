/*
 * Connects the views of a BetAddMultipleFragment layout to that fragment's fields, and later
 * disconnects them. The constructor looks up each required id under the given root view and stores
 * the cast view in the matching package-visible field of the target. unbind later sets those
 * fields back to null. The constructor runs once, with the inflated layout. unbind may run at most
 * once after that.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;

public class BetAddMultipleFragment_ViewBinding implements Unbinder {
  /**
   * This reference is held only until unbind. A null value here means the bindings were already
   * cleared, and that is the state the guard in unbind checks for.
   */
  private BetAddMultipleFragment target;

  public BetAddMultipleFragment_ViewBinding(BetAddMultipleFragment target, View source) {
    this.target = target;

    // With ButterKnife's findRequiredViewAsType, construction fails if the id is missing under
    // source or if the view is not of the given class. The layout's ids and view types must
    // therefore stay in step with the field types declared on the fragment.
    target.betSlipRecycler = Utils.findRequiredViewAsType(source, R.id.bet_slip_recycler, "field 'betSlipRecycler'", RecyclerView.class);
    target.betSlipPicksNumber = Utils.findRequiredViewAsType(source, R.id.bet_slip_picks_number, "field 'betSlipPicksNumber'", LatoRegularTextView.class);
    target.totalOddsNumber = Utils.findRequiredViewAsType(source, R.id.total_odds_number, "field 'totalOddsNumber'", LatoRegularTextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    // The quoted text names the field as it is spelled. ButterKnife uses it only in the failure
    // message, so it should match the field name exactly.
    target.wagerSchortcut = Utils.findRequiredViewAsType(source, R.id.wager_screen, "field 'wagerSchortcut'", ImageView.class);
    target.betSlipPicksTxt = Utils.findRequiredViewAsType(source, R.id.bet_slip_picks_txt, "field 'betSlipPicksTxt'", TextView.class);
    target.totalOdds = Utils.findRequiredViewAsType(source, R.id.total_odds_txt, "field 'totalOdds'", TextView.class);
    target.wagersTxt = Utils.findRequiredViewAsType(source, R.id.wagers_txt, "field 'wagersTxt'", TextView.class);
    target.homeVsAway = Utils.findRequiredViewAsType(source, R.id.home_vs_away_team, "field 'homeVsAway'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.homeBetLine = Utils.findRequiredViewAsType(source, R.id.home_bet_line, "field 'homeBetLine'", TextView.class);
    target.homeOdd = Utils.findRequiredViewAsType(source, R.id.home_odd, "field 'homeOdd'", TextView.class);
    target.betDesc = Utils.findRequiredViewAsType(source, R.id.bet_desc, "field 'betDesc'", TextView.class);
    target.betInfo = Utils.findRequiredViewAsType(source, R.id.bet_info, "field 'betInfo'", TextView.class);
    target.gameDate = Utils.findRequiredViewAsType(source, R.id.game_date, "field 'gameDate'", TextView.class);
    target.gameTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'gameTime'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
  }

  @Override
  public void unbind() {
    BetAddMultipleFragment target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so the fragment is no longer reachable from it.
    this.target = null;

    // Nulling every view field lets the destroyed view hierarchy be collected. Any fragment code
    // that runs after unbind sees these fields as null.
    target.betSlipRecycler = null;
    target.betSlipPicksNumber = null;
    target.totalOddsNumber = null;
    target.confirmBtn = null;
    target.cancelBtn = null;
    target.rlNotification = null;
    target.wagerSchortcut = null;
    target.betSlipPicksTxt = null;
    target.totalOdds = null;
    target.wagersTxt = null;
    target.homeVsAway = null;
    target.icon = null;
    target.homeBetLine = null;
    target.homeOdd = null;
    target.betDesc = null;
    target.betInfo = null;
    target.gameDate = null;
    target.gameTime = null;
    target.leagueName = null;
  }
}
