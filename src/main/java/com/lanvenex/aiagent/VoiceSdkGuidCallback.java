/*
 * When a GUID arrives, this callback starts authorization. It registers the module's auth listener
 * and installs the request provider. It then calls initAuth with the module's app id, secret key,
 * that GUID and retry flags. Last, it subscribes the module's GUID-change listener so later GUIDs
 * restart auth. It ignores isCache and needs module.mAgentConfig to be set first.
 */
package com.lanvenex.aiagent;

import com.lanvenex.tvagent.auth.AiAgentAuthManager;
import com.lanvenex.tvagent.http.AuthRequestProvider;
import com.lanvenex.tvagent.util.guid.GuidCallback;
import com.lanvenex.tvagent.util.guid.GuidManager;

class VoiceSdkGuidCallback implements GuidCallback {

    final VoiceSdkModule module;

    VoiceSdkGuidCallback(VoiceSdkModule module) {
        this.module = module;
    }

    @Override
    public void onGuidGained(boolean isCache, String guid) {
        AiAgentAuthManager.getInstance().registerListener(module.mAuthListener);
        AiAgentAuthManager.getInstance().setRequestProvider(AuthRequestProvider.INSTANCE);
        AiAgentAuthManager.getInstance().initAuth(module.mAgentConfig.getAppId(),
                module.mAgentConfig.getSecretKey(), guid, module.mAgentConfig.getInitRetryModeFlags());
        GuidManager.getInstance().registerGuidListener(module.mGuidChangedListener);
    }

}
