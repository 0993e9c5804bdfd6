/*
 * Base for live-betting rows; each subclass returns one TYPE_ constant as its row kind.
 */
package com.allazo.adapters.livebettingadapter;

public abstract class Item {
    public static final int TYPE_PRE_GAME = 0;
    public static final int TYPE_LIVE_GAME = 1;
    public static final int TYPE_HEADER = 2;

    abstract public int getTypeItem();
}
