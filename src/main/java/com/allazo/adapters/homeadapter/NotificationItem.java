package com.allazo.adapters.homeadapter;

import com.mivovel.services.Notification;

/*
 *  Holds data for a single notification row in the home list.
 */
public class NotificationItem extends Item {
    private Notification notification;

    public NotificationItem(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_NOTIFACION;
    }
}
