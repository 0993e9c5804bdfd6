/*
 * Connects the six view fields of StraightBetSlipDialogFragment to views in a source view, looked
 * up by id and typed as each field expects, and unbind sets them back to null. unbind works once
 * per binding.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;
import com.allazo.settings.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

public class StraightBetSlipDialogFragment_ViewBinding implements Unbinder {
  private StraightBetSlipDialogFragment target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, and the message names the
   * field.
   */
  public StraightBetSlipDialogFragment_ViewBinding(StraightBetSlipDialogFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LockableViewPager.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.walletHeaderTxt = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'walletHeaderTxt'", LatoRegularTextView.class);
    target.inPlayHeaderTxt = Utils.findRequiredViewAsType(source, R.id.inplay, "field 'inPlayHeaderTxt'", LatoRegularTextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.header, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StraightBetSlipDialogFragment target = this.target;
    // Clearing target first makes any second unbind call fail with the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.arrow = null;
    target.walletHeaderTxt = null;
    target.inPlayHeaderTxt = null;
    target.actionBar = null;
  }
}
