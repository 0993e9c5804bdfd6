package com.mivovel.notifications;

import com.mivovel.R;

/**
 * The look of an in-app notification banner: its background colour.
 */
public enum GFMinimalNotificationStyle {
    DEFAULT(R.color.main_black_color),
    ERROR(R.color.bet_red),
    INFO(R.color.main_blue_color),
    SUCCESS(R.color.bet_green);

    private final int colorRes;

    GFMinimalNotificationStyle(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
