/*
 * Singleton AuthManager that supplies its log tag and the prefs store name. The nested holder
 * class creates the one instance lazily and thread-safely on the first getInstance call, through
 * JVM class initialization.
 */
package com.lanvenex.tvagent.auth;

import com.lanvenex.aiagent.base.auth.AuthManager;

public class AiAgentAuthManager extends AuthManager {

    private static class Holder {
        private static final AiAgentAuthManager INSTANCE = new AiAgentAuthManager();
    }

    public static AuthManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public String tag() {
        return "AiAgentAuthManager";
    }

    @Override
    public String storePrefsName() {
        return "aiagent_auth_prefs";
    }
}
