/*
 * Downloads the course-package items of one package in order, one at a time, while the claim area
 * is not downloading. buildFingerDataWrapperWithDownloadData fills the item list, startPreload or
 * resumePreload walk it, and a registered download listener advances to the next item when the
 * current one reports a finishing status. mIndex marks the last item started, mCurrantPreloadItem
 * the one in flight, and mStatus tracks preloading, paused or stopped. Each step first checks free
 * storage through OfflineCacheManager and only queues a download when space suffices.
 */
package com.tencent.qqlivekid.finger;

import android.text.TextUtils;

import com.tencent.qqlivekid.model.finger.FingerItemXVidInfo;
import com.tencent.qqlivekid.model.finger.FingerPackageModel;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.aidl.OfflineManagerCallback;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领取区预加载数据
 */

public class FingerPreloadManager {

    private static final int STATUS_PRELOADING = 1;

    private static final int STATUS_PAUSE = 2;

    private static final int STATUS_STOP = 3;

    private boolean mIsFingerDownloading = false;//领取区是否正在下载。如果领取区正在下载，则课程包不下载。

    private int mStatus = STATUS_STOP;

    private static volatile FingerPreloadManager sInstance;

    private ArrayList<FingerCacheItemWrapper> mPreloadGameList;

    private FingerCacheItemWrapper mCurrantPreloadItem;

    /**
     * Index of the item most recently handed to startPreloadNext; -1 means the next item is the
     * first.
     */
    private int mIndex;

    private IDownloadChangeListener mDownloadChangeListener;

    private FingerPreloadManager() {

    }

    /**
     * @return 单例对象
     */
    public static FingerPreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (FingerPreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new FingerPreloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers at most one listener; it unregisters itself as soon as an event arrives with no
     * current item.
     */
    private void initDownloadListener() {
        //注册下载监听回调
        if (mDownloadChangeListener == null) {
            mDownloadChangeListener = new IDownloadChangeListener() {

                @Override
                public void onDownloadProgress(String globalId, String cid, long filesize, int progress, int speed,
                                               long offset, long size) {
                    if (mCurrantPreloadItem == null) {//防止crash，可能存在当前的item已经为空
                        OfflineCacheManager.unRegisterDownloadListener(mDownloadChangeListener);
                        mDownloadChangeListener = null;
                        return;
                    }
                }


                @Override
                public void onTaskStatusChange(String globalid, String rowkey, String code, int status, int reason) {
                    if (mCurrantPreloadItem == null) {
                        OfflineCacheManager.unRegisterDownloadListener(mDownloadChangeListener);
                        mDownloadChangeListener = null;
                        return;
                    }
                    if (rowkey != null) {//rowkey不为空表示是片花类的
                        return;
                    }
                    // Only events for the item in flight count; other downloads reported to the
                    // same listener are ignored.
                    if (TextUtils.equals(globalid, mCurrantPreloadItem.getGlobalId())) {
                        mCurrantPreloadItem.setDownloadStatus(status);
                        // Statuses 3 and 4 both move to the next item; any other status is only
                        // stored on the wrapper.
                        if(status == 3) {
                            mIndex++;
                            startPreloadNext();
                        } else if (status == 4) {
                            mIndex++;
                            startPreloadNext();
                        }
                    }
                }

            };
            OfflineCacheManager.registerDownloadListener(mDownloadChangeListener);
        }

    }

    /**
     * 开始预加载下一下
     */
    private void startPreloadNext() {
        // While the claim area downloads, preloading switches to paused instead of starting
        // anything; resumePreload restarts it later.
        if (mIsFingerDownloading) {
            mStatus = STATUS_PAUSE;
            return;
        }
        // Example: with three items and mIndex 2, size 3 is not greater than 3, so preloading
        // stops.
        if (mPreloadGameList == null || mPreloadGameList.size() <= (mIndex + 1)) {
            mStatus = STATUS_STOP;
            return;
        }
        long spaceThreshold = AppFormatModel.getInstance().getVideoDownloadFreeSpaceThreshold();
        // The configured threshold is multiplied by 1024 twice to turn megabytes into bytes; the
        // second argument is a fixed 50 MB.
        OfflineCacheManager.isCurrentStorageHasEnoughSpace(spaceThreshold * 1024L * 1024L, 50L * 1024 * 1024,
                new OfflineManagerCallback() {
                    @Override
                    public void isCurrentStorageHasEnoughSpace(final boolean success) {
                        if (success) {//空间够才启动下载
                            // The bound is checked again because the list may have been rebuilt
                            // before this callback ran.
                            if (mPreloadGameList != null && mPreloadGameList.size() > (mIndex + 1)) {
                                FingerCacheItemWrapper nextItem = mPreloadGameList.get(mIndex + 1);
                                //防止重新启动
                                if (mCurrantPreloadItem != nextItem || mCurrantPreloadItem == null ||
                                        mCurrantPreloadItem.getDownloadStatus() == 3) {
                                    mCurrantPreloadItem = nextItem;
                                    OfflineCacheManager.addFingerDownload(mCurrantPreloadItem.getDownloadRichRecord());
                                }
                                // Registered after queuing so the status change of the new
                                // download is seen; mStatus is not changed when space is short.
                                initDownloadListener();
                            }
                        }
                    }
                });
    }

    /**
     * 构建所有的FingerCacheItemWrapper
     */
    public void buildFingerDataWrapperWithDownloadData(FingerPackageModel packageModel) {
        // Reset to -1 so the next start begins with the first item of the new list; the item in
        // flight is kept.
        mIndex = -1;
        if (mPreloadGameList != null) {
            mPreloadGameList.clear();
        }
        mPreloadGameList = new ArrayList<>();
        if (packageModel == null ||
                packageModel.getData() == null ||
                packageModel.getData().getXcid_info() == null ||
                packageModel.getData().getXlist_info() == null ||
                packageModel.getData().getXlist_info().getCurrent_items() == null ||
                Utils.isEmpty(packageModel.getData().getXlist_info().getCurrent_items())) {
            return;
        }
        // Keyed by xitemid; if two records share an id the later one wins, and items with no
        // record get a null record.
        Map<String, DownloadRichRecord> downloadingMap = new HashMap<>();
        String cid = "";
        if (packageModel.getData().getXcid_info().getCid_info() != null) {
            cid = packageModel.getData().getXcid_info().getCid_info().getCid();
        }
       //获取下载数据
        if (!TextUtils.isEmpty(cid)) {
            List<FingerDownloadRichRecord> downloadRichRecords = OfflineCacheManager.queryFingerDownloadListByCid
                    (cid);
            if (!Utils.isEmpty(downloadRichRecords)) {
                for (FingerDownloadRichRecord download : downloadRichRecords) {
                    downloadingMap.put(download.xitemid, download);
                }
            }
        }
        // 构造 FingerDataWrapper
        for (FingerItemXVidInfo fingerItemVidInfo : packageModel.getData().getXlist_info().getCurrent_items()) {
            // Items of type 2 are left out of the preload list.
            if (!(fingerItemVidInfo.getXitem_type() == 2)) {
                DownloadRichRecord downloadRichRecord = downloadingMap.get
                        (fingerItemVidInfo.getXitemid());
                mPreloadGameList.add(new FingerCacheItemWrapper(packageModel.getData(), fingerItemVidInfo,
                        downloadRichRecord));
            }
        }
    }

    /**
     * 暂停预加载
     */
    public void pausePreload() {
        // mIndex and the current item are kept, so a later resume continues from where it stopped.
        mStatus = STATUS_PAUSE;
        if (mDownloadChangeListener != null) {
            OfflineCacheManager.unRegisterDownloadListener(mDownloadChangeListener);
            mDownloadChangeListener = null;
        }
    }


    /**
     * 重启下载
     */
    public void resumePreload() {
        // Stopped and paused states both restart through startPreload; an active preload or a
        // claim-area download makes this a no-op.
        if (mIsFingerDownloading) {
            return;
        }
        if (mStatus == STATUS_PRELOADING) {
            return;
        }

        if (mStatus == STATUS_STOP) {
            startPreload();
        } else if (mStatus == STATUS_PAUSE) {
            startPreload();
        }

    }

    /**
     * Setting true pauses the chain at the next step; it does not cancel a download already
     * queued.
     */
    public void setFingerDownloading(boolean isFingerDownloading) {
        this.mIsFingerDownloading = isFingerDownloading;
    }

    /**
     * 开始预加载
     */
    public void startPreload() {
        // Repeated calls while preloading are ignored, so only one chain of downloads runs.
        if (mStatus == STATUS_PRELOADING) {
            return;
        }
        mStatus = STATUS_PRELOADING;
        // With an item in flight the index is kept, so the chain resumes after that item instead
        // of from the start.
        if (mCurrantPreloadItem == null) {
            mIndex = -1;
        }
        startPreloadNext();
    }

    /**
     * 停止预加载
     */
    public void stopPreload() {
        // Clears the index and current item so the next startPreload begins again at the first
        // item.
        mStatus = STATUS_STOP;
        mIndex = -1;
        if (mCurrantPreloadItem != null) {
            mCurrantPreloadItem = null;
        }
        if (mDownloadChangeListener != null) {
            OfflineCacheManager.unRegisterDownloadListener(mDownloadChangeListener);
            mDownloadChangeListener = null;
        }
    }



}
