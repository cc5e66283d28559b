/*
 * Keeps video detail responses on disk, one file per group id derived from lid/cid/vid, under the
 * videoDetail directory. Reads and model saves are gated by the remote switch, and a write is
 * skipped while the existing file is less than a day old. Removal is batched: onRecordRemoved
 * collects group ids and posts a SingleExecutor. Its run drains the set on an IO thread, deleting
 * the detail file and related video list files for each group with no offline records left. A
 * second executor wipes the whole directory when no offline records exist at all, deferring while
 * the app is in the foreground.
 */
package com.tencent.qqlivekid.model.onamodel;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.AppConfig;
import com.tencent.qqlivekid.model.manager.ModelManager;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceUtil;
import com.tencent.qqlivekid.offline.common.SingleExecutor;
import com.tencent.qqlivekid.protocol.jce.IpadVideoDetailsResponse;
import com.tencent.qqlivekid.protocol.jce.VideoDataList;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoDetailDiskCacheManager {
    public static final int VIDEO_DETAIL_CACHE_DISENABLE = 0;
    public static final int VIDEO_DETAIL_CACHE_ENABLE = 1;
    public static final String VIDEO_DETAIL_CACHE_TAG = "video_detail_cache_tag";
    public static final String VIDEO_DETAIL_DIR_PATH = File.separator + "videoDetail";

    /**
     * Volatile because it is written on the IO thread and read in the executor's run. While true,
     * the run reposts instead of starting an overlapping removal.
     */
    private volatile boolean mIsRemoveTaskRunning = false; // 是否有删除详情缓存的任务在执行
    /**
     * Group ids waiting for removal. All access synchronizes on the set itself.
     */
    private HashSet<String> mRemovedGroupSet = new HashSet<>();

    private static final int REMOVE_VIDEO_DETAIL_INTERVAL = 10 * 1000; // 删除详情缓存定时器间隔
    private SingleExecutor mRemoveVideoDetailCacheExecutor = new SingleExecutor(REMOVE_VIDEO_DETAIL_INTERVAL) {
        @Override
        public void run() {
            // A removal pass is still running, so run again later. Ids added meanwhile are picked
            // up by that later pass.
            if (mIsRemoveTaskRunning) {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, "mRemoveVideoDetailCacheExecutor 1");
                mRemoveVideoDetailCacheExecutor.post();
            } else {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, "mRemoveVideoDetailCacheExecutor 2");
                removeVideoDetailFiles();
            }
        }
    };

    private static final int CLEAR_VIDEO_DETAIL_INTERVAL = 15 * 1000; // 清空详情缓存定时器间隔
    private SingleExecutor mClearVideoDetailCacheExecutor = new SingleExecutor(CLEAR_VIDEO_DETAIL_INTERVAL) {
        // Each post increments mDelayTimes, so a foreground run reposts until the count reaches 3.
        // Trace: post gives 1, foreground run reposts giving 2, then 3, and the next run sees 3 <
        // 3 false and clears. In the background it clears on the first run.
        private static final int MAX_DELAY_TIMES = 3;
        private AtomicInteger mDelayTimes = new AtomicInteger(0);

        private boolean isEnableClearCache() {
            return AppSwitchObserver.isAppOnForeground(QQLiveKidApplication.getAppContext()) && mDelayTimes.get() < MAX_DELAY_TIMES;
        }

        @Override
        public void post() {
            mDelayTimes.incrementAndGet();
            super.post();
        }

        @Override
        public void run() {
            if (isEnableClearCache()) {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, "mClearVideoDetailCacheExecutor 1, mDelayTimes = " + mDelayTimes.get());
                mClearVideoDetailCacheExecutor.post();
            } else {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, "mClearVideoDetailCacheExecutor 2, mDelayTimes = " + mDelayTimes.get());
                clearVideoDetailCache();
            }
        }
    };

    private VideoDetailDiskCacheManager() {
    }

    /**
     * The holder class creates the singleton lazily and thread-safely on first getInstance,
     * through JVM class initialization.
     */
    private static class InstanceHolder {
        private final static VideoDetailDiskCacheManager sInstance = new VideoDetailDiskCacheManager();
    }

    public static VideoDetailDiskCacheManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Creates the directory if it is missing. Every file name is built through this, so reads and
     * writes also create it.
     */
    public static String getVideoDetailCachePath() {
        String path = FileUtil.getCommonPath(VIDEO_DETAIL_DIR_PATH);
        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public void clearVideoDetailCache() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, "clearVideoDetailCache 1");
                // Clears only when there is no offline record at all; any remaining download keeps
                // every detail file.
                int allRecordCount = OfflineCacheManager.getAllRecordCount();
                if (allRecordCount == 0) {
                    LogService.i(VIDEO_DETAIL_CACHE_TAG, "clearVideoDetailCache 2");
                    String videoDetailCachePath = getVideoDetailCachePath();
                    FileUtil.deleteFiles(videoDetailCachePath);
                }
            }
        });
    }

    /**
     * Returns null when the switch is off, the ids yield no group id, the file is missing, or the
     * read fails.
     */
    public IpadVideoDetailsResponse readJceStructFromFile(String lid, String cid, String vid) {
        if (!isVideoDetailCacheEnable()) {
            return null;
        }

        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->readJceStructFromFile 1, lid = %s, cid = %s, vid = %s", lid, cid, vid));

        String fileName = getFileName(lid, cid, vid);
        return readJceStructFromFile(fileName);
    }

    /**
     * Unlike reads, saving is not gated by isVideoDetailCacheEnable.
     */
    public void saveJceStructToFile(String lid, String cid, String vid, IpadVideoDetailsResponse response) {
        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->saveJceStructToFile 1, lid = %s, cid = %s, vid = %s", lid, cid, vid));

        String fileName = getFileName(lid, cid, vid);
        if (TextUtils.isEmpty(fileName) || response == null) {
            return;
        }

        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->saveJceStructToFile 2, lid = %s, cid = %s, vid = %s, fileName = %s", lid, cid, vid, fileName));

        saveJceStructToFile(response, fileName);
    }

    public void updateJceStructToFile(String lid, String cid, String vid, IpadVideoDetailsResponse response) {
        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->updateJceStructToFile, lid = %s, cid = %s, vid = %s", lid, cid, vid));

        String fileName = getFileName(lid, cid, vid);
        if (TextUtils.isEmpty(fileName) || response == null) {
            return;
        }

        // With no file yet, a file is written only if the vid has an offline download record. An
        // existing file is rewritten, subject to the age check.
        if (!new File(fileName).exists()) { // jce文件不存在，但有离线缓存，则需要写jce文件
            if (OfflineCacheManager.queryDownload(vid, "") == null) { // 离线记录不存在，则不需要写jce文件
                return;
            }
        }

        // Goes through the one-day age check, so updating a file written less than 24 hours ago
        // does nothing.
        saveJceStructToFile(lid, cid, vid, response);
    }

    public void saveModelDataToFile(String key) {
        if (!isVideoDetailCacheEnable()) {
            return;
        }

        LogService.i(VIDEO_DETAIL_CACHE_TAG, "VideoDetailDiskCacheManager-->saveModelDataToFile 1, modelKey = " + key);
        // Assumes the model stored under key is an ONAVideoDetailModel; any other model type
        // throws ClassCastException here.
        ONAVideoDetailModel model = (ONAVideoDetailModel) ModelManager.getInstance().getModel(key);
        if (model != null) {
            LogService.i(VIDEO_DETAIL_CACHE_TAG, "VideoDetailDiskCacheManager-->saveModelDataToFile 2, modelKey = " + key);
            model.saveToFile();
        }
    }

    public void onRecordRemoved(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        mRemoveVideoDetailCacheExecutor.post();
        synchronized (mRemovedGroupSet) {
            // Adding the same group id more than once leaves a single entry, so each group is
            // checked once per pass.
            if (!mRemovedGroupSet.contains(groupId)) {
                mRemovedGroupSet.add(groupId);
            }
        }
    }

    private void removeVideoDetailFiles() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, "removeVideoDetailFiles");
                mIsRemoveTaskRunning = true;
                // Copy-and-clear under the lock lets onRecordRemoved keep adding ids while the
                // files are deleted outside the lock.
                HashSet<String> groupSet = copyRemovedGroupSet();
                removeFilesByGroups(groupSet);
                mIsRemoveTaskRunning = false;
            }
        });
    }

    private HashSet<String> copyRemovedGroupSet() {
        synchronized (mRemovedGroupSet) {
            LogService.i(VIDEO_DETAIL_CACHE_TAG, "copyRemovedGroupSet, size = " + mRemovedGroupSet.size());
            HashSet<String> copySet = new HashSet<>(mRemovedGroupSet);
            mRemovedGroupSet.clear();
            return copySet;
        }
    }

    private void removeFilesByGroups(HashSet<String> groupSet) {
        for (String groupId : groupSet) {
            LogService.i(VIDEO_DETAIL_CACHE_TAG, "removeFilesByGroups 1, groupId = " + groupId);
            // Deletes only when the group has no offline records left. For example, removing one
            // of two downloaded episodes of a group keeps its file.
            int count = OfflineCacheManager.getAllRecordCountOfGroup(groupId);
            if (count == 0) {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, "removeFilesByGroups 2, groupId = " + groupId);
                removeJceStructFile(groupId);
            }
        }
    }

    private String getFileName(String lid, String cid, String vid) {
        String groupId = CacheChoiceUtil.getGroupId(lid, cid, vid);
        return getFileName(groupId);
    }

    private String getFileName(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            // An empty name means no group id; every caller checks for it before touching the file
            // system.
            return "";
        }

        String fileName = getVideoDetailCachePath() + File.separator + groupId;
        return fileName;
    }

    private void removeJceStructFile(String groupId) {
        String fileName = getFileName(groupId);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        // The video list files go first because their keys are read from the detail file, which is
        // deleted next.
        removeVideoListFile(fileName);

        File file = new File(fileName);
        removeJceStructFile(file);
    }

    private void removeVideoListFile(String fileName) {
        IpadVideoDetailsResponse response = readJceStructFromFile(fileName);
        if (response == null || response.videoDataMap == null) {
            return;
        }

        for (String key : response.videoDataMap.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                VideoListDiskCacheManager.getInstance().removeJceStructFile(key);
            }
        }
    }

    private void removeJceStructFile(File file) {
        if (file.exists()) {
            LogService.i(VIDEO_DETAIL_CACHE_TAG, "removeJceStructFile");
            file.delete();
        }
    }

    private IpadVideoDetailsResponse readJceStructFromFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->readJceStructFromFile 1, fileName = %s", fileName));

        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }

        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->readJceStructFromFile 2, fileName = %s", fileName));

        IpadVideoDetailsResponse response = new IpadVideoDetailsResponse();
        // readCache fills the given response in place; a false result yields null, not a partly
        // filled object.
        boolean result = SyncFileUtil.readCache(response, fileName);

        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->readJceStructFromFile 3, result = %s", result));

        if (result) {
            return response;
        } else {
            return null;
        }
    }

    private void saveJceStructToFile(IpadVideoDetailsResponse response, String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            long interval = FileUtil.getFileModifyInterval(file);
            // 86400000 ms is 24 hours. A file modified less than a day ago is kept as is.
            if (interval < 86400000L) { // 当前缓存还没过期
                return;
            }
        }

        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->saveJceStructToFile 1, fileName = %s", fileName));

        boolean isSuccesfully = SyncFileUtil.writeCache(response, fileName);

        LogService.i(VIDEO_DETAIL_CACHE_TAG, "VideoDetailDiskCacheManager-->saveJceStructToFile 2, result = " + isSuccesfully);
    }

    private void saveVideoListFile(String lid, String cid, String vid, IpadVideoDetailsResponse response) {
        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->saveVideoListFile 1, lid = %s, cid = %s, vid = %s", lid, cid, vid));

        if (response.videoDataMap == null) {
            return;
        }

        LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->saveVideoListFile 2, lid = %s, cid = %s, vid = %s", lid, cid, vid));

        // Each non-empty videoDataMap key is handed to VideoListDiskCacheManager with the same
        // lid/cid/vid.
        for (String key : response.videoDataMap.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                LogService.i(VIDEO_DETAIL_CACHE_TAG, String.format("VideoDetailDiskCacheManager-->saveVideoListFile 3, key = %s", key));
                VideoListDiskCacheManager.getInstance().loadVideoListData(lid, cid, vid, null, key);
            }
        }
    }

    private boolean isVideoDetailCacheEnable() {
        // Reads the "video_detail_cache_enable" config with default 1. Any value other than 1
        // disables reads and saveModelDataToFile.
        return AppConfig.getConfig("video_detail_cache_enable", VIDEO_DETAIL_CACHE_ENABLE) == VIDEO_DETAIL_CACHE_ENABLE;
    }
}
