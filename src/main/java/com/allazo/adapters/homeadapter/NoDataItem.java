/*
 * Field-less row that always reports the home no-data view type.
 */
package com.allazo.adapters.homeadapter;

public class NoDataItem extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_HOME_NO_DATA;
    }
}
