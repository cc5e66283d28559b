/*
 * Static helpers for the canvas page code. Display metrics come from LNManager's app context, and
 * the size helpers fall back to a density of 1 and sizes of 0 when no context is set. The other
 * helpers stand alone: resource ids, network type, bitmaps and streams from assets, files and
 * http, and md5 hex digests. Most of them return null, 0 or "none" instead of throwing when input
 * is missing or an operation fails.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Helpers of the canvas pages: screen size and units, files, images and md5.
 */
public class Utils {
    /**
     * Null while LNManager has no app context; the callers below turn that into default values.
     */
    private static DisplayMetrics metrics() {
        Context context = LNManager.getAppContext();
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public static float deviceDensity() {
        DisplayMetrics metrics = metrics();
        // A density of 1 makes dp-to-px an identity without a context, so 16 dp stays 16 px.
        return metrics == null ? 1f : metrics.density;
    }

    public static int deviceWidth() {
        DisplayMetrics metrics = metrics();
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int deviceHeight() {
        DisplayMetrics metrics = metrics();
        return metrics == null ? 0 : metrics.heightPixels;
    }

    public static float dpToPx(float dp) {
        // The float version does not round: 1.5 dp at density 2.75 gives 4.125.
        return dp * deviceDensity();
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dp * deviceDensity() + 0.5f);
    }

    public static int spToPx(float sp) {
        DisplayMetrics metrics = metrics();
        // scaledDensity includes the user's font scale; at density 3 and font scale 1.15, 14 sp is
        // 48.3, plus 0.5 is 48.8, cast to 48.
        float scaled = metrics == null ? 1f : metrics.scaledDensity;
        return (int) (sp * scaled + 0.5f);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The drawable of the app with that name, or 0.
     */
    public static int getDrawableId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier returns 0 when the app's own package has no drawable of that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetStatus(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that is not connected yet, counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type other than wifi is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static Bitmap bitmapFromAssets(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        AssetManager assets = context.getAssets();
        // try-with-resources closes the asset stream after decoding, and any exception from
        // opening or decoding gives null.
        try (InputStream is = assets.open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap fromFileToBitmap(String path) {
        // The isFile check returns null for missing paths and directories before any decode is
        // tried.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static InputStream getStreamFromFile(String path) {
        try {
            // The caller gets an open stream and has to close it; a missing or unreadable file
            // gives null.
            return new FileInputStream(path);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The body of a GET of the url; null when it fails.
     */
    public static InputStream getStreamFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are in milliseconds, so connecting and each read may take up to 10
            // seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 disconnects and returns null; on 200 the connection stays
            // open behind the returned stream.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            return connection.getInputStream();
        } catch (Exception e) {
            return null;
        }
    }

    public static String toMd5(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Hashing the UTF-8 bytes makes the digest independent of the platform's default
            // charset.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB blocks, so a large file is hashed without being loaded whole; read
            // returns -1 at the end of the file.
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff treats each byte as unsigned, and %02x pads it to two lowercase
            // digits: byte -1 becomes "ff" and byte 10 becomes "0a".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
