/*
 * Wraps one preload manager created by TPP2PProxyFactory and starts downloads on it, either from
 * resolved on-demand video info or from a raw URL. A listener set through setCacheListener is
 * wrapped in an adapter that forwards the three preload callbacks, with null checks. Each start
 * overwrites preloadId, and stopPreload stops whichever id was started last, or passes -1 if none
 * was. In the on-demand path the start and end times are adjusted for embedded ads and preview
 * windows by writing back into the caller's CacheParam before they are copied onto the download
 * parameters.
 */
package com.tencent.qqlive.tvkplayer.cache;

import static com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKTPDownloadParamDataBuilder.buildFileIdForDLProxy;
import static com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKTPDownloadParamDataBuilder.buildTPDownloadParamDataListForVod;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr.CacheParam;
import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr.DLTYPE;
import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr.ICacheListener;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKPositionTransformUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKTPDownloadParamDataBuilder.TVKBuildDownloadParams;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.thumbplayer.api.proxy.ITPPreloadProxy;
import com.tencent.thumbplayer.api.proxy.ITPPreloadProxy.IPreloadListener;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;
import com.tencent.thumbplayer.api.proxy.TPP2PProxyFactory;

public class PreloadCache {


    /**
     * Created in the constructor, one manager per instance.
     */
    private ITPPreloadProxy preloadProxy = null;

    /**
     * Holds -1 until a start succeeds in assigning it; each start replaces it, so only the last id
     * can be stopped.
     */
    private int preloadId = -1;

    public PreloadCache(Context context, int vodPlayerType) {
        Logger2.i("TVKPlayer[TVKCacheIml]", "new TVKCacheIml," + this);
        preloadProxy = TPP2PProxyFactory.createPreloadManager(context, vodPlayerType);
    }

    /**
     * 停止下载
     */
    public void stopPreload() {
        Logger2.i("TVKPlayer[TVKCacheIml]",
                "stopPreload,PreloadId=" + preloadId + "," + this);
        preloadProxy.stopPreload(preloadId);
    }

    /**
     * 预下载点播视频
     *
     * @param vodVideoInfo 点播视频信息
     * @param definition 清晰度
     * @param cacheParam 缓存参数
     * @return 预下载ID，视频信息为空时返回 -1
     */
    public int preloadVod(TVKVodVideoInfo vodVideoInfo,
            String definition, @Nullable CacheParam cacheParam) {
        // A null info is logged with an empty vid and returns -1 without starting anything.
        String vid = vodVideoInfo != null ? vodVideoInfo.getVid() : "";
        LogStringUtil.logTvkAppended(
                LogStringUtil.newBuilderWithString("preload, vid:"), vid, "TVKPlayer[TVKCacheIml]");
        if (vodVideoInfo == null) {
            return -1;
        }

        long startTimeMs = 0;
        long endTimeMs = 0;
        TPDownloadParamData tpDownloadParamData;

        // The adjusted times are written back into cacheParam itself: first for embedded ads, then
        // for preview. Without a cacheParam both times stay 0.
        if (cacheParam != null) {
            long starTimeMS = cacheParam.getStarTimeMS();
            long endTimeMS = cacheParam.getEndTimeMS();
            cacheParam.setStarTimeMS(
                    TVKPositionTransformUtils.dealStartPosWhenHasEmbeddedAd(starTimeMS,
                            vodVideoInfo));
            cacheParam.setEndTimeMS(
                    TVKPositionTransformUtils.dealEndPosWhenHasEmbeddedAd(endTimeMS, vodVideoInfo));
            if (vodVideoInfo.isPreview()) {
                dealPreviewStartPosition(cacheParam, vodVideoInfo);
            }
            startTimeMs = cacheParam.getStarTimeMS();
            endTimeMs = cacheParam.getEndTimeMS();
        }
        Logger2.i("TVKPlayer[TVKCacheIml]",
                "preload, startTimeMs: " + startTimeMs + ", endTimeMs: " + endTimeMs);
        TVKBuildDownloadParams buildParam = new TVKBuildDownloadParams();
        // No user or player info is passed, so the download parameters come only from the resolved
        // video info, the definition, the flow id and the times.
        buildParam.userInfo = null;
        buildParam.playerVideoInfo = null;
        buildParam.definition = definition;
        buildParam.vodVideoInfo = vodVideoInfo;
        buildParam.flowId = ParseUtils.createFlowId();
        buildParam.startPositionMs = startTimeMs;
        buildParam.skipEndPositionMs = endTimeMs;
        // Only the first entry of the built list is used.
        tpDownloadParamData = (TPDownloadParamData) buildTPDownloadParamDataListForVod(buildParam)
                .get(0);
        // Sizes, durations, save path, backup URL, MD5 and encryption from cacheParam override
        // whatever the builder set.
        if (cacheParam != null) {
            tpDownloadParamData.setPreloadSize(cacheParam.getPreloadSize());
            tpDownloadParamData.setPreloadDuration(cacheParam.getPreloadDuration());
            tpDownloadParamData.setSavePath(cacheParam.getSavePath());
            tpDownloadParamData.setFileSize(cacheParam.getFileSize());
            tpDownloadParamData.setFileDuration(cacheParam.getFileDuration());
            tpDownloadParamData.setBakUrl(cacheParam.getBakUrl());
            tpDownloadParamData.setFileMD5(cacheParam.getFileMD5());
            tpDownloadParamData.setNeedEncryptCache(cacheParam.isNeedEncryptCache());
        }
        // The download is keyed by a file id derived from the video info and the definition.
        String fileId = buildFileIdForDLProxy(vodVideoInfo, definition);
        preloadId = preloadProxy.startPreload(fileId, tpDownloadParamData);
        return preloadId;
    }

    /**
     * 预下载点播视频
     *
     * @param url 点播 url
     * @param dlType 下载类型
     * @param md5Id md5id
     * @param cacheParam 缓存参数
     * @return 预下载ID
     */
    public int preloadUrl(String url, @DLTYPE int dlType, String md5Id,
            @Nullable CacheParam cacheParam) {
        // The URL test is repeated here so that direct callers also get -1 for an empty or invalid
        // URL.
        if (TextUtils.isEmpty(url) || !ParseUtils.isValidUrl(url)) {
            Logger2.e("TVKPlayer[TVKCacheIml]", "preload,url is invalid" + url);
            return -1;
        }

        Logger2.i("TVKPlayer[TVKCacheIml]", "preload,url=" + url);

        // md5Id serves both as the download parameter key and as the file id passed to
        // startPreload.
        TPDownloadParamData tpDownloadParamData = new TPDownloadParamData(md5Id);
        tpDownloadParamData.setDlType(toDownloadType(dlType));
        if (cacheParam != null) {
            // Times are narrowed to int here, unlike the on-demand path, so values above
            // Integer.MAX_VALUE wrap.
            tpDownloadParamData.setStarTimeMS((int) cacheParam.getStarTimeMS());
            tpDownloadParamData.setEndTimeMS((int) cacheParam.getEndTimeMS());
            tpDownloadParamData.setPreloadSize(cacheParam.getPreloadSize());
            tpDownloadParamData.setPreloadDuration(cacheParam.getPreloadDuration());
            tpDownloadParamData.setSavePath(cacheParam.getSavePath());
            tpDownloadParamData.setFileSize(cacheParam.getFileSize());
            tpDownloadParamData.setFileDuration(cacheParam.getFileDuration());
            tpDownloadParamData.setBakUrl(cacheParam.getBakUrl());
            tpDownloadParamData.setFileMD5(cacheParam.getFileMD5());
            tpDownloadParamData.setNeedEncryptCache(cacheParam.isNeedEncryptCache());
        }
        tpDownloadParamData.setUrl(url);
        preloadId = preloadProxy.startPreload(md5Id, tpDownloadParamData);
        return preloadId;
    }

    /**
     * 下载预约回调监听器
     *
     * @param cacheListener 下载预约回调监听器
     */
    public void setCacheListener(ICacheListener cacheListener) {
        Logger2.i("TVKPlayer[TVKCacheIml]", "setCacheListener ");
        // A null cacheListener clears the proxy's listener rather than wrapping null.
        if (preloadProxy != null) {
            if (cacheListener == null) {
                preloadProxy.setPreloadListener(null);
            } else {
                preloadProxy.setPreloadListener(new PreloadListenerAdapter(cacheListener));
            }
        }
    }

    /**
     * Forwards each preload callback to the caller's listener after logging, and ignores callbacks
     * when no listener is set.
     */
    private static class PreloadListenerAdapter implements IPreloadListener {

        ICacheListener listener;

        PreloadListenerAdapter(ICacheListener cacheListener) {
            this.listener = cacheListener;
        }

        @Override
        public void onPrepareSuccess() {
            Logger2.i("TVKPlayer[TVKCacheIml]", "onPrepareSuccess ");
            if (listener != null) {
                listener.onPrepareSuccess();
            }
        }

        @Override
        public void onPrepareDownloadProgressUpdate(int playableDurationMS, int downloadSpeedKBs,
                long currentDownloadSizeByte, long totalFileSizeByte) {
            Logger2.i("TVKPlayer[TVKCacheIml]",
                    "onPrepareDownloadProgressUpdate: " + "playableDurationMS"
                            + playableDurationMS + "downloadSpeedKBs" + downloadSpeedKBs
                            + "currentDownloadSizeByte" + currentDownloadSizeByte
                            + "totalFileSizeByte" + totalFileSizeByte);
            if (listener != null) {
                listener.onPrepareDownloadProgressUpdate(playableDurationMS, downloadSpeedKBs,
                        currentDownloadSizeByte, totalFileSizeByte);
            }
        }

        @Override
        public void onPrepareError() {
            Logger2.i("TVKPlayer[TVKCacheIml]", "onPrepareError ");
            if (listener != null) {
                listener.onPrepareError();
            }
        }
    }

    /**
     * 处理预览视频
     *
     * @param cacheParam cache参数
     * @param videoInfo 点播视频信息
     */
    private void dealPreviewStartPosition(@NonNull CacheParam cacheParam,
            TVKVodVideoInfo videoInfo) {
        boolean startInPreview;
        // The preview window is [start, start+duration) in ms. For a preview start of 30 s and a
        // duration of 60 s the window is [30000, 90000). A requested start of 10000 lies outside
        // and becomes 30000; a start of 50000 is kept.
        long previewStartPosMs = videoInfo.getPreviewStartPositionSec() * 1000;
        long previewEndPosMs =
                videoInfo.getPreviewStartPositionSec() * 1000
                        + videoInfo.getPreviewDurationSec() * 1000;
        startInPreview = cacheParam.getStarTimeMS() < previewStartPosMs
                || cacheParam.getStarTimeMS() >= previewEndPosMs;
        if (startInPreview) {
            Logger2.i("TVKPlayer[TVKCacheIml]",
                    "dealStartSkipPositionForPreview, startPosMs=" + previewStartPosMs);
            cacheParam.setStarTimeMS(previewStartPosMs);
        }
        Logger2.i("TVKPlayer[TVKCacheIml]", "dealStartSkipPositionForPreview, "
                + "skipEndPosMs=" + 0);
        // The end time is reset to 0 for preview videos, whatever the caller or the embedded-ad
        // step set.
        cacheParam.setEndTimeMS(0);
    }

    /*
     * 将 DLTYPE 转换为下载组件使用的下载类型，未知类型返回 0
     */
    private int toDownloadType(@DLTYPE int dlType) {
        // Values 1 to 5 map to themselves, 6 maps to 12, and any other value maps to 0.
        switch (dlType) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 6: {
                return 12;
            }
            default:
                return 0;
        }
    }
}
