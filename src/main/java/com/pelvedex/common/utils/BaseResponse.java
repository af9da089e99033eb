package com.pelvedex.common.utils;

/** The server's reply: {"error": 0, "message": "...", "data": ...}; error 0 means success. */
public class BaseResponse<T> {
    private int error;
    private String message;
    private T data;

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
