/*
 * Assigns LiveFragment's one bound field, the recycler looked up by id, and throws at construction
 * if it is missing. unbind sets it to null once and throws IllegalStateException on a repeated
 * call.
 */
package com.allazo.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.liveRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_live, "field 'liveRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecycler = null;
  }
}
