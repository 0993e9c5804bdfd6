/*
 * Listens for wearable messages and answers a request from the watch with sport data pulled from
 * the server. A message on "/my_path" whose payload is "message" starts downloadData. That method
 * fetches a language-specific compressed file through Retrofit, converts it into sorted data and
 * flattens the sport list into a DataMap of sport id to sport name. SendData publishes that map as
 * an urgent data item under "/data", and SendMesage sends status text to every connected node.
 * Tasks.await may not run on the main thread, so each blocking wearable call runs in its own
 * Thread subclass.
 */
package com.allazo.wearservice;

import android.os.Debug;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.MainXmlService;
import com.mivovel.services.MainXml;
import com.mivovel.services.ParlayNotif;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.settings.PrepareDataService;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Response;

public class WearListenerSrvice extends WearableListenerService {

    /**
     * Replaced on each download and read only inside downloadData and its response callback.
     */
    private MainXmlService mainXmlService;
    private MainXml        mainXml;
    private SortedData sortedData;

    @Override
    public void onCreate() {

        super.onCreate();

        // Waits for the debugger only when one is already attached.
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }

    }

    /**
     * Only path "/my_path" with a payload equal to "message" starts a download. Other payloads on
     * that path are ignored, and any other path goes to the superclass.
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        final String message = "message";

        if (messageEvent.getPath().equals("/my_path")) {

            // Decodes the raw payload bytes with the platform default charset.
            final String data = new String(messageEvent.getData());

            if (data.equals(message)) {

                downloadData();
            }

        } else {

            super.onMessageReceived(messageEvent);
        }
    }

    /**
     * Builds the file name from the saved language: for example "en" gives
     * "app_data/main_data_EN.gz".
     */
    private void downloadData() {

        mainXmlService = ApiUtil.getMainXmlService();
        // Locale.ROOT keeps the upper-casing independent of the device locale, so a Turkish locale
        // cannot turn "i" into a dotted capital.
        String language = SbSettings.getLanguage(getApplicationContext()).toUpperCase(Locale.ROOT);

        retrofit2.Call<MainXml> getMainXml = mainXmlService.getMainXml("app_data/main_data_" + language + ".gz");

        // enqueue returns at once; the result arrives later in onResponse or onFailure.
        getMainXml.enqueue(new retrofit2.Callback<MainXml>() {
            @Override
            public void onResponse(Call<MainXml> call, Response<MainXml> response) {

                if (response.isSuccessful()) {

                    mainXml = response.body();
                    // The converter gets an empty parlay notification list, so only the downloaded
                    // data shapes the result.
                    PrepareDataService prepareDataService = new PrepareDataService(getApplicationContext(), mainXml, new java.util.ArrayList<ParlayNotif>());
                    sortedData = prepareDataService.convertData();
                    // If conversion yields null or has no sport list, nothing at all is sent to
                    // the watch.
                    if (sortedData != null && sortedData.getSportBooks() != null) {

                        String dataMapKey = "data";
                        DataMap dataMap = convertSortedDataToDataMap(sortedData.getSportBooks());

                        String path = "/data";
                        // The sport map is nested under key "data" inside a data item at path
                        // "/data".
                        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(path);
                        DataMap map = putDataMapRequest.getDataMap();
                        map.putDataMap(dataMapKey, dataMap);
                        PutDataRequest request = putDataMapRequest.asPutDataRequest();
                        // The two threads start independently, so the order in which the status
                        // message and the data item reach the watch is not fixed.
                        new SendMesage("/my_path", "Error").start();
                        new SendData("/my_path", "OK", request).start();
                    }
                } else {
                    // A response outside the 2xx range sends "Error" without touching the stored
                    // fields.
                    new SendMesage("/my_path", "Error").start();
                }
            }

            @Override
            public void onFailure(Call<MainXml> call, Throwable t) {
                // Any failure sends "Error".
                // Send the error to the connected nodes
                new SendMesage("/my_path", "Error").start();
            }
        });
    }


    /**
     * Sends the text to every node connected when run starts. Each send is awaited in turn, and
     * the text is encoded with the platform default charset.
     */
    class SendMesage extends Thread {
        String path;
        String message;

        // Constructor to send a message to the data layer
        SendMesage(String p, String m) {
            path = p;
            message = m;
        }

        public void run() {
            Task<List<Node>> wearableList = Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
            try {
                // Blocks until the node list arrives. If that fails or is interrupted, no message
                // is sent and the thread ends quietly.
                List<Node> nodes = Tasks.await(wearableList);
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask =
                            Wearable.getMessageClient(getApplicationContext())
                                    .sendMessage(node.getId(), path, message.getBytes());

                    try {
                        // A failed send to one node is swallowed and the loop moves on to the next
                        // node.
                        Integer result = Tasks.await(sendMessageTask);

                    } catch (ExecutionException exception) {

                    } catch (InterruptedException exception) {

                    }

                }
            } catch (ExecutionException exception) {
            } catch (InterruptedException exception) {
            }
        }
    }

    /**
     * convert filtered data into Data Map data
     * @param filteredGames filtered data
     * @return return data the data map data
     */
    private DataMap convertSortedDataToDataMap(ArrayList<Sport> filteredGames) {

        // Keys are sport ids and values are sport names. A repeated id overwrites the earlier
        // entry, so two sports with id "6" leave only the second name. A null list yields an empty
        // map.
        DataMap dataMap = new DataMap();

        if (filteredGames != null) {

            for (int i = 0; i < filteredGames.size(); i++) {

                dataMap.putString(filteredGames.get(i).getSportId(), filteredGames.get(i).getSportName());
            }
        }

        return dataMap;
    }



    /**
     * Puts the prepared request into the wearable data layer. The path and message are stored
     * alongside the request.
     */
    class SendData extends Thread {
        String           path;
        String           message;
        PutDataRequest putDataMapRequest;

        // Constructor to send a data item to the data layer
        SendData(String p, String m, PutDataRequest r) {
            path = p;
            message = m;
            putDataMapRequest = r;
        }

        public void run() {

            // Marks the item urgent so the data layer delivers it right away instead of batching
            // it.
            putDataMapRequest.setUrgent();

            Task<DataItem> putDataMapTask = Wearable.getDataClient(getApplicationContext()).putDataItem(putDataMapRequest);

            try {
                // Blocks until the put finishes; a failure or interruption only prints the stack
                // trace.
                DataItem dataItem = Tasks.await(putDataMapTask);

            } catch (ExecutionException exception) {
                exception.printStackTrace();
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }

            putDataMapTask.addOnSuccessListener(new OnSuccessListener<DataItem>() {

                @Override
                public void onSuccess(DataItem dataItem) {  }
            });

            putDataMapTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {  }
            });

            putDataMapTask.addOnCompleteListener(new OnCompleteListener<DataItem>() {
                @Override
                public void onComplete(Task<DataItem> task) {  }
            });
        }
    }
}
