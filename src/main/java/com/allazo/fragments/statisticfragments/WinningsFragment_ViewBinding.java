/*
 * Finds the recycler and progress bar in the inflated view by id and assigns them to the
 * fragment's fields, throwing when either view is missing or has the wrong type. unbind nulls both
 * fields.
 */
package com.allazo.fragments.statisticfragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.wang.avi.AVLoadingIndicatorView;

public class WinningsFragment_ViewBinding implements Unbinder {
  private WinningsFragment target;

  public WinningsFragment_ViewBinding(WinningsFragment target, View source) {
    this.target = target;

    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'historyRecycler'", RecyclerView.class);
    target.progresBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progresBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    WinningsFragment target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecycler = null;
    target.progresBar = null;
  }
}
