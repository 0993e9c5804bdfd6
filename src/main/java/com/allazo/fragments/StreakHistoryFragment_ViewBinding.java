/*
 * Generated ButterKnife binder that looks up the history RecyclerView in the given root view and
 * stores it in StreakHistoryFragment's field. Unbind clears that field.
 */
package com.allazo.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class StreakHistoryFragment_ViewBinding implements Unbinder {
  private StreakHistoryFragment target;

  public StreakHistoryFragment_ViewBinding(StreakHistoryFragment target, View source) {
    this.target = target;

    target.histRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'histRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StreakHistoryFragment target = this.target;
    // Unbind works only once. target is nulled here, so a second call throws instead of clearing
    // fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.histRecyclerView = null;
  }
}
