/*
 * Static helpers for the MRAID ad layer: loading a bitmap or the bridge script from app assets,
 * fetching a URL, saving a stream to a timestamped file in the public Pictures folder, and
 * converting between dp and pixels. The bridge script is read once and kept in a static field that
 * every later call returns. fetchUrl returns null on failure, and writeToDisk rejects a null
 * stream with an IOException, so a failed fetch passed straight to it ends in that exception. The
 * read, fetch and URL-parsing helpers swallow their errors and return null instead of throwing.
 */
package com.tencent.qqlive.qadcore.mraid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdCoreMraidUtils {

    /**
     * Cached bridge script, shared by all callers whatever asset path they pass, so whichever
     * asset loads first is what every later call gets.
     */
    private static String mraidBridgeJavascript;

    /**
     * Returns null when the asset cannot be opened or the bytes do not decode to an image; the
     * stream is closed in every case.
     */
    public static Bitmap bitmapFromFile(Context context, String assetPath) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable e) {
            }
        }
        return bitmap;
    }

    /**
     * Returns the response body stream only for status 200, and null for any other status or any
     * exception; the caller must close the returned stream.
     */
    public static InputStream fetchUrl(String url) {
        InputStream inputStream = null;
        try {
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpResponse response = defaultHttpClient.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() == 200) {
                inputStream = response.getEntity().getContent();
            }
        } catch (Exception e) {
        }
        return inputStream;
    }

    /**
     * The name is built from the current time and the source extension. For "ad/b.png" at 1234 ms
     * the file is "picture-1234.png" in Pictures.
     */
    public static File generateImageFilePath(String sourcePath) {
        // The millisecond timestamp is the only unique part, so two calls in the same millisecond
        // with the same extension give the same file.
        long currentTimeMillis = System.currentTimeMillis();
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is ignored, so a File is returned even if the folder could not be
        // created.
        externalStoragePublicDirectory.mkdirs();
        return new File(externalStoragePublicDirectory, "picture-" + currentTimeMillis + parseImageExtension(sourcePath));
    }

    public static float getDensity() {
        return AdCoreUtils.sDensity;
    }

    /**
     * Returns the cached script when present; otherwise reads the whole asset as UTF-8 in
     * 16384-char chunks and caches it.
     */
    public static String getMraidBridgeJavascript(Context context, String assetPath) {
        String cached = mraidBridgeJavascript;
        if (cached != null) {
            return cached;
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 16384);
            StringBuilder stringBuilder = new StringBuilder();
            char[] buffer = new char[16384];
            while (true) {
                int read = bufferedReader.read(buffer);
                if (read != -1) {
                    stringBuilder.append(buffer, 0, read);
                } else {
                    // The cache is set only after end of stream, so a failed read leaves it null
                    // and the next call tries again.
                    mraidBridgeJavascript = stringBuilder.toString();
                    break;
                }
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable e) {
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                }
            }
        }
        return mraidBridgeJavascript;
    }

    public static String parseBaseUrl(String url) {
        String baseUrl = null;
        try {
            if (!new URL(url).getPath().equalsIgnoreCase("")) {
                int slashIndex = url.lastIndexOf("/");
                if (slashIndex > -1) {
                    baseUrl = url.substring(0, slashIndex + 1);
                }
            } else {
                baseUrl = url;
            }
        } catch (Exception e) {
        }
        return baseUrl;
    }

    public static Long parseDateString(String date) throws ParseException {
        // A new formatter per call, so no formatter instance is shared between threads; the input
        // needs minute precision and a numeric offset for Z, such as +0800, otherwise
        // ParseException is thrown.
        return Long.valueOf(new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.getDefault()).parse(date).getTime());
    }

    /**
     * Includes the dot: "x.jpg" gives ".jpg". With no dot after the last slash it gives "".
     */
    public static String parseImageExtension(String path) {
        int extensionIndex = path.lastIndexOf(".");
        // A dot before the last slash does not count: for "a.b/c" the dot is at 1 and the slash at
        // 3, so the result is "".
        return extensionIndex > path.lastIndexOf("/") ? path.substring(extensionIndex) : "";
    }

    /**
     * Takes ownership of the stream: it is closed here on success and on failure, and the output
     * file is closed as well.
     */
    public static String writeToDisk(InputStream inputStream, File file) throws IOException {
        if (inputStream == null) {
            throw new IOException("NULL input stream in writeToDisk");
        }
        FileOutputStream fileOutputStream = null;
        byte[] buffer = new byte[1024];
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                // A read of 0 bytes also ends the copy, not only end of stream.
                if (read > 0) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    break;
                }
            }
        } finally {
            try {
                inputStream.close();
            } catch (Throwable e) {
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable e) {
                }
            }
        }
        return file.getAbsolutePath();
    }

    public static int dpToPixel(int dp, float density) {
        // The result is truncated toward zero: 3 dp at density 1.5 gives 4.5, which becomes 4.
        return (int) (((float) dp) * density);
    }

    public static int pixelToDp(int px, float density) {
        // 5 px at density 1.5 gives 3.33, which becomes 3; a density of 0 makes the float division
        // infinite, and the cast turns that into Integer.MAX_VALUE.
        return (int) (((float) px) / density);
    }
}
