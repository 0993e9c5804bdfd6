/*
 * Connects the eight views of the parlay bet-slip layout to BetSlipParlayFragment's fields, and
 * nulls them again in unbind. These are the submit button and its text, the list, the scroll view
 * holding the list, the empty-state panel and its two texts, and the notification area.
 * Construction fails if any id is missing under the root or has a different view class. unbind
 * throws if it is called a second time.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class BetSlipParlayFragment_ViewBinding implements Unbinder {
  private BetSlipParlayFragment target;

  public BetSlipParlayFragment_ViewBinding(BetSlipParlayFragment target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.guestButton, "field 'btn'", RelativeLayout.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btnText'", TextView.class);
    target.betsRecycler = Utils.findRequiredViewAsType(source, R.id.bets, "field 'betsRecycler'", RecyclerView.class);
    // The fragment passes both the scroll view and the no-bets panel to its adapter, so both
    // lookups must succeed for visibility switching to work.
    target.betsAdded = Utils.findRequiredViewAsType(source, R.id.bets_added, "field 'betsAdded'", NestedScrollView.class);
    target.noBets = Utils.findRequiredViewAsType(source, R.id.no_bets, "field 'noBets'", LinearLayout.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.noBetsTxt = Utils.findRequiredViewAsType(source, R.id.no_bets_txt, "field 'noBetsTxt'", TextView.class);
    target.noBetsDesc = Utils.findRequiredViewAsType(source, R.id.no_bets_desc, "field 'noBetsDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BetSlipParlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point, the guard above rejects any further unbind call.
    this.target = null;

    // Nulling these fields means fragment code that runs after unbind, such as a late parseData,
    // finds them null.
    target.btn = null;
    target.btnText = null;
    target.betsRecycler = null;
    target.betsAdded = null;
    target.noBets = null;
    target.rlNotification = null;
    target.noBetsTxt = null;
    target.noBetsDesc = null;
  }
}
