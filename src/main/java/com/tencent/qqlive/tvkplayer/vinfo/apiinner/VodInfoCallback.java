/*
 * Receives the outcome of a VOD program info request; errors carry only the network type and the
 * error.
 */
package com.tencent.qqlive.tvkplayer.vinfo.apiinner;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

/**
 * VOD节目请求回调
 */

public interface VodInfoCallback {

    void onSuccess(int netType, TVKVodVideoInfo vodVideoInfo);

    void onError(int netType, TVKError tvkError);
}
