/*
 * Splits messages into two groups, order messages and other messages. Each group is a MsgBean that
 * pairs a count string with its list of MessageBean entries.
 */
package com.pelvedex.waimai.model;

import java.util.List;

public class MyMessageBean {
    private MsgBean order_msg;
    private MsgBean other_msg;

    public MsgBean getOther_msg() {
        return other_msg;
    }

    public void setOther_msg(MsgBean other_msg) {
        this.other_msg = other_msg;
    }

    public MsgBean getOrder_msg() {
        return order_msg;
    }

    public void setOrder_msg(MsgBean order_msg) {
        this.order_msg = order_msg;
    }

    public static class MsgBean {
        /**
         * Kept as a string, and nothing here ties it to the size of msg, so the two can disagree.
         */
        private String read_count;
        private List<MessageBean> msg;

        public String getRead_count() {
            return read_count;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }

        public List<MessageBean> getMsg() {
            return msg;
        }

        public void setMsg(List<MessageBean> msg) {
            this.msg = msg;
        }
    }
}
