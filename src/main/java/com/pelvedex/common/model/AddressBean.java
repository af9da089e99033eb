package com.pelvedex.common.model;

/**
 * A saved delivery address of client/member/addr/index, also kept in Hawk as the default address.
 * All values are text; lat and lng are decimal degrees.
 */
public class AddressBean {
    public String addr_id;
    public String city_id;
    public String addr;
    public String contact;
    public String phone_code;
    public String mobile;
    public String lat;
    public String lng;
}
