/*
 * setImageUrl stores the URL in a volatile field and clears the picture. It then loads the bitmap
 * on an IO thread and posts the result back to the view's thread. The posted step checks the URL
 * against the field again, so a load that finishes after a newer URL was set is dropped.
 */
package com.lanvenex.aiagent.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Image view that loads its picture from a URL on the IO pool. Only the last URL set is shown.
 */
public class NetworkImageView extends ImageView {

    private static final String TAG = "NetworkImageView";
    private static final int TIMEOUT_MS = 10000;

    private volatile String mUrl;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(final String url) {
        mUrl = url;
        // Clearing first means a null or empty URL leaves the view blank, and the old picture is
        // not left on screen while the new one loads.
        setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Compares with the field, not just the captured URL: after
                        // setImageUrl("a") then setImageUrl("b"), a late bitmap for "a" fails
                        // url.equals(mUrl) and is discarded. A failed load gives null and leaves
                        // the view empty.
                        if (bitmap != null && url.equals(mUrl)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String url) {
        InputStream in = null;
        try {
            URLConnection connection = NetHttpMonitor.openConnection(new URL(url));
            // Both the connect and read timeouts are 10 seconds, so a stalled server ends in an
            // exception rather than holding an IO thread without limit.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            ALog.e(TAG, "load " + url + " failed: " + e);
            return null;
        } finally {
            // The stream is closed on every path. A close error is ignored because the result is
            // already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
