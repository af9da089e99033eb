/*
 * Holds three payment options as strings: online payment, cash on delivery and POS, all set
 * through the constructor.
 */
package com.pelvedex.waimai.model;

public class PayMent {
    public PayMent(String online_pay, String is_daofu, String isPos) {
        this.online_pay = online_pay;
        this.is_daofu = is_daofu;
        this.isPos = isPos;
    }

    public String online_pay;   //在线支付
    public String is_daofu;   //货到付款
    public String isPos;   //pos机
}
