/*
 * Drives the app's push messaging service as the messaging host would: the service class is
 * resolved from the manifest's messaging-event filter and created through Robolectric. Messages
 * then go straight to onMessageReceived or onNewToken. The tests check what this produces:
 * notifications in the shadow NotificationManager, and the token stored on the stub server and in
 * SbSettings.
 */
package com.allazo.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.allazo.AppHost;
import com.allazo.activities.SplashScreen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivovel.settings.SbSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/**
 * Push messages: the push host finds the app's messaging service by the manifest, hands
 * it a message, which shows as a notification, and a new token, which reaches the server. Then
 * the badge rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Stub server whose per-user state shows whether the token arrived.
     */
    private BackendServer backend;
    private Context context;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
        // Robolectric's shadow of this manager records every notification posted, which the tests
        // read back.
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageWithTitleAndTextShowsThatNotification() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Big game tonight");
        data.put("message", "Odds are up");
        // A RemoteMessage built from a plain data map, the same shape as a data message from the
        // server.
        messagingService().onMessageReceived(new RemoteMessage(data));

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Big game tonight", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Odds are up", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With the app in the background a tap starts it from the splash, carrying the text.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
        assertEquals("Odds are up", tap.getStringExtra("message"));
    }

    @Test
    public void newTokenIsSentToTheServer() {
        // Starting as a guest gives the device a user id on the server, whose token starts empty.
        AppHost.guestMain();
        String user = SbSettings.getUserD(context);
        assertEquals("", backend.userState(user).get("token"));

        messagingService().onNewToken("token-" + user);
        // The upload runs in the background, so the test waits up to 10 seconds for the server to
        // hold the new token.
        assertTrue(AppHost.runUntil(() -> ("token-" + user).equals(backend.userState(user).get("token")), 10000));
        assertEquals("7", backend.userState(user).get("push_enabled"));
        // The token is also kept locally in SbSettings.
        assertEquals("token-" + user, SbSettings.getRegIdToken(context));
    }

    @Test
    public void badgeZeroShowsNothingAndOtherBadgesAreCounted() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Bonus");
        data.put("message", "You have a bonus");
        data.put("badge", "0");
        FirebaseMessagingService service = messagingService();
        // A badge of "0" posts no notification at all.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        data.put("badge", "3");
        // The same service instance gets the message again, now with badge "3".
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        // The badge value becomes the notification's number.
        assertEquals(3, shown.get(0).number);
        // A badge message is silent: its channel plays no sound.
        assertNull(notifications.getNotificationChannel(shown.get(0).getChannelId()).getSound());
        assertEquals("You have a bonus", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The service the manifest registers for messaging events, created as the push host does. */
    @SuppressWarnings("unchecked")
    private FirebaseMessagingService messagingService() {
        // The same intent the messaging host uses to find the service, limited to this package so
        // that library services are not matched.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(event, 0);
        // Exactly one service may answer the filter, otherwise the tests would not know which one
        // to drive.
        assertEquals(1, found.size());
        try {
            Class<? extends FirebaseMessagingService> type = (Class<? extends FirebaseMessagingService>) Class.forName(found.get(0).serviceInfo.name);
            // create() runs the service's onCreate as the system would before any callback.
            return Robolectric.buildService(type).create().get();
        } catch (ClassNotFoundException e) {
            // A manifest entry whose class is missing turns into a test error.
            throw new IllegalStateException(e);
        }
    }
}
