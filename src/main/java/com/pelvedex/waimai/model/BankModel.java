/*
 * A read-only card record: with no constructor arguments or setters, its fields are filled by Gson
 * inside Response_Bank_model and read through the getters.
 */
package com.pelvedex.waimai.model;

/** A saved credit card of the member (client/member/card/index). */
public class BankModel {

    private String card_id;
    private String brand;
    private String last4;
    /**
     * Expiry month and year stay text as the server sent them.
     */
    private String exp_month;
    private String exp_year;

    public String getCard_id() {
        return card_id;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public String getExp_month() {
        return exp_month;
    }

    public String getExp_year() {
        return exp_year;
    }
}
