/*
 * Callback given the complete protocol JSON; DummyVoiceProtocol is a no-op implementation of it.
 */
package com.lanvenex.aiagent.core;

import org.json.JSONObject;

public interface IVoiceProtocol {
    /**
     * 获取到完整协议数据时触发，可供业务者进行业务上的协议处理，例如提取语义数据等
     *
     * @param protocolJson 完整的协议JSON
     */
    void onGetProtocol(JSONObject protocolJson);
}
