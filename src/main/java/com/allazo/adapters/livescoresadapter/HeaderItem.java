/*
 * Holds one header row for the live-scores list: a title, an icon link and the icon's timestamp,
 * each replaceable through setters. LiveScoresAdapter casts to this class when getTypeItem gives
 * TYPE_HEADER, and it binds only the title.
 */
package com.allazo.adapters.livescoresadapter;

public class HeaderItem extends Item {

    private  String header;
    private String iconLink;
    private String iconTimeStamp;

    public HeaderItem(String header, String iconLink, String iconTimeStamp) {
        this.header = header;
        this.iconLink = iconLink;
        this.iconTimeStamp = iconTimeStamp;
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

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public int getTypeItem() {
        // TYPE_HEADER here is the live-scores Item constant, which is 0.
        return TYPE_HEADER;
    }
}
