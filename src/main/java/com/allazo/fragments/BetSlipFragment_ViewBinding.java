/*
 * Connects the three views of the BetSlipFragment layout (the tab strip, the lockable pager and
 * the header text) to that fragment's fields, and clears them in unbind. Construction fails if any
 * id is missing under the root or has a different view class. unbind may run only once, and a
 * second call throws IllegalStateException.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.settings.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

public class BetSlipFragment_ViewBinding implements Unbinder {
  private BetSlipFragment target;

  public BetSlipFragment_ViewBinding(BetSlipFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LockableViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    BetSlipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the guard above.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.textView = null;
  }
}
