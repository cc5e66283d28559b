/*
 * Base class for ad material caches: subclasses load and name image or video files, while this
 * class supplies the shared cache housekeeping. generatePriorityMap builds a static priority map
 * from the splash location items and orders, and getPriorityById reads it to rank material URLs
 * and vids. updateCache prunes the normal and shared cache directories, first by age through
 * getExpiredTime and then by size. validateFileMd5 checks a downloaded file against an expected
 * hash and refreshes its modification time, so the age check restarts.
 */
package com.tencent.tads.fodder;

import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadLocItem;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.manager.TadConfig;
import com.tencent.tads.utility.TadSort;
import com.tencent.tads.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class TadFodderManager {

    private static final String TAG = "TadFodderManager";

    public static final int TYPE_IMAGE = 0; // 图片物料类型

    public static final int TYPE_VIDEO = 1; // 视频物料类型

    public static final String PATH_DIV = File.separator;

    protected final String TMP_SUFFIX = ".tmp"; // 临时物料后缀名

    /**
     * Seven days in milliseconds, 604800000, the fallback used by getExpiredTime.
     */
    protected static final long MAX_CACHE_DURATION = 7 * 24 * 60 * 60 * 1000;

    // 保存广告id对应优先级的map
    private static Map<String, Integer> creativePriorityMap;

    protected String path; // 普通缓存文件夹目录

    protected long maxSize; // 普通缓存文件夹最大值

    protected long expiredTime; // 普通缓存过期时间(单位：毫秒)

    protected String sharedPath; // 共享缓存文件夹目录

    protected long sharedMaxSize; // 共享缓存文件夹最大值

    protected String suffix; // 物料后缀名

    /**
     * 保存广告id对应优先级的map
     */
    public static void generatePriorityMap(final HashMap<String, TadLocItem> splashMap, ArrayList<TadOrder> orderList) {
        if (AdCoreUtils.isEmpty(splashMap) || AdCoreUtils.isEmpty(orderList)) {
            SLog.d(TAG, "generatePriorityMap, splashMap or orderList is empty.");
            return;
        }
        // Keys are ordered numerically after removing '-', e.g. "1-2" sorts as 12, before "2-0" as
        // 20. Null or unparsable keys compare as 0, so TreeMap treats such a key as equal to the
        // key it meets and putAll replaces that entry's value instead of adding one.
        TreeMap<String, TadLocItem> sortedSplashMap = new TreeMap<String, TadLocItem>(new Comparator<String>() {
            @Override
            public int compare(String k1, String k2) {
                if (k1 == null || k2 == null) {
                    return 0;
                }
                try {
                    int key1 = Integer.valueOf(k1.replace("-", ""));
                    int key2 = Integer.valueOf(k2.replace("-", ""));
                    // 升序排列
                    return key1 - key2;
                } catch (Throwable e) {
                }
                return 0;
            }
        });
        sortedSplashMap.putAll(splashMap);
        if (AdCoreUtils.isEmpty(sortedSplashMap)) {
            return;
        }
        HashMap<String, Integer> priorityMap = new HashMap<String, Integer>();
        int size = sortedSplashMap.size();
        for (Map.Entry<String, TadLocItem> entry : sortedSplashMap.entrySet()) {
            SLog.d(TAG, "generatePriorityMap, sortedSplashMap key: " + entry.getKey());
            TadLocItem locItem = entry.getValue();
            String[] oidArr = locItem == null ? null : locItem.getOrderArray();
            // A location with no order ids ends the whole method, so creativePriorityMap is left
            // as it was, even for locations already processed.
            if (AdCoreUtils.isEmpty(oidArr)) {
                return;
            }
            // The earliest key gets the highest base: with 3 keys the bases are 30, 20 and 10.
            // resourceUrl0 adds 5, playVid 3 and resourceUrl1 1, so in the first key an image URL
            // gets 35 and a vid 33.
            int priority = 10 * (size--);
            for (String oid : oidArr) {
                if (TextUtils.isEmpty(oid) || "55".equals(oid)) {
                    // 跳过空oid及oid为55的广告
                    continue;
                }
                for (TadOrder order : orderList) {
                    if (oid.equals(order.oid)) {
                        switch (order.subType) {
                            case 0:
                                String url = order.resourceUrl0;
                                // The containsKey checks keep the priority from the first location
                                // and order in which a resource appears; later matches never
                                // overwrite it.
                                if (!TextUtils.isEmpty(url) && !priorityMap.containsKey(url)) {
                                    priorityMap.put(url, priority + 5);
                                }
                                break;
                            case 1:
                                String resourceUrl0 = order.resourceUrl0;
                                if (!TextUtils.isEmpty(resourceUrl0) && !priorityMap.containsKey(resourceUrl0)) {
                                    priorityMap.put(resourceUrl0, priority + 5);
                                }
                                String playVid = order.playVid;
                                if (!TextUtils.isEmpty(playVid) && !priorityMap.containsKey(playVid)) {
                                    priorityMap.put(playVid, priority + 3);
                                }
                                break;
                            case 2:
                                String val1 = order.resourceUrl0;
                                if (!TextUtils.isEmpty(val1) && !priorityMap.containsKey(val1)) {
                                    priorityMap.put(val1, priority + 5);
                                }
                                String val2 = order.resourceUrl1;
                                if (!TextUtils.isEmpty(val2) && !priorityMap.containsKey(val2)) {
                                    priorityMap.put(val2, priority + 1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // An empty result leaves the previous map in place rather than clearing it.
        if (!AdCoreUtils.isEmpty(priorityMap)) {
            creativePriorityMap = priorityMap;
            SLog.d(TAG, "generatePriorityMap, creativePriorityMap: " + creativePriorityMap);
        }
    }

    /**
     * 根据id获取优先级
     *
     * @param id 广告id
     */
    public static int getPriorityById(String id) {
        int priority = 0; // 默认广告优先级为0
        // Stays 0 until generatePriorityMap has published a map, and for ids absent from it.
        if (creativePriorityMap != null) {
            Object priorityObj = creativePriorityMap.get(id);
            if (priorityObj instanceof Integer) {
                priority = (Integer) priorityObj;
            }
        }
        SLog.d(TAG, "getPriorityById, id: " + id + ", priority: " + priority);
        return priority;
    }

    // 加载物料
    public abstract void loadResource(final ArrayList<TadOrder> adOrders);

    /**
     * 更新缓存
     */
    public void updateCache() {
        // Each directory is pruned against its own limit: path with maxSize, then sharedPath with
        // sharedMaxSize.
        updateCache(path, maxSize);
        updateCache(sharedPath, sharedMaxSize);
    }

    public abstract boolean validateFile(String tmpFilePath);

    public abstract int validateFileForReason(String tmpFilePath);

    // 获取物料缓存文件名
    public abstract String getFileName(String fileName);

    // 获取共享物料缓存文件名
    public abstract String getSharedFileName(String fileName);

    // 获取临时文件名
    public abstract String getTmpFileName(String fileName);

    protected boolean fileExists(String fileName) {
        if (fileName == null) {
            return false;
        } else {
            return new File(fileName).exists();
        }
    }

    /**
     * Returns the entries in the order TadSort.sortFileByModifyTime leaves them, which is the
     * order updateCache deletes in; null when the directory does not exist.
     */
    protected final File[] getCacheFiles(String path) {
        File fileDirectory = new File(path);
        if (fileDirectory.exists()) {
            File[] files = fileDirectory.listFiles();
            if (files != null) {
                TadSort.sortFileByModifyTime(files);
            }
            return files;
        } else {
            return null;
        }
    }

    /**
     * Sums only the direct entries of the directory, without descending into subdirectories; 0
     * when it does not exist.
     */
    protected final long getCacheSize(String path) {
        File fileDirectory = new File(path);
        long size = 0;
        if (fileDirectory.exists()) {
            File[] files = fileDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * Computed once and kept in expiredTime: a configured 3 days gives 3 * 24 * 60 * 60 * 1000 =
     * 259200000 ms, and 24L keeps the product in long arithmetic. A non-positive configured value
     * falls back to MAX_CACHE_DURATION.
     */
    protected long getExpiredTime() {
        if (expiredTime <= 0) {
            expiredTime = TadConfig.getInstance().getCacheExpiredTime() * 24L * 60 * 60 * 1000;
            if (expiredTime <= 0) {
                expiredTime = MAX_CACHE_DURATION;
            }
        }
        return expiredTime;
    }

    /**
     * Returns everything after "md5=" up to the end of the URL, e.g. "a.mp4?md5=ab12" gives
     * "ab12". Returns null for empty input or when neither "?md5=" nor "&md5=" appears.
     */
    public final String getMd5FromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf("?md5=");
        if (index < 0) {
            index = url.indexOf("&md5=");
        }
        if (index > 0) {
            return url.substring(index + 5);
        }
        return null;
    }

    private final void updateCache(String cachePath, long maxSize) {
        SLog.d(TAG, "updateCache, dirPath: " + cachePath);
        if (TextUtils.isEmpty(cachePath)) {
            return;
        }
        File fileDirectory = new File(cachePath);
        if (!fileDirectory.exists() || !fileDirectory.isDirectory()) {
            SLog.d(TAG, "updateCache, dir not exist, return.");
            return;
        }

        File[] files = fileDirectory.listFiles();
        long time = System.currentTimeMillis();
        if (files != null) {
            for (File file : files) {
                // Expiry pass: deletes any entry last modified longer ago than getExpiredTime(),
                // whatever the total size.
                if (file != null && time - file.lastModified() > getExpiredTime()) {
                    file.delete();
                    SLog.d(TAG, "updateCache, file expired, fileName: " + file.getName());
                }
            }
        }
        // Measured again after the expiry pass, so only the remaining files count toward maxSize.
        long splashUsedCacheSize = getCacheSize(cachePath);
        SLog.d(TAG, " splashUsedCacheSize: " + splashUsedCacheSize + ", maxSize: " + maxSize);
        if (splashUsedCacheSize <= maxSize) {
            return;
        }
        File[] cacheFiles = getCacheFiles(cachePath);
        if (cacheFiles != null) {
            // Deletes in getCacheFiles order and checks after each file: with limit 100 and files
            // of 60, 50 and 30, only the first goes, leaving 80.
            for (File file : cacheFiles) {
                if (file != null) {
                    SLog.d(TAG, "file deleted: " + file.getName());
                    splashUsedCacheSize -= file.length();
                    file.delete();
                }
                if (splashUsedCacheSize <= maxSize) {
                    return;
                }
            }
        }
    }

    /**
     * Returns 0 when the file is missing, 1 when no target hash is given or the hashes match
     * ignoring case, and -1 after deleting a mismatching file.
     */
    protected int validateFileMd5(String tmpFilePath, String targetMd5) {
        File validateFile = new File(tmpFilePath);
        if (!validateFile.exists()) {
            SLog.d(TAG, "validateFileMd5, return 0, file not exist.");
            return 0;
        }
        if (TextUtils.isEmpty(targetMd5)) {
            return 1;
        }
        String validateFileMd5 = TadUtil.toMd5(validateFile);
        if (targetMd5.equalsIgnoreCase(validateFileMd5)) {
            SLog.d(TAG, "validateFileMd5 succeed");
            // Refreshing the modification time restarts the age that updateCache compares with
            // getExpiredTime, so a verified file does not expire right away.
            validateFile.setLastModified(System.currentTimeMillis());
            return 1;
        } else {
            validateFile.delete();
            SLog.d(TAG, "validateFileMd5 failed");
            return -1;
        }
    }
}
