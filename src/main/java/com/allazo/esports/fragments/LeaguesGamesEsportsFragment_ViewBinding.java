/*
 * Connects LeaguesGamesEsportsFragment to its inflated views. The constructor fills the fragment's
 * leaguesRecycler and rlNotification fields from source. unbind drops the target and nulls both
 * fields, so the fragment no longer holds the views.
 */
package com.allazo.esports.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

/**
 * Assigns the league list and the notification container. Both lookups are required and throw if
 * the layout lacks the id.
 */
public class LeaguesGamesEsportsFragment_ViewBinding implements Unbinder {
  private LeaguesGamesEsportsFragment target;

  public LeaguesGamesEsportsFragment_ViewBinding(LeaguesGamesEsportsFragment target, View source) {
    this.target = target;

    target.leaguesRecycler = Utils.findRequiredViewAsType(source, R.id.recyler_leagues, "field 'leaguesRecycler'", RecyclerView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LeaguesGamesEsportsFragment target = this.target;
    // Target is cleared on the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaguesRecycler = null;
    target.rlNotification = null;
  }
}
