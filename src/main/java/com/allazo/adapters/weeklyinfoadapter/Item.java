package com.allazo.adapters.weeklyinfoadapter;

/**
 * Base class for rows of the weekly info list. The TYPE_ values are used directly as RecyclerView
 * view types: header 0, info row 1, no records 3.
 */
public abstract class Item {

    public static final int TYPE_INFO_ROW = 1;
    public static final int TYPE_HEADER=0;
    public static final int TYPE_NO_RECORDS=3;
    /**
     * Returns the view type of this item to be used in a list.
     * One of {@link #TYPE_HEADER}, {@link #TYPE_INFO_ROW} or
     * {@link #TYPE_NO_RECORDS}.
     *
     * @return  The type of this item
     */
    public abstract int getTypeItem();
}
