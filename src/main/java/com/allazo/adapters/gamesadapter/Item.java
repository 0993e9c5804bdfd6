/*
 * Abstract list item whose subclasses report one of six type codes, 0 to 5, through getTypeItem so
 * views can be chosen per item.
 */
package com.allazo.adapters.gamesadapter;

public abstract class Item  {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;
    public static final int TYPE_SPONSOR = 2;
    public static final int TYPE_LIVE_GAME = 3;
    public static final int TYPE_GAME_SOCCER_ROW = 4;
    public static final int TYPE_TENNIS_ROW = 5;

    public abstract int getTypeItem();
}
