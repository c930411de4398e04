/*
 * Holds two public static switches for the http client, both off until changed at run time.
 */
package com.pelvofen.httpclient.client;

/**
 * Switches of the http client.
 */
public final class HttpConstants {

    /**
     * Logs requests and replies.
     */
    public static boolean DEBUG = false;

    /**
     * Selects the test addresses (test_url, web_test_url).
     */
    public static boolean TEST = false;

    private HttpConstants() {
    }
}
