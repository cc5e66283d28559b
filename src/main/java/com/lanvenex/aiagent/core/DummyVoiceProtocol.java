/*
 * No-op IVoiceProtocol that ignores every protocol JSON it receives.
 */
package com.lanvenex.aiagent.core;

import org.json.JSONObject;

public class DummyVoiceProtocol implements IVoiceProtocol {
    @Override
    public void onGetProtocol(JSONObject protocolJson) {
        // empty
    }
}
