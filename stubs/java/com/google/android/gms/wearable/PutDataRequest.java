// A plain stand-in for the Play services Wearable data layer's PutDataRequest,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

/**
 * A data item to put on the data layer.
 */
public class PutDataRequest {

    private final String path;
    private final DataMap dataMap;
    private boolean urgent;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }

    String getPath() {
        return path;
    }

    DataMap getDataMap() {
        return dataMap;
    }

    /**
     * Asks for delivery without batching; in-process delivery is always immediate.
     */
    public PutDataRequest setUrgent() {
        urgent = true;
        return this;
    }
}
