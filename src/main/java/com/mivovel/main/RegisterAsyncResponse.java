package com.mivovel.main;

/**
 * Result of a registration: "OK" with the server's message, or an error text.
 */
public interface RegisterAsyncResponse {
    void delegate(String result, String message);
}
