/*
 * Generated ButterKnife binder for StreakPlaceBetFragment. The constructor assigns the tab row,
 * the LockableViewPager and the header text from the inflated view to the fragment's fields.
 * unbind() nulls them and throws if it is called a second time.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.settings.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

public class StreakPlaceBetFragment_ViewBinding implements Unbinder {
  private StreakPlaceBetFragment target;

  public StreakPlaceBetFragment_ViewBinding(StreakPlaceBetFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view type differs, so the fragment never
    // sees a null view after binding.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LockableViewPager.class);
    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    StreakPlaceBetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.headerTxt = null;
  }
}
