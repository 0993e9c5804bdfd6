/*
 * Binds the logo ImageView of a SplashScreen and clears it on unbind, which throws if called
 * twice. The one-argument constructor searches the window's decor view, so the content view must
 * already be set.
 */
package com.allazo.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.fade_in_logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
  }
}
