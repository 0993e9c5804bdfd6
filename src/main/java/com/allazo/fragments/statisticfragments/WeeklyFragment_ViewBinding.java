/*
 * Connects WeeklyFragment to its inflated view. The constructor sets the fragment's recyclerView
 * from source, and unbind clears target and then that field, so any repeat call throws.
 */
package com.allazo.fragments.statisticfragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

/**
 * Binds WeeklyFragment's list. Binding throws if weekly_recycler is absent or is not a
 * RecyclerView.
 */
public class WeeklyFragment_ViewBinding implements Unbinder {
  private WeeklyFragment target;

  public WeeklyFragment_ViewBinding(WeeklyFragment target, View source) {
    this.target = target;

    // The string names the field in the exception message when the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.weekly_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeeklyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
