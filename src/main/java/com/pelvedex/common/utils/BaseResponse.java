package com.pelvedex.common.utils;

/**
 * The server's reply: {"error": 0, "message": "...", "data": ...}; error 0 means success. The
 * fields are public because Kotlin callers read them by name (a Java field hides the getter).
 */
public class BaseResponse<T> {
    public int error;
    public String message;
    public T data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
