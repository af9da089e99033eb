// Stand-in for the Meiqia chat SDK (com.meiqia.meiqiasdk), which no registry serves: the chat's
// settings. Only whether the client's avatar shows is set.
package com.meiqia.meiqiasdk.util;

public final class MQConfig {
    /** Whether the chat shows the client's own avatar beside their messages. */
    public static boolean isShowClientAvatar;

    private MQConfig() {
    }
}
