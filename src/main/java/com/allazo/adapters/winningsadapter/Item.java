package com.allazo.adapters.winningsadapter;

/**
 * Base class for winnings list rows. The TYPE_ constants serve as view types: straight 0, multiple
 * 1, header 2, no records 3.
 */
public abstract class Item {

    public static final int TYPE_MULTIPLE = 1;
    public static final int TYPE_STRAIGHT = 0;
    public static final int TYPE_HEADER=2;
    public static final int TYPE_NO_RECORDS=3;

    /**
     * Returns the view type of this item to be used in a list.
     * One of {@link #TYPE_STRAIGHT}, {@link #TYPE_MULTIPLE},
     * {@link #TYPE_HEADER} or {@link #TYPE_NO_RECORDS}.
     *
     * @return  The type of this item
     */
    public abstract int getTypeItem();
}
