/*
 * Gathers the SDK's static helpers: screen metrics and dp conversion, string and collection
 * checks, encrypted user data for request urls, login cookies and url interception backed by
 * AdCoreStore, asset bitmaps with a drawable cache, HTTP downloads to streams and files, zip
 * extraction, MD5 hashing, URL encoding and a small preferences store. Helpers that read
 * resources, preferences or storage go through CONTEXT, so initParams must run before them. Stored
 * screen sizes only grow across initParams calls, and the UI handler is created once on the main
 * looper.
 */
package com.tencent.adcore.utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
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
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static helpers of the ad core. CONTEXT and the screen fields are set by initParams, which the
 * SDK's entry points call first.
 */
public class AdCoreUtils {
    private static final String TAG = "AdCoreUtils";
    private static final String PREFERENCE_NAME = "ads.utility.Utils";
    /**
     * Keyed by asset path followed by scale. Nothing in this class removes an entry, so cached
     * drawables stay for the life of the process.
     */
    private static final HashMap<String, Drawable> CACHE = new HashMap<>();
    private static Handler sUiHandler;
    /**
     * Filled by the first getAppName call, or set to "" if that lookup fails, and never refreshed
     * afterwards.
     */
    private static String appName;

    public static Context CONTEXT;
    public static int sWidth;
    public static int sHeight;
    public static float sDensity;
    public static float sDpi;
    public static float sxDpi;
    public static float syDpi;

    public static void initParams(Context context) {
        if (context == null) {
            return;
        }
        // Keeps the application context when there is one, so the static field does not pin an
        // activity.
        CONTEXT = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm == null ? null : wm.getDefaultDisplay();
            if (display != null) {
                Point size = new Point();
                // getRealSize reports the full display, including the areas taken by system bars.
                display.getRealSize(size);
                // Portrait sizes whatever the rotation: width is the shorter side.
                sWidth = Math.max(sWidth, Math.min(size.x, size.y));
                // Math.max with the previous value means a later call never shrinks the stored
                // sizes. For example, a 1080x2340 reading followed by a 1080x2200 reading keeps
                // 2340.
                sHeight = Math.max(sHeight, Math.max(size.x, size.y));
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                // Rounds density to two decimals. For example, 2.625 becomes Math.round(262.5) =
                // 263, and 263 / 100 = 2.63.
                sDensity = Math.round(dm.density * 100) / 100.0f;
                sDpi = dm.densityDpi;
                sxDpi = dm.xdpi;
                syDpi = dm.ydpi;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "initParams failed", e);
        }
        SLog.d(TAG, "initParams, sWidth: " + sWidth + ", sHeight: " + sHeight + ", sDensity: " + sDensity);
    }

    public static int dip2px(int dip) {
        return dip2px((float) dip);
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, 10 dp at density 2.63 gives 26.3 + 0.5 = 26.8, which becomes 26. Before
        // initParams sDensity is 0, so every result is 0.
        return (int) (dip * sDensity + 0.5f);
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static String nonNullString(String value) {
        return value == null ? "" : value;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isNumeric(String text) {
        // Accepts only ASCII digits, at least one. There is no sign or decimal point, so "-1" and
        // "1.5" are both false.
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    public static boolean isH5Supported() {
        return true;
    }

    public static boolean isSDCardExist() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The app's "ad" folder on external storage, ending with a separator; null before initParams. */
    public static String getExternalStoragePath() {
        if (CONTEXT == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable.
        File dir = CONTEXT.getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, "ad");
        // A failed mkdirs is only logged. The path is still returned, and callers find out only
        // when they try to write there.
        if (!file.exists() && !file.mkdirs()) {
            SLog.d(TAG, "make dir failed: " + file.getAbsolutePath());
        }
        return file.getAbsolutePath() + File.separator;
    }

    public static String getAppName(Context context) {
        if (appName == null) {
            try {
                // The passed context is used only on the first call. A null context throws inside
                // the try, and the catch then caches "" permanently.
                context = context.getApplicationContext();
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
                appName = pm.getApplicationLabel(info).toString();
            } catch (Exception e) {
                appName = "";
            }
        }
        return appName;
    }

    public static String getUUID() {
        try {
            return UUID.randomUUID().toString();
        } catch (Throwable e) {
            // Fallback id built from the current time, getImei and a random number. It is used
            // only if UUID generation throws.
            return System.currentTimeMillis() + "_" + AdCoreSystemUtil.getImei() + "_" + Math.random();
        }
    }

    /** The device and user fields as "k=v&..." with URL-encoded values, encrypted. */
    public static String getUserData(String requestId) {
        Map<String, String> map = AdCoreSystemUtil.getUserMap();
        // The request id joins the user fields under the key "requestid" before they are encrypted
        // together.
        if (!TextUtils.isEmpty(requestId)) {
            map.put("requestid", requestId);
        }
        return encryptData(map);
    }

    private static String encryptData(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Values are URL-encoded and keys are not, in the map's iteration order. For example, the
        // entry k -> "a b" becomes "k=a%20b" before encryption.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(urlEncode(entry.getValue()));
        }
        return EncryptUtil.encryptUserData(sb.toString());
    }

    /** The device fields as "k=v&..." with URL-encoded values, encrypted. */
    public static String getDeviceInfo() {
        return encryptData(AdCoreSystemUtil.getDeviceMap());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the app's launcher screen; does nothing when the app has none. */
    public static void startApp(Context context, String pkgName) {
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (intent != null) {
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            SLog.e(TAG, "startApp failed: " + pkgName + ", " + e);
        }
    }

    /** Keeps the login fields of a cookie string ("k1=v1; k2=v2") in AdCoreStore. */
    public static void handleLoginCookie(String cookies) {
        Map<String, String> values = new HashMap<>();
        if (cookies != null) {
            // Splits on ';' and then on '='. A piece with no '=' is skipped, and so is one with
            // more than one '='; for example, "k=a=b" splits into three parts and is skipped.
            for (String keyValue : cookies.split(";")) {
                String[] kv = keyValue.split("=");
                if (kv.length == 2) {
                    values.put(kv[0].trim(), kv[1].trim());
                }
            }
        }
        // All six fields are overwritten, so a key absent from the cookies resets the stored value
        // to "". A null cookie string resets all six.
        AdCoreStore store = AdCoreStore.getInstance();
        store.setSkey(nonNullString(values.get("skey")));
        store.setOpenId(nonNullString(values.get("openid")));
        store.setQqOpenid(nonNullString(values.get("open_openid")));
        store.setConsumerId(nonNullString(values.get("oauth_consumer_key")));
        store.setAppId(nonNullString(values.get("appid")));
        store.setQqAppid(nonNullString(values.get("open_appid")));
    }

    /** Value of the query parameter whose name ends with key, or null. */
    public static String getValueFromLink(String link, String key) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(key)) {
            return null;
        }
        int index = link.indexOf('?');
        // Without a '?', the whole link is read as the query string.
        String query = index >= 0 ? link.substring(index + 1) : link;
        for (String param : query.split("&")) {
            String[] kv = param.split("=");
            // Matching by suffix means key "id" also matches "appid" or "openid", and the first
            // matching pair wins. A pair whose value contains '=' splits into more than two parts
            // and is skipped.
            if (kv.length == 2 && kv[0].endsWith(key)) {
                return kv[1];
            }
        }
        return null;
    }

    /**
     * True when the URL must be blocked: a match in the intercept list blocks in blacklist mode,
     * no match blocks in whitelist mode; an empty URL is always blocked.
     */
    public static boolean isIntercepted(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        List<String> list = AdCoreStore.getInstance().getInterceptList();
        boolean isWhiteList = AdCoreStore.getInstance().isWhiteList();
        // With no list, nothing is blocked in either mode.
        if (isEmpty(list)) {
            return false;
        }
        for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
            String regex = it.next();
            if (TextUtils.isEmpty(regex)) {
                continue;
            }
            try {
                // String.matches anchors both ends, so a pattern must match the whole URL, not
                // just part of it.
                if (url.matches(regex)) {
                    return !isWhiteList;
                }
            } catch (PatternSyntaxException e) {
                // A pattern that fails to compile is removed through the list's iterator, and the
                // scan continues with the next pattern.
                it.remove();
            }
        }
        // Reached only when no pattern matched: whitelist mode blocks the URL and blacklist mode
        // lets it through.
        return isWhiteList;
    }

    public static void runOnUiThread(Runnable r, long delay) {
        if (r == null) {
            return;
        }
        // Creates the main-looper handler once, under the class lock. The posting itself happens
        // outside the lock.
        synchronized (AdCoreUtils.class) {
            if (sUiHandler == null) {
                sUiHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Negative delays are clamped to 0. The runnable is always queued, never run inline, even
        // when the caller is already on the UI thread.
        sUiHandler.postDelayed(r, Math.max(0L, delay));
    }

    public static Drawable drawableFromAssets(String path, float scale) {
        if (CONTEXT == null || TextUtils.isEmpty(path)) {
            return null;
        }
        // The key is the path followed by the scale's string form. For example, "a.png" with 2.0
        // gives "a.png2.0".
        String key = path + scale;
        Drawable cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap image = bitmapFromAssets(CONTEXT, path);
        if (image == null) {
            return null;
        }
        // Scaling uses filtering. The original is recycled only when a different bitmap came back,
        // because createScaledBitmap can return the same instance. If scaling throws, the unscaled
        // image is used.
        if (scale != 1.0f) {
            try {
                // Sizes are truncated to int. For example, 200x100 at scale 1.5 gives 300x150, and
                // 101 at 0.5 gives 50.
                Bitmap scaled = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * scale),
                        (int) (image.getHeight() * scale), true);
                if (scaled != image) {
                    image.recycle();
                    image = scaled;
                }
            } catch (Throwable e) {
                SLog.e(TAG, "drawableFromAssets scale failed: " + e);
            }
        }
        BitmapDrawable drawable = new BitmapDrawable(CONTEXT.getResources(), image);
        // Later calls with the same path and scale get this same drawable instance back.
        CACHE.put(key, drawable);
        return drawable;
    }

    /** Reads from the app's assets, or from the assets package set by AppAdCoreConfig.setAssetsPath. */
    public static Bitmap bitmapFromAssets(Context context, String filePath) {
        AssetManager am = context.getAssets();
        // When an assets path is set, a fresh AssetManager is built by reflection and the package
        // at that path is added to it. If the file is missing, the new manager stays empty, open
        // fails and null is returned.
        String assetsPath = AppAdCoreConfig.getInstance().getAssetsPath();
        if (assetsPath != null) {
            try {
                am = AssetManager.class.newInstance();
                if (new File(assetsPath).exists()) {
                    Method method = AssetManager.class.getMethod("addAssetPath", String.class);
                    method.invoke(am, assetsPath);
                }
            } catch (Exception e) {
                SLog.e(TAG, "bitmapFromAssets, assets path failed: " + e);
            }
        }
        InputStream in = null;
        try {
            in = am.open(filePath);
            // filePath is relative to the assets root. decodeStream returns null for data it
            // cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            SLog.w(TAG, "bitmapFromAssets error: " + e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Body of a GET request answered with 200, or null. The caller closes the stream. */
    public static InputStream fetchUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // On 200 the connection stays open behind the returned stream. For any other code it
            // is disconnected and null is returned.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection.getInputStream();
            }
            connection.disconnect();
        } catch (Exception e) {
            SLog.e(TAG, "fetchUrl failed: " + url + ", " + e);
        }
        return null;
    }

    /** 1 when saved, -1 when filePath already exists, 0 on any failure. */
    public static int imageUrlToFile(String urlStr, String filePath) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(urlStr)) {
            return 0;
        }
        File file = new File(filePath);
        // An existing file is never overwritten, whatever it contains.
        if (file.exists()) {
            return -1;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(30000);
            int code = connection.getResponseCode();
            // Any code outside 2xx returns 0 before any file is created.
            if (code < 200 || code >= 300) {
                return 0;
            }
            in = connection.getInputStream();
            if (inputStream2File(in, filePath) != null) {
                return 1;
            }
            // A failed write deletes the partial file, so a later call does not find it and return
            // -1 as if it were already saved.
            file.delete();
        } catch (Exception e) {
            SLog.e(TAG, "imageUrlToFile failed: " + e);
            file.delete();
        } finally {
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return 0;
    }

    /** Writes the stream to filePath; null on failure. The caller closes the stream. */
    public static File inputStream2File(InputStream is, String filePath) {
        if (is == null || TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        OutputStream fos = null;
        try {
            // FileOutputStream creates or truncates the file, and the parent folder must already
            // exist.
            fos = new FileOutputStream(file);
            copy(is, fos);
            fos.flush();
            return file;
        } catch (Throwable e) {
            return null;
        } finally {
            closeQuietly(fos);
        }
    }

    public static String readInputStreamAsString(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder data = new StringBuilder();
        // readLine drops line breaks, so lines are joined with nothing between them: "a\nb" yields
        // "ab". Closing the stream stays with the caller.
        for (String s = reader.readLine(); s != null; s = reader.readLine()) {
            data.append(s);
        }
        return data.toString();
    }

    public static InputStream string2InputStreamUtf(String params) throws Exception {
        return new ByteArrayInputStream(params.getBytes("UTF-8"));
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first, because File.delete fails on a folder that is not empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (!file.delete()) {
            SLog.d(TAG, "delete file failed: " + file.getAbsolutePath());
        }
    }

    /** Unpacks the zip into outputDirectory; entries that would land outside it are skipped. */
    public static void unZipFile(String zipFileName, File outputDirectory) throws Exception {
        if (!outputDirectory.exists() && !outputDirectory.mkdirs()) {
            SLog.d(TAG, "unzip folder create failed: " + outputDirectory.getAbsolutePath());
        }
        // The canonical base ends with a separator, so a sibling folder such as "out2" does not
        // pass as being inside "out".
        String base = outputDirectory.getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zipFileName);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(outputDirectory, entry.getName());
                // getCanonicalPath resolves ".." and links, so an entry such as "../x" that would
                // resolve outside the base fails this check and is skipped.
                if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    copy(in, out);
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /** Lowercase hex, two digits a byte, the separator after each byte. */
    public static String toHexString(byte[] b, String separator) {
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 prints "ff" rather than
            // "ffffffff". Single hex digits get a leading zero, so 10 becomes "0a".
            String tmp = Integer.toHexString(0xFF & aB);
            if (tmp.length() < 2) {
                sb.append('0');
            }
            // The separator also follows the last byte. For example, bytes {1, 2} with ":" give
            // "01:02:".
            sb.append(tmp).append(separator);
        }
        return sb.toString();
    }

    public static String toMd5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return toHexString(md5.digest(text.getBytes("UTF-8")), "");
        } catch (Exception e) {
            SLog.e(TAG, "Md5 encode failed: " + e);
        }
        // Returns the literal "error" when hashing fails. A null text also throws inside the try
        // and ends up here.
        return "error";
    }

    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 16 KB chunks, so large files are hashed without being loaded whole.
            byte[] buffer = new byte[16 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHexString(digest.digest(), "");
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String urlEncode(Object value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as '+'. A literal '+' in the input is already encoded as
            // %2B, so the replace turns only spaces into %20. For example, "a b+c" becomes
            // "a%20b%2Bc".
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    private static SharedPreferences preferences() {
        // Requires CONTEXT. Called before initParams, this throws a NullPointerException, and so
        // do the four preference helpers below.
        return CONTEXT.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putPreference(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static long getPreference(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static void putPreference(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getPreference(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int len;
        // Copies until read returns -1. Neither stream is flushed or closed here.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
