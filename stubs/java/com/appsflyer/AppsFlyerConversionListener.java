/*
 * A plain stand-in for the AppsFlyer attribution SDK's listener: the real SDK does not run under
 * Robolectric (it links install-referrer libraries that are not served here).
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> map);

    void onConversionDataFail(String s);

    void onAppOpenAttribution(Map<String, String> map);

    void onAttributionFailure(String s);
}
