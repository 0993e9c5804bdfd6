/*
 * Connects a BetAddFragment to the views inside an inflated layout and later disconnects it. The
 * constructor looks up each required view by its resource id, casts it to the field's declared
 * type and stores it on the target. unbind() clears those same sixteen fields and the stored
 * target, so it can run only once for each binding.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.AutoResizeBoldTextView;

/**
 * Holds the target between construction and unbind(); a null target means the bindings are already
 * cleared.
 */
public class BetAddFragment_ViewBinding implements Unbinder {
  private BetAddFragment target;

  /**
   * Any missing id or view of the wrong type makes the matching lookup throw, and the field name
   * in the description string identifies which field failed in that error.
   */
  public BetAddFragment_ViewBinding(BetAddFragment target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.straight_edit_text, "field 'editText'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmBtn'", Button.class);
    // The money field is looked up as AutoResizeBoldTextView, so the view under money_txt in the
    // layout must be that class or a subclass.
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", AutoResizeBoldTextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.wagerTxt = Utils.findRequiredViewAsType(source, R.id.wager_txt, "field 'wagerTxt'", TextView.class);
    target.toWinTxt = Utils.findRequiredViewAsType(source, R.id.to_win_txt, "field 'toWinTxt'", TextView.class);
    target.homeVsAway = Utils.findRequiredViewAsType(source, R.id.home_vs_away_team, "field 'homeVsAway'", TextView.class);
    target.gameDate = Utils.findRequiredViewAsType(source, R.id.game_date, "field 'gameDate'", TextView.class);
    target.gameTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'gameTime'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.homeBetLine = Utils.findRequiredViewAsType(source, R.id.home_bet_line, "field 'homeBetLine'", TextView.class);
    target.homeOdd = Utils.findRequiredViewAsType(source, R.id.home_odd, "field 'homeOdd'", TextView.class);
    target.betDesc = Utils.findRequiredViewAsType(source, R.id.bet_desc, "field 'betDesc'", TextView.class);
    target.betInfo = Utils.findRequiredViewAsType(source, R.id.bet_info, "field 'betInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the rest of the method can still
    // reach the fragment.
    BetAddFragment target = this.target;
    // A second unbind() call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These sixteen fields match the ones assigned in the constructor; a field added there must
    // also be cleared here, or the fragment keeps a reference to that view.
    target.editText = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.moneyTxt = null;
    target.rlNotification = null;
    target.wagerTxt = null;
    target.toWinTxt = null;
    target.homeVsAway = null;
    target.gameDate = null;
    target.gameTime = null;
    target.leagueName = null;
    target.icon = null;
    target.homeBetLine = null;
    target.homeOdd = null;
    target.betDesc = null;
    target.betInfo = null;
  }
}
