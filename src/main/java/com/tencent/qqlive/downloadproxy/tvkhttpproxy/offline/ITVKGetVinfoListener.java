/*
 * Callback contract for a video-info lookup: one method receives the fetched info, the other
 * receives the failure details.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;

public interface ITVKGetVinfoListener {
    public void OnSuccess(TVKVideoInfo videoInfo);

    public void onFailure(String videoId, int errType, int errCode, String httpRetMsg);
}
