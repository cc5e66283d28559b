/*
 * Passes protocol updates from the recognizer to a remote IVoiceProtocolAidl as JSON text, logging
 * each one; errors from the remote call are logged and dropped.
 */
package com.lanvenex.aiagent.api.bridge;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceProtocolAidl;

import org.json.JSONObject;

class VoiceProtocolAidlProxy implements IVoiceProtocol {

    private IVoiceProtocolAidl proxy;

    VoiceProtocolAidlProxy(IVoiceProtocolAidl proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onGetProtocol(JSONObject protocol) {
        // protocol must not be null, because toString runs before the try block and its exception
        // would reach the caller.
        String protocolStr = protocol.toString();
        ALog.i("VoiceProtocolAidlProxy", "onGetProtocol: " + protocolStr);
        try {
            this.proxy.onGetProtocol(protocolStr);
        } catch (Exception ex) {
            ALog.e("VoiceProtocolAidlProxy", "onGetProtocol error: " + ex);
        }
    }
}
