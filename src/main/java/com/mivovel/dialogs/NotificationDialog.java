/*
 * Builds the whole dialog in the constructor, and showDialog only shows it; nothing changes its
 * content later. The views stack in the order they are added: optional icon, title, text, optional
 * sponsor button, close button. Each button dismisses the dialog itself, and the sponsor button
 * does this before it hands on the notification, so the delegate sees the dialog already closed.
 */
package com.mivovel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.services.Notification;
import com.mivovel.services.UserAddServ;

import java.util.LinkedHashMap;

/**
 * Shows a server notification of type "2" as a dialog: its icon, title and text, a close button,
 * and a sponsor button when the notification's sponsor is active. The sponsor button hands the
 * notification to the delegate. Button labels come from dict ("close_btn", "real_money_txt").
 */
public class NotificationDialog {

    private final Dialog dialog;

    /**
     * rightIcon "1" lets the user also close the dialog by tapping outside it.
     */
    public NotificationDialog(Context context, Notification notification, String rightIcon, LinkedHashMap<String, String> dict,
                              boolean sponsorActive, notificationSponsorDelegate delegate, UserAddServ userAddServ) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Twenty dp converted to pixels for this screen. It serves as the outer padding, half of
        // it as the text's vertical padding, and three times it (60 dp) as the icon's side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        // A null or empty icon value adds no image view at all, so the title moves to the top.
        if (notification.getIcon() != null && !notification.getIcon().isEmpty()) {
            ImageView icon = new ImageView(context);
            layout.addView(icon, new LinearLayout.LayoutParams(padding * 3, padding * 3));
            // Glide loads the image asynchronously, so the dialog can appear before the icon does.
            Glide.with(context).load(notification.getIcon()).into(icon);
        }

        TextView title = new TextView(context);
        title.setText(notification.getTitle());
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        TextView text = new TextView(context);
        text.setText(notification.getText());
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(text);

        if (sponsorActive) {
            Button sponsor = new Button(context);
            sponsor.setText(label(dict, "real_money_txt", "Real Money"));
            sponsor.setOnClickListener(v -> {
                dialog.dismiss();
                if (delegate != null) {
                    delegate.sponsorDelegate(notification);
                }
            });
            layout.addView(sponsor);
        }

        Button close = new Button(context);
        close.setText(label(dict, "close_btn", "Close"));
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);

        dialog.setContentView(layout);
        // Any value other than exactly "1", null included, stops outside taps from closing the
        // dialog. Calling equals on the literal avoids a null check.
        dialog.setCanceledOnTouchOutside("1".equals(rightIcon));
    }

    /**
     * Uses the fallback when the map is null, lacks the key or maps it to null. An empty string is
     * kept as it is.
     */
    private static String label(LinkedHashMap<String, String> dict, String key, String fallback) {
        return dict != null && dict.get(key) != null ? dict.get(key) : fallback;
    }

    public void showDialog() {
        dialog.show();
    }
}
