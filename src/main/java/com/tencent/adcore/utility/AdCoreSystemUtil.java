/*
 * Collects device, app, network and user identifiers for ad requests and caches most of them in
 * static fields. Each getter resolves its value lazily on first use and then reuses it, with an
 * empty string standing in for a failed lookup. The wifi name and router MAC are both filled by
 * updateNetworkStatus. getDeviceMap and getUserMap gather the getters' results into key/value maps
 * for callers. Most lookups read the shared AdCoreUtils.CONTEXT and swallow any Throwable, so
 * callers get a fallback value instead of an exception.
 */
package com.tencent.adcore.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

public class AdCoreSystemUtil
{
  /**
   * One fractional digit is used for the screen diagonal, for example 5.245 inches becomes "5.2".
   */
  private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");
  /**
   * For the cached fields below, null means not yet resolved; several getters store "" after a
   * failed lookup so they do not query again.
   */
  private static String androidId = null;
  private static String brand;
  private static String hwmachine;
  private static String hwmodel;
  private static String imei;
  private static String macAddress;
  private static String openUdid;
  private static String osversion;
  private static String packageName;
  /**
   * Platform tag sent as the "pf" value; setPf can replace it.
   */
  private static String platform = "aphone";
  private static String resolution;
  private static String routerMacAddress;
  private static String screenSize;
  private static String simOperator;
  private static String wifiName;
  
  /**
   * A cached valid ID is returned as is, and a cached "" also stops further lookups. Otherwise the
   * saved preference is tried first, then the system setting. The system value is lowercased and
   * saved back to preferences only when it passes isValidAndroidId.
   */
  public static String getAndroidId()
  {
    if ((!AdCoreConfig.getInstance().isValidAndroidId(androidId)) && (!"".equals(androidId)))
    {
      androidId = null;
      try
      {
        String value = AdCoreUtils.getPreference("androidId", null);
        if (AdCoreConfig.getInstance().isValidAndroidId(value))
        {
          androidId = value;
          return value;
        }
        value = DeviceInfoMonitor.getString(AdCoreUtils.CONTEXT.getContentResolver(), "android_id");
        if (value != null) {
          value = value.toLowerCase(Locale.US);
        }
        if (AdCoreConfig.getInstance().isValidAndroidId(value))
        {
          androidId = value;
          AdCoreUtils.putPreference("androidId", value);
        }
      }
      catch (Throwable e)
      {
      }
      // Storing "" on failure makes every later call skip the lookup.
      if (androidId == null) {
        androidId = "";
      }
    }
    return androidId;
  }
  
  public static String getApkName()
  {
    // Joins two live lookups, for example package "pkg" and version "8.0" give "pkg_8.0"; the
    // version is "" if its lookup fails.
    return getPackageName() + "_" + getAppVersionName();
  }
  
  public static String getAppName()
  {
    return getAppNameLabel() + " " + getAppVersionName();
  }
  
  /**
   * Looks up the label of the host application each call; any failure returns a fixed fallback
   * label instead.
   */
  public static String getAppNameLabel()
  {
    try
    {
      Context context = AdCoreUtils.CONTEXT;
      String appPackageName = context.getPackageName();
      PackageManager packageManager = context.getPackageManager();
      return packageManager.getApplicationLabel(packageManager.getApplicationInfo(appPackageName, 0)).toString();
    }
    catch (Throwable e)
    {
      return "腾讯视频";
    }
  }
  
  public static String getAppVersionCode()
  {
    return "190118";
  }
  
  /**
   * Not cached: the package manager is queried on every call, and "" is returned when that fails.
   */
  public static String getAppVersionName()
  {
    try
    {
      Context context = AdCoreUtils.CONTEXT;
      String versionName = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0).versionName;
      return versionName;
    }
    catch (Throwable e)
    {
      return "";
    }
  }
  
  /**
   * Read once from Build and cached; "" is cached if reading it throws.
   */
  public static String getBrand()
  {
    if (brand == null)
    {
      try
      {
        brand = Build.BRAND;
      }
      catch (Throwable e)
      {
        brand = "";
        SLog.e(e.getMessage());
      }
    }
    return brand;
  }
  
  /**
   * Asks the ad service handler for its "bucketId" extend info; a missing handler or value yields
   * "".
   */
  public static String getBucketId()
  {
    String bucketId = "";
    try
    {
      Object extendInfo = AppAdCoreConfig.getInstance().getAdServiceHandler().getExtendInfo("bucketId");
      if (extendInfo != null)
      {
        bucketId = String.valueOf(extendInfo);
      }
    }
    catch (Throwable e)
    {
    }
    return bucketId;
  }
  
  /**
   * Smaller identifier-only map built from three of the getters that getUserMap also uses.
   */
  public static HashMap<String, String> getDeviceMap()
  {
    HashMap<String, String> map = new HashMap<>();
    map.put("imei", getImei());
    map.put("macaddress", getMac());
    map.put("androidid", getAndroidId());
    return map;
  }
  
  /**
   * The model string comes from the monitor wrapper, not straight from Build, and is cached after
   * the first call.
   */
  public static String getHwMachine()
  {
    if (hwmachine == null)
    {
      try
      {
        hwmachine = DeviceInfoMonitor.getModel();
      }
      catch (Throwable e)
      {
        hwmachine = "";
        SLog.e(e.getMessage());
      }
    }
    return hwmachine;
  }
  
  public static String getHwModel()
  {
    if (hwmodel == null)
    {
      try
      {
        hwmodel = Build.DEVICE;
      }
      catch (Throwable e)
      {
        hwmodel = "";
        SLog.e(e.getMessage());
      }
    }
    return hwmodel;
  }
  
  /**
   * Only a cached value that passes isValidImei skips the lookup. There is no empty-string guard
   * as in getAndroidId, so a failed lookup is retried on every call. The method is synchronized on
   * the class, sharing that lock with the other synchronized getters.
   */
  public static synchronized String getImei()
  {
    if (AdCoreConfig.getInstance().isValidImei(imei))
    {
      return imei;
    }
    imei = null;
    try
    {
      Context context = AdCoreUtils.CONTEXT;
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
      if (telephonyManager != null)
      {
        String deviceId = DeviceInfoMonitor.getDeviceId(telephonyManager);
        if (AdCoreConfig.getInstance().isValidImei(deviceId)) {
          imei = deviceId;
        }
      }
    }
    catch (Throwable e)
    {
    }
    if (imei == null) {
      imei = "";
    }
    return imei;
  }
  
  /**
   * Returns the host address of the first address found on the first interface that has any
   * address. It returns null when there is none or the enumeration throws.
   */
  public static String getLocalIpAddress()
  {
    try
    {
      Enumeration<NetworkInterface> networkInterfaces = NetworkMonitor.getNetworkInterfaces();
      while ((networkInterfaces != null) && (networkInterfaces.hasMoreElements()))
      {
        NetworkInterface networkInterface = networkInterfaces.nextElement();
        Enumeration<InetAddress> inetAddresses = NetworkMonitor.getInetAddresses(networkInterface);
        if (!inetAddresses.hasMoreElements()) {
          continue;
        }
        String hostAddress = inetAddresses.nextElement().getHostAddress();
        return hostAddress;
      }
    }
    catch (Throwable e)
    {
      SLog.e("WifiPreference IpAddress", e.toString());
    }
    return null;
  }
  
  /**
   * Resolution order is the cached value, then the "macAddress" preference, then the current wifi
   * connection. A wifi MAC is uppercased and persisted only if isValidMac accepts it. A cached ""
   * blocks retries, as in getAndroidId.
   */
  public static String getMac()
  {
    if ((!AdCoreConfig.getInstance().isValidMac(macAddress)) && (!"".equals(macAddress)))
    {
      macAddress = null;
      try
      {
        String storedMac = AdCoreUtils.getPreference("macAddress", null);
        if (AdCoreConfig.getInstance().isValidMac(storedMac))
        {
          macAddress = storedMac;
          return storedMac;
        }
        String wifiMac = storedMac;
        WifiManager wifiManager = (WifiManager)AdCoreUtils.CONTEXT.getSystemService("wifi");
        if (wifiManager != null)
        {
          WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
          if (wifiInfo != null) {
            wifiMac = NetworkMonitor.getMacAddress(wifiInfo);
          }
        }
        if (AdCoreConfig.getInstance().isValidMac(wifiMac))
        {
          macAddress = wifiMac.toUpperCase(Locale.US);
          AdCoreUtils.putPreference("macAddress", macAddress);
        }
      }
      catch (Throwable e)
      {
      }
      if (macAddress == null) {
        macAddress = "";
      }
    }
    return macAddress;
  }
  
  /**
   * Same as getNetStatus except that "unavailable" is reported as "offline".
   */
  public static String getMraidNetworkStatus(Context context)
  {
    String status = getNetStatus(context);
    if (status.equals("unavailable")) {
      status = "offline";
    }
    return status;
  }
  
  /**
   * Wifi (type 1) is checked before mobile (type 0), so a device with both connected reports
   * "wifi". The mobile subtype picks the label, for example 13 (LTE) gives "4g", 3 (UMTS) falls to
   * the default "3g" and 0 (unknown) gives "wwan". A null context or any exception leaves
   * "unavailable".
   */
  public static String getNetStatus(Context context)
  {
    String status = "unavailable";
    if (context != null)
    {
      try
      {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        if (connectivityManager == null) {
          return status;
        }
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(1);
        if ((wifiNetworkInfo != null) && (wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED))
        {
          return "wifi";
        }
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(0);
        if ((mobileNetworkInfo != null) && ((mobileNetworkInfo.isConnected()) || (mobileNetworkInfo.isConnectedOrConnecting())))
        {
          switch (NetworkMonitor.getSubtype(mobileNetworkInfo))
          {
          default: 
            status = "3g";
            break;
          case 0: 
            status = "wwan";
            break;
          case 1: 
          case 2: 
          case 4: 
          case 7: 
          case 11: 
            status = "2g";
            break;
          case 13: 
            status = "4g";
          }
        }
      }
      catch (Throwable e)
      {
      }
    }
    return status;
  }
  
  /**
   * Cached after the first non-null result; if the lookup throws, null is returned and the lookup
   * is tried again next call.
   */
  public static String getOpenUdid()
  {
    try
    {
      if (openUdid == null) {
        openUdid = OpenUDID.getOpenUDIDInContext();
      }
    }
    catch (Throwable e)
    {
    }
    return openUdid;
  }
  
  public static String getOsVersion()
  {
    if (osversion == null)
    {
      osversion = "Android " + Build.VERSION.RELEASE;
    }
    return osversion;
  }
  
  /**
   * If CONTEXT is null on the first call, "" is cached and never replaced.
   */
  public static String getPackageName()
  {
    if (packageName == null)
    {
      try
      {
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
          packageName = context.getPackageName();
        }
      }
      catch (Throwable e)
      {
      }
    }
    if (packageName == null) {
      packageName = "";
    }
    return packageName;
  }
  
  public static String getPf()
  {
    return platform;
  }
  
  /**
   * Built once from the sizes held in AdCoreUtils, for example 1080 and 1920 give "1080x1920". If
   * those sizes are not set before the first call, the stored result keeps whatever they held
   * then.
   */
  public static String getResolution()
  {
    if (resolution == null)
    {
      resolution = AdCoreUtils.sWidth + "x" + AdCoreUtils.sHeight;
    }
    return resolution;
  }
  
  /**
   * The first call fills this field through updateNetworkStatus. If that leaves it null, "" is
   * cached and later calls do not refresh it; only a direct call to updateNetworkStatus can.
   */
  public static synchronized String getRouterMacAddress()
  {
    if (routerMacAddress == null) {
      updateNetworkStatus();
    }
    if (routerMacAddress == null) {
      routerMacAddress = "";
    }
    return routerMacAddress;
  }
  
  /**
   * Converts pixels to inches with the per-axis DPI and takes the diagonal. For example 1080/420 ≈
   * 2.571 and 1920/420 ≈ 4.571 give sqrt(27.51) ≈ 5.245, formatted as "5.2". The result stays null
   * while sDpi is 0.
   */
  public static String getScreenSize()
  {
    if ((screenSize == null) && (AdCoreUtils.sDpi != 0.0F))
    {
      float widthInches = AdCoreUtils.sWidth / AdCoreUtils.sxDpi;
      float heightInches = AdCoreUtils.sHeight / AdCoreUtils.syDpi;
      double diagonal = Math.sqrt(heightInches * heightInches + widthInches * widthInches);
      screenSize = DECIMAL_FORMAT.format(diagonal);
    }
    return screenSize;
  }
  
  public static String getSdkVersion()
  {
    return AdCoreSetting.SDK_VERSION;
  }
  
  /**
   * Skipped in airplane mode or when the SIM state is not 5 (ready). In those cases, or on an
   * exception, "" is cached for good.
   */
  public static synchronized String getSimOperator()
  {
    if (simOperator == null)
    {
      try
      {
        Context context = AdCoreUtils.CONTEXT;
        if (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 1)
        {
          TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
          if ((telephonyManager != null) && (telephonyManager.getSimState() == 5)) {
            simOperator = DeviceInfoMonitor.getSimOperator(telephonyManager);
          }
        }
      }
      catch (Throwable e)
      {
      }
      if (simOperator == null) {
        simOperator = "";
      }
    }
    return simOperator;
  }
  
  /**
   * Unix time in seconds, for example 1700000000123 ms becomes "1700000000".
   */
  public static String getSystemTimestamp()
  {
    return String.valueOf(System.currentTimeMillis() / 1000L);
  }
  
  /**
   * Required keys are always put, even when their value is null, such as screenSize before the DPI
   * is known. Account keys are added only when non-empty. "openid" prefers the open ID and falls
   * back to the WeChat UIN. Location keys appear only when a location object exists, with null
   * text turned into non-null strings.
   */
  public static HashMap<String, String> getUserMap()
  {
    HashMap<String, String> map = new HashMap<>();
    map.put("openudid", getOpenUdid());
    map.put("macaddress", getMac());
    map.put("wifiName", getWifiName());
    map.put("routerMacAddress", getRouterMacAddress());
    map.put("hwmodel", getHwModel());
    map.put("hwmachine", getHwMachine());
    map.put("timestamp", getSystemTimestamp());
    map.put("osversion", getOsVersion());
    map.put("netstatus", getNetStatus(AdCoreUtils.CONTEXT));
    map.put("appname", getAppName());
    map.put("imei", getImei());
    map.put("mobileNetworkCode", getSimOperator());
    map.put("brands", getBrand());
    map.put("resolution", getResolution());
    map.put("screenSize", getScreenSize());
    map.put("sdkversion", getSdkVersion());
    map.put("androidid", getAndroidId());
    map.put("mid", AdCoreStore.getInstance().getMid());
    map.put("omgid", AdCoreStore.getInstance().getOmgid());
    map.put("omgbizid", AdCoreStore.getInstance().getOmgBizId());
    map.put("bucketId", getBucketId());
    if (!TextUtils.isEmpty(AdCoreStore.getInstance().getUin())) {
      map.put("qq", AdCoreStore.getInstance().getUin());
    }
    if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqOpenid())) {
      map.put("qqopenid", AdCoreStore.getInstance().getQqOpenid());
    }
    if (!TextUtils.isEmpty(AdCoreStore.getInstance().getOpenId()))
    {
      map.put("openid", AdCoreStore.getInstance().getOpenId());
    }
    else if (!TextUtils.isEmpty(AdCoreStore.getInstance().getWxUin()))
    {
      map.put("openid", AdCoreStore.getInstance().getWxUin());
    }
    if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqAppid())) {
      map.put("qqappid", AdCoreStore.getInstance().getQqAppid());
    }
    if (!TextUtils.isEmpty(AdCoreStore.getInstance().getConsumerId())) {
      map.put("oauth_consumer_key", AdCoreStore.getInstance().getConsumerId());
    }
    if (!TextUtils.isEmpty(AdCoreStore.getInstance().getAppId())) {
      map.put("appid", AdCoreStore.getInstance().getAppId());
    }
    if (!TextUtils.isEmpty(AppAdCoreConfig.getInstance().getAppChannel())) {
      map.put("app_channel", AppAdCoreConfig.getInstance().getAppChannel());
    }
    map.put("chid", String.valueOf(AdCoreSetting.getChid()));
    map.put("appversion", getAppVersionCode());
    map.put("pf", getPf());
    map.put("guid", AdCoreStore.getInstance().getGuid());
    AppAdCoreConfig.LbsThing lbsThing = AppAdCoreConfig.getInstance().getLbsThing();
    if (lbsThing != null)
    {
      map.put("latitude", AdCoreUtils.nonNullString(String.valueOf(lbsThing.latitude)));
      map.put("longitude", AdCoreUtils.nonNullString(String.valueOf(lbsThing.longitude)));
      map.put("accuracy", AdCoreUtils.nonNullString(String.valueOf(lbsThing.accuracy)));
      map.put("city", AdCoreUtils.nonNullString(lbsThing.city));
      map.put("street", AdCoreUtils.nonNullString(lbsThing.street));
      map.put("cityId", AdCoreUtils.nonNullString(lbsThing.cityId));
      map.put("addressCode", AdCoreUtils.nonNullString(lbsThing.adCode));
      map.put("provinceId", AdCoreUtils.nonNullString(lbsThing.provinceId));
      map.put("lbs_time", AdCoreUtils.nonNullString(String.valueOf(lbsThing.lbsTime)));
    }
    return map;
  }
  
  /**
   * Same lazy pattern as getRouterMacAddress: one updateNetworkStatus call fills both fields, and
   * "" is cached if it fails.
   */
  public static synchronized String getWifiName()
  {
    if (wifiName == null) {
      updateNetworkStatus();
    }
    if (wifiName == null) {
      wifiName = "";
    }
    return wifiName;
  }
  
  /**
   * True for any active mobile-type network whatever its generation, so an LTE connection also
   * returns true.
   */
  public static boolean is3G()
  {
    boolean mobile = false;
    Context context = AdCoreUtils.CONTEXT;
    if (context != null)
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      if (connectivityManager != null)
      {
        try
        {
          NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
          if ((activeNetworkInfo != null) && (NetworkMonitor.getType(activeNetworkInfo) == 0)) {
            mobile = true;
          }
        }
        catch (Throwable e)
        {
        }
      }
    }
    return mobile;
  }
  
  /**
   * Checks only the active network's state; a connecting network counts as unavailable.
   */
  public static boolean isNetworkAvailable()
  {
    Context context = AdCoreUtils.CONTEXT;
    if (context != null)
    {
      try
      {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        if (connectivityManager == null) {
          return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
          return true;
        }
      }
      catch (Throwable e)
      {
      }
    }
    return false;
  }
  
  /**
   * Looks at the wifi network directly rather than the active one, so it can be true while another
   * network is active.
   */
  public static boolean isWifiConnected()
  {
    boolean connected = false;
    Context context = AdCoreUtils.CONTEXT;
    if (context == null) {
      return false;
    }
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      if (connectivityManager != null)
      {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        if ((networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
          connected = true;
        }
      }
    }
    catch (Throwable e)
    {
    }
    return connected;
  }
  
  public static void setPf(String platform)
  {
    AdCoreSystemUtil.platform = platform;
  }
  
  /**
   * Refreshes both wifiName and routerMacAddress from the current wifi connection. It is
   * synchronized on the class, the same lock as their getters, so a getter never sees a half-done
   * update. Fields keep their old values if wifi info is unavailable.
   */
  public static synchronized void updateNetworkStatus()
  {
    try
    {
      if (AdCoreUtils.CONTEXT == null) {
        return;
      }
      Context context = AdCoreUtils.CONTEXT;
      WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
      if (wifiManager != null)
      {
        WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
        if (wifiInfo != null)
        {
          wifiName = NetworkMonitor.getSSID(wifiInfo);
          // SSIDs are reported wrapped in double quotes
          if ((wifiName.startsWith("\"")) && (wifiName.endsWith("\"")))
          {
            String quotedName = wifiName;
            int end = quotedName.length() - 1;
            wifiName = quotedName.substring(1, end);
          }
          // The router's BSSID is uppercased so it matches the uppercase form used for the device
          // MAC.
          routerMacAddress = NetworkMonitor.getBSSID(wifiInfo);
          if (!TextUtils.isEmpty(routerMacAddress))
          {
            String upperCaseMac = routerMacAddress.toUpperCase();
            routerMacAddress = upperCaseMac;
          }
        }
      }
    }
    catch (Throwable e) {}
  }
}
