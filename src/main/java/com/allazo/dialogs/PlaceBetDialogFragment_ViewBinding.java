/*
 * Connects PlaceBetDialogFragment's annotated view fields to the views of its inflated layout, and
 * clears them again. The constructor looks up each id in source and assigns it to the matching
 * field. unbind nulls every field, and it may run only once.
 */
package com.allazo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class PlaceBetDialogFragment_ViewBinding implements Unbinder {
  private PlaceBetDialogFragment target;

  public PlaceBetDialogFragment_ViewBinding(PlaceBetDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.editText = Utils.findRequiredViewAsType(source, R.id.straight_edit_text, "field 'editText'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmBtn'", Button.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.wagerTxt = Utils.findRequiredViewAsType(source, R.id.wager_txt, "field 'wagerTxt'", TextView.class);
    target.toWinTxt = Utils.findRequiredViewAsType(source, R.id.to_win_txt, "field 'toWinTxt'", TextView.class);
    target.bettOddTxt = Utils.findRequiredViewAsType(source, R.id.bet_odd, "field 'bettOddTxt'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlaceBetDialogFragment target = this.target;
    // The target reference is cleared first, so a second unbind call fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.moneyTxt = null;
    target.wagerTxt = null;
    target.toWinTxt = null;
    target.bettOddTxt = null;
    target.rlNotification = null;
  }
}
