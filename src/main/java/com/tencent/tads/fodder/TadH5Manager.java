/*
 * Caches the zip packages named by orders' resourceUrl1 for splash H5 ads. loadResource collects
 * and deduplicates the HTTP URLs, and drops those already downloaded after passing them to the
 * shared-copy step. It then reconciles each remaining URL's TadFodderItem database record and
 * queues one TadFodderFetcher per URL on TadHttpService. Files are named by the MD5 of the URL,
 * with a private copy, a shared external copy and a .tmp partial name. A counter shared by the
 * fetchers' finish callbacks notifies the splash cache-update listener once about half the
 * downloads are done.
 */
package com.tencent.tads.fodder;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.http.TadHttpService;
import com.tencent.tads.splash.SplashManager;
import com.tencent.tads.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class TadH5Manager extends TadFodderManager {
    private static final String TAG = "TadH5Manager";

    /**
     * Eagerly created singleton, so the paths below are resolved once, when the class loads.
     */
    private static final TadH5Manager MGR = new TadH5Manager();

    /**
     * If the context or files dir is missing, path stays null, so every name getter returns null
     * and loadResource returns early.
     */
    private TadH5Manager() {
        suffix = ".zip";
        // Sets the inherited size fields to 50 MiB (52428800 bytes) for the private folder and 100
        // MiB (104857600 bytes) for the shared one.
        maxSize = 52428800L;
        sharedMaxSize = 104857600L;
        if (AdCoreUtils.CONTEXT != null) {
            File dir = AdCoreUtils.CONTEXT.getFilesDir();
            if (dir != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(dir.getAbsolutePath()).append(TadFodderManager.PATH_DIV).append("tad_cache")
                        .append(TadFodderManager.PATH_DIV).append("splash_h5").append(TadFodderManager.PATH_DIV);
                path = sb.toString();
            }
        }

        // Any failure here is logged and leaves sharedPath null, in which case getSharedFileName
        // returns null.
        try {
            String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
            if (!TextUtils.isEmpty(externalStoragePath)) {
                sharedPath = externalStoragePath + TadFodderManager.PATH_DIV + "tad" + TadFodderManager.PATH_DIV
                        + ".sph" + TadFodderManager.PATH_DIV;
            }
        } catch (Throwable t) {
            SLog.e(TAG, "getExternalStorageDirectory error.", t);
        }

        SLog.d(TAG, "TadH5Manager: " + path);
    }

    /**
     * Removes, in place, each URL whose record (keyed by the URL's MD5) is finished and whose
     * private file exists, so loadResource does not fetch it again. Each removed file is still
     * passed to copyFileToSharedPath.
     */
    private void filterDownloadedItem(ArrayList<String> urls) {
        if (AdCoreUtils.isEmpty(urls)) {
            return;
        }
        // Iterator.remove lets entries be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator<String> it = urls.iterator();
        while (it.hasNext()) {
            String url = it.next();
            String md5 = AdCoreUtils.toMd5(url);
            TadFodderItem fodderItem = TadFodderItem.getRecord(md5);
            if (fodderItem != null && fodderItem.isFinished(false)) {
                String fileName = getFileName(fodderItem.vid);
                if (fileName != null && new File(fileName).exists()) {
                    it.remove();
                    fileName = getFileName(fodderItem.vid);
                    String sharedFileName = getSharedFileName(fodderItem.vid);

                    SLog.d(TAG, "filterDownloadedItem, h5 file is already downloaded, try copyFileToSharedPath");
                    TadFodderFetcher.copyFileToSharedPath(md5, 2, sharedFileName, fileName);
                }
            }
        }
    }

    public static TadH5Manager get() {
        return MGR;
    }

    @Override
    public String getFileName(String md5) {
        if (path == null) {
            return null;
        }

        return path + md5 + suffix;
    }

    @Override
    public String getSharedFileName(String md5) {
        if (sharedPath == null) {
            return null;
        }

        return sharedPath + md5 + suffix;
    }

    @Override
    public String getTmpFileName(String md5) {
        String fileName = getFileName(md5);
        if (fileName == null) {
            return null;
        }

        return fileName + ".tmp";
    }

    public boolean isFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Hashes the URL first because getFileName takes the hash, not the raw URL.
        String fileName = getFileName(AdCoreUtils.toMd5(url));
        return fileExists(fileName);
    }

    public boolean isSharedFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String sharedFileName = getSharedFileName(AdCoreUtils.toMd5(url));
        return fileExists(sharedFileName);
    }

    @Override
    public synchronized void loadResource(ArrayList<TadOrder> adList) {
        if (!canPlayH5() || AdCoreUtils.isEmpty(adList)) {
            SLog.d(TAG, "loadResource, can not play H5 or list is empty, return.");
            return;
        }

        // Downloads are queued only on Wi-Fi and only when a private cache dir is known.
        if (!TadUtil.isWifi() || path == null) {
            SLog.d(TAG, "loadResource, not wifi or path == null, return.");
            return;
        }

        HashMap<String, TadOrder> adMap = new HashMap<String, TadOrder>();
        ArrayList<String> urls = new ArrayList<String>();
        SLog.d(TAG, "loadResource, H5, order list size: " + adList.size());
        TadOrder order = null;
        for (int i = 0; i < adList.size(); i++) {
            order = adList.get(i);
            SLog.d(TAG, "loadResource, H5, resourceUrl1: " + order.resourceUrl1);
            // Keeps only HTTP URLs. adMap maps each URL to the first order that uses it; later
            // orders with the same URL are ignored.
            if (AdCoreUtils.isHttpUrl(order.resourceUrl1) && !urls.contains(order.resourceUrl1)) {
                urls.add(order.resourceUrl1);
                adMap.put(order.resourceUrl1, order);
            }
        }

        if (AdCoreUtils.isEmpty(urls)) {
            SLog.d(TAG, "loadResource, urls is empty, return.");
            return;
        }

        File dirPath = new File(path);
        if (!dirPath.exists()) {
            // If the cache dir cannot be created, nothing is queued.
            if (!dirPath.mkdirs()) {
                return;
            }
        }

        // The list is already unique here, so the HashSet round-trip mainly makes queue order
        // follow HashSet iteration rather than order-list order.
        HashSet<String> urlSet = new HashSet<String>();
        urlSet.addAll(urls);
        urls.clear();
        urls.addAll(urlSet);
        TadH5Manager.get().filterDownloadedItem(urls);

        // Single-element arrays let the anonymous listeners share and change the counter and flag.
        // Integer division sets the threshold: with 5 URLs it is 2, so the listener fires when the
        // third download finishes (5→4→3→2).
        final boolean[] flag = new boolean[] {false};
        final int[] leftUrls = new int[1];
        leftUrls[0] = urls.size();
        final int threshold = leftUrls[0] / 2;// 小于等于该值的时候回调

        String url = null;
        String name = null;
        TadFodderItem fodderItem = null;
        SLog.d(TAG, "loadResource, H5, url list size: " + urls.size());
        for (int i = 0; i < urls.size(); i++) {
            url = urls.get(i);
            String imgName = AdCoreUtils.toMd5(url);
            String imgMd5 = getMd5FromUrl(url);
            fodderItem = new TadFodderItem(imgName, imgMd5, url);
            fodderItem = TadFodderItem.getRecord(fodderItem.vid);
            String name1 = TadH5Manager.get().getFileName(imgName);
            String tmpName1 = TadH5Manager.get().getTmpFileName(imgName);
            String sharedName1 = TadH5Manager.get().getSharedFileName(imgName);
            // With no record, a fresh one is inserted. A record that shows progress but has
            // neither the final nor the .tmp file is replaced with a fresh item, as is one whose
            // MD5 differs case-insensitively from the URL's expected MD5. Otherwise the existing
            // record, with its progress, goes to the fetcher.
            if (fodderItem == null) {
                fodderItem = new TadFodderItem(imgName, imgMd5, url);
                fodderItem.insert();
            } else if (name1 != null && fodderItem.progress > 0 && !new File(name1).exists() && !new File(tmpName1).exists()) {
                // 文件不存在，更新状态
                fodderItem = new TadFodderItem(imgName, imgMd5, url);
                fodderItem.update();
            } else if (!TadUtil.isSameIgnoreCase(fodderItem.md5, imgMd5)) {
                // 文件不存在或正在下载，MD5不同，更新MD5
                fodderItem = new TadFodderItem(imgName, imgMd5, url);
                fodderItem.update();
            }

            TadFodderFetcher.OnTaskFinishListener taskFinishListener = new TadFodderFetcher.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(String url) {
                    leftUrls[0] -= 1;
                    SLog.d(TAG, "H5 cache rest: " + leftUrls[0]);
                    // Fires at most once per loadResource call. If no listener is registered yet,
                    // the flag stays false and later finishes try again.
                    if (leftUrls[0] <= threshold && !flag[0]) {
                        SplashManager.OnOrderCacheUpdateListener listener = SplashManager.getOnOrderCacheUpdateListener();
                        if (listener != null) {
                            listener.onCacheUpdate(3);
                            flag[0] = true;
                        }
                    }
                }
            };

            name = TadH5Manager.get().getFileName(imgName);
            String tmpName = TadH5Manager.get().getTmpFileName(imgName);
            String sharedName = TadH5Manager.get().getSharedFileName(imgName);
            // The literal 2 is the same value filterDownloadedItem passes to copyFileToSharedPath.
            TadFodderFetcher fodderFetcher = new TadFodderFetcher(adMap.get(url), fodderItem, name, tmpName,
                    sharedName, 2, taskFinishListener);
            TadHttpService.getInstance().addRunnableTask(fodderFetcher);
            SLog.d(TAG, "loadResource, addRunnableTask H5, name: " + name + ", tmpName: " + tmpName);
        }
    }

    @Override
    public boolean validateFile(String md5) {
        // True only when validateFileForReason returns 1.
        return validateFileForReason(md5) == 1;
    }

    @Override
    public int validateFileForReason(String md5) {
        return validateFileForReason(md5, null);
    }

    /**
     * md5 is the URL hash used both as record key and file name; a non-empty fileName overrides
     * the default private path. Returns 0 when there is no record or it is unfinished; otherwise
     * returns validateFileMd5's result against the MD5 stored in the record.
     */
    public int validateFileForReason(String md5, String fileName) {
        // 先从数据库找是否有此条记录
        TadFodderItem h5Res = TadFodderItem.getRecord(md5);
        if (h5Res == null) {
            SLog.d(TAG, "validateFileForReason, h5Res == null, return 0.");
            return 0;
        }

        // 文件必须下载完成，MD5才有意义
        if (!h5Res.isFinished(false)) {
            SLog.d(TAG, "validateFileForReason, file is not finished, return 0.");
            return 0;
        }

        return validateFileMd5(TextUtils.isEmpty(fileName) ? getFileName(md5) : fileName, h5Res.md5);
    }

    /**
     * Always true, so the first check in loadResource only ever stops on an empty list.
     */
    public boolean canPlayH5() {
        return true;
    }
}
