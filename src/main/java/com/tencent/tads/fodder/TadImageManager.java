/*
 * Caches splash images named by orders' resourceUrl0. loadResource collects unique HTTP URLs and
 * queues one TadFodderFetcher per URL on TadHttpService; this method does no record bookkeeping
 * and no Wi-Fi check. Unlike the H5 manager, the name getters take the raw URL and hash it
 * themselves, giving <MD5>.pic in a private folder, a shared external folder and a .tmp variant. A
 * counter shared by the fetchers' callbacks notifies the splash cache-update listener once half
 * are done. Validation compares the file's MD5 with the one derived from the URL.
 */
package com.tencent.tads.fodder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.http.TadHttpService;
import com.tencent.tads.splash.SplashManager;
import com.tencent.tads.utility.TadHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TadImageManager extends TadFodderManager {
    private static final String TAG = "TadImageManager";

    private static final TadImageManager MGR = new TadImageManager();
    /**
     * External "tad/" folder. It is the parent of sharedPath and the place updateCache writes
     * .nomedia. It stays null if the external storage lookup threw.
     */
    private String tadPath;

    private TadImageManager() {
        // Sets the inherited size fields to 50 MiB (52428800 bytes) for the private folder and 100
        // MiB (104857600 bytes) for the shared one.
        suffix = ".pic";
        maxSize = 52428800L;
        sharedMaxSize = 104857600L;
        if (AdCoreUtils.CONTEXT != null) {
            File dir = AdCoreUtils.CONTEXT.getFilesDir();
            if (dir != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(dir.getAbsolutePath()).append(TadFodderManager.PATH_DIV).append("tad_cache")
                        .append(TadFodderManager.PATH_DIV).append("splash_img").append(TadFodderManager.PATH_DIV);
                path = sb.toString();
            }
        }

        try {
            String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
            if (!TextUtils.isEmpty(externalStoragePath)) {
                tadPath = externalStoragePath + TadFodderManager.PATH_DIV + "tad" + TadFodderManager.PATH_DIV;
                sharedPath = tadPath + ".spi" + TadFodderManager.PATH_DIV;
            }
        } catch (Throwable t) {
            SLog.e(TAG, "getExternalStorageDirectory error.", t);
        }

        SLog.d(TAG, "TadImageManager: " + path);
    }

    public static TadImageManager get() {
        return MGR;
    }

    /**
     * With inJustDecodeBounds set, BitmapFactory reads only the image header into options
     * (outWidth, outHeight) without allocating pixels. A missing file, or a caught
     * OutOfMemoryError or IllegalArgumentException, returns options with those fields not filled
     * from the file.
     */
    public BitmapFactory.Options decodeBitmapBounds(File file) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        if (file.exists()) {
            try {
                options.inSampleSize = 1;
                options.inJustDecodeBounds = true;
                options.inDither = false;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            } catch (IllegalArgumentException err) {
                err.printStackTrace();
            }
        }
        return options;
    }

    public Bitmap getCacheFile(String imgName) {
        // Takes a file path, not a URL; a null path yields null.
        return imgName != null ? TadHttpUtils.fromFileToBitmap(imgName) : null;
    }

    @Override
    public String getFileName(String url) {
        if (path == null) {
            return null;
        }

        return path + AdCoreUtils.toMd5(url) + suffix;
    }

    @Override
    public String getSharedFileName(String url) {
        if (sharedPath == null) {
            return null;
        }

        return sharedPath + AdCoreUtils.toMd5(url) + suffix;
    }

    @Override
    public String getTmpFileName(String url) {
        String fileName = getFileName(url);
        if (fileName == null) {
            return null;
        }

        return fileName + ".tmp";
    }

    public boolean isFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String fileName = getFileName(url);
        return fileExists(fileName);
    }

    public boolean isSharedFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String sharedFileName = getSharedFileName(url);
        return fileExists(sharedFileName);
    }

    @Override
    public void loadResource(ArrayList<TadOrder> adList) {
        if (AdCoreUtils.isEmpty(adList)) {
            SLog.d(TAG, "loadResource, Image, list is empty, return.");
            return;
        }

        HashMap<String, TadOrder> adMap = new HashMap<String, TadOrder>();
        ArrayList<String> urlList = new ArrayList<String>();
        SLog.d(TAG, "loadResource, Image, order list size: " + adList.size());
        TadOrder order = null;
        for (int i = 0; i < adList.size(); i++) {
            order = adList.get(i);
            SLog.d(TAG, "loadResource, Image, resourceUrl0: " + order.resourceUrl0);
            // adMap keeps the first order for each URL; later orders with the same URL are
            // ignored.
            if (AdCoreUtils.isHttpUrl(order.resourceUrl0) && !urlList.contains(order.resourceUrl0)) {
                urlList.add(order.resourceUrl0);
                adMap.put(order.resourceUrl0, order);
            }
        }

        if (AdCoreUtils.isEmpty(urlList)) {
            SLog.d(TAG, "loadResource, Image, urlList is empty, return.");
            return;
        }

        TadOrder urlOrder = null;
        String url = null;
        String name = null;
        final int[] leftUrls = new int[urlList.size()];
        leftUrls[0] = urlList.size();
        // Integer division sets the threshold: with 4 URLs it is 2, so the listener fires when the
        // second download finishes (4→3→2). With 1 URL it is 0 and fires on that single finish.
        final int threshold = leftUrls[0] / 2;// 小于等于该值的时候回调
        final boolean[] flag = new boolean[] {false};

        SLog.d(TAG, "loadResource, Image, url list size: " + urlList.size());
        for (int i = 0; i < urlList.size(); i++) {
            url = urlList.get(i);
            if (!AdCoreUtils.isHttpUrl(url)) {
                continue;
            }
            name = getFileName(url);
            String tmpName = getTmpFileName(url);
            String sharedName = getSharedFileName(url);
            // Skips a URL when the private path is unknown, since the fetcher needs both names.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tmpName)) {
                SLog.w(TAG, "loadResource, name or tmpName error, name: " + name + ", tmpName: " + tmpName);
                continue;
            }

            TadFodderFetcher.OnTaskFinishListener taskFinishListener = new TadFodderFetcher.OnTaskFinishListener() {

                @Override
                public void onTaskFinish(String url) {
                    leftUrls[0] -= 1;
                    SLog.d(TAG, "Image cache rest: " + leftUrls[0]);
                    // Fires at most once per call. If no listener is registered yet, the flag
                    // stays false and later finishes try again.
                    if (leftUrls[0] <= threshold && !flag[0]) {
                        SplashManager.OnOrderCacheUpdateListener listener = SplashManager.getOnOrderCacheUpdateListener();
                        if (listener != null) {
                            listener.onCacheUpdate(1);
                            flag[0] = true;
                        }
                    }
                }
            };

            urlOrder = adMap.get(url);
            // Built from the URL rather than a TadFodderItem, with 0 as the type argument where
            // the H5 manager passes 2.
            TadFodderFetcher fodderFetcher = new TadFodderFetcher(urlOrder, url, name, tmpName, sharedName,
                    0, taskFinishListener);
            TadHttpService.getInstance().addRunnableTask(fodderFetcher);
            SLog.d(TAG, "loadResource, addRunnableTask Image, name: " + name + ", tmpName: " + tmpName);
        }
    }

    @Override
    public void updateCache() {
        // Runs the parent's cache handling first, then puts a .nomedia file in the external tad/
        // folder, which Android's media scanner treats as a signal to skip that tree. The file is
        // created only when the folder already exists; a creation failure is only logged.
        super.updateCache();

        File adImageDir = new File(tadPath);
        if (adImageDir.exists()) {
            String path = tadPath + ".nomedia";
            File nomediaFile = new File(path);
            if (!nomediaFile.exists()) {
                try {
                    nomediaFile.createNewFile();
                } catch (IOException e) {
                    SLog.e(TAG, "updateCache, create nomedia file error.", e);
                }
            }
        }
    }

    @Override
    public boolean validateFile(String fileName) {
        return validateFileForReason(fileName) == 1;
    }

    @Override
    public int validateFileForReason(String url) {
        return validateFileForReason(url, null);
    }

    /**
     * An empty URL yields 0. Otherwise it checks the file (fileName if non-empty, else the URL's
     * private path) against getMd5FromUrl(url), with no database record lookup.
     */
    public int validateFileForReason(String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        } else {
            return validateFileMd5(TextUtils.isEmpty(fileName) ? getFileName(url) : fileName, getMd5FromUrl(url));
        }
    }

}
