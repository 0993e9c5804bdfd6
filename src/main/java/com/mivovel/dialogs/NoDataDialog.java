package com.mivovel.dialogs;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Tells the user the data could not be loaded. Its retry button shows a spinner and calls
 * delegate.checkData with the value the dialog was built with (whether data had already been
 * downloaded). The caller removes the spinner when the retry fails again (removeProgressBar) and
 * the dialog when it succeeds (removeNoDataDialog).
 */
public class NoDataDialog {

    public DataDialogResponse delegate;

    private final MessageDialog dialog;

    public NoDataDialog(Context context, int width, Typeface font, String title, String text, String retryText, boolean isAsynStream) {
        dialog = new MessageDialog(context, width, font, title, text, retryText);
        dialog.button.setOnClickListener(v -> {
            dialog.showProgressBar();
            if (delegate != null) {
                delegate.checkData(isAsynStream);
            }
        });
    }

    public void noDataDialog() {
        dialog.show();
    }

    public void removeProgressBar() {
        dialog.hideProgressBar();
    }

    public void removeNoDataDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
