/*
 * Butter Knife view binder for GuestActivity, which ButterKnife.bind finds by its name. The
 * constructor looks up each layout view by id and writes it straight into the activity's
 * package-visible fields, so those fields are usable only after binding. unbind reverses this by
 * nulling the same fields and dropping the target. A required view that is missing makes binding
 * throw, and the quoted field description appears in that error. The one optional view is
 * rlNotification, which stays null when the layout lacks it.
 */
package com.allazo.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;
import com.allazo.fonts.CustomScrollView;

public class GuestActivity_ViewBinding implements Unbinder {
  private GuestActivity target;

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity must
    // already have its content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids, for example tvGuest comes from login_register,
    // linearTop from first and orText from tvOr, so match by id when editing the layout.
    target.tvBeWinner = Utils.findRequiredViewAsType(source, R.id.bet_on_sport, "field 'tvBeWinner'", TextView.class);
    target.sportsBook = Utils.findRequiredViewAsType(source, R.id.sportsbook, "field 'sportsBook'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.registerMailButton = Utils.findRequiredViewAsType(source, R.id.registerMailButton, "field 'registerMailButton'", LinearLayout.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebookButton, "field 'facebookButton'", LinearLayout.class);
    target.guestButton = Utils.findRequiredViewAsType(source, R.id.guestButton, "field 'guestButton'", LinearLayout.class);
    target.tvRegisterMail = Utils.findRequiredViewAsType(source, R.id.register_mail, "field 'tvRegisterMail'", TextView.class);
    target.tvFacebookLogin = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'tvFacebookLogin'", TextView.class);
    target.tvGuest = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'tvGuest'", TextView.class);
    target.tvAlreadyGotAccount = Utils.findRequiredViewAsType(source, R.id.tvAlreadyGotAccount, "field 'tvAlreadyGotAccount'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    // Optional lookup, so a layout variant without rlNotification binds without error and leaves
    // the field null for the activity to check.
    target.rlNotification = Utils.findOptionalViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.llBetText = Utils.findRequiredViewAsType(source, R.id.llBetText, "field 'llBetText'", LinearLayout.class);
    target.spinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinner_language, "field 'spinnerLanguage'", AppCompatSpinner.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.first, "field 'linearTop'", LinearLayout.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.orText = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'orText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null here and throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to views once the
    // bindings are cleared.
    target.tvBeWinner = null;
    target.sportsBook = null;
    target.tvMessage = null;
    target.registerMailButton = null;
    target.facebookButton = null;
    target.guestButton = null;
    target.tvRegisterMail = null;
    target.tvFacebookLogin = null;
    target.tvGuest = null;
    target.tvAlreadyGotAccount = null;
    target.tvSignIn = null;
    target.scrollView = null;
    target.rlNotification = null;
    target.mainLayout = null;
    target.llBetText = null;
    target.spinnerLanguage = null;
    target.linearTop = null;
    target.condition = null;
    target.orText = null;
  }
}
