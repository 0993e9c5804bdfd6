/*
 * Connects the nineteen view fields of StreakBetFragment (arrow and clock images, the place-bet
 * buttons, the pending picks list, the win texts, the streak rows and the notification layout) to
 * views in a source view by id, and unbind sets each field back to null. Binding must come before
 * any use of these fields, and after unbind they are all null again.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class StreakBetFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; non-null between construction and the single allowed unbind.
   */
  private StreakBetFragment target;

  /**
   * Each lookup requires the id to exist in the source view with the listed type. A missing id or
   * another type throws an exception that names the field, so a layout change must keep every id
   * and type below.
   */
  public StreakBetFragment_ViewBinding(StreakBetFragment target, View source) {
    this.target = target;

    target.rotationArrow = Utils.findRequiredViewAsType(source, R.id.rotation_arrow, "field 'rotationArrow'", ImageView.class);
    target.win_clock_up = Utils.findRequiredViewAsType(source, R.id.win_clock_up, "field 'win_clock_up'", ImageView.class);
    target.win_clock_down = Utils.findRequiredViewAsType(source, R.id.win_clock_down, "field 'win_clock_down'", ImageView.class);
    target.win_clock_circle = Utils.findRequiredViewAsType(source, R.id.win_clock_circle, "field 'win_clock_circle'", ImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.place_bet_btn, "field 'btn'", Button.class);
    target.pendingRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_pending_picks, "field 'pendingRecycler'", RecyclerView.class);
    target.streakWonLayout = Utils.findRequiredViewAsType(source, R.id.streak_won_num, "field 'streakWonLayout'", RelativeLayout.class);
    target.congrats = Utils.findRequiredViewAsType(source, R.id.congrats, "field 'congrats'", TextView.class);
    target.youWinTxt = Utils.findRequiredViewAsType(source, R.id.you_win, "field 'youWinTxt'", TextView.class);
    target.winPrize = Utils.findRequiredViewAsType(source, R.id.win_prize, "field 'winPrize'", TextView.class);
    target.scoresTxt = Utils.findRequiredViewAsType(source, R.id.txt_scores, "field 'scoresTxt'", TextView.class);
    target.winStreakNum = Utils.findRequiredViewAsType(source, R.id.big_number, "field 'winStreakNum'", TextView.class);
    // firstBtn is bound to the main_relative ScrollView and niceBtn to a RelativeLayout, so code
    // using them must treat them as those types and not as buttons.
    target.firstBtn = Utils.findRequiredViewAsType(source, R.id.main_relative, "field 'firstBtn'", ScrollView.class);
    target.niceBtn = Utils.findRequiredViewAsType(source, R.id.place_bet_nice_btn, "field 'niceBtn'", RelativeLayout.class);
    target.streakFirstRow = Utils.findRequiredViewAsType(source, R.id.streak_first_txt, "field 'streakFirstRow'", TextView.class);
    target.streakSecondRow = Utils.findRequiredViewAsType(source, R.id.streak_second_txt, "field 'streakSecondRow'", TextView.class);
    target.streakThirdRow = Utils.findRequiredViewAsType(source, R.id.streak_third_txt, "field 'streakThirdRow'", TextView.class);
    target.buttonTxt = Utils.findRequiredViewAsType(source, R.id.button_streak_txt, "field 'buttonTxt'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the fragment no longer holds views that outlive their layout.
   */
  @Override
  public void unbind() {
    StreakBetFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.rotationArrow = null;
    target.win_clock_up = null;
    target.win_clock_down = null;
    target.win_clock_circle = null;
    target.btn = null;
    target.pendingRecycler = null;
    target.streakWonLayout = null;
    target.congrats = null;
    target.youWinTxt = null;
    target.winPrize = null;
    target.scoresTxt = null;
    target.winStreakNum = null;
    target.firstBtn = null;
    target.niceBtn = null;
    target.streakFirstRow = null;
    target.streakSecondRow = null;
    target.streakThirdRow = null;
    target.buttonTxt = null;
    target.rlNotification = null;
  }
}
