/*
 * Runs one VOD video-info request and reports a single result through CgiRequestCallback.
 * beginRequest moves the state from IDLE to RUNNING and queues executeRequest on the TaskExecutor.
 * executeRequest tries three sources in order and stops at the first one that handles the request:
 * offline proxy data, then the local vinfo cache, then an online VodCgiRequest. An online answer
 * enters onVInfoSuccess through vinfoListener. From there the request may start a VodVkeyRequest
 * for more clips, switch to higher-definition offline data, or post-process the vinfo, save it to
 * the cache and report it. Most reporting paths first check the volatile canceled state, so
 * cancelRequest from another thread stops later callbacks. setRequestContext must come before
 * beginRequest, because executeRequest uses requestContext without a null check.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKPlayerFromType;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.PlayerMessage;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.http.CacheResultNotifier;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.log.LoggerImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.ErrorModel;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.CgiRequestCallback;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKCGIRequestBase;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.VkeyCallback;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.VodInfoCallback;

import java.util.Map;

/**
 * VOD CGI请求器
 *
 */
public class VodCgiRequest2 implements ITVKCGIRequestBase {

    /***********************************
     *              常量                *
     **********************************/
    private final Logger2 logger = new LoggerImpl(null, "");

    /************************************
     *              变量                 *
     ***********************************/
    private PlayerMessage listener;
    /**
     * Passed to each sub-request and used as the first argument of most resultCallback calls.
     */
    private final int requestId;
    /**
     * Volatile because cancelRequest writes it on the caller's thread while executor and
     * sub-request callbacks read it. It only moves IDLE to RUNNING to CANCELED; nothing here
     * resets it.
     */
    private volatile ITVKCGIRequestBase.RequestState state;
    @NonNull
    private final VodRequestConfig requestConfig;
    @NonNull
    private final CgiRequestCallback resultCallback;
    @NonNull
    private VodVinfoParser vinfoParser;
    @NonNull
    private VodRequestContext requestContext;
    /**
     * Kept so cancelRequest can stop an online request that is still running.
     */
    private VodCgiRequest cgiRequest;   // Vod cgi 请求器
    private VodVkeyRequest vkeyRequest; // Vod vkey 请求器
    /**
     * Set by tryCachedVideoInfo or by saveCacheAsync. If neither has run, it stays null and is
     * passed as is to getCacheKey.
     */
    private Map<String, String> cacheParams;
    /**
     * Written only by processOfflineInfo and copied into the parsed info's parse time.
     */
    private long parseDurationMs = 0; // 解析耗时

    /************************
     * VInfo Listener处理逻辑 *
     ***********************/
    private final VodInfoCallback vinfoListener = new VodInfoCallback() {
        @Override
        public void onError(int serverType, TVKError tvkError) {
            // 如果被取消，就不需要应答给 Player 了
            if (isCanceled()) {
                logger.warn("VOD CGI: [vinfo][onVInfoFailure] canceled and return");
                return;
            }

            // Tells CacheResultNotifier that nothing was saved under this request's key, then
            // forwards the error.
            CacheResultNotifier.onCacheResult(VodVideoInfoCache.getCacheKey(cacheParams, logger), false, logger);
            resultCallback.onError(serverType, tvkError);
        }

        @Override
        public void onSuccess(int serverType, TVKVodVideoInfo vinfo) {
            // The canceled check happens inside onVInfoSuccess.
            onVInfoSuccess(serverType, vinfo);
        }
    };
    /**********************
     * VKey Listener处理逻辑 *
     *********************/
    private final VkeyCallback vkeyListener = new VkeyCallback() {
        @Override
        public void onError(int serverType, TVKError tvkError) {
            // 如果被取消，就不需要应答给 Player 了
            if (isCanceled()) {
                logger.warn("VOD CGI: [vkey][onVkeyFailure] canceled and return");
                return;
            }

            resultCallback.onError(serverType, tvkError);
        }

        @Override
        public void onSuccess(int serverType, TVKVodVideoInfo vkeyVideoInfo) {
            // 如果被取消，就不需要应答给 Player 了
            if (isCanceled()) {
                logger.warn("VOD CGI: [vkey][onVkeySuccess] canceled and return");
                return;
            }

            // The third argument is false, as on the plain online path; the proxy paths pass true.
            VodVideoInfoPostProcessor.process(vkeyVideoInfo, requestConfig.getRequestInfo(), false);

            resultCallback.onSuccess(requestId, vkeyVideoInfo);
        }
    };

    /************************************
     *              公开接口              *
     ***********************************/

    /**
     * 构造函数
     */
    public VodCgiRequest2(int reqId,
                          @NonNull VodRequestConfig config,
                          @NonNull VodVinfoParser parser,
                          @NonNull CgiRequestCallback callback) {
        this.requestId = reqId;
        this.requestConfig = config;
        this.vinfoParser = parser;
        this.resultCallback = callback;
        // Starting in IDLE lets beginRequest accept exactly one start.
        this.state = RequestState.STATE_IDLE;
    }

    /**
     * 本地业务逻辑
     */
    private void executeRequest() {
        //停止请求的话就不继续往下走了
        if (isCanceled()) {
            logger.info("executeRequest, has been cancelled, return");
            return;
        }

        // When the context allows offline use, this path always ends the request, with a success
        // or an error. The cache and the network are then never tried.
        if (processOfflineVideo()) {
            return;
        }

        // 尝试使用缓存的vinfo
        if (tryCachedVideoInfo()) {
            return;
        }

        logger.info("VOD CGI: executeRequest, need request server");
        requestOnline(); // 在线请求
    }

    /**
     * 处理离线点播
     *
     * @return 是否已经处理了视频
     */
    private boolean processOfflineVideo() {
        // canUseOfflineCache needs request type 2, a vid, and a definition that is neither empty
        // nor "auto".
        if (!requestContext.canUseOfflineCache()) {
            return false;
        }

        String offlineVinfo = requestContext.getOfflineCache();

        if (!TextUtils.isEmpty(offlineVinfo)) {
            logger.info(new StringBuilder("VOD CGI: video info process : offline video , use p2p method. vid:")
                    .append(requestContext.getVid())
                    .append(", offlineVinfo:")
                    .append(offlineVinfo)
                    .toString());
            processOfflineInfo(offlineVinfo);
        } else {
            // Both branches report an error and return true, so no online request follows. Only
            // the code differs: 24 becomes 1401024 and 25 becomes 1401025 in onFailWithCode.
            if (NetworkUtils2.getNetworkType(TVKCommParams.getApplicationContext()) != 1) {
                // 离线数据为空且不是wifi，返回1401024错误
                logger.info(new StringBuilder("VOD CGI: video info process : offline video , use p2p method "
                        + "url is empty and not wifi. so 1401024 error, vid:")
                        .append(requestContext.getVid())
                        .toString());
                onFailWithCode(24);
            } else {
                // 离线数据为空但是wifi，返回1401025错误
                logger.info(new StringBuilder("VOD CGI: video info process : offline video , use p2p method "
                        + "url is empty but is wifi. so 1401025 error, change to online request, vid:")
                        .append(requestContext.getVid())
                        .toString());
                onFailWithCode(25);
            }
        }

        // True tells executeRequest to stop here, whatever the outcome.
        return true;
    }

    /**
     * 如果有缓存的vinfo，直接使用
     *
     * @return 是否已经处理了视频
     */
    private boolean tryCachedVideoInfo() {
        // Applies only when the CGI cache config flag is on and the request type is 0.
        if (!requestContext.isCacheRequest()) {
            return false;
        }

        // Measures the cache read time, which is stored as readCacheDurationMs on a hit.
        long startTime = SystemClock.elapsedRealtime();

        // Stored in the field so that later key reports in the save, error and cancel paths use
        // the same params.
        cacheParams = requestConfig.getCacheParams();
        TVKVodVideoInfo vinfo = VodVideoInfoCache.getCacheVodVideoInfo(cacheParams, logger);

        if (null == vinfo) {
            logger.info(new StringBuilder("VOD CGI: getCacheVideoInfo for vid:")
                    .append(requestContext.getVid())
                    .append(" cacheKey=")
                    .append(VodVideoInfoCache.getCacheKey(cacheParams, logger))
                    .append(" return null, has no cache")
                    .toString());
            return false;
        }

        logger.info(
                new StringBuilder("VOD CGI: video info process : has cached record , use cached data. vid:")
                        .append(vinfo.getVid())
                        .toString());

        // Marks the hit as coming from the cache, with the document cached and request type 0.
        vinfo.setFromType(TVKPlayerFromType.FROM_TYPE_CACHE);
        vinfo.setReadCacheDurationMs(SystemClock.elapsedRealtime() - startTime);
        vinfo.setIsDocCached(true);
        vinfo.setRequestType(0);

        // There is no canceled check here; executeRequest checked just before the offline and
        // cache steps.
        resultCallback.onSuccess(requestId, vinfo);
        return true;
    }

    /**
     * 在线请求CGI
     */
    private void requestOnline() {
        // A new VodCgiRequest is built on each call. Its answer comes back through vinfoListener,
        // and the field keeps it for cancelRequest.
        cgiRequest = new VodCgiRequest(requestId, requestConfig, vinfoParser, vinfoListener);

        logger.info(new StringBuilder("VOD CGI: after new TVKCGIVinfoRequest, mRequestId=")
                .append(requestId)
                .toString());

        // listener is null unless setListener ran first.
        cgiRequest.setLogHandler(listener);
        cgiRequest.start();
        logger.info(new StringBuilder(
                "VOD CGI: video info process : online request. vid:")
                .append(requestContext.getVid())
                .toString());
    }

    /**
     * 请求是否被取消
     *
     * @return true表示被取消了，其它为未取消
     */
    private boolean isCanceled() {
        return (this.state == RequestState.STATE_CANCELED);
    }

    @Override
    public void cancelRequest() {
        // The state is set before the sub-requests are cancelled, so any callback racing in sees
        // CANCELED and returns without reporting.
        state = RequestState.STATE_CANCELED;

        if (null != cgiRequest) {
            cgiRequest.cancel();
        }

        if (null != vkeyRequest) {
            vkeyRequest.cancel();
        }

        // Reports a failed cache result for the key, as the vinfo error path does.
        CacheResultNotifier.onCacheResult(VodVideoInfoCache.getCacheKey(cacheParams, logger), false, logger);
    }

    @Override
    public void setRequestContext(@NonNull VodRequestContext requestContext) {
        this.requestContext = requestContext;
        // Only a listener set before this call reaches the context. setListener does not update a
        // context that is already stored.
        if (null != listener) {
            this.requestContext.setLogHandler(listener);
        }
    }

    @Override
    public void setListener(@NonNull PlayerMessage listener) {
        this.listener = listener;
        // The handler also reaches requestConfig, and later reaches each sub-request through
        // setLogHandler.
        this.logger.setLogHandler(listener);
        this.requestConfig.setLogHandler(listener);
    }

    /************************************
     *              私有接口             *
     ***********************************/

    /**
     * 当需要分段时，请求各分段的vkey
     *
     * @return 是否已经处理
     */
    private boolean shouldRequestClips(TVKVodVideoInfo vinfo) {
        // Returns true only when a vkey request was started, so onVInfoSuccess must wait for
        // vkeyListener. It needs download type 4 and at least 2 sections. Example: st 3 with 5
        // sections calls requestVkeys(vinfo, 2, 5). With st 8, a preview clip count of 3 gives
        // requestVkeys(vinfo, 2, 3), while a count of 1 starts nothing and returns false.
        boolean needRequestClips = false;
        if (4 == vinfo.getDownloadType() && vinfo.getSectionNum() >= 2) {
            // 不是5min_mp4
            if (vinfo.getSt() != 8) {
                requestVkeys(vinfo, 2, vinfo.getSectionNum());
                needRequestClips = true;
            } else if (vinfo.getSt() == 8) {
                // 是5min_mp4, 并且是preview play
                int needPlayClipCount = vinfo.getPreviewClipCount();
                // A preview clip count of 0 or 1 falls through, and the online vinfo is reported
                // as is.
                if (needPlayClipCount > 1) {
                    logger.info("VOD CGI: onVInfoSuccess : 5min_mp4 and preview play, need play endclipeindex: "
                            + needPlayClipCount);
                    requestVkeys(vinfo, 2, needPlayClipCount);
                    needRequestClips = true;
                } else {
                    logger.info("VOD CGI: onVInfoSuccess : 5min_mp4 and preview play, need only one clip");
                }
            }
        }

        return needRequestClips;
    }

    /**
     * 代理方式处理成功数据
     */
    private void onProxyCacheSuccess(TVKVodVideoInfo vinfo) {

        // 如果被取消，就不需要应答给 Player 了
        if (isCanceled()) {
            logger.warn("VOD CGI: [vinfo][dealOnProxyCacheSuccess] canceled and return");
            return;
        }

        // Proxy-sourced info is post-processed with the third argument true, unlike online data.
        VodVideoInfoPostProcessor.process(vinfo, requestConfig.getRequestInfo(), true);

        resultCallback.onSuccess(requestId, vinfo);
    }

    /************************************
     *              实现接口             *
     ***********************************/

    @Override
    public void beginRequest() {
        // A second beginRequest, or one made after cancelRequest, is logged and ignored.
        if (state != RequestState.STATE_IDLE) {
            // 只有在Idle状态下才能开始请求
            logger.error("VOD CGI: [vinfo] request state is not idle and return");
            return;
        }

        // RUNNING is set on the caller's thread before queuing, so a repeat call that arrives
        // after this line is rejected.
        state = RequestState.STATE_RUNNING;
        // executeRequest runs on the shared executor, so offline and cache results are delivered
        // on that thread.
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                executeRequest();
            }
        });
    }

    /**
     * 从离线数据解析vinfo
     */
    private void processOfflineInfo(String vinfo) {
        long beginTime = SystemClock.elapsedRealtime();

        // Parsing is timed, and the duration is stored in parseDurationMs.
        VodParseResult result = vinfoParser.parse(vinfo);

        parseDurationMs = SystemClock.elapsedRealtime() - beginTime;

        // A non-zero parser code means failure and is turned into a 1300000-based error.
        if (result.getErrorInfo().getCode() != 0) {
            onOfflineParseFailure(result.getErrorInfo(), vinfo);
        } else {
            TVKVodVideoInfo info = result.getVideoInfo();
            // Tags the offline result: IPv6 failure reason 4, request type 2, proxy from-type, and
            // the measured parse time.
            info.setIpv6FailureReason(4);
            info.setRequestType(2);
            info.setFromType(TVKPlayerFromType.FROM_TYPE_DL_PROXY);
            info.setParseDocTime(parseDurationMs);
            onProxyCacheSuccess(info);
        }
    }

    /***
     * 处理Vinfo数据
     * @param serverType    服务类型
     * @param vinfo 视频信息
     */
    private void onVInfoSuccess(int serverType, TVKVodVideoInfo vinfo) {
        // 如果被取消，就不需要应答给 Player 了
        if (isCanceled()) {
            logger.warn("VOD CGI: [vinfo][onVinfoSuccess] canceled and return");
            return;
        }

        // 请求clips
        if (shouldRequestClips(vinfo)) {
            // vkeyListener will deliver the final answer.
            return;
        }

        // 检查代理是否有更高清晰度的离线数据，有则优先使用
        String p2pVinfo = requestContext.getHigherDefinition(vinfo);
        // Null or empty means no higher definition was found, and the online vinfo is kept.
        if (!TextUtils.isEmpty(p2pVinfo)) {
            VodParseResult result = vinfoParser.parse(p2pVinfo);
            // If the higher-definition data fails to parse, the request falls back to the online
            // vinfo without reporting an error.
            if (result.getErrorInfo().getCode() == 0) {
                logger.info("VOD CGI: offline play , use offline videoinfo ");
                TVKVodVideoInfo offlineVideoInfo = result.getVideoInfo();
                // Only the from-type is set here, unlike processOfflineInfo, which also sets the
                // request type and parse time.
                offlineVideoInfo.setFromType(TVKPlayerFromType.FROM_TYPE_DL_PROXY);
                onProxyCacheSuccess(offlineVideoInfo);
                return;
            }
        }

        VodVideoInfoPostProcessor.process(vinfo, requestConfig.getRequestInfo(), false);

        // 开启了缓存且返回数据可缓存时，异步保存
        if (TVKMediaPlayerConfig.PlayerConfig.enable_vod_cgi_cache && vinfo.getCached() != 0) {
            // The save runs on the executor, so onSuccess below can run before it finishes.
            // saveDocTime is then written after the vinfo has been reported.
            saveCacheAsync(vinfo);
        } else {
            // Tells the notifier that nothing was saved, so its key still gets a result.
            CacheResultNotifier.onCacheResult(VodVideoInfoCache.getCacheKey(cacheParams, logger), false, logger);
        }

        // serverType is passed as the first argument on this path.
        resultCallback.onSuccess(serverType, vinfo);
    }

    /**
     * 异步缓存
     *
     * @param vinfo 点播信息
     */
    private void saveCacheAsync(final TVKVodVideoInfo vinfo) {
        // 切出线程
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isSaved = false;
                long start = SystemClock.elapsedRealtime();
                // A request that skipped tryCachedVideoInfo has no params yet, so they are fetched
                // here before building the key.
                if (null == cacheParams) {
                    cacheParams = requestConfig.getCacheParams();
                }
                // The vinfo is saved if the config demands it or if the cache judges this vinfo
                // worth keeping.
                if (requestConfig.needSaveCache() || VodVideoInfoCache.isNeedCacheVodVideoInfo(cacheParams, vinfo, logger)) {
                    isSaved = VodVideoInfoCache.saveVodVideoInfo(cacheParams, vinfo, logger);
                }

                long duration = SystemClock.elapsedRealtime() - start;
                vinfo.setSaveDocTime(duration);

                // Reports the real outcome of the save under the same key used for the lookup.
                CacheResultNotifier.onCacheResult(VodVideoInfoCache.getCacheKey(cacheParams, logger), isSaved, logger);
            }
        });
    }

    /**
     * 处理失败结果
     */
    private void onFailWithCode(int code) {
        if (isCanceled()) {
            logger.warn("VOD CGI: [vinfo][dealOnFail] canceled and return");
            return;
        }
        // The code is offset by 1401000; for example, 24 becomes 1401024.
        TVKError err = new TVKError(ErrorModel.Vinfo.VOD_CGI, code + 1401000);
        resultCallback.onError(requestId, err);
    }

    /**
     * 处理失败结果
     */
    private void onOfflineParseFailure(VodErrorInfo errInfo, String vinfo) {
        if (isCanceled()) {
            logger.warn("VOD CGI: [vinfo][dealOnFail] canceled and return");
            return;
        }

        // The parser code is offset by 1300000; for example, parser code 5 becomes 1300005. The
        // raw offline string is attached as detail info.
        final int code = errInfo.getCode() + 1300000;
        TVKError err = new TVKError(ErrorModel.Vinfo.VOD_CGI, code, errInfo.getMessage());
        err.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, vinfo);
        err.addExtraInfo(TVKError.ExtraInfoKey.ERROR_INSTRUCTION, errInfo.getErrorInstruction());
        err.addExtraInfo(TVKError.ExtraInfoKey.IP_LIMITATION_INFO, errInfo.getIpLimitationInfo());
        resultCallback.onError(requestId, err);
    }

    /**
     * 请求vkey
     */
    private void requestVkeys(TVKVodVideoInfo vinfoObj, int startClipIndex, int endClipIndex) {
        logger.info(new StringBuilder("VOD CGI: startRequestVKey : startClipIdx: ")
                .append(startClipIndex)
                .append(", endClipIdx:")
                .append(endClipIndex)
                .toString());

        // Kept in the field so cancelRequest can stop it. Its answer goes to vkeyListener.
        vkeyRequest = new VodVkeyRequest(requestId, requestConfig, vinfoParser, vkeyListener);

        try {
            vkeyRequest.setRequestParams(vinfoObj, startClipIndex, endClipIndex);
            vkeyRequest.setLogHandler(listener);
            vkeyRequest.start();
        } catch (IllegalArgumentException e) {
            logger.error(new StringBuilder("VOD CGI: startRequestVKey : has exception:")
                    .append(e.toString())
                    .toString());
        }
    }
}
