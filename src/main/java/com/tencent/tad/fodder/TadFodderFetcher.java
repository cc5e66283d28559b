/*
 * run does one blocking HTTP GET of url into path + ".tmp", then renames that file to path. For a
 * video with an item, the length of an existing .tmp becomes the Range start, so a broken download
 * continues; a 200 answer restarts from zero. With an item, the file size is recorded once from
 * Content-Length and the final byte count is stored as progress. Errors are logged and swallowed,
 * and the .tmp file stays for the next run.
 */
package com.tencent.tad.fodder;

import com.tencent.tad.utils.TLog;
import com.tencent.tads.fodder.TadFodderItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one material to its cache file (through a ".tmp" file, renamed when complete). A video
 * (type 1) goes on from its recorded progress and keeps the progress in its TadFodderItem.
 */
public class TadFodderFetcher implements Runnable {
    private static final String TAG = "TadFodderFetcher";
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private final TadFodderItem item;
    private final String url;
    private final String path;
    private final int type;

    public TadFodderFetcher(TadFodderItem item, String path, int type) {
        this.item = item;
        this.url = item.url;
        this.path = path;
        this.type = type;
    }

    /**
     * Without an item there is no resume and no recorded size or progress.
     */
    public TadFodderFetcher(String url, String path) {
        this.item = null;
        this.url = url;
        this.path = path;
        this.type = TYPE_IMAGE;
    }

    @Override
    public void run() {
        if (url == null || path == null) {
            return;
        }
        File tmp = new File(path + ".tmp");
        HttpURLConnection conn = null;
        try {
            File parent = tmp.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return;
            }
            // Only a video with an item resumes; anything else starts at 0.
            long start = type == TYPE_VIDEO && item != null && tmp.exists() ? tmp.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Example: 4096 bytes on disk sends "Range: bytes=4096-".
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                TLog.d(TAG, "fetch " + url + " answered " + code);
                return;
            }
            // A 200 means the whole file came back, so writing starts over at 0.
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            // The size is set only while unknown. Example: a 206 at start 4096 with content length
            // 6000 records 10096.
            if (item != null && item.fileSize <= 0 && conn.getContentLength() > 0) {
                item.fileSize = (int) (start + conn.getContentLength());
                item.update();
            }
            try (InputStream in = conn.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(tmp, "rw")) {
                // Truncating to start drops any bytes past the resume point, so a restart leaves
                // no stale tail.
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[8192];
                int n;
                long done = start;
                // read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                }
                if (item != null) {
                    item.progress = (int) done;
                    item.updateProgress();
                }
            }
            File target = new File(path);
            // A failed rename is only logged; the .tmp file is left in place.
            if (!tmp.renameTo(target)) {
                TLog.d(TAG, "rename failed: " + target);
            }
        } catch (Throwable t) {
            TLog.e(TAG, "fetch error: " + url + " " + t);
        } finally {
            // Runs on every path after connecting, the early returns included.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
