/*
 * Attaches GamesFragment's four @BindView fields to views found by id in the inflated layout, and
 * clears them on unbind. Construction throws if any id is missing or has the wrong type, and a
 * second unbind throws.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class GamesFragment_ViewBinding implements Unbinder {
  private GamesFragment target;

  public GamesFragment_ViewBinding(GamesFragment target, View source) {
    this.target = target;

    target.recyclerGames = Utils.findRequiredViewAsType(source, R.id.recycler_games, "field 'recyclerGames'", RecyclerView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // header_text is bound to the field named leagueName, which addData fills with the league's
    // name.
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'leagueName'", TextView.class);
  }

  @Override
  public void unbind() {
    GamesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.recyclerGames = null;
    target.rlNotification = null;
    target.icon = null;
    target.leagueName = null;
  }
}
