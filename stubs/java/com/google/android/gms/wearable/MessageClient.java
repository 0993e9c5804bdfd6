// A plain stand-in for the Play services Wearable data layer's MessageClient,
// which is not served here. The data layer delivers in-process (see WearableListenerService).
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends messages to a node's listeners.
 */
public class MessageClient {

    private static final AtomicInteger requestIds = new AtomicInteger();

    private final Context context;

    MessageClient(Context context) {
        this.context = context;
    }

    /**
     * Hands the message to every running listener whose MESSAGE_RECEIVED filter matches the path,
     * on the caller's thread. The result is the request id.
     */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        final MessageEvent event = new MessageEvent(path, data);
        Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        for (WearableListenerService listener : WearableListenerService.listenersFor(context, WearableListenerService.MESSAGE_RECEIVED, uri)) {
            listener.onMessageReceived(event);
        }
        return Tasks.forResult(requestIds.incrementAndGet());
    }
}
