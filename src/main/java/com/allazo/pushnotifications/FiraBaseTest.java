/*
 * Firebase messaging service that stores refreshed registration tokens and turns incoming push
 * messages into local broadcasts and notifications. onNewToken saves the token through SbSettings,
 * hands it to AppsFlyer and announces it with a local "registrationComplete" broadcast.
 * onMessageReceived copies payload values into instance fields, then calls one of three handlers
 * that read those fields: handleNotification for notification-only messages,
 * handleBadgeDataMessage for data carrying a non-zero "badge", and handleDataMessage for other
 * data. Because state lives in fields, a value not reset on a path persists from the previous
 * message.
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

public class FiraBaseTest extends FirebaseMessagingService {

    /**
     * Tag is built from MyFirebaseMessagingService's simple name, not this class's.
     */
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Replaced by a new NotificationUtils on each show call.
     */
    private NotificationUtils notificationUtils;
    String def = "";
    /**
     * Payload values written by onMessageReceived and read by the handlers; on the data paths a
     * missing key becomes an empty string.
     */
    String title = "";
    String title1 = "";
    String title2 = "";
    String message = "";
    String imageUrl = "";
    String timestamp = "";
    String badgeNumber = "";
    String sound="";
    private String recivedMsg;

    /**
     * Context for SbSettings, AppsFlyer and NotificationUtils; the no-argument constructor sets it
     * to the service itself.
     */
    private Context context;

    public FiraBaseTest(){

        this.context = this;

    }

    /**
     * Only this field takes the given context; broadcasts and the MainActivity intent still use
     * the service instance.
     */
    public FiraBaseTest(Context context){

        this.context = context;

    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // Token is persisted through SbSettings and registered with AppsFlyer for uninstall
        // tracking, both via the context field.
        SbSettings.setRegIdToken(context,s);
        AppsFlyerLib.getInstance().updateServerUninstallToken(context,s);

        // Local broadcast with the token under extra "token", seen only by receivers registered in
        // this app.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token",s);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){


        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.

        if (remoteMessage.getNotification() != null && remoteMessage.getData().size() == 0) {
            // A null notification title leaves title at its previous value.
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }
            // A notification-only message carries no title1, title2 or sound, so they are cleared
            // first. A message with both payloads is handled by the data branch only.
            title1 = "";
            title2 = "";
            sound = "";
            // handleNotification shows a fixed heading rather than the title field, with the body
            // passed here as its message.
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Badge path when "badge" is present and non-empty; TextUtils.isEmpty counts a missing
            // key as empty, so such messages take the else branch.
            if (!TextUtils.isEmpty(remoteMessage.getData().get("badge"))) {

                // Each value is copied when present and otherwise emptied, so nothing carries over
                // from an earlier message.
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
                // Image URL is kept only if it passes both URLUtil.isValidUrl and the
                // Patterns.WEB_URL regex; a bare word without a scheme fails the first check and
                // is cleared.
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

                // A badge of exactly "0" updates the fields above but shows nothing; any other
                // value, e.g. "3", is stored and shown.
                if (!remoteMessage.getData().get("badge").equals("0")) {

                    if (remoteMessage.getData().get("badge") != null && remoteMessage.getData().get("badge") != "") {
                        badgeNumber = remoteMessage.getData().get("badge");
                    } else {
                        badgeNumber = "";
                    }

                    // badgeNumber changes only here, so it keeps the last non-zero badge between
                    // messages.
                    handleBadgeDataMessage();

                }
            }
            else{

                // Non-badge path: same copying as above, plus sound, which only this path takes
                // from the payload.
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

                // Both show methods read sound from this field, not a parameter.
                if (remoteMessage.getData().get("sound") != null && remoteMessage.getData().get("sound") != "") {
                    sound = remoteMessage.getData().get("sound");
                } else {
                    sound = "";
                }

                // Exceptions thrown here are discarded; handleDataMessage already catches and
                // prints its own.
                try {
                    handleDataMessage();

                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Acts only when NotificationUtils reports the app in the foreground; otherwise nothing is
     * broadcast or shown.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppIsInBackground(context)) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
            Intent intent = new Intent(this, MainActivity.class);

            // Timestamp is the device's current time as "yyyy-MM-dd HH:mm:ss", not a payload
            // value; this local hides the timestamp field.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String timestamp = dateFormat.format(cal.getTime());
            NotificationUtils notificationUtils = new NotificationUtils(context);
            // title1, title2 and sound were emptied by onMessageReceived, so only the fixed
            // heading, body and time carry content; the intent opens MainActivity.
            notificationUtils.showNotificationMessage("Sports Betting", title1, title2, message, timestamp, intent, sound);
        }
    }


    /**
     * In the foreground the broadcast intent itself becomes the notification's intent; in the
     * background a SplashScreen intent carrying the message is used. Exceptions are swallowed
     * without logging.
     */
    private void handleBadgeDataMessage() {
        try {
            if (!NotificationUtils.isAppIsInBackground(context)) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                showBadgeNumber(context, pushNotification, title, title1, title2, message, timestamp, badgeNumber);

            } else {
                // If the app is in background, open Splash Screen
                Intent intent = new Intent(context,SplashScreen.class);
                intent.putExtra("message", message);

                showBadgeNumber(context, intent, title, title1, title2, message, timestamp, badgeNumber);
            }
        } catch (Exception e) {
        }
    }

    private void showBadgeNumber(Context ctx, Intent intent, String message3, String message2, String message1, String message, String timestamp, String badgeNumber) {
        notificationUtils = new NotificationUtils(ctx);
        // Flags make any activity started from this intent open in a new task, clearing the
        // existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Overload taking badgeNumber and true instead of sound; timestamp comes from the field,
        // which both callers also pass as the parameter.
        notificationUtils.showNotificationMessage(message3, message2, message1, message, this.timestamp, intent, badgeNumber, true);
    }


    /**
     * Same foreground/background split as handleBadgeDataMessage, choosing the image overload when
     * imageUrl survived validation; exceptions are printed, not rethrown.
     */
    private void handleDataMessage() {
        try {
            if (!NotificationUtils.isAppIsInBackground(context)) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                new NotificationUtils(context);
                if (TextUtils.isEmpty(imageUrl)) {
                    showNotificationMessage(context, title, title1, title2, message, timestamp, pushNotification);
                } else {
                    showNotificationMessageWithBigImage(context, title, title1, title2, message, timestamp, pushNotification, imageUrl);
                }
            } else {
                // If the app is in background, open Splash Screen
                Intent intent = new Intent(context, SplashScreen.class);
                intent.putExtra("message", message);
                if (TextUtils.isEmpty(imageUrl)) {
                    showNotificationMessage(context, title, title1, title2, message, timestamp, intent);
                } else {
                    showNotificationMessageWithBigImage(context, title, title1, title2, message, timestamp, intent, imageUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new NotificationUtils from ctx each time and forwards the sound field, which
     * onMessageReceived sets beforehand.
     */
    private void showNotificationMessage(Context ctx, String message3, String message2, String message1, String message, String timestamp, Intent intent) {
        notificationUtils = new NotificationUtils(ctx);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(message3, message2, message1, message, timestamp, intent, sound);
    }

    /**
     * Like showNotificationMessage, but passes imageUrl ahead of sound to the overload taking
     * both.
     */
    private void showNotificationMessageWithBigImage(Context ctx, String message3, String message2, String message1, String message, String timestamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(ctx);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(message3, message2, message1, message, timestamp, intent, imageUrl, sound);
    }
}
