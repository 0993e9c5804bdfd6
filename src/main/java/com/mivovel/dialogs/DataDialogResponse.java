package com.mivovel.dialogs;

/**
 * Callback of NoDataDialog's retry button; the argument is the value the dialog was built with
 * (whether data was already downloaded).
 */
public interface DataDialogResponse {
    boolean checkData(boolean value);
}
