/*
 * Fetches one file in the background. execute starts a new thread that tries the https url and
 * falls back to the plain url only when that try fails. Each try streams the body into savePath
 * plus ".tmp" and then renames it onto savePath. The temp file is deleted in finally, whatever the
 * outcome.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one small file (an offline video's logo) to a path, on its own thread. The https url
 * is tried first, then the http one; a partial file is removed.
 */
public class TVKDownloadFile {

    private static final String TAG = "TVKDownloadFile";
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final String httpsUrl;
    private final String savePath;

    public TVKDownloadFile(String url, String httpsUrl, String savePath) {
        this.url = url;
        this.httpsUrl = httpsUrl;
        this.savePath = savePath;
    }

    public void execute() {
        // With no save path, no thread is started and nothing is fetched.
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A try counts as failed when the url is empty, the status is not 200, any
                // exception is thrown or the rename fails; the plain url is tried only then.
                if (!download(httpsUrl)) {
                    download(url);
                }
            }
        }, TAG).start();
    }

    private boolean download(String from) {
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        File target = new File(savePath);
        // Writing to a side file means savePath appears only after the whole body has been read.
        File temp = new File(savePath + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(from).openConnection();
            // 15 s each for connecting and for reading; a stalled server ends in an exception,
            // which the catch below turns into false.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 fails the try before anything is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            // The rename's result is the result of the try, so a failed rename sends the thread on
            // to the plain url.
            return temp.renameTo(target);
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + from + ", " + e);
            return false;
        } finally {
            // After a successful rename the temp file no longer exists and this does nothing;
            // after a failure it removes what was partly written.
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
