/*
 * Binds the views of BetSlipTeaserFragment's layout to that fragment's fields and later releases
 * them. The constructor looks up each view in the given root by resource id and stores it in the
 * fragment. unbind clears the same eight fields, and it may run only once per binding object.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class BetSlipTeaserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BetSlipTeaserFragment target;

  public BetSlipTeaserFragment_ViewBinding(BetSlipTeaserFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is missing from the
    // layout or the view has another type, so the layout must contain all eight ids. Some fields
    // differ from their ids: submit_bet feeds submitBtn, which is a RelativeLayout, not a button.
    target.recyclerbetsTeaser = Utils.findRequiredViewAsType(source, R.id.bets_teaser, "field 'recyclerbetsTeaser'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_bet, "field 'submitBtn'", RelativeLayout.class);
    target.btnTxt = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btnTxt'", TextView.class);
    target.betsAdded = Utils.findRequiredViewAsType(source, R.id.bets_added, "field 'betsAdded'", NestedScrollView.class);
    target.noBets = Utils.findRequiredViewAsType(source, R.id.no_bets, "field 'noBets'", LinearLayout.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.noBetsTxt = Utils.findRequiredViewAsType(source, R.id.no_bets_txt, "field 'noBetsTxt'", TextView.class);
    target.noBetsDesc = Utils.findRequiredViewAsType(source, R.id.no_bets_desc, "field 'noBetsDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BetSlipTeaserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields means a second unbind reaches the null check
    // above and throws instead of running again.
    this.target = null;

    target.recyclerbetsTeaser = null;
    target.submitBtn = null;
    target.btnTxt = null;
    target.betsAdded = null;
    target.noBets = null;
    target.rlNotification = null;
    target.noBetsTxt = null;
    target.noBetsDesc = null;
  }
}
