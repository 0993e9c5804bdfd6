package com.allazo.adapters.leaguesadapter;

/*
 *  Holds data for a single row in the leagues list.
 */
public class RowItem extends Item {

    /**
     * Carries no data and reports a literal 0 as its row type.
     */
    @Override
    public int getTypeItem() {
        return 0;
    }
}
