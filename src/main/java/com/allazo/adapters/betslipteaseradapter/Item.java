/*
 * Base type for the adapter's rows; each subclass returns one of these constants to choose its
 * layout.
 */
package com.allazo.adapters.betslipteaseradapter;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_GAME_ROW = 1;
    public static final int TYPE_TEASER = 2;
    public static final int TYPE_SIMPLE_TEXT = 3;
    public abstract int getTypeItem();
}
