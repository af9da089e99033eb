package com.pelvedex.common.model;

/**
 * A payment request a web page sends through the JS bridge: the order, the pay code, the amount and
 * the page to load once paid.
 */
public class WebPaymentJson {
    private String order_id;
    private String code;
    private double amount;
    private String rebackurl;

    public String getOrder_id() {
        return order_id;
    }

    public String getCode() {
        return code;
    }

    public double getAmount() {
        return amount;
    }

    public String getRebackurl() {
        return rebackurl;
    }
}
