/*
 * Base for search list rows; subclasses return one of five integer codes (header, league, game,
 * soccer or tennis) from getTypeItem.
 */
package com.allazo.adapters.searchadapter;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LEAGUE_ROW = 1;
    public static final int TYPE_GAME_ROW= 2;
    public static final int TYPE_SOCCER_ROW = 3;
    public static final int TYPE_TENNIS_ROW = 4;


    abstract public int getTypeItem();
}
