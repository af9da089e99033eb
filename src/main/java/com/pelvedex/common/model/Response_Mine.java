package com.pelvedex.common.model;

/**
 * The member answer of client/member/info, read by hand with Gson: error is text, "0" on success.
 */
public class Response_Mine {
    public String error;
    public String message;
    public Data data;

    public static class Data {
        /** The balance. */
        public String money;
    }
}
