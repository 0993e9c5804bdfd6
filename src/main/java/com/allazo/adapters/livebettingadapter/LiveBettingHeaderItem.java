/*
 * Holds one header row for the live-betting list: a title, an icon link and the icon's timestamp,
 * each replaceable through setters. getTypeItem always reports TYPE_HEADER, which in the
 * live-betting Item is 2.
 */
package com.allazo.adapters.livebettingadapter;

public class LiveBettingHeaderItem extends Item {

    private  String header;
    private String iconLink;
    private String iconTimeStamp;

    public LiveBettingHeaderItem(String header, String iconLink, String iconTimeStamp) {
        this.header = header;
        this.iconLink = iconLink;
        this.iconTimeStamp = iconTimeStamp;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getIconTimeStamp() {
        return iconTimeStamp;
    }

    public void setIconTimeStamp(String iconTimeStamp) {
        this.iconTimeStamp = iconTimeStamp;
    }

    @Override
    public int getTypeItem() {
        // Every instance reports the header kind, whatever its field values are.
        return TYPE_HEADER;
    }
}
