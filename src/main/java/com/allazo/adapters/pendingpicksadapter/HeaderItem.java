package com.allazo.adapters.pendingpicksadapter;

/**
 * Section header in the picks list, shown as plain text. Reports TYPE_HEADER.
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
