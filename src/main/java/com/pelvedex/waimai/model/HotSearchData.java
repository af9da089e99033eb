package com.pelvedex.waimai.model;

import java.util.List;

/**
 * The hot search words of client/waimai/shop/hotsearch and client/qiang/qiang/hotsearch.
 */
public class HotSearchData {
    private List<String> hots;

    public List<String> getHots() {
        return hots;
    }
}
