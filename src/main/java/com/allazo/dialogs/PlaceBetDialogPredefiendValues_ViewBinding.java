/*
 * Connects the dialog's view fields to views in its inflated layout and later releases them. The
 * constructor looks up each id with Utils.findRequiredViewAsType, whose quoted field name labels
 * the error when a view is missing or of the wrong type. unbind drops the target reference and
 * sets every bound field to null.
 */
package com.allazo.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.mivovel.fonts.LatoBoldTextView;

public class PlaceBetDialogPredefiendValues_ViewBinding implements Unbinder {
  private PlaceBetDialogPredefiendValues target;

  public PlaceBetDialogPredefiendValues_ViewBinding(PlaceBetDialogPredefiendValues target, View source) {
    this.target = target;

    // Each lookup searches the source view by id and casts the result to the field's declared
    // type.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmBtn'", Button.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", LatoBoldTextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.horizontalHolder = Utils.findRequiredViewAsType(source, R.id.horizontal_holder, "field 'horizontalHolder'", LinearLayout.class);
    target.wagerTxt = Utils.findRequiredViewAsType(source, R.id.wager_txt, "field 'wagerTxt'", TextView.class);
    target.oddTxtString = Utils.findRequiredViewAsType(source, R.id.odd_txt, "field 'oddTxtString'", TextView.class);
    target.toWinTxt = Utils.findRequiredViewAsType(source, R.id.to_win_txt, "field 'toWinTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceBetDialogPredefiendValues target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the dialog stop holding its views after unbinding.
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.moneyTxt = null;
    target.rlNotification = null;
    target.horizontalHolder = null;
    target.wagerTxt = null;
    target.oddTxtString = null;
    target.toWinTxt = null;
  }
}
