package com.pelvedex.waimai.model;

/** EventBus message: the address the member picked as the delivery place. */
public class LocationEvent {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
