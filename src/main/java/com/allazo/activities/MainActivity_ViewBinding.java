/*
 * Assigns MainActivity's five bound fields from their view ids and clears them on unbind, in the
 * same pattern as the login binding. Lookups fail at once on a missing or wrongly typed view, and
 * unbind throws if called twice.
 */
package com.allazo.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Looks views up in the window's decor view, so the layout must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", LinearLayout.class);
    // The field is named frameLayout but is bound to R.id.fragment_main.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main, "field 'frameLayout'", FrameLayout.class);
    target.cartBadge = Utils.findRequiredViewAsType(source, R.id.cart_badge, "field 'cartBadge'", TextView.class);
    target.cartBadgeLive = Utils.findRequiredViewAsType(source, R.id.cart_badge_live, "field 'cartBadgeLive'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.frameLayout = null;
    target.cartBadge = null;
    target.cartBadgeLive = null;
    target.rlNotification = null;
  }
}
