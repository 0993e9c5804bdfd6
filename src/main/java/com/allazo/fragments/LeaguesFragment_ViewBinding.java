/*
 * Assigns LeaguesFragment's four BindView fields, the recycler, notification layout, header text
 * and icon, by looking up each id in the inflated layout and casting it to the field type, and
 * throws at construction if one is missing. unbind sets them to null and clears the target; a
 * second call throws IllegalStateException because the target is already null.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class LeaguesFragment_ViewBinding implements Unbinder {
  private LeaguesFragment target;

  public LeaguesFragment_ViewBinding(LeaguesFragment target, View source) {
    this.target = target;

    target.leaguesRecycler = Utils.findRequiredViewAsType(source, R.id.recyler_leagues, "field 'leaguesRecycler'", RecyclerView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeaguesFragment target = this.target;
    // The null target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaguesRecycler = null;
    target.rlNotification = null;
    target.headerText = null;
    target.icon = null;
  }
}
