/*
 * Binds view references from an inflated layout into the fields of a RegisterFirstActivity and
 * later clears them. The one-argument constructor takes the activity window's decor view as the
 * search root and hands off to the two-argument constructor, which looks up each id and casts it
 * to the expected widget type. unbind nulls every field it set and may run only once; a second
 * call throws because the stored target is already null.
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

public class RegisterFirstActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared and is what makes a second
   * unbind throw.
   */
  private RegisterFirstActivity target;

  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
    // The decor view is the window's root, so lookups search the whole activity content;
    // setContentView must already have run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type. A layout edit that drops or retypes any of these ids therefore fails here
    // at bind time rather than at first use.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // The button field is a RelativeLayout container, not a Button; its label is the separate
    // btnTxt TextView.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", RelativeLayout.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", LinearLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", LinearLayout.class);
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.firstNameInput, "field 'firstNameInput'", LinearLayout.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.lastNameInput, "field 'lastNameInput'", LinearLayout.class);
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobileInput, "field 'mobileInput'", LinearLayout.class);
    target.tvOptional = Utils.findRequiredViewAsType(source, R.id.tvOptional, "field 'tvOptional'", TextView.class);
    target.regTitle = Utils.findRequiredViewAsType(source, R.id.reg_title, "field 'regTitle'", TextView.class);
    // Field names and ids differ in several places: btnTxt reads R.id.tvButton, mainLayout reads
    // relative, logoAnimate reads image_back, and passHint reads password_hint.
    target.btnTxt = Utils.findRequiredViewAsType(source, R.id.tvButton, "field 'btnTxt'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mainLayout'", RelativeLayout.class);
    target.logoAnimate = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'logoAnimate'", ImageView.class);
    target.topRelative = Utils.findRequiredViewAsType(source, R.id.top_relative, "field 'topRelative'", RelativeLayout.class);
    // Despite its name, scrollView must be a LinearLayout in the layout, or the type check throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", LinearLayout.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
    target.emailHint = Utils.findRequiredViewAsType(source, R.id.email_hint, "field 'emailHint'", TextView.class);
    target.passHint = Utils.findRequiredViewAsType(source, R.id.password_hint, "field 'passHint'", TextView.class);
    target.lastHint = Utils.findRequiredViewAsType(source, R.id.last_hint, "field 'lastHint'", TextView.class);
    target.firstHint = Utils.findRequiredViewAsType(source, R.id.first_hint, "field 'firstHint'", TextView.class);
    target.mobileHint = Utils.findRequiredViewAsType(source, R.id.mobile_hint, "field 'mobileHint'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets this binding drop its own reference and still clear the
    // activity's fields.
    RegisterFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's hold on these views, so they are not used after the layout
    // is gone.
    target.email = null;
    target.password = null;
    target.lastName = null;
    target.firstName = null;
    target.mobile = null;
    target.button = null;
    target.emailInput = null;
    target.passwordInput = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.mobileInput = null;
    target.tvOptional = null;
    target.regTitle = null;
    target.btnTxt = null;
    target.rlNotification = null;
    target.mainLayout = null;
    target.logoAnimate = null;
    target.topRelative = null;
    target.scrollView = null;
    target.condition = null;
    target.arrow = null;
    target.mainContent = null;
    target.emailHint = null;
    target.passHint = null;
    target.lastHint = null;
    target.firstHint = null;
    target.mobileHint = null;
  }
}
