/*
 * Fetches a market-specific WidgetData XML file through Retrofit as soon as the object is
 * constructed, converts it off the main thread, and hands the featured games and app terms to the
 * DownloadDataWidgetResponse callback. The constructor starts callFeaturedGamesXml, and only its
 * success path calls convertData. The AsyncTask there fills the featuredGames and appTerms fields
 * in doInBackground and reads them back in onPostExecute, so those two fields carry state between
 * the worker thread and the main thread. An HTTP error or a network failure reports null for both
 * values instead.
 */
package com.mivovel.main;

import android.content.Context;
import android.os.AsyncTask;

import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.retrofit.services.WidgetService;
import com.mivovel.services.WidgetData;
import com.mivovel.services.WidgetGames;
import com.mivovel.settings.ConvertWidgetData;
import com.mivovel.settings.SbConstants;
import com.mivovel.settings.SbSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadDataWidget {
    private ArrayList<WidgetGames> featuredGames;
    private WidgetService widgetService;
    private Context context;
    private DownloadDataWidgetResponse downloadDataWidgetResponse;
    private WidgetData widgetData;
    private LinkedHashMap<String, String> appTerms;

    public DownloadDataWidget(Context context, DownloadDataWidgetResponse downloadDataWidgetResponse){
        this.context = context;
        this.downloadDataWidgetResponse = downloadDataWidgetResponse;
        callFeaturedGamesXml();
    }

    private void callFeaturedGamesXml(){
        widgetService = ApiUtil.getWidgetService();

        // The path is SbConstants.widgetData followed by the market id and ".xml", so each market
        // gets its own file.
        Call<WidgetData> call = widgetService.getResponse(SbConstants.widgetData + SbSettings.getmarketId(context) + ".xml");

        call.enqueue(new Callback<WidgetData>() {
            @Override
            public void onResponse(Call<WidgetData> call, Response<WidgetData> response) {
                if(response.isSuccessful()) {
                    widgetData = response.body();
                    convertData();
                }else{
                    // A non-2xx status ends the flow here with two nulls, and convertData is never
                    // reached.
                    downloadDataWidgetResponse.downloadDelegate(null, null);
                }
            }

            @Override
            public void onFailure(Call<WidgetData> call, Throwable t) {
                downloadDataWidgetResponse.downloadDelegate(null, null);
                t.printStackTrace();
            }
        });

    }

    private void convertData(){
        // Conversion runs on the shared thread pool executor, so it can run in parallel with other
        // AsyncTasks.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                appTerms = widgetData.getAllTerms().getAppTerms();
                ConvertWidgetData convertWidgetData = new ConvertWidgetData(widgetData, context);
                featuredGames = convertWidgetData.convert();
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                downloadDataWidgetResponse.downloadDelegate(featuredGames, appTerms);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
