/*
 * Runs a background preload of MaxView preroll videos. After a configured delay it requests ads,
 * turns the response into MaxView items, updates the video cache with their vids, and downloads
 * missing video files over Wi-Fi. Control passes from preload to doPreload on the UI thread, then
 * to the model callback, then to doPreloadVideo on a worker task. doPreloadVideo calls
 * updateCacheFiles before downloadFile, download and fetchFodder. Each stage reports its start,
 * success or failure through QAdMaxViewReport. The single shared instance also exposes a showing
 * flag through a getter and setter; nothing in this class reads it.
 */
package com.tencent.qqlive.mediaad.view.preroll.maxview;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.mediaad.view.preroll.offline.QAdPrerollOfflineManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.video_ad.QAdMaxViewReport;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QAdPrerollMaxViewManager  {
    private static final String TAG = QAdPrerollMaxViewManager.class.getSimpleName();
    /**
     * Definition used for every cache lookup, cache path and vid-info request here, so files are
     * matched at this one quality.
     */
    public static final String DEFN_DEFAULT = "fhd";
    private boolean isMaxViewShowing;

    private static QAdPrerollMaxViewManager mInstance;

    private QAdPrerollMaxViewManager() {
    }

    /**
     * Lazy singleton; synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized QAdPrerollMaxViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new QAdPrerollMaxViewManager();
        }
        return mInstance;
    }


    public boolean isMaxViewShowing() {
        return isMaxViewShowing;
    }

    public void setMaxViewShowing(boolean maxViewShowing) {
        isMaxViewShowing = maxViewShowing;
    }

    /**
     * 预加载
     */
    public void preload(final AppInfoProvider infoProvider) {
        QAdLog.i(TAG, "[MaxView] preload start");

        // Config gives seconds; multiplying by 1000 gives the milliseconds for the delayed post.
        int delayDuration = QAdInsideConfigHelper.getMaxViewPreloadDelayDuration() * 1000;
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                // The enable switch is read when the delayed task runs, not when preload is
                // called, so a switch turned off during the delay still stops the preload.
                if (!QAdInsideConfigHelper.isEnableMaxViewPreload()) {
                    QAdLog.w(TAG, "[MaxView] config is not enable");
                    return;
                }
                doPreload(infoProvider);
            }
        }, delayDuration);
    }

    private void doPreload(final AppInfoProvider infoProvider) {
        QAdLog.d(TAG, "[MaxView] doPreload");

        // 上报
        QAdMaxViewReport.doPreloadStartReport();

        // 生成Request
        AdInsideVideoRequest request = QAdPrerollMaxViewHelper.makeAdInsideVideoRequest(infoProvider);
        new QAdPrerollModel(new QAdPrerollModel.OnModelLoadFinishCallback() {
            @Override
            public void onLoadFinish(final int errCode, final boolean isVip, final AdInsideVideoResponse response) {
                QAdLog.i(TAG, "[MaxView] onLoadFinish");
                // Success needs both a zero transport code and a non-null response whose own
                // errCode is zero.
                boolean isSuccess = errCode == 0 && response != null && response.errCode == 0;
                // 上报
                if (isSuccess) {
                    // File work is moved off the callback onto a worker task. Locking the offline
                    // manager class keeps it from running at the same time as any other code
                    // holding that same lock.
                    QAdThreadManager.INSTANCE.execTask(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (QAdPrerollOfflineManager.class) {
                                doPreloadVideo(response);
                            }
                        }
                    });
                    // 上报
                    QAdMaxViewReport.doPreloadSuccessReport();
                } else {
                    // The failure report tells the cases apart. A non-zero transport code gives
                    // first argument 1; a response that reports an error gives 2 with the server
                    // errCode; a successful call with no response gives 3 with -1.
                    if (errCode == 0) {
                        if (response == null) {
                            QAdMaxViewReport.doPreloadFailReport(3, -1);
                        } else {
                            QAdMaxViewReport.doPreloadFailReport(2, response.errCode);
                        }
                    } else {
                        QAdMaxViewReport.doPreloadFailReport(1, errCode);
                    }
                }
            }
        }, false).doRequest(request);
    }

    private void doPreloadVideo(AdInsideVideoResponse response) {
        if (response == null) {
            QAdLog.w(TAG, "[MaxView] doPreloadVideo, response is null");
            return;
        }
        ArrayList<AdInsideVideoItem> maxViewItems = QAdPrerollMaxViewHelper.convertResponse(response.videoAdItemList);
        // convertResponse returns null only for a null item list. An empty list still goes on, so
        // the cache update runs with no vids.
        if (maxViewItems == null) {
            QAdLog.w(TAG, "[MaxView] doPreloadVideo, maxViewItems is null");
            return;
        }
        // The cache is given the new vid set before any download starts.
        updateCacheFiles(maxViewItems);
        downloadFile(maxViewItems);
    }

    private void updateCacheFiles(ArrayList<AdInsideVideoItem> maxViewItems) {
        QAdLog.d(TAG, "[MaxView] updateCacheFiles");
        List<String> newVids = getAllVids(maxViewItems);
        QAdVideoCache.updateMaxViewCacheFiles(newVids);
        QAdLog.d(TAG, "[MaxView] updateMaxViewCacheFiles: " + newVids);
    }

    /**
     * Collects distinct non-empty vids in response order, skipping null items.
     */
    private List<String> getAllVids(ArrayList<AdInsideVideoItem> maxViewItems) {
        List<String> newVids = new ArrayList<>();
        String vid;
        for (AdInsideVideoItem item : maxViewItems) {
            if (item == null || item.videoItem == null || TextUtils.isEmpty(item.videoItem.vid)) {
                continue;
            }
            vid = item.videoItem.vid;
            if (!newVids.contains(vid)) {
                newVids.add(vid);
            }
        }
        return newVids;
    }

    private void downloadFile(final ArrayList<AdInsideVideoItem> videoItemWrappers) {
        QAdLog.d(TAG, "[MaxView] downloadFile");
        // Downloads happen only on Wi-Fi; otherwise a video-fail report with code 1 is sent and
        // nothing is fetched.
        if (AdCoreSystemUtil.isWifiConnected()) {
            // download may issue a network request for video info. On the main looper's thread the
            // work is therefore posted to a worker task; on any other thread, as after doPreload,
            // it runs in place.
            final boolean isUIThread = Thread.currentThread() == Looper.getMainLooper().getThread();
            if (isUIThread) {
                QAdThreadManager.INSTANCE.execTask(new Runnable() {
                    @Override
                    public void run() {
                        download(videoItemWrappers);
                    }
                });
            } else {
                download(videoItemWrappers);
            }
        } else {
            QAdLog.d(TAG, "[MaxView] is not WifiConnected");
            QAdMaxViewReport.doPreloadVideoFailReport(1);
        }
    }

    private void download(ArrayList<AdInsideVideoItem> response) {
        QAdLog.d(TAG, "[MaxView] download");
        if (response == null) {
            QAdLog.d(TAG, "response is null");
            return;
        }
        // Distinct vids of valid items, kept in response order.
        ArrayList<String> vids = new ArrayList<>();
        String vid;
        for (AdInsideVideoItem item : response) {
            if (QAdPrerollMaxViewHelper.isOrderValid(item)) {
                vid = item.videoItem.vid;
                if (!vids.contains(vid)) {
                    vids.add(vid);
                }
            }
        }
        if (AdCoreUtils.isEmpty(vids)) {
            QAdLog.d(TAG, "[MaxView] download, vids is empty, return.");
            return;
        }
        // Removes vids whose file is already cached, so those vids are neither fetched directly
        // nor requested.
        filterDownloadedItem(vids);
        if (AdCoreUtils.isEmpty(vids)) {
            QAdLog.d(TAG, "[MaxView] download, after filterDownloadedItem, vids is empty, return.");
            return;
        }
        QAdLog.d(TAG, "[MaxView] download, filterDownloadedItem result: " + vids);

        //has videoItem content url, download file directly.
        for (AdInsideVideoItem item : response) {
            // Items that carry their own url are fetched directly, and their vid is then removed.
            // This stops a repeated vid from being fetched twice and keeps it out of the vid-info
            // request. Example: vids A, B, C with A cached leaves B and C; if only B has a url, B
            // is fetched here and C alone is requested below.
            if (item != null && item.videoItem != null
                    && !TextUtils.isEmpty(item.videoItem.url)
                    && vids.contains(item.videoItem.vid)) {
                fetchFodder(item.videoItem.vid,
                        DEFN_DEFAULT,
                        item.videoItem.url,
                        item.videoItem.md5);
                vids.remove(item.videoItem.vid);

                QAdLog.d(TAG, "[MaxView] fetchFodder1, vid:" + item.videoItem.vid + ", defn:" + DEFN_DEFAULT
                        + ", url:" + item.videoItem.url + ", md5:" + item.videoItem.md5);
            }
        }

        if (AdCoreUtils.isEmpty(vids)) {
            QAdLog.d(TAG, "[MaxView] download, videoItem urls is not empty, not need request v mind, return.");
            return;
        }
        // no videoItem content url, request v mind for file.
        vid = TextUtils.join("|", vids);
        ArrayList<QAdVidUrlInfo.Video> videos = getvMind(vid, DEFN_DEFAULT);
        if (AdCoreUtils.isEmpty(videos)) {
            QAdLog.d(TAG, "[MaxView] download, videos is empty, return.");
            return;
        }
        // Each returned video is fetched. A null entry is skipped, and fetchFodder drops entries
        // that lack a url, md5 or vid.
        for (QAdVidUrlInfo.Video video : videos) {
            if (video != null) {
                fetchFodder(video.vid, DEFN_DEFAULT, video.url, video.md5);

                QAdLog.d(TAG, "[MaxView] fetchFodder2, vid:" + video.vid + ", defn:" + DEFN_DEFAULT
                        + ", url:" + video.url + ", md5:" + video.md5);
            }
        }
    }

    private void filterDownloadedItem(ArrayList<String> vids) {
        if (AdCoreUtils.isEmpty(vids)) {
            return;
        }
        // Removal goes through the iterator, since removing from the list directly while looping
        // would throw ConcurrentModificationException. A non-empty cached file name marks a vid as
        // already downloaded.
        for (Iterator<String> iterator = vids.iterator(); iterator.hasNext(); ) {
            String vid = iterator.next();
            String fileName = QAdVideoCache.getFileName(vid, DEFN_DEFAULT, true);
            if (!TextUtils.isEmpty(fileName)) {
                iterator.remove();
                QAdLog.d(TAG, "[MaxView] filterDownloadedItem, vid is downloaded:" + vid + ", fileName:" + fileName);
            }
        }
    }

    private void fetchFodder(String vid, final String defn, String url, String md5) {
        // An empty url, null md5 or null vid ends the fetch with only a warning and no failure
        // report.
        if (TextUtils.isEmpty(url) || md5 == null || vid == null) {
            QAdLog.w(TAG, "[MaxView] [RESPONSE]fetchFodder fail, url or md5 or fileFetcher is empty");
            return;
        }
        QAdLog.d(TAG, "[MaxView] fetchFodder, vid =" + vid + ",url = " + url);

        String path = QAdVideoCache.getVideoFileName(vid, defn, false, true);
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.fetchFile(url, md5, path);
        fileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
            @Override
            public void onFetchFailed(int errorCode, String url, int retryTime, String path, String md5) {
                QAdLog.d(TAG, "[MaxView] fetchFodder fail, errorcode = " + errorCode);

                // Fetcher error codes 1, 2 and 3 become report codes 2, 3 and 4, because report
                // code 1 already means no Wi-Fi in downloadFile. Any other error code sends no
                // report.
                if (errorCode == 1) {
                    QAdMaxViewReport.doPreloadVideoFailReport(2);
                } else if (errorCode == 2) {
                    QAdMaxViewReport.doPreloadVideoFailReport(3);
                } else if (errorCode == 3) {
                    QAdMaxViewReport.doPreloadVideoFailReport(4);
                }
            }

            // Only logged; the success report comes from the file callback below.
            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String url, String path, boolean isSameFile) {
                QAdLog.d(TAG, "[MaxView] fetchFodder image success");
            }

            @Override
            public void onFetchFileSuccessed(File file, String url, boolean isSameFile) {
                QAdLog.d(TAG, "[MaxView] fetchFodder file success");
                QAdMaxViewReport.doPreloadVideoSuccessReport();
            }
        });
    }

    /**
     * Builds a vid-info request for the given vid string and definition, runs
     * requestAndParseVideoInfo, then returns the parsed video list. download treats a null or
     * empty list as nothing to fetch.
     */
    public static ArrayList<QAdVidUrlInfo.Video> getvMind(String vid, String defn) {
        QAdVidUrlInfo infoList = new QAdVidUrlInfo(vid, defn);
        infoList.requestAndParseVideoInfo();
        return infoList.getVideos();
    }
}
