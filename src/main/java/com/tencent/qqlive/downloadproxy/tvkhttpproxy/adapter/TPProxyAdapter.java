/*
 * Adapts the download proxy's ITPProxyAdapter calls onto the play manager service from
 * TVKFactoryManager, and also serves as the ITVKPlayListener handed to that service when playback
 * starts. startOnlineOrOfflinePlay passes along the Context captured at construction, and its int
 * result is the playerId that stopPlay, getProxyClipUrl, getCurrentOffset and getFilesize later
 * take. Offline record queries go to getPlayManager() instead of the service. Events from the play
 * manager reach onPlayCallback, which relays them to TPDownloadProxyHelper.updateProxyMessage.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter;

import android.content.Context;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKPlayDataInfo;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPProxyAdapter;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.Map;

public class TPProxyAdapter implements ITPProxyAdapter, ITVKPlayListener {

    /**
     * Set once in the constructor and passed unchanged to every startOnlineOrOfflinePlay call.
     */
    private Context mContext;

    public TPProxyAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int startOnlineOrOfflinePlay(int vtype, String vid, String format,
            String url, boolean isLive, boolean isOffline, int currentClipNo,
            Map<String, String> headerMap, Map<String, String> adInfo) {
        // Any Throwable, Errors included, is printed and turned into the result -1, so callers see
        // a failed start as -1 rather than an exception; passing this as listener routes play
        // events to onPlayCallback.
        try {
            return TVKFactoryManager.getPlayManagerService()
                    .startOnlineOrOfflinePlay(mContext,
                            vtype, vid, format, url,
                            isLive, isOffline, currentClipNo,
                            this, headerMap, adInfo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return -1;
    }

    @Override
    public void stopPlay(int playerId) {
        // No try/catch here, unlike the start call, so failures from the service propagate to the
        // caller.
        TVKFactoryManager.getPlayManagerService().stopPlay(playerId);
    }

    @Override
    public String getProxyClipUrl(int playerId, int currentClipNo) {
        return TVKFactoryManager.getPlayManagerService()
                .getProxyClipUrl(playerId, currentClipNo);
    }

    @Override
    public String checkVideoStatus(String vid, String format) {
        return TVKFactoryManager.getPlayManager().getOfflineRecordVinfo(vid, format);
    }

    @Override
    public long getCurrentOffset(int playerId) {
        return TVKFactoryManager.getPlayManagerService().getCurrentOffset(playerId);
    }

    @Override
    public long getFilesize(int playerId) {
        // The file size is taken from the service's total offset for the player.
        return TVKFactoryManager.getPlayManagerService().getTotalOffset(playerId);
    }

    @Override
    public int getRecordDuration(String vid, String format) {
        // Durations come only for vid/format pairs the play manager reports as offline records;
        // every other pair gets 0, so a 0 result cannot tell a missing record from a zero-length
        // one.
        if (TVKFactoryManager.getPlayManager().isOfflineRecord(vid, format)) {
            return TVKFactoryManager.getPlayManager().getRecordDuration(vid, format);
        } else {
            return 0;
        }
    }

    @Override
    public Object onPlayCallback(int callbackType, Object opt1, Object opt2, Object opt3) {
        // Forwards the three option objects unchanged, with null as the last argument; the return
        // value is always null.
        TPDownloadProxyHelper.updateProxyMessage(callbackType, opt1, opt2, opt3, null);
        return null;
    }

    /**
     * From here on the getters return fixed 0 or null and the listener methods have empty bodies,
     * so onPlayCallback is the only event this adapter relays.
     */
    @Override
    public long getAdvRemainTime() {
        return 0;
    }

    @Override
    public int getCurrentPlayClipNo() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public String getPlayInfo(int playtype) {
        return null;
    }

    @Override
    public void onPlayByUrlError(String currentPlayUrl, String logInfo) {

    }

    @Override
    public long getPlayerBufferLength() {
        return 0;
    }

    @Override
    public void onLoopAdvStartPlay(String currentPlayUrl) {

    }

    @Override
    public void onCurrentPlayClipDownLoadFinish(int playType, int clipNo) {

    }

    @Override
    public void onCurrentVideoAllDownloadFinish(int playType) {

    }

    @Override
    public void onPlayRequestError(String url, int clipLen) {

    }

    @Override
    public void onPlayInfoSuccess(int playType, TVKCGIVideoInfo cgiInfo) {

    }

    @Override
    public void onPlayInfoError(int playType, String vid, Object userData) {

    }

    @Override
    public void onPlayError(int playType, int errorCode, String msg) {

    }

    @Override
    public void onPlayInfoData(int playInfoType, Object playItem, TVKPlayDataInfo vinfo) {

    }

    @Override
    public void onCurrentPlayCDNURLCallBack(int nIndex, String currentPlayUrl) {

    }

    @Override
    public void onPlayProgress(long current, long duration) {

    }

    @Override
    public void onLoopVideoStartPlay(String currentPlayUrl) {

    }

    @Override
    public void onCurrentPlayClipConnectFailed(int index) {

    }

    @Override
    public void onCurrentPlayClipConnectSuccess(int index) {

    }
}
