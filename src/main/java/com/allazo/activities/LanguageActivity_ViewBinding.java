/*
 * Butter Knife view binder for LanguageActivity, used by ButterKnife.bind in its onCreate. It
 * fills the activity's four bound fields from the layout, each lookup failing if its view is
 * absent. unbind nulls those fields again and may run only once.
 */
package com.allazo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.langRecycler = Utils.findRequiredViewAsType(source, R.id.lang_recycler, "field 'langRecycler'", RecyclerView.class);
    target.selectLangTxt = Utils.findRequiredViewAsType(source, R.id.select_lang_txt, "field 'selectLangTxt'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    // Required here, unlike the optional binding on the guest screen, because Submit's warning
    // always needs this container.
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langRecycler = null;
    target.selectLangTxt = null;
    target.submitBtn = null;
    target.rlNotification = null;
  }
}
