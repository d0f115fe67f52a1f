/*
 * Receives the raw reply body from BaseRequestTask on the main thread; an empty string means the
 * request failed.
 */
package com.net.crowdfund.http.common;

public interface StringResultCallback {
    void onResult(String result);
}
