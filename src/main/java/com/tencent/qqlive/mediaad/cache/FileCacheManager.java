/*
 * Stores JceStruct ad data as files whose paths come from a CacheStrategy, with one last-update
 * timestamp per strategy kept in QADOrderStorage. saveCache writes a file and stamps the time.
 * getValidCache compares that shared stamp with getMaxCacheDuration before reading, and deletes
 * the file and stamp when expired; getOfflineCache reads with no age check. Three directory passes
 * handle upkeep: one reports stale files to a listener, one deletes files until size limits are
 * met, and one deletes unreadable or old files. With a null strategy, reads return null, false or
 * 0 and the other methods do nothing.
 */
package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.mediaad.cache.strategy.CacheStrategy;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdCacheFileUtils;

import java.io.File;

public class FileCacheManager {

    private static final String TAG = "FileCacheManager";

    private CacheStrategy mCacheStrategy;
    private QADOrderStorage mOrderStorage;
    private FileCacheListenner mFileCacheListenner;

    public interface FileCacheListenner {
        void onUpdateCacheAdInfo(String cacheKey);
    }

    /**
     * Managers built with strategies that share a storage name also share the same
     * QADOrderStorage, and so the same timestamp key.
     */
    public FileCacheManager(CacheStrategy cacheStrategy) {
        mCacheStrategy = cacheStrategy;
        if (cacheStrategy != null) {
            mOrderStorage = QADOrderStorage.getInstance(cacheStrategy.getAdStorageName());
        }
    }

    public boolean cacheExist(String cacheKey) {
        if (mCacheStrategy != null) {
            boolean result = QADUtil.isFileExist(mCacheStrategy.getCacheFile(cacheKey));
            return result;
        }
        return false;
    }

    /**
     * Returns 0 when no timestamp is stored or there is no storage, which getValidCache treats as
     * "never updated".
     */
    public synchronized long getLastUpdateTime() {
        long result = 0;
        if (mOrderStorage != null) {
            result = mOrderStorage.get(mCacheStrategy.getLastUpdateTimeKey(), 0L);
            QAdLog.d(TAG, "save update time : " + System.currentTimeMillis());
        }
        return result;
    }

    /**
     * Skips the expiry check, so it returns data getValidCache would reject as too old.
     */
    public synchronized <R extends JceStruct> R getOfflineCache(String key, R jceObj){
        QAdLog.d(TAG,"getOfflineCache");
        return getRawCache(key, jceObj);
    }


    public <R extends JceStruct> R getValidCache(String key, R jceObj) {
        LogStringUtil.logQAdDebugConcat("getValidCache key:", key, TAG);
        if (mCacheStrategy != null) {
            long lastUpdateTime = getLastUpdateTime();
            // Example: a stamp 4000000 ms old against a 3600000 ms limit is expired. A stamp of 0
            // is never expired, and a negative age, when the clock now reads earlier than the
            // stamp, counts as expired.
            long cacheTime = System.currentTimeMillis() - lastUpdateTime;
            long maxCacheDuration = mCacheStrategy.getMaxCacheDuration();
            QAdLog.d(TAG, LogStringUtil.newBuilderLongString("getValidCache lastUpdateTime:", lastUpdateTime, " cacheTime:")
                    .append(cacheTime)
                    .append(" maxCacheDuration:").append(maxCacheDuration).toString());

            // 判断缓存是否有效需要从2个方面进行判断:
            // 1. 缓存是否过期
            // 2. 从历史上看, 系统时间是否发生修改, 若所有广告数据都未进行过更新, 则不能被略过
            if ((lastUpdateTime > 0 && cacheTime > maxCacheDuration) || cacheTime < 0) {
                // 缓存过期删除缓存
                QAdLog.d(TAG, "getValidCache key:" + key + " return null, cache expire");
                // This also removes the shared timestamp, so after one expiry getLastUpdateTime
                // returns 0 and other keys are read without an age check until the next saveCache.
                removeCache(key);
                return null;
            }

        } else {
            return null;
        }
        LogStringUtil.logQAdDebugConcat("getValidCache getRawCache key:", key, TAG);
        return getRawCache(key, jceObj);
    }

    /**
     * Fills and returns the caller's own jceObj on a successful read, and returns null if the read
     * fails.
     */
    private <R extends JceStruct> R getRawCache(String key, R jceObj) {
        if (mCacheStrategy != null) {
            boolean succeed = QADSyncFileUtil.readCache(jceObj, mCacheStrategy.getCacheFile(key));
            QAdLog.d(TAG, "getRawCache key:" + key + ", succeed:" + succeed);
            if (!succeed) {
                return null;
            }
            return jceObj;
        }
        return null;
    }

    /**
     * Deleting any single key also clears the one timestamp for the whole strategy; an empty key
     * does nothing.
     */
    public synchronized void removeCache(String key) {
        if (!TextUtils.isEmpty(key) && mCacheStrategy != null) {
            String filePath = mCacheStrategy.getCacheFile(key);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
                QAdLog.i(TAG, "delete file, path=" + file.getAbsolutePath());
            }
            if (mOrderStorage != null) {
                mOrderStorage.remove(mCacheStrategy.getLastUpdateTimeKey());
            }
        }
    }

    /**
     * The timestamp is taken after the write, so it marks the latest save across all keys, not the
     * save of cacheKey alone.
     */
    public synchronized void saveCache(String cacheKey, JceStruct jceObj) {
        QAdLog.d(TAG, "saveCache");
        if (TextUtils.isEmpty(cacheKey) || jceObj == null) {
            return;
        }

        if (mCacheStrategy != null) {
            QADSyncFileUtil.writeCache(jceObj, mCacheStrategy.getCacheFile(cacheKey));

            if (mOrderStorage != null) {
                mOrderStorage.put(mCacheStrategy.getLastUpdateTimeKey(), System.currentTimeMillis());
                QAdLog.d(TAG, "save update time : " + System.currentTimeMillis());
            }
        }
    }

    public void setFileCacheListenner(FileCacheListenner listenner) {
        synchronized (this) {
            mFileCacheListenner = listenner;
        }
    }

    /**
     * Uses each file's lastModified time, not the shared timestamp, and reports the name without
     * its suffix, which matches the key form getCacheFile receives.
     */
    public void updateCacheAdInfo() {
        if (mCacheStrategy != null) {
            File dir = new File(mCacheStrategy.getCachePath());
            if (!dir.exists()) {
                return;
            }

            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            for (File file: files) {
                if (file == null) {
                    continue;
                }

                long cacheTime = currentTime - file.lastModified();
                if (cacheTime > mCacheStrategy.getMaxCacheDuration()) {
                    String fileName = QADUtil.getFileNameNoSuffix(file);
                    if (!TextUtils.isEmpty(fileName) && mFileCacheListenner != null) {
                        mFileCacheListenner.onUpdateCacheAdInfo(fileName);
                    }
                }
            }
        }
    }

    /**
     * Runs when the cache is over the size limit or free space is under it. Example with a 100
     * limit: cache 150 and free 500 lose a 30 file (120) and then a 40 file (80), then stop.
     * Counters change only when a delete succeeds.
     */
    public void updateCacheFiles() {
        if (mCacheStrategy != null) {
            File dir = new File(mCacheStrategy.getCachePath());
            if (!dir.exists()) {
                return;
            }
            if (dir.listFiles() == null) {
                return;
            }

            long availableSize = QAdCacheFileUtils.getAvailableSize();
            long cacheSize = QAdCacheFileUtils.getCacheSize(mCacheStrategy.getCachePath());
            QAdLog.d(TAG, LogStringUtil.newBuilderLongString("availableSize: ", availableSize, " cacheSize: ")
                    .append(cacheSize).toString());
            if (cacheSize > mCacheStrategy.getMaxCacheSize() || availableSize < mCacheStrategy.getMaxCacheSize()) {
                File[] files = QAdCacheFileUtils.getCacheFiles(mCacheStrategy.getCachePath());
                if (files == null) {
                    return;
                }
                for (File f : files) {
                    if (f != null) {
                        QAdLog.d(TAG, LogStringUtil.newBuilderWithString("file deleted: ").append(f.getName()).toString());

                        long fileLength = f.length();

                        if (f.delete()) {
                            availableSize += fileLength;
                            cacheSize -= fileLength;
                        }

                        if (cacheSize < mCacheStrategy.getMaxCacheSize() &&
                                availableSize> mCacheStrategy.getMaxCacheSize()) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * loopInterval is multiplied by 1000 to compare with millisecond file ages, so 600 deletes
     * files older than 600000 ms. response is reused as the read target for every file, so each
     * read overwrites its contents.
     */
    public synchronized void updateOrderFiles(final long loopInterval, JceStruct response) {
        if (mCacheStrategy != null) {
            File dir = new File(mCacheStrategy.getCachePath());
            if (!dir.exists()) {
                return;
            }
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            long now = System.currentTimeMillis();
            for (File file : files) {
                if (file != null) {
                    if (!QADSyncFileUtil.readCache(response,file.getAbsolutePath()) || loopInterval * 1000 < now - file.lastModified()) {
                        QAdLog.d(TAG, "file deleted: " + file.getName());
                        file.delete();
                    }
                }
            }
        }
    }
}
