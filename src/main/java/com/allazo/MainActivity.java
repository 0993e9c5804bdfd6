/*
 * Main screen of the watch app: fetches the sportsbook feed and lists its sports. onCreate
 * registers a local broadcast receiver and starts runDownload, which checks for connected nodes
 * and a network on a background thread and then calls downloadData. downloadData downloads,
 * decompresses and parses the feed, stores the sport list and app terms in the shared store, and
 * passes the sports to showDataToUser, which builds the list on the UI thread. Without a network
 * it sends a message to connected nodes instead. Failures along these paths call noDataAvailable,
 * which shows the no-internet panel.
 */
package com.allazo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import com.allazo.adapters.sportsbookadapter.RaceBookItem;
import com.allazo.adapters.sportsbookadapter.SportBookItem;
import com.allazo.adapters.sportsbookadapter.SportsBookAdapter;
import com.allazo.settings.MyApplication;
import com.allazo.utils.CustomScrollingLayoutCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.mivovel.retrofit.services.MainXmlService;
import com.mivovel.services.MainXml;
import com.mivovel.services.SortedData;
import com.mivovel.services.Sport;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.zip.GZIPInputStream;


public class MainActivity extends WearableActivity {

    private LinearLayout loading;
    private TextView mTextView;
    private ArrayList<Sport> sportsBook;
    private ProgressBar progressLayout;
    private LinearLayout noInternetDialog;
    private WearableRecyclerView wearableRecyclerView;
    private SportsBookAdapter sportsBookAdapter;
    private SortedData sortedData;
    private MainXmlService mainXmlService;
    private Receiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        noInternetDialog = (LinearLayout) findViewById(R.id.no_internet_dialog);

        progressLayout = (ProgressBar) findViewById(R.id.progress_bar);
        loading = (LinearLayout) findViewById(R.id.loading);
        mTextView = (TextView) findViewById(R.id.text);
        wearableRecyclerView = (WearableRecyclerView) findViewById(R.id.recyclerview);
        setAmbientEnabled();
        // The phone's answers come from MobileWearableService as local ACTION_SEND broadcasts.
        receiver = new Receiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(Intent.ACTION_SEND));

        // Tasks.await may not run on the main thread, so the node check and the download run on
        // their own thread.
        new runDownload().start();
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate so it is not called after the activity
        // is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void noDataAvailable(){
        // Callers run on background threads, so the view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noInternetDialog.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void downloadData() {
        // Without a connection the phone is asked for the data; its answer reaches Receiver.
        if(SbUtil.isNetworkConnected(getApplicationContext()))
        {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            BufferedReader responseBuffer = null;
            try
            {
                // The file name depends on the current language, upper-cased with Locale.ROOT so
                // the result does not vary with the device locale. For example, language "en"
                // requests main_data_EN.gz. The string goes through SbConstants.host before use.
                URL url = new URL(SbConstants.host("https://www.feedhost.example/app_data/main_data_" + SbSettings.getLanguage(getApplicationContext()).toUpperCase(Locale.ROOT) + ".gz"));
                connection = (HttpURLConnection) url.openConnection();
                // A read times out after 15 s and a connect after 10 s. A timeout throws and ends
                // in noDataAvailable.
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(10000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.setRequestProperty("http.agent", "Unknown");
                connection.setDoInput(true);

                connection.connect();

                StringBuffer responseString = new StringBuffer();

                inputStream = connection.getInputStream();

                // The body is gzip-compressed, so it is decompressed before being read as text.
                GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                responseBuffer = new BufferedReader(new InputStreamReader(gzipInputStream));

                String line = "";
                // readLine drops line breaks, so the parser receives all lines joined with no
                // separators.
                while ((line = responseBuffer.readLine()) != null) {
                    responseString.append(line);
                }

                inputStream.close();
                responseBuffer.close();


                ParseXml parseXml = new ParseXml();
                // The joined text is parsed into a MainXml, from which WatchDataService builds the
                // sport list.
                MainXml mainXml = parseXml.parseXml(responseString);

                WatchDataService watchDataService = new WatchDataService(getApplicationContext(),mainXml);


                ArrayList<Sport> sports = watchDataService.getSports();
                if(sports != null)
                {
                    if(sports.size() > 0)
                    {
                        // The sports go under "main_object", which LeaguesActivity and
                        // GamesActivity read. The terms go under "appTerms".
                        MyApplication.getInstance().set("main_object",sports);
                        MyApplication.getInstance().set("appTerms",mainXml.getLanguageData().getAllTerms().getAppTerms());
                        showDataToUser(sports,mainXml.getHeader().geteSportsMain());
                    }
                    else{
                        noDataAvailable();
                    }
                }
                else
                {
                    noDataAvailable();
                }
            }
            catch (Exception e)
            {
                // Any error while connecting, reading, decompressing or parsing lands here and
                // shows the no-internet panel.
                e.printStackTrace();
                noDataAvailable();
            }
            finally
            {
                // Closing here also covers exits by exception, where the closes in the try block
                // never ran.
                if (responseBuffer != null) {
                    try { responseBuffer.close(); } catch (IOException ignored) { }
                }
                if (inputStream != null) {
                    try { inputStream.close(); } catch (IOException ignored) { }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        else
        {
            // SendMessage sends the text "message" on path "/my_path" to every connected node,
            // from a further thread.
            new SendMessage("/my_path", "message").start();
        }
    }


    private void showDataToUser(final ArrayList<Sport> sportsBook, String eSportsMain) {

        // Sorts only when the feed header's eSportsMain flag is exactly "1"; a null flag skips the
        // sort. The comparator ranks a sport with id "11" as smaller than whatever it is compared
        // with, and treats all other pairs as equal.
        if(eSportsMain != null && eSportsMain.equals("1"))
        {
            Collections.sort(sportsBook, new Comparator<Sport>() {
                @Override
                public int compare(Sport sport1, Sport sport2) {
                    if(sport1.getSportId().equals("11"))
                        return -1;
                    return 0;
                }
            });
        }

        // Sorting happens on the calling thread. Only the adapter and view work is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deleteNotNeccesaryObjects();
                // A fresh adapter is created and attached on each call, replacing any list shown
                // before.
                createAdapterAndList();
                for(int i = 0 ; i < sportsBook.size() ; i++)
                {
                    // Sports with the race book enabled get a RaceBookItem; all others get a
                    // SportBookItem.
                    if(sportsBook.get(i).isRaceBookEnabled())
                    {
                        sportsBookAdapter.addItem(new RaceBookItem(sportsBook.get(i)));
                    }
                    else
                    {
                        sportsBookAdapter.addItem(new SportBookItem(sportsBook.get(i)));
                    }
                }

                wearableRecyclerView.setVisibility(View.VISIBLE);
                noInternetDialog.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);

            }
        });
    }

    private void createAdapterAndList() {
        sportsBookAdapter = new SportsBookAdapter(getApplicationContext());
        wearableRecyclerView.setEdgeItemsCenteringEnabled(true);
        CustomScrollingLayoutCallback customScrollingLayoutCallback = new CustomScrollingLayoutCallback();
        wearableRecyclerView.setLayoutManager(new WearableLinearLayoutManager(this, customScrollingLayoutCallback));
        wearableRecyclerView.setAdapter(sportsBookAdapter);
    }

    private void deleteNotNeccesaryObjects() {
        sortedData = null;
        mainXmlService = null;
    }

    /**
     * Measures the serialized size of sortedData: it writes the object with Java serialization
     * into a memory buffer and returns the byte count. The object graph must be Serializable,
     * otherwise writeObject throws NotSerializableException.
     */
    public static long getBytesFromList(SortedData sortedData)
            throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(sortedData);
        oos.close();
        return bos.toByteArray().length;
    }

    /**
     * Sends one message on its own thread. It waits for the connected-node list, then sends the
     * path and the message bytes to each node in turn, waiting for each send. The text is encoded
     * with the platform default charset. A failure to list nodes, or to send to any node, calls
     * noDataAvailable; after a send failure the loop still moves on to the next node.
     */
    class SendMessage extends Thread {
        String path;
        String message;

        //Constructor for sending information to the Data Layer//
        SendMessage(String p, String m) {
            path = p;
            message = m;
        }

        public void run() {
            //Retrieve the connected devices, known as nodes//
            Task<List<Node>> wearableList =
                    Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
            try {
                List<Node> nodes = Tasks.await(wearableList);
                for (Node node : nodes) {
                    //Send the message///
                    Task<Integer> sendMessageTask =
                            Wearable.getMessageClient(MainActivity.this)
                                    .sendMessage(node.getId(), path, message.getBytes());

                    try {
                        Integer result = Tasks.await(sendMessageTask);

                    } catch (ExecutionException exception) {
                        noDataAvailable();
                    } catch (InterruptedException exception) {
                        noDataAvailable();
                    }
                }
            } catch (ExecutionException exception) {
                noDataAvailable();
            } catch (InterruptedException exception) {
                noDataAvailable();
            }
        }
    }

    /**
     * Runs on the main thread, where LocalBroadcastManager delivers broadcasts, so it can touch
     * views directly. Whatever the intent and its message, it shows the no-internet panel and
     * hides the loading view.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Needs an extras bundle with a "message" string. The text "Error" takes the first
                // branch.
                final String message = intent.getExtras().getString("message");
                if (message.equals("Error")) {
                    noInternetDialog.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                } else {

                    noInternetDialog.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            } else {

                noInternetDialog.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        }
    }




    /**
     * Waits for the list of connected nodes. With at least one node, or with none but a network
     * connection, it calls downloadData; with neither, it shows the no-internet panel.
     * downloadData then chooses between the network download and asking the phone based only on
     * the network state.
     */
    private class runDownload extends Thread{

        @Override
        public void run() {
            try {
                List<Node> nodes = Tasks.await(Wearable.getNodeClient(getApplicationContext()).getConnectedNodes());
                if (nodes.size() > 0)
                    downloadData();
                else
                {
                    if(SbUtil.isNetworkConnected(getApplicationContext()))
                    {
                        downloadData();
                    }
                    else
                    {
                        noDataAvailable();
                    }
                }
            } catch (ExecutionException e) {
                // A failed or interrupted node lookup counts as no data.
                e.printStackTrace();
                noDataAvailable();
            } catch (InterruptedException e) {
                e.printStackTrace();
                noDataAvailable();
            }

        }
    }

}
