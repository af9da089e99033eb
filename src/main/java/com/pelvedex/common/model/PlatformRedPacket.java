package com.pelvedex.common.model;

import java.util.List;

/** The platform's red packet handed to RedPacketShowActivity as JSON: its look, link and envelopes. */
public class PlatformRedPacket {
    public String background_color;
    public String background;
    public String link_url;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String amount;
        public String dateline;
        public String min_amount;
        public String title;
    }
}
