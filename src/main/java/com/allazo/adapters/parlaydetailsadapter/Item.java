/*
 * Base for parlay-details rows; getTypeItem supplies a code compared with these constants.
 */
package com.allazo.adapters.parlaydetailsadapter;

public abstract class Item {

    public static final int HEADER = 0;

    public static final int CHILD = 1;

    public abstract int getTypeItem();

}
