package com.allazo.adapters.historywageradapter;

/*
 *  Base class for items in the wager history list.
 */
public abstract class Item {
    public static final int TYPE_STRAIGHT = 0;
    public static final int TYPE_MULTIPLE = 1;
    public static final int TYPE_LOADING = 2;

    /**
     * Each subclass returns one of the TYPE_ constants above as its row kind.
     */
    public abstract int getTypeItem();
}
