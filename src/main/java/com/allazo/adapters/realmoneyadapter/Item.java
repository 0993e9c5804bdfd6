/*
 * Base for real-money list rows: each subclass reports one of four integer type codes through
 * getTypeItem.
 */
package com.allazo.adapters.realmoneyadapter;

public abstract class Item {
    public static final int TYPE_MAIN_SPONSOR = 0;
    public static final int TYPE_INTEGRATION_SPONSOR = 1;
    public static final int TYPE_GAME_MODE = 2;
    public static final int TYPE_SECOND_SPONSOR = 3;

    abstract public int getTypeItem();
}
