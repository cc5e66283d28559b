/*
 * Static helpers that decode bitmaps, send JSON bodies by POST and read response text, on top of
 * the base HTTP utilities. fromFileToBitmap first reads only an image's size, then asks
 * calculateInSampleSize for a power-of-two shrink factor based on the screen size held in TadUtil,
 * and decodes in a second pass on a new stream. getHttpJson puts cookies on the request before
 * sending and saves them after the body is read, and it retries failures up to a given count. It
 * hands the response stream to readInputStreamAsString. ping sends a ping event's URL to the base
 * class as a GET.
 */
package com.tencent.tads.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.adcore.network.AdCoreCookieHelper;
import com.tencent.adcore.network.AdCoreHttpUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.tads.report.PingEvent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TadHttpUtils extends AdCoreHttpUtils {

    private static final String TAG = "AdHttpUtils";

    /**
     * 从assets读取图片
     * @param context 上下文
     * @param path 路径
     * @return 读出来的图片
     */
    public static Bitmap bitmapFromFile(Context context, String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inSampleSize = 1;
            option.inJustDecodeBounds = false;
            option.inDither = false;
            // inSampleSize 1 decodes the asset at full size; a missing asset makes open throw
            // IOException, so the method returns null.
            bitmap = BitmapFactory.decodeStream(context.getAssets().open(
                    path), null, option);
        } catch (IOException ex) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns a power of two, at least 1, that shrinks an image whose size is already in
     * options.outWidth and outHeight; null options or a non-positive target return 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int insamplesize = 1;
        if (options == null || reqWidth <= 0 || reqHeight <= 0) {
            return insamplesize;
        }
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        SLog.d(TAG, "calculateInSampleSize, imageWidth: " + imageWidth + ", imageHeight: " + imageHeight + ", " +
                "reqWidth: " + reqWidth + ", reqHeight: " + reqHeight);

        // Example: a 4000x3000 image with target 500x500 gives halves 2000 and 1500; factor 1
        // passes (1500>500, 2000>500), 2 passes (750, 1000), 4 fails (375), so 4 is returned and
        // the decode is 1000x750, still no smaller than the target.
        if (imageHeight > reqHeight || imageWidth > reqWidth) {

            // 取实际宽高的一半
            final int heightRatio = imageHeight / 2;
            final int widthRatio = imageWidth / 2;

            // 只要宽和高都仍大于目标宽高, 就把inSampleSize翻倍
            while ((heightRatio / insamplesize > reqHeight)
                    && (widthRatio / insamplesize > reqWidth)) {
                insamplesize *= 2;
            }
        }

        return insamplesize;
    }

    /**
     * Returns null when the path does not exist or when decoding hits one of the caught errors.
     */
    public static Bitmap fromFileToBitmap(String mPath) {
        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        boolean ifFileExists = false;
        if (new File(mPath).exists()) {
            ifFileExists = true;
            try {
                int screenWidth = TadUtil.sWidth;
                int screenHeight = TadUtil.sHeight;

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 1;

                // When the screen size is unknown (zero or less), inSampleSize stays 1 and the
                // image is decoded at full size.
                if (screenWidth > 0 && screenHeight > 0) {
                    // In this size-only pass decodeStream fills in outWidth and outHeight without
                    // allocating pixels. It uses up the stream, so the real decode below opens a
                    // new one.
                    opts.inJustDecodeBounds = true;
                    bis = new BufferedInputStream(new FileInputStream(mPath));
                    BitmapFactory.decodeStream(bis, null, opts);
                    try {
                        bis.close();
                    } catch (Exception e) {
                        /* do nothing */
                    }

                    opts.inSampleSize = calculateInSampleSize(opts, screenWidth, screenHeight);
                }

                SLog.d(TAG, "fromFileToBitmap, screenWidth: " + screenWidth + ", screenHeight: " + screenHeight +
                        ", imSampleSize: " + opts.inSampleSize);
                bis = new BufferedInputStream(new FileInputStream(mPath));
                // This must be reset, otherwise the second pass would also return no bitmap.
                opts.inJustDecodeBounds = false;
                opts.inDither = false;
                bitmap = BitmapFactory.decodeStream(bis, null, opts);

            } catch (OutOfMemoryError e) {
                bitmap = null;
            } catch (IllegalArgumentException e) {
                bitmap = null;
            } catch (FileNotFoundException e) {
                bitmap = null;
            } finally {
                if (bis != null) try {
                    bis.close();
                } catch (Exception e) {
                    /* do nothing */
                }
            }
        }

        SLog.d(TAG, "fromFileToBitmap, mPath: " + mPath + ", bitmap: " + bitmap + ", isFileExists: " + ifFileExists);

        return bitmap;
    }

    /**
     * 向指定 URL 发送POST方法的请求
     *
     * @param urlstr 发送请求的 URL
     * @param puttingdata 请求体, JSON格式
     * @param conntimeout 连接与读取超时时间
     * @param retrytimes     重试次数
     * @return 所代表远程资源的响应结果
     */
    public static String getHttpJson(String urlstr, String puttingdata, int conntimeout/* 毫秒 */,
            int retrytimes) {
        String result = null;
        // A null URL or body returns null without making any request.
        if (urlstr == null || puttingdata == null) return (result);
        URL url = null;
        HttpURLConnection urlconn = null;

        // 默认至少需要发一次
        boolean trys = true;
        int i = 0;

        // A malformed URL fails at once and is never retried.
        try {
            url = new URL(urlstr);
        } catch (Throwable e) {
            SLog.e(TAG, "network error.", e);
            return (result);
        }

        // trys is cleared at the start of each pass and set again only when an Exception is caught
        // while i < retrytimes. With retrytimes 3 that allows at most four attempts (i = 0..3). An
        // Error, caught as Throwable, stops the loop at once.
        while (trys) {
            trys = false;
            try {
                SLog.d(TAG, "getHttpJson, start request.");
                urlconn = (HttpURLConnection) NetHttpMonitor.openConnection(url);
                urlconn.setInstanceFollowRedirects(true);
                urlconn.setRequestMethod("POST");
                urlconn.setRequestProperty("Accept", "application/json");
                urlconn.setRequestProperty("Charset", "UTF-8");
                urlconn.setRequestProperty("Content-Type", "application/json");
                urlconn.setConnectTimeout(conntimeout);
                urlconn.setReadTimeout(conntimeout);
                AdCoreCookieHelper.injectCookieIfNessary(urlstr, urlconn);
                urlconn.setDoOutput(true);
                DataOutputStream writer = new DataOutputStream(urlconn.getOutputStream());
                writer.write(puttingdata.getBytes());
                writer.flush();
                // getInputStream throws IOException for HTTP error statuses, so such responses
                // count as failed attempts and are retried.
                InputStream is = urlconn.getInputStream();
                if (null != is) {
                    result = readInputStreamAsString(is);
                }
                // Cookies are saved only after the body has been read without error.
                AdCoreCookieHelper.saveCookieToCookieStore(urlstr, urlconn);
            } catch (Exception e) {
                SLog.e(TAG, "network error.", e);
                if (i < retrytimes) {
                    SLog.d(TAG, "timeout, retryTimes " + i);
                    trys = true;
                }
            } catch (Throwable e) {
                SLog.e(TAG, "network error.", e);
            } finally {
                i++;
            }
        }
        // Errors from disconnect are ignored so that the result is still returned.
        try {
            if (urlconn != null) {
                urlconn.disconnect();
            }
        } catch (Throwable e) {
            /* do nothing */
        }
        return (result);
    }

    /**
     * 向指定 URL 发送POST方法的请求 (默认重试3次)
     *
     * @param urlstr      发送请求的 URL
     * @param puttingdata 请求体, JSON格式
     * @param conntimeout 连接与读取超时时间
     * @return 所代表远程资源的响应结果
     */
    public static String getHttpJson(String urlstr, String puttingdata, int conntimeout) {
        return getHttpJson(urlstr, puttingdata, conntimeout, 3);
    }

    /**
     * 上报Ping
     */
    public static boolean ping(PingEvent event) {
        // The event's url field is read directly, so event must not be null; the request is sent
        // with an empty body.
        return AdCoreHttpUtils.ping(event.url, "GET", "", false);
    }

    /**
     * readLine drops line terminators, so a multi-line body comes back joined into one line. The
     * reader uses the platform default charset.
     */
    public static String readInputStreamAsString(InputStream in) throws java.io.IOException {

        InputStreamReader isr = new InputStreamReader(in);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(isr);
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }
}
