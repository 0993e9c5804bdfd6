// A plain stand-in for the Play services Wearable data layer's DataItem,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

import android.net.Uri;

/**
 * A data item as stored: its wear:// address and its map.
 */
public class DataItem {

    private final Uri uri;
    private final DataMap dataMap;

    DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }

    DataMap getDataMap() {
        return dataMap;
    }
}
