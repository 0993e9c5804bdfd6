/*
 * Calling showDialog builds a new Dialog each time and keeps it in the dialog field, which
 * removeDialog dismisses; removeDialog does nothing before the first showDialog. The button only
 * opens the market link and never closes the dialog. Size, position and animation are applied to
 * the window after it is shown, and showing is skipped entirely when the activity is finishing.
 */
package com.allazo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.allazo.R;
import com.allazo.settings.MyApplication;

/**
 * Non-cancelable dialog shown when the server protects a newer app version than this build's
 * Constants.APP_VERSION_PROTECT. Its button opens the market link; the screen behind stays
 * blocked.
 */
public class VersionProtectDialog {

    private Dialog dialog;
    private Activity activity;
    private String marketLink;
    /**
     * One animation instance, fading the tapped view from full opacity to 20%, is reused on every
     * tap.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);

    public VersionProtectDialog(Activity activity, String marketLink) {
        this.activity = activity;
        this.marketLink = marketLink;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, neither back nor a tap outside closes it; only removeDialog
        // does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.version_protect_dialog);
        // A transparent window background means only the inflated layout is drawn, without the
        // default window frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RelativeLayout button = dialog.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                // The market link comes from the user header; an empty link does nothing.
                if (marketLink != null && !marketLink.equals("")) {
                    try {
                        // The flag is set before the browser starts, so it stays set even when
                        // startActivity throws.
                        MyApplication.getInstance().set("openedBrowser", true);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        // Same size rule as MaintenanceAppStateDialog: 85% of the screen width, content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first means only the fields set below change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide.
        lp.width = (int) (0.85F * activity.getResources().getDisplayMetrics().widthPixels);

        // Showing a window for a finishing activity would fail, so the dialog is then neither
        // shown nor sized.
        if (!activity.isFinishing()) {
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        }
    }

    public void removeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}
