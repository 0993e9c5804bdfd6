package com.mivovel.settings;

/**
 * Called once the advertising id is stored in SbSettings.
 */
public interface UdidAsyncResponse {
    void udidAsyncDelegate(String result);
}
