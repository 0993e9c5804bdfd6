/*
 * Base for list entries that report their view type; TYPE_ROW is the only type constant defined.
 */
package com.allazo.adapters.betsliptabsadapter;

public abstract class Item {

    public static final int TYPE_ROW                    = 1;
    public abstract int getTypeItem();


}
