package com.mivovel.dialogs;

import android.content.Context;
import android.graphics.Typeface;

import com.mivovel.settings.SbUtil;

/**
 * Tells the user there is no connection. Its retry button closes it and calls
 * delegate.checkFinish(true) once the device is connected again; while offline it stays.
 */
public class NoInternetDialog {

    public UtilResponse delegate;

    private final MessageDialog dialog;

    /**
     * width is the screen width in pixels.
     */
    public NoInternetDialog(Context context, int width, Typeface font, String title, String text, String retryText) {
        dialog = new MessageDialog(context, width, font, title, text, retryText);
        dialog.button.setOnClickListener(v -> {
            if (SbUtil.isNetworkConnected(context)) {
                dialog.dismiss();
                if (delegate != null) {
                    delegate.checkFinish(true);
                }
            }
        });
    }

    public void showNoInternetDialog() {
        dialog.show();
    }

    public void removeNoInternetDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
