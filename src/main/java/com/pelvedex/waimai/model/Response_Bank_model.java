package com.pelvedex.waimai.model;

import java.util.List;

/** The saved cards answer, read by hand with Gson: error is text, "0" on success. */
public class Response_Bank_model {

    public String error;
    public String message;
    private List<BankModel> data;

    public List<BankModel> getData() {
        return data;
    }
}
