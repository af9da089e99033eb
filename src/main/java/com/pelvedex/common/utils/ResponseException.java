package com.pelvedex.common.utils;

/** A reply the server marked as failed (error != 0) or that could not be read; the message is the server's. */
public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
