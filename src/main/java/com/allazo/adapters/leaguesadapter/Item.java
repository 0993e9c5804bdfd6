package com.allazo.adapters.leaguesadapter;

/*
 *  Base class for items in the LeaguesAdapter.
 */
public abstract class Item {
    public static final int TYPE_ROW = 1;

    /**
     * Subclasses report their row kind. TYPE_ROW is the only constant defined.
     */
    public abstract int getTypeItem();
}
