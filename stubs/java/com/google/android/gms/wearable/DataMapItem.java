// A plain stand-in for the Play services Wearable data layer's DataMapItem,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

/**
 * Reads a data item's map.
 */
public class DataMapItem {

    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        return new DataMapItem(new DataMap(dataItem.getDataMap()));
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
