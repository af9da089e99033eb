package com.pelvedex.waimai.model;

/**
 * An EventBus message between screens, e.g. that the cart changed. message is one of the screens'
 * REFRESH_* constants.
 */
public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
