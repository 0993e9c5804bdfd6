package com.allazo.wearservice;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allazo.AppHost;
import com.allazo.MobileWearableService;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.allazo.MobileWearableService", shadows = WatchLinkTest.ShadowWatchListener.class)
public class WatchLinkTest {

    static final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();

    @Implements(MobileWearableService.class)
    public static class ShadowWatchListener {
        @RealObject MobileWearableService real;

        @Implementation
        protected void onDataChanged(DataEventBuffer events) {
            for (DataEvent e : events)
                if ("/data".equals(e.getDataItem().getUri().getPath()))
                    received.add((Map<String, Object>) DataMapItem.fromDataItem(e.getDataItem()).getDataMap().get("data"));
            reflector(Listener.class, real).onDataChanged(events);
        }
    }

    @ForType(MobileWearableService.class)
    interface Listener {
        @Direct
        void onDataChanged(DataEventBuffer events);
    }

    @Test
    public void drive() throws Exception {
        AppHost.backend();
        Context context = RuntimeEnvironment.getApplication();
        List<String> messages = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                messages.add(i.getStringExtra("message"));
            }
        }, new IntentFilter(Intent.ACTION_SEND));
        Robolectric.buildService(WearListenerSrvice.class).create();
        Robolectric.buildService(MobileWearableService.class).create();
        System.out.println("CREATED");
        Wearable.getMessageClient(context).sendMessage("phone", "/my_path", "message".getBytes());
        boolean ok = AppHost.runUntil(() -> !received.isEmpty() && !messages.isEmpty(), 10000);
        System.out.println("LINK " + ok + " " + received + " " + messages);
    }
}
