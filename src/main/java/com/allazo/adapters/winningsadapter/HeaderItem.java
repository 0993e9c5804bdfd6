/*
 * Winnings-list item of type TYPE_HEADER that carries one header text, set through the constructor
 * or setHeaderTxt.
 */
package com.allazo.adapters.winningsadapter;

public class HeaderItem extends Item {
    private String headerTxt = "";


    public HeaderItem(String headerTxt) {
        this.headerTxt = headerTxt;
    }

    public String getHeaderTxt() {
        return headerTxt;
    }

    public void setHeaderTxt(String headerTxt) {
        this.headerTxt = headerTxt;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
