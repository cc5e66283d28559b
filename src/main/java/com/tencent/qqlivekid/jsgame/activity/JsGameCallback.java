package com.tencent.qqlivekid.jsgame.activity;

/**
 * Receives the engine's broadcast actions (see Cocos2dxRendererBroadcastReceiver).
 */
public interface JsGameCallback {
    void handleAction(String action);
}
