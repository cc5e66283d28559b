// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

/** Preloads videos into the download cache before they are played. */
public interface ITVKCacheMgr {

    /** Download types of a preload by url. */
    @interface DLTYPE {
    }

    interface ICacheListener {
        void onPrepareSuccess();

        void onPrepareDownloadProgressUpdate(int playableDurationMs, int downloadSpeedKBs, long currentDownloadSizeByte,
                long totalFileSizeByte);

        void onPrepareError();
    }

    class CacheParam {
        private long mStarTimeMS;
        private long mEndTimeMS;
        private long mPreloadSize;
        private long mPreloadDuration;
        private String mSavePath;
        private long mFileSize;
        private long mFileDuration;
        private String mBakUrl;
        private String mFileMD5;
        private boolean mNeedEncryptCache;

        public long getStarTimeMS() {
            return mStarTimeMS;
        }

        public void setStarTimeMS(long starTimeMS) {
            mStarTimeMS = starTimeMS;
        }

        public long getEndTimeMS() {
            return mEndTimeMS;
        }

        public void setEndTimeMS(long endTimeMS) {
            mEndTimeMS = endTimeMS;
        }

        public long getPreloadSize() {
            return mPreloadSize;
        }

        public void setPreloadSize(long preloadSize) {
            mPreloadSize = preloadSize;
        }

        public long getPreloadDuration() {
            return mPreloadDuration;
        }

        public void setPreloadDuration(long preloadDuration) {
            mPreloadDuration = preloadDuration;
        }

        public String getSavePath() {
            return mSavePath;
        }

        public void setSavePath(String savePath) {
            mSavePath = savePath;
        }

        public long getFileSize() {
            return mFileSize;
        }

        public void setFileSize(long fileSize) {
            mFileSize = fileSize;
        }

        public long getFileDuration() {
            return mFileDuration;
        }

        public void setFileDuration(long fileDuration) {
            mFileDuration = fileDuration;
        }

        public String getBakUrl() {
            return mBakUrl;
        }

        public void setBakUrl(String bakUrl) {
            mBakUrl = bakUrl;
        }

        public String getFileMD5() {
            return mFileMD5;
        }

        public void setFileMD5(String fileMD5) {
            mFileMD5 = fileMD5;
        }

        public boolean isNeedEncryptCache() {
            return mNeedEncryptCache;
        }

        public void setNeedEncryptCache(boolean needEncryptCache) {
            mNeedEncryptCache = needEncryptCache;
        }
    }

    int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            CacheParam cacheParam, ICacheListener cacheListener);

    int preLoadVideoByUrl(Context context, String url, @DLTYPE int dlType, String md5Id, CacheParam cacheParam,
            ICacheListener cacheListener);

    void stopPreloadById(int requestId);
}
