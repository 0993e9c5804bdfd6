/*
 * Single-method callback interface through which an implementer receives one String output.
 */
package com.allazo.interfaces;

public interface AsyncDownloadDataResponse {
    void delegate(String output);
}
