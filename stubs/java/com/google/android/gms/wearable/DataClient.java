// A plain stand-in for the Play services Wearable data layer's DataClient,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Puts data items on the data layer.
 */
public class DataClient {

    private final Context context;

    DataClient(Context context) {
        this.context = context;
    }

    /**
     * Stores the item and hands it as a changed item to every running listener whose DATA_CHANGED
     * filter matches its path, on the caller's thread.
     */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        Uri uri = new Uri.Builder().scheme("wear").authority(WearableListenerService.LOCAL_NODE_ID).path(request.getPath()).build();
        DataItem item = new DataItem(uri, request.getDataMap());
        for (WearableListenerService listener : WearableListenerService.listenersFor(context, WearableListenerService.DATA_CHANGED, uri)) {
            listener.onDataChanged(new DataEventBuffer(Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, item))));
        }
        return Tasks.forResult(item);
    }
}
