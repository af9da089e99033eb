package com.pelvedex.common.model;

/**
 * The data of a payment answer (client/payment/order, client/payment/peicard). go_order_detail "1"
 * means the order is settled and no payment step follows.
 */
public class Data_WaiMai_PayOrder {
    public String go_order_detail;
}
