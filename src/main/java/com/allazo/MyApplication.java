/*
 * Process-wide key-value store. onCreate records the single instance and creates an empty map, and
 * set and get go through that map. get returns null for an unknown key.
 */
package com.allazo;

import android.app.Application;

import java.util.HashMap;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static HashMap<String, Object> items;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        items = new HashMap<>();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void set(String name, Object value) {
        items.put(name, value);
    }

    public Object get(String name) {
        return items.get(name);
    }
}
