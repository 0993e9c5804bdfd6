/*
 * Connects WagerHistoryDetailsFragment to its layout by finding the two required views, the bets
 * list and the header text, in the source view and assigning them to the fragment's fields. unbind
 * nulls those fields again and can run only once per binding.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class WagerHistoryDetailsFragment_ViewBinding implements Unbinder {
  private WagerHistoryDetailsFragment target;

  public WagerHistoryDetailsFragment_ViewBinding(WagerHistoryDetailsFragment target, View source) {
    this.target = target;

    target.betsRecycler = Utils.findRequiredViewAsType(source, R.id.bets_recycler, "field 'betsRecycler'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    WagerHistoryDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.betsRecycler = null;
    target.tvHeader = null;
  }
}
