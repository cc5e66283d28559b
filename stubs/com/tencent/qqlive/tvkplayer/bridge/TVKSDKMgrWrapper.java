// Stand-in for the TVK player SDK's init wrapper (com.tencent.qqlive.tvkplayer.bridge, an outside SDK).
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;

/** Inits the SDK and sets its log listener, for the processes that hold no player. */
public class TVKSDKMgrWrapper {

    private static final TVKSDKMgrWrapper INSTANCE = new TVKSDKMgrWrapper();

    public static TVKSDKMgrWrapper getSdkMgrWrapperInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, String appKey, String channelId) {
        TVKSDKMgr.initSdkWithGuid(context, appKey, channelId, TVKSDKMgr.getGuid());
    }

    public void setOnLogListener(ITVKLogListener listener) {
        TVKSDKMgr.setOnLogListener(listener);
    }
}
