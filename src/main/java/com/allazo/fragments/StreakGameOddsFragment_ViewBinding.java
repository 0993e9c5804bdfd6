/*
 * Connects StreakGameOddsFragment to its inflated view. The constructor stores the fragment as
 * target and sets its recyclerView field from source. unbind clears target before the field, so a
 * second call throws IllegalStateException instead of running again.
 */
package com.allazo.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

/**
 * Binds StreakGameOddsFragment's list. Binding throws if streak_place_bet_recycler is absent or
 * is not a RecyclerView.
 */
public class StreakGameOddsFragment_ViewBinding implements Unbinder {
  private StreakGameOddsFragment target;

  public StreakGameOddsFragment_ViewBinding(StreakGameOddsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.streak_place_bet_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StreakGameOddsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
