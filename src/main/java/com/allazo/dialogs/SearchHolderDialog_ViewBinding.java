/*
 * Fills the four view fields of SearchHolderDialog from the inflated layout when ButterKnife.bind
 * builds this binder, and clears them again on unbind.
 */
package com.allazo.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;

public class SearchHolderDialog_ViewBinding implements Unbinder {
  private SearchHolderDialog target;

  @UiThread
  public SearchHolderDialog_ViewBinding(SearchHolderDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all four views.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.walletHeaderTxt = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'walletHeaderTxt'", LatoRegularTextView.class);
    target.inPlayHeaderTxt = Utils.findRequiredViewAsType(source, R.id.inplay, "field 'inPlayHeaderTxt'", LatoRegularTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works only once. target is nulled first, so a second call throws instead of clearing
    // again.
    this.target = null;

    target.arrow = null;
    target.walletHeaderTxt = null;
    target.inPlayHeaderTxt = null;
    target.header = null;
  }
}
