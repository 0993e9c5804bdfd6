/*
 * Base for rows in the wager list; each subclass reports one of four type codes, which the adapter
 * uses as its view type.
 */
package com.allazo.adapters.wagertabsadapter;

public abstract class Item {

    public final static int TYPE_WAGER = 0;

    public final static int TYPE_STRAIGHT = 1;

    public final static int TYPE_NO_BET = 2;

    public final static int TYPE_HEADER = 3;

    public abstract int getTypeItem();

}
