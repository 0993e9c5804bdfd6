/*
 * Field-less placeholder row that always reports the loading view type.
 */
package com.allazo.adapters.historywageradapter;

public class LoadingItem extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_LOADING;
    }
}
