/*
 * Binds the views of a WagerHistoryFragment's layout to its fields and clears them again. The
 * constructor finds each of five view ids in the given root view and assigns it. Each lookup is
 * required, so a missing id or a view of another type fails at bind time. unbind nulls the same
 * fields.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.wang.avi.AVLoadingIndicatorView;

public class WagerHistoryFragment_ViewBinding implements Unbinder {
  private WagerHistoryFragment target;

  public WagerHistoryFragment_ViewBinding(WagerHistoryFragment target, View source) {
    this.target = target;

    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'historyRecycler'", RecyclerView.class);
    target.progresBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progresBar'", AVLoadingIndicatorView.class);
    target.noBets = Utils.findRequiredViewAsType(source, R.id.no_bets, "field 'noBets'", LinearLayout.class);
    target.noBetsTxt = Utils.findRequiredViewAsType(source, R.id.no_bets_txt, "field 'noBetsTxt'", TextView.class);
    target.noBetsDesc = Utils.findRequiredViewAsType(source, R.id.no_bets_desc, "field 'noBetsDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    WagerHistoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecycler = null;
    target.progresBar = null;
    target.noBets = null;
    target.noBetsTxt = null;
    target.noBetsDesc = null;
  }
}
