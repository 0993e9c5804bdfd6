/*
 * Firebase messaging service that stores refreshed registration tokens and turns incoming push
 * messages into local broadcasts and notifications, using the application context throughout.
 * onNewToken saves the token via SbSettings, passes it to AppsFlyer and announces it with a local
 * "registrationComplete" broadcast. onMessageReceived copies payload values into instance fields
 * and then calls handleNotification for notification-only messages, handleBadgeDataMessage when a
 * non-zero "badge" is present, or handleDataMessage for other data. The handlers read those shared
 * fields, so any field a path leaves unset still holds the previous message's value.
 */
package com.allazo.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.allazo.activities.MainActivity;
import com.allazo.activities.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivovel.settings.SbSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";

    /**
     * Reassigned to a new NotificationUtils on each show call, so it refers only to the latest
     * one.
     */
    private NotificationUtils notificationUtils;
    String def = "";
    /**
     * Per-message values set by onMessageReceived and read by the handlers; the data paths turn
     * missing keys into empty strings.
     */
    String title = "";
    String title1 = "";
    String title2 = "";
    String message = "";
    String imageUrl = "";
    String timestamp = "";
    String badgeNumber = "";
    /**
     * Set only on the non-badge data path; the notification and badge paths leave it as it was.
     */
    String sound="";
    private String recivedMsg;


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // Token is stored through SbSettings and registered with AppsFlyer as the uninstall token,
        // both with the application context.
        SbSettings.setRegIdToken(getApplicationContext(),s);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(),s);

        // Broadcast stays inside this app and carries the new token under extra "token".
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token",s);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){


        // Null messages are ignored, leaving all fields unchanged.
        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.

        if (remoteMessage.getNotification() != null && remoteMessage.getData().size() == 0) {
            // A null notification title falls back to the fixed heading "Sports Betting".
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            } else {
                title = "Sports Betting";
            }
            // No subtitles or sound come with it. A message with both payloads is handled by
            // the data branch only.
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Badge path when "badge" is non-empty; TextUtils.isEmpty treats an absent key as
            // empty, routing such messages to the else branch.
            if (!TextUtils.isEmpty(remoteMessage.getData().get("badge"))) {

                // Each key is copied if present and emptied otherwise, so no earlier message's
                // value survives in these fields.
                if (remoteMessage.getData().get("title") != null && remoteMessage.getData().get("title") != "") {
                    title = remoteMessage.getData().get("title");
                } else {
                    title = "";
                }

                if (remoteMessage.getData().get("title1") != null && remoteMessage.getData().get("title1") != "") {
                    title1 = remoteMessage.getData().get("title1");
                } else {
                    title1 = "";
                }
                if (remoteMessage.getData().get("title2") != null && remoteMessage.getData().get("title2") != "") {
                    title2 = remoteMessage.getData().get("title2");
                } else {
                    title2 = "";
                }
                // Image URL must pass both URLUtil.isValidUrl and the Patterns.WEB_URL regex, else
                // it is cleared; the badge display does not use it.
                if (remoteMessage.getData().get("imageUrl") != null && remoteMessage.getData().get("imageUrl") != "") {
                    if (!URLUtil.isValidUrl(remoteMessage.getData().get("imageUrl")) || !Patterns.WEB_URL.matcher(remoteMessage.getData().get("imageUrl")).matches()) {
                        imageUrl = "";
                    } else {
                        imageUrl = remoteMessage.getData().get("imageUrl");
                    }
                } else {
                    imageUrl = "";
                }
                if (remoteMessage.getData().get("message") != null && remoteMessage.getData().get("message") != "") {
                    message = remoteMessage.getData().get("message");
                } else {
                    message = "";
                }
                if (remoteMessage.getData().get("timestamp") != null && remoteMessage.getData().get("timestamp") != "") {
                    timestamp = remoteMessage.getData().get("timestamp");
                } else {
                    timestamp = "";
                }

                // Exactly "0" means update the fields but show nothing; any other value, e.g.
                // "12", is stored and displayed.
                if (!remoteMessage.getData().get("badge").equals("0")) {

                    if (remoteMessage.getData().get("badge") != null && remoteMessage.getData().get("badge") != "") {
                        badgeNumber = remoteMessage.getData().get("badge");
                    } else {
                        badgeNumber = "";
                    }

                    // badgeNumber is written only in this branch, so it retains the last non-zero
                    // value otherwise.
                    handleBadgeDataMessage();

                }
            }
            else{

                // Non-badge path repeats the copying above and also reads sound, the only path
                // that does.
                if (remoteMessage.getData().get("title") != null && remoteMessage.getData().get("title") != "") {
                    title = remoteMessage.getData().get("title");
                } else {
                    title = "";
                }

                if (remoteMessage.getData().get("title1") != null && remoteMessage.getData().get("title1") != "") {
                    title1 = remoteMessage.getData().get("title1");
                } else {
                    title1 = "";
                }
                if (remoteMessage.getData().get("title2") != null && remoteMessage.getData().get("title2") != "") {
                    title2 = remoteMessage.getData().get("title2");
                } else {
                    title2 = "";
                }
                // Same URL validation as the badge path; a surviving URL later selects the
                // big-image notification.
                if (remoteMessage.getData().get("imageUrl") != null && remoteMessage.getData().get("imageUrl") != "") {
                    if (!URLUtil.isValidUrl(remoteMessage.getData().get("imageUrl")) || !Patterns.WEB_URL.matcher(remoteMessage.getData().get("imageUrl")).matches()) {
                        imageUrl = "";
                    } else {
                        imageUrl = remoteMessage.getData().get("imageUrl");
                    }
                } else {
                    imageUrl = "";
                }
                if (remoteMessage.getData().get("message") != null && remoteMessage.getData().get("message") != "") {
                    message = remoteMessage.getData().get("message");
                } else {
                    message = "";
                }
                if (remoteMessage.getData().get("timestamp") != null && remoteMessage.getData().get("timestamp") != "") {
                    timestamp = remoteMessage.getData().get("timestamp");
                } else {
                    timestamp = "";
                }

                // Stored in the field because the show methods read sound from there, not from a
                // parameter.
                if (remoteMessage.getData().get("sound") != null && remoteMessage.getData().get("sound") != "") {
                    sound = remoteMessage.getData().get("sound");
                } else {
                    sound = "";
                }

                // Anything escaping handleDataMessage is discarded; it already prints its own
                // exceptions.
                try {
                    handleDataMessage();

                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Only acts while NotificationUtils says the app is in the foreground; in the background this
     * method does nothing.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            // Open screens may react to the body sent under extra "message"; the notification is
            // shown whether or not anyone receives it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
            Intent intent = new Intent(this, MainActivity.class);

            // Display time is the current device time as "yyyy-MM-dd HH:mm:ss"; this local hides
            // the timestamp field, which this method leaves unchanged.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String timestamp = dateFormat.format(cal.getTime());
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            // The payload title is shown as the heading.
            notificationUtils.showNotificationMessage(title, "", "", message, timestamp, intent, "");
        }
    }


    /**
     * Foreground: broadcasts the message and uses that same broadcast intent for the notification.
     * Background: shows a notification whose intent targets SplashScreen with the message as
     * extra. Exceptions are dropped without a trace.
     */
    private void handleBadgeDataMessage() {
        try {
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                showBadgeNumber(getApplicationContext(), pushNotification, title, title1, title2, message, timestamp, badgeNumber);

            } else {
                // If the app is in background, open Splash Screen
                Intent intent = new Intent(getApplicationContext(),SplashScreen.class);
                intent.putExtra("message", message);

                showBadgeNumber(getApplicationContext(), intent, title, title1, title2, message, timestamp, badgeNumber);
            }
        } catch (Exception e) {
        }
    }

    private void showBadgeNumber(Context ctx, Intent intent, String message3, String message2, String message1, String message, String timestamp, String badgeNumber) {
        notificationUtils = new NotificationUtils(ctx);
        // Sets NEW_TASK and CLEAR_TASK on the caller's intent in place, so an activity it starts
        // opens in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Badge overload gets badgeNumber and true in place of sound; timestamp is read from the
        // field, the same value both callers pass.
        notificationUtils.showNotificationMessage(message3, message2, message1, message, this.timestamp, intent, badgeNumber, true);
    }


    /**
     * Mirrors handleBadgeDataMessage's foreground/background split but chooses between the plain
     * and big-image notifications by whether imageUrl is empty; exceptions are printed.
     */
    private void handleDataMessage() {
        try {
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                new NotificationUtils(getApplicationContext());
                if (TextUtils.isEmpty(imageUrl)) {
                    showNotificationMessage(getApplicationContext(), title, title1, title2, message, timestamp, pushNotification);
                } else {
                    showNotificationMessageWithBigImage(getApplicationContext(), title, title1, title2, message, timestamp, pushNotification, imageUrl);
                }
            } else {
                // If the app is in background, open Splash Screen
                Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
                intent.putExtra("message", message);
                if (TextUtils.isEmpty(imageUrl)) {
                    showNotificationMessage(getApplicationContext(), title, title1, title2, message, timestamp, intent);
                } else {
                    showNotificationMessageWithBigImage(getApplicationContext(), title, title1, title2, message, timestamp, intent, imageUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a NotificationUtils from ctx and forwards the sound field set by
     * onMessageReceived.
     */
    private void showNotificationMessage(Context ctx, String message3, String message2, String message1, String message, String timestamp, Intent intent) {
        notificationUtils = new NotificationUtils(ctx);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(message3, message2, message1, message, timestamp, intent, sound);
    }

    /**
     * Differs from showNotificationMessage only by passing imageUrl before sound to the overload
     * that accepts both.
     */
    private void showNotificationMessageWithBigImage(Context ctx, String message3, String message2, String message1, String message, String timestamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(ctx);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(message3, message2, message1, message, timestamp, intent, imageUrl, sound);
    }
}
