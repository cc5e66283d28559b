/*
 * Preloads video ahead of playback. Preloading by video info first sends a live, XML or on-demand
 * info request and then hands the result to a PreloadCache; preloading by URL starts a
 * PreloadCache at once. Each call gets an id from one shared counter. preloadHolders keeps the
 * PreloadCache and options for each id, preloadRecords keeps the pending info request, and
 * cgiRequestIdToMyIdMap maps the info request's own id back to ours so the shared callbacks can
 * find the holder. stopPreloadById clears all three maps, so a callback that arrives afterwards
 * finds no mapping and does nothing.
 */
package com.tencent.qqlive.tvkplayer.cache;

import static com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKFeatureFactory.createFeatureParamGroup;
import static com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKFeatureFactory.createLiveFeatureList;
import static com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKFeatureFactory.createVodFeatureList;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.TVKPlayerFeatureGroup;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKFormatIDChooser;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.LiveVInfoRequest;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoParams;
import com.tencent.qqlive.tvkplayer.vinfo.api.VInfoRequestFactory;
import com.tencent.qqlive.tvkplayer.vinfo.api.VodVInfoRequest;
import com.tencent.qqlive.tvkplayer.vinfo.api.XmlVInfoRequest;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.VInfoFeature;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheManager implements ITVKCacheMgr {

    /**
     * Built once for the class from both the on-demand and the live feature lists, so every info
     * request sent by preLoadVideoById gets the same combined group, whatever its play type.
     */
    @NonNull
    private static final TVKPlayerFeatureGroup featureGroup;

    static {
        ArrayList<VInfoFeature> combineFeatureList = new ArrayList<>();
        combineFeatureList.addAll(createVodFeatureList());
        combineFeatureList.addAll(createLiveFeatureList());
        featureGroup = new TVKPlayerFeatureGroup(combineFeatureList);
    }

    /**
     * Source of the ids returned to callers, shared by both preload entry points: getAndIncrement
     * yields 20000, then 20001, and so on, so URL and video-info preloads never receive the same
     * id.
     */
    @NonNull
    private final AtomicInteger requestIdCounter = new AtomicInteger(20000);
    /**
     * Maps the id returned by an info request to the caller-facing id. An entry exists only while
     * that request is pending. Whichever of a callback or stopPreloadById removes it first handles
     * the request; the other sees null and returns.
     */
    @NonNull
    private final Map<Integer, Integer> cgiRequestIdToMyIdMap = new ConcurrentHashMap<>();
    /**
     * PreloadCache and options for each caller-facing id. URL preloads are stored only here, while
     * video-info preloads also have a record and a mapping.
     */
    @NonNull
    private final Map<Integer, PreloadHolder> preloadHolders = new ConcurrentHashMap<>();
    /**
     * Pending info request for each caller-facing id, kept so stopPreloadById can cancel it.
     */
    @NonNull
    private final Map<Integer, PreloadRecord> preloadRecords = new ConcurrentHashMap<>();

    /**
     * Live info success passes false to takePreloadHolder, removing the holder, because live media
     * is not downloaded and notifyLivePrepared reports success at once.
     */
    private final LiveVInfoRequest.LiveVInfoCallback liveListener = new LiveVInfoRequest.LiveVInfoCallback() {
        @Override
        public void onSuccess(int requestId,
                @NonNull TVKLiveVideoInfo liveVideoInfo) {
            Logger2.i("TVKPlayer[TVKCacheMgr]",
                    "preload live asset success, pid:" + liveVideoInfo.getLivePid()
                            + ", chid:" + liveVideoInfo.getLiveChid()
                            + ", requestId:" + requestId);
            notifyLivePrepared(takePreloadHolder(requestId, false), liveVideoInfo);
        }

        @Override
        public void onFailure(int requestId, @NonNull TVKError errorInfo,
                @Nullable TVKLiveVideoInfo liveVideoInfo) {
            Logger2.e("TVKPlayer[TVKCacheMgr]",
                    LogStringUtil.newBuilderWithString("preload live asset failed, fullErrorCode:").append(errorInfo.getFullErrorCode())
                            .append(", requestId:").append(requestId).toString());
            // A failed live request drops all bookkeeping for the id and reports onPrepareError to
            // the caller's listener.
            clearOnRequestFailed(requestId);
        }
    };
    /**
     * On-demand info success keeps the holder (true), because its PreloadCache now starts
     * downloading and stopPreloadById must still be able to reach it.
     */
    private final VodVInfoRequest.VodVInfoCallback vodListener = new VodVInfoRequest.VodVInfoCallback() {

        @Override
        public void onSuccess(int requestId, @NonNull TVKVodVideoInfo vodVideoInfo) {
            Logger2.i("TVKPlayer[TVKCacheMgr]",
                    LogStringUtil.newBuilderWithString("preload getvinfo success, vid:").append(vodVideoInfo.getVid())
                            .append(", requestId:").append(requestId).toString());
            notifyVodPrepared(takePreloadHolder(requestId, true), vodVideoInfo);
        }

        @Override
        public void onFailure(int requestId, @NonNull TVKError errorInfo) {
            Logger2.e("TVKPlayer[TVKCacheMgr]",
                    LogStringUtil.newBuilderWithString("preload getvinfo failed, fullErrorCode:").append(errorInfo.getFullErrorCode())
                            .append(", requestId:").append(requestId).toString());
            clearOnRequestFailed(requestId);
        }
    };
    /**
     * The XML result is on-demand video info, so it follows the same path as vodListener: the
     * holder is kept and the download starts.
     */
    private final XmlVInfoRequest.XmlVInfoCallback xmlListener = new XmlVInfoRequest.XmlVInfoCallback() {
        @Override
        public void onSuccess(int requestId, @NonNull TVKVodVideoInfo parseVideoInfo) {
            Logger2.i("TVKPlayer[TVKCacheMgr]",
                    "preload by asset parse xml success, vid:" + parseVideoInfo.getVid()
                            + ", requestId:" + requestId);
            notifyVodPrepared(takePreloadHolder(requestId, true), parseVideoInfo);
        }

        @Override
        public void onFailure(int requestId, @NonNull TVKError errorInfo) {
            Logger2.e("TVKPlayer[TVKCacheMgr]",
                    LogStringUtil.newBuilderWithString("preload by asset parse xml failed, fullErrorCode:").append(errorInfo.getFullErrorCode())
                            .append(", requestId:").append(requestId).toString());
            clearOnRequestFailed(requestId);
        }
    };

    /**
     * 根据视频信息预下载
     *
     * @param context          用户上下文
     * @param userInfo         用户信息
     * @param playerVideoInfo  视频信息
     * @param definition       清晰度
     * @param cacheParam       下载缓存参数
     * @param cacheListener    下载回调监听
     * @return                 唯一请求ID
     */
    @Override
    public int preLoadVideoById(@NonNull Context context, @Nullable TVKUserInfo userInfo,
            @NonNull TVKPlayerVideoInfo playerVideoInfo,
            String definition, @Nullable CacheParam cacheParam,
            ICacheListener cacheListener) {
        // Every rejected input returns -1 without reserving an id or touching any map.
        int myRequestId = -1;

        // The definition is compared ignoring case, so "ADAPTIVE" is rejected too; a null
        // definition passes this check.
        if ("adaptive".equalsIgnoreCase(definition)) {
            Logger2.i("TVKPlayer[TVKCacheMgr]",
                    "[preLoadVideoById] Video preloading unsupported: adaptive definition.");
            return myRequestId;
        }

        if (!isVideoInfoValid(playerVideoInfo)) {
            Logger2.i("TVKPlayer[TVKCacheMgr]",
                    "[preLoadVideoById] Video preloading unsupported: invalid parameters.");
            return myRequestId;
        }

        LogStringUtil.logTvkAppended(
                LogStringUtil.newBuilderWithString("preload by vid , vid:").append(playerVideoInfo.getVid()).append(", definition:")
                        .append(definition).append(", cacheParam: "),
                cacheParam != null ? cacheParam.toString() : "null", "TVKPlayer[TVKCacheMgr]");

        // A missing user is replaced by an empty TVKUserInfo so the params builder always receives
        // one.
        if (userInfo == null) {
            userInfo = new TVKUserInfo();
        }

        int cgiRequestId;
        // The id is reserved only after validation, so rejected calls do not use up ids.
        myRequestId = requestIdCounter.getAndIncrement();

        // The PreloadCache is built from the application context rather than the caller's context,
        // because it stays in preloadHolders after this call returns.
        Context applicationContext = context.getApplicationContext();
        PreloadCache preloadCache = new PreloadCache(applicationContext,
                BaseInfo2.getServiceType());
        preloadCache.setCacheListener(cacheListener);

        // 构建 PreloadHolder
        PreloadHolder holder = new PreloadHolder(preloadCache, definition, cacheParam, cacheListener);
        // For video-info preloads the PreloadCache starts nothing yet; it waits in this holder
        // until notifyVodPrepared receives on-demand info.
        preloadHolders.put(myRequestId, holder);

        // Play type 1 is live and 9 is raw XML; every other type except -1, which isVideoInfoValid
        // rejects, takes the on-demand branch.
        if (playerVideoInfo.getPlayType() == 1) {
            // 直播视频
            LiveVInfoRequest liveRequest = VInfoRequestFactory.createLiveRequest(null);
            liveRequest.setListener(liveListener);
            // 构建资产级参数
            VInfoParams params = new VInfoParams.VInfoParamsBuilder(context,
                    playerVideoInfo, userInfo)
                    .setDefinition(definition)
                    .setFormatId(TVKFormatIDChooser.chooseFormatID(playerVideoInfo))
                    .setFlowId(ParseUtils.createFlowId())
                    .setPreload(true)
                    .build();
            // The id returned by the live request is the one its callbacks report. The record
            // keeps that id and the request so stopPreloadById can cancel it.
            cgiRequestId = liveRequest.request(params, featureGroup, createFeatureParamGroup(cacheParam));
            PreloadRecord record = new PreloadRecord.PreloadRecordBuilder(cgiRequestId)
                    .setLiveRequest(liveRequest)
                    .build();
            preloadRecords.put(myRequestId, record);
        } else if (playerVideoInfo.getPlayType() == 9) {
            // 直接请求xml
            XmlVInfoRequest xmlRequest = VInfoRequestFactory.createXmlRequest(null);
            xmlRequest.setListener(xmlListener);
            // The XML request receives only the XML string and the feature group, so the
            // definition, user and cacheParam do not shape it; the definition and cacheParam are
            // applied later from the holder.
            cgiRequestId = xmlRequest.request(playerVideoInfo.getXml(), featureGroup);
            PreloadRecord record = new PreloadRecord.PreloadRecordBuilder(cgiRequestId)
                    .setXmlRequest(xmlRequest)
                    .build();
            preloadRecords.put(myRequestId, record);
        } else {
            // 点播视频
            VodVInfoRequest vodRequest = VInfoRequestFactory.createVodRequest(null);
            vodRequest.setListener(vodListener);
            // 构建资产级参数
            VInfoParams params = new VInfoParams.VInfoParamsBuilder(context,
                    playerVideoInfo, userInfo)
                    .setDefinition(definition)
                    .setFormatId(TVKFormatIDChooser.chooseFormatID(playerVideoInfo))
                    .setFlowId(ParseUtils.createFlowId())
                    .setPreload(true)
                    .build();
            cgiRequestId = vodRequest.request(params, featureGroup, createFeatureParamGroup(cacheParam));
            PreloadRecord record = new PreloadRecord.PreloadRecordBuilder(cgiRequestId)
                    .setVodRequest(vodRequest)
                    .build();
            preloadRecords.put(myRequestId, record);
        }
        // The mapping can only be added after the request is sent, because the id that callbacks
        // report is not known until then.
        cgiRequestIdToMyIdMap.put(cgiRequestId, myRequestId);
        Logger2.i("TVKPlayer[TVKCacheMgr]", "preload by vid, vid:"
                + playerVideoInfo.getVid() + ", requestId:" + myRequestId);
        return myRequestId;
    }

    /**
     * 根据 url 预下载
     *
     * @param context       用户上下文
     * @param url           播放 url 地址
     * @param dlType        下载类型
     * @param md5Id         md5id
     * @param cacheParam    下载缓存参数
     * @param cacheListener 下载回调监听
     * @return 唯一请求ID
     */
    @Override
    public int preLoadVideoByUrl(Context context, String url, @DLTYPE int dlType,
            String md5Id, @Nullable CacheParam cacheParam,
            ICacheListener cacheListener) {
        // URL preloads send no info request: the download starts immediately and only a holder is
        // stored, with no record and no mapping.
        if (TextUtils.isEmpty(url) || !ParseUtils.isValidUrl(url)) {
            Logger2.e("TVKPlayer[TVKCacheMgr]", "preload by url, url is invalid");
            return -1;
        }

        Logger2.i("TVKPlayer[TVKCacheMgr]", "preload by url, url:" + url);
        Context applicationContext = context.getApplicationContext();
        PreloadCache preloadCache = new PreloadCache(applicationContext,
                BaseInfo2.getServiceType());
        preloadCache.setCacheListener(cacheListener);
        preloadCache.preloadUrl(url, dlType, md5Id, cacheParam);
        // The result of preloadUrl is not checked here; the same URL test has already passed
        // above.
        int myRequestId = requestIdCounter.getAndIncrement();
        PreloadHolder holder = new PreloadHolder(preloadCache, null, cacheParam,
                cacheListener);
        preloadHolders.put(myRequestId, holder);
        Logger2.i("TVKPlayer[TVKCacheMgr]",
                "preload by url, url:" + url + ", myRequestId:" + myRequestId);
        return myRequestId;
    }

    /**
     * 根据 requestId 停止请求
     */
    @Override
    public void stopPreloadById(int requestId) {
        Logger2.i("TVKPlayer[TVKCacheMgr]", "stopPreloadById, myRequestId:" + requestId);
        // The holder is removed and its download stopped first. An unknown id, or a second call
        // for the same id, only logs.
        PreloadHolder preloadHolder = preloadHolders.remove(requestId);
        if (preloadHolder != null) {
            preloadHolder.getPreloader().stopPreload();
        } else {
            Logger2.i("TVKPlayer[TVKCacheMgr]", "stopPreloadById, preloadHolder == null, myRequestId="
                    + requestId);
        }
        // Removing the record and its mapping both cancels a pending info request and makes any
        // late callback for it find no mapping.
        PreloadRecord record = preloadRecords.remove(requestId);
        // Each record carries exactly one of the three request kinds, so only one of these cancel
        // calls runs.
        if (record != null) {
            cgiRequestIdToMyIdMap.remove(record.getRequestId());
            LiveVInfoRequest liveRequest = record.getLiveRequest();
            VodVInfoRequest vodRequest = record.getVodRequest();
            XmlVInfoRequest xmlRequest = record.getXmlRequest();
            if (liveRequest != null) {
                liveRequest.cancel(record.getRequestId());
            }
            if (vodRequest != null) {
                vodRequest.cancel(record.getRequestId());
            }
            if (xmlRequest != null) {
                xmlRequest.cancel(record.getRequestId());
            }
        }
    }

    /**
     * 存储请求相关信息
     */
    static class PreloadHolder {

        /**
         * Fixed bundle for one caller-facing id: the PreloadCache that performs the download, plus
         * the definition and cacheParam replayed into preloadVod once info arrives. The definition
         * is null for URL preloads.
         */
        @NonNull
        private final PreloadCache preloader;
        @Nullable
        private final String definition;
        @Nullable
        private final CacheParam cacheParam;
        @Nullable
        private final ICacheListener listener;

        public PreloadHolder(@NonNull PreloadCache preloader, @Nullable String definition,
                @Nullable CacheParam cacheParam, @Nullable ICacheListener listener) {
            this.preloader = preloader;
            this.definition = definition;
            this.cacheParam = cacheParam;
            this.listener = listener;
        }

        @NonNull
        public PreloadCache getPreloader() {
            return preloader;
        }

        @Nullable
        public String getDefinition() {
            return definition;
        }

        @Nullable
        public CacheParam getCacheParam() {
            return cacheParam;
        }

        @Nullable
        public ICacheListener getListener() {
            return listener;
        }
    }

    /**
     * Turns a callback's request id into our id and returns its holder. It returns null when the
     * mapping is already gone because the preload was stopped or the request already handled. The
     * record is always dropped because the request is finished. keepHolder decides whether the
     * holder stays for a later stopPreloadById.
     */
    @Nullable
    private PreloadHolder takePreloadHolder(int cgiRequestId, boolean keepHolder) {
        Integer myRequestId = cgiRequestIdToMyIdMap.remove(cgiRequestId);
        if (myRequestId == null) {
            Logger2.i("TVKPlayer[TVKCacheMgr]",
                    "getPreloadHolderWhenCGISuccess, mCGIRequestIdToMyIdMap.remove("
                            + cgiRequestId + "), return null, preload cgi request already has stop");
            return null;
        }
        preloadRecords.remove(myRequestId);
        if (keepHolder) {
            return preloadHolders.get(myRequestId);
        } else {
            return preloadHolders.remove(myRequestId);
        }
    }

    /**
     * A null holder means the preload was stopped before the live info arrived. Otherwise nothing
     * is downloaded and the listener, if any, is told success directly.
     */
    private static void notifyLivePrepared(@Nullable PreloadHolder holder, @NonNull TVKLiveVideoInfo videoInfo) {
        Logger2.i("TVKPlayer[TVKCacheMgr]", "[preload] Preloading live asset, pid:" + videoInfo.getLivePid()
                + ", chid:" + videoInfo.getLiveChid());
        if (holder == null) {
            Logger2.i("TVKPlayer[TVKCacheMgr]", "[preload] Task has been stopped. Ignore");
            return;
        }
        Logger2.i("TVKPlayer[TVKCacheMgr]", "[preload] Preloading live media source unsupported by far");
        // 直播暂不支持预下载，直接回调成功
        ICacheListener listener = holder.getListener();
        if (listener == null) {
            return;
        }
        listener.onPrepareSuccess();
    }

    /**
     * A null holder means stopPreloadById already ran. A preview video with a zero-length preview
     * is skipped without any listener callback. Otherwise the download starts with the definition
     * and cacheParam saved in the holder, which stays in preloadHolders so stopPreloadById can
     * still stop it.
     */
    private static void notifyVodPrepared(@Nullable PreloadHolder holder,
            @NonNull TVKVodVideoInfo vodVideoInfo) {
        Logger2.i("TVKPlayer[TVKCacheMgr]", "preload, preloadHolder=" + holder + " vodVideoInfo.vid="
                + vodVideoInfo.getVid());
        if (holder != null) {
            if (vodVideoInfo.isPreview() && vodVideoInfo.getPreviewDurationSec() == 0) {
                Logger2.e("TVKPlayer[TVKCacheMgr]",
                        "preload getvinfo success, preview duration is 0 and not preload");
                return;
            }
            Logger2.i("TVKPlayer[TVKCacheMgr]", "preload getvinfo success, start preload");
            holder.getPreloader().preloadVod(vodVideoInfo,
                    holder.getDefinition(), holder.getCacheParam());
        } else {
            Logger2.i("TVKPlayer[TVKCacheMgr]", "preload, preloadHolder != null, "
                    + "has been cancel by stopPreloadById");
        }
    }

    /**
     * Shared failure path for all three request kinds. It removes the mapping, record and holder,
     * then reports onPrepareError to the listener if one was given. A missing mapping means the
     * preload was already stopped, and nothing is reported.
     */
    private void clearOnRequestFailed(int requestId) {
        Integer myRequestId = cgiRequestIdToMyIdMap.remove(requestId);
        if (myRequestId == null) {
            Logger2.i("TVKPlayer[TVKCacheMgr]",
                    "clearMapWhenCGIFailed, mCGIRequestIdToMyIdMap.remove("
                            + requestId + "), return null, preload cgi request already has stop");
            return;
        }
        preloadRecords.remove(myRequestId);
        PreloadHolder holder = preloadHolders.remove(myRequestId);
        if (holder == null) {
            return;
        }
        ICacheListener listener = holder.getListener();
        if (listener == null) {
            return;
        }
        listener.onPrepareError();
    }

    /**
     * The holder-class idiom creates the single instance on first use, and JVM class
     * initialisation runs it exactly once.
     */
    public static CacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CacheManager() {
    }

    /**
     * Rejects only a null info or play type -1; any other play type is accepted, including values
     * other than 1 and 9, which take the on-demand branch.
     */
    private boolean isVideoInfoValid(TVKPlayerVideoInfo playerVideoInfo) {
        if (playerVideoInfo == null) {
            Logger2.e("TVKPlayer[TVKCacheMgr]", "preload by vid, video "
                    + "info is null .");
            return false;
        }

        //playType
        if (playerVideoInfo.getPlayType() == -1) {
            Logger2.e("TVKPlayer[TVKCacheMgr]", LogStringUtil.newBuilderWithString("preload by vid, videoInfo playType illegal, " +
                    "playType:").append(playerVideoInfo.getPlayType()).toString());
            return false;
        }
        return true;
    }

    /**
     * Pairs the id returned by an info request with the request object that issued it, so the
     * request can be cancelled by that id.
     */
    private static class PreloadRecord {
        private final int requestId;
        @Nullable
        private final LiveVInfoRequest liveRequest;
        @Nullable
        private final VodVInfoRequest vodRequest;
        @Nullable
        private final XmlVInfoRequest xmlRequest;

        @Nullable
        public LiveVInfoRequest getLiveRequest() {
            return liveRequest;
        }

        @Nullable
        public VodVInfoRequest getVodRequest() {
            return vodRequest;
        }

        @Nullable
        public XmlVInfoRequest getXmlRequest() {
            return xmlRequest;
        }

        public int getRequestId() {
            return requestId;
        }

        private PreloadRecord(PreloadRecordBuilder builder) {
            requestId = builder.requestId;
            liveRequest = builder.liveRequest;
            vodRequest = builder.vodRequest;
            xmlRequest = builder.xmlRequest;
        }

        /**
         * The request id is required at construction; only the setter for the request kind
         * actually used is called, so the other two stay null.
         */
        public static class PreloadRecordBuilder {
            private final int requestId;
            private LiveVInfoRequest liveRequest;
            private VodVInfoRequest vodRequest;
            private XmlVInfoRequest xmlRequest;

            public PreloadRecordBuilder(int requestId) {
                this.requestId = requestId;
            }

            public PreloadRecordBuilder setLiveRequest(LiveVInfoRequest liveRequest) {
                this.liveRequest = liveRequest;
                return this;
            }

            public PreloadRecordBuilder setVodRequest(VodVInfoRequest vodRequest) {
                this.vodRequest = vodRequest;
                return this;
            }

            public PreloadRecordBuilder setXmlRequest(XmlVInfoRequest xmlRequest) {
                this.xmlRequest = xmlRequest;
                return this;
            }

            public PreloadRecord build() {
                return new PreloadRecord(this);
            }
        }
    }

    /**
     * Nested holder whose static initialiser creates the instance the first time getInstance reads
     * INSTANCE.
     */
    private static class SingletonHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }
}
