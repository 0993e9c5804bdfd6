/*
 * Copies the views with ids recycler_home, rlNotification and progress_bar from the inflated
 * layout into the matching HomeEsportsFragment fields, and sets those fields back to null on
 * unbind.
 */
package com.allazo.esports.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeEsportsFragment_ViewBinding implements Unbinder {
  private HomeEsportsFragment target;

  public HomeEsportsFragment_ViewBinding(HomeEsportsFragment target, View source) {
    this.target = target;

    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'homeRecycler'", RecyclerView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HomeEsportsFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this Unbinder single-use.
    this.target = null;

    target.homeRecycler = null;
    target.rlNotification = null;
    target.progressBar = null;
  }
}
