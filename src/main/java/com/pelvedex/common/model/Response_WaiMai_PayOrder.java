package com.pelvedex.common.model;

/**
 * A payment answer read by hand with Gson. error is text: "0" on success.
 */
public class Response_WaiMai_PayOrder {
    public String error;
    public String message;
    public Data_WaiMai_PayOrder data;
}
