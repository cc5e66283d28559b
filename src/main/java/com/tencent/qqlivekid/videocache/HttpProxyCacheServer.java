/*
 * Keeps whole copies of http media in a "video-cache" folder, under the external cache folder or
 * the internal one when there is none. Each url maps to a file through the name generator, and
 * that file's existence is the only check of whether the url is cached. On a miss, getProxyUrl
 * queues one download on a single worker thread and returns the url unchanged, so this play
 * streams from the network. mLoading records urls in flight between the calling threads and the
 * worker; shutdown stops the worker.
 */
package com.tencent.qqlivekid.videocache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlivekid.videocache.file.FileNameGenerator;
import com.tencent.qqlivekid.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caches media from the network in the app's cache folder. getProxyUrl gives the local file once it
 * has been fetched whole; until then it gives the original url and fetches the file in the
 * background for the next time.
 */
public class HttpProxyCacheServer {
    private final File mCacheRoot;
    private final FileNameGenerator mFileNameGenerator = new Md5FileNameGenerator();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Urls queued or downloading; a url stays here from fetch until its task ends, however it
     * ends.
     */
    private final Set<String> mLoading = Collections.synchronizedSet(new HashSet<String>());

    public HttpProxyCacheServer(Context context) {
        // getExternalCacheDir gives null when external storage is unavailable, hence the fallback
        // to the internal cache folder.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        mCacheRoot = new File(base, "video-cache");
    }

    public String getProxyUrl(String url) {
        // Empty strings and local paths come back as they are; the "http" prefix also admits
        // https.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        File file = getCacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        fetch(url, file);
        return url;
    }

    public boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && getCacheFile(url).exists();
    }

    public void shutdown() {
        mExecutor.shutdownNow();
    }

    private File getCacheFile(String url) {
        return new File(mCacheRoot, mFileNameGenerator.generate(url));
    }

    private void fetch(final String url, final File file) {
        // add returns false for a url already in flight, so a second call while it loads queues no
        // second download.
        if (!mLoading.add(url)) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Bytes go to a ".download" sibling and only a finished copy takes the cache name,
                // so a partial file is never served.
                File temp = new File(file.getPath() + ".download");
                HttpURLConnection connection = null;
                try {
                    // The folder is made on the worker thread, at the first download.
                    if (!mCacheRoot.exists()) {
                        mCacheRoot.mkdirs();
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Any status outside 200–299, e.g. 404 (404 / 100 = 4), stops without writing;
                    // finally still disconnects and clears the url.
                    if (connection.getResponseCode() / 100 != 2) {
                        return;
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // When the rename fails the temp file is dropped, and the next getProxyUrl for
                    // this url downloads again.
                    if (!temp.renameTo(file)) {
                        temp.delete();
                    }
                } catch (Exception e) {
                    // Failures, timeouts after 10 s included, delete the partial temp file.
                    temp.delete();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Cleared in every case, so a url whose download failed is tried again on a
                    // later call.
                    mLoading.remove(url);
                }
            }
        });
    }
}
