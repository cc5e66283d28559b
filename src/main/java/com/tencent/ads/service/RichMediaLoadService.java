/*
 * Downloads a rich-media zip archive in the background and unpacks it into a cache folder keyed by
 * the MD5 of its URL. loadRichMedia calls RichMediaCache.removeOldOrder, then queues a
 * RichMediaLoadRunnable on the shared background pool. The runnable fetches the URL with GET and
 * passes a successful body to saveFile, which writes a temporary zip, renames it to the final zip
 * path, extracts it and deletes the zip. Downloads only run on Wi-Fi unless AdConfig allows ads on
 * all networks.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.RichMediaCache;
import com.tencent.ads.utility.Utils;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class RichMediaLoadService {

    private static final RichMediaLoadService INSTANCE = new RichMediaLoadService();

    public static RichMediaLoadService get() {
        return INSTANCE;
    }

    static class RichMediaLoadRunnable implements Runnable {

        private String url;
        private String md5;

        public RichMediaLoadRunnable(String url) {
            this.url = url;
            md5 = Utils.toMd5(url);
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(url) || !Utils.isHttpUrl(url)) {
                return;
            }
            if (!AdCoreSystemUtil.isWifiConnected() && !AdConfig.getInstance().isAllNetworkAd()) {
                return;
            }

            URL Url = null;
            try {
                Url = new URL(url);
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            HttpURLConnection conn = null;
            InputStream in = null;

            try {
                conn = (HttpURLConnection) NetHttpMonitor.openConnection(Url);
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.connect();
                int resCode = conn.getResponseCode();
                // getResponseCode gives -1 when the reply is not valid HTTP. That case and codes
                // of 400 and up are dropped without touching the cache, so only codes 0 to 399
                // reach saveFile.
                if (resCode < 0) {
                    // 访问失败
                } else if (resCode >= 400) {
                } else {
                    in = conn.getInputStream();
                    saveFile(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                AdIO.close(in);
                AdIO.closeConnection(conn);
            }
        }

        private void saveFile(InputStream in) {
            String tempZipName = RichMediaCache.getPath(md5, RichMediaCache.PATH_TYPE.ZIP_TEMP);
            String realZipName = RichMediaCache.getPath(md5, RichMediaCache.PATH_TYPE.ZIP);
            if (TextUtils.isEmpty(tempZipName) || TextUtils.isEmpty(realZipName)) {
                return;
            }

            byte[] by = new byte[1024];
            int readCount = 0;
            int totalCount = 0;
            FileOutputStream out = null;
            File zipTemFile = new File(tempZipName);
            try {
                out = new FileOutputStream(zipTemFile);
                // The network condition is read again before every 1024-byte read, so leaving
                // Wi-Fi without the all-network setting ends the copy with whatever was written so
                // far.
                while (AdCoreSystemUtil.isWifiConnected() || AdConfig.getInstance().isAllNetworkAd()) {
                    readCount = in.read(by, 0, 1024);
                    if (readCount == -1) {
                        break;
                    }
                    out.write(by, 0, readCount);
                    totalCount += readCount;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                AdIO.close(out);
            }

            File zipFile = new File(realZipName);
            // Only a download that wrote at least one byte replaces the final zip; an empty body
            // leaves the temporary file where it is.
            if (totalCount > 0 && zipTemFile.exists()) {
                zipTemFile.renameTo(zipFile);
                zipTemFile.delete();
            }
            // This also extracts a zip left at the final path by an earlier run, even when the
            // current download wrote nothing.
            if (zipFile.exists()) {
                String unzipFolder = RichMediaCache.getPath(md5, RichMediaCache.PATH_TYPE.FOLDER);
                File unzip_folder = new File(unzipFolder);
                // The old folder is removed first so files from a previous extraction cannot mix
                // with new ones; a failed unzip deletes both the partial folder and the zip.
                Utils.deleteFile(unzip_folder);
                try {
                    Utils.unZipFile(realZipName, unzip_folder);
                    Utils.deleteFile(zipFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.deleteFile(unzip_folder);
                    Utils.deleteFile(zipFile);
                }

            }

        }
    }

    /**
     * Errors while queueing are printed and swallowed, so callers never see an exception; the
     * download itself runs later on a pool thread.
     */
    public void loadRichMedia(String url) {
        try {
            RichMediaCache.removeOldOrder();
            ExecutorService es =
                    WorkThreadManager.getInstance().getBackgroundThreadPool();
            RichMediaLoadRunnable loadFileRunnable =
                    new RichMediaLoadRunnable(url);
            es.execute(loadFileRunnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void stop() {

    }

}
