/*
 * Loads the text at a URL on a background thread and hands it, with the base URL parsed from that
 * address, to a rich media download listener. Asset URLs are read from the app's assets and others
 * through URL.openStream. On an exception, null is returned and no callback is made.
 */
package com.tencent.qqlive.mediaad.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.tencent.qqlive.qadcore.mraid.AdCoreMraidUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 加载URL指定的素材的异步任务
 * 
 */
public class LoadUrlTask extends AsyncTask<String, Void, String> {
    public static final String TAG = "[QAd]LoadUrlTask";
    private Context mContext;
    private QAdAnchorRichMediaManager.OnRichMediaAdDownloadListener mListener;
    private String baseUrl;
    public LoadUrlTask(Context context, QAdAnchorRichMediaManager.OnRichMediaAdDownloadListener listener) {
        mContext = context;
        mListener = listener;
    }
    @Override
    protected String doInBackground(String... params) {
        // Without a context the result is an empty string, which is not null and is still passed
        // to the listener.
        if (mContext == null) return "";
        String urlString = params[0];
       ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream inputStream = null;
        // Parsed before the try, so onPostExecute has it even when loading fails.
        baseUrl = AdCoreMraidUtils.parseBaseUrl(urlString);
        try {
            // A malformed address throws here and is caught, so the task returns null.
            URL url = new URL(urlString);
            if (urlString.startsWith("file:///android_asset/")) {
                String assetsPath = urlString.replace("file:///android_asset/", "");
                inputStream = mContext.getAssets().open(assetsPath);
            } else {
                inputStream = url.openStream();
            }
            if (inputStream != null) {
                byte[] buffer = new byte[16 * 1024];
                int readCount = 0;
                // Copies in 16 KB chunks until read returns -1; toString then decodes the bytes
                // with the platform default charset.
                while ((readCount = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, readCount);
                }
            }
            return out.toString();
        } catch (Exception e) {
            QAdLog.e(TAG, "LoadUrlTask error." + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable tr) {}
            }
            try {
                out.close();
            } catch (Throwable tr) {}
        }
        // After an exception, null is returned and onPostExecute does not report it as a success.
        return null;
    }
    
    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, and the loaded text goes in as the second argument.
        if (mListener != null && result != null) {
            mListener.onLoadUrlSuccess(baseUrl, result);
        }
    }
    
}
