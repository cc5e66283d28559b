/*
 * Static helpers for the ad layer, holding shared state in static fields that initParams fills:
 * the application Context and screen metrics that dip2px, drawableFromAssets,
 * getExternalStoragePath and the preference helpers read, so initParams must run before them.
 * Asset images are decoded by bitmapFromAssets and wrapped, scaled and cached by
 * drawableFromAssets. Files are fetched by imageUrlToFile and unpacked by unZipFile, which builds
 * target paths with getRealFileName and keeps them under the output folder with isInsideDirectory.
 * Request data is URL-encoded and passed to EncryptUtil by getEncryptData, while toMd5 and
 * getFileMD5 share toHexString. Login cookies are parsed into AdCoreStore, and isIntercepted reads
 * its intercept list and whitelist flag.
 */
package com.tencent.qqlive.qadcore.utility;

import com.tencent.adcore.utility.EncryptUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.AppAdCoreConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdCoreUtils {
    /**
     * Name of the SharedPreferences file that all four putPreference/getPreference overloads
     * share.
     */
    private static final String PREFERNCE_NAME = "ads.utility.Utils";
    private static final String TAG = "AdCoreUtils";
    /**
     * Short side of the real display in pixels, including status and navigation bars; initParams
     * only ever raises it, never lowers it.
     */
    public static int sWidth;
    /**
     * Long side of the real display in pixels; like sWidth it is only raised by initParams, so
     * rotation does not swap the two.
     */
    public static int sHeight;
    /**
     * Display density rounded to two decimals by initParams; it stays 0 until then, and dip2px
     * returns 0 for every input while it is 0.
     */
    public static float sDensity;
    public static float sxDpi;
    public static float syDpi;
    public static float sDpi;

    /**
     * Drawables keyed by asset path plus scale; entries are added by drawableFromAssets and never
     * removed here.
     */
    private static final HashMap<String, Drawable> CACHE = new HashMap<>();

    /**
     * Application context set by initParams; drawableFromAssets, getExternalStoragePath and the
     * preference helpers read it, and the preference helpers do not check it for null.
     */
    public static Context CONTEXT;

    /**
     * Cached label from getAppName; it holds "" after a failed lookup, so the lookup is not tried
     * again.
     */
    private static String appName;

    /**
     * Returns the decoded bitmap, or null when the asset cannot be opened or decoded. With no
     * configured assets path the context's own assets are used. Otherwise a fresh AssetManager is
     * built, and the configured path is added by reflection only if that file exists; if it is
     * missing, the manager has no sources, open throws and null is returned.
     */
    public static Bitmap bitmapFromAssets(Context context, String filePath) {
        // 1.Get a AssetManager.
        AssetManager am = null;
        if (AppAdCoreConfig.getInstance().getAssetsPath() == null) {
            am = context.getAssets();
        } else {
            try {
                // The AssetManager is built by reflection; if this throws, am stays null and step
                // 2 is skipped, so the method returns null.
                am = AssetManager.class.newInstance();
                File file = new File(AppAdCoreConfig.getInstance().getAssetsPath());
                if (file.exists()) {
                    Method method = am.getClass().getMethod("addAssetPath", String.class);
                    ReflectMonitor.invoke(method, am, AppAdCoreConfig.getInstance().getAssetsPath());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Bitmap bitmap = null;
        // 2.Read the resource file.
        if (am != null) {
            InputStream in = null;
            try {
                in = am.open(filePath);
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                QAdLog.w(TAG, "bitmapFromAssets error." + e.toString());
            } finally {
                // 3.Close the stream.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }


    public static boolean checkPermission(Context context, String permission) {
        boolean result = true;
        // Runtime checks exist only from API 23; below that the method reports every permission as
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSelfPermissionResult = ContextCompat.checkSelfPermission(context, permission);
            result = (checkSelfPermissionResult == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }

    /**
     * Deletes depth-first: a directory's children go before the directory itself, because a
     * non-empty directory cannot be deleted. Failures are logged and never thrown, so the caller
     * cannot tell whether everything was removed.
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }

        if (file.exists()) {
            if (file.isFile()) {
                if (!file.delete()) {
                    //文件夹删除失败日志
                    QAdLog.d(TAG, LogStringUtil.newBuilderWithString("delete file failed:").append(file.getAbsolutePath()).toString());
                }

            } else if (file.isDirectory()) {
                // listFiles can return null, for example when the directory cannot be read;
                // isEmpty covers that, and the directory delete is still tried.
                File fl[] = file.listFiles();
                if (!isEmpty(fl)) {
                    for (int i = 0; i < fl.length; i++) {
                        deleteFile(fl[i]);
                    }
                }
                if (!file.delete()) {
                    //文件夹删除失败日志
                    QAdLog.d(TAG, LogStringUtil.newBuilderWithString("delete file failed:").append(file.getAbsolutePath()).toString());
                }
            }
        }
    }

    public static int dip2px(int dip) {
        return dip2px(dip * 1f);
    }

    /**
     * Rounds half up for positive values: with sDensity 2.75, 10 dip gives 27.5 + 0.5 = 28.0, so
     * 28 px. The int cast truncates toward zero, so negative inputs do not round symmetrically.
     */
    public static int dip2px(float dip) {
        return (int) (dip * sDensity + 0.5f);
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    /**
     * Adds requestid to the map returned by getUserMap only when it is non-empty, then encodes and
     * encrypts that map.
     */
    public static String getUserData(String requestid) {
        Map<String, String> map = AdCoreSystemUtil.getUserMap();

        if (!TextUtils.isEmpty(requestid)) {
            map.put("requestid", requestid);
        }

        return getEncryptData(map);
    }

    public static String getDeviceInfo() {
        Map<String, String> map = AdCoreSystemUtil.getDeviceMap();
        return getEncryptData(map);
    }

    /**
     * Builds key=value pairs joined by "&" and drops the trailing "&". For {a: "x y"} this gives
     * "a=x%20y" before encryption. Values are URL-encoded with spaces as %20, keys are appended as
     * they are, and an empty, null or unencodable value becomes an empty value. Pair order follows
     * the map's iteration order. Both the plain and the encrypted text are written to the debug
     * log.
     */
    public static String getEncryptData(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }
            String value = "";
            try {
                value = TextUtils.isEmpty(entry.getValue()) ? "" :
                        URLEncoder.encode(entry.getValue(), "UTF-8").replace("+", "%20");
            } catch (Exception e) {
            }
            sb.append(entry.getKey()).append("=").append(value).append("&");
        }
        // Removes the trailing "&"; an empty map leaves sb empty, so "" is encrypted.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String before = sb.toString();
        String encryptData = EncryptUtil.encryptUserData(before);
        QAdLog.d(TAG, "getEncryptData before: " + before + "  result: " + encryptData);
        return encryptData;
    }

    /**
     * Returns null when initParams has not set CONTEXT or the path is empty. The cache key
     * concatenates path and float, so "a.png" at 1.5 is "a.png1.5". Only non-null drawables are
     * cached, so a missing asset is looked up again on each call.
     */
    public static Drawable drawableFromAssets(String path, float scale) {
        if (CONTEXT == null || TextUtils.isEmpty(path)) {
            return null;
        }

        String key = path + scale;
        if (CACHE.containsKey(key)) {
            return CACHE.get(key);
        }

        Bitmap image = bitmapFromAssets(CONTEXT, path);
        // Scaling runs only for scales other than 1. On an exception or OutOfMemoryError the
        // unscaled bitmap is kept, cached and returned under the scaled key.
        if (scale != 1.0f && image != null) {
            try {
                int height = (int) (image.getHeight() * scale);
                int width = (int) (image.getWidth() * scale);
                Bitmap scaledImage = Bitmap.createScaledBitmap(image, width, height, true);
                // createScaledBitmap can hand back the same instance when the size does not
                // change; the source is recycled only when a new bitmap replaced it, so a bitmap
                // still in use is never recycled.
                if (scaledImage != image) {
                    image.recycle();
                    image = scaledImage;
                }
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            } catch (OutOfMemoryError oe) {
                QAdLog.e(TAG, oe.getMessage());
            }
        }

        if (image != null) {
            BitmapDrawable bd = new BitmapDrawable(CONTEXT.getResources(), image);
            CACHE.put(key, bd);
            return bd;
        } else {
            return null;
        }

    }

    /**
     * Returns the "ad" folder under the app's external files dir, ending in a separator so callers
     * can append a file name. It returns null when CONTEXT is unset or external storage is
     * unavailable. If mkdirs fails, the failure is only logged and the path is still returned.
     */
    public static String getExternalStoragePath() {
        if (CONTEXT == null) {
            return null;
        }

        File dir = CONTEXT.getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }

        File file = new File(dir, "ad");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                //文件夹创建失败日志
                QAdLog.d(TAG, LogStringUtil.newBuilderWithString("make dir failed:").append(file.getAbsolutePath()).toString());
            }
        }
        return file.getAbsolutePath() + File.separator;
    }

    public static boolean isH5Supported() {
        return true;
    }


    /**
     * Only MEDIA_MOUNTED counts, so read-only or absent storage gives false, as does an exception.
     */
    public static boolean isSDCardExist() {
        boolean result = false;
        try {
            result = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * A null context leaves every static unchanged and only logs the current values.
     * getApplicationContext can return null in some early contexts, so the given context is kept
     * as a fallback.
     */
    public static void initParams(Context context) {
        // Initialize some global context.
        if (context != null) {
            CONTEXT = context.getApplicationContext();
            if (CONTEXT == null) {
                CONTEXT = context;
            }
            try {
                WindowManager wm = (WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    if (display != null) {
                        // this contains status-bar, navigation-bar etc.
                        Point size = new Point();
                        display.getRealSize(size);
                        // Taking min and max makes sWidth the short side and sHeight the long side
                        // whatever the current rotation: a 2400x1080 landscape reading gives width
                        // 1080 and height 2400.
                        int width = Math.min(size.x, size.y);
                        int height = Math.max(size.x, size.y);
                        // The >= checks never shrink the stored sizes, so a later call with a
                        // smaller display keeps the larger earlier values.
                        if (width >= sWidth) {
                            sWidth = width;
                        }
                        if (height >= sHeight) {
                            sHeight = height;
                        }
                        DisplayMetrics dm = new DisplayMetrics();
                        display.getMetrics(dm);
                        // Rounds to two decimals: density 2.625 gives round(262.5) = 263, so 2.63.
                        sDensity = Math.round(dm.density * 100) / 100.0f;
                        sDpi = dm.densityDpi;
                        sxDpi = dm.xdpi;
                        syDpi = dm.ydpi;
                    }
                }
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }

        QAdLog.d(TAG, LogStringUtil.newBuilderWithString("initParams, sWidth: ").
                append(sWidth).
                append(", sHeight: ").
                append(sHeight).
                append(", sDensity: ").
                append(sDensity).
                append(", sDpi: ").
                append(sDpi).
                append(", sXDpi: ").
                append(sxDpi).
                append(", syDpi: ").
                append(syDpi).
                toString());
    }

    /**
     * Returns the response body only for status 200; other statuses and any exception give null.
     * The caller owns the returned stream and must close it.
     */
    public static InputStream fetchUrl(String url) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            HttpResponse response = httpClient.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                return response.getEntity().getContent();
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Parses the login cookie and stores its key/values in AdCoreStore.
     *
     * @param cookies The cookie string from the response.
     */
    public static void handleLoginCookie(String cookies) {
        // Each value starts as "" so that keys missing from the cookie clear what AdCoreStore held
        // before, rather than keeping stale values.
        String[] keyValues;
        String key;
        String value;
        String skey = "";
        String openid = "";
        String qqOpenid = "";
        String consumerId = "";
        String appId = "";
        String qqApp = "";

        try {
            if (cookies != null) {
                // "skey=abc; openid=1" splits into "skey=abc" and " openid=1"; trimming gives skey
                // "abc" and openid "1". A pair whose value contains "=" splits into more than two
                // parts and is skipped, and when a key repeats, the last one wins.
                keyValues = cookies.split(";");
                for (String keyValue : keyValues) {
                    final String[] subKv = keyValue.split("=");
                    if (subKv.length == 2 && subKv[0] != null) {
                        key = subKv[0].trim();
                        value = subKv[1].trim();
                        if (key.equals("skey")) {
                            skey = value;
                        } else if (key.equals("openid")) {
                            openid = value;
                        } else if (key.equals("open_openid")) {
                            qqOpenid = value;
                        } else if (key.equals("oauth_consumer_key")) {
                            consumerId = value;
                        } else if (key.equals("appid")) {
                            appId = value;
                        } else if (key.equals("open_appid")) {
                            qqApp = value;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        // All six values are written on every call, including when cookies is null or parsing
        // threw, which clears every field to "" for a null cookie.
        AdCoreStore.getInstance().setSkey(skey);
        AdCoreStore.getInstance().setOpenId(openid);
        AdCoreStore.getInstance().setQqOpenid(qqOpenid);
        AdCoreStore.getInstance().setConsumerId(consumerId);
        AdCoreStore.getInstance().setAppId(appId);
        AdCoreStore.getInstance().setQqAppid(qqApp);
    }

    /**
     * Lazily caches the app label. A null context throws inside the try, so it caches "" as well.
     */
    public static String getAppName(Context context) {
        if (appName == null) {
            try {
                context = context.getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                appName = packageManager.getApplicationLabel(applicationInfo).toString();
            } catch (Exception e) {
                appName = "";
            }
        }

        return appName;
    }

    public static String getValueFromLink(String link, String key) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(key)) {
            return null;
        }
        int index = link.indexOf("?");
        String query = (index >= 0 && link.length() > index) ? link.substring(index + 1) : link;
        String[] params = query.split("&");
        for (String param : params) {
            String[] kv = param.split("=");
            if (kv.length == 2 && kv[0] != null && kv[0].endsWith(key)) {
                return kv[1];
            }
        }
        return null;
    }

    /**
     * Returns 1 when the download is saved, -1 when filePath already exists (nothing is fetched),
     * and 0 for empty arguments, a bad URL, an HTTP status outside 2xx, or an IO error.
     */
    public static int imageUrlToFile(String urlStr, String filePath) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(urlStr)) {
            return 0;
        }

        File file = new File(filePath);
        // An existing file is treated as already downloaded and no request is made; callers that
        // need a fresh copy must delete it first.
        if (file.exists()) {
            return -1;
        }

        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (Exception e) {
            LogStringUtil.logQAdException(e, LogStringUtil.newBuilderWithString("imageUrlToFile, url error."), TAG);
            return 0;
        }

        InputStream in = null;
        FileOutputStream out = null;
        HttpURLConnection connection = null;
        try {
            // Only a connect timeout of 30 s is set on the connection.
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30000);
            connection.connect();

            int responseCode = connection.getResponseCode();
            QAdLog.d(TAG, "imageUrlToFile, download start, responseCode: " + responseCode);
            // Only 2xx codes are read, so a 3xx that was not followed is not saved. getResponseCode
            // gives -1 for a reply that is not valid HTTP, and that case is refused here.
            if (responseCode >= 200 && responseCode < 300) {
                in = connection.getInputStream();
            }

            if (in == null) {
                return 0;
            }

            // The file is created only after a 2xx reply, so refused replies leave no empty file
            // behind.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[16 * 1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            out.flush();
            QAdLog.d(TAG, "imageUrlToFile, save file success, path: " + filePath);
            // The finally block still runs on this return, disconnecting and closing both streams.
            return 1;
        } catch (IOException e) {
            QAdLog.e(TAG, "imageUrlToFile, image download error." + e.getMessage());
            // A partly written file is removed so the exists check at the top does not later
            // mistake it for a finished download.
            file.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Reads the stream as UTF-8 text, joining its lines without line breaks.
     */
    public static String readInputStreamAsString(InputStream in) throws IOException {
        String charset = "UTF-8";
        InputStreamReader reader = new InputStreamReader(in, charset);

        StringBuilder data = new StringBuilder();
        BufferedReader buffReader = new BufferedReader(reader);
        String s = buffReader.readLine();
        while (s != null) {
            data.append(s);
            s = buffReader.readLine();
        }
        return data.toString();
    }

    /**
     * The fallback joins time, IMEI and a random number with "_", for example
     * "<millis>_<imei>_0.123...", and is used only if UUID generation throws.
     */
    public static String getUUID() {
        String uuid = "";
        try {
            uuid = UUID.randomUUID().toString();
        } catch (Throwable e) {
            uuid = System.currentTimeMillis() + "_" + AdCoreSystemUtil.getImei() + "_" + String.valueOf(Math.random());
        }
        return uuid;
    }


    /**
     * Reads to end of stream in 1 KB chunks. An IOException ends the loop early and the bytes read
     * so far are returned. The input is not closed here.
     */
    public static byte[] read(InputStream input) {
        if (null == input) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n = 0;
        try {
            while (-1 != (n = input.read(buffer, 0, buffer.length))) {
                baos.write(buffer, 0, n);
            }

        } catch (IOException e) {

        }
        return baos.toByteArray();
    }

    /**
     * Overwrites filePath with the whole stream and returns the File, or null when the path is
     * empty or any read or write throws, a null stream included. The input stream is not closed.
     */
    public static File inputStream2File(InputStream is, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        final File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] b = new byte[8 * 1024];
            int nRead = 0;
            while ((nRead = is.read(b, 0, b.length)) != -1) {
                fos.write(b, 0, nRead);
            }
            fos.flush();
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                // fos is null when the FileOutputStream constructor threw; the resulting exception
                // here is swallowed by the catch below.
                fos.close();
            } catch (Throwable e) {

            }
        }
        return file;
    }


    /**
     * Maps a "/"-separated entry name onto baseDir. Every segment except the last becomes a
     * directory, created only if it resolves inside baseDir, and the last segment is the file.
     * Each segment's ISO-8859-1 bytes are re-read as GB2312 text. With base "/out" and "a/b/c.txt"
     * this creates /out/a/b and returns /out/a/b/c.txt. Trailing "/" parts are dropped by split,
     * so "a/" is treated like "a".
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        String filename[] = absFileName.split("/");
        File ret = new File(baseDir);
        if (filename.length > 1) {
            for (int i = 0; i < filename.length - 1; i++) {
                try {
                    filename[i] = new String(filename[i].getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                }
                ret = new File(ret, filename[i]);
            }

            // Directories are created only inside baseDir; a path that climbs out with ".." is
            // returned uncreated, and the caller's own isInsideDirectory check rejects it.
            if (!ret.exists() && isInsideDirectory(new File(baseDir), ret)) {
                ret.mkdirs();
            }
            try {
                filename[filename.length - 1] = new String(filename[filename.length - 1].
                        getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
            }
            ret = new File(ret, filename[filename.length - 1]);
        } else if (filename.length == 1) {
            ret = new File(ret, filename[0]);
        }

        return ret;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Appending a separator to
     * the base stops a sibling with the same prefix from passing: base "/data/out" becomes
     * "/data/out/", so "/data/out2/x" is rejected. The equality test accepts the directory itself,
     * and any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            String path = target.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return path.startsWith(base) || (path + File.separator).equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Extracts every entry into outputDirectory. Entries containing "../", or resolving outside
     * the folder, are skipped silently. Directory entries are made with a single mkdir, while
     * files get their parent folders from getRealFileName. On a read failure the zip is closed and
     * the exception is rethrown, so earlier entries stay extracted.
     */
    public static void unZipFile(String zipFileName, File outputDirectory) throws Exception {

        File out = outputDirectory;
        if (!out.exists()) {
            if (!out.mkdirs()) {
                //文件夹创建失败日志
                QAdLog.d(TAG, LogStringUtil.newBuilderWithString("unzip folder create failed:").append(out.getAbsolutePath()).toString());
            }
        }
        ZipFile zipFile = new ZipFile(zipFileName);
        Enumeration e = zipFile.entries();
        ZipEntry zipEntry = null;
        byte b[] = new byte[1024];
        while (e.hasMoreElements()) {
            zipEntry = (ZipEntry) e.nextElement();
            String name = zipEntry.getName();
            if (name != null && name.contains("../")) {
                continue;
            }

            if (zipEntry.isDirectory()) {
                String name1 = outputDirectory + File.separator + zipEntry.getName();
                // Directory names get the same ISO-8859-1 to GB2312 re-reading that
                // getRealFileName applies to file entries, so both kinds of entry resolve to the
                // same folder names.
                name1 = new String(name1.getBytes("8859_1"), "GB2312");
                File out1 = new File(name1);
                if (!isInsideDirectory(outputDirectory, out1)) {
                    continue;
                }
                // mkdir also returns false when the folder already exists, so this log line can
                // appear for folders that are in fact present.
                if (!out1.mkdir()) {
                    //文件夹创建失败日志
                    QAdLog.d(TAG, LogStringUtil.newBuilderWithString("unzip folder create failed:").append(out1.getAbsolutePath()).toString());
                }
                continue;
            }

            File target = getRealFileName(outputDirectory.getAbsolutePath(), zipEntry.
                    getName());
            if (!isInsideDirectory(outputDirectory, target)) {
                continue;
            }
            // The output file is opened, and emptied if it exists, before the entry stream is
            // fetched; if fetching fails, the empty file stays behind.
            OutputStream os1 = new BufferedOutputStream(new FileOutputStream(target));
            InputStream in = null;
            try {
                in = zipFile.getInputStream(zipEntry);
            } catch (Exception ee) {
                os1.close();
                zipFile.close();
                throw ee;
            }

            BufferedInputStream is1 = new BufferedInputStream(in);
            int readLen = 0;
            try {
                while ((readLen = is1.read(b, 0, 1024)) != -1) {
                    os1.write(b, 0, readLen);
                }
            } catch (Exception ee) {
                zipFile.close();
                throw ee;
            } finally {
                is1.close();

                os1.close();
                if (in != null) {
                    in.close();
                }
            }
        }
        zipFile.close();
    }


    /**
     * Encodes the string as UTF-8 bytes in memory; a null string throws.
     */
    public static InputStream string2InputStreamUtf(String params) throws Exception {
        InputStream in = new ByteArrayInputStream(params.getBytes("utf-8"));

        return in;
    }

    /**
     * A null runnable is ignored; otherwise the delay is handed to QAdThreadManager.
     */
    public static void runOnUiThread(final Runnable r, long delay) {
        if (r == null) {
            return;
        }
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(r, delay);
    }


    /**
     * An empty URL is always intercepted, and an empty or missing list never intercepts.
     * Otherwise, in blacklist mode a URL matching any pattern is intercepted. In whitelist mode
     * only URLs matching no pattern are intercepted, since a match returns false and falling
     * through returns true. Patterns must match the whole URL, because String.matches is used.
     */
    public static boolean isIntercepted(String dlUrl) {
        if (TextUtils.isEmpty(dlUrl)) {
            return true;
        }

        List<String> interceptList = AdCoreStore.getInstance().getInterceptList();
        boolean isWhiteList = AdCoreStore.getInstance().isWhiteList();

        if (interceptList == null || interceptList.size() == 0) {
            return false;
        }

        Iterator<String> it = interceptList.iterator();
        if (it == null) {
            return false;
        }
        while (it.hasNext()) {
            String regex = it.next();
            if (TextUtils.isEmpty(regex)) {
                continue;
            }
            try {
                if (dlUrl.matches(regex)) {
                    return !isWhiteList;
                }
            } catch (PatternSyntaxException e) {
                // An invalid pattern is removed through the iterator from the list
                // getInterceptList returned, so later calls that get the same list skip it.
                it.remove();
            }
        }

        return isWhiteList;
    }

    /**
     * Launch failures are logged at verbose level and swallowed, so callers cannot tell whether
     * the app started.
     */
    public static void startApp(Context context, String pkgName) {
        try {
            QAdLog.v(TAG, "startApp");
            QAdGuardianUtil.launchAPP(context, pkgName);
        } catch (Exception e) {
            QAdLog.v(TAG, "" + e);
        }
    }

    public static void startApp(Context context, String pkgName, VideoReportInfo videoReportInfo, @VRReportDefine.SCENE_TYPE int sceneType) {
        try {
            QAdLog.v(TAG, "startApp");
            QAdGuardianUtil.launchAPP(context, pkgName, videoReportInfo, sceneType);
        } catch (Exception e) {
            QAdLog.v(TAG, "" + e);
        }
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Writes two lowercase hex digits per byte, padding one-digit values with "0", and adds the
     * separator after every byte including the last. Bytes {0x0A, -1} with ":" give "0a:ff:".
     */
    public static String toHexString(byte[] b, String separator) {
        StringBuilder sb = new StringBuilder();
        String tmp;
        for (byte aB : b) {
            // 将每个字节与0xFF进行与运算，然后转化为10进制，然后借助于Integer再转化为16进制
            tmp = Integer.toHexString(0xFF & aB);
            if (tmp.length() < 2) {
                sb.append("0").append(Integer.toHexString(0xFF & aB));
                sb.append(separator);
            } else {
                sb.append(Integer.toHexString(0xFF & aB));
                sb.append(separator);
            }

        }
        return sb.toString();
    }

    /**
     * MD5加密
     *
     * @param text 要加密的字符串
     * @return 加密后的字符串
     */
    public static String toMd5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            byte[] input = text.getBytes("UTF-8");
            md5.update(input);
            return toHexString(md5.digest(), "");
        } catch (Exception e) {
            LogStringUtil.logQAdException(e, LogStringUtil.newBuilderWithString("Md5 encode failed! "), TAG);
        }
        return "error";
    }

    /**
     * Streams the file through MD5 in 16 KB chunks. It returns null for anything that is not an
     * existing regular file or when reading fails, and otherwise 32 lowercase hex characters.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        int bufferSize = 16 * 1024;
        byte buffer[] = new byte[bufferSize];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, bufferSize)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return toHexString(digest.digest(), "");
    }

    public static boolean isNumeric(String text) {
        // The empty check must come first, because "[0-9]*" matches an empty string. Only ASCII
        // digits pass, so "-1" and "1.5" are false.
        if (text == null || "".equals(text)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(text);
        return isNum.matches();
    }

    /**
     * apply writes to disk asynchronously, but the value is visible to getPreference right away. A
     * key written as a long must be read with the long getter, since SharedPreferences throws on a
     * type mismatch.
     */
    public static void putPreference(String key, long value) {
        SharedPreferences settings = CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value).apply();
    }

    public static long getPreference(String key, long defaultValue) {
        SharedPreferences settings = CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    /**
     * Shares the same preferences file as the long overloads, so one key must not be used with
     * both types.
     */
    public static void putPreference(String key, String value) {
        SharedPreferences settings = CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value).apply();
    }

    public static String getPreference(String key, String defaultValue) {
        SharedPreferences settings = CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * A package counts as installed whenever a PackageInfo comes back. A lookup that throws, such
     * as for an unknown package, is logged and gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0);
            installed = packageInfo != null;
            if (installed) {
                QAdLog.v(TAG, "packageName: " + packageInfo.packageName + ", versionCode: " + packageInfo.versionCode);
            }
        } catch (Exception ex) {
            QAdLog.v(TAG, "" + ex);
        }

        return installed;
    }

    /**
     * Encodes value.toString() as UTF-8 with spaces as %20 instead of "+": "a b+c" becomes
     * "a%20b%2Bc", because a literal "+" is encoded as %2B before the replace. Null input, empty
     * text or an encoding failure gives "".
     */
    public static String urlEncode(Object value) {
        if (value == null) {
            return "";
        }
        String text = value.toString();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String encoded = "";
        try {
            encoded = URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (Throwable e) {
        }
        return encoded;
    }

    public static String nonNullString(String value) {
        return value == null ? "" : value;
    }

}
