/*
 * Looks up NotificationsDialog's six bound views by their layout ids in the given root view and
 * assigns them to its fields. Each lookup fails if the id is missing or has the wrong type. unbind
 * sets the same six fields to null and drops the dialog reference, so the binding no longer holds
 * any views after teardown.
 */
package com.allazo.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.LatoRegularTextView;

public class NotificationsDialog_ViewBinding implements Unbinder {
  private NotificationsDialog target;

  public NotificationsDialog_ViewBinding(NotificationsDialog target, View source) {
    this.target = target;

    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.walletHeaderTxt = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'walletHeaderTxt'", LatoRegularTextView.class);
    target.inPlayHeaderTxt = Utils.findRequiredViewAsType(source, R.id.inplay, "field 'inPlayHeaderTxt'", LatoRegularTextView.class);
    target.notificationsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_notifications, "field 'notificationsRecycler'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'textView'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsDialog target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.walletHeaderTxt = null;
    target.inPlayHeaderTxt = null;
    target.notificationsRecycler = null;
    target.textView = null;
    target.header = null;
  }
}
