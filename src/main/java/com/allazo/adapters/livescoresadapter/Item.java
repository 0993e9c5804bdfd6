/*
 * Base for live-scores rows; the header kind is 0 here, unlike the live-betting Item's 2.
 */
package com.allazo.adapters.livescoresadapter;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_GAME_TENNIS = 1;
    public static final int TYPE_GAME_OTHERSPORTS = 2;

    abstract public int getTypeItem();
}
