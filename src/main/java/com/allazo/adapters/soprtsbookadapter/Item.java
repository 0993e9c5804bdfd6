/*
 * Base for sportsbook menu rows, each tagged with one of three integer codes via getTypeItem.
 */
package com.allazo.adapters.soprtsbookadapter;

public abstract class Item {
    public static final int TYPE_SPORTSBOOK = 0;
    public static final int TYPE_RACEBOOK = 1;
    public static final int TYPE_SPORTSBOOK_ESPORTS = 2;
    abstract public int getTypeItem();
}
