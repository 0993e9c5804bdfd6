// A plain stand-in for the Play services Wearable data layer's WearableListenerService, which is not served here.
// Phone and watch run in one process here: each listener service registers itself while it runs,
// and a message or data item goes to the running listeners whose manifest intent filter (action,
// wear:// scheme, path prefix) matches it, as the Play services host would route it.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of a service that receives the data layer's messages and data changes.
 */
public class WearableListenerService extends Service {

    static final String MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    static final String DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    /** This side's node id, the host of the data items it puts. */
    static final String LOCAL_NODE_ID = "local";
    /** The other side's node id. */
    static final String PEER_NODE_ID = "peer";

    private static final List<WearableListenerService> started = new CopyOnWriteArrayList<WearableListenerService>();

    @Override
    public void onCreate() {
        super.onCreate();
        started.add(this);
    }

    @Override
    public void onDestroy() {
        started.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    static boolean hasStartedListeners() {
        return !started.isEmpty();
    }

    /**
     * The running listeners whose service is declared with an intent filter matching the action
     * and the wear:// address.
     */
    static List<WearableListenerService> listenersFor(Context context, String action, Uri uri) {
        Intent intent = new Intent(action, uri);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> declared = context.getPackageManager().queryIntentServices(intent, 0);
        List<WearableListenerService> listeners = new ArrayList<WearableListenerService>();
        for (WearableListenerService listener : started) {
            for (ResolveInfo info : declared) {
                if (info.serviceInfo != null && info.serviceInfo.name.equals(listener.getClass().getName())) {
                    listeners.add(listener);
                    break;
                }
            }
        }
        return listeners;
    }
}
