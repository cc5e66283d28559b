/*
 * Fetches video playback info asynchronously and routes each result to the listener that asked for
 * it. getVinfo starts a request on a new getter, with this object as the getter's callback, and
 * files the caller's listener under the request id the getter returns. When the getter reports
 * success or failure with that id, the matching listener is looked up, invoked, and then its entry
 * is removed. One shared instance holds the id-to-listener map, and the class's own code reaches
 * that map only through synchronized helpers.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.ITVKVodInfoGetter;
import com.tencent.qqlive.tvkplayer.vinfo.vod.TVKVodInfoGetter;

import java.util.HashMap;
import java.util.Map;

public class TVKGetVinfoHelper implements ITVKVodInfoGetter.ITVKVodInfoGetterCallback {
    public static TVKGetVinfoHelper getVinfoHelperInstance = null;
    public Map<Integer, ITVKGetVinfoListener> getVinfoListenerMap = new HashMap<>();

    private TVKGetVinfoHelper() {
    }

    /**
     * Lazily creates the single shared instance; the method is synchronized so that two threads
     * calling it first at the same time cannot create two instances.
     */
    public static synchronized TVKGetVinfoHelper getInstance() {
        if (getVinfoHelperInstance == null) {
            getVinfoHelperInstance = new TVKGetVinfoHelper();
        }

        return getVinfoHelperInstance;
    }

    private synchronized ITVKGetVinfoListener getVinfoListener(int requestId) {
        return getVinfoListenerMap.get(requestId);
    }

    private synchronized void addVinfoListener(int requestId, ITVKGetVinfoListener listener) {
        getVinfoListenerMap.put(requestId, listener);
    }

    private synchronized void removeVinfoListener(int requestId) {
        getVinfoListenerMap.remove(requestId);
    }

    public void getVinfo(Context context, TVKGetVinfoParam vinfoParam, ITVKGetVinfoListener listener) {
        int requestId;

        TVKVodInfoGetter vodInfoGetter = new TVKVodInfoGetter(context);
        vodInfoGetter.setOnInfoGetListener(this);

        TVKUserInfo userInfo = new TVKUserInfo();
        TVKPlayerVideoInfo videoInfo = new TVKPlayerVideoInfo();
        videoInfo.setVid(vinfoParam.getVid());

        // The returned id is the key that later callbacks carry. A default TVKUserInfo is passed,
        // and the last argument is 0.
        requestId = vodInfoGetter.getPlayInfo(userInfo, videoInfo, vinfoParam.getFormat(), vinfoParam.getDlType(), 0);
        addVinfoListener(requestId, listener);

    }

    @Override
    public void onFailure(int requestId, String videoId, int errType, int errCode, String httpRetMsg) {
        ITVKGetVinfoListener listener = getVinfoListener(requestId);
        if (listener != null) {
            listener.onFailure(videoId, errType, errCode, httpRetMsg);
        }

        // Removing the entry after the call ends the request's lifetime, so a later callback with
        // the same id finds no listener and is ignored.
        removeVinfoListener(requestId);
    }

    @Override
    public void OnSuccess(int requestId, TVKVideoInfo videoInfo) {
        ITVKGetVinfoListener listener = getVinfoListener(requestId);
        if (listener != null) {
            listener.OnSuccess(videoInfo);
        }

        removeVinfoListener(requestId);
    }
}
