/*
 * Base item for the streak history list; type codes are 0 for header and 1 for row.
 */
package com.allazo.adapters.historystreakadapter;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;

    public abstract int getTypeItem();
}
