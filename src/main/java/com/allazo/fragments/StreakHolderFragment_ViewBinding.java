/*
 * Generated ButterKnife binder for StreakHolderFragment. The constructor looks up the arrow, the
 * wallet and in-play labels and the header layout in the inflated view and assigns them to the
 * fragment's fields. unbind() clears those four fields and can be called only once.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;

public class StreakHolderFragment_ViewBinding implements Unbinder {
  private StreakHolderFragment target;

  public StreakHolderFragment_ViewBinding(StreakHolderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type. A layout change breaks binding right away.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.walletHeaderTxt = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'walletHeaderTxt'", LatoRegularTextView.class);
    target.inPlayHeaderTxt = Utils.findRequiredViewAsType(source, R.id.inplay, "field 'inPlayHeaderTxt'", LatoRegularTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StreakHolderFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.walletHeaderTxt = null;
    target.inPlayHeaderTxt = null;
    target.header = null;
  }
}
