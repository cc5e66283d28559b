/*
 * Refreshes cached ad responses offline, for one or more videos. update checks the network and
 * picks ad type 15 or 9. createRequest then builds an AdRequest, stores it in adRequestMap under
 * its request id, and wraps it in an offline BasicLivesRequest. A Session holding that request and
 * this object is posted to dhandler on the AdDaemon looper. There, lview.exec runs only when the
 * cached copy is older than the configured interval. During exec, scFetcher preloads super corner
 * materials and turns the response into a result using the stored AdRequest. The onRequestFailed
 * and onRequestFinish callbacks drop that map entry.
 */
package com.tencent.ads.common.offlineservice.impl;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import app.util.LogStringUtil;

import com.tencent.adcore.common.utils.AdDaemon;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.common.dataservice.lives.impl.DefaultLivesService;
import com.tencent.ads.common.offlineservice.OfflineService;
import com.tencent.ads.common.offlineservice.OfflineVideoInfo;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivesOfflineService
implements OfflineService, LivesRequestHandler {
    private final static String TAG = "LivesOfflineService";

    /**
     * Fallback interval in hours, used when the configured offline update time is zero or
     * negative.
     */
    private final static int INTERVAL = 2; // 默认离线更新间隔（小时）

    /**
     * Runs the staleness check on the daemon looper instead of the caller's thread; any message
     * whose obj is not a Session is ignored.
     */
    private final Handler dhandler = new Handler(AdDaemon.looper()) {

        @Override
        public void handleMessage(Message msg) {
            final Object obj = msg.obj;
            if (!(obj instanceof Session))
                return;

            final Session session = (Session) obj;

            if (session.request != null) {
                try {
                    // Age in milliseconds of the cached response for this request, measured
                    // against the cache's stored time.
                    long time = System.currentTimeMillis() - lview.cache().getTime(session.request);
                    float t = AdConfig.getInstance().getOfflineUpdateTime();
                    t = t <= 0 ? INTERVAL : t;
                    // With t = 2 the threshold is 2 * 60 * 60 * 1000 = 7,200,000 ms, so a cache
                    // written three hours ago (10,800,000 ms) is re-fetched and one written an
                    // hour ago is skipped.
                    if (time > t * 60.0f * 60.0f * 1000.0f) {
                        lview.exec(session.request, session.handler);
                    } else {
                        if (SLog.isDebug()) {
                            String type = session.request.adTypeString();
                            // Converts to whole minutes for the debug log only; for example
                            // 150,000 ms becomes 2.
                            time /= 60000;
                            String msgstr = session.request.url();
                            SLog.d(TAG, "offline update cancel (" + type + "," + time + "min) " + msgstr);
                        }
                    }
                } catch (Throwable e) {
                    SLog.e(TAG, "update failed", e);
                }

                // Logged whether or not exec ran.
                SLog.i(TAG, LogStringUtil.newBuilderWithString("dhandler update:")
                                .append(session.request.url()).append(" extra:").append(session.request.requestId())
                                .toString());
            }

        }

    };

    /**
     * Hooks attached to every offline request through setAsyncInjector: fetchFodder downloads
     * creative files, and convertResponse builds the final result from the stored AdRequest.
     */
    private final AsyncInjector scFetcher = new AsyncInjector(){

        @Override
        public ErrorCode fetchFodder(VideoInfo video) {
            AdItem[] adItems = video.getAdItem();
            if (adItems.length > 0) {
                for (AdItem item : adItems) {
                    //非超级角标，则不预加载
                    if (!AdParam.AD_TYPE_SUPER_CORNER.equals(item.getType()) || item.getOid() == 1) {
                        continue;
                    }

                    CreativeItem[] creativeItems = item.getCreativeItems();
                    if(null != creativeItems && 0 != creativeItems.length) {
                        for (CreativeItem creativeItem : creativeItems) {
                            CreativeItem.MaterialItem materialItem = creativeItem.getValidMaterialItem();
                            if (null != materialItem) {
                                // Resetting to -1 first means a failed load leaves -1 rather than
                                // a duration from an earlier load.
                                materialItem.setCost(-1L);  //预加载数据之前先重置加载花费时间
                                String url = materialItem.getUrl();
                                String md5 = materialItem.getMd5();
                                long start = SystemClock.elapsedRealtime();
                                // Timed with elapsedRealtime, which is monotonic, so wall clock
                                // changes do not distort the recorded cost.
                                File file = FileCache.loadVideo(url, md5);
                                if (null != file) {
                                    materialItem.setFile(file);
                                    materialItem.setCost(SystemClock.elapsedRealtime() - start);
                                }
                            }
                        }
                    }
                }
            }

            // Returns null whether or not any file loaded; per-material results live only in each
            // material's file and cost.
            return null;
        }

        @Override
        public Object convertResponse(LivesRequest request, VideoInfo video) {
            // Looks up the AdRequest that createRequest stored under this request id; if there is
            // none, error 505 is returned instead of a result.
            AdRequest adRequest = adRequestMap.get(request.requestId());
            if(null == adRequest) {
                return new ErrorCode(505, "Something happened wrong internally.");
            }

            AdResponseCreator creator = new AdResponseCreator(adRequest);
            Object result = null;
            try {
                // An AdException becomes its ErrorCode, so callers receive either the created
                // result or an ErrorCode.
                result = creator.create(request, video);
            } catch (AdException e) {
                return e.getErrorCode();
            }

            return result;
        }

    };

    private DefaultLivesService lview;
    /**
     * Request id to AdRequest; filled in createRequest and cleared in onRequestFailed and
     * onRequestFinish.
     */
    private Map<String, AdRequest> adRequestMap = new HashMap<String, AdRequest>();

    public LivesOfflineService(DefaultLivesService handler) {
        this.lview = handler;
    }

    /**
     * Builds the AdRequest carrying user identity from AdStore and registers it in adRequestMap
     * before the BasicLivesRequest refers to it by the same request id.
     */
    private BasicLivesRequest createRequest(int adType, OfflineVideoInfo video) {
        AdRequest adRequest = new AdRequest(video.getVid(), video.getCid(), adType);
        adRequest.setUin(AdStore.getInstance().getUin());
        adRequest.setPu(AdStore.getInstance().getPu());
        adRequest.setLoginCookie(AdStore.getInstance().getLoginCookie());
        adRequest.setGuid(AdStore.getInstance().getGuid());
        adRequest.setOffline(3);
        adRequestMap.put(adRequest.getRequestId(), adRequest);

        BasicLivesRequest request = new BasicLivesRequest(adType);
        request.setOffline(true);

        // Request parameters come from AdPing; off_cache marks the request as offline, and type 15
        // also gets anchor=1.
        Map<String, String> urlMap = AdPing.getLViewMap(adRequest, true);
        //加一个离线标志
        urlMap.put("off_cache", "1");
        if(15 == adType) {
            urlMap.put("anchor", "1");
        }
        request.setParams(urlMap);

        request.setMonitor(adRequest.getAdMonitor());
        request.setRequestId(adRequest.getRequestId());

        request.setAsyncInjector(scFetcher);
        // Whether to load through JCE is decided per ad type.
        request.setLoadByJce(LivesUtils.checkAdLoadByJce(adType));

        return request;
    }

    @Override
    public void update(OfflineVideoInfo video) {
        // Checked before createRequest, so no map entry is added when the network is down.
        if(!AdCoreSystemUtil.isNetworkAvailable()) {
            SLog.w(TAG, "update cancel: network unavailable");
            return ;
        }

        // Type 15 when the anchor ad config is on, otherwise 9; createRequest adds the anchor
        // parameter for 15.
        int adType = AdConfig.getInstance().isJoinAnchorAd() ? 15 : 9;
        BasicLivesRequest lreq = createRequest(adType, video);
        // CACHE_FIRST lets the exec path use the cached copy when it applies.
        lreq.setCacheType(CacheType.CACHE_FIRST); //缓存策略为先缓存

        //交给daemon线程判断是否需要更新
        Session session = new Session(lreq, this);
        // The session's handler is this service, so the start, finish and fail callbacks return
        // here after exec.
        dhandler.sendMessage(dhandler.obtainMessage(1, session));
    }

    @Override
    public void update(List<OfflineVideoInfo> videos) {
        // Each video is handled in turn through the single-video update, with the same network
        // check and stale check.
        for (OfflineVideoInfo video : videos) {
            update(video);
        }
    }

    /**
     * Pairs a request with its callback handler so both travel in one Message obj.
     */
    private static class Session {
        public LivesRequest request;
        public LivesRequestHandler handler;

        public Session(LivesRequest request, LivesRequestHandler handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    @Override
    public void onRequestFailed(LivesRequest request, LivesResponse response) {
        if (SLog.isDebug()) {
            StringBuilder msg = LogStringUtil.newBuilderWithString("offline update fail (")
                    .append(request.adTypeString()).append(") ")
                    .append(request.url()).append("      ").append(response.error());
            SLog.d(TAG, msg.toString());
        }

        adRequestMap.remove(request.requestId());
    }

    @Override
    public void onRequestFinish(LivesRequest request, LivesResponse response) {

        if (SLog.isDebug()) {
            StringBuilder msg = LogStringUtil.newBuilderWithString("offline update success (")
            .append(request.adTypeString()).append(") ")
            .append(request.url());
            SLog.d(TAG, msg.toString());
        }

        adRequestMap.remove(request.requestId());
    }

    @Override
    public void onRequestStart(LivesRequest request) {
        if (SLog.isDebug()) {
            StringBuilder msg = LogStringUtil.newBuilderWithString("offline update start (")
            .append(request.adTypeString()).append(") ")
            .append(request.url());
            SLog.d(TAG, msg.toString());
        }
    }

}
