package com.mivovel.main;

/**
 * Result of a password recovery: "OK" with the server's message, or an error text.
 */
public interface RecoverAsyncResponse {
    void delegate(String result, String message);
}
