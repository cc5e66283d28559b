/*
 * Keeps a per-day rotation of widget ad orders for each video and hands them out in turn.
 * preloadAd builds a lives request from AdStore identity values and runs it through the lives
 * service, with this object as handler and async injector. A finished response is parsed into
 * temporary rot, round and order maps on the AdDaemon looper, then swapped into the live maps on
 * the main looper. selectAdItem and getAllAdItems read those maps by a vid_cid_date_type key, and
 * each pick advances a per-key round index.
 */
package com.tencent.ads.view.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.common.utils.AdDaemon;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class WidgetAdManager implements LivesRequestHandler, AsyncInjector {
    
    private static final String TAG = WidgetAdManager.class.getSimpleName();
    
    private static WidgetAdManager instance;
    
    private AdRequest adRequest;
    private BasicLivesRequest preloadRequest;
    private LivesService livesService;
    
    private VideoInfo videoInfo;
    /**
     * Rotation lists of order ids by vid_cid_date_type key; every key here also has an entry in
     * roundMap, because both are filled and cleared together.
     */
    private Map<String, String[]> rotMap = new HashMap<String, String[]>();
    /**
     * Next index into the matching rotMap array, kept in 0..length-1 by selectAdItem.
     */
    private Map<String, Integer> roundMap = new HashMap<String, Integer>();
    /**
     * Orders by their oid as a string; oid 1 is never stored.
     */
    private Map<String, AdItem> orderMap = new HashMap<String, AdItem>();
    /**
     * Image load time in milliseconds per oid, or -1 when the load failed; resetData leaves it
     * alone, so entries outlive later responses.
     */
    private Map<String, Long> costMap = new HashMap<String, Long>();
    
    private WidgetAdManager() {
        livesService = ServiceManager.getLivesLviewService();
    }
    
    /**
     * Builds a fresh AdRequest from the stored identity values and wraps it in a lives request;
     * the AdRequest is kept in the field so later callbacks and getRequestId see the newest one.
     */
    private BasicLivesRequest createRequest(boolean isBF) {
        AdRequest adRequest = new AdRequest(null, null, 10);
        adRequest.setUin(AdStore.getInstance().getUin());
        adRequest.setPu(AdStore.getInstance().getPu());
        adRequest.setLoginCookie(AdStore.getInstance().getLoginCookie());
        adRequest.setGuid(AdStore.getInstance().getGuid());
        
        this.adRequest = adRequest;
        
        BasicLivesRequest request = new BasicLivesRequest(10);
        // isBF asks the network before the cache; otherwise a cached response is used first.
        if (isBF) {
            request.setCacheType(CacheType.HTTP_FIRST);
        } else {
            request.setCacheType(CacheType.CACHE_FIRST);
        }
        request.setParams(AdPing.getLViewMap(adRequest, true));
        request.setMonitor(adRequest.getAdMonitor());
        request.setRequestId(adRequest.getRequestId());
        // Registering this object as injector is what makes fetchFodder run for the response.
        request.setAsyncInjector(this);
        request.setLoadByJce(LivesUtils.checkAdLoadByJce(10));
        
        AdMonitor adMonitor = adRequest.getAdMonitor();
        Map<String, String> infos = new HashMap<String, String>();
        // Report info is merged after request info, so on a duplicate key the report value wins.
        if (adRequest.getRequestInfoMap() != null) {
            infos.putAll(adRequest.getRequestInfoMap());
        }
        if (adRequest.getReportInfoMap() != null) {
            infos.putAll(adRequest.getReportInfoMap());
        }
        adMonitor.setOtherInfo(infos);
        adMonitor.setPreLoad(false);
        adMonitor.setStartReqTime(System.currentTimeMillis());
        adMonitor.setAdType(adRequest.getAdType(), false);
        
        return request;
    }
    
    /**
     * Joins the parts with underscores, e.g. vid "v1", cid "c2", adType "WVL" gives
     * "v1_c2_<date>_WVL"; a null part becomes the text "null". Keys built here at parse time and
     * at lookup time must agree exactly or lookups miss.
     */
    private String createRotMapKey(String vid, String cid, String date, String adType) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(vid)
            .append("_")
            .append(cid)
            .append("_")
            .append(date)
            .append("_")
            .append(adType);
            return builder.toString();
        } catch (Throwable e) {
        }
        return "";
    }
    
    /**
     * Synchronized so two threads cannot both create the instance; the handlers are created with
     * it.
     */
    public synchronized static WidgetAdManager getInstance() {
        if (instance == null) {
            instance = new WidgetAdManager();
        }
        return instance;
    }
    
    /**
     * Empty, "90" and "1" oids are placeholder slots: they still take a turn in the rotation but
     * never yield an order.
     */
    private boolean isEmptyItem(String oid) {
        if (TextUtils.isEmpty(oid) || "90".equals(oid) || "1".equals(oid)) {
            return true;
        }
        return false;
    }
    
    private void resetData() {
        SLog.i(TAG, "resetData");
        this.rotMap.clear();
        this.roundMap.clear();
        this.orderMap.clear();
        this.videoInfo = null;
    }
    
    @Override
    public ErrorCode fetchFodder(VideoInfo videoInfo) {
        // An absent or empty item array returns null, i.e. no error.
        AdItem[] result = videoInfo.getAdItem();
        if (result == null || result.length == 0) {
            return null;
        }
        
        if (result.length > 0) {
            // 加载所有广告素材
            for (AdItem tmpAdItem : result) {
                // oid=1 的物料不加载
                if (tmpAdItem.getOid() == 1) {
                    continue;
                }
                
                String key = String.valueOf(tmpAdItem.getOid());
                
                ArrayList<String> urls = tmpAdItem.getUrlList();
                if(urls != null && urls.size() > 0) {
                    // Only the first URL is loaded; items without URLs get no cost entry, so
                    // getOrderCost reports 0 for them.
                    String url = urls.get(0);          //获取广告素材      
                    String md5 = tmpAdItem.getMd5();
                    
                    long oldTime = System.currentTimeMillis();
                    Bitmap image = FileCache.loadImage(url, md5);
                    long newTime = System.currentTimeMillis();
                    if (image != null) {
                        tmpAdItem.setAdImage(image);
                        // The cost covers the whole FileCache.loadImage call, measured around it.
                        costMap.put(key, newTime - oldTime);
                        SLog.i(TAG, "fetch success url:" + url);
                    } else {
                        costMap.put(key, -1l);
                        SLog.w(TAG, "fetch failed url:" + url);
                    }
                }
            }
            
        } else {
            return new ErrorCode(101, "no ad for this vid.");
        }
        
        return null;
    }
    
    /**
     * Concatenates the orders of ad types 10, 11 and 12 in that order; never returns null, an
     * empty array when nothing is indexed for today.
     */
    public AdItem[] getAllAdItems(String vid, String cid) {
        ArrayList<AdItem> list = new ArrayList<AdItem>();
        
        AdItem[] first = getAllAdItems(vid, cid, 10);
        if (first != null && first.length > 0) {
            list.addAll(Arrays.asList(first));
        }
        AdItem[] second = getAllAdItems(vid, cid, 11);
        if (second != null && second.length > 0) {
            list.addAll(Arrays.asList(second));
        }
        AdItem[] third = getAllAdItems(vid, cid, 12);
        if (third != null && third.length > 0) {
            list.addAll(Arrays.asList(third));
        }
        
        return list.toArray(new AdItem[list.size()]);
    }
    
    /** Today's orders of the ad type for the video, in rotation order; null when none are indexed. */
    private AdItem[] getAllAdItems(String vid, String cid, int adType) {
        String[] rots = getRots(vid, cid, adType);
        if (rots == null) {
            return null;
        }
        ArrayList<AdItem> items = new ArrayList<AdItem>();
        for (String oid : rots) {
            AdItem item = orderMap.get(oid);
            // Placeholder oids and oids missing from orderMap are dropped, so the result can be
            // shorter than the rotation.
            if (item != null && !isEmptyItem(oid)) {
                items.add(item);
            }
        }
        return items.toArray(new AdItem[0]);
    }

    public AdItem getOrder(String oid) {
        return this.orderMap.get(oid);
    }
    
    /**
     * Returns 0 when no cost was recorded, distinct from -1 for a failed load.
     */
    public long getOrderCost(String oid) {
        Long cost = this.costMap.get(oid);
        return cost == null ? 0l : cost.longValue();
    }
    
    /**
     * Empty until preloadAd has built a request.
     */
    public String getRequestId() {
        if (this.adRequest == null) {
            return "";
        }
        return this.adRequest.getRequestId();
    }
    
    /**
     * The type name from Utils.getAdType must equal the label used when the maps were built (WVL,
     * WDF or WPB), or no rotation is found.
     */
    public String[] getRots(String vid, String cid, int adType) {
        String realAdType = Utils.getAdType(adType);
        
        // Only today's rotations are reachable; entries for other dates in the response stay in
        // the map but are never looked up.
        String date = LogStringUtil.formatCurrentDate(new SimpleDateFormat("yyyy-MM-dd"));
        String key = createRotMapKey(vid, cid, date, realAdType);
        
        return rotMap.get(key);
    }
    
    public VideoInfo getVideoInfo() {
        return this.videoInfo;
    }
    
    @Override
    public void onRequestFailed(LivesRequest req, LivesResponse resp) {

        SLog.w(TAG, LogStringUtil.newBuilderWithString("onRequestFailed: ").append(resp.error()).toString());
        // Records the failed request's id so getRequestId reflects the latest attempt.
        if (adRequest != null) {
            adRequest.setRequestId(req.requestId());
        }
        // Reads the monitor of the current preload request, which is the one that was executed
        // last.
        if (preloadRequest.monitor() != null) {
            preloadRequest.monitor().setErrorCode(resp.error());
            AdPing.doMonitorPing(preloadRequest.monitor());
        }
    }
    
    public void preloadAd() {
        this.preloadAd(false);
    }
    
    /**
     * Any earlier preload is aborted first so at most one is in flight and a stale response cannot
     * overwrite newer data; errors are logged, not thrown.
     */
    public void preloadAd(boolean isBF) {
        try {
            if (preloadRequest != null) {
                livesService.abort(preloadRequest, this, true);
            }
            preloadRequest = createRequest(isBF);
            livesService.exec(preloadRequest, this);
        } catch (Throwable e) {
            SLog.e(TAG, "preloadAd failed", e);
        }
    }
    
    /**
     * Picks the order at the key's current round and advances the round with wraparound. Example
     * with rots ["101","90","102"] and round 2: returns order 101's item for "102"? no, returns
     * the item for "102" and stores 0; the next call returns "101" and stores 1; the one after
     * hits "90", stores 2 and returns null.
     */
    public AdItem selectAdItem(String vid, String cid, int adType) {
        if (TextUtils.isEmpty(vid)) {
            SLog.w(TAG, "selectAdItem(mediaId=" + vid + ", adType=" + adType + ") return null: empty mediaId");
            return null;
        }
        
        String realAdType = Utils.getAdType(adType);
        
        // If formatting fails the date stays empty and the key matches no parsed entry, so the
        // call returns null.
        String date = "";
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } catch (Throwable e) {
            SLog.e(TAG, e);
        }
        
        String key = createRotMapKey(vid, cid, date, realAdType);
        
        String[] rots = rotMap.get(key);
        if (rots != null && rots.length != 0) {
        } else {
            SLog.w(TAG, "selectAdItem(mediaId=" + vid + ", adType=" + adType + ") return null: empty rots");
            return null;
        }
        
        // Safe to unbox because rotMap and roundMap always gain and lose keys together.
        int round = roundMap.get(key);
        // Guards against a stored round beyond the array, resetting to the first slot.
        if (round >= rots.length) {
            round = 0;
        }
        String oid = rots[round];
        
        // The round advances before the oid is checked, so a placeholder or missing order still
        // consumes its turn.
        int newRound = round + 1;
        if (newRound >= rots.length) {
            newRound = 0;
        }
        roundMap.put(key, newRound);
        
        if (isEmptyItem(oid)) {
            SLog.w(TAG, LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", vid, ", adType=", adType, ", round=")
                    .append(newRound).append(", total=").append(rots.length)
                    .append(") return null: 90 oid").toString());
            return null;
        }
        
        AdItem result = orderMap.get(oid);
        if (result == null) {
            SLog.w(TAG, LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", vid, ", adType=", adType, ", round=")
                    .append(newRound).append(", total=").append(rots.length)
                    .append(") return null: not found oid=").append(oid).toString());
            return null;
        }
        
        SLog.i(TAG, LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", vid, ", adType=", adType, ", round=")
                .append(newRound).append(", total=").append(rots.length)
                .append(") return oid=").append(oid).toString());
        return result;
    }
    
    public void setOrderCost(String oid, long cost) {
        costMap.put(oid, cost);
    }
    
    @Override
    public Object convertResponse(LivesRequest req, VideoInfo videoInfo) {
        return null;
    }

    /**
     * Only packages the request and response; all parsing runs later on the AdDaemon looper so
     * this callback stays short.
     */
    @Override
    public void onRequestFinish(LivesRequest req, LivesResponse resp) {
        SLog.i(TAG, "onRequestFinish");
        
        Session session = new Session();
        session.req = req;
        session.resp = resp;
        rHandler.sendMessage(rHandler.obtainMessage(1, session));
    }
    
    @Override
    public void onRequestStart(LivesRequest livesRequest) {
        SLog.i(TAG, "onRequestStart");
        // Uses the AdRequest from the latest createRequest call.
        adRequest.setLviewRequested(true);
    }
    
    /**
     * Parses a finished response off the main thread into temporary maps, so the live maps are not
     * touched while they are being built.
     */
    private Handler rHandler = new Handler(AdDaemon.looper()) {
        
        @Override
        public void handleMessage(Message msg) {
            SLog.d(TAG, "rHandler handleMessage");
            
            if (!(msg.obj instanceof Session)) {
                return;
            }
            
            Session session = (Session) msg.obj;
            LivesRequest req = session.req;
            LivesResponse resp = session.resp;
            // A response without a result is dropped and the current maps stay as they are.
            if (req == null || resp == null || resp.result() == null) {
                return;
            }
            
            VideoInfo.MediaItem[] mediaItems = resp.result().getMediaItems();
            if (mediaItems == null) {
                SLog.w(TAG, "onRequestFinish: no mediaItems");
                return;
            }
            
            Random random = new Random();
            
            Map<String, String[]> rotMapTemp = new HashMap<String, String[]>();
            Map<String, Integer> roundMapTemp = new HashMap<String, Integer>();
            Map<String, AdItem> orderMapTemp = new HashMap<String, AdItem>();
            session.rotMap = rotMapTemp;
            session.roundMap = roundMapTemp;
            session.orderMap = orderMapTemp;
            
            for (VideoInfo.MediaItem mediaItem : mediaItems) {
                
                VideoInfo.IndexItem[] indexItems = mediaItem.indexItems;
                // Media without index items add no rotation keys.
                if (indexItems.length == 0) {
                    continue;
                }
                
                for (VideoInfo.IndexItem indexItem : indexItems) {
                    if (!TextUtils.isEmpty(indexItem.wvlRot)) {
                        String[] rots = indexItem.wvlRot.split(",");
                        // The media type is used as the cid part of the key, and the index item's
                        // own date as the date part; a later index item with the same date
                        // replaces the earlier rotation.
                        String key = createRotMapKey(mediaItem.mediaId, mediaItem.mediaType, indexItem.date, "WVL");
                        rotMapTemp.put(key, rots);
                        // A random starting round spreads first impressions across the rotation;
                        // e.g. 3 rots give a start of 0, 1 or 2, while a single rot always starts
                        // at 0.
                        roundMapTemp.put(key, rots.length > 1 ? random.nextInt(rots.length) : 0);
                    }
                    
                    if (!TextUtils.isEmpty(indexItem.wdfRot)) {
                        String[] rots = indexItem.wdfRot.split(",");
                        String key = createRotMapKey(mediaItem.mediaId, mediaItem.mediaType, indexItem.date, "WDF");
                        rotMapTemp.put(key, rots);
                        roundMapTemp.put(key, rots.length > 1 ? random.nextInt(rots.length) : 0);
                    }
                    
                    if (!TextUtils.isEmpty(indexItem.wpbRot)) {
                        String[] rots = indexItem.wpbRot.split(",");
                        String key = createRotMapKey(mediaItem.mediaId, mediaItem.mediaType, indexItem.date, "WPB");
                        rotMapTemp.put(key, rots);
                        roundMapTemp.put(key, rots.length > 1 ? random.nextInt(rots.length) : 0);
                    }
                }
            }
            
            AdItem[] adItems = resp.result().getAdItem();
            // A null item array is treated as empty, so only the rotations are replaced.
            for (AdItem adItem : adItems != null ? adItems : new AdItem[0]) {
                if (adItem.getOid() == 1) {
                    continue;
                }
                // Each stored order gets an lcount of 1.
                adItem.setLcount(1);
                orderMapTemp.put(String.valueOf(adItem.getOid()), adItem);
            }
            
            // Hands the built maps to the main looper, where selectAdItem's state is replaced in
            // one step.
            mHandler.sendMessage(mHandler.obtainMessage(1, session));
        }
        
    };
    
    /**
     * Applies a parsed response on the main looper: the id of the finished request is recorded,
     * then the old maps are dropped and the new ones copied in.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(Message msg) {
            SLog.d(TAG, "mHandler handleMessage");
            
            if (!(msg.obj instanceof Session)) {
                return;
            }
            
            Session session = (Session) msg.obj;
            LivesRequest req = session.req;
            LivesResponse resp = session.resp;
            
            if (adRequest != null) {
                adRequest.setRequestId(req.requestId());
            }
            
            // Every previous rot, round and order entry is dropped before the new maps are
            // merged, so keys from an older response never survive next to new ones.
            resetData();
            rotMap.putAll(session.rotMap);
            roundMap.putAll(session.roundMap);
            orderMap.putAll(session.orderMap);
            // videoInfo is set only after resetData has cleared it, so it always pairs with the
            // maps just merged.
            videoInfo = resp.result();
        }
        
    };
    
    /**
     * Carries a request, its response and the maps built from it from the parsing handler to the
     * main-looper handler.
     */
    private static class Session {
        public LivesRequest req;
        public LivesResponse resp;
        
        public Map<String, String[]> rotMap;
        public Map<String, Integer> roundMap;
        private Map<String, AdItem> orderMap;
    }
}
