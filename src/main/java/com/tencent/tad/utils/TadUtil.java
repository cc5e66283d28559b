/*
 * Gathers the ad SDK's shared helpers: device and account data collection, request encryption,
 * file, date and network checks, cookie-ping handling of incoming intents, and download-ad click
 * handling. getDataMap collects device fields, getEncryptDataStr serializes them as a URL-encoded
 * query string, and encrypt pads, DES-encodes and Base64-wraps the result, which createUrl and the
 * banner cookie ping append as a data parameter. cookiePing first tries the video cookie URL and
 * only falls back to the banner one when that did not start. Both pings do their network work on a
 * new thread and then refresh TadConfig. The static mid and netStatus caches and the main-looper
 * handler are shared by all callers.
 */
package com.tencent.tad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.adcore.network.AdCorePersistentCookieStore;
import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.ads.data.DownloadItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdCookieState;
import com.tencent.ads.service.AdDownloader;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.ads.utility.Utils;
import com.tencent.mid.sdk.core.MidProvider;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.splash.AdLandingPageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TadUtil extends Utils {
    private static final String TAG = "TadUtil";

    /**
     * Key material passed to DESUtil.encode by encrypt; both must stay in step with whatever
     * decodes the data parameter on the server side.
     */
    private static final String DES_IV = "12345678";
    private static final String DES_PASSWORD = "DES_PASSWORD_PLACEHOLDER";

    /**
     * Intent extra keys; the landing-page URL and order keys are read back by the landing page
     * opened from handleDownloadClickAction.
     */
    public static final String PARAM_OPEN_TYPE = "OPEN_TYPE";
    public static final String PARAM_OPEN_TYPE_BROWSER = "1";
    public static final String PARAM_AD_LANDING_PAGE_ORDER = "AD_LANDING_PAGE_OERDER";
    public static final String PARAM_AD_LANDING_PAGE_URL = "AD_LANDING_PAGE_URL";
    public static final String PARAM_ADTYPE = "adtype";
    public static final String PARAM_OID = "oid";

    public static final int OPEN_TYPE_WEBPAGE = 0;
    public static final int OPEN_TYPE_VIDEO = 1;
    public static final int OPEN_TYPE_URI = 2;

    public static final String TAG_SPLASH = "splash";
    public static final String TAG_STREAM = "stream";
    public static final String TAG_CONFIG = "config";

    /**
     * Ping type codes handed to callers of this utility; nothing in this class branches on them.
     */
    public static final int PING_TYPE_EXPOSURE = 1;
    public static final int PING_TYPE_CLICK = 2;
    public static final int PING_TYPE_MIND_CLICK = 3;
    public static final int PING_TYPE_MIND_DOWNLOAD_CLICK = 4;
    public static final int PING_TYPE_MIND = 5;

    public static final int EXP_TYPE_VIEW = 0;
    public static final int EXP_TYPE_PV = 1;

    public static final int SPLASH_IMAGE = 0;
    public static final int SPLASH_VIDEO = 1;
    public static final int SPLASH_H5 = 2;
    public static final int SPLASH_GIF = 3;

    public static final int STREAM_VIDEO = 12;
    public static final int STREAM_GIF = 16;

    /**
     * sp 名称
     */
    public static final String SP_AD_STORE = "com.tencent.tad.store";
    public static final String SP_AD_CONFIG = "com.tencent.tad.config";
    public static final String SP_AD_PING = "com.tencent.tad.ping";
    public static final String SP_AD_STAT = "com.tencent.tad.stat";

    public static final String ICON_NORMAL = "广告";
    public static final String ICON_SPLASH = "跳过广告";

    /**
     * SDK运行参数
     */
    public static final String DEFAULT_EMPTY_ID = "55";

    // 开屏 loid
    public static final int LOID_SPLASH = 0;
    // 信息流 loid
    public static final int LOID_NEWS_FLOW = 1;
    // 焦点图 loid
    public static final int LOID_FOCUS = 4;
    // 种子用户广告 loid
    public static final int LOID_SEED = 8;

    /**
     * Type tags returned by getAdTypeStrByID, one for each LOID_ constant above.
     */
    public static final String LOST_SPLASH = "splash";
    public static final String LOST_NEWS_FLOW = "stream";
    public static final String LOST_FOCUS = "focus";
    public static final String LOST_SEED = "seed";

    /**
     * Last value fetched by getNetStatus; each call overwrites it.
     */
    private static String netStatus = null;	//正在使用的网络名称

    /**
     * Lazily filled by getMid and reused afterwards.
     */
    private static String mid = null;

    /**
     * Bound to the main looper, so every task posted through runOnUiThread runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static String getWifiName() {
        return AdCoreSystemUtil.getWifiName();
    }

    public static String getRouterMacAddress() {
        return AdCoreSystemUtil.getRouterMacAddress();
    }

    /**
     * 任务类型: 开屏/信息流
     */
    public static String getAdTypeStrByID(int lid) {
        // Only the four LOID_ values are mapped, so any other id, such as 2, falls through to
        // return null and callers must handle that.
        switch(lid)
        {
            case TadUtil.LOID_SPLASH:
                return LOST_SPLASH;
            case TadUtil.LOID_NEWS_FLOW:
                return LOST_NEWS_FLOW;
            case TadUtil.LOID_FOCUS:
                return LOST_FOCUS;
            case TadUtil.LOID_SEED:
                return LOST_SEED;
            default:
                break;
        }

        return null;
    }

    /**
     * 网络状态，sdk内部使用
     */
    public static String getNetStatus() {
        // Re-queries the system on every call instead of reusing the cached field, so the result
        // always reflects the current network.
        netStatus = AdCoreSystemUtil.getNetStatus(CONTEXT);
        return netStatus;
    }

	public static void runOnUiThread(Runnable task, long delayMillis) {
		// A null task is ignored instead of being posted.
		if (task == null) {
			return ;
		}
		HANDLER.postDelayed(task, delayMillis);
	}

	public static String getTimestamp() {
        // Whole seconds since the epoch: for example, 1500000000123 ms becomes "1500000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String getQq() {
        return LoginManager.getInstance().getQQOpenId();
	}

	public static String getWxOpenId() {
        return LoginManager.getInstance().getWXOpenId();
	}

	public static String getSdkVersion() {
		return AdCoreSystemUtil.getSdkVersion();
	}

	public static String getMid() {
		// Only a non-null result is cached; if the provider returns null, it is asked again on the
		// next call.
		if (mid == null) {
			mid = MidProvider.getInstance(CONTEXT).getMid();
		}
		return mid;
	}

	public static Map<String, String> getDataMap() {
		// A fresh map is built on each call, so the timestamp and network fields are current and
		// callers may add keys such as requestid without affecting others. Values may be null;
		// getEncryptDataStr turns a null value into an empty one.
		Map<String, String> map = new HashMap<String, String>();
		map.put("openudid", AdCoreSystemUtil.getOpenUdid());
		map.put("macaddress", AdCoreSystemUtil.getMac());
		map.put("wifiName", AdCoreSystemUtil.getWifiName());
		map.put("routerMacAddress", AdCoreSystemUtil.getRouterMacAddress());
		map.put("hwmodel", AdCoreSystemUtil.getHwModel());
		map.put("hwmachine", AdCoreSystemUtil.getHwMachine());
		map.put("timestamp", getTimestamp());
		map.put("osversion", AdCoreSystemUtil.getOsVersion());
        map.put("appname", AdCoreSystemUtil.getAppName());
        map.put("imei", AdCoreSystemUtil.getImei());
		map.put("resolution", AdCoreSystemUtil.getResolution());
		map.put("screenSize", AdCoreSystemUtil.getScreenSize());
		map.put("brands", AdCoreSystemUtil.getBrand());
		map.put("qq", TadUtil.getQq());
		map.put("openid", TadUtil.getWxOpenId());
		map.put("netstatus", AdCoreSystemUtil.getNetStatus(CONTEXT));
		map.put("sdkversion", AdCoreSystemUtil.getSdkVersion());
		map.put("androidid", AdCoreSystemUtil.getAndroidId());
		map.put("mid", TadUtil.getMid());
		map.put("mobileNetworkCode", AdCoreSystemUtil.getSimOperator());
        // The channel id comes from TadParam, while the app version is a fixed string sent with
        // every request.
        map.put("chid", String.valueOf(TadParam.CHID_VALUE));
        map.put("appversion", "160802");

		return map;
	}

	public static String createUrl(String url) {
        if(!url.endsWith("&")){
            url += "&";
        }

        String encryptStr = getEncryptDataStr();

        String param = "";
        try {
            // URLEncoder produces form encoding, which writes spaces as "+"; replacing them with
            // "%20" keeps the Base64 text intact in a query string. If encoding fails, data is
            // sent empty.
            param = URLEncoder.encode(encryptStr, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url + "data="  + param;
    }

    public static String getEncryptDataStr(){
        return getEncryptDataStr(null);
    }

    public static String getEncryptDataStr(String requestid) {
        Map<String, String> dataMap = getDataMap();

        // The request id is added only when it is non-empty, so the no-argument overload sends
        // just the device fields.
        if(!TextUtils.isEmpty(requestid)){
            dataMap.put("requestid", requestid);
        }

        String datastr = "";
        Map<String, String> params = dataMap;
        // HashMap iteration order is unspecified, so the order of pairs in the string can vary;
        // only the key=value content is fixed.
        for(Map.Entry<String, String> entry : params.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            String temp = "";
            // Null values become "key=" with an empty value. Each value is percent-encoded, so the
            // whole string is ASCII and its character count equals its byte count, which encrypt
            // relies on.
            if(value!=null){
                try {
                    temp = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
                } catch(UnsupportedEncodingException e) {
                    temp = "";
                }
            }
            datastr += key + "=" + temp + "&";
        }

        // Removes the one trailing separator left by the loop: "a=1&b=x%20y&" becomes
        // "a=1&b=x%20y".
        if(datastr.endsWith("&")){
            datastr = datastr.substring(0, datastr.length() -1);
        }

        return encrypt(datastr);
    }

    private static String encrypt(String data){
        // Pads with '&' up to a multiple of 8 bytes, the DES block size. A length of 13 gives 13 %
        // 8 = 5, so 3 pads make 16. A length of 16 gives 8, which fails the < 8 test, so nothing
        // is added. The pads read as empty query separators.
        int paddingCount = data.length() % 8;
        paddingCount = 8 -paddingCount;
        if(paddingCount < 8) {
            for(int i = 0; i < paddingCount; i++) {
                data += "&";
            }
        }
        byte[] encryptData = null;
        try
        {
            encryptData = DESUtil.encode(DES_PASSWORD, DES_IV, data.getBytes());
        } catch(Exception e)
        {
            e.printStackTrace();
        }

        String encryptStr = "";
        // Any encoding failure yields an empty string instead of an exception, so callers then
        // send an empty data value.
        if(encryptData==null) {
            encryptStr = "";
        } else {
            // Prepends a single byte of value 1 to the cipher bytes before Base64. NO_WRAP keeps
            // the output on one line so it can sit in a URL.
            byte[] postfix = new byte[encryptData.length + 1];
            postfix[0] = (byte) 1;
            System.arraycopy(encryptData, 0, postfix, 1, encryptData.length);
            encryptStr = Base64.encodeToString(postfix, Base64.NO_WRAP);
        }

        return encryptStr;
    }

    public static String toMd5(File file) {
        String md5 = null;
        // Returns null both for a path that is not a regular file and for any read or digest
        // error.
        if (file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // Feeds the digest in 1024-byte chunks so large files are never loaded whole; len
                // limits each update to the bytes actually read.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                return null;
            }
            // The 16-byte digest is rendered through Utils.toHexString with an empty separator.
            md5 = toHexString(digest.digest(), "");
        }
        return md5;
    }

    /**
     * 当前日期 年月日
     */
    public static String getTodayDate()
    {
        // Formatted in the device's default time zone, for example "2020-01-31" style text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * 当前日期起点的时间戳
     */
    public static long getTodayTimestamp() {
        // Clears the time fields of the current local time, giving the epoch milliseconds of local
        // midnight at the start of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isWifi() {
        return AdCoreSystemUtil.isWifiConnected();
    }

    public static boolean isNetworkAvaiable() {
        return AdCoreSystemUtil.isNetworkAvailable();
    }

    public static boolean isFileExist(String path) {
        // Null and empty paths count as missing without touching the file system.
        if(TextUtils.isEmpty(path)) {
            return false;
        }
        File ret = new File(path);
        return ret.exists();
    }

    public static final boolean isSameIgnoreCase(String src, String des){
        // Treats two nulls as equal and null versus non-null as different.
        return (src == null)? des == null: src.equalsIgnoreCase(des);
    }

    public static final void removeNullFromMap(Map<?, ?> tar){
        // Removes a null key, if the map holds one; non-null keys are left untouched.
        if(!isEmpty(tar)){
            tar.remove(null);
            if(tar.containsValue(null)){
            }
        }
    }

    //计算目录所在分区上的剩余空间
    public static long getAvailableSize(File dir)
    {
        // Stays -1 when dir is null or missing, or when StatFs throws, so callers must treat a
        // negative size as unknown.
        long availSize = -1;
        try
        {
            StatFs stat;
            if (null == dir || !dir.exists())
            {
                return availSize;
            }
            stat = new StatFs(dir.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Free bytes are the blocks available to the app multiplied by the block size,
            // computed in long to avoid int overflow on large partitions.
            availSize = availableBlocks * blockSize;
        }
        catch (Throwable t)
        {
        }
        return availSize;
    }

    public static String getApkName() {
        return AdCoreSystemUtil.getApkName();
    }

    public static boolean isSame(String src, String des){
        // Case-sensitive counterpart of isSameIgnoreCase, with the same null handling.
        return (src == null)? des == null: src.equals(des);
    }

    /**
     * get string, if null return empty or that string
     */
    public static String nonNullString(String in){
        return in == null? "": in;
    }

    /**
     * URL encode
     */
    public static String urlEncode(Object in){
        // short cut
        if (in == null) {
            // Null becomes an empty string; so does an object whose toString is empty, or any
            // encoding failure.
            return "";
        }

        // do url encode
        String ret = "";
        String inString = in.toString();

        if (!TextUtils.isEmpty(inString)) {
            try {
                ret = URLEncoder.encode(inString, "UTF-8");
                // Converts form-style "+" to "%20": "a b" becomes "a%20b".
                ret = ret.replace("+", "%20");
            } catch (Throwable t) {

            }
        }

        return ret;
    }

    /**
     * True when the URL's host is the ad server's domain (AdConfig.L_QQ_DOMAIN, that of TadConfig's
     * servers) or under it: a cookie ping sends the device data only there.
     */
    private static boolean isAdServerUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && AdCorePersistentCookieStore.hostMatchesDomain(host.toLowerCase(Locale.US), AdConfig.L_QQ_DOMAIN);
    }

    /**
     * Returns true only when the video cookie ping was started; the banner fallback runs when it
     * was not, but its outcome does not affect the result.
     */
    public static final boolean cookiePing(final Context context, final Intent intent){
        TLog.d(TAG, "cookiePing");

        boolean ret = false;
        int flags = (intent != null)? intent.getFlags(): 0;

        do {
            if ((null == intent) || (null == context)) {
                break;
            } else {
                // Intents relaunched from the recents list carry their original data again, so
                // they are skipped to avoid pinging a second time.
                if (0 != (Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY & flags)) {
                    TLog.d(TAG, "cookiePing from History!");
                    break;
                }
            }

            // video
            ret = cookiePingVideo(context, intent);

            if (!ret) {
                cookiePingBanner(context, intent);
            }
        } while (false);
        return ret;
    }

    /**
     * Requires the intent to carry a data URI whose ckurl query value is an http URL on the ad
     * server's domain; otherwise it returns false without side effects.
     */
    private static final boolean cookiePingVideo(final Context context, final Intent intent){

        boolean ret = false;
        Uri data = intent.getData();

        do {
            if (null == data) {
                TLog.d(TAG, "cookiePing data is null");
                break;
            }

            final String param = data.getQueryParameter("ckurl");
            TLog.d(TAG, "ckurl: " + param);
            if (!isHttpUrl(param) || !isAdServerUrl(param)) {
                break;
            }

            initParams(context);
            TadManager.init();

            // 记录状态
            int index = param.lastIndexOf("=");
            // Marks the cookie as present when the text after the last '=' is non-empty and not
            // "0": "…&ck=abc" sets it, while "…&ck=0" and a trailing "=" do not.
            if ((index >= 0) && (index < (param.length() - 1))) {
                String cookie = param.substring(index + 1);
                if ((null != cookie) && (!cookie.equals("0"))) {
                    AdCookieState.getInstance().setHasCookie(true);
                }
            }

            // Cookie setup runs only on API 9 and above.
            if (android.os.Build.VERSION.SDK_INT >= 9) {
                AdCoreCookie.getInstance().initCookie();
            }

            // send cookie
            final Intent newIntent = new Intent(intent);
            intent.setData(null);
            intent.setAction(null);

            new Thread(){
                @Override
                public void run() {
                    TLog.d(TAG, "cookiePing run");
                    HttpURLConnection conn = null;
                    boolean success = false;

                    // encrypt
                    String encryptData = Utils.getUserData();

                    try {
                        encryptData = URLEncoder.encode(encryptData, "UTF-8").replace("+", "%20");
                    } catch (Throwable t) {

                    }

                    try {
                        String url = param + "&data=" + encryptData;
                        URL cookiePingUrl = new URL(url);

                        TLog.d(TAG, "url: " + cookiePingUrl);

                        conn = (HttpURLConnection)cookiePingUrl.openConnection();
                        // Redirects are followed, and each stage is limited to 10 seconds. Any
                        // status from 1 to 399 counts as success, while I/O errors leave success
                        // false.
                        conn.setInstanceFollowRedirects(true);
                        conn.setConnectTimeout(10 * 1000);
                        conn.setReadTimeout(10 * 1000);
                        conn.connect();

                        int status = conn.getResponseCode();
                        TLog.d(TAG, "cookiePing response:" + status);

                        success = status > 0 && status < 400;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (conn != null){
                            conn.disconnect();
                        }
                    }

                    if (success && (context != null)) {
                        // do cookie ping, 直接打开应用
                        TLog.d(TAG, "cookiePing run finish!");

                        String vid = data.getQueryParameter("vid");
                        TLog.d(TAG, "jump: " + data + "--" + vid);
                        // A video id opens a play deep link, for example vid=abc becomes
                        // "…?action=5&video_id=abc". Otherwise a cover id opens a cover page. With
                        // neither, nothing is launched.
                        if(!TextUtils.isEmpty(vid)) {
                            newIntent.setData(Uri.parse("tenvideo2://?action=5&video_id="+vid));
                            context.startActivity(newIntent);
                        } else {
                            String cid = data.getQueryParameter("cid");
                            if(!TextUtils.isEmpty(cid)) {
                                newIntent.setData(Uri.parse("tenvideo2://?action=1&cover_id=" + cid + "&notice=1"));
                                context.startActivity(newIntent);
                            }
                        }
                    }

                    // Runs whether or not the ping succeeded, forcing a config refresh.
                    TadConfig.getInstance().update(true);
                }
            }.start();
            ret = true;
        } while(false);

        return ret;
    }

    /**
     * Mirrors the video path, but reads the tad_ckurl parameter, sends this class's encrypted
     * device data, and on success clears TadManager before requesting ads again.
     */
    private static void cookiePingBanner(final Context context, final Intent intent){
        int flags = (intent != null)? intent.getFlags(): 0;

        do {
            if ((null == intent) || (null == context)) {
                break;
            } else {
                if (0 != (Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY & flags)) {
                    TLog.d(TAG, "cookiePing from History!");
                    break;
                }
            }

            // check
            Uri data = intent.getData();
            if (null == data) {
                TLog.d(TAG, "cookiePing data is null");
                break;
            }

            final String param = data.getQueryParameter("tad_ckurl");
            TLog.d(TAG, "tad_ckurl: " + param);
            if (!isHttpUrl(param) || !isAdServerUrl(param)) {
                break;
            }

            // send cookie
            intent.setData(null);
            intent.setAction(null);

            // Initialises with the application context, not the passed-in one.
            Utils.initParams(QQLiveKidApplication.getAppContext());
            TadManager.init();

            if (android.os.Build.VERSION.SDK_INT >= 9) {
                AdCoreCookie.getInstance().initCookie();
            }

            new Thread() {
                @Override
                public void run() {
                    TLog.d(TAG, "cookiePing run");
                    HttpURLConnection conn = null;
                    boolean success = false;

                    String encryptData = getEncryptDataStr();

                    try {
                        encryptData = URLEncoder.encode(encryptData, "UTF-8").replace("+", "%20");
                    } catch (Throwable t) {

                    }

                    String url = param + "&data=" + encryptData;
                    URL cookiePingUrl = null;
                    try {
                        cookiePingUrl = new URL(url);

                        TLog.d(TAG, "url: " + cookiePingUrl);

                        conn = (HttpURLConnection)cookiePingUrl.openConnection();
                        conn.setConnectTimeout(10 * 1000);
                        conn.setReadTimeout(10 * 1000);
                        conn.connect();

                        int status = conn.getResponseCode();
                        TLog.d(TAG, "cookiePing response:" + status);

                        success = status > 0 && status < 400;

                        // Cached ad state is cleared only after a 1–399 response. Errors are
                        // swallowed, leaving the old state in place.
                        if (success) {
                            TadManager.clear();
                        }
                    } catch (MalformedURLException e) {

                    } catch (IOException e) {
                    } finally {
                        if (conn != null){
                            conn.disconnect();
                        }
                    }

                    // Both steps run after every attempt: the config refresh is forced and a
                    // global ad request is scheduled with no delay.
                    TadConfig.getInstance().update(true);
                    TadManager.requestGlobleAdvertDelay(0);
                }
            }.start();
        } while(false);
    }

    public static boolean isDownloadAd(String oid) {
        TadOrder order = TadManager.getOrderByOid(oid);
        // Any positive downloadType marks a download ad; an unknown oid gives false.
        return (null != order) && (order.downloadType > 0);
    }

    public static void handleDownloadClickAction(final Context context, final String oid) {
        TLog.d(TAG, "handleDownloadClickAction");
        // do download
        TadOrder order = TadManager.getOrderByOid(oid);
        // An order that is missing or not a download ad makes the click a no-op.
        if ((null != order) && (order.downloadType > 0)) {
            try {
                String pname = order.pkgName;
                // An installed package is launched directly instead of being downloaded again.
                if (Utils.isAppInstalled(context, pname)) {
                    TLog.d(TAG, "installed pname:" + pname);
                    Utils.startApp(context, pname);
                } else {
                    TLog.d(TAG, "not installed pname:" + pname);

                    // Type 1 copies the order's package, version, channel, auto-download and
                    // install settings, id, display name and URL into a DownloadItem for
                    // Utils.doDownload.
                    if (order.downloadType == 1){
                        // 下载
                        DownloadItem item = new DownloadItem();
                        item.pname = order.pkgName;
                        item.versionCode = order.pkgVersion;
                        item.channelId = order.channelId;
                        item.autoDownload = order.autoDownload;
                        item.autoInstall = order.autoInstall;
                        item.oid = order.oid;
                        item.appName = order.pkgNameCh;
                        item.appDownloadUrl = order.pkgUrl;
                        Utils.doDownload(context, item, new AdDownloader.AdDownloadListener() {
                                    @Override
                                    public void onShowH5Page(String url) {
                                        // When the downloader asks for an H5 page, the landing
                                        // page activity is opened with the URL and, if present,
                                        // the order id. FLAG_ACTIVITY_NEW_TASK is set so a
                                        // non-Activity context can start it.
                                        Intent intent = new Intent(context, AdLandingPageActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra(PARAM_AD_LANDING_PAGE_URL, url);
                                        if (null != oid) {
                                            intent.putExtra(PARAM_AD_LANDING_PAGE_ORDER, oid);
                                        }
                                        if (context instanceof Activity) {
                                            context.startActivity(intent);
                                        } else {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    }
                                }, 0, "");
                    } else if (order.downloadType == 2) {

                    }

                }
            } catch (Throwable t) {

            }
        }
    }
}
