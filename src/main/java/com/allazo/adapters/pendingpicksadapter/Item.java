/*
 * Base for pending-picks rows; getTypeItem supplies the code compared with these constants.
 */
package com.allazo.adapters.pendingpicksadapter;

public abstract class Item {

    public static final int TYPE_GAME = 0;

    public static final int TYPE_HEADER = 1;

    public abstract int getTypeItem();
}
