// A plain stand-in for the Play services Wearable data layer's NodeClient,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the connected devices. In-process the other side is one peer node, connected while any
 * listener service is running.
 */
public class NodeClient {

    NodeClient(Context context) {
    }

    public Task<List<Node>> getConnectedNodes() {
        List<Node> nodes = new ArrayList<Node>();
        if (WearableListenerService.hasStartedListeners())
            nodes.add(new Node(WearableListenerService.PEER_NODE_ID));
        return Tasks.forResult(nodes);
    }
}
