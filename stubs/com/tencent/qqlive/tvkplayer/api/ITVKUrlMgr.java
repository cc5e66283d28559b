// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

/** Asks for the play url and video info of a video without playing it. */
public interface ITVKUrlMgr {

    class ExtraVideoInfo {
        public String vid = "";
        public String definition = "";
    }

    interface OnGetUrlListener {
        void onGetUrl(ITVKUrlMgr urlMgr, int playId, String url, ExtraVideoInfo extraVideoInfo,
                TVKNetVideoInfo netVideoInfo);

        void onGetUrlFailed(ITVKUrlMgr urlMgr, int playId, int model, int what, Object extraInfo);
    }

    void setOnGetUrlListener(OnGetUrlListener listener);

    int getPlayInfo(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            int format);

    int getDlnaUrl(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            int format);
}
