/*
 * Abstract base for notification rows; each subclass returns one TYPE_ code, which
 * NotificationsAdapter uses as its view type.
 */
package com.allazo.adapters.notificationsadapter;

public abstract class Item {
    public  abstract int getTypeItem();
    public static int TYPE_BONUS_NOTIF=0;
    public static int TYPE_WIN_NOTIF=1;
    public static int TYPE_LOST_NOTIF=2;
    public static int TYPE_MARCH_MADNESS=3;
    public static final int TYPE_USER_NOTIFICATION = 4;

}
