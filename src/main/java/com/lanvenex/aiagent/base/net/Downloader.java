/*
 * Downloads one URL into one file on the calling thread. download opens the connection, checks the
 * declared length against sizeLimit, copies the body in 4 KB chunks and reports each chunk to a
 * ProgressListener. cancel and destroy may be called from another thread: they set a volatile flag
 * that the copy loop reads before every read, so the download stops at the next chunk boundary and
 * returns false.
 */
package com.lanvenex.aiagent.base.net;

import android.util.Log;

import static app.util.LogStringUtil.concatFileBetween;

import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class Downloader {
    private static final String TAG = "Downloader";

    private String source;
    private String destination;
    private int connectionTimeout;
    private int readTimeout;
    /**
     * Zero or negative means no limit; when set, it is checked both against the declared length
     * and against the bytes actually read.
     */
    private long sizeLimit;
    private volatile boolean cancelled;

    private ProgressListener progressListener;

    public Downloader(String source, String destination, int connectionTimeout, int readTimeout,
                      long sizeLimit, ProgressListener listener) {
        this.source = source;
        this.destination = destination;
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
        this.sizeLimit = sizeLimit;
        this.progressListener = listener;
    }

    public boolean download() throws IOException {
        URL url = new URL(source);
        URLConnection connection = NetHttpMonitor.openConnection(url);
        connection.setConnectTimeout(connectionTimeout);
        connection.setReadTimeout(readTimeout);
        // This local stream shadows the source field, which is why the log line below uses
        // this.source for the URL.
        InputStream source = connection.getInputStream();

        try {
            int length = connection.getContentLength();
            if (DebugConfig.DEBUG) {
                Log.d(TAG, "copyUrlToFile url:" + this.source + " length:" + length);
            }

            // A zero length is refused here, which also keeps the progress division in listeners
            // from dividing by zero.
            if (length == 0) {
                throw new IOException("content length is zero");
            }

            if (sizeLimit > 0 && length > sizeLimit) {
                throw new IOException("content length too big, limited:" + sizeLimit + " actual:" + length);
            }

            long count = copyInputStreamToFile(source, new File(destination), length);
            // True only when not cancelled and exactly the declared length arrived;
            // getContentLength gives -1 when the server sends no length, so such a download
            // returns false.
            return !cancelled && count == length;
        } finally {
            IOUtils.closeQuietly(source);
        }
    }

    private long copyInputStreamToFile(InputStream source, File destFile, long length) throws IOException {
        long count = 0;
        FileOutputStream out = openOutputStream(destFile, false);
        try {
            byte[] buf = new byte[4096];
            int n;
            while (!cancelled) {
                n = source.read(buf);
                if (n <= 0) {
                    break;
                }
                // With sizeLimit 10000 and 8192 bytes already written, a 4096-byte read makes
                // 12288 and throws before that chunk is written, leaving a partial file.
                if (sizeLimit > 0 && count + n > sizeLimit) {
                    throw new IOException("content length too big, limited:" + sizeLimit + " actual:" + (count + n));
                }
                out.write(buf, 0, n);
                count += n;
                if (progressListener != null) {
                    progressListener.onProgressUpdate(count, length);
                }
            }
        } finally {
            IOUtils.closeQuietly(out);
        }
        return count;
    }

    private FileOutputStream openOutputStream(File file, boolean append) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException(concatFileBetween("File '", file, "' exists but is a directory"));
            }

            if (!file.canWrite()) {
                throw new IOException(concatFileBetween("File '", file, "' cannot be written to"));
            }
        } else {
            File parent = file.getParentFile();
            if (parent != null) {
                // mkdirs returns false when the directory already exists, so isDirectory is
                // checked before treating that as a failure.
                if (!parent.mkdirs() && !parent.isDirectory()) {
                    throw new IOException(concatFileBetween("Directory '", parent, "' could not be created"));
                }
            }
        }

        return new FileOutputStream(file, append);
    }

    public void cancel() {
        cancelled = true;
    }
    
    public void destroy() {
        // Also drops the listener, which the copy loop re-reads for each chunk, so no progress
        // callback follows.
        cancelled = true;
        progressListener = null;
    }

    public interface ProgressListener {
        void onProgressUpdate(long current, long total);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
