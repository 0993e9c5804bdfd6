/*
 * Assigns the four views that LanguageFragment marks with BindView by looking up each id in the
 * inflated layout and casting it to the field's type, so a missing or mistyped view makes the
 * constructor throw. unbind sets those fields to null and clears the target, and a second call
 * throws IllegalStateException.
 */
package com.allazo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class LanguageFragment_ViewBinding implements Unbinder {
  private LanguageFragment target;

  public LanguageFragment_ViewBinding(LanguageFragment target, View source) {
    this.target = target;

    target.notification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'notification'", RelativeLayout.class);
    target.langRecycler = Utils.findRequiredViewAsType(source, R.id.lang_recycler, "field 'langRecycler'", RecyclerView.class);
    target.selectLangTxt = Utils.findRequiredViewAsType(source, R.id.select_lang_txt, "field 'selectLangTxt'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    // The null target acts as the already-unbound flag, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification = null;
    target.langRecycler = null;
    target.selectLangTxt = null;
    target.submitBtn = null;
  }
}
