/*
 * Static helpers for MRAID support: density conversions, reading a bitmap or the bridge script
 * from the app's assets, fetching a URL over HTTP, naming an image file in the public pictures
 * directory, copying a stream into a file, and parsing base URLs and dates. The bridge script is
 * read once and then cached in a static field. A stream from fetchUrl can be handed to
 * writeToDisk, which closes it when done.
 */
package com.tencent.ads.mraid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.ads.utility.AdIO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MraidUtils {
    /**
     * Holds the bridge script after the first successful read; it stays null when a read fails, so
     * the next call tries again.
     */
    private static String mraidBridgeJavascript;

    public static float getDensity() {
        return AdCoreUtils.sDensity;
    }

    public static Bitmap bitmapFromFile(Context context, String params) {
        // Stays null when the asset cannot be opened, and BitmapFactory also yields null for data
        // it cannot decode.
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(params);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            AdIO.close(inputStream);
        }
        return bitmap;
    }

    public static int pixelToDp(int pixel, float density) {
        // The cast truncates toward zero, so 100 pixels at density 1.5 gives 66 dp.
        return (int) (pixel / density);
    }

    public static int dpToPixel(int dp, float density) {
        // The cast truncates, so 33 dp at density 1.5 is 49.5 and becomes 49 pixels.
        return (int) (dp * density);
    }

    public static InputStream fetchUrl(String url) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet(url);
            HttpResponse httpResponse = httpClient.execute(getRequest);
            // Only status 200 returns the entity's stream, which the caller must close; any other
            // status or any exception returns null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                return httpResponse.getEntity().getContent();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static File generateImageFilePath(String params) {
        long currentTimeMillis = System.currentTimeMillis();
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the directory when it is missing; the result is not checked.
        picturesDir.mkdirs();
        // A source ending in b.png yields picture-<millis>.png, so two calls in the same
        // millisecond with the same extension produce the same name.
        String imageName = "picture-" + String.valueOf(currentTimeMillis) + parseImageExtension(params);
        File imageFile = new File(picturesDir, imageName);
        return imageFile;
    }

    public static String parseImageExtension(String params) {
        int extensionIndex = params.lastIndexOf(".");
        // A dot only counts when it comes after the last slash: img/cat.jpg gives .jpg, a.b/c
        // gives an empty string, and with no dot lastIndexOf returns -1, which also gives an empty
        // string.
        if (extensionIndex <= params.lastIndexOf("/")) {
            return "";
        }
        String suffix = params.substring(extensionIndex);
        return suffix;
    }

    public static String writeToDisk(InputStream in, File outFile) throws IOException {
        if (in == null) {
            throw new IOException("NULL input stream in writeToDisk");
        }
        FileOutputStream fileOutputStream = null;
        byte[] buf = new byte[1024];
        try {
            fileOutputStream = new FileOutputStream(outFile);
            int count;
            // The loop stops when read returns 0 or -1 and writes only the bytes actually read.
            while ((count = in.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, count);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // Both streams are closed on success and on failure, so the caller must not use the
            // input stream afterward.
            AdIO.close(in);
            AdIO.close(fileOutputStream);
        }
        return outFile.getAbsolutePath();
    }

    public static String getMraidBridgeJavascript(Context context, String filename) {
        // After the first success, later calls return the cached text whatever filename they pass.
        if (mraidBridgeJavascript != null) {
            return mraidBridgeJavascript;
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getAssets().open(filename);
            // The asset is decoded as UTF-8 and read in 4096-character chunks through a
            // 16384-character buffer.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 16384);
            StringBuilder builder = new StringBuilder();

            char[] tmp = new char[4096];
            int l;
            while ((l = bufferedReader.read(tmp)) != -1) {
                builder.append(tmp, 0, l);
            }
            mraidBridgeJavascript = builder.toString();

        } catch (Throwable throwable) {
        } finally {
            AdIO.close(inputStream);
            AdIO.close(bufferedReader);
        }

        return mraidBridgeJavascript;
    }


    /**
     * Returns the URL up to and including its last '/', the URL itself when it has
     * no path, or null when it cannot be parsed.
     */
    public static String parseBaseUrl(String originalurl) {
        String path = null;
        try {
            // A null or malformed URL throws and is caught below, so the method returns null; a
            // URL with an empty path, such as a bare host, is returned unchanged.
            path = new URL(originalurl).getPath();
            if (path.equalsIgnoreCase("")) {
                return originalurl;
            }
            // The slash is searched in the whole URL, so a path of /a/b.html on some host keeps
            // everything up to and including the slash before b.html.
            int index = originalurl.lastIndexOf("/");
            if (index > -1) {
                path = originalurl.substring(0, index + 1);
            } else {
                path = null;
            }
        } catch (Exception e) {
            path = null;
        }

        return path;
    }


    public static Long parseDateString(String dateString) throws ParseException {
        // The input needs year-month-day, a literal T, hours:minutes, then a numeric zone such as
        // +0800; the result is epoch milliseconds, and a mismatch throws ParseException. Creating
        // a new formatter on each call means no formatter is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.getDefault()).parse(dateString).getTime();
    }


}
