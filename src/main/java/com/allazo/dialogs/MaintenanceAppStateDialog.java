/*
 * Shows a non-cancelable, titleless dialog with an image, header and message supplied to the
 * constructor. Each showDialog call builds a new Dialog and centres it at 85% of screen width with
 * content height. The sizing is applied after show(). Within this class, removeDialog is the only
 * call that closes it, dismissing the most recent one.
 */
package com.allazo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allazo.R;

public class MaintenanceAppStateDialog {

    private Dialog dialog;
    private Activity activity;
    private String text, headerTxt;
    private Drawable image;

    public MaintenanceAppStateDialog(Activity context, String text, String headerTxt, Drawable image) {
        this.activity = context;
        this.text = text;
        this.headerTxt = headerTxt;
        this.image = image;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_maintenance_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView header = dialog.findViewById(R.id.header);
        TextView msg = dialog.findViewById(R.id.tvMessage);
        ImageView img = dialog.findViewById(R.id.image);
        
        img.setImageDrawable(image);
        header.setText(headerTxt);
        msg.setText(text);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // For example, a 1080 px wide screen gives a 918 px wide dialog.
        lp.width = (int) (0.85F * activity.getResources().getDisplayMetrics().widthPixels);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Has no effect if showDialog was never called.
     */
    public void removeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

}
