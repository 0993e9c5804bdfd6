/*
 * Binds the fragment's three view fields to views in the inflated layout, and sets them back to
 * null in unbind.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class LiveScoresFragment_ViewBinding implements Unbinder {
  private LiveScoresFragment target;

  /**
   * Each lookup fails if the id is missing or the view has another type, and the quoted field name
   * is used in the error message.
   */
  public LiveScoresFragment_ViewBinding(LiveScoresFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noLiveGames = Utils.findRequiredViewAsType(source, R.id.no_live_games, "field 'noLiveGames'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveScoresFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
    target.noLiveGames = null;
  }
}
