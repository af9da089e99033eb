package com.pelvedex.common.utils;

/**
 * Callback of HttpUtils.postUrlWithBaseResponse. The reply is parsed into the type argument of the
 * anonymous subclass, e.g. {@code new OnRequestSuccess<BaseResponse<X>>() {}}. All calls come on
 * the main thread: onSuccess or onFailure, then onAfter.
 */
public abstract class OnRequestSuccess<T> {

    /** The reply with error 0; url is the path that was posted. */
    public void onSuccess(String url, T data) {
    }

    /** A network failure, an unreadable reply, or a ResponseException with the server's message. */
    public void onFailure(Exception e) {
    }

    /** Called last, whatever the outcome. */
    public void onAfter() {
    }
}
