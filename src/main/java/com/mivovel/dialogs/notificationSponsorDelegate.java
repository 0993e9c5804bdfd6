package com.mivovel.dialogs;

import com.mivovel.services.Notification;

/**
 * Called when the user taps the sponsor button of a NotificationDialog.
 */
public interface notificationSponsorDelegate {
    void sponsorDelegate(Notification notification);
}
