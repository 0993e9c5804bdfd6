package com.allazo.adapters.searchadapter;

/**
 * Section title row of the search list (leagues, events, or the no-events notice).
 */
public class HeaderItem extends Item {

    private String header;

    public HeaderItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
