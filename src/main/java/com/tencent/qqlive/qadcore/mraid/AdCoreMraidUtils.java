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

    private static String mraidBridgeJavascript;

    /**
     * Opens the asset at this path relative to the assets folder. Returns null if it can't be
     * opened or decoded, and always closes the stream.
     */
    public static Bitmap bitmapFromFile(Context context, String str) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(str);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable th) {
            }
        }
        return bitmap;
    }

    /**
     * Returns the response body only for HTTP 200. Any other status, or any exception, gives null.
     * The caller owns the returned stream and must close it.
     */
    public static InputStream fetchUrl(String str) {
        InputStream inputStream = null;
        try {
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpResponse execute = defaultHttpClient.execute(new HttpGet(str));
            if (execute.getStatusLine().getStatusCode() == 200) {
                inputStream = execute.getEntity().getContent();
            }
        } catch (Exception e) {
        }
        return inputStream;
    }

    /**
     * The name is built from the current time and the source extension. For "ad/b.png" at 1234 ms
     * the file is "picture-1234.png" in Pictures.
     */
    public static File generateImageFilePath(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        externalStoragePublicDirectory.mkdirs();
        return new File(externalStoragePublicDirectory, "picture-" + currentTimeMillis + parseImageExtension(str));
    }

    public static float getDensity() {
        return AdCoreUtils.sDensity;
    }

    /**
     * The first successful read is cached for the process. Later calls return it and ignore the
     * asset path. A failed read leaves the cache null, so the next call tries again, and this one
     * returns null.
     */
    public static String getMraidBridgeJavascript(Context context, String str) {
        String str2 = mraidBridgeJavascript;
        if (str2 != null) {
            return str2;
        }
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getAssets().open(str);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 16384);
            StringBuilder stringBuilder = new StringBuilder();
            char[] cArr = new char[16384];
            while (true) {
                int read = bufferedReader.read(cArr);
                if (read != -1) {
                    stringBuilder.append(cArr, 0, read);
                } else {
                    // Assigned only after the whole asset is read, so partial content is never
                    // cached.
                    mraidBridgeJavascript = stringBuilder.toString();
                    break;
                }
            }
        } catch (Throwable th) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable th2) {
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable th3) {
                }
            }
        }
        return mraidBridgeJavascript;
    }

    public static String parseBaseUrl(String str) {
        String str2 = null;
        try {
            if (!new URL(str).getPath().equalsIgnoreCase("")) {
                int lastIndexOf = str.lastIndexOf("/");
                if (lastIndexOf > -1) {
                    str2 = str.substring(0, lastIndexOf + 1);
                }
            } else {
                str2 = str;
            }
        } catch (Exception e) {
        }
        return str2;
    }

    /**
     * Expects minutes precision with an RFC 822 offset such as "+0800" and returns epoch
     * milliseconds.
     */
    public static Long parseDateString(String str) throws ParseException {
        return Long.valueOf(new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.getDefault()).parse(str).getTime());
    }

    /**
     * Includes the dot: "x.jpg" gives ".jpg". With no dot after the last slash it gives "".
     */
    public static String parseImageExtension(String str) {
        int extensionIndex = str.lastIndexOf(".");
        return extensionIndex > str.lastIndexOf("/") ? str.substring(extensionIndex) : "";
    }

    /**
     * Overwrites the file. Copying stops when read returns 0 or -1. Both streams are closed,
     * including the caller's input stream.
     */
    public static String writeToDisk(InputStream inputStream, File file) throws IOException {
        if (inputStream == null) {
            throw new IOException("NULL input stream in writeToDisk");
        }
        FileOutputStream fileOutputStream = null;
        byte[] bArr = new byte[1024];
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read > 0) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    break;
                }
            }
        } finally {
            try {
                inputStream.close();
            } catch (Throwable th) {
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * The result is truncated toward zero: 3 dp at density 2.75 is 8.25, giving 8 px.
     */
    public static int dpToPixel(int i, float f) {
        return (int) (((float) i) * f);
    }

    /**
     * Truncates as well: 10 px at density 3.0 gives 3 dp.
     */
    public static int pixelToDp(int i, float f) {
        return (int) (((float) i) / f);
    }
}
