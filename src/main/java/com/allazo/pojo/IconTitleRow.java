package com.allazo.pojo;

import android.graphics.drawable.Drawable;

/**
 * One sub-menu row: an icon and its header text.
 */
public class IconTitleRow {

    private Drawable icon;
    private String header;

    public IconTitleRow(Drawable icon, String header) {
        this.icon = icon;
        this.header = header;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getHeader() {
        return header;
    }
}
