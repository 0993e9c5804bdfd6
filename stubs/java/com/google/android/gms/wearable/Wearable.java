// A plain stand-in for the Play services Wearable data layer's Wearable,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

import android.content.Context;

/**
 * Entry point to the data layer's clients.
 */
public class Wearable {

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context);
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context);
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context);
    }
}
