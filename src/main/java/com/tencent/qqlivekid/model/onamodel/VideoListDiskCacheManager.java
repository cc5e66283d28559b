/*
 * Keeps detail video-list responses on disk, one file per data key inside the directory from
 * VideoDetailDiskCacheManager.getVideoDetailCachePath(). Callers can read, write, test or delete a
 * key's file directly. loadVideoListData instead starts a load through a model from ModelFactory,
 * but only when the file is missing or at least a day old. The manager registers itself as that
 * model's listener and keeps the model in a shared synchronized set while it loads. In
 * onLoadFinish it asks the model to save itself and drops it from the set.
 */
package com.tencent.qqlivekid.model.onamodel;

import android.text.TextUtils;

import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelFactory;
import com.tencent.qqlivekid.protocol.jce.DetailVideoListResponse;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VideoListDiskCacheManager implements BaseModel.IModelListener {
    private static final String TAG_VIDEO_DETAIL_DISK_CACHE = "video_detail_cache_tag";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; loadVideoListData treats a file whose modification
     * interval reaches this value as expired.
     */
    private static final long EXPIRES_TIME = 24 * 60 * 60 * 1000L;//1天
    /**
     * Models whose load is in flight; each is added before loadData and removed in onLoadFinish,
     * so the set holds a reference to it for the whole load.
     */
    private Set<ONADetailVideoListModel> mDetailVideoListModelSet = Collections.synchronizedSet(new HashSet<ONADetailVideoListModel>());

    /**
     * Holder idiom: the single instance is built on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final VideoListDiskCacheManager sInstance = new VideoListDiskCacheManager();
    }

    public static VideoListDiskCacheManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Returns an empty string for a null or empty key, which every caller treats as no file;
     * otherwise it joins the cache directory and the key, so key "k1" gives "<cacheDir>/k1".
     */
    private String getFileName(String dataKey) {
        String fileName = "";
        if (TextUtils.isEmpty(dataKey)) {
            return fileName;
        }
        String videoDataCachePath = VideoDetailDiskCacheManager.getVideoDetailCachePath();
        fileName = videoDataCachePath + File.separator + dataKey;
        return fileName;
    }

    public boolean isVideoListFileExist(String dataKey) {
        File file = getVideoListFile(dataKey);
        return isFileExist(file);
    }

    private boolean isFileExist(File file) {
        if (null != file && file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Null when the key is empty, which is why isFileExist and removeJceStructFile accept a null
     * file.
     */
    private File getVideoListFile(String dataKey) {
        String fileName = getFileName(dataKey);
        if (!TextUtils.isEmpty(fileName)) {
            return new File(fileName);
        } else {
            return null;
        }
    }

    public void saveJceStructToFile(String dataKey, DetailVideoListResponse response) {
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->saveJceStructToFile 1, videoListDataKey = " + dataKey);
        String fileName = getFileName(dataKey);
        // Nothing is written when the response is null or its videoList is empty, so an empty
        // result never replaces a file already on disk.
        if (!TextUtils.isEmpty(fileName) && null != response && !Utils.isEmpty(response.videoList)) {
            LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->saveJceStructToFile 2, fileName = " + fileName);
            boolean result = SyncFileUtil.writeCache(response, fileName);
            LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->saveJceStructToFile 3, result = "
                    + result + "size = " + response.videoList.size());
        }
    }

    public DetailVideoListResponse readJceStructFromFile(String dataKey) {
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->readJceStructFromFile 1, videoListDataKey = " + dataKey);
        String fileName = getFileName(dataKey);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->readJceStructFromFile 2");
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->readJceStructFromFile 3");
        // readCache fills this fresh object; on a false result it is discarded and null is
        // returned, just as for an empty key or a missing file.
        DetailVideoListResponse response = new DetailVideoListResponse();
        boolean result = SyncFileUtil.readCache(response, fileName);
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->readJceStructFromFile 4, result = " + result);
        if (result) {
            return response;
        } else {
            return null;
        }
    }

    public void loadVideoListData(String lid, String cid, String vid, String id, String dataKey) {
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, String.format("VideoListDiskCacheManager-->loadVideoListData 1, lid = %s, cid = %s, " +
                "vid = %s, outId = %ss, videoListDataKey = %s", lid, cid, vid, id, dataKey));
        String fileName = getFileName(dataKey);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->loadVideoListData 2");
        File file = new File(fileName);
        // Loads only when no file exists or its last modification is at least EXPIRES_TIME old; a
        // fresh file makes this method do nothing beyond logging.
        if (!file.exists() || FileUtil.getFileModifyInterval(file) >= EXPIRES_TIME) {
            LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->loadVideoListData 3");
            ONADetailVideoListModel detailVideoListModel = ModelFactory.createONADetailVideoListModel(lid, cid, vid, id, dataKey);
            synchronized (mDetailVideoListModelSet) {
                mDetailVideoListModelSet.add(detailVideoListModel);
            }
            // Registration comes before loadData so the manager is already listening when the load
            // finishes.
            detailVideoListModel.register(this);
            detailVideoListModel.loadData();
        }
    }

    public void removeJceStructFile(String dataKey) {
        File file = getVideoListFile(dataKey);
        if (isFileExist(file)) {
            LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "removeJceStructFile, fileName = " + file.getAbsolutePath());
            file.delete();
        }
    }

    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean isSuccess, boolean isFromCache) {
        // The casts assume only ONADetailVideoListModel instances are registered here. The model
        // is told to save whether isSuccess is true or false, then it is removed from the
        // in-flight set.
        LogService.i(TAG_VIDEO_DETAIL_DISK_CACHE, "VideoListDiskCacheManager-->onLoadFinish, dataKey = " + ((ONADetailVideoListModel) model).getDataKey());
        ((ONADetailVideoListModel) model).saveToFile();
        synchronized (mDetailVideoListModelSet) {
            mDetailVideoListModelSet.remove(model);
        }
    }
}
