/*
 * A row with no data that reports the no-bet type code.
 */
package com.allazo.adapters.wagertabsadapter;

public class NoBetsRow extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_NO_BET;
    }
}
