/*
 * Receives the outcome of a live program info request, tagged with the network type.
 */
package com.tencent.qqlive.tvkplayer.vinfo.apiinner;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;

/**
 * LIVE节目请求回调
 */
public interface LiveInfoCallback {

    void onSuccess(int netType, TVKLiveVideoInfo liveVideoInfo);

    /**
     * Unlike the VOD callback, the error path also hands back a live video info object.
     */
    void onError(int netType, TVKError tvkError, TVKLiveVideoInfo liveVideoInfo);
}
