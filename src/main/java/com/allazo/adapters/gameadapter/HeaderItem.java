/*
 * Holds a list header with a home-versus-away text and a time text, tagged TYPE_HEADER so it lays
 * out apart from odds rows.
 */
package com.allazo.adapters.gameadapter;

public class HeaderItem extends Item {
    /**
     * Public as well as exposed through getters, so callers can change it without the setters.
     */
    public String homeWsAway = "";
    public String time = "";

    public HeaderItem(String homeWsAway, String time) {
        this.homeWsAway = homeWsAway;
        this.time = time;
    }

    public String getHomeWsAway() {
        return homeWsAway;
    }

    public void setHomeWsAway(String homeWsAway) {
        this.homeWsAway = homeWsAway;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Keeps header rows apart from ChildItem rows, which report TYPE_ROW.
     */
    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
