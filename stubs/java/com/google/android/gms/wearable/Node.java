// A plain stand-in for the Play services Wearable data layer's Node,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

/**
 * A device connected through the data layer.
 */
public class Node {

    private final String id;

    public Node(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
