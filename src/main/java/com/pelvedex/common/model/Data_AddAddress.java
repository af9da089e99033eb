package com.pelvedex.common.model;

import java.util.List;

/**
 * One page of the member's saved addresses (client/member/addr/index), default first.
 */
public class Data_AddAddress {
    private List<AddressBean> items;

    public List<AddressBean> getItems() {
        return items;
    }
}
