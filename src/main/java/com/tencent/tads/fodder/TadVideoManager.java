/*
 * Keeps a disk cache of splash videos and queues their downloads. A single shared instance fixes
 * an internal cache directory and an external shared directory. loadResource checks the device
 * level, Wi-Fi and the directory, then deduplicates the orders' play vids and drops those already
 * downloaded. It resolves the remaining vids to fodder items through TadVidInfo and reconciles
 * each item with its stored record. It then queues one TadFodderFetcher per item on
 * TadHttpService. The validation methods check the stored record and the file's MD5 and return a
 * reason code.
 */
package com.tencent.tads.fodder;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.http.TadHttpService;
import com.tencent.tads.manager.TadConfig;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.splash.SplashManager;
import com.tencent.tads.utility.SplashSharedPreferencesUtil;
import com.tencent.tads.utility.TadUtil;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class TadVideoManager extends TadFodderManager {

    private static final String TAG = "TadVideoManager";
    /**
     * Created eagerly, and the constructor is private, so get() always returns this one instance.
     */
    private static final TadVideoManager MGR = new TadVideoManager();

    private TadVideoManager() {

        super();
        this.suffix = ".mp4";
        // Sizes are in bytes: 50 * 1024 * 1024 = 52,428,800 for maxSize and twice that for
        // sharedMaxSize.
        this.maxSize = 50 * 1024 * 1024;
        this.sharedMaxSize = 100 * 1024 * 1024;
        Context context = AdCoreUtils.CONTEXT;
        // Without a context, path is not set here, and loadResource returns early whenever path is
        // null.
        if (context != null) {
            File path = context.getFilesDir();
            if (path != null) {
                this.path = path.getAbsolutePath() + PATH_DIV + "tad_cache" + PATH_DIV + "splash_video" + PATH_DIV;
            }
        }
        // A failure here is only logged and leaves sharedPath unset, so getSharedFileName returns
        // null.
        try {
            final String externalPathString = Environment.getExternalStorageDirectory().getPath();
            if (!TextUtils.isEmpty(externalPathString)) {
                this.sharedPath = externalPathString + PATH_DIV + "tad" + PATH_DIV + ".spv" + PATH_DIV;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "getExternalStorageDirectory error.", e);
        }
        SLog.d(TAG, "TadVideoManager: " + this.path);
    }

    /**
     * Removes vids in place through the iterator, and only when the record is finished and the
     * internal file exists; vids with no record or an unfinished download stay in the list. Each
     * removed vid's file is also passed to copyFileToSharedPath with type 1.
     */
    private void filterDownloadedItem(ArrayList<String> vids) {

        if(AdCoreUtils.isEmpty(vids)) {
            return;
        }

        Iterator<String> iterator = vids.iterator();
        while (iterator.hasNext()) {
            TadFodderItem item = TadFodderItem.getRecord(iterator.next());
            if (item != null) {
                if (item.isFinished(true)) {
                    String fileName = getFileName(item.vid);
                    if (fileExists(fileName)) {
                        iterator.remove();
                        String sharedFileName = getSharedFileName(item.vid);
                        SLog.d(TAG, "filterDownloadedItem, video file is already downloaded, try copyFileToSharedPath");
                        TadFodderFetcher.copyFileToSharedPath(item.vid, 1, sharedFileName, fileName);
                    }
                }
            }
        }
    }

    public static TadVideoManager get() {
        return MGR;
    }

    private int getSystemDeviceLevel() {
        int level = SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).getSystemDeviceLevel();
        SLog.d(TAG, "getSystemDeviceLevel: " + level);
        // Zero means no level has been stored yet, so the player level is queried once and saved;
        // if that query also yields 0, it repeats on every call.
        if (level == 0) {
            level = QADVcSystemInfo.getPlayerLevel();
            SLog.d(TAG, "putSystemDeviceLevel: " + level);
            SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).putSystemDeviceLevel(level);
        }
        return level;
    }

    /**
     * vids is a "|"-joined list; the returned items may leave out vids that TadVidInfo could not
     * resolve, which loadResource reports.
     */
    private ArrayList<TadFodderItem> getvMind(String vids) {

        SLog.d(TAG, "getvMind: " + vids);
        TadVidInfo vidInfo = new TadVidInfo(vids);
        ArrayList<TadFodderItem> items = vidInfo.getVideos();
        SLog.d(TAG, "items: " + items);

        return items;
    }

    public boolean canPlayVideo() {
        int level = getSystemDeviceLevel();
        int maxLevel = TadConfig.getInstance().getDeviceLevel();
        // For example, device level 3 with a configured level of 2 allows playback, while level 1
        // does not.
        if (level >= maxLevel) {
            return true;
        }

        return false;
    }

    @Override
    public String getFileName(String vid) {
        // For example, vid "abc" maps to path + "abc.mp4"; the name is null when no cache
        // directory was set.
        return this.path == null ? null : this.path + vid + this.suffix;
    }

    @Override
    public String getSharedFileName(String vid) {
        return this.sharedPath == null ? null : this.sharedPath + vid + this.suffix;
    }

    @Override
    public String getTmpFileName(String vid) {
        String fileName = getFileName(vid);
        // The temporary file sits beside the final one, as "abc.mp4.tmp".
        return fileName == null ? null : fileName + ".tmp";
    }

    public boolean isFileExists(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        } else {
            String fileName = this.getFileName(vid);
            return this.fileExists(fileName);
        }
    }

    public boolean isSharedFileExists(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        } else {
            String fileName = this.getSharedFileName(vid);
            return this.fileExists(fileName);
        }
    }

    @Override
    synchronized public void loadResource(ArrayList<TadOrder> orders) {
        if (!canPlayVideo() || AdCoreUtils.isEmpty(orders)) {
            SLog.d(TAG, "loadResource, can not play video or list is empty, return.");
            return;
        }
        if (!TadUtil.isWifi() || this.path == null) {
            SLog.d(TAG, "loadResource, not wifi or path == null, return.");
            return;
        }
        final HashMap<String, TadOrder> orderMap = new HashMap<>();
        final ArrayList<String> vids = new ArrayList<>();
        SLog.d(TAG, "loadResource, Video, order list size: " + orders.size());
        for(TadOrder order : orders) {
            SLog.d(TAG, "loadResource, Video, playVid: " + order.playVid);
            if (!TextUtils.isEmpty(order.playVid)) {
                // For a repeated playVid, only the first order is kept in orderMap and used for
                // reporting and fetching.
                if (!vids.contains(order.playVid)) {
                    vids.add(order.playVid);
                    orderMap.put(order.playVid, order);
                }
            }
        }
        if (AdCoreUtils.isEmpty(vids)) {
            SLog.d(TAG, "loadResource, vids is empty, return.");
            return;
        }
        boolean dir = true;
        File videoDir = new File(this.path);
        if (!videoDir.exists()) {
            dir = videoDir.mkdirs();
        }
        if(!dir) {
            SLog.d(TAG, "loadResource, mkdirs failed, return.");
            return;
        }
        // The list is rebuilt in hash order; vidSet keeps every unique vid, including those
        // removed by the filter on the next line.
        HashSet<String> vidSet = new HashSet<>();
        vidSet.addAll(vids);
        vids.clear();
        vids.addAll(vidSet);
        // filter downloaded item
        filterDownloadedItem(vids);
        if (AdCoreUtils.isEmpty(vids)) {
            SLog.d(TAG, "loadResource, after filterDownloadedItem, vids is empty, return.");
            return;
        }
        // The lookup uses vidSet, so already downloaded vids are resolved too; the loop that
        // follows removes their items.
        ArrayList<TadFodderItem> videos = getvMind(TextUtils.join("|", vidSet));
        for(String vid : vids) {
            boolean found = false;
            for(TadFodderItem item: videos) {
                if(!TextUtils.isEmpty(vid) && vid.equals(item.vid)) {
                    found = true;
                    break;
                }
            }
            // Each vid still needed but missing from the lookup result is reported with code 1056
            // against its order.
            if(!found) {
                TadOrder order = orderMap.get(vid);
                SLog.d(TAG, "loadResource, vid to video error, vid: " + vid + ", order: " + order);
                if (order != null) {
                    SplashReporter.getInstance().fillResourceCheck(1056, order);
                }
            }
        }

        if (!AdCoreUtils.isEmpty(videos)) {
            Iterator<TadFodderItem> itor = videos.iterator();
            while(itor.hasNext()) {
                TadFodderItem tfi = itor.next();
                // Drops items whose vid was filtered out as already downloaded or was never
                // requested.
                if (!vids.contains(tfi.vid)) {
                    itor.remove();
                }
            }
        }
        if (AdCoreUtils.isEmpty(videos)) {
            SLog.d(TAG, "loadResource, videos is empty, return.");
            return;
        }
        // The counters are one-element arrays so the anonymous listener can change them. The
        // threshold is half the count, rounded down. With 5 videos the threshold is 2, so the
        // callback fires when the third download finishes; with 1 video it fires when that one
        // finishes.
        final int[] count = {videos.size()};
        final int threshold = count[0] / 2;
        final boolean[] hasCallback = {false};
        SLog.d(TAG, "loadResource, Video, video list size: " + videos.size());
        for(TadFodderItem item : videos) {
            TadFodderItem record = TadFodderItem.getRecord(item.vid);
            final String name = getFileName(item.vid);
            String tmpName = getTmpFileName(item.vid);
            String sharedName = getSharedFileName(item.vid);
            if (record != null) {
                // A record with progress but neither a final nor a temporary file on disk is
                // overwritten by the fresh item, so the download restarts. An MD5 change does the
                // same. A change of URL alone keeps the record and its progress and only updates
                // the URL.
                if (name != null && record.progress > 0 && !new File(name).exists() && !new File(tmpName).exists()) {
                    item.update();
                    record = item;
                } else if (!TadUtil.isSameIgnoreCase(record.md5, item.md5)) {
                    item.update();
                    record = item;
                } else if (!TadUtil.isSameIgnoreCase(record.url, item.url)) {
                    record.url = item.url;
                    record.updateUrl();
                }
            } else {
                // A vid with no record yet is inserted, and the fresh item becomes the record.
                item.insert();
                record = item;
            }
            TadFodderFetcher task = new TadFodderFetcher(orderMap.get(record.vid), record, name, tmpName, sharedName, 1, new TadFodderFetcher.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(String finishedVid) {
                    count[0]--;
                    SLog.d(TAG, "Video cache rest: " + count[0]);
                    if (count[0] <= threshold && !hasCallback[0]) {
                        // callback
                        SplashManager.OnOrderCacheUpdateListener listener = SplashManager.getOnOrderCacheUpdateListener();
                        // If no listener is registered yet, hasCallback stays false, so a later
                        // finish past the threshold tries again.
                        if (listener != null) {
                            listener.onCacheUpdate(2);
                            hasCallback[0] = true;
                        }
                    }
                }
            });
            TadHttpService.getInstance().addRunnableTask(task);
            SLog.d(TAG, "loadResource, addRunnableTask Video, name: " + name + ", tmpName: " + tmpName);
        }
    }

    @Override
    public boolean validateFile(String vid) {
        // Only reason code 1 counts as valid.
        return this.validateFileForReason(vid) == 1;
    }

    /**
     * Returns -3 when no record exists and -2 when the download is unfinished. It returns 0 when
     * no file name can be formed, and otherwise the result of validateFileMd5. An empty
     * vidFileName falls back to the internal cache path.
     */
    public int validateFileForReason(String vid, String vidFileName) {

        TadFodderItem item = TadFodderItem.getRecord(vid);
        SLog.d(TAG, "validateFileForReason, video: " + item);
        if (item == null) {
            SLog.d(TAG, "key not found.");
            return -3;
        } else if (!item.isFinished(true)) {
            SLog.d(TAG,  "file not finished.");
            return -2;
        } else {
            if (TextUtils.isEmpty(vidFileName)) {
                vidFileName = this.getFileName(vid);
            }
            if (vidFileName == null) {
                SLog.d(TAG, "validate file name error, name: " + vidFileName);
                return 0;
            } else {
                return validateFileMd5(vidFileName, item.md5);
            }
        }
    }

    @Override
    public int validateFileForReason(String vid) {

        return validateFileForReason(vid, null);
    }
}
