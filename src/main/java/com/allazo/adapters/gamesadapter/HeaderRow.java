package com.allazo.adapters.gamesadapter;

/**
 * Date header above the games of one day. It always reports TYPE_HEADER.
 */
public class HeaderRow extends Item {

    private String date;

    public HeaderRow(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
