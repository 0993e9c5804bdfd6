package com.allazo.adapters.weeklyinfoadapter;

/**
 * Date header above one week's row. It always reports TYPE_HEADER.
 */
public class HeaderItem extends Item {

    private String header = "";

    public HeaderItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
