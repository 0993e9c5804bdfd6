package com.allazo.pushnotifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.allazo.AppHost;
import com.allazo.R;
import com.google.firebase.messaging.RemoteMessage;
import com.mivovel.settings.SbSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void drive() throws Exception {
        BackendServer backend = AppHost.backend();
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(event, 0);
        System.out.println("RESOLVED " + found.size() + " " + (found.isEmpty() ? "" : found.get(0).serviceInfo.name));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Big game tonight");
        data.put("message", "Odds are up");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications())
            System.out.println("NOTE " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " | " + shadowOf(n.contentIntent).getSavedIntent());

        Activity guest = AppHost.start();
        Activity main = AppHost.click(guest, R.id.guestButton);
        System.out.println("MAIN " + main.getClass());
        service.onNewToken("tok-123");
        String user = SbSettings.getUserD(context);
        boolean ok = AppHost.runUntil(() -> "tok-123".equals(backend.userState(user).get("token")), 10000);
        System.out.println("TOKEN " + ok + " " + backend.userState(user));
        System.out.println("STATE " + androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        System.out.println("EAGER " + androidx.startup.AppInitializer.getInstance(context).isEagerlyInitialized(androidx.lifecycle.ProcessLifecycleInitializer.class));
        service.onMessageReceived(new RemoteMessage(new HashMap<>(), new RemoteMessage.Notification("Hello", "World")));
        for (Notification n : shadowOf(nm).getAllNotifications())
            System.out.println("NOTE2 " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
