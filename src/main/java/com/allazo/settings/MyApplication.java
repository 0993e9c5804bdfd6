/*
 * Sets up process-wide state when the app starts and reacts to it moving to the background.
 * onCreate creates a static key-value map seeded with defaults, registers this object for process
 * lifecycle events, starts AppsFlyer attribution whose result is stored through SbSettings, and
 * aligns the dark mode setting. onConfigurationChanged repeats the dark mode step. When the
 * process stops, onMoveToBackground sends user stats and, for a user other than "0", sends a
 * disconnect request through Retrofit.
 */
package com.allazo.settings;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.mivovel.retrofit.api.ApiUtil;
import com.mivovel.settings.SbSettings;
import com.mivovel.settings.SbUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application implements LifecycleObserver {

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Set in onCreate, so getInstance returns null before the Application is created.
     */
    private static MyApplication instance;
    public static boolean wasInBackground=false;

    /**
     * Static map shared by set, get and clear; it exists only after onCreate runs.
     */
    public static HashMap<String, Object> items;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The map is created before the default set calls, which write into it.
        items = new HashMap<>();
        // listen for app background and foreground changes
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // initialize shared variables
        set("openedBrowser",false);
        set("liveGameOddsReturnFlag",false);
        set("betSlipMultipleEnabled",false);
        set("esportsActive",true);
        set("featuredPicked",true);
        set("mainCurrency","$");

        // Stores attribution data and then calls SbUtil's advert service on every success, whether
        // or not any key was stored.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                // If af_status is "Organic", that word is stored as the media source; otherwise
                // media_source is stored when present. For example, af_status "Non-organic" with
                // media_source "abc" stores "abc".
                if(map.containsKey("af_status")) {
                    if(map.get("af_status") != null) {
                        if (map.get("af_status").equals("Organic")) {
                            SbSettings.setAppsFlyerMediaSource(MyApplication.this.getApplicationContext(), map.get("af_status").toString());
                        } else {
                            if (map.containsKey("media_source")) {
                                if (map.get("media_source") != null) {
                                    SbSettings.setAppsFlyerMediaSource(MyApplication.this.getApplicationContext(), map.get("media_source").toString());
                                }
                            }
                        }
                    }
                }
                // The site id is stored independently of af_status.
                if(map.containsKey("af_siteid")){
                    if(map.get("af_siteid") != null) {
                        SbSettings.setAppsFlyerSiteId(MyApplication.this.getApplicationContext(), map.get("af_siteid").toString());
                    }
                }
                SbUtil.callAdvertAppsflyerService(MyApplication.this.getApplicationContext());
            }

            @Override
            public void onConversionDataFail(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };

        // init passes the listener before start, so the conversion callback is in place when
        // attribution begins.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, getApplicationContext());
        AppsFlyerLib.getInstance().start(this);

        // On API 28 and above the system night bits are copied into the stored setting; an
        // undefined night mode matches no case and leaves it unchanged. Below 28 the stored
        // setting is applied to AppCompat instead.
        if(Build.VERSION.SDK_INT >= 28){
            switch (getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the light theme
                    SbSettings.setDarkModeOn(getApplicationContext(),false);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    SbSettings.setDarkModeOn(getApplicationContext(),true);
                    break;
            }
        }else{
            if(SbSettings.getDarkModeOn(getApplicationContext()))
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            else
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats onCreate's dark mode step after each configuration change.
        if(Build.VERSION.SDK_INT >= 28){
            switch (getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the light theme
                    SbSettings.setDarkModeOn(getApplicationContext(),false);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    SbSettings.setDarkModeOn(getApplicationContext(),true);
                    break;
            }
        }else{
            if(SbSettings.getDarkModeOn(getApplicationContext()))
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            else
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier value under the same key.
     */
    public void set(String key, Object object) {
        items.put(key, object);
    }

    /**
     * Sets the key back to null, but only while it still holds that object, so a newer entry stays.
     */
    public void clear(String key, Object object) {
        // Compares by identity, not equals: after set("a", x) then set("a", y), clear("a", x)
        // leaves y. The key stays in the map with a null value.
        if (items.get(key) == object) {
            items.put(key, null);
        }
    }

    public Object get(String key) {
        return items.get(key);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // app is back on foreground
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // Set before the network check, so it becomes true even when offline.
        wasInBackground=true;
        if(SbUtil.isNetworkConnected(getApplicationContext())) {
            SbUtil.sendUserStats(getApplicationContext(), "1");
            // disconnect the user when the app goes to background
            if(!SbSettings.getUserR(getApplicationContext()).equals("0")) {
                Call<okhttp3.ResponseBody> response =
                        ApiUtil.getConnectDisconectUserService().
                                getResponse("YOUR_API_KEY", "disconnectUser",
                                        SbSettings.getUserR(getApplicationContext()));

                response.enqueue(new Callback<okhttp3.ResponseBody>() {
                    @Override
                    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                        try {
                            // body().string() reads the response once; a null body is not logged.
                            if (response.body() != null) {
                                Log.i("response_disconect", response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        }
    }
}
