package com.mivovel.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mivovel.services.Notification;

/**
 * The banner of a server notification: a GFMinimalNotification with the notification's icon on
 * the left and, when shown, a close icon on the right.
 */
public class UserNotification extends GFMinimalNotification {

    public UserNotification(Context context, GFMinimalNotificationStyle style, String title, String text, long height, Notification notification) {
        super(context, style, title, text, height);
    }

    public void setLeftImageVisible(boolean visible) {
        leftImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageVisible(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A null scaleType keeps the current one.
     */
    public void setLeftImageDrawable(Drawable drawable, ImageView.ScaleType scaleType) {
        leftImage.setImageDrawable(drawable);
        if (scaleType != null) {
            leftImage.setScaleType(scaleType);
        }
    }
}
