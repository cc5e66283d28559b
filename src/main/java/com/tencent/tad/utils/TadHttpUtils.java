/*
 * Sends HTTP requests from the ad code and loads image files from disk. getHttpJson posts a JSON
 * string, reads the whole reply through readInputStreamAsString, and retries on socket timeouts.
 * The three ping overloads all end in the four-argument ping, which sends a GET or a POST,
 * optionally gzipped, and judges success by the status code. Both network methods catch every
 * Throwable, return null or false, and disconnect the connection they last opened.
 */
package com.tencent.tad.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.tad.report.PingEvent;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class TadHttpUtils {
    private static final String TAG = "AdHttpUtils";

    /**
     * Returns null when the file is missing, cannot be decoded, or hits OutOfMemoryError or
     * IllegalArgumentException while decoding.
     */
    public static Bitmap fromFileToBitmap(String path) {
        Bitmap bitmap = null;
        File f = new File(path);
        if (!f.exists()) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution, and clearing inJustDecodeBounds makes
            // decodeFile return pixels rather than only dimensions.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return bitmap;
        } catch (IllegalArgumentException e) {
            return bitmap;
        }
    }

    /**
     * Uses the platform default charset and leaves the stream open for the caller.
     */
    public static String readInputStreamAsString(InputStream in) throws IOException {
        InputStreamReader reader = new InputStreamReader(in);
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(reader);
        // readLine strips line terminators, so lines are joined with no separator: "a\nb" becomes
        // "ab".
        for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
            stringBuilder.append(line);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null when either argument is null, after all retries time out, or on any other
     * failure; nTimeout is in milliseconds and applies to both connect and read.
     */
    public static String getHttpJson(String strUrl, String strParam, int nTimeout) {
        String strJson = null;
        if (strUrl == null || strParam == null) {
            return strJson;
        }
        boolean bRetry = true;
        int nRetryTimes = 0;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(strUrl);
            // Only timeouts are retried; any other failure ends the request
            while (bRetry) {
                try {
                    // Each attempt opens a fresh connection, because a connection whose request
                    // has already been sent cannot be used again.
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Accept", "application/json");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setConnectTimeout(nTimeout);
                    httpURLConnection.setReadTimeout(nTimeout);
                    httpURLConnection.setDoOutput(true);
                    DataOutputStream wr = new DataOutputStream(httpURLConnection.getOutputStream());
                    wr.write(strParam.getBytes());
                    wr.flush();
                    InputStream stream = httpURLConnection.getInputStream();
                    if (stream != null) {
                        // If getInputStream returns null, strJson stays null.
                        strJson = readInputStreamAsString(stream);
                    }
                    bRetry = false;
                } catch (SocketTimeoutException e) {
                    // nRetryTimes counts from 0, so timeouts on attempts 1 to 3 raise it to 3 and
                    // a fourth timeout ends the loop, making four attempts at most.
                    if (nRetryTimes < 3) {
                        TLog.d(TAG, "retryTimes " + nRetryTimes);
                        nRetryTimes++;
                    } else {
                        bRetry = false;
                    }
                }
            }
        } catch (Throwable e) {
        }
        if (httpURLConnection != null) {
            try {
                httpURLConnection.disconnect();
            } catch (Throwable e) {
            }
        }
        return strJson;
    }

    public static boolean ping(String strUrl) {
        return ping(strUrl, "GET", "", false);
    }

    public static boolean ping(PingEvent pingEvent) {
        // The event is dereferenced here, so a null event throws NullPointerException before the
        // catch-all in the four-argument ping.
        return ping(pingEvent.url, "GET", "", false);
    }

    public static boolean ping(String strUrl, String strMethod, String strPostBody, boolean bGzip) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            // Any method other than "post", in any case and including null, falls through to GET,
            // and the body is then ignored.
            if ("post".equalsIgnoreCase(strMethod)) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Charset", "UTF-8");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                if (strPostBody != null) {
                    urlConnection.setDoOutput(true);
                    if (bGzip) {
                        // The header must be set before getOutputStream, because opening the body
                        // stream commits the request headers.
                        urlConnection.setRequestProperty("Content-Encoding", "gzip");
                    }
                    DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                    TLog.d("post:", strPostBody);
                    if (bGzip) {
                        GZIPOutputStream gos = new GZIPOutputStream(wr);
                        gos.write(strPostBody.getBytes());
                        gos.flush();
                        // close writes the gzip trailer and also closes the underlying stream.
                        gos.close();
                    } else {
                        wr.write(strPostBody.getBytes());
                        wr.flush();
                    }
                }
            } else {
                urlConnection.setRequestMethod("GET");
            }
            urlConnection.connect();
            int code = urlConnection.getResponseCode();
            // getResponseCode returns -1 when the reply is not valid HTTP; redirects are followed,
            // so a final status below 400 counts as success.
            if (code <= -1 || code >= 400) {
                TLog.d(TAG, "ping failed: " + url);
                return false;
            }
            TLog.d(TAG, "ping success: " + url);
            return true;
        } catch (Throwable e) {
            TLog.d(TAG, "ping exception: " + e.getMessage());
            return false;
        } finally {
            // The finally block runs on each return path, including after an exception, so the
            // connection is released every time.
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Throwable e) {
                }
            }
        }
    }
}
