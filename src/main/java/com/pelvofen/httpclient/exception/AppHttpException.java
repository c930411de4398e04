/*
 * Checked exception for failed HTTP calls that carries a status code alongside its message.
 */
package com.pelvofen.httpclient.exception;

/**
 * Transport failure: code is the HTTP status, or -1 when the server could not be reached.
 */
public class AppHttpException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Set once by either constructor and never changed.
     */
    private final int code;

    public AppHttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AppHttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
