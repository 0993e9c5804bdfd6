/*
 * Connects the views of a BetAddPredefiendFragment layout to that fragment's fields, and later
 * disconnects them. The constructor resolves each required id under the root view and assigns the
 * cast view to the target's field. unbind nulls the same set of fields. Some ids, such as
 * cancel_button, confirm_button and rlNotification, have the same names as the ones
 * BetAddMultipleFragment binds, but here they are looked up in this fragment's own layout.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class BetAddPredefiendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind relies on that to detect a repeated
   * call.
   */
  private BetAddPredefiendFragment target;

  public BetAddPredefiendFragment_ViewBinding(BetAddPredefiendFragment target, View source) {
    this.target = target;

    // Construction fails at once if any id is absent from source or has a different view class. A
    // layout change must keep these ids and types matching the fields.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmBtn'", Button.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.wagerTxt = Utils.findRequiredViewAsType(source, R.id.wager_txt, "field 'wagerTxt'", TextView.class);
    target.toWinTxt = Utils.findRequiredViewAsType(source, R.id.to_win_txt, "field 'toWinTxt'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    // The horizontal holder is bound as a LinearLayout. The layout's view with this id must be a
    // LinearLayout, or a subclass of it, for the cast check to pass.
    target.horizontalHolder = Utils.findRequiredViewAsType(source, R.id.horizontal_holder, "field 'horizontalHolder'", LinearLayout.class);
    target.betInfo = Utils.findRequiredViewAsType(source, R.id.bet_info, "field 'betInfo'", TextView.class);
    target.betDesc = Utils.findRequiredViewAsType(source, R.id.bet_desc, "field 'betDesc'", TextView.class);
    target.homeVsAway = Utils.findRequiredViewAsType(source, R.id.home_vs_away_team, "field 'homeVsAway'", TextView.class);
    target.gameDate = Utils.findRequiredViewAsType(source, R.id.game_date, "field 'gameDate'", TextView.class);
    target.gameTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'gameTime'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.homeBetLine = Utils.findRequiredViewAsType(source, R.id.home_bet_line, "field 'homeBetLine'", TextView.class);
    target.homeOdd = Utils.findRequiredViewAsType(source, R.id.home_odd, "field 'homeOdd'", TextView.class);
  }

  @Override
  public void unbind() {
    BetAddPredefiendFragment target = this.target;
    // The guard makes unbind a one-time call, so clearing twice is reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled, the fragment holds no views from its destroyed layout. Fragment
    // code must not touch these fields after this point.
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.moneyTxt = null;
    target.wagerTxt = null;
    target.toWinTxt = null;
    target.rlNotification = null;
    target.horizontalHolder = null;
    target.betInfo = null;
    target.betDesc = null;
    target.homeVsAway = null;
    target.gameDate = null;
    target.gameTime = null;
    target.leagueName = null;
    target.icon = null;
    target.homeBetLine = null;
    target.homeOdd = null;
  }
}
