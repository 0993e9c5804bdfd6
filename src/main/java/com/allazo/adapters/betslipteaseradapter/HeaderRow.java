/*
 * List row holding the title text shown by the adapter's header layout.
 */
package com.allazo.adapters.betslipteaseradapter;

public class HeaderRow extends Item {

    String headerTxt = "";

    public HeaderRow(String headerTxt) {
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
