/*
 * Declares the calls outside code makes to initialize with a context, switch VoIP support on or
 * off, and send a command whose outcome comes back through a callback.
 */
package com.lanvenex.tvagent.ability.xiaowei.voip.api;

import android.content.Context;

/**
 * 提供给外部调用的方法，可以调用 VoipService 中的方法
 *
 */
public interface VoipApi {

    void init(Context context);

    void setVoipSupported(boolean isSupport);

    void sendCommandToVoipService(String command, VoipCommandCallback callback);
}
