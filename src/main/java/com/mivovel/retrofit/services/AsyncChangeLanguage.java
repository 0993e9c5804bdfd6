package com.mivovel.retrofit.services;

/**
 * Result of the settings change call: "OK" or "Error".
 */
public interface AsyncChangeLanguage {
    void changedLangDelegate(String result);
}
