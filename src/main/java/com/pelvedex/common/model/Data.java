package com.pelvedex.common.model;

/**
 * The logged-in member kept in Hawk under "user". uid may be missing and is then filled by the
 * customer-service chat.
 */
public class Data {
    public String uid;
    public String nickname;
    public String mobile;
    public String face;
}
