package com.mivovel.dialogs;

/**
 * Callback of NoInternetDialog: checkFinish(true) when the connection is back after a retry.
 */
public interface UtilResponse {
    boolean checkFinish(boolean finish);
}
