// A plain stand-in for the Facebook SDK's FacebookSdk, which is not served here.
package com.facebook;

import android.content.Context;

/**
 * SDK start-up; the stand-in only keeps the application context.
 */
public class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
