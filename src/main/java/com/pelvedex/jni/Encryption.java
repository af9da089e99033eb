/*
 * Declares native signing calls implemented in the "encryption" library that the static block
 * loads.
 */
package com.pelvedex.jni;

public class Encryption {

    public static native String headerSign(String secret, String path, String json, String token);

    public static native String sign(String path, String json, String token);

    static {
        System.loadLibrary("encryption");
    }
}
