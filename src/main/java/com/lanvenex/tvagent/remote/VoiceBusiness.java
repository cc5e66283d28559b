/*
 * Singleton naming the "voice" business at version 1, returned by both voice channels from
 * getBusiness.
 */
package com.lanvenex.tvagent.remote;

import com.lanvenex.transmissionsdk.api.callback.Business;

/**
 *语音业务单例类
 */
public class VoiceBusiness extends Business {
    public static final VoiceBusiness INSTANCE = new VoiceBusiness();

    @Override
    public String getType() {
        return "voice";
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
