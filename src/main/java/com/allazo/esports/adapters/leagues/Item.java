package com.allazo.esports.adapters.leagues;

/**
 * Modelo abstracto
 * Modelo abstracto, es padre de HeaderItem y LeagueItem.
 */


public abstract class Item {

    /**
     * View type codes. getItemViewType maps any other value to -1.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;

    public abstract int getTypeItem();
}
