package com.allazo.adapters.homeadapter;

import android.graphics.drawable.Drawable;

/*
 *  Holds the title and icon of a section header in the home list.
 */
public class HeaderItem extends Item {
    private String header;
    private Drawable icon;

    public HeaderItem(String header, Drawable icon) {
        this.header = header;
        this.icon = icon;
    }

    public String getHeader() {
        return header;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
