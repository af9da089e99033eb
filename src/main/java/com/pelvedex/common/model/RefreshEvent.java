package com.pelvedex.common.model;

/** EventBus message asking screens to refresh; mMsg says what happened, e.g. "weixin_pay_success". */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
