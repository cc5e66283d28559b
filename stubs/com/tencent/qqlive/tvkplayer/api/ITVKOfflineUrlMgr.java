// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

/** Asks for the video info of a video to download. */
public interface ITVKOfflineUrlMgr {

    interface ITVKOfflineUrlListener {
        void onSuccess(int downloadType, TVKNetVideoInfo netVideoInfo);

        void onFailure(int downloadType, String errorCodeStr, int streamId, int errCode, String errMsg);
    }

    void setParameter(String platform, String sdtfrom, String upc);

    void getPlayInfo(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int downloadType,
            ITVKOfflineUrlListener listener);
}
