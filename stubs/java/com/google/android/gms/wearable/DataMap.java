// A plain stand-in for the Play services Wearable data layer's DataMap,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

import java.util.HashMap;

/**
 * Keyed values of a data item. A nested map is itself a DataMap, so a reader may take it as a
 * HashMap of its entries.
 */
public class DataMap extends HashMap<String, Object> {

    public DataMap() {
    }

    DataMap(DataMap source) {
        for (Entry<String, Object> entry : source.entrySet()) {
            Object value = entry.getValue();
            put(entry.getKey(), value instanceof DataMap ? new DataMap((DataMap) value) : value);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putDataMap(String key, DataMap value) {
        put(key, value);
    }
}
