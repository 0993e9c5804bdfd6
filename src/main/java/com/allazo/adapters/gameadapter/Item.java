/*
 * Abstract list item that reports a type code: 0 for header, 1 for row.
 */
package com.allazo.adapters.gameadapter;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;

    /**
     *
     * @return item type
     */
    public abstract int getTypeItem();

}
