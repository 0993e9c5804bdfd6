/*
 * Attaches the tab strip, pager and header text of a WagersFragment's layout to its fields, each
 * through a required lookup that fails on a missing id or a wrong type. unbind nulls them, so the
 * fragment holds no views after its layout is gone, and a second unbind throws.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.settings.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

public class WagersFragment_ViewBinding implements Unbinder {
  private WagersFragment target;

  public WagersFragment_ViewBinding(WagersFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LockableViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    WagersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.textView = null;
  }
}
