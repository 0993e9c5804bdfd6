/*
 * Row marker for the parlay-details list whose type code is always HEADER.
 */
package com.allazo.adapters.parlaydetailsadapter;

public class Header extends Item{

    @Override
    public int getTypeItem() {
        return Item.HEADER;
    }
}
