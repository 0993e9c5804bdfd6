/*
 * Connects the arrow, the wallet and in-play header lines and the header layout of a
 * WagersHolderFragment's view to its fields. Each lookup is required and fails when the id is
 * absent or the view has another type. unbind nulls the four fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;

public class WagersHolderFragment_ViewBinding implements Unbinder {
  private WagersHolderFragment target;

  public WagersHolderFragment_ViewBinding(WagersHolderFragment target, View source) {
    this.target = target;

    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.walletHeaderTxt = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'walletHeaderTxt'", LatoRegularTextView.class);
    target.inPlayHeaderTxt = Utils.findRequiredViewAsType(source, R.id.inplay, "field 'inPlayHeaderTxt'", LatoRegularTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WagersHolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.walletHeaderTxt = null;
    target.inPlayHeaderTxt = null;
    target.header = null;
  }
}
