/*
 * Checked exception for reply text that could not be parsed, optionally wrapping the underlying
 * cause.
 */
package com.pelvofen.httpclient.exception;

/**
 * The reply text could not be parsed.
 */
public class AppPaserException extends Exception {

    private static final long serialVersionUID = 1L;

    public AppPaserException(String message) {
        super(message);
    }

    public AppPaserException(String message, Throwable cause) {
        super(message, cause);
    }
}
