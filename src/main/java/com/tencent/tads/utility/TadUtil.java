/*
 * Static helpers for the ad SDK, built on AdCoreUtils: ad-type and format lookups, cached device
 * checks, file, string and number helpers, and the ckurl ping flow. Each ping method reads the
 * ckurl query parameter of a launch Intent and accepts it only if it passes isHttpUrl and
 * isAdServerUrl. On the caller's thread it initialises params and the cookie store. On a new
 * thread it requests ckurl with encoded user data appended and saves the cookie when the response
 * code is 1–399. Several methods read the inherited shared CONTEXT, so setContext or initParams
 * must run first; the permission and share-mode answers are cached in static Boolean fields after
 * their first computation.
 */
package com.tencent.tads.utility;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.adcore.common.utils.OpenAppUtil;
import com.tencent.adcore.network.AdCorePersistentCookieStore;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.manager.TadManager;
import com.tencent.tads.service.SplashConfig;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TadUtil extends AdCoreUtils
{
  /**
   * Chunk size for toMd5 reads: 512 KiB (512 * 1024 bytes).
   */
  private static final int BUFFER_LEN = 524288;
  public static final String DEFAULT_CHANNEL_ID = "-1";
  public static final String DEFAULT_EMPTY_ID = "55";
  public static final String DEFAULT_EMPTY_UOID = "NwAAAAAAAAA=";
  public static final int DEFAULT_PIC_HEIGHT = 330;
  public static final int DEFAULT_PIC_WIDTH = 640;
  public static final int DEFAULT_STREAM_BANNER_HEIGHT = 360;
  public static final int DEFAULT_STREAM_BANNER_WIDTH = 640;
  public static final int DEFAULT_STREAM_LARGE_HEIGHT = 330;
  public static final int DEFAULT_STREAM_LARGE_WIDTH = 640;
  public static final int DEFAULT_STREAM_SMALL_HEIGHT = 120;
  public static final int DEFAULT_STREAM_SMALL_WIDTH = 150;
  public static final int DEFAULT_STREAM_VIDEO_HEIGHT = 330;
  public static final int DEFAULT_STREAM_VIDEO_WIDTH = 640;
  private static final String DES_IV = "12345678";
  private static final String DES_PASSWORD = "<DES_PASSWORD>";
  public static final String DTYPE = "1";
  public static final int EXP_TYPE_PV = 1;
  public static final int EXP_TYPE_VIEW = 0;
  public static final String FMT_HD = "hd";
  public static final String FMT_MSD = "msd";
  public static final String FMT_SD = "sd";
  public static final String ICON_NORMAL = "广告";
  public static final String ICON_SKIP = "跳过";
  public static final String ICON_SPLASH = "跳过广告";
  /**
   * Location ids that getAdTypeStrByID turns into the matching LOST_* strings, e.g. LOID_PIC (2)
   * gives "pic".
   */
  public static final int LOID_FOCUS = 4;
  public static final int LOID_NEWS_FLOW = 1;
  public static final int LOID_PIC = 2;
  public static final int LOID_SPLASH = 0;
  public static final int LOID_VIDEO_PIC = 9;
  public static final String LOST_FOCUS = "focus";
  public static final String LOST_NEWS_FLOW = "stream";
  public static final String LOST_PIC = "pic";
  public static final String LOST_SPLASH = "splash";
  public static final String LOST_VIDEO_PIC = "video_pic";
  public static final int OPEN_TYPE_URI = 2;
  public static final int OPEN_TYPE_VIDEO = 1;
  public static final int OPEN_TYPE_WEBPAGE = 0;
  public static final String PARAM_ADTYPE = "adtype";
  public static final String PARAM_AD_LANDING_PAGE_CLOSE = "AD_LANDING_PAGE_CLOSE";
  public static final String PARAM_AD_LANDING_PAGE_NEXT = "AD_LANDING_PAGE_NEXT";
  public static final String PARAM_AD_LANDING_PAGE_ORDER = "AD_LANDING_PAGE_OERDER";
  public static final String PARAM_AD_LANDING_PAGE_ORDER_ORIGIN = "AD_LANDING_PAGE_ORDER_ORIGIN";
  public static final String PARAM_AD_LANDING_PAGE_URL = "AD_LANDING_PAGE_URL";
  public static final String PARAM_OID = "oid";
  public static final String PARAM_OPEN_TYPE = "OPEN_TYPE";
  public static final String PARAM_OPEN_TYPE_BROWSER = "1";
  public static final int PING_TYPE_CLICK = 2;
  public static final int PING_TYPE_EXPOSURE = 1;
  public static final int PING_TYPE_MIND = 5;
  public static final int PING_TYPE_MIND_CLICK = 3;
  public static final int PING_TYPE_MIND_DOWNLOAD_CLICK = 4;
  public static final String RECOMMEND_CHANNEL_ID = "recommend";
  public static final String SDT_FROM_VALUE = "v5004";
  private static final int SIMPLE_BUFFER_LEN = 1024;
  public static final int SPLASH_H5 = 2;
  public static final int SPLASH_IMAGE = 0;
  public static final int SPLASH_VIDEO = 1;
  public static final String SP_AD_CONFIG = "com.tencent.tad.config";
  public static final String SP_AD_PING = "com.tencent.tad.ping";
  public static final String SP_AD_STAT = "com.tencent.tad.stat";
  public static final String SP_AD_STORE = "com.tencent.tad.store";
  public static final int STREAM_BANNER = 18;
  public static final int STREAM_LARGE = 11;
  public static final int STREAM_SMALL = 10;
  public static final int STREAM_VIDEO = 12;
  private static final String TAG = "TadUtil";
  public static final String TAG_CONFIG = "config";
  public static final String TAG_SPLASH = "splash";
  public static final String TAG_STREAM = "stream";
  public static final String VIDEO_CHANNEL_ID = "video";
  /**
   * Null means not yet computed; checkHasWriteExternalStoragePermission fills it once and reuses
   * it for the rest of the process.
   */
  private static Boolean hasExternalStoragePermission = null;
  /**
   * Null until isInShareMode first runs; after that the first answer is kept.
   */
  private static Boolean isInShareMode = null;
  /**
   * Holds only the last value fetched by getNetStatus, which refreshes it on every call.
   */
  private static String netStatus = null;
  private static String qq = "";
  /**
   * Screen size copied from AdCoreUtils by initParams; stays 0 until that runs.
   */
  public static int sHeight = 0;
  public static int sWidth = 0;
  /**
   * 0 means unresolved, so getStatusBarHeight retries the resource lookup on each call until it
   * finds a positive size.
   */
  public static int statusBarHeight = 0;

  public static boolean canJumpNativeApp(String uri)
  {
    SLog.d("TadUtil", "canJumpNativeApp, uri: " + uri);
    if (TextUtils.isEmpty(uri))
      return false;
    String whiteList = SplashConfig.getInstance().getSplashJumpNativeAppWhiteList();
    SLog.d("TadUtil", "canJumpNativeApp, whiteListStr: " + whiteList);
    if (TextUtils.isEmpty(whiteList))
      return true;
    String[] prefixes = whiteList.split(",");
    if ((prefixes == null) || (prefixes.length < 1))
      return true;
    int count = prefixes.length;
    int i = 0;
    while (i < count)
    {
      if (uri.startsWith(prefixes[i]))
        return true;
      i += 1;
    }
    return false;
  }

  /**
   * Context null returns false without caching. Otherwise the first result is stored and reused,
   * so a permission granted later in the same process is not seen. A checkSelfPermission result of
   * 0 is PackageManager.PERMISSION_GRANTED, and any error caches false.
   */
  public static boolean checkHasWriteExternalStoragePermission(Context context)
  {
    if (context == null)
      return false;
    if (hasExternalStoragePermission == null)
    {
      try
      {
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
          hasExternalStoragePermission = Boolean.TRUE;
        else
          hasExternalStoragePermission = Boolean.FALSE;
      }
      catch (Throwable throwable)
      {
        hasExternalStoragePermission = Boolean.FALSE;
        SLog.e("TadUtil", "checkHasWriteExternalStoragePermission error.", throwable);
      }
    }
    SLog.d("TadUtil", "checkHasWriteExternalStoragePermission, context: " + context + ", hasExternalStoragePermission: " + hasExternalStoragePermission);
    return hasExternalStoragePermission.booleanValue();
  }

  /**
   * Closes quietly and hands back the Throwable instead of throwing it; null means the close
   * succeeded or there was nothing to close.
   */
  public static Throwable close(Closeable closeable)
  {
    if (closeable != null)
    {
      try
      {
        closeable.close();
      }
      catch (Throwable throwable)
      {
        return throwable;
      }
    }
    return null;
  }

  /**
   * Joins the items with the separator placed only between them, e.g. {"a","b","c"} with "," gives
   * "a,b,c". An array that isEmpty rejects yields null, not "". Null elements are appended as the
   * text "null".
   */
  public static String convertStringArrayToString(String[] items, String separator)
  {
    String result = null;
    if (!isEmpty(items))
    {
      StringBuffer buffer = new StringBuffer();
      int count = items.length;
      int i = 0;
      while (i < count)
      {
        buffer.append(items[i]);
        if (i != count - 1)
          buffer.append(separator);
        i += 1;
      }
      result = buffer.toString();
    }
    return result;
  }

  /**
   * Tries the video ping first and returns true only when it was started. Otherwise it starts the
   * banner ping, which shows its result as a toast, and still returns false.
   */
  public static final boolean cookiePing(Context context, Intent intent)
  {
    SLog.d("TadUtil", "cookiePing");
    // Null inputs are rejected, and so are launches replayed from recents, since those carry the
    // ckurl that was already handled.
    if ((intent == null) || (context == null))
      return false;
    // 0x100000: FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    if ((intent.getFlags() & 0x100000) != 0)
    {
      SLog.d("TadUtil", "cookiePing from History!");
      return false;
    }
    if (cookiePingVideo(context, intent))
      return true;
    cookiePingBanner(context, intent);
    return false;
  }

  /**
   * Validates ckurl like the other ping methods and then pings it on a new thread. The result is
   * shown as a toast: a success message, or a failure message when the ping fails.
   */
  public static void cookiePingBanner(Context context, Intent intent)
  {
    if ((intent == null) || (context == null))
      return;
    if ((intent.getFlags() & 0x100000) != 0)
    {
      SLog.d("TadUtil", "cookiePing from History!");
      return;
    }
    Uri data = intent.getData();
    if (data == null)
    {
      SLog.d("TadUtil", "cookiePing data is null");
      return;
    }
    final String url = data.getQueryParameter("ckurl");
    SLog.d("TadUtil", "ckurl: " + url);
    if ((!isHttpUrl(url)) || (!isAdServerUrl(url)))
      return;
    // Clearing data and action means any later read of this same Intent finds no ckurl, so the
    // ping is not repeated.
    intent.setData(null);
    intent.setAction(null);
    // The application context is used here, so the long-lived shared state keeps no reference to
    // an Activity.
    AdCoreUtils.initParams(context.getApplicationContext());
    AdCoreCookie.getInstance().initCookie();
    new Thread()
    {
      public void run()
      {
        SLog.d("TadUtil", "cookiePing run");
        String encryptData = TadUtil.getEncryptDataStr();
        try
        {
          // URLEncoder does form encoding, which turns spaces into "+". Replacing "+" with "%20"
          // keeps the value correct inside a query string. If encoding throws, the raw data is
          // sent.
          encryptData = URLEncoder.encode(encryptData, "UTF-8").replace("+", "%20");
        }
        catch (Throwable throwable)
        {
        }
        HttpURLConnection connection = null;
        boolean success = false;
        try
        {
          // "&data=" is appended as is, so this relies on ckurl already having a query part.
          URL pingUrl = new URL(url + "&data=" + encryptData);
          SLog.d("TadUtil", "url: " + pingUrl);
          connection = (HttpURLConnection)NetHttpMonitor.openConnection(pingUrl);
          connection.setConnectTimeout(10000);
          connection.setReadTimeout(10000);
          connection.connect();
          int responseCode = connection.getResponseCode();
          SLog.d("TadUtil", "cookiePing response:" + responseCode);
          // Any status from 1 to 399 counts as success, so a 3xx response is accepted too. An
          // IOException leaves success false.
          if ((responseCode > 0) && (responseCode < 400))
            success = true;
        }
        catch (IOException exception)
        {
          // a failed ping is reported through the toast below
        }
        finally
        {
          if (connection != null)
            connection.disconnect();
        }
        final String toastStr;
        if (success)
        {
          // On success the cached splash orders are dropped and the new cookie is persisted.
          TadManager.getInstance().clearSplashMap();
          AdCoreCookie.getInstance().saveCookie();
          toastStr = "截单成功，请到指定页面刷新后查看广告";
        }
        else
        {
          toastStr = "\u622a\u5355\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u622a\u5355\u6216\u8054\u7cfb\u6f02\u4eae\u7684\u6280\u672fMM";
        }
        // Toast must be shown on the main thread, so it is posted there from the worker. Duration
        // 0 is Toast.LENGTH_SHORT.
        AdCoreUtils.runOnUiThread(new Runnable()
        {
          public void run()
          {
            Toast.makeText(AdCoreUtils.CONTEXT, toastStr, 0).show();
          }
        }
        , 0L);
      }
    }
    .start();
  }

  /**
   * Requires a non-null intent; cookiePing checks that before calling. It returns true as soon as
   * ckurl is accepted and the worker has been started, so the caller never sees the network
   * result.
   */
  private static final boolean cookiePingVideo(final Context context, Intent intent)
  {
    final Uri uri = intent.getData();
    SLog.d("TadUtil", "cookiePingVideo, data: " + uri);
    if (uri == null)
    {
      SLog.d("TadUtil", "cookiePing data is null");
      return false;
    }
    final String url = uri.getQueryParameter("ckurl");
    SLog.d("TadUtil", "ckurl: " + url);
    if ((!isHttpUrl(url)) || (!isAdServerUrl(url)))
      return false;
    // Reads the value after the last '=' in the whole ckurl, whatever its key. For example,
    // "...&os=1" gives "1" and sets the OS flag, while "...&os=0" leaves it alone. A url ending in
    // "=" is skipped because the index equals length - 1.
    int index = url.lastIndexOf("=");
    if ((index >= 0) && (index < url.length() - 1))
    {
      String lastValue = url.substring(index + 1);
      if ((lastValue != null) && (!lastValue.equals("0")))
        AdCoreStore.getInstance().setOS(true);
    }
    AdCoreUtils.initParams(context);
    AdCoreCookie.getInstance().initCookie();
    // The copy is made before data and action are cleared, so jumpIntent keeps the caller's flags
    // and extras for the later deep-link launch.
    final Intent jumpIntent = new Intent(intent);
    intent.setData(null);
    intent.setAction(null);
    new Thread()
    {
      public void run()
      {
        SLog.d("TadUtil", "cookiePing run");
        HttpURLConnection connection = null;
        String userData = AdCoreUtils.getUserData(null);
        try
        {
          userData = URLEncoder.encode(userData, "UTF-8").replace("+", "%20");
        }
        catch (Throwable throwable)
        {
        }
        boolean success = false;
        try
        {
          // Unlike the banner ping, this sends AdCoreUtils.getUserData directly and follows
          // redirects explicitly.
          URL pingUrl = new URL(url + "&data=" + userData);
          SLog.d("TadUtil", "url: " + pingUrl);
          connection = (HttpURLConnection)NetHttpMonitor.openConnection(pingUrl);
          connection.setInstanceFollowRedirects(true);
          connection.setConnectTimeout(10000);
          connection.setReadTimeout(10000);
          connection.connect();
          int responseCode = connection.getResponseCode();
          SLog.d("TadUtil", "cookiePing response:" + responseCode);
          if ((responseCode > 0) && (responseCode < 400))
            success = true;
        }
        catch (MalformedURLException exception)
        {
          exception.printStackTrace();
        }
        catch (IOException exception)
        {
          exception.printStackTrace();
        }
        finally
        {
          if (connection != null)
            connection.disconnect();
        }
        // A deep link is opened only after a successful ping.
        if ((success) && (context != null))
        {
          SLog.d("TadUtil", "cookiePing run finish!");
          AdCoreCookie.getInstance().saveCookie();
          // A vid parameter takes precedence and opens the video page (action=5). Without one, a
          // cid opens the cover page (action=1). With neither, nothing is launched.
          String videoId = uri.getQueryParameter("vid");
          SLog.d("TadUtil", "jump: " + uri + "--" + videoId);
          if (!TextUtils.isEmpty(videoId))
          {
            jumpIntent.setData(Uri.parse("tenvideo2://?action=5&video_id=" + videoId));
            context.startActivity(jumpIntent);
          }
          else
          {
            String coverId = uri.getQueryParameter("cid");
            if (!TextUtils.isEmpty(coverId))
            {
              jumpIntent.setData(Uri.parse("tenvideo2://?action=1&cover_id=" + coverId + "&notice=1"));
              context.startActivity(jumpIntent);
            }
          }
        }
      }
    }
    .start();
    return true;
  }

  /**
   * Appends "data=<encoded user data>" to url, adding a "&" first if url does not end with one:
   * "a?x=1" becomes "a?x=1&data=...". url must be non-null. If UTF-8 encoding fails, the value is
   * left empty, giving "...&data=".
   */
  public static String createUrl(String url)
  {
    if (!url.endsWith("&"))
      url = url + "&";
    String encryptData = getEncryptDataStr();
    String encoded;
    try
    {
      encoded = URLEncoder.encode(encryptData, "UTF-8").replace("+", "%20");
    }
    catch (UnsupportedEncodingException exception)
    {
      exception.printStackTrace();
      encoded = "";
    }
    return url + "data=" + encoded;
  }

  /**
   * Maps a LOID_* id to its LOST_* string. Case 9 breaks out of the switch to the final return and
   * gives "video_pic". Id 3 and all unknown ids give null.
   */
  public static String getAdTypeStrByID(int id)
  {
    switch (id)
    {
    case 3:
    default:
      return null;
    case 1:
      return "stream";
    case 2:
      return "pic";
    case 0:
      return "splash";
    case 4:
      return "focus";
    case 9:
    }
    return "video_pic";
  }

  public static String getApkName()
  {
    return AdCoreSystemUtil.getApkName();
  }

  public static long getAvailableSize(File file)
  {
    // -1 marks both a missing path and a StatFs failure, so callers cannot tell the two apart.
    if ((file == null) || (!file.exists()))
      return -1L;
    try
    {
      StatFs statFs = new StatFs(file.getPath());
      long blockSize = statFs.getBlockSize();
      long availableBlocks = statFs.getAvailableBlocks();
      // Both factors are long, so the product does not overflow the int range: 4096 * 1,000,000 =
      // 4,096,000,000.
      return blockSize * availableBlocks;
    }
    catch (Throwable throwable)
    {
    }
    return -1L;
  }

  public static String getEncryptDataStr()
  {
    return getEncryptDataStr(null);
  }

  public static String getEncryptDataStr(String value)
  {
    return AdCoreUtils.getUserData(value);
  }

  /**
   * Chooses the definition from the player level: levels 11 and below give "msd", exactly 16 gives
   * "sd", and 12–15 or 17 and above give "hd".
   */
  public static String getFmt()
  {
    int playerLevel = QADVcSystemInfo.getPlayerLevel();
    if (playerLevel <= 11)
      return "msd";
    if (playerLevel == 16)
      return "sd";
    return "hd";
  }

  public static String getNetStatus()
  {
    // Needs CONTEXT to be set.
    netStatus = AdCoreSystemUtil.getNetStatus(CONTEXT);
    return netStatus;
  }

  public static String getQq()
  {
    qq = AdCoreStore.getInstance().getUin();
    return qq;
  }

  public static String getRouterMacAddress()
  {
    return AdCoreSystemUtil.getRouterMacAddress();
  }

  public static String getSdkVersion()
  {
    return AdCoreSystemUtil.getSdkVersion();
  }

  /**
   * Reads the platform dimen "status_bar_height" through the shared CONTEXT. A missing resource or
   * an exception returns the current value, normally 0, without caching it.
   */
  public static int getStatusBarHeight()
  {
    if (statusBarHeight > 0)
      return statusBarHeight;
    try
    {
      Resources resources = CONTEXT.getResources();
      int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
      if (identifier > 0)
        statusBarHeight = resources.getDimensionPixelSize(identifier);
      return statusBarHeight;
    }
    catch (Throwable throwable)
    {
    }
    return statusBarHeight;
  }

  public static String getTimestamp()
  {
    // Seconds since the epoch as text, truncated: 12,345 ms gives "12".
    return String.valueOf(System.currentTimeMillis() / 1000L);
  }

  public static String getTodayDate()
  {
    // Uses the device's default locale and time zone, so the day boundary is local.
    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
  }

  public static long getTodayTimestamp()
  {
    // Fields 11–14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them gives local
    // midnight of today in epoch milliseconds.
    Calendar calendar = Calendar.getInstance();
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);
    return calendar.getTimeInMillis();
  }

  public static String getWifiName()
  {
    return AdCoreSystemUtil.getWifiName();
  }

  public static void initParams(Context context)
  {
    SLog.d("TadUtil", "initParams, context: " + context);
    AdCoreUtils.initParams(context);
    // Must follow AdCoreUtils.initParams, which computes the screen size that is copied here.
    sWidth = AdCoreUtils.sWidth;
    sHeight = AdCoreUtils.sHeight;
  }

  public static boolean isFileExist(String path)
  {
    if (TextUtils.isEmpty(path))
      return false;
    return new File(path).exists();
  }

  public static boolean isHttp(String url)
  {
    if (url != null)
    {
      String lowerUrl = url.toLowerCase();
      if ((lowerUrl.startsWith("http://")) || (lowerUrl.startsWith("https://")))
        return true;
    }
    return false;
  }

  /**
   * True when the URL's host is the ad server's domain (AdCoreConfig.getlQqDomain(), the one the
   * cookie store gives the login cookies to) or under it: a ping sends the user data and cookies
   * only there.
   */
  private static boolean isAdServerUrl(String url)
  {
    // Uri.parse gives a null host for relative or malformed strings, which is rejected here.
    // Locale.US keeps lowercasing independent of the device locale, so a Turkish locale, for
    // example, cannot change "I".
    String host = Uri.parse(url).getHost();
    return (host != null) && AdCorePersistentCookieStore.hostMatchesDomain(host.toLowerCase(Locale.US), AdCoreConfig.getlQqDomain());
  }

  public static boolean isInShareMode()
  {
    // The first answer is cached for good. If CONTEXT is still null at that point, the permission
    // check returns false and share mode stays off for the process even after a context is set.
    if (isInShareMode == null)
    {
      boolean hasPermission = checkHasWriteExternalStoragePermission(CONTEXT);
      boolean useSharedCreativeFolder = SplashHighSpeedFileUtils.useSharedCreativeFolder();
      SLog.d("TadUtil", new StringBuilder("isInShareMode, CONTEXT: ").append(CONTEXT).append(", hasExternalStoragePermission: ").append(hasPermission).append(", useSharedCreativeFolder: ").append(useSharedCreativeFolder).toString());
      isInShareMode = Boolean.valueOf(hasPermission && useSharedCreativeFolder);
    }
    SLog.d("TadUtil", "isInShareMode: " + isInShareMode);
    return isInShareMode.booleanValue();
  }

  public static boolean isNetworkAvaiable()
  {
    return AdCoreSystemUtil.isNetworkAvailable();
  }

  public static boolean isOpenAppEnable(TadOrder order)
  {
    // The cheap field and flag checks come first, so OpenAppUtil is consulted only when name,
    // scheme and package are all present and opening is enabled. The order must be non-null.
    return (!TextUtils.isEmpty(order.openAppName)) && (!TextUtils.isEmpty(order.openAppScheme)) && (!TextUtils.isEmpty(order.openAppPackage)) && (order.openAppEnable) && (OpenAppUtil.checkUrlCanBeOpen(CONTEXT, order.openAppScheme, order.openAppPackage));
  }

  public static boolean isOpenAppEnableButNotInstall(TadOrder order)
  {
    // True when opening an app is enabled but the target app is not installed.
    return (order.openAppEnable) && (!OpenAppUtil.checkIsInstallApp(CONTEXT, order.openAppScheme, order.openAppPackage));
  }

  public static boolean isOpenAppEnableButUrlInBlackList(TadOrder order)
  {
    // True when opening an app is enabled but its scheme is on the OpenAppUtil blacklist.
    return (order.openAppEnable) && (OpenAppUtil.checkIsInBlackList(order.openAppScheme));
  }

  /**
   * Null-safe equality: two nulls are equal, and null is never equal to a non-null value.
   */
  public static boolean isSame(String first, String second)
  {
    if (first == null)
      return second == null;
    return first.equals(second);
  }

  public static final boolean isSameIgnoreCase(String first, String second)
  {
    // The same as isSame but case-insensitive.
    if (first == null)
      return second == null;
    return first.equalsIgnoreCase(second);
  }

  public static boolean isWifi()
  {
    return AdCoreSystemUtil.isWifiConnected();
  }

  /**
   * Returns the default for empty or unparsable text. For example, "12" gives 12, while "1.5" and
   * "99999999999" (which overflows int) give defaultValue.
   */
  public static int parseInt(String value, int defaultValue)
  {
    if (TextUtils.isEmpty(value))
      return defaultValue;
    try
    {
      int parsed = Integer.parseInt(value);
      defaultValue = parsed;
      return defaultValue;
    }
    catch (Throwable throwable)
    {
    }
    return defaultValue;
  }

  public static final void removeNullFromMap(Map<?, ?> map)
  {
    // Removes only the entry whose key is null; entries with null values stay.
    if (AdCoreUtils.isEmpty(map))
      return;
    map.remove(null);
    if (!map.containsValue(null))
    {
    }
  }

  /**
   * Detaches the view only when its parent is a ViewGroup. Any exception thrown by removeView is
   * swallowed.
   */
  public static void safeRemoveChildView(View view)
  {
    if (view == null)
      return;
    if ((view.getParent() instanceof ViewGroup))
    {
      try
      {
        ((ViewGroup)view.getParent()).removeView(view);
      }
      catch (Throwable throwable)
      {
      }
    }
  }

  public static void setContext(Context context)
  {
    // Sets the shared CONTEXT that getNetStatus, getStatusBarHeight, isInShareMode and the
    // open-app checks read.
    CONTEXT = context;
  }

  /**
   * Like the other pings, but it leaves the Intent untouched, shows no toast and does not clear
   * the splash map. It returns true once the worker has started, and success only persists the
   * cookie.
   */
  public static final boolean splashPing(final Context context, Intent intent)
  {
    SLog.d("TadUtil", "splashPing, context: " + context + ", intent: " + intent);
    if ((intent == null) || (context == null))
      return false;
    if ((intent.getFlags() & 0x100000) != 0)
    {
      SLog.d("TadUtil", "splashPing from History, return false.");
      return false;
    }
    Uri data = intent.getData();
    SLog.d("TadUtil", "splashPing, uri: " + data);
    if (data == null)
    {
      SLog.d("TadUtil", "splashPing data is null, return false.");
      return false;
    }
    final String url = data.getQueryParameter("ckurl");
    SLog.d("TadUtil", "splashPing, ckurl: " + url);
    // The same URL and domain gate as the other pings, so user data and cookies go only to the ad
    // server.
    if ((!isHttpUrl(url)) || (!isAdServerUrl(url)))
    {
      SLog.d("TadUtil", "splashPing not http url of the ad server, return false.");
      return false;
    }
    AdCoreUtils.initParams(context);
    AdCoreCookie.getInstance().initCookie();
    new Thread()
    {
      public void run()
      {
        SLog.d("TadUtil", "splashPing run");
        HttpURLConnection connection = null;
        String userData = AdCoreUtils.getUserData(null);
        try
        {
          userData = URLEncoder.encode(userData, "UTF-8").replace("+", "%20");
        }
        catch (Throwable throwable)
        {
          SLog.e("TadUtil", "splashPing data error.", throwable);
        }
        boolean success = false;
        try
        {
          URL pingUrl = new URL(url + "&data=" + userData);
          SLog.d("TadUtil", "splashPing, url: " + pingUrl);
          connection = (HttpURLConnection)NetHttpMonitor.openConnection(pingUrl);
          connection.setInstanceFollowRedirects(true);
          connection.setConnectTimeout(10000);
          connection.setReadTimeout(10000);
          connection.connect();
          int responseCode = connection.getResponseCode();
          SLog.d("TadUtil", "splashPing response:" + responseCode);
          if ((responseCode > 0) && (responseCode < 400))
            success = true;
        }
        catch (Exception exception)
        {
          SLog.e("TadUtil", "splashPing error.", exception);
        }
        finally
        {
          if (connection != null)
            connection.disconnect();
        }
        if ((success) && (context != null))
        {
          SLog.d("TadUtil", "splashPing success!");
          AdCoreCookie.getInstance().saveCookie();
        }
      }
    }
    .start();
    return true;
  }

  /**
   * Streams the file through MD5 in 512 KiB chunks and returns the digest as hex via
   * AdCoreUtils.toHexString. It returns null for a path that is not a regular file or on any read
   * or digest error. file must be non-null.
   */
  public static String toMd5(File file)
  {
    if (!file.isFile())
    {
      SLog.d("TadUtil", "toMd5, is not file.");
      return null;
    }
    RandomAccessFile randomAccessFile = null;
    MessageDigest messageDigest;
    try
    {
      messageDigest = MessageDigest.getInstance("MD5");
      randomAccessFile = new RandomAccessFile(file, "r");
      byte[] buffer = new byte[BUFFER_LEN];
      while (true)
      {
        int read = randomAccessFile.read(buffer);
        if (read == -1)
          break;
        // Only the bytes actually read are hashed, so a short final chunk does not include stale
        // data from the buffer.
        messageDigest.update(buffer, 0, read);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return null;
    }
    finally
    {
      if (randomAccessFile != null)
      {
        try
        {
          randomAccessFile.close();
        }
        catch (IOException exception)
        {
        }
      }
    }
    return AdCoreUtils.toHexString(messageDigest.digest(), "");
  }

  public static String urlEncode(Object value)
  {
    // Delegates to AdCoreUtils.urlEncode.
    return AdCoreUtils.urlEncode(value);
  }
}
