/*
 * Looks up MarchMadnessDialog's WebView and progress bar in the inflated view and stores them in
 * its fields. unbind clears both fields, releases the dialog, and throws if it is called a second
 * time.
 */
package com.allazo.dialogs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allazo.R;

public class MarchMadnessDialog_ViewBinding implements Unbinder {
  private MarchMadnessDialog target;

  public MarchMadnessDialog_ViewBinding(MarchMadnessDialog target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MarchMadnessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
