// Stand-in for the Meiqia chat SDK (com.meiqia.meiqiasdk), which no registry serves. The chat is an
// outside service with no screen here: the intent built asks, by action, for a conversation screen
// and carries the client's id and details as extras. Nothing in this app answers that action, so
// starting it reaches no chat (under Robolectric the start is only recorded).
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {
    public static final String ACTION_CONVERSATION = "com.meiqia.meiqiasdk.action.CONVERSATION";
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";
    public static final String EXTRA_CLIENT_INFO = "clientInfo";

    private final Context context;
    private String customizedId;
    private HashMap<String, String> clientInfo;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    /** Details shown to the agent, such as name, tel and avatar. */
    public MQIntentBuilder updateClientInfo(HashMap<String, String> info) {
        clientInfo = new HashMap<>(info);
        return this;
    }

    /** The app's own id of the client, so later chats reach the same conversation. */
    public MQIntentBuilder setCustomizedId(String id) {
        customizedId = id;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(ACTION_CONVERSATION);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (customizedId != null) {
            intent.putExtra(EXTRA_CUSTOMIZED_ID, customizedId);
        }
        if (clientInfo != null) {
            intent.putExtra(EXTRA_CLIENT_INFO, clientInfo);
        }
        return intent;
    }
}
