package com.mivovel.main;

/**
 * Result of a login or bet request: "OK" on success, otherwise the error text to show.
 */
public interface AsyncResponse {
    void delegate(String output);
}
