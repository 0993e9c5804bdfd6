/*
 * Binds StreakFragment's three view fields to the views with matching ids in the inflated layout.
 * findRequiredViewAsType fails if a view is absent or has the wrong type. unbind clears those
 * fields and the target, and a second unbind call throws IllegalStateException.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.settings.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

public class StreakFragment_ViewBinding implements Unbinder {
  private StreakFragment target;

  public StreakFragment_ViewBinding(StreakFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LockableViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    StreakFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.textView = null;
  }
}
