/*
 * Assigns three views of the inflated layout to the matching LiveBettingFragment fields: the live
 * recycler, the no-data layout and the no-live-games text. Construction fails if any id is absent
 * or holds a view of another type. unbind reverses this once, and a repeated call throws
 * IllegalStateException.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class LiveBettingFragment_ViewBinding implements Unbinder {
  private LiveBettingFragment target;

  public LiveBettingFragment_ViewBinding(LiveBettingFragment target, View source) {
    this.target = target;

    target.liveRecycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'liveRecycler'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.noLiveGames = Utils.findRequiredViewAsType(source, R.id.no_live_games, "field 'noLiveGames'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveBettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecycler = null;
    target.noData = null;
    target.noLiveGames = null;
  }
}
