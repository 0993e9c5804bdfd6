/*
 * Parses the repeated notification elements of a document into a list. Unlike Notification itself,
 * this wrapper is not Parcelable.
 */
package com.mivovel.services;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class Notifications {

    /**
     * When there are no notification elements, the list stays empty instead of becoming null.
     */
    @ElementList(inline = true, name = "notification", required = false)
    private ArrayList<Notification> userNotifications = new ArrayList<>();

    public ArrayList<Notification> getUserNotifications () {
        return userNotifications;
    }

    public void setUserNotifications (ArrayList<Notification> userNotifications) {
        this.userNotifications = userNotifications;
        }
}
