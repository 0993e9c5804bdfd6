/*
 * Generated ButterKnife binder for WagerDetailFragment. It assigns the bets RecyclerView and the
 * header TextView from the inflated view and nulls both fields on unbind.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class WagerDetailFragment_ViewBinding implements Unbinder {
  private WagerDetailFragment target;

  public WagerDetailFragment_ViewBinding(WagerDetailFragment target, View source) {
    this.target = target;

    target.betsRecycler = Utils.findRequiredViewAsType(source, R.id.bets_recycler, "field 'betsRecycler'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    WagerDetailFragment target = this.target;
    // Unbind is one-shot: the cleared target makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.betsRecycler = null;
    target.tvHeader = null;
  }
}
