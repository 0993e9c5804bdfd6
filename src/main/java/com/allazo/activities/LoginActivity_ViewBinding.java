/*
 * Assigns each of LoginActivity's sixteen @BindView fields from its view id and clears them again
 * on unbind. The constructor looks every id up under a root view and fails at once if a view is
 * missing or has the wrong type. unbind nulls the same fields and may be called only once.
 */
package com.allazo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView has installed
   * the layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string passed with each lookup names the field in the exception thrown when
   * its view is missing or of the wrong type.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", RelativeLayout.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'forgotPassword'", TextView.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", LinearLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", LinearLayout.class);
    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.header_txt, "field 'headerTxt'", TextView.class);
    target.responseTxt = Utils.findRequiredViewAsType(source, R.id.response_txt, "field 'responseTxt'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.btnTxt = Utils.findRequiredViewAsType(source, R.id.tvButton, "field 'btnTxt'", TextView.class);
    // The field names differ from the ids: logoAnimate uses R.id.relative and mainContent uses
    // R.id.main_layout.
    target.logoAnimate = Utils.findRequiredViewAsType(source, R.id.relative, "field 'logoAnimate'", RelativeLayout.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainContent'", RelativeLayout.class);
    target.emailHint = Utils.findRequiredViewAsType(source, R.id.email_hint, "field 'emailHint'", TextView.class);
    target.passHint = Utils.findRequiredViewAsType(source, R.id.password_hint, "field 'passHint'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.email = null;
    target.password = null;
    target.button = null;
    target.forgotPassword = null;
    target.emailInput = null;
    target.passwordInput = null;
    target.headerTxt = null;
    target.responseTxt = null;
    target.rlNotification = null;
    target.btnTxt = null;
    target.logoAnimate = null;
    target.condition = null;
    target.arrow = null;
    target.mainContent = null;
    target.emailHint = null;
    target.passHint = null;
  }
}
