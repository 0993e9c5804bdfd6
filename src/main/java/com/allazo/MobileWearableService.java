package com.allazo;

import android.content.Intent;
import android.os.Debug;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.HashMap;

/**
 * Receives messages and data items from the Wearable data layer.
 */
public class MobileWearableService extends WearableListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Only "/my_path" is handled here. Other paths go to the base class.
        if (messageEvent.getPath().equals("/my_path")) {
            // Decodes with the platform default charset, so the sender must encode the same way.
            final String message = new String(messageEvent.getData());
            // Only "Error" is rebroadcast locally, as ACTION_SEND with the text under "message".
            // Any other text is dropped.
            if (message.equals("Error")) {
                    //Pass the message into the intent so that it can be send back via
                    //a Local BroadcastReceiver.//
                    Intent messageIntent = new Intent();
                    messageIntent.setAction(Intent.ACTION_SEND);
                    messageIntent.putExtra("message", message);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);

            }
        } else {
            super.onMessageReceived(messageEvent);
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        //Here we look for the dataItem and extract the data//
        //from the Data Layer.//
        for (DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                // DataItem changed
                DataItem item = event.getDataItem();
                // Only items at "/data" are read. The "data" entry is cast unchecked, and a
                // missing entry makes entries null, so the loop throws.
                if (item.getUri().getPath().compareTo("/data") == 0) {
                    DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                    HashMap<String, String> entries =
                            (HashMap) dataMap.get("data");
                    for (HashMap.Entry<String, String> entry : entries.entrySet()) {
                        // Entries are currently not processed.
                    }
                }
            }
        }
    }

}
