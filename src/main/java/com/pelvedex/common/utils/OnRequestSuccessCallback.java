package com.pelvedex.common.utils;

/** Callback of HttpUtils.postUrl and postWithImages: the raw reply body, on the main thread. */
public interface OnRequestSuccessCallback {

    /** The body of a reply; url is the path that was posted. The caller reads "error" itself. */
    void onSuccess(String url, String body);

    /** Called before the request is sent. */
    void onBeforeAnimate();

    /** Called when no reply body arrived (network failure or HTTP error status). */
    void onErrorAnimate();
}
