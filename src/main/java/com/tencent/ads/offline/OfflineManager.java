/*
 * Static-only manager that fetches an offline ad order from the server, stores it, downloads its
 * ad videos over Wi-Fi ahead of time, and later builds an ad response from the videos already
 * cached. The static initializer restores the saved request, orders, index and r90 report URL from
 * SharedPreferences and from files in internal storage. update() keeps a reduced copy of the
 * caller's request, then either fetches fresh data through loadOfflineAd, onGetResponse,
 * addOfflineOrdes and addIndex, or only resumes downloads. getAdResponse() walks the index
 * positions, picks an order for each and keeps cached items only; all of these paths share the
 * static fields.
 */
package com.tencent.ads.offline;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.DataService;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.CacheHit;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VidInfo;
import com.tencent.ads.data.VidInfo.UrlItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.PingService;
import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Cannot be instantiated; every member is static, and the state is loaded once by the static block
 * when the class is first used.
 */
public final class OfflineManager {

    private static final String TAG = "OfflineManager";

    /**
     * Name of the SharedPreferences file that holds the saved request, last update time, update
     * interval and r90 URL, prefixed with the app package name.
     */
    public static final String SER_NAME = AdCoreSystemUtil.getPackageName() + "_Offline_AD";

    /**
     * File names inside the internal storage data directory; save() writes the serialized
     * OfflineAdOrder and OfflineAdIndex there, and getAdOrders/getAdIndex read them back.
     */
    private static final String FILE_AD_ORDERS = "AD_ORDERS";
    private static final String FILE_AD_INDEX = "AD_INDEX";

    /**
     * 版次总数
     */
    static final int ROUND_SUM = 65536;

    private static final String SP_KEY_REQUEST = "request";
    private static final String SP_KEY_LAST_UPDATE = "last_update";
    private static final String SP_KEY_UPDATE_INTERVAL = "update_interval";
    private static final String SP_KEY_R90 = "r90Url";

    /**
     * Starting backoff of 2 hours in milliseconds. Each successful shoudleUpdate doubles it up to
     * the 7-day cap below (2h, 4h, 8h … 128h, then 168h), and getAdResponse resets it to this
     * value.
     */
    static final long DEF_UPDATE_INTERVAL = 2 * 60 * 60 * 1000L;
    private static final long MAX_UPDATE_INTERVAL = 7 * 24 * 60 * 60 * 1000L;

    private static SharedPreferences sp = getSP();

    /**
     * adRequest is the reduced request copy used for downloads and cache lookups; adOrder and
     * adIndex are the deserialized server data; r90Url is the report URL placed on placeholder
     * items.
     */
    private static AdRequest adRequest;
    private static OfflineAdOrder adOrder;
    private static OfflineAdIndex adIndex;
    private static String r90Url;

    private static String dataDir = getDataDir();

    private OfflineManager() {
    }

    static {
        // Static initializers run in textual order, so sp and dataDir are already set when
        // recovery reads them.
        recovery();
    }

    /**
     * Returns false without a network or preferences. Otherwise it returns false while less than
     * the stored interval has passed since the last successful update. When the clock is at or
     * before lastUpdate, the check is skipped and the method returns true. lastUpdate is written
     * only by setUpdateTime after a valid response, not here.
     */
    public static boolean shoudleUpdate() {
        SLog.d(TAG, "shoudleUpdate");

        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            SLog.d(TAG, "NetworkUNAvailable");
            return false;
        }

        if (getSP() == null) {
            return false;
        }

        long internal = getSP().getLong(SP_KEY_UPDATE_INTERVAL, DEF_UPDATE_INTERVAL);
        long current = System.currentTimeMillis();
        long lastUpdate = getSP().getLong(SP_KEY_LAST_UPDATE, 0);
        SLog.d(TAG, "Update->" + internal + "--" + (current - lastUpdate));

        // Example: interval 2h with the last update 3h ago fails this test, so the method goes on
        // to return true; with the last update 1h ago it returns false.
        if (current > lastUpdate && current - lastUpdate < internal) {
            return false;
        }

        // The interval is doubled before the fetch is even sent. A failed fetch therefore leaves
        // lastUpdate unchanged but makes the next attempt wait longer, e.g. 4h instead of 2h.
        long newInternal = Math.min(MAX_UPDATE_INTERVAL, internal * 2);
        getSP().edit().putLong(SP_KEY_UPDATE_INTERVAL, newInternal).apply();
        return true;
    }

    public static void update(AdRequest request) {
        SLog.d(TAG, "update--> " + request);

        // Offline ads are handled only when the app setting is VIDEO; recovery() applies the same
        // check.
        if (AdCoreSetting.getApp() != AdCoreSetting.APP.VIDEO) {
            SLog.d(TAG, "offline update request only in qqlive app");
            return;
        }

        if (request == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            SLog.d(TAG, "Network unAvailable");
            return;
        }

        if (request.getAdResponse() == null || Utils.isEmpty(request.getAdResponse().getAdItemArray())) {
            SLog.d(TAG, "update NO ADITEM");
            return;
        }

        // The copy must be stored first, because loadOfflineAd is passed the static adRequest, not
        // the caller's object.
        setAdRequest(request);
        if (shoudleUpdate()) {
            loadOfflineAd(adRequest);
        } else {
            // When no fetch is due, downloading resumes for the orders already held.
            execDownload();
        }
    }

    /**
     * One position in the server's ad queue: lcount is its position, sum and playRound are passed
     * to OfflineAdOrder.getOrder, and oidList limits which orders may fill it. Instances are
     * serialized inside OfflineAdIndex, so playRound survives restarts.
     */
    public static class Index implements Serializable {

        private static final long serialVersionUID = -7087398694194028585L;

        String adType;
        int playRound;
        int sum;
        int lcount;
        ArrayList<String> oidList;

        public Index() {
            // Math.random() is in [0,1), so the starting round is a random integer from 0 to
            // 65535, the same range addPlayRound keeps with its modulo.
            playRound = (int) (Math.random() * ROUND_SUM);
            oidList = new ArrayList<String>(4);
        }

        /**
         * Returns null when either count string fails Utils.isNumeric; otherwise both are parsed
         * with Integer.parseInt.
         */
        public static Index fromParams(String sumStr, String lcountStr, String adType, String oid) {
            if (!Utils.isNumeric(sumStr) || !Utils.isNumeric(lcountStr)) {
                return null;
            }

            Index ret = new Index();
            if (!TextUtils.isEmpty(oid)) {
                // The oid list is comma-separated, e.g. "11,22" gives ["11","22"]. split drops
                // trailing empty parts but keeps inner ones, so "11,,22" gives ["11","","22"].
                String[] oids = oid.split(",");
                if (oids != null && oids.length > 0) {
                    for (String id : oids) {
                        ret.oidList.add(id);
                    }
                }
            }
            ret.lcount = Integer.parseInt(lcountStr);
            ret.adType = adType;
            ret.sum = Integer.parseInt(sumStr);
            return ret;
        }

        /**
         * Same as the string variant, but the counts are taken as given without validation.
         */
        public static Index fromParams(int sum, int lcount, String adType, String oid) {
            Index ret = new Index();
            if (!TextUtils.isEmpty(oid)) {
                String[] oids = oid.split(",");
                if (oids != null && oids.length > 0) {
                    for (String id : oids) {
                        ret.oidList.add(id);
                    }
                }
            }
            ret.adType = adType;
            ret.lcount = lcount;
            ret.sum = sum;
            return ret;
        }

        public void setLcount(int lcount) {
            this.lcount = lcount;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        @Override
        public String toString() {
            return adType + "-" + lcount + "-" + playRound + "-" + sum + "-" + oidList;
        }
    }

    /**
     * Does nothing while a download batch is running or when no orders are held. The work runs
     * download(true) on the background pool instead of the caller's thread.
     */
    private static void execDownload() {
        if (OfflineDownload.get().isRunning()) {
            return;
        }

        if (adRequest == null || adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            return;
        }

        SLog.d(TAG, "execDownload");
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                download(true);
            };
        });
    }

    /**
     * Runs only on Wi-Fi. withVMind chooses how URLs are resolved: true asks VidInfo through
     * getVMind, false uses the URL list, size and MD5 carried on each order item.
     */
    private static void download(boolean withVMind) {
        SLog.d(TAG, "download: " + withVMind);

        if (!AdCoreSystemUtil.isWifiConnected()) {
            return;
        }

        if (adRequest == null || adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            return;
        }

        // The copy lets the filter remove entries without changing adOrder's own list.
        ArrayList<AdItem> items = new ArrayList<AdItem>(adOrder.getAdItems());
        Iterator<AdItem> iterator = items.iterator();

        SLog.d(TAG, "before filter: " + items);
        while (iterator.hasNext()) {
            AdItem item = iterator.next();
            // Placeholder items with oid 1 have no video to fetch. Items whose video getFileName
            // already finds in the cache are dropped too, so only missing videos are downloaded.
            if (item == null || item.getOid() == 1L) {
                iterator.remove();
                continue;
            }

            String cacheFile = getFileName(item.getVid());
            SLog.d(TAG, "checkCache:" + cacheFile);
            if (!TextUtils.isEmpty(cacheFile)) {
                iterator.remove();
            }
        }
        SLog.d(TAG, "after filter: " + items);

        if (Utils.isEmpty(items)) {
            SLog.d(TAG, "items is EMPTY!");
            return;
        }

        ArrayList<UrlItem> urlList;
        if (withVMind) {
            urlList = getVMind(items);
        } else {
            urlList = new ArrayList<UrlItem>(items.size());
            for (AdItem item : items) {
                if (item == null) {
                    continue;
                }
                urlList.add(new UrlItem(item.getUrlList(), item.getVid(), item.getFileSize(), item.getMd5()));
            }
        }

        SLog.d(TAG, "download urlList" + urlList);

        if (Utils.isEmpty(urlList)) {
            return;
        }

        // The downloader is started before any task is queued.
        OfflineDownload.get().start();

        String fmt = adRequest.getFmt();
        for (UrlItem item : urlList) {
            if (item == null || Utils.isEmpty(item.getUrlList())) {
                continue;
            }
            String vid = item.getVid();
            // Only the first URL of each item is used, and it must be an HTTP URL.
            String videoUrl = item.getUrlList().get(0);
            if (TextUtils.isEmpty(vid) || !Utils.isHttpUrl(videoUrl)) {
                continue;
            }
            SLog.d(TAG, "download ready: " + vid);
            // Example: vid "abc" and fmt "hd" give the final path "<cacheDir>abc_hd.ol.mp4" and
            // the temp path "<cacheDir>abc_hd.mp4.ol.tmp". Both are null when the cache directory
            // is unknown.
            OfflineFetchRunnable task = new OfflineFetchRunnable(vid, generateFileName(vid, fmt),
                    generateTempFileName(vid, fmt), videoUrl, item.getMd5());
            OfflineDownload.get().execute(task);
        }
    }

    /**
     * Case-insensitive match of vid against the current orders. Returns false on empty input, when
     * there are no orders, or if walking the list throws.
     */
    public static boolean isCPDVideo(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        }

        if (adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            return false;
        }

        try {
            for (AdItem item : adOrder.getAdItems()) {
                if (item == null) {
                    continue;
                }
                if (vid.equalsIgnoreCase(item.getVid())) {
                    return true;
                }
            }
        } catch (Throwable t) {

        }

        return false;
    }

    /**
     * 删除本地不需要的缓存视频
     */
    private static void deleteOldVideo() {
        String cacheDir = AdVideoCache.getCacheDir();
        if (cacheDir == null) {
            return;
        }

        File dir = new File(cacheDir);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] subFiles = dir.listFiles();
        if (Utils.isEmpty(subFiles)) {
            return;
        }

        String name;

        for (File subFile : subFiles) {
            if (subFile == null) {
                continue;
            }
            name = subFile.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }

            // Only files using the offline naming pattern from generateFileName and
            // generateTempFileName are considered; other cache files are left alone.
            if (!name.endsWith(".ol.mp4") && !name.endsWith(".mp4.ol.tmp")) {
                continue;
            }

            // The vid is the text before the first underscore, e.g. "abc_hd.ol.mp4" gives "abc",
            // and the file is kept while "abc" is still ordered. A name starting with "_" or
            // lacking an underscore is deleted.
            int separatorIndex = name.indexOf("_");
            SLog.d(TAG, "file->" + name);
            if (separatorIndex > 0 && isCPDVideo(name.substring(0, separatorIndex))) {
                continue;
            }

            SLog.d(TAG, "DELETE: " + name);
            subFile.delete();
        }
    }

    /**
     * Sends the lview request for the offline order through the lives service. The reply is turned
     * into an AdResponse by AdResponseCreator inside the injector, reported through a monitor
     * ping, and passed to onGetResponse.
     */
    private static void loadOfflineAd(final AdRequest orgRequest) {
        SLog.d(TAG, "loadOfflineAd:" + orgRequest);
        if (orgRequest == null) {
            return;
        }

        final AdRequest request = orgRequest;

        PingService.getInstance().start();

        // These flags are set on the object passed in, which is the static adRequest when called
        // from update().
        request.setOffline(3);
        request.setCache(true);

        DataService dataService = ServiceManager.getLivesLviewService();

        BasicLivesRequest livesRequest = new BasicLivesRequest(request.getAdType());
        livesRequest.setParams(AdPing.getLViewMap(request, true));
        livesRequest.setMonitor(request.getAdMonitor());
        livesRequest.setRequestId(request.getRequestId());
        livesRequest.setAsyncInjector(new AsyncInjector() {
            @Override
            public Object convertResponse(LivesRequest request, VideoInfo videoInfo) {
                AdResponseCreator responseCreator = new AdResponseCreator(orgRequest);
                try {
                    // When creation throws AdException, its ErrorCode is returned instead, and
                    // onRequestFinish tells the two apart by type.
                    return responseCreator.create(request, videoInfo);
                } catch (AdException e) {
                    return e.getErrorCode();
                }
            }

            @Override
            public ErrorCode fetchFodder(VideoInfo vi) {
                return null;
            }
        });
        livesRequest.setLoadByJce(LivesUtils.checkAdLoadByJce(request.getAdType()));
        dataService.exec(livesRequest, new LivesRequestHandler() {
            @Override
            public void onRequestStart(LivesRequest request) {
                orgRequest.setLviewRequested(true);
            }

            @Override
            public void onRequestFinish(LivesRequest request, LivesResponse response) {
                SLog.i(TAG, "onRequestFinish");
                ErrorCode errorCode = null;

                // converted is whatever the injector returned, so adResponse stays null on an
                // ErrorCode or any other value.
                Object converted = response.convertResponse();

                AdResponse adResponse = null;
                if (converted instanceof AdResponse) {
                    adResponse = (AdResponse) converted;
                } else if (converted instanceof ErrorCode) {
                    errorCode = (ErrorCode) converted;
                    SLog.w(TAG, "onRequestFinish, convert response failed:" + errorCode);
                }

                AdMonitor adMonitor = orgRequest.getAdMonitor();
                adMonitor.setAdType(1, true);
                adMonitor.setOffline(String.valueOf(4));
                adMonitor.setErrorCode(errorCode);
                AdPing.doMonitorPing(adMonitor);

                // Called even with a null adResponse; onGetResponse rejects it.
                onGetResponse(adResponse);

            }

            @Override
            public void onRequestFailed(LivesRequest request, LivesResponse response) {
                // On failure only the monitor ping is sent. Neither the update time nor the orders
                // change, so the interval already doubled in shoudleUpdate governs the next
                // attempt.
                SLog.w(TAG, "onRequestFailed:" + response.error());
                AdMonitor adMonitor = orgRequest.getAdMonitor();
                adMonitor.setAdType(1, true);
                adMonitor.setErrorCode(response.error());
                adMonitor.setOffline(String.valueOf(4));
                AdPing.doMonitorPing(adMonitor);
            }
        });

    }

    /**
     * Accepts only an OfflineResponse whose r90 is an HTTP URL. It then records the update time,
     * stores r90, merges the orders and replaces the index, in that order. The order merge also
     * deletes stale videos and starts downloads on this same thread before the index is replaced.
     */
    public static void onGetResponse(AdResponse adResponse) {
        SLog.d(TAG, "onGetResponse: " + adResponse);

        if (!isValidOfflineResponse(adResponse)) {
            return;
        }

        OfflineResponse offlineResponse = (OfflineResponse) adResponse;

        setUpdateTime();
        setR90Url(offlineResponse.r90);

        addOfflineOrdes(offlineResponse.getAdItemArray(), offlineResponse.isWithVMind);
        addIndex(offlineResponse.offlineAdIndex);
    }

    /**
     * Merges rather than replaces. Expired orders are removed first, items with weight below 1 are
     * ignored, and an incoming item replaces any held order with the same oid.
     */
    private static void addOfflineOrdes(AdItem[] items, boolean isWithVMind) {
        SLog.d(TAG, "addOfflineOrdes" + items);
        if (items == null) {
            return;
        }

        if (adOrder == null) {
            adOrder = new OfflineAdOrder();
        } else {
            adOrder.removeExpired();
        }

        for (AdItem item : items) {
            if (item == null || item.getWeight() < 1) {
                continue;
            }

            SLog.d(TAG, "add:" + item);
            AdItem old = adOrder.getOrderByOid(item.getOid());

            if (old != null) {
                adOrder.getAdItems().remove(old);
            }

            if (adOrder.getAdItems() != null) {
                adOrder.getAdItems().add(item);
            }
        }

        // Saving comes before deleteOldVideo so that the stored orders match the set isCPDVideo
        // checks against.
        save(adOrder, FILE_AD_ORDERS);

        deleteOldVideo();

        // The flag is inverted: a response marked isWithVMind downloads with the URLs on its
        // items, and an unmarked one resolves URLs through getVMind.
        download(!isWithVMind);
    }

    /**
     * Replaces the whole index list instead of merging. A null or empty list saves an empty index,
     * after which getAdResponse returns a single placeholder item.
     */
    private static void addIndex(ArrayList<Index> indexs) {
        SLog.d(TAG, "addIndex: " + indexs);
        if (adIndex == null) {
            SLog.d(TAG, "addIndex EMPTY!");
            adIndex = new OfflineAdIndex();
        } else {
            SLog.d(TAG, "addIndex old: " + adIndex.indexes);
            adIndex.indexes.clear();
        }

        if (!Utils.isEmpty(indexs)) {
            adIndex.indexes.addAll(indexs);
        }

        SLog.d(TAG, "addIndex new: " + adIndex.indexes);
        save(adIndex, FILE_AD_INDEX);
    }

    /**
     * index is a 1-based queue position, the same numbering getAdResponse passes to getIndex; 0
     * and negatives are ignored. Example: playRound 65535 wraps to 0. The index file is rewritten
     * on each advance.
     */
    public static void addPlayRound(int index) {
        SLog.d(TAG, "addPlayRound: " + index + adIndex);

        if (adIndex == null || Utils.isEmpty(adIndex.indexes)) {
            return;
        }

        if (index <= 0) {
            return;
        }

        Index indexItem = adIndex.getIndex(index);
        SLog.d(TAG, "addPlayRound: " + indexItem);
        if (indexItem != null) {
            indexItem.playRound = (indexItem.playRound + 1) % ROUND_SUM;
            save(adIndex, FILE_AD_INDEX);
        }
    }

    /**
     * Builds the offline response for a video from cached ads only. Returns null when no r90 URL
     * is known. Every call resets the backoff interval, even when the result is null, so the next
     * fetch is due 2h after the last update.
     */
    public static OfflineResponse getAdResponse(AdRequest request) {
        if (request == null) {
            return null;
        }

        int durMs = request.getVideoDura();
        SLog.d(TAG, "getAdResponse: " + durMs + adOrder);
        SLog.d(TAG, "getAdResponse: " + adIndex);

        resetUpdateInternal();

        if (TextUtils.isEmpty(r90Url)) {
            return null;
        }

        OfflineResponse response = new OfflineResponse(request, "", "", 1);

        OfflineRule rule = AdConfig.getInstance().getOfflineRule(durMs);
        SLog.d(TAG, "getAdResponse: " + rule);

        if (rule == null || rule.getAdSum() <= 0) {
            response.code = new ErrorCode(605,
                    "The duration of current video is shorter than the MinVideoDurationForAd.");
            return response;
        }

        // With no index, one placeholder item is returned: oid 1, position 1, reporting to r90Url.
        if (adIndex == null || Utils.isEmpty(adIndex.indexes)) {
            AdItem item = new AdItem();
            item.setOid(1L);
            item.setLcount(1);
            item.setReportItem(new ReportItem(r90Url, 0));
            response.setAdItemArray(new AdItem[] { item });
            return response;
        }

        // With an index but no orders, one placeholder is returned per index entry, each keeping
        // that entry's lcount.
        if (adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            AdItem[] adItems = new AdItem[adIndex.indexes.size()];
            AdItem adItem;

            int pos = 0;

            for (Index index : adIndex.indexes) {
                adItem = new AdItem();
                adItem.setOid(1L);
                adItem.setLcount(index.lcount);
                adItem.setReportItem(new ReportItem(r90Url, 0));
                adItems[pos++] = adItem;
            }

            response.setAdItemArray(adItems);
            return response;
        }

        int videoSumMs = 0;
        // Example: 5 index entries and a rule allowing 3 ads give positions 1 to 3.
        int queueSum = Math.min(adIndex.indexes.size(), rule.getAdSum());
        ArrayList<AdItem> responseReally = new ArrayList<AdItem>();
        Index indexItem;
        AdItem adItem;
        int nextLcount = -1;
        String r90UrlO96 = null;

        for (int i = 1; i <= queueSum; ++i) {
            indexItem = adIndex.getIndex(i);

            // videoSumMs grows by getDuration()/1000 per cached item. Once it reaches
            // rule.getAdDura(), every remaining position becomes a placeholder. Example: cached
            // durations 15000 and 20000 add 15 and 20, for a total of 35; with an ad duration of
            // 30, position 3 is a placeholder.
            if (videoSumMs >= rule.getAdDura()) {
                if (r90UrlO96 == null) {
                    // Computed once; only "?o=90" and "&o=90" are rewritten, e.g. "...?o=90&x=1"
                    // becomes "...?o=96&x=1".
                    r90UrlO96 = r90Url.replace("?o=90", "?o=96").replace("&o=90", "&o=96");
                }

                adItem = new AdItem();
                adItem.setOid(1L);
                adItem.setReportItem(new ReportItem(r90UrlO96, 0));
                responseReally.add(adItem);
                continue;
            }

            if (indexItem == null) {
                // 服务器队列不完整不返回广告
                return response;
            }

            // The candidates are narrowed to this position's oids, and the position's playRound
            // and sum are passed to getOrder; addPlayRound advances that playRound.
            ArrayList<AdItem> todayItem = adOrder.getTodayOrders(indexItem.oidList);

            AdItem item = adOrder.getOrder(indexItem.playRound, indexItem.sum, todayItem);
            if (item == null) {
                // 服务器队列不完整不返回广告
                return response;
            }

            SLog.d(TAG, "item: " + item);

            // This changes the order object held in adOrder itself, setting its lcount to the
            // current position.
            item.setLcount(i);

            // A placeholder order with oid 1 is returned as-is, without a cache check.
            if (item.getOid() == 1L) {
                responseReally.add(item);
                continue;
            }

            // nextLcount stays -1 until a real order appears, then counts cached ones. After the
            // loop, 0 means real orders were chosen but none was cached, which gives error 132.
            if (nextLcount < 0) {
                nextLcount = 0;
            }

            String cacheFile = getFileName(item.getVid());
            SLog.d(TAG, "cacheFile: " + cacheFile);
            boolean isCache = !TextUtils.isEmpty(cacheFile);

            // A hit or miss is recorded for each real order. The format comes from the static
            // adRequest, matching the one used for downloads.
            CacheHit cacheHit = new CacheHit(item.getVid(), adRequest.getFmt(), isCache);
            request.getAdMonitor().getVideoCacheStat().addCacheHit(cacheHit);

            // An uncached order leaves its position out, so the response can hold fewer items than
            // positions.
            if (!isCache) {
                continue;
            }

            nextLcount += 1;
            videoSumMs += item.getDuration() / 1000;
            // The local cache path serves as both the save path and the only URL, so playback
            // reads the file.
            AdVideoItem videoItem = new AdVideoItem(item.getVid(), adRequest.getFmt());
            videoItem.setSavePath(cacheFile);
            videoItem.setDuration(item.getDuration());
            ArrayList<String> urlList = new ArrayList<String>(1);
            urlList.add(cacheFile);
            videoItem.setUrlList(urlList);
            videoItem.setIsCache(true);
            item.setAdVideoItem(videoItem);
            responseReally.add(item);
        }

        SLog.d(TAG, "response:" + responseReally.toString());

        if (responseReally.size() > 0) {
            AdItem[] items = new AdItem[responseReally.size()];
            responseReally.toArray(items);
            response.setAdItemArray(items);
        } else if (nextLcount == 0) {
            response.code = new ErrorCode(132, "network status is unavailable, no ad due to no cache");
        }

        return response;
    }

    /**
     * Builds the reduced copy with ad type 1 and cache on. The full original request, not the
     * copy, is saved as JSON, so after a restart recovery rebuilds adRequest from that full
     * request.
     */
    private static void setAdRequest(AdRequest request) {
        if (request == null) {
            return;
        }

        SLog.d(TAG, "setAdRequest: " + request);

        adRequest = new AdRequest(request.getVid(), request.getCid(), 1);
        adRequest.setUin(request.getUin());
        adRequest.setLoginCookie(request.getLoginCookie());
        adRequest.setFmt(request.getFmt());
        adRequest.setMid(AdStore.getInstance().getMid());
        adRequest.setSdtfrom(request.getSdtfrom());
        adRequest.setPlatform(request.getPlatform());
        adRequest.setCache(true);
        adRequest.setPu(request.getPu());

        String jsonReqStr = request.toJsonString();

        if (getSP() != null && !TextUtils.isEmpty(jsonReqStr)) {
            getSP().edit().putString(SP_KEY_REQUEST, jsonReqStr).apply();
        }
    }

    /**
     * Loads the request, orders, index and r90 URL, in that order, when the app setting is VIDEO.
     */
    private static void recovery() {
        SLog.d(TAG, "recovery");

        if (AdCoreSetting.getApp() != AdCoreSetting.APP.VIDEO) {
            SLog.w(TAG, "recovery stop, not qqlive");
            return;
        }

        getRequest();
        SLog.d(TAG, "recovery: " + adRequest);
        getAdOrders();
        SLog.d(TAG, "recovery: " + adOrder);
        getAdIndex();
        SLog.d(TAG, "recovery: " + adIndex);
        r90Url = getSP() == null ? null : getSP().getString(SP_KEY_R90, null);
        SLog.d(TAG, "recovery: " + r90Url);
    }

    private static void getRequest() {
        if (getSP() != null) {
            String jsonStr = getSP().getString(SP_KEY_REQUEST, null);

            adRequest = AdRequest.fromString(jsonStr);
        }
    }

    /**
     * Anything in the file that is not an OfflineAdOrder is ignored, and any failure is only
     * logged, leaving adOrder unchanged. Expired orders are dropped after loading, but the file is
     * not rewritten here.
     */
    private static void getAdOrders() {
        String dataDir = getDataDir();

        if (dataDir == null) {
            SLog.d(TAG, "getDataDir() == null");
            return;
        }

        File dir = new File(dataDir);

        if (!dir.exists() || !dir.isDirectory()) {
            SLog.d(TAG, "!file.exists() || !file.isDirectory()");
            return;
        }

        File fileData = new File(dir, FILE_AD_ORDERS);

        if (!fileData.exists() || !fileData.isFile()) {
            SLog.d(TAG, "FILE_AD_ORDERS NULL");
            return;
        }

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ObjectInputStream ois = null;
        Object readObject = null;

        try {
            fis = new FileInputStream(fileData);
            bis = new BufferedInputStream(fis);
            ois = new ObjectInputStream(bis);
            readObject = ois.readObject();

            if (readObject instanceof OfflineAdOrder) {
                adOrder = (OfflineAdOrder) readObject;
            }
        } catch (Throwable t) {
            SLog.e(TAG, "recovery: " + t);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        if (adOrder != null) {
            adOrder.removeExpired();
        }
    }

    /**
     * Same read pattern as getAdOrders. Restoring the index brings back each position's playRound,
     * so the rotation continues across restarts.
     */
    private static void getAdIndex() {
        SLog.d("getAdIndex1");

        String dataDir = getDataDir();
        if (dataDir == null) {
            SLog.d(TAG, "getDataDir() == null");
            return;
        }

        File dir = new File(dataDir);

        if (!dir.exists() || !dir.isDirectory()) {
            SLog.d(TAG, "!file.exists() || !file.isDirectory()");
            return;
        }

        File fileData = new File(dir, FILE_AD_INDEX);

        if (fileData.exists() && fileData.isFile()) {
            FileInputStream fis = null;
            BufferedInputStream bis = null;
            ObjectInputStream ois = null;
            Object readObject = null;

            try {
                fis = new FileInputStream(fileData);
                bis = new BufferedInputStream(fis);
                SLog.d("getAdIndex2");
                ois = new ObjectInputStream(bis);
                SLog.d("getAdIndex3");
                readObject = ois.readObject();
                SLog.d("getAdIndex4:" + readObject);

                if (readObject instanceof OfflineAdIndex) {
                    SLog.d("getAdIndex5");
                    adIndex = (OfflineAdIndex) readObject;
                }
            } catch (Throwable t) {
                SLog.e(TAG, "recovery: " + t);
            } finally {
                AdIO.close(ois);
                AdIO.close(bis);
                AdIO.close(fis);
            }
        } else {
            SLog.d(TAG, "FILE_AD_INDEX NULL");
        }
    }

    public static String getR90Url() {
        return r90Url;
    }

    /**
     * The value is saved as given; in SharedPreferences a null string removes the key.
     */
    public static void setR90Url(String newUrl) {
        r90Url = newUrl;

        if (getSP() != null) {
            getSP().edit().putString(SP_KEY_R90, r90Url).apply();
        }
    }

    private static void setUpdateTime() {
        if (getSP() != null) {
            SLog.d(TAG, "setUpdateTime: " + System.currentTimeMillis());
            getSP().edit().putLong(SP_KEY_LAST_UPDATE, System.currentTimeMillis()).apply();
        }
    }

    public static void resetUpdateInternal() {
        if (getSP() != null) {
            getSP().edit().putLong(SP_KEY_UPDATE_INTERVAL, DEF_UPDATE_INTERVAL).apply();
        }
    }

    /**
     * Requires that the data directory already exists; it is not created here. The object is
     * serialized into memory before the file is opened, so a serialization failure leaves the
     * previous file untouched.
     */
    private static void save(Object object, String fileName) {
        SLog.d(TAG, "save: " + object);
        if (object == null) {
            return;
        }

        String dataDir = getDataDir();
        if (dataDir == null) {
            return;
        }

        File dir = new File(dataDir);

        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File fileData = new File(dir, fileName);

        ByteArrayOutputStream bout = null;
        FileOutputStream fout = null;
        ObjectOutputStream oout = null;

        try {
            // 4096 is only the starting capacity; the buffer grows to fit larger objects.
            bout = new ByteArrayOutputStream(4096);
            oout = new ObjectOutputStream(bout);
            oout.writeObject(object);
            oout.flush();
            fout = new FileOutputStream(fileData);
            bout.writeTo(fout);
            bout.flush();
            SLog.d(TAG, "save SUC-->" + fileData.getAbsolutePath());
        } catch (IOException e) {
            SLog.e(TAG, "save offline:" + e);
        } finally {
            AdIO.close(oout);
            AdIO.close(bout);
            AdIO.close(fout);
        }

    }

    /**
     * Lazily fetches the preferences and tries again on later calls while the result is null.
     */
    private static SharedPreferences getSP() {
        if (sp == null) {
            sp = Utils.getSp(SER_NAME, 0);
        }
        return sp;
    }

    private static boolean isValidOfflineResponse(AdResponse adResponse) {
        if (adResponse == null || (!(adResponse instanceof OfflineResponse))) {
            return false;
        }

        OfflineResponse offlineResponse = (OfflineResponse) adResponse;
        return Utils.isHttpUrl(offlineResponse.r90);
    }

    /**
     * Cached after the first non-null result. The local dataDir variables in the readers and in
     * save shadow this field but get their value from this getter.
     */
    private static String getDataDir() {
        if (dataDir == null) {
            dataDir = Utils.getInnerStoragePath();
        }
        return dataDir;
    }

    private static String generateFileName(String vid, String fmt) {
        String fath = AdVideoCache.getCacheDir();

        if (fath == null) {
            return null;
        }

        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        return fath + vid + "_" + fmt + ".ol.mp4";
    }

    /**
     * Checks the cache for the vid twice, with the last flag false and then true, and returns the
     * first non-empty name. Uses the static adRequest's format.
     */
    private static String getFileName(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        String fileName = AdVideoCache.getCacheFileName(vid, adRequest.getFmt(), false);
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }

        fileName = AdVideoCache.getCacheFileName(vid, adRequest.getFmt(), true);
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }

        return null;
    }

    private static String generateTempFileName(String vid, String fmt) {
        String fath = AdVideoCache.getCacheDir();

        if (fath == null) {
            return null;
        }

        if (TextUtils.isEmpty(vid)) {
            return null;
        }

        return fath + vid + "_" + fmt + ".mp4.ol.tmp";
    }

    /**
     * Deduplicated vids are joined with "|", e.g. {"a","b"} gives "a|b" in HashSet order, and
     * passed to VidInfo with the static adRequest. That request is changed along the way to
     * offline 3, ad type 1 and cache on. Returns null when there is no request or no vid.
     */
    private static ArrayList<UrlItem> getVMind(ArrayList<AdItem> items) {
        if (adRequest == null) {
            return null;
        }

        HashSet<String> vidSet = new HashSet<String>();
        for (AdItem item : items) {
            if (item != null && !TextUtils.isEmpty(item.getVid())) {
                vidSet.add(item.getVid());
            }
        }

        if (Utils.isEmpty(vidSet)) {
            return null;
        }

        String vid = TextUtils.join("|", vidSet);
        adRequest.setOffline(3);
        adRequest.setAdType(1);
        adRequest.setCache(true);
        VidInfo vidInfo = new VidInfo(adRequest, vid);
        ArrayList<UrlItem> urlItemList = vidInfo.getUrlItemList();
        SLog.d(TAG, "Offline: " + urlItemList);
        return urlItemList;
    }
}
