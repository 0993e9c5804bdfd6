// A plain stand-in for the Play services Wearable data layer's DataEvent,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

/**
 * A change of one data item.
 */
public class DataEvent {

    public static final int TYPE_CHANGED = 1;

    private final int type;
    private final DataItem dataItem;

    DataEvent(int type, DataItem dataItem) {
        this.type = type;
        this.dataItem = dataItem;
    }

    public int getType() {
        return type;
    }

    public DataItem getDataItem() {
        return dataItem;
    }
}
