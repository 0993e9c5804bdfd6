package com.allazo.wearservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allazo.AppHost;
import com.allazo.MobileWearableService;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer;

/**
 * The phone-watch link: a "message" on "/my_path", sent as the watch sends it,
 * makes the phone's WearListenerSrvice fetch the main data and put the sport list as the "/data"
 * item, which the data layer hands to the watch's MobileWearableService; a failed fetch sends the
 * watch "Error" instead. Both services are reached through their manifest filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.allazo.MobileWearableService", shadows = WatchLinkTest.WatchSide.class)
public class WatchLinkTest {

    private static final String GZ = "app_data/main_data_EN.gz";
    /** The "data" maps of the "/data" items that MobileWearableService was handed. */
    static final List<Map<String, Object>> dataItems = new CopyOnWriteArrayList<>();

    private final List<String> watchMessages = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver watchScreen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            watchMessages.add(intent.getStringExtra("message"));
        }
    };
    private BackendServer backend;
    private Context context;
    private ServiceController<WearListenerSrvice> phone;
    private ServiceController<MobileWearableService> watch;

    /** Notes what MobileWearableService is handed, then runs its own onDataChanged. */
    @Implements(MobileWearableService.class)
    public static class WatchSide extends ShadowService {
        @RealObject
        MobileWearableService real;

        @Implementation
        @SuppressWarnings("unchecked")
        protected void onDataChanged(DataEventBuffer events) {
            for (DataEvent event : events)
                if ("/data".equals(event.getDataItem().getUri().getPath()))
                    dataItems.add((Map<String, Object>) DataMapItem.fromDataItem(event.getDataItem()).getDataMap().get("data"));
            reflector(Listener.class, real).onDataChanged(events);
        }
    }

    @ForType(MobileWearableService.class)
    interface Listener {
        @Direct
        void onDataChanged(DataEventBuffer events);
    }

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        context = RuntimeEnvironment.getApplication();
        dataItems.clear();
        // The watch screen hears MobileWearableService's messages as local ACTION_SEND broadcasts.
        LocalBroadcastManager.getInstance(context).registerReceiver(watchScreen, new IntentFilter(Intent.ACTION_SEND));
        phone = Robolectric.buildService(WearListenerSrvice.class).create();
        watch = Robolectric.buildService(MobileWearableService.class).create();
    }

    @After
    public void tearDown() {
        backend.setFailure(GZ, null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(watchScreen);
        phone.destroy();
        watch.destroy();
    }

    @Test
    public void messageOnMyPathBringsTheSportListToTheWatch() {
        Wearable.getMessageClient(context).sendMessage("phone", "/my_path", "message".getBytes());
        assertTrue(AppHost.runUntil(() -> !dataItems.isEmpty(), 10000));
        // Sport id to name, for every sport of the feed (esports is sport 11).
        Map<String, Object> sports = dataItems.get(0);
        assertEquals(new HashSet<Object>(Arrays.asList("Basketball", "Esports", "Football", "Ice Hockey", "Soccer", "Tennis")), new HashSet<>(sports.values()));
        assertEquals("Esports", sports.get("11"));
    }

    @Test
    public void failedFetchSendsErrorAndNoData() {
        backend.setFailure(GZ, 500);
        Wearable.getMessageClient(context).sendMessage("phone", "/my_path", "message".getBytes());
        assertTrue(AppHost.runUntil(() -> watchMessages.contains("Error"), 10000));
        assertTrue(dataItems.isEmpty());
    }
}
