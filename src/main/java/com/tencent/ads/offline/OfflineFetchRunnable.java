/*
 * Downloads one offline ad file over Wi-Fi and keeps it only if its MD5 matches. run validates the
 * inputs, opens a GET connection and streams the body into tmpName via saveFile. saveFile then
 * renames the temporary file to fileName when at least one byte arrived and the checksum agrees.
 * Any failed check simply returns, leaving no final file.
 */
package com.tencent.ads.offline;

import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.EncryptUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.Utils;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OfflineFetchRunnable implements Runnable {

    private String vid;
    private String fileName;
    private String url;
    private String md5;
    private String tmpName;

    public OfflineFetchRunnable(String vid, String fileName, String tmpName, String url, String md5) {
        this.vid = vid;
        this.fileName = fileName;
        this.tmpName = tmpName;
        this.url = url;
        this.md5 = md5;
    }

    @Override
    public void run() {

        // All five fields are required and the URL must pass Utils.isHttpUrl; otherwise nothing is
        // fetched.
        if (!Utils.isHttpUrl(url) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(vid) || TextUtils.isEmpty(md5)
                || TextUtils.isEmpty(tmpName))
            return;

        // Downloads only on Wi-Fi; on mobile data or with no network, run returns at once.
        if (!AdCoreSystemUtil.isWifiConnected()) {
            return;
        }

        URL u = null;
        try {
            u = new URL(url);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) NetHttpMonitor.openConnection(u);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();

            int responseCode = conn.getResponseCode();
            // Only responses from 0 to 399 are saved; error responses leave no file.
            if (responseCode >= 0 && responseCode < 400) {
                is = conn.getInputStream();
                saveFile(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            AdIO.close(is);
        }
        OfflineDownload.get().stop();
    }

    private void saveFile(InputStream in) {
        FileOutputStream fos = null;
        byte tmp[] = new byte[8192];
        int i;
        int down = 0;

        File tmpFile = new File(tmpName);
        try {
            fos = new FileOutputStream(tmpFile);

            // Wi-Fi is rechecked before each 8 KB read, so losing it stops the copy early; the
            // truncated temp file must still pass the MD5 check below.
            while (AdCoreSystemUtil.isWifiConnected() && (i = in.read(tmp, 0, 8192)) != -1) {
                fos.write(tmp, 0, i);
                down += i;
            }
        } catch (Throwable ex) {
            SLog.w("download FAIL");
            ex.printStackTrace();
        } finally {
            AdIO.close(fos);
        }

        SLog.d(vid + "--" + down + " " + md5);

        // The rename happens only if bytes were written and the temp file's MD5 equals the
        // expected one, ignoring case; otherwise the temp file stays at tmpName.
        if (down > 0 && md5.equalsIgnoreCase(EncryptUtil.toMd5(tmpFile))) {
            SLog.d("downloadSUC!!!!");
            tmpFile.renameTo(new File(fileName));
        }
    }
}
