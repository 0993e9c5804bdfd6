/*
 * Connects WagersLiveFragment's view fields to the views in an inflated layout and disconnects
 * them again. The constructor looks up each of the ten views by its id, requires the matching type
 * and assigns it straight into the fragment's field. unbind sets the same fields back to null and
 * drops the fragment reference.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class WagersLiveFragment_ViewBinding implements Unbinder {
  private WagersLiveFragment target;

  public WagersLiveFragment_ViewBinding(WagersLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted field name goes into that error message.
    target.riskTxt = Utils.findRequiredViewAsType(source, R.id.risk_txt, "field 'riskTxt'", TextView.class);
    target.riskTxt2 = Utils.findRequiredViewAsType(source, R.id.risk_txt_2, "field 'riskTxt2'", TextView.class);
    target.riskProgress = Utils.findRequiredViewAsType(source, R.id.risk_progress, "field 'riskProgress'", ProgressBar.class);
    target.toWinTxt = Utils.findRequiredViewAsType(source, R.id.towin_txt, "field 'toWinTxt'", TextView.class);
    target.toWinTxt2 = Utils.findRequiredViewAsType(source, R.id.towin_txt_2, "field 'toWinTxt2'", TextView.class);
    target.toWinProgress = Utils.findRequiredViewAsType(source, R.id.towin_progress, "field 'toWinProgress'", ProgressBar.class);
    target.wagerRecycler = Utils.findRequiredViewAsType(source, R.id.wagers_recycler, "field 'wagerRecycler'", RecyclerView.class);
    target.noBetsLinear = Utils.findRequiredViewAsType(source, R.id.no_bets, "field 'noBetsLinear'", LinearLayout.class);
    target.noBetsTxt = Utils.findRequiredViewAsType(source, R.id.no_bets_txt, "field 'noBetsTxt'", TextView.class);
    target.noBetsDesc = Utils.findRequiredViewAsType(source, R.id.no_bets_desc, "field 'noBetsDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    WagersLiveFragment target = this.target;
    // Because target is cleared just below, a second unbind call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riskTxt = null;
    target.riskTxt2 = null;
    target.riskProgress = null;
    target.toWinTxt = null;
    target.toWinTxt2 = null;
    target.toWinProgress = null;
    target.wagerRecycler = null;
    target.noBetsLinear = null;
    target.noBetsTxt = null;
    target.noBetsDesc = null;
  }
}
