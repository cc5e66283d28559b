/*
 * Keeps a local stock of preroll video ads for offline playback and picks one ad per slot from it.
 * Updating follows one path: updateOfflineAd stores the requested definition, then either requests
 * new orders (when the backoff interval has passed) or retries downloading material for orders
 * already cached. A successful response is pruned of expired orders, written to the file cache,
 * given a starting play round per slot, and its videos are fetched over Wi-Fi. Selection reads the
 * file cache back, picks the order at each slot's stored play round, and then advances those
 * rounds so the next selection rotates to the next order. The static storage, cache strategy and
 * empty-order wrapper are shared by both paths, and both inner steps run under the class lock on a
 * worker thread.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.QADOrderStorage;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.cache.strategy.PrerollOfflineCacheStrategy;
import com.tencent.qqlive.mediaad.view.preroll.offline.QAdPrerollOfflineRequestMaker.RequestOfflineAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo.Video;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher.FileFetcherListener;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QAdPrerollOfflineManager {
    /**
     * Cache name handed to FileCacheManager both when saving a response and when reading it back,
     * so the two must stay equal.
     */
    private static final String CACHE_PATH = "tad_cache";
    private static final String DEFN_DEFAULT = "fhd";
    /**
     * Storage key for the definition taken from the last update request; downloads and
     * file-existence checks read it so they agree on which cached file variant to look for.
     */
    private static final String OFFLINE_DEFN_PARAMS = "offline_defn_params";
    /**
     * Storage key for the serialized list of play rounds, one integer per offline slot, in the
     * same order as the response's offline index items.
     */
    private static final String PLAYROUNDS = "offline_playrounds";
    /**
     * Storage key for the current update backoff interval, compared against the time since the
     * last update in shouldUpdate.
     */
    private static final String SP_KEY_UPDATE_INTERVAL = "update_interval";
    private static final String TAG = "QAdPrerollOfflineManager";
    /**
     * Fallback order used when a slot's play round is past the end of its valid orders; filled at
     * most once, from the first view-type 3 item seen in a cached response.
     */
    private static AdOfflineVideoItemWrapper sAdInsideEmptyItemWrapper;
    private static PrerollOfflineCacheStrategy sOfflineCacheStrategy;
    private static QADOrderStorage sOrderStorage;
    private static volatile QAdPrerollOfflineManager sQAdPrerollOfflineManager;

    /**
     * Builds the cache strategy first because the order storage is looked up by the strategy's
     * storage name; both are static, so they are only set once getInstance has run.
     */
    private QAdPrerollOfflineManager() {
        sOfflineCacheStrategy = new PrerollOfflineCacheStrategy();
        sOrderStorage = QADOrderStorage.getInstance(sOfflineCacheStrategy.getAdStorageName());
    }

    /**
     * Drops from the response every templet item whose ad item has no time range ending after now
     * (isOrderOutOfDate returns true only for a still-open range), so the cache written next holds
     * only live orders.
     */
    private void deleteInVaildOrder(AdInsideVideoResponse adInsideVideoResponse, ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        if (adInsideVideoResponse == null || adInsideVideoResponse.videoAdItemList == null || offlineVideoItemWrappers == null) {
            QAdLog.d(TAG, "[PreOffline] deleteInVaildOrder return : response or offlineVideoItemWrappers is null");
            return;
        }
        ArrayList needRemoveItems = new ArrayList();
        for (AdOfflineVideoItemWrapper wrap : offlineVideoItemWrappers) {
            // A null ad item or a null time range makes isOrderOutOfDate return false, so such
            // wrappers are removed too.
            if (!isOrderOutOfDate(wrap.adItem)) {
                needRemoveItems.add(wrap.adTempletItem);
                QAdLog.d(TAG, "[PreOffline] isOrderOutOfDate, needRemoveItems size =" + needRemoveItems.size());
            }
        }
        // Removal is by templet item, so it relies on each wrapper carrying the same templet item
        // object that sits in the response list.
        adInsideVideoResponse.videoAdItemList.removeAll(needRemoveItems);
    }

    private void deleteOldVideo() {
        QAdLog.d(TAG, "[PreOffline] deleteOldVideo");
        new FileCacheManager(sOfflineCacheStrategy).updateCacheFiles();
        QAdVideoCache.updateOfflineCacheFiles();
    }

    /**
     * Synchronized on the instance so two download passes never run at once; it does network work
     * through getvMind and must not run on the main thread, which downloadFile ensures.
     */
    private synchronized void download(ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        QAdLog.d(TAG, "[PreOffline] download");
        if (offlineVideoItemWrappers == null) {
            QAdLog.d(TAG, "response is null");
            return;
        }
        // Material is fetched only on Wi-Fi; on any other network the method just logs and
        // returns, and a later update call will try again.
        if (AdCoreSystemUtil.isWifiConnected()) {
            ArrayList<String> vids = new ArrayList();
            for (AdOfflineVideoItemWrapper offlinevideoItem : offlineVideoItemWrappers) {
                AdInsideVideoItem item = offlinevideoItem.adItem;
                // Only orders that pass isOrderValid contribute a vid, and the contains check
                // keeps each vid once, so two orders sharing a video cause a single download.
                if (QAdPrerollOfflineDataHelper.isOrderValid(item)) {
                    String vid = item.videoItem.vid;
                    if (!vids.contains(vid)) {
                        vids.add(vid);
                    }
                }
            }
            // Read once so the file names checked, the info request and the saved file all use the
            // same definition.
            String defn = getDefnFromStorage();
            if (AdCoreUtils.isEmpty(vids)) {
                QAdLog.d(TAG, "[PreOffline] download, vids is empty, return.");
                return;
            }
            // Removes vids already present in the cache, so repeated update calls do not fetch the
            // same file again; if every vid is cached the method stops here.
            filterDownloadedItem(vids);
            if (AdCoreUtils.isEmpty(vids)) {
                QAdLog.d(TAG, "[PreOffline] download, after filterDownloadedItem, vids is empty, return.");
                return;
            }
            // All remaining vids go in one info request, joined with a pipe, e.g. vids a and b
            // become the string a|b.
            ArrayList<Video> videos = getvMind(TextUtils.join("|", vids), defn);
            if (AdCoreUtils.isEmpty((List) videos)) {
                QAdLog.d(TAG, "[PreOffline] download, videos is empty, return.");
                return;
            }
            Iterator iterator = videos.iterator();
            while (iterator.hasNext()) {
                Video video = (Video) iterator.next();
                if (video != null) {
                    // Each returned video entry supplies the URL and checksum the fetcher needs;
                    // null entries are skipped.
                    fetchFodder(video.vid, defn, video.url, video.md5);
                }
            }
            return;
        }
        QAdLog.d(TAG, "[PreOffline] is not WifiConnected");
    }

    private void downloadFile(final ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        QAdLog.d(TAG, "[PreOffline] downloadFile");
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                public void run() {
                    QAdPrerollOfflineManager.this.download(offlineVideoItemWrappers);
                }
            });
        } else {
            download(offlineVideoItemWrappers);
        }
    }

    /**
     * Starts one file download for a vid, saving it under the offline-cache file name for that vid
     * and definition; a missing URL, checksum or vid aborts with a warning.
     */
    private void fetchFodder(String vid, String defn, String url, String md5) {
        if (TextUtils.isEmpty(url) || md5 == null || vid == null) {
            QAdLog.w(TAG, "[PreOffline] [RESPONSE]fetchFodder fail, url or md5 or fileFetcher is empty");
            return;
        }
        QAdLog.d(TAG, "[PreOffline] fetchFodder, vid =" + vid + ",url = " + url);
        String fileName = QAdVideoCache.getVideoFileName(vid, defn, true);
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.fetchFile(url, md5, fileName);
        // The listener only logs the outcome; success or failure does not change any state here.
        fileFetcher.setFileFetcherListenner(new FileFetcherListener() {
            public void onFetchFailed(int errorCode, String imageUrl, int fileSize, String savePath, String mtaStr) {
                LogStringUtil.logQAdAppendedIntDebug("[PreOffline] fetchFodder fail, errorcode = ", errorCode, QAdPrerollOfflineManager.TAG);
            }

            public void onFetchImgSuccessed(Bitmap image, String imageUrl, String savePath, boolean isNetWork) {
                QAdLog.d(QAdPrerollOfflineManager.TAG, "[PreOffline] fetchFodder image success");
            }

            public void onFetchFileSuccessed(File file, String savePath, boolean isNetWork) {
                QAdLog.d(QAdPrerollOfflineManager.TAG, "[PreOffline] fetchFodder file success");
            }
        });
    }

    /**
     * Removes, in place, every vid whose file already resolves to a non-empty cached file name for
     * the stored definition.
     */
    private void filterDownloadedItem(ArrayList<String> vids) {
        if (!AdCoreUtils.isEmpty((List) vids)) {
            Iterator iterator = vids.iterator();
            while (iterator.hasNext()) {
                if (!TextUtils.isEmpty(QAdVideoCache.getFileName((String) iterator.next(), getDefnFromStorage(), false))) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * For one slot, walks the slot's order ids in order and, for each, takes the first wrapper
     * with that id that is view type 4 and within its time window; wrappers with the id that fail
     * those checks are reported as missing an order. The result keeps the slot's order, which the
     * play round later indexes into, and is null when any input is null.
     */
    private List<AdOfflineVideoItemWrapper> filterValidVideoItemWrapper(AdInsideOfflineIndexItem insideOfflineIndexItem, List<AdOfflineVideoItemWrapper> offlineVideoItemWrappers, int index, int size) {
        QAdLog.d(TAG, "[PreOffline] filterValidVideoItemWrapper");
        if (insideOfflineIndexItem == null || insideOfflineIndexItem.orderIndexItemList == null || offlineVideoItemWrappers == null) {
            QAdLog.d(TAG, "[PreOffline] filterValidVideoItemWrapper fail ");
            return null;
        }
        ArrayList<AdOfflineVideoItemWrapper> validOrderIndexItems = new ArrayList();
        for (AdInsideOrderIndexItem orderIndexItem : insideOfflineIndexItem.orderIndexItemList) {
            for (AdOfflineVideoItemWrapper offlineVideoItem : offlineVideoItemWrappers) {
                if (!(orderIndexItem.orderId == null || !orderIndexItem.orderId.equals(offlineVideoItem.orderId))) {
                    if (offlineVideoItem.viewType != 4 || !QADInsideDataHelper.isOrderTimeVaild(offlineVideoItem.adItem)) {
                        LogStringUtil.logQAdAppendedIntDebug("[PreOffline] invalidOrderIndexItems: time invalid, index =", index, TAG);
                        QAdPrerollOfflineDp3Helper.reportWithoutOrder(offlineVideoItem.adItem, index, size);
                    } else {
                        QAdLog.d(TAG, "[PreOffline] validOrderIndexItems\uff0c orderId =" + offlineVideoItem.orderId);
                        validOrderIndexItems.add(offlineVideoItem);
                        // The break keeps at most one wrapper per order id, so a duplicated order
                        // in the response cannot take two positions in the rotation.
                        break;
                    }
                }
            }
        }
        return validOrderIndexItems;
    }

    /**
     * Falls back to the default definition when storage is not set up or nothing was saved yet.
     */
    private String getDefnFromStorage() {
        return sOrderStorage != null ? sOrderStorage.get(OFFLINE_DEFN_PARAMS, DEFN_DEFAULT) : DEFN_DEFAULT;
    }

    /**
     * Double-checked locking on a volatile field, so only one instance and one set of static
     * storage objects are created even under concurrent first calls.
     */
    public static QAdPrerollOfflineManager getInstance() {
        if (sQAdPrerollOfflineManager == null) {
            synchronized (QAdPrerollOfflineManager.class) {
                if (sQAdPrerollOfflineManager == null) {
                    sQAdPrerollOfflineManager = new QAdPrerollOfflineManager();
                }
            }
        }
        return sQAdPrerollOfflineManager;
    }

    /**
     * Always returns a fresh response object, filled from the file cache by FileCacheManager; when
     * nothing is cached its lists may stay null, which callers check.
     */
    private AdInsideVideoResponse getOfflineCache() {
        QAdLog.d(TAG, "[PreOffline] getOfflineCache, return AdInsideVideoResponse");
        FileCacheManager manager = new FileCacheManager(sOfflineCacheStrategy);
        AdInsideVideoResponse response = new AdInsideVideoResponse();
        manager.getOfflineCache(CACHE_PATH, response);
        return response;
    }

    /**
     * Reads the stored rounds and returns the one for this slot, or 0 when no value is stored
     * there, e.g. when the saved list is shorter than the number of slots.
     */
    private int getPlayRoundWithIndex(int index) {
        QAdLog.d(TAG, "[PreOffline] getPlayRoundWithIndex");
        List<Integer> indexs = getPlayRounds();
        return Utils.get((List) indexs, index) != null ? Utils.get(indexs, index).intValue() : 0;
    }

    private List<Integer> getPlayRounds() {
        return sOrderStorage != null ? QAdPrerollOfflineDataHelper.convertFromString(sOrderStorage.get(PLAYROUNDS, "")) : null;
    }

    /**
     * Picks the wrapper at the stored play round from the slot's valid list, e.g. round 1 over
     * three valid orders returns the second one. It returns that order only if its video file is
     * already cached, otherwise it reports missing material and returns null; when the round is
     * past the list's end the shared empty order is returned instead, if one was saved.
     */
    private AdTempletItem getRandomSingleOrderItem(List<AdOfflineVideoItemWrapper> offlineVideoItems, int index, int size) {
        int playRound = getPlayRoundWithIndex(index);
        LogStringUtil.logQAdAppendedIntDebug("[PreOffline] getRandomSingleOrderItem, playRound =", playRound, TAG);
        // A null list returns null here, before the empty-order fallback is considered.
        if (offlineVideoItems == null) {
            return null;
        }
        if (playRound < offlineVideoItems.size()) {
            AdOfflineVideoItemWrapper offlineVideoItemWrapper = offlineVideoItems.get(playRound);
            if (offlineVideoItemWrapper != null) {
                if (isOfflineFileExist(offlineVideoItemWrapper.adItem)) {
                    LogStringUtil.logAppendedQAdDebug(LogStringUtil.newBuilderMixedFive("[PreOffline] final select: index = ", index, ",getRandomSingleOrderItem success, playRound = ", playRound, ",order = "), offlineVideoItemWrapper.orderId, TAG);
                    return offlineVideoItemWrapper.adTempletItem;
                }
                LogStringUtil.logAppendedQAdDebug(LogStringUtil.newBuilderIntString("[PreOffline] final select: index = ", index, " material not exist\uff0c orderId = "), offlineVideoItemWrapper.orderId, TAG);
                QAdPrerollOfflineDp3Helper.reportWithoutMaterial(offlineVideoItemWrapper.adItem, index, size);
            }
        } else if (sAdInsideEmptyItemWrapper != null) {
            QAdLog.d(TAG, "[PreOffline] final select: get Empty Order");
            return sAdInsideEmptyItemWrapper.adTempletItem;
        }
        return null;
    }

    /**
     * Runs a blocking request for the playable URLs of the given pipe-joined vids at the given
     * definition and returns the parsed entries.
     */
    private ArrayList<Video> getvMind(String vids, String defn) {
        QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(vids, defn);
        vidUrlInfo.requestAndParseVideoInfo();
        return vidUrlInfo.getVideos();
    }

    /**
     * An order counts as playable offline only when the cache has a file for its vid under the
     * stored definition, the same check used to skip downloads.
     */
    private boolean isOfflineFileExist(AdInsideVideoItem adInsideVideoItem) {
        QAdLog.d(TAG, "[PreOffline] isOfflineFileExist");
        if (adInsideVideoItem == null || adInsideVideoItem.videoItem == null) {
            return false;
        }
        return !TextUtils.isEmpty(QAdVideoCache.getFileName(adInsideVideoItem.videoItem.vid, getDefnFromStorage(), false));
    }

    /**
     * Returns true when at least one of the item's time ranges ends after the current time in
     * seconds, and false for a null item, null ranges or all ranges already ended; despite the
     * name, true means the order is still usable.
     */
    private boolean isOrderOutOfDate(AdInsideVideoItem videoInsideAdItem) {
        if (videoInsideAdItem == null) {
            return false;
        }
        long currentTimeSecond = System.currentTimeMillis() / 1000;
        if (videoInsideAdItem.timeRange == null) {
            return false;
        }
        Iterator iterator = videoInsideAdItem.timeRange.iterator();
        while (iterator.hasNext()) {
            // Compared in seconds, so timeEnd is taken to be a seconds timestamp.
            if (currentTimeSecond < ((AdTimeRange) iterator.next()).timeEnd) {
                QAdLog.d(TAG, "[PreOffline] order is vaild");
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the offline request; success hands the response to a worker thread and runs
     * loadOfflineAdInner under the class lock, so it cannot interleave with a selection pass.
     */
    private void loadOfflineAd(AdInsideVideoRequest adInsideVideoRequest) {
        QAdLog.d(TAG, "[PreOffline] loadOfflineAd");
        if (adInsideVideoRequest != null) {
            QAdPrerollOfflineRequestMaker.requestOfflineAdInfo(adInsideVideoRequest, new RequestOfflineAdListener() {
                public void onRequestAdSuccess(final AdInsideVideoResponse response) {
                    QAdThreadManager.INSTANCE.execTask(new Runnable() {
                        public void run() {
                            synchronized (QAdPrerollOfflineManager.class) {
                                QAdPrerollOfflineManager.this.loadOfflineAdInner(response);
                            }
                        }
                    });
                }

                public void onRequestAdFail(int errCode) {
                    QAdPrerollOfflineDataHelper.doPreOfflineLoadFailMTAReport(errCode);
                }
            });
        }
    }

    /**
     * Order matters: expired orders are removed before the response is cached, play rounds are
     * computed from that response, old files are pruned, and only then new material is downloaded.
     */
    private void loadOfflineAdInner(AdInsideVideoResponse response) {
        if (response == null) {
            QAdLog.d(TAG, "onRequestAdSuccess, response is null");
            return;
        }
        ArrayList<AdOfflineVideoItemWrapper> offlinevideoItemWrappers = QAdPrerollOfflineDataHelper.convertResponse(response.videoAdItemList);
        QAdPrerollOfflineDataHelper.doPreOfflineLoadSuccessMTAReport(offlinevideoItemWrappers);
        // Mutates the response's item list, so the cache saved on the next line no longer contains
        // expired orders.
        deleteInVaildOrder(response, offlinevideoItemWrappers);
        saveOfflineOrder(response);
        savePlayRound(response);
        deleteOldVideo();
        downloadFile(offlinevideoItemWrappers);
    }

    /**
     * Sets the stored backoff interval back to the cache strategy's maximum cache duration, the
     * starting point for the doubling in shouldUpdate.
     */
    private void resetUpdateInternal() {
        QAdLog.d(TAG, "[PreOffline] resetUpdateInternal\uff0c time =" + sOfflineCacheStrategy.getMaxCacheDuration());
        if (sOrderStorage != null) {
            sOrderStorage.put(SP_KEY_UPDATE_INTERVAL, sOfflineCacheStrategy.getMaxCacheDuration());
        }
    }

    /**
     * Saves the first view-type 3 item as the shared empty order, decoding its data to read the
     * order id. It does nothing when one is already saved, and stops at that first item even when
     * decoding fails or the order is missing.
     */
    private void saveEmptyItemWrapper(ArrayList<AdTempletItem> mAdItemList) {
        if (sAdInsideEmptyItemWrapper == null && mAdItemList != null) {
            Iterator iterator = mAdItemList.iterator();
            while (iterator.hasNext()) {
                AdTempletItem item = (AdTempletItem) iterator.next();
                if (item != null && item.viewType == 3) {
                    AdInsideEmptyItem emptyItem = QADInsideDataHelper.bytesToJce(item.data, new AdInsideEmptyItem());
                    if (emptyItem == null) {
                        return;
                    }
                    AdOrderItem mAdOrderItem = emptyItem.orderItem;
                    if (mAdOrderItem == null) {
                        return;
                    }
                    sAdInsideEmptyItemWrapper = new AdOfflineVideoItemWrapper(mAdOrderItem.orderId, item.viewType, null, item);
                    return;
                }
            }
        }
    }

    /**
     * Writes the whole response to the file cache, replacing what selection will read next.
     */
    private void saveOfflineOrder(AdInsideVideoResponse insideVideoResponse) {
        QAdLog.d(TAG, "[PreOffline] saveOfflineOrder");
        if (sOfflineCacheStrategy != null) {
            new FileCacheManager(sOfflineCacheStrategy).saveCache(CACHE_PATH, insideVideoResponse);
        }
    }

    /**
     * Persists the request's definition, so later downloads and file checks use the definition of
     * the most recent update request.
     */
    private void saveOfflineRequest(AdInsideVideoRequest adInsideVideoRequest) {
        QAdLog.d(TAG, "[PreOffline] saveOfflineRequest");
        if (adInsideVideoRequest == null || adInsideVideoRequest.adVideoInfo == null) {
            return;
        }
        if (sOrderStorage != null) {
            sOrderStorage.put(OFFLINE_DEFN_PARAMS, adInsideVideoRequest.adVideoInfo.defn);
            LogStringUtil.logAppendedQAdDebug(new StringBuilder().append("[PreOffline] saveOfflineRequest finish ,defn ="), adInsideVideoRequest.adVideoInfo.defn, TAG);
        }
    }

    /**
     * Gives each offline slot a random starting round in the range 0 to its order count minus one,
     * e.g. a slot with three order ids gets 0, 1 or 2. Slots that are null or have no order list
     * get 0, keeping the list aligned with the slot positions.
     */
    private void savePlayRound(AdInsideVideoResponse insideVideoResponse) {
        QAdLog.d(TAG, "[PreOffline] savePlayRound");
        if (insideVideoResponse != null && insideVideoResponse.extraInfo != null && insideVideoResponse.extraInfo.offlineIndexItemList != null) {
            if (sOrderStorage != null) {
                ArrayList<AdInsideOfflineIndexItem> insideOfflineIndexItemList = insideVideoResponse.extraInfo.offlineIndexItemList;
                int sizeInt = insideOfflineIndexItemList.size();
                ArrayList<Integer> playRounds = new ArrayList(sizeInt);
                for (int index = 0; index < sizeInt; index++) {
                    AdInsideOfflineIndexItem orderIndexItem = (AdInsideOfflineIndexItem) Utils.get((List) insideOfflineIndexItemList, index);
                    if (orderIndexItem == null || orderIndexItem.orderIndexItemList == null) {
                        playRounds.add(Integer.valueOf(0));
                    } else {
                        int size = orderIndexItem.orderIndexItemList.size();
                        // Math.random is below 1, so the product truncated to int stays under
                        // size; a size of 0 gives 0.
                        int playRound = (int) (Math.random() * ((double) size));
                        playRounds.add(Integer.valueOf(playRound));
                        QAdLog.d(TAG, "[PreOffline] savePlayRound,index = " + index + " ,playRound = " + playRound);
                    }
                }
                // Nothing is written when the response has no slots, so the previous rounds stay
                // in storage.
                if (playRounds.size() > 0) {
                    String save = QAdPrerollOfflineDataHelper.convertToString(playRounds);
                    if (!TextUtils.isEmpty(save)) {
                        sOrderStorage.put(PLAYROUNDS, save);
                    }
                    QAdLog.d(TAG, "[PreOffline] savePlayRound, finish, playround size = " + playRounds.size());
                }
            }
        }
    }

    /**
     * Selection pass: reads the cached response, resets the backoff interval, and replaces the
     * item list with one chosen item per slot that yielded one. The rounds are advanced only when
     * something was chosen; null is returned when no slot produced an item.
     */
    private AdInsideVideoResponse selectOfflineAdOrderInner() {
        QAdLog.d(TAG, "[PreOffline] start selectOfflineAdOrderInner");
        AdInsideVideoResponse response = getOfflineCache();
        if (response != null) {
            resetUpdateInternal();
            ArrayList<AdTempletItem> mNewTempletItemList = selectValidVideoItems(response);
            if (!Utils.isEmpty((List) mNewTempletItemList)) {
                response.videoAdItemList = mNewTempletItemList;
                // Advancing after a successful pick makes the next selection rotate to the
                // following order in each slot.
                updatePlayRound(response);
                return response;
            }
        }
        return null;
    }

    private AdTempletItem selectSingleVideoItem(AdInsideOfflineIndexItem insideOfflineIndexItem, List<AdOfflineVideoItemWrapper> mAdOfflineItemWrappers, int index, int size) {
        QAdLog.d(TAG, "[PreOffline] selectSingleVideoItem");
        return getRandomSingleOrderItem(filterValidVideoItemWrapper(insideOfflineIndexItem, mAdOfflineItemWrappers, index, size), index, size);
    }

    /**
     * Converts the cached items to wrappers once and asks each slot in order for one item,
     * skipping slots that return null. A missing extra info or an empty slot list is reported as
     * having no order and yields null.
     */
    private ArrayList<AdTempletItem> selectValidVideoItems(AdInsideVideoResponse mOfflineCacheResponse) {
        QAdLog.d(TAG, "[PreOffline] selectValidVideoItems");
        if (mOfflineCacheResponse == null || mOfflineCacheResponse.extraInfo == null) {
            QAdLog.d(TAG, "selectValidVideoItems fail: adResponse or extraInfo is null");
            QAdPrerollOfflineDp3Helper.reportWithoutOrder(null, 0, 0);
            return null;
        }
        ArrayList<AdTempletItem> mNewFinalItems = new ArrayList();
        // Must run before slot selection, because getRandomSingleOrderItem falls back to the saved
        // empty order.
        saveEmptyItemWrapper(mOfflineCacheResponse.videoAdItemList);
        ArrayList<AdOfflineVideoItemWrapper> mAdOfflineItemWrappers = QAdPrerollOfflineDataHelper.convertResponse(mOfflineCacheResponse.videoAdItemList);
        ArrayList<AdInsideOfflineIndexItem> mInsideOfflineIndexItems = mOfflineCacheResponse.extraInfo.offlineIndexItemList;
        if (!Utils.isEmpty((List) mInsideOfflineIndexItems)) {
            for (int index = 0; index < mInsideOfflineIndexItems.size(); index++) {
                AdTempletItem item = selectSingleVideoItem(mInsideOfflineIndexItems.get(index), mAdOfflineItemWrappers, index, mInsideOfflineIndexItems.size());
                if (item != null) {
                    mNewFinalItems.add(item);
                }
            }
            QAdLog.d(TAG, "[PreOffline] final sum = " + mNewFinalItems.size());
            return mNewFinalItems;
        }
        QAdPrerollOfflineDp3Helper.reportWithoutOrder(null, 0, 0);
        QAdLog.d(TAG, "[PreOffline] no insideOfflineIndexItems");
        return null;
    }

    /**
     * Decides whether to request new orders: no network or missing storage means no. Otherwise it
     * updates when the clock is at or before the last update time, or when the elapsed time
     * reaches the stored interval, and then grows the interval for next time.
     */
    private boolean shouldUpdate() {
        QAdLog.d(TAG, "shouldUpdate");
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d(TAG, "NetworkUNAvailable");
            return false;
        } else if (sOrderStorage == null || sOfflineCacheStrategy == null) {
            return false;
        } else {
            // Defaults to the maximum cache duration when no interval has been stored.
            long updateInternal = sOrderStorage.get(SP_KEY_UPDATE_INTERVAL, sOfflineCacheStrategy.getMaxCacheDuration());
            long currentTime = System.currentTimeMillis();
            long lastUpdateTime = sOrderStorage.get(sOfflineCacheStrategy.getLastUpdateTimeKey(), 0L);
            QAdLog.d(TAG, "[PreOffline] Update->" + updateInternal + "--" + (currentTime - lastUpdateTime));
            if (currentTime <= lastUpdateTime || currentTime - lastUpdateTime >= updateInternal) {
                // Backoff: after a previous update the interval doubles up to the cap, e.g. 2
                // hours with a cap of 6 hours becomes 4, then 6; with no previous update (time 0)
                // it stays as is, only capped.
                long newInternal = lastUpdateTime != 0 ? Math.min(sOfflineCacheStrategy.getMaxUpdateInterval(), updateInternal * 2) : Math.min(sOfflineCacheStrategy.getMaxUpdateInterval(), updateInternal);
                sOrderStorage.put(SP_KEY_UPDATE_INTERVAL, newInternal);
                return true;
            }
            return false;
        }
    }

    /**
     * Moves each slot's stored round one step forward, wrapping at that slot's order count from
     * the response, e.g. round 2 with three orders becomes 0. Slots with no or empty order lists
     * keep their value, and the whole list is saved back.
     */
    private void updatePlayRound(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "[PreOffline] updatePlayRound");
        if (response != null && sOrderStorage != null) {
            List<Integer> mPlayRounds = getPlayRounds();
            ArrayList<AdInsideOfflineIndexItem> mInsideOfflineIndexItems = QAdPrerollOfflineDataHelper.getOfflineIndexItems(response);
            if (mPlayRounds != null && mInsideOfflineIndexItems != null) {
                // Iterates over the stored rounds, not the slots, so extra slots without a stored
                // round are left alone.
                for (int index = 0; index < mPlayRounds.size(); index++) {
                    AdInsideOfflineIndexItem insideOfflineIndexItem = (AdInsideOfflineIndexItem) Utils.get((List) mInsideOfflineIndexItems, index);
                    if (!(insideOfflineIndexItem == null || insideOfflineIndexItem.orderIndexItemList == null)) {
                        int size = insideOfflineIndexItem.orderIndexItemList.size();
                        if (size > 0) {
                            int nextPlayRound = (mPlayRounds.get(index).intValue() + 1) % size;
                            QAdLog.d(TAG, LogStringUtil.newBuilderIntString("[PreOffline] updatePlayRound index = ", index, ",playround before = ").append(mPlayRounds.get(index)).append(",playround after = ").append(nextPlayRound).toString());
                            mPlayRounds.set(index, Integer.valueOf(nextPlayRound));
                        }
                    }
                }
                String save = QAdPrerollOfflineDataHelper.convertToString(mPlayRounds);
                if (!TextUtils.isEmpty(save)) {
                    sOrderStorage.put(PLAYROUNDS, save);
                }
            }
        }
    }

    /**
     * Update entry for the new path: needs a request and a network connection. When no refresh is
     * due, it retries downloading material for the orders already cached, so missing videos still
     * arrive between refreshes.
     */
    private void updatePreOfflineInfo(AdInsideVideoRequest adInsideVideoRequest) {
        if (adInsideVideoRequest == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d(TAG, "[PreOffline] Network unAvailable");
            return;
        }
        // Saved before the update check so both branches download with the definition of this
        // request.
        saveOfflineRequest(adInsideVideoRequest);
        if (shouldUpdate()) {
            QAdLog.d(TAG, "[PreOffline] shouldUpdate offlineAd");
            loadOfflineAd(adInsideVideoRequest);
            return;
        }
        QAdLog.d(TAG, "[PreOffline] should not update offlineAd, check downFile");
        AdInsideVideoResponse offlineResponse = getOfflineCache();
        if (!(offlineResponse == null || offlineResponse.videoAdItemList == null)) {
            downloadFile(QAdPrerollOfflineDataHelper.convertResponse(offlineResponse.videoAdItemList));
        }
    }

    /**
     * With the new-SDK switch off, the answer comes from SdkDependency. Otherwise a vid counts
     * when any cached offline order's video item has that vid; a null vid or an empty cache gives
     * false.
     */
    public boolean isCPDVideo(String vid) {
        if (!AdGrayConfigManager.shareInstance().enableRequestNewSdk(2)) {
            return SdkDependency.isCPDVideo(vid);
        }
        AdInsideVideoResponse mAdInsideVideoResponse = getOfflineCache();
        if (vid == null || mAdInsideVideoResponse == null || mAdInsideVideoResponse.videoAdItemList == null) {
            return false;
        }
        ArrayList<AdOfflineVideoItemWrapper> mAdOfflineItemWrappers = QAdPrerollOfflineDataHelper.convertResponse(mAdInsideVideoResponse.videoAdItemList);
        if (mAdOfflineItemWrappers == null) {
            return false;
        }
        for (AdOfflineVideoItemWrapper item : mAdOfflineItemWrappers) {
            if (vid.equals(QAdPrerollOfflineDataHelper.getVidFromVideoItem(item.adItem))) {
                QAdLog.d(TAG, "[PreOffline] isCPDVideo, vid = " + vid);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the selection on a worker thread under the class lock and passes the result to the
     * listener, which receives null when no order could be chosen.
     */
    public void selectOfflineAdOrder(final OnQAdPrerollOrderSelectListener listener) {
        QAdLog.d(TAG, "[PreOffline] start selectOfflineAdOrder");
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            public void run() {
                synchronized (QAdPrerollOfflineManager.class) {
                    AdInsideVideoResponse response = QAdPrerollOfflineManager.this.selectOfflineAdOrderInner();
                    if (listener != null) {
                        listener.onSelectSuccess(response);
                    }
                }
            }
        });
    }

    /**
     * Resets the update backoff through whichever path the new-SDK gray switch selects.
     */
    public void updateInternal() {
        if (AdGrayConfigManager.shareInstance().enableRequestNewSdk(2)) {
            resetUpdateInternal();
        } else {
            SdkDependency.resetUpdateInternal();
        }
    }

    /**
     * Routes the update to the new offline flow with the inside request, or to SdkDependency with
     * the old-SDK request, depending on the same gray switch.
     */
    public void updateOfflineAd(AdInsideVideoRequest adInsideVideoRequest, QAdOldSdkRequest qAdOldSdkRequest) {
        if (AdGrayConfigManager.shareInstance().enableRequestNewSdk(2)) {
            updatePreOfflineInfo(adInsideVideoRequest);
        } else {
            SdkDependency.updateOfflineAd(qAdOldSdkRequest);
        }
    }
}
