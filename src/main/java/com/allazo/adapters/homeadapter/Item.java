/*
 * Base for every row in the home list: each subclass returns one of these integer codes from
 * getTypeItem, and an adapter can switch on the code to pick a row layout.
 */
package com.allazo.adapters.homeadapter;

/*
 *  Base class for items in the home list.
 */
public abstract class Item {
    /**
     * Codes run from 0 to 14 with no gaps or repeats, so a new row kind needs a fresh, unused
     * value.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_GAME_ROW = 1;
    public static final int TYPE_LEAGUE_ROW = 2;
    public static final int TYPE_NOTIFACION = 3;
    public static final int TYPE_WINNIG_STREAK = 4;
    public static final int TYPE_SPONSOR = 5;
    public static final int TYPE_HOME_SPONSOR = 6;
    public static final int TYPE_WELCOME_SPONSOR = 7;
    public static final int TYPE_MARCH_MADNESS_NEW = 8;
    public static final int TYPE_GAME_ROW_ESPORTS = 9;
    public static final int TYPE_GAME_ROW_ESPORTS_LIVE = 10;
    public static final int TYPE_TABS_HEADER = 11;
    public static final int TYPE_HOME_NO_DATA = 12;
    public static final int TYPE_TENNIS_ROW = 13;
    public static final int TYPE_GAME_SOCCER_ROW = 14;

    public abstract int getTypeItem();
}
