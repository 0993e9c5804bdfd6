package com.mivovel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The common view of NoInternetDialog and NoDataDialog: a title, a text, a button and a spinner
 * shown in the button's place while a retry runs. Dark text on white.
 */
class MessageDialog extends Dialog {

    protected final LinearLayout layout;
    protected final Button button;
    protected final ProgressBar progressBar;

    /**
     * width is the screen width in pixels; the dialog takes 85% of it (0 leaves the default).
     */
    MessageDialog(Context context, int width, Typeface font, String title, String text, String buttonText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(font, Typeface.BOLD);
        layout.addView(titleView);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(font);
        textView.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(textView);

        button = new Button(context);
        button.setText(buttonText);
        layout.addView(button);

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(ProgressBar.GONE);
        layout.addView(progressBar);

        setContentView(layout);
        if (width > 0 && getWindow() != null) {
            getWindow().setLayout((int) (width * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(false);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Shows the spinner in place of the button.
     */
    void showProgressBar() {
        button.setVisibility(Button.GONE);
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * Shows the button again in place of the spinner.
     */
    void hideProgressBar() {
        progressBar.setVisibility(ProgressBar.GONE);
        button.setVisibility(Button.VISIBLE);
    }
}
