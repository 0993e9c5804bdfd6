/*
 * Holds the text of one header row in the leagues list and reports TYPE_HEADER, so the adapter
 * binds it as a header row.
 */
package com.allazo.esports.adapters.leagues;

public class HeaderItem extends Item {

    private String headerTxt;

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
