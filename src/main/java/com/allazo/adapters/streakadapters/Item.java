/*
 * Base row type for the streak list; subclasses report their view type.
 */
package com.allazo.adapters.streakadapters;

public abstract class Item {

    public static final int TYPE_GAME = 0;

    public abstract int getTypeItem();

}
