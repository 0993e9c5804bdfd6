/*
 * Binds the fragment's game list and notification layout from the inflated view, and clears both
 * on unbind. Each lookup fails if the view with that id is missing or has a different type.
 */
package com.allazo.esports.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class GamesEsportsFragment_ViewBinding implements Unbinder {
  private GamesEsportsFragment target;

  public GamesEsportsFragment_ViewBinding(GamesEsportsFragment target, View source) {
    this.target = target;

    target.recyclerGames = Utils.findRequiredViewAsType(source, R.id.recycler_games, "field 'recyclerGames'", RecyclerView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GamesEsportsFragment target = this.target;
    // A second unbind throws, since the target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGames = null;
    target.rlNotification = null;
  }
}
