/*
 * Central static store of configuration and device identity for the TV voice agent. Most getters
 * check three layers in order. An injected ConfigInterface or CommonInterface comes first when one
 * is set. Next comes ConfigManager and then the asset properties file, through
 * getConfigAndProperty. Hard-coded defaults come last. Most results are cached in static fields
 * once a non-empty value is found. A private SharedPreferences file backs the typed get/set
 * helpers: the plain setters commit synchronously, and the Async variants apply in the background.
 * Device fields are URL-encoded and combined with version and channel data into the QUA string.
 * init must run with a Context to register the package listener and send the broadcasts to the
 * video app.
 */
package com.lanvenex.tvagent.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.device.DeviceInfoCache;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.ExecuteTimeLogger;
import com.lanvenex.aiagent.base.net.DomainReplace;
import com.lanvenex.aiagent.base.net.NetworkManager;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.ability.voiceprint.VoicePrintAbility;
import com.lanvenex.tvagent.app.CommonInterface;
import com.lanvenex.tvagent.app.ConfigInterface;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.lanvenex.tvagent.http.UrlHelper;
import com.lanvenex.tvagent.prefs.RemoteSharedPreferences;
import com.lanvenex.tvagent.util.app.AppManager;
import com.lanvenex.tvagent.util.app.IPackageListener;
import com.lanvenex.tvagent.util.guid.GuidCallback;
import com.lanvenex.tvagent.util.guid.GuidManager;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.core.RespErrorData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in static fields, and the class holds no instance data. Only init is
 * synchronized. The video cookie and QUA caches are volatile so that values refreshed on an IO
 * thread are seen by reader threads.
 */
public class TVAgentHelper {

    private static final String TAG = "TVAgentHelper";

    /**
     * 配置信息文件
     */
    private static final String PREFS_NAME = "tv_agent_helper";

    public static final String LICENSE_TAG = "license_tag";
    public static final String LICENSE_ACCOUNT = "license_account";
    /**
     * 域名切换标记（1：默认域名，2：license域名）
     */
    public static final int DOMAIN_CHOOSE_DEFAULT = 1;
    public static final int DOMAIN_CHOOSE_LICENSE = 2;

    /**
     * TV agent adapter type.
     */
    public static final int VROM_TYPE_THIRD_PARTY = 0; // agent 第三方源码接入
    public static final int VROM_TYPE_TENCENT = 1; // 腾讯电视版
    public static final int VROM_TYPE_KONKA = 2;
    public static final int VROM_TYPE_CHANGHONG = 3; // 长虹
    public static final int VROM_TYPE_PHILIPS = 4; // 飞利浦
    public static final int VROM_TYPE_SHARP = 5;    // 夏普
    public static final int VROM_TYPE_TCL = 6;      //TCL
    public static final int VROM_TYPE_SKYWORTH_COOL = 7;

    /**
     * 主动请求视频模块启动
     */
    private static final String ACTION_VOICE_REQUEST_APP = "com.lanvenex.partner.action.VOICE_REQUEST_APP";

    /**
     * 主动请求视频模块不同模式
     */
    private static final String ACTION_VOICE_REQUEST_MODE = "com.lanvenex.partner.action.VOICE_REQUEST_MODE";
    /**
     * 主动请求儿童认证产品
     */
    private static final String ACTION_VOICE_REQUEST_CHILD_VARIFY = "QQLIVETV.OPEN.INTENT.CHILD.VARIFY";

    private static final String MULTI_MODE_KEY = "video_multi_mode";
    private static final String CHILD_VARIFY_TYPE = "child_varify_type";
    public static final String IS_OPEN_CHILD_VOICE_PRINT_SEARCH = "IS_OPEN_CHILD_VOICE_PRINT_SEARCH";

    /**
     * Loaded on first use from the agent_config.ini or config.ini asset by getProperties. It stays
     * empty if loading fails, so the next call tries to load it again.
     */
    private static final Properties sCfgProperties = new Properties();

    public static final String APP_STORE_QIPO = "qipo";
    public static final String APP_STORE_SKYWORTH = "skyworth"; // 创维
    public static final int CHANNEL_ID_DEFAULT = 10009; //默认渠道号
    public static final String OMG_BIZ_ID= "omg_biz_id";
    public static final String OMG_ID= "omg_id";
    public static final String PLUGIN_UPGRADE_CGI = "/i-tvbin/upgrade_apk/get_app_upgrade_info?tv_cgi_ver=2.0&";
    public static final String PREFS_KEY_DOMAIN_CHOOSE_FLAG = "DOMAIN_CHOOSE_FLAG";
    public static final String PRES_KEY_SERVER_ENV = "serverEvn";
    public static final String DOMAIN_CURRENT_FLAG = "DOMAIN_CURRENT_FLAG";


    /**
     * Set by init or setContext; otherwise getContext fills it lazily from AppContext.get().
     */
    private static Context sContext = null;
    private static String sAppName = "";
    private static String sVersionName = "";
    /**
     * -1 marks the value as not yet read. getAppVersionCode leaves it at -1 when the package
     * lookup fails, so a later call retries.
     */
    private static int sVersionCode = -1;
    private static String sVideoAppScheme = "";
    private static String sPR = "";
    private static String sPT = "";
    /**
     * -1 means the channel file has not been read yet. After the first read it holds either the
     * parsed channel or CHANNEL_ID_DEFAULT.
     */
    private static int sChannelID = -1;
    private static String sEncodedQua = "";
    private static String sQua = "";
    private static String sMtaMidDoamin = "";
    private static String sCrashDoamin = "";
    private static String sCustomAppTag = "";

    /**
     * -1 means the ROM has not been probed. Every VROM_TYPE_* value is 0 or above, so getVRomType
     * probes only once.
     */
    private static int sVRomType = -1;
    private static String sDevice = "";
    private static String sModel = "";
    private static String sBoard = "";
    private static String sManufacturer = "";

    private static String sVideoDomain = "";
    private static String sVoiceDomain = "";
    private static String sLicenseTag = "";

    private static int sAppRunEnv = -1;

    private static String sDefaultVideoPackage = "";

    /**
     * These fields are volatile because getCachedVideoCookie and getCachedVideoQua refresh them on
     * an IO thread while callers read them on their own threads.
     */
    private static volatile String sVideoQua = "";
    private static volatile String sVideoQuaEncoded = "";
    private static volatile String sVideoCookie = "";

    /**
     * -1 means the mode is unknown. While getVideoMode still resolves to -1, requestVideoMode asks
     * the video app for its mode by broadcast.
     */
    private static int sVideoMode = -1;

    /**
     * Tri-state cache for isOpenVoicePrintUnlock: -1 means not yet decided, 1 means open, 0 means
     * closed.
     */
    private static int sOpenVoicePrintUnlock = -1;

    private static String sBeaconAppKey = "";
    private static String sBeaconPolicyDoamin = "";
    private static String sBeaconLogDoamin = "";

    /**
     * Guards the one-time part of init, so the listener is registered and the three broadcasts are
     * sent once per process.
     */
    private static boolean sInited = false;
    private static String sChildVarifyType = "";

    private static String sVoiceAppId;
    private static String mOmgBizId;
    private static String mOmgId;
    /**
     * -1 serves both as the "not loaded" marker and as the default when the properties file has no
     * usable value.
     */
    private static int sDefaultFaceCaptureType = -1;
    private static String sSecretKey;

    /**
     * Optional implementation supplied by the host app. When it is set, getVideoMode, getGUID,
     * getDE, getTVSKey and getTVProjectionUUID take their values from it.
     */
    private static CommonInterface sCommonInterfaceImpl;
    /**
     * Optional implementation supplied by the host app. When it is set, the domain, PR, PT,
     * channel, license, app id and run-env getters return its values directly, with no caching and
     * no properties lookup.
     */
    private static ConfigInterface sConfigInterfaceImpl;

    /**
     * Refreshes the cached video cookie whenever the default video package changes, because the
     * cookie is read from that app's shared values. getCachedVideoCookie(true) returns at once and
     * does the read on an IO thread, so this callback does not wait for it.
     */
    private static IPackageListener mIPackageListener = new IPackageListener() {
        @Override
        public void onPackageChanged(String packageName) {
            if (TextUtils.equals(packageName, getDefaultVideoPackage())) {
                ALog.e(TAG, "Default video package changed, update cookie");
                // 避免阻塞监听函数
                getCachedVideoCookie(true);
            }
        }
    };


    /**
     * As written, this returns DOMAIN_CHOOSE_LICENSE on every call, so the domain getters below
     * take their license-tag branch.
     */
    public static int getCurrentDomainFlag() {
        return DOMAIN_CHOOSE_LICENSE;
    }

    //META数据
    public static final String META_SCHEME_NAME = "APP_SCHEME";
    public static final String META_SCHEME_DEFAULT = "tenvideo2";

    /**
     * Synchronized so that two threads calling init at the same moment cannot both register the
     * listener. The context is replaced on every call. The listener registration and the
     * video-mode, launcher and child-verification broadcasts happen only on the first call.
     */
    public static synchronized void init(Context context) {
        sContext = context;
        ALog.d(TAG, "init context" + context);
        if (!sInited) {
            AppManager.getInstance(context).registerListener(mIPackageListener);
            requestVideoMode();
            requestLauncherApp();
            requestChildVarify();
            sInited = true;
        }
    }

    /**
     * Falls back lazily to the application context from AppContext when neither init nor
     * setContext has supplied one.
     */
    public static Context getContext() {
        if (sContext == null) {
            sContext = AppContext.get();
        }
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * Reads the label of this app's own package. On any failure the exception is logged and the
     * field stays empty, so the next call tries again.
     */
    public static String getAppName() {
        if (TextUtils.isEmpty(sAppName)) {
            try {
                PackageManager pm = getContext().getPackageManager();
                PackageInfo info = InstalledAppListMonitor.getPackageInfo(pm,
                        getContext().getPackageName(), 0);
                sAppName = String.valueOf(info.applicationInfo.loadLabel(pm));

            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, "Exception: " + e);
            }
        }
        return sAppName;
    }

    /**
     * One PackageInfo lookup fills both sVersionCode and sVersionName, so whichever getter is
     * called first caches both. On failure it returns 0 and caches nothing, leaving -1 so a later
     * call retries.
     */
    public static int getAppVersionCode() {
        if (-1 == sVersionCode) {
            try {
                PackageManager pm = getContext().getPackageManager();
                PackageInfo info = InstalledAppListMonitor.getPackageInfo(pm,
                        getContext().getPackageName(), 0);

                sVersionCode = info.versionCode;
                sVersionName = info.versionName;

            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, "Exception: " + e);
                return 0;
            }
        }
        return sVersionCode;
    }

    /**
     * Works like getAppVersionCode: a failed lookup returns "0" and caches nothing, so a later
     * call retries.
     */
    public static String getAppVersionName() {
        if (TextUtils.isEmpty(sVersionName)) {
            try {
                PackageManager packageManager = getContext().getPackageManager();
                PackageInfo info = InstalledAppListMonitor.getPackageInfo(packageManager, getContext().getPackageName(), 0);
                sVersionName = info.versionName;
                sVersionCode = info.versionCode;

            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, "Exception: " + e);
                return "0";
            }
        }
        return sVersionName;
    }

    /**
     * Reads the APP_SCHEME meta-data entry of the default video package. A missing package, an
     * absent meta-data bundle or a missing key all end up at META_SCHEME_DEFAULT. Because that
     * fallback is non-empty, the package manager is queried only on the first call.
     */
    public static String getVideoAppScheme() {
        if (!TextUtils.isEmpty(sVideoAppScheme)) {
            return sVideoAppScheme;
        }
        try {
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(TVAgentHelper.getDefaultVideoPackage(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            sVideoAppScheme = bundle.getString(META_SCHEME_NAME);
        } catch (Exception e) {
            ALog.e(TAG, e.getMessage());
        }
        if (TextUtils.isEmpty(sVideoAppScheme)) {
            sVideoAppScheme = META_SCHEME_DEFAULT;
        }
        return sVideoAppScheme;
    }

    public static String replaceVideoAppScheme(final String schemeJump) {
        String schemeRet = schemeJump;
        if (!TextUtils.isEmpty(schemeJump)
                && !META_SCHEME_DEFAULT.equals(getVideoAppScheme())) {
            if (schemeJump.startsWith(META_SCHEME_DEFAULT)) {
                schemeRet = getVideoAppScheme()
                        + schemeJump.substring(META_SCHEME_DEFAULT.length());
            }
        }
        return schemeRet;
    }

    /**
     * Doubles are stored as floats, so precision is lost on the round trip: 0.1 saved with
     * setDoubleForKey reads back as 0.10000000149011612.
     */
    public static double getDoubleForKey(final String key, final double defaultValue) {
        final float eValue = (float) defaultValue;
        return (double) getFloatForKey(key, eValue);
    }

    /**
     * apply queues the write in the background and returns at once. Use setDoubleForKey when the
     * value must be on disk before the caller continues.
     */
    public static void setDoubleForKeyAsync(final String key, final double value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        final float eValue = (float) value;
        editor.putFloat(key, eValue);
        editor.apply();
    }

    /**
     * commit writes synchronously, so the caller waits until the preferences file is written.
     */
    public static void setDoubleForKey(final String key, final double value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        final float eValue = (float) value;
        editor.putFloat(key, eValue);
        editor.commit();
    }

    /**
     * getFloat throws when the key holds a value of another type; the catch then converts the raw
     * stored value. A String is parsed, an Integer is widened, and a Boolean becomes 1.0 or 0.0.
     * Any other type gives 0.0. A String that is not a number makes Float.parseFloat throw out of
     * this method.
     */
    public static float getFloatForKey(final String key, final float defaultValue) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        try {
            return settings.getFloat(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, ?> allKeys = settings.getAll();
            final Object obj = allKeys.get(key);

            if (obj instanceof String) {
                return Float.parseFloat(obj.toString());
            } else if (obj instanceof Integer) {
                return ((Integer) obj).floatValue();
            } else if (obj instanceof Boolean) {
                final boolean b = (Boolean) obj;

                return b ? 1.0f : 0.0f;
            }

            return 0.0f;
        }
    }

    public static void setFloatForKey(final String key, final float value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void setFloatForKeyAsync(final String key, final float value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.apply();
    }


    /**
     * Uses the same type-recovery fallback as getFloatForKey. A stored Float 2.7 reads back as 2,
     * because intValue truncates, and true reads back as 1. A String that is not a number throws
     * NumberFormatException to the caller.
     */
    public static int getIntegerForKey(final String key, final int defaultValue) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        ALog.d(TAG, "getContext() =" + getContext());
        try {
            return settings.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, ?> allKeys = settings.getAll();
            final Object obj = allKeys.get(key);

            if (obj instanceof String) {
                return Integer.parseInt(obj.toString());
            } else if (obj instanceof Float) {
                return ((Float) obj).intValue();
            } else if (obj instanceof Boolean) {
                final boolean b = (Boolean) obj;

                return b ? 1 : 0;
            }

            return 0;
        }
    }

    public static void setIntegerForKey(final String key, final int value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setIntegerForKeyAsync(final String key, final int value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Commits synchronously, so the key is already gone from disk when this returns.
     */
    public static void removeValueForKey(String key) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Writes every non-null entry through one editor and commits once. Types are matched by exact
     * class name, so only String, Integer, Boolean, Float and Long are accepted. Any other value
     * throws IllegalArgumentException before the commit, and then none of the map's entries are
     * saved. A null or empty map is ignored.
     */
    public static void setMap(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            Class<?> clazz = value.getClass();
            if (String.class.getName().equals(clazz.getName())) {
                editor.putString(key, (String) value);
            } else if (Integer.class.getName().equals(clazz.getName())) {
                editor.putInt(key, (Integer) value);
            } else if (Boolean.class.getName().equals(clazz.getName())) {
                editor.putBoolean(key, (Boolean) value);
            } else if (Float.class.getName().equals(clazz.getName())) {
                editor.putFloat(key, (Float) value);
            } else if (Long.class.getName().equals(clazz.getName())) {
                editor.putLong(key, (Long) value);
            } else {
                throw new IllegalArgumentException("SharedPreferences does not support the class" + clazz.getName());
            }
        }
        editor.commit();
    }

    /**
     * Follows the same type rules as setMap, but applies the batch asynchronously. An unsupported
     * value still throws before anything is applied.
     */
    public static void setMapAsync(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            Class<?> clazz = value.getClass();
            if (String.class.getName().equals(clazz.getName())) {
                editor.putString(key, (String) value);
            } else if (Integer.class.getName().equals(clazz.getName())) {
                editor.putInt(key, (Integer) value);
            } else if (Boolean.class.getName().equals(clazz.getName())) {
                editor.putBoolean(key, (Boolean) value);
            } else if (Float.class.getName().equals(clazz.getName())) {
                editor.putFloat(key, (Float) value);
            } else if (Long.class.getName().equals(clazz.getName())) {
                editor.putLong(key, (Long) value);
            } else {
                throw new IllegalArgumentException("SharedPreferences does not support the class" + clazz.getName());
            }
        }
        editor.apply();
    }

    /**
     * For a recognised vendor ROM (a type above VROM_TYPE_THIRD_PARTY), the board comes from a
     * vendor system property. If that property is empty, or the ROM is third-party, Build.BOARD is
     * used instead. The result is URL-encoded and cached, so callers always receive the encoded
     * form.
     */
    public static String getBoard() {

        if (TextUtils.isEmpty(sBoard)) {
            // Called for its side effect: it fills sVRomType, which the next line reads directly.
            getVRomType();
            if (sVRomType > VROM_TYPE_THIRD_PARTY) {
                sBoard = getCollDeviceBD(getContext(), sVRomType);
                if (!TextUtils.isEmpty(sBoard)) {
                    try {
                        sBoard = URLEncoder.encode(sBoard,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return sBoard;
                }
            }
            try {
                sBoard = URLEncoder.encode(Build.BOARD, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sBoard;
    }

    /**
     * Returns an empty model in the simple voice SDK mode. Otherwise the persisted DeviceInfoCache
     * value wins. After that comes a vendor property for recognised ROMs, and last the system
     * model. Only the last path is written back to DeviceInfoCache, so a model derived from a
     * vendor property is cached in memory only.
     */
    public static String getModel() {
        if (VoiceAgentMode.isSimpleVoiceSdk()) {
            return "";
        }
        if (TextUtils.isEmpty(sModel)) {
            sModel = DeviceInfoCache.getModel(sContext);
        }
        if (TextUtils.isEmpty(sModel)) {
            getVRomType();
            if (sVRomType > VROM_TYPE_THIRD_PARTY) {
                sModel = getCollDeviceMD(getContext(), sVRomType);
                if (!TextUtils.isEmpty(sModel)) {
                    try {
                        sModel = URLEncoder.encode(sModel, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return sModel;
                }
            }
            try {
                // The value is persisted in its encoded form, so later reads from DeviceInfoCache
                // return it already encoded.
                sModel = URLEncoder.encode(DeviceInfoMonitor.getModel(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            DeviceInfoCache.setModel(sContext, sModel);
        }
        return sModel;
    }

    /**
     * On VROM_TYPE_KONKA the device field is filled from the model rather than from Build.DEVICE.
     * Either value is URL-encoded and cached.
     */
    public static String getDevice() {
        if (TextUtils.isEmpty(sDevice)) {
            getVRomType();
            if (sVRomType == VROM_TYPE_KONKA) {
                try {
                    sDevice = URLEncoder.encode(DeviceInfoMonitor.getModel(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    sDevice = URLEncoder.encode(Build.DEVICE,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sDevice;
    }

    /**
     * An injected ConfigInterface takes precedence; its value is not cached and the properties
     * file is not consulted. Otherwise the domain is resolved once through getConfigAndProperty
     * and cached. The LicenseDomain entry for the current license tag is the last fallback.
     * replaceDomain runs on every call, so a replacement registered later still applies to the
     * cached value.
     */
    public static String getVideoDomain() {
        int domainFlag = getCurrentDomainFlag();

        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            if (domainFlag == DOMAIN_CHOOSE_LICENSE) {
                return replaceDomain(confImpl.getConfig("VIDEO_DOMAIN"));
            }
            return replaceDomain(confImpl.getConfig("VIDEO_DOMAIN_DEFAULT"));
        }
        if (TextUtils.isEmpty(sVideoDomain)) {
            if (domainFlag == DOMAIN_CHOOSE_LICENSE) {
                LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
                sVideoDomain = getConfigAndProperty("VIDEO_DOMAIN", licenseDomain.video());
            } else {
                sVideoDomain = getConfigAndProperty("VIDEO_DOMAIN_DEFAULT", LicenseDomain.DEFAULT.video());
            }
        }
        return replaceDomain(sVideoDomain);
    }

    /**
     * Uses the same resolution order and caching as getVideoDomain, with the VOICE_DOMAIN keys and
     * the voice entry of LicenseDomain.
     */
    public static String getVoiceDomain() {
        int domainFlag = getCurrentDomainFlag();

        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            if (domainFlag == DOMAIN_CHOOSE_LICENSE) {
                return replaceDomain(confImpl.getConfig("VOICE_DOMAIN"));
            }
            return replaceDomain(confImpl.getConfig("VOICE_DOMAIN_DEFAULT"));
        }
        if (TextUtils.isEmpty(sVoiceDomain)) {
            if (domainFlag == DOMAIN_CHOOSE_LICENSE) {
                LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
                sVoiceDomain = getConfigAndProperty("VOICE_DOMAIN", licenseDomain.voice());
            } else {
                sVoiceDomain = getConfigAndProperty("VOICE_DOMAIN_DEFAULT", LicenseDomain.DEFAULT.voice());
            }
        }
        return replaceDomain(sVoiceDomain);
    }

    /**
     * Unlike the video and voice domains, this recomputes and overwrites sCrashDoamin on every
     * call. A changed license tag or config value therefore takes effect at once.
     */
    public static String getCrashDomain() {
        int domainFlag = getCurrentDomainFlag();
        if (domainFlag == DOMAIN_CHOOSE_LICENSE) {
            LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
            sCrashDoamin = getConfigAndProperty("CRASH_HOST", licenseDomain.crash());
        } else {
            sCrashDoamin = getConfigAndProperty("CRASH_HOST_DEFAULT", LicenseDomain.DEFAULT.crash());
        }
        return replaceDomain(sCrashDoamin);
    }

    /**
     * Not cached: each call looks the host up again through getConfigAndProperty, then applies
     * domain replacement.
     */
    public static String getODKReportHost() {
        int domainFlag = getCurrentDomainFlag();
        if (domainFlag == DOMAIN_CHOOSE_LICENSE) {
            LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
            return replaceDomain(getConfigAndProperty("ODK_REPORT_HOST", licenseDomain.odk()));
        }
        return replaceDomain(getConfigAndProperty("ODK_REPORT_HOST_DEFAULT",
                LicenseDomain.DEFAULT.odk()));
    }

    /**
     * Uses the same uncached lookup as getODKReportHost, for the boss report host entry.
     */
    public static String getODKBossReportHost() {
        int domainFlag = getCurrentDomainFlag();
        if (domainFlag == DOMAIN_CHOOSE_LICENSE) {
            LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
            return replaceDomain(getConfigAndProperty("ODK_BOSS_REPORT_HOST", licenseDomain.odkBoss()));
        }
        return replaceDomain(getConfigAndProperty("ODK_BOSS_REPORT_HOST_DEFAULT",
                LicenseDomain.DEFAULT.odkBoss()));
    }

    /**
     * Returns the ConfigManager or properties value for ODK_APP_KEY. A built-in key is used when
     * neither layer supplies one.
     */
    public static String getODKAppKey() {
        return getConfigAndProperty("ODK_APP_KEY", "AI18LFF83HSV");
    }

    /**
     * Cached after the first non-empty result, so later changes to the license tag do not affect
     * it. The raw cached value is logged before domain replacement.
     */
    public static String getBeaconLogDomain() {
        if (TextUtils.isEmpty(sBeaconLogDoamin)) {
            if (getCurrentDomainFlag() == DOMAIN_CHOOSE_LICENSE) {
                LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
                sBeaconLogDoamin = getConfigAndProperty("BEACON_LOG_HOST", licenseDomain.beaconLog());
            } else {
                sBeaconLogDoamin = getConfigAndProperty("BEACON_LOG_HOST_DEFAULT",
                        LicenseDomain.DEFAULT.beaconLog());
            }
        }
        ALog.i(TAG, "sBeaconLogDomain=" + sBeaconLogDoamin);
        return replaceDomain(sBeaconLogDoamin);
    }

    /**
     * Uses the same one-time caching as getBeaconLogDomain, for the policy host.
     */
    public static String getBeaconPolicyDomain() {
        if (TextUtils.isEmpty(sBeaconPolicyDoamin)) {
            if (getCurrentDomainFlag() == DOMAIN_CHOOSE_LICENSE) {
                LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
                sBeaconPolicyDoamin = getConfigAndProperty("BEACON_POLICY_HOST",
                        licenseDomain.beaconPolicy());
            } else {
                sBeaconPolicyDoamin = getConfigAndProperty("BEACON_POLICY_HOST_DEFAULT",
                        LicenseDomain.DEFAULT.beaconPolicy());
            }
        }
        ALog.i(TAG, "sBeaconPolicyDomain=" + sBeaconPolicyDoamin);
        return replaceDomain(sBeaconPolicyDoamin);
    }

    /**
     * Cached after the first lookup. The built-in key is used only when neither ConfigManager nor
     * the properties file has BEACON_APP_KEY.
     */
    public static String getBeaconAppKey() {
        if (TextUtils.isEmpty(sBeaconAppKey)) {
            sBeaconAppKey = getConfigAndProperty("BEACON_APP_KEY", "0AVP3EVHFA75GOR7");
        }
        ALog.i(TAG, "sBeaconAppKey=" + sBeaconAppKey);
        return sBeaconAppKey;
    }

    /**
     * With a ConfigInterface the value is returned uncached. Otherwise an empty result is not
     * cached either, so the lookup repeats on the next call.
     */
    public static String getPr() {
        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            return confImpl.getConfig("PR");
        }
        if (TextUtils.isEmpty(sPR)) {
            sPR = getConfigAndProperty("PR", "");
        }
        return sPR;
    }

    /**
     * Works like getPr, for the PT value. Both values feed the PR and PT fields of the QUA string.
     */
    public static String getPt() {
        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            return confImpl.getConfig("PT");
        }
        if (TextUtils.isEmpty(sPT)) {
            sPT = getConfigAndProperty("PT", "");
        }
        return sPT;
    }

    /**
     * Returns the URL-encoded Build.MANUFACTURER, cached. A manufacturer with a space, such as "A
     * B", becomes "A+B".
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(sManufacturer)) {
            try {
                sManufacturer = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sManufacturer;
    }

    /**
     * The mode is resolved in three steps. A recognizer config value other than -1 replaces the
     * cache. An installed CommonInterface then overrides whatever value is there. Only if the
     * result is still -1 is the persisted MULTI_MODE_KEY value read. The cache survives between
     * calls, so a recognizer value of -1 keeps the previous mode rather than clearing it.
     */
    public static int getVideoMode() {
        ALog.i(TAG, "getVideoMode start : " + sVideoMode);

        int videoMode = VoiceRecognizerManager.getInstance().getRecognizerConfig().getVideoMode();
        if (videoMode != -1) {
            sVideoMode = videoMode;
        }

        CommonInterface commonImpl = getCommonInterfaceImpl();
        if (commonImpl != null) {
            sVideoMode = commonImpl.getVideoMode();
        }
        if (sVideoMode == -1) {
            sVideoMode = getIntegerForKey(MULTI_MODE_KEY, -1);
        }
        ALog.i(TAG, "getVideoMode end : " + sVideoMode);

        return sVideoMode;
    }

    /**
     * Width and height in pixels, joined by '*'; for example "1920*1080".
     */
    public static String getScreenResolution() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * ConfigInterface wins when present. Otherwise the first line of agent_channel.ini, or of
     * channel.ini, is read, so "CHANNEL=10020" yields 10020. A line in another shape, a read error
     * or a missing file leaves CHANNEL_ID_DEFAULT (10009). That default is cached as well, so the
     * file is read only once.
     */
    public static int getChannelID() {
        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            return confImpl.getChannelId();
        }
        if (sChannelID >= 0) {
            return sChannelID;
        }
        sChannelID = CHANNEL_ID_DEFAULT;
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = openAssetFile("agent_channel.ini","channel.ini");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = reader.readLine();
            // Only the text after the first '=' is used, and it must be all digits to be parsed.
            if (!TextUtils.isEmpty(line) && line.contains("CHANNEL=")) {
                String chidString = line.substring(line.indexOf("=") + 1);
                if (!TextUtils.isEmpty(chidString) && TextUtils.isDigitsOnly(chidString)) {
                    chidString = chidString.trim();
                    try {
                        sChannelID = Integer.parseInt(chidString);
                        return sChannelID;
                    } catch (NumberFormatException e) {
                        ALog.e(TAG, "NumberFormatException: " + e);
                    }
                }
            }
        } catch (IOException e) {
            ALog.e(TAG, "IOException: " + e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                ALog.e(TAG, "IOException: " + e);
            }
        }
        return sChannelID;
    }

    /**
     * Returns the cached encoded or plain QUA when one exists. The two forms are cached
     * separately, so building the encoded form does not fill the plain cache. Once cached, later
     * changes to PR, PT or device values are not reflected.
     */
    public static String getTvAppQUA(final boolean encode) {
        if (encode && !TextUtils.isEmpty(sEncodedQua)) {
            return sEncodedQua;
        } else if (!encode && !TextUtils.isEmpty(sQua)) {
            return sQua;
        }
        return getTvAppQUA(getPr(), getPt(), encode);
    }

    public static String getTvAppQUA(String pr, String pt, final boolean encode) {
        String appVersion = getVersionName();
        int channelId = getChannelID();
        String[] strsVer = appVersion.split("\\.");
        String appBuild = "0";
        if (strsVer.length > 3) {
            appBuild = strsVer[3];
            appVersion = strsVer[0] + "." + strsVer[1] + "." + strsVer[2];
        }
        String resolution = getScreenResolution();

        StringBuilder builder = new StringBuilder();
        builder.append("QV=1").append("&PR=").append(pr).append("&PT=").append(pt);
        ALog.i(TAG, "pr: " + pr + ", pt: " + pt + ", chid: " + channelId);
        //PR:PT
        builder.append("&CHID=").append(channelId);//渠道号
        // A snapshot taken before the encoded fields are added. It is returned if UTF-8 encoding
        // throws, giving a string that ends at the CHID field.
        String ret = builder.toString();

        //resolution
        try {
            resolution = URLEncoder.encode(resolution,"UTF-8");
            builder.append("&RL=").append(resolution);
            //appversion/osversion/appbuild
            appVersion = URLEncoder.encode(appVersion,"UTF-8");
            builder.append("&VN=").append(appVersion);
            builder.append("&VN_CODE=").append(getVersionCode());
            String sdVersion = Build.VERSION.RELEASE;
            sdVersion = URLEncoder.encode(sdVersion,"UTF-8");
            builder.append("&SV=").append(sdVersion);
            // DV, MD and BD come from getters that already URL-encode their values, so they are
            // appended as they are.
            builder.append("&DV=").append(getDevice());
            builder.append("&VN_BUILD=").append(appBuild);
            builder.append("&MD=").append(getModel());
            builder.append("&BD=").append(getBoard());
            // The DE field is left out entirely when no host interface is installed or when it
            // returns an empty value.
            if (!TextUtils.isEmpty(getDE())) {
                builder.append("&DE=").append(getDE());
            }
            builder.append("&MF=").append(getManufacturer());
            if (encode) {
                // The whole query is encoded a second time so it can travel as a single parameter
                // value; for example, "QV=1&PR=" becomes "QV%3D1%26PR%3D".
                sEncodedQua = URLEncoder.encode(builder.toString());
                ret = sEncodedQua;
                ALog.i(TAG, "qua: " + sEncodedQua);
            } else {
                sQua = builder.toString();
                ret = sQua;
                ALog.i(TAG, "qua: " + sQua);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ALog.i(TAG, "exception qua: " + sQua);
        }
        return ret;
    }

    /**
     * Ignores the domain flag and the license tag, always resolving the default video domain. Not
     * cached.
     */
    public static String getDefaultVideoDomain() {
        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            return replaceDomain(confImpl.getConfig("VIDEO_DOMAIN_DEFAULT"));
        }
        return replaceDomain(getConfigAndProperty("VIDEO_DOMAIN_DEFAULT",
                LicenseDomain.DEFAULT.video()));
    }

    /**
     * Voice counterpart of getDefaultVideoDomain, also uncached.
     */
    public static String getDefaultVoiceDomain() {
        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            return replaceDomain(confImpl.getConfig("VOICE_DOMAIN_DEFAULT"));
        }
        return replaceDomain(getConfigAndProperty("VOICE_DOMAIN_DEFAULT",
                LicenseDomain.DEFAULT.voice()));
    }

    /**
     * Recomputed on every call, like getCrashDomain.
     */
    public static String getMTAMidDomain() {
        if (getCurrentDomainFlag() == DOMAIN_CHOOSE_LICENSE) {
            LicenseDomain licenseDomain = LicenseDomain.ofLicense(getLicenseTag());
            sMtaMidDoamin = getConfigAndProperty("MTA_MID_HOST", licenseDomain.mid());
        } else {
            sMtaMidDoamin = getConfigAndProperty("MTA_MID_HOST_DEFAULT",
                    LicenseDomain.DEFAULT.mid());
        }
        return replaceDomain(sMtaMidDoamin);
    }

    /**
     * Uses the same fallback as the other typed getters. A String is parsed with
     * Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false. Numbers count as true when
     * non-zero, and any other type gives false.
     */
    public static boolean getBoolForKey(final String key, final boolean defaultValue) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        try {
            return settings.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, ?> allKeys = settings.getAll();
            final Object obj = allKeys.get(key);

            if (obj instanceof String) {
                return Boolean.parseBoolean(obj.toString());
            } else if (obj instanceof Integer) {
                return ((Integer) obj) != 0;
            } else if (obj instanceof Float) {
                return ((Float) obj) != 0.0;
            }

            return false;
        }
    }

    public static void setBoolForKeyAsync(final String key, final boolean value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setBoolForKey(final String key, final boolean value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Stores the mode in memory and persists it with commit. A later getVideoMode call can still
     * replace it with a value from the recognizer or the CommonInterface.
     */
    public static void setVideoMode(final int videoMode) {
        ALog.i(TAG, "setVideoMode : " + videoMode);

        sVideoMode = videoMode;
        setIntegerForKey(MULTI_MODE_KEY, videoMode);
    }

    /**
     * Persists the type with commit alongside the in-memory copy, so it survives a restart.
     */
    public static void setChildVarifyType(String type) {
        ALog.i(TAG, "setChildVarifyType : " + type);
        sChildVarifyType = type;
        setStringForKey(CHILD_VARIFY_TYPE, type);
    }

    /**
     * While the cache is empty, each call re-reads preferences, until a non-empty type has been
     * stored.
     */
    public static String getChildVarifyType() {
        ALog.i(TAG, "getChildVarifyType start : " + sChildVarifyType);

        if (TextUtils.isEmpty(sChildVarifyType)) {
            sChildVarifyType = getStringForKey(CHILD_VARIFY_TYPE, "");
        }
        ALog.i(TAG, "getChildVarifyType end : " + sChildVarifyType);

        return sChildVarifyType;
    }

    /**
     * In run mode 1 the agent's own package counts as the video package. Otherwise the configured
     * package, or a built-in fallback, is used and cached.
     */
    public static String getDefaultVideoPackage() {
        if (VoiceAgentMode.getRunMode() == 1) {
            return getContext().getPackageName();
        }
        if (TextUtils.isEmpty(sDefaultVideoPackage)) {
            sDefaultVideoPackage = getConfigAndProperty("DEFAULT_VIDEO_PACKAGE", "com.lanvenex.tvvideo");
        }
        return sDefaultVideoPackage;
    }

    /**
     * Reads the cookie stored under "video_cookie" in the video app's shared values and publishes
     * it through the volatile field. getCachedVideoCookie runs this on an IO thread.
     */
    public static String getRemoteVideoCookie() {
        sVideoCookie = RemoteSharedPreferences.getVideoStringValue(getContext(),
                "video_cookie", "");
        ALog.i(TAG, "getRemoteVideoCookie: " + sVideoCookie);
        return sVideoCookie;
    }

    /**
     * Returns the current cached value at once, and schedules a refresh when require is true or
     * nothing is cached yet. The refreshed value appears only on a later call, so the very first
     * call returns "".
     */
    public static String getCachedVideoCookie(boolean require) {
        if (require || TextUtils.isEmpty(sVideoCookie)) {
            ThreadPool.doIO(new Runnable() {
                @Override
                public void run() {
                    getRemoteVideoCookie();
                }
            });
        }
        return sVideoCookie;
    }

    /**
     * Recomputes the encoded form together with the raw value, so the two caches stay consistent.
     * An empty QUA clears the encoded copy instead of encoding "".
     */
    public static String getRemoteVideoQua() {
        sVideoQua = RemoteSharedPreferences.getVideoStringValue(getContext(),
                "video_qua", "");
        if (!TextUtils.isEmpty(sVideoQua)) {
            sVideoQuaEncoded = UrlHelper.encodeParam(sVideoQua);
        } else {
            sVideoQuaEncoded = "";
        }
        ALog.i(TAG, "getRemoteVideoQua: " + sVideoQua
                + " encoded: " + sVideoQuaEncoded);
        return sVideoQua;
    }

    /**
     * In run mode 1 the read is synchronous, so the returned value is already current. In other
     * modes the read runs on an IO thread and this call returns the previous value.
     */
    public static String getCachedVideoQua(boolean require, boolean encoded) {
        if (require || TextUtils.isEmpty(sVideoQua)) {
            if (VoiceAgentMode.getRunMode() == 1) {
                getRemoteVideoQua();
            } else {
                ThreadPool.doIO(new Runnable() {
                    @Override
                    public void run() {
                        getRemoteVideoQua();
                    }
                });
            }
        }
        return encoded ? sVideoQuaEncoded : sVideoQua;
    }

    /**
     * Delegates to the host CommonInterface when one is installed, and otherwise to GuidManager.
     */
    public static String getGUID() {
        CommonInterface commonImpl = getCommonInterfaceImpl();
        if (commonImpl != null) {
            return commonImpl.getGUID();
        } else {
            return GuidManager.getInstance().getGUID();
        }
    }

    /**
     * With a host interface, the callback fires synchronously on the caller's thread, and success
     * means the GUID is non-empty. Without one, GuidManager decides when the callback fires. A
     * null callback is skipped when a host interface is installed.
     */
    public static void getGUIDAsync(GuidCallback guidCallback) {
        CommonInterface commonImpl = getCommonInterfaceImpl();
        if (commonImpl != null) {
            String guid = commonImpl.getGUID();
            if (guidCallback != null) {
                guidCallback.onGuidGained(!TextUtils.isEmpty(guid), guid);
            }
        } else {
            GuidManager.getInstance().getGUIDAsync(guidCallback);
        }
    }

    /**
     * Cached once read, even when the stored value is empty, because the check is only for null.
     * Later writes to OMG_ID in preferences are not seen by this getter.
     */
    public static String getOmgId() {
        return mOmgId != null ? mOmgId
                : (mOmgId = TVAgentHelper.getStringForKey(TVAgentHelper.OMG_ID, ""));
    }

    /**
     * Uses the same null-based caching as getOmgId, for OMG_BIZ_ID.
     */
    public static String getOmgBizId() {
        return mOmgBizId != null ? mOmgBizId
                : (mOmgBizId = TVAgentHelper.getStringForKey(TVAgentHelper.OMG_BIZ_ID, ""));
    }

    /**
     * 配置文件key：VOICE_APP_ID
     */
    public static String getAppId() {
        // A host ConfigInterface always wins and bypasses both initAppId and the cache. Otherwise
        // an id set by initAppId is used if non-empty. Failing that, the config value is used,
        // with "1" as the last fallback.
        String id = null;
        ConfigInterface configInterface = TVAgentHelper.getConfigInterfaceImpl();
        if (configInterface != null) {
            id = configInterface.getConfig("VOICE_APP_ID");
        } else {
            if (!TextUtils.isEmpty(sVoiceAppId)) {
                id = sVoiceAppId;
            } else {
                id = sVoiceAppId = getConfigAndProperty("VOICE_APP_ID", "1");
            }
        }
        return id;
    }

    /**
     * Unlike most values, the secret key comes only from the properties file, never from
     * ConfigManager or ConfigInterface. initSecretKey takes precedence over the file. An empty
     * result is looked up again on the next call.
     */
    public static String getSecretKey() {
        String key = null;
        if (!TextUtils.isEmpty(sSecretKey)) {
            key = sSecretKey;
        } else {
            Properties properties = TVAgentHelper.getProperties();
            key = sSecretKey = properties.getProperty("VOICE_SECRET_KEY", "");
        }
        return key;
    }

    /**
     * When the stored value has another type, it is converted with String.valueOf, so an Integer 5
     * reads back as "5".
     */
    public static String getStringForKey(final String key, final String defaultValue) {
        Context context = TVAgentHelper.getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        try {
            return settings.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, ?> allKeys = settings.getAll();
            final Object obj = allKeys.get(key);

            return obj == null ? "" : String.valueOf(obj);
        }
    }

    public static void setStringForKey(String key, String value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setStringForKeyAsync(String key, String value) {
        Context context = getContext();
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 通过反射读取系统属性
     */
    public static String getSystemStringValue(String aKey, String def) {
        // Starts empty, so a reflection failure returns "" rather than def. The def fallback
        // applies only when the reflective call itself succeeds.
        String value = "";
        try {
            Class<?> clazz;
            clazz = Class.forName("android.os.SystemProperties");
            // SystemProperties is a hidden platform class, so its get method is looked up by
            // reflection and called through ReflectMonitor.invoke.
            Method get = clazz.getDeclaredMethod("get", String.class, String.class);
            value = (String) ReflectMonitor.invoke(get, clazz, aKey, def);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }

    }

    /**
     * Calls the hidden SystemProperties.set by reflection. Any failure is only printed, so callers
     * get no signal of whether the property was written.
     */
    public static void setSystemStringValue(String aKey, String value) {
        try {
            Class<?> clazz;
            clazz = Class.forName("android.os.SystemProperties");
            Method set = clazz.getDeclaredMethod("set", String.class, String.class);
            ReflectMonitor.invoke(set, clazz, aKey, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Committed synchronously, so isOpenVoicePrintSearch sees the new value at once.
     */
    public static void setOpenVoicePrintSearch(boolean isOpen) {
        setBoolForKey(IS_OPEN_CHILD_VOICE_PRINT_SEARCH, isOpen);
    }

    public static boolean isOpenVoicePrintSearch() {
        return getBoolForKey(IS_OPEN_CHILD_VOICE_PRINT_SEARCH, false);
    }

    /**
     * The result is cached only when the child_voice_print_config JSON is present and parses. With
     * no config, or with bad JSON, the result is false and the config is read again next time. For
     * example, {"is_open":true} caches 1 and returns true.
     */
    public static boolean isOpenVoicePrintUnlock() {
        if (sOpenVoicePrintUnlock == -1) {
            boolean is_open = false;
            String conf = ConfigManager.getInstance().getConfig("child_voice_print_config");
            if (!TextUtils.isEmpty(conf)) {
                try {
                    JSONObject jsonObject = new JSONObject(conf);
                    is_open = jsonObject.optBoolean("is_open", false);
                    sOpenVoicePrintUnlock = is_open ? 1 : 0;
                    ALog.i(TAG, "isUseVoicePrintUnlock : " + is_open);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return is_open;
        } else {
            return sOpenVoicePrintUnlock == 1;
        }
    }

    /**
     * Voice print recognition is needed when the child search switch is on or when the voice print
     * ability is in unlock mode.
     */
    public static boolean isNeedVoicePrintRecognize() {
        return isOpenVoicePrintSearch() || VoicePrintAbility.isInUnLockMode();
    }

    /**
     * True only when the system property reads "true", ignoring case. Any other value, an empty
     * result or a failure gives false.
     */
    private static boolean isTencentVRom() {
        try {
            String roq = TVAgentHelper.getSystemStringValue("ro.tencent.tvrom", "false");
            if ("true".equalsIgnoreCase(roq)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empty when no CommonInterface is installed; getTvAppQUA then leaves out the DE field.
     */
    public static String getDE() {
        String de = "";
        CommonInterface commonInterface = TVAgentHelper.getCommonInterfaceImpl();
        if (commonInterface != null) {
            de = commonInterface.getDE();
        }
        return de;
    }

    /**
     * Cached once a non-empty value is found. "1" is used when neither config layer has
     * CUSTOM_APP_TAG.
     */
    public static String getCustomAppTag() {
        if (TextUtils.isEmpty(sCustomAppTag)) {
            sCustomAppTag = getConfigAndProperty("CUSTOM_APP_TAG", "1");
        }
        return sCustomAppTag;
    }

    /**
     * Hard-coded agent version used in the QUA string. It is separate from getAppVersionName,
     * which reads the installed package.
     */
    public static String getVersionName() {
        return "6.1.0.11";
    }

    /**
     * Hard-coded code reported as VN_CODE in the QUA string, alongside getVersionName.
     */
    public static int getVersionCode() {
        return 6101;
    }

    /**
     * Empty when no CommonInterface is installed.
     */
    public static String getTVSKey() {
        String tvkey = "";
        CommonInterface commonInterface = TVAgentHelper.getCommonInterfaceImpl();
        if (commonInterface != null) {
            tvkey = commonInterface.getTVSKey();
        }
        return tvkey;
    }

    /**
     * Empty when no CommonInterface is installed.
     */
    public static String getTVProjectionUUID() {
        String uuid = "";
        CommonInterface commonInterface = TVAgentHelper.getCommonInterfaceImpl();
        if (commonInterface != null) {
            uuid = commonInterface.getTVProjectionUUID();
        }
        return uuid;
    }

    /**
     * Chooses which LicenseDomain entry the domain getters use. With a ConfigInterface the tag is
     * returned uncached; otherwise an empty tag is looked up again on each call.
     */
    public static String getLicenseTag() {
        ConfigInterface confImpl = getConfigInterfaceImpl();
        if (confImpl != null) {
            return confImpl.getConfig("LICENSE_TAG");
        }
        if (TextUtils.isEmpty(sLicenseTag)) {
            sLicenseTag = getConfigAndProperty("LICENSE_TAG", "");
        }
        return sLicenseTag;
    }

    public static String getAppStoreMark() {
        String appStoreMark = APP_STORE_SKYWORTH;
        if (TextUtils.isEmpty(appStoreMark)) {
            appStoreMark = APP_STORE_QIPO;
        }
        return appStoreMark;
    }

    /**
     * Vendor board lookup by ROM type. VROM_TYPE_PHILIPS uses the product model property, but only
     * when the customer TV id property is set. VROM_TYPE_SKYWORTH_COOL and VROM_TYPE_CHANGHONG
     * each read their own build property. Other types, and empty properties, return "", which
     * sends getBoard to Build.BOARD.
     */
    private static String getCollDeviceBD(Context context, int type) {
        String board = "";
        if (type == VROM_TYPE_PHILIPS) {
            String tvid = getSystemStringValue("ktc.customer.tvid", "");
            if (!TextUtils.isEmpty(tvid)) {
                board = getSystemStringValue("ro.product.model", "");
            }
        } else if (type == VROM_TYPE_SKYWORTH_COOL) {
            board = getSystemStringValue("ro.build.skymodel", "");
        } else if (type == VROM_TYPE_CHANGHONG) {
            board = getSystemStringValue("ro.build.firmwaretag", "");
        }
        if (!TextUtils.isEmpty(board)) {
            return board;
        }
        return "";
    }

    /**
     * Vendor model lookup by ROM type. VROM_TYPE_PHILIPS returns the customer TV id itself, while
     * VROM_TYPE_SHARP and VROM_TYPE_SKYWORTH_COOL read their own model properties. An empty result
     * makes getModel fall back to the system model.
     */
    private static String getCollDeviceMD(Context context, int type) {
        String model = "";
        if (type == VROM_TYPE_PHILIPS) {
            model = getSystemStringValue("ktc.customer.tvid", "");
        } else if (type == VROM_TYPE_SHARP) {//夏普
            model = getSystemStringValue("ro.sharp.modulename", "");
        } else if (type == VROM_TYPE_SKYWORTH_COOL) {
            model = getSystemStringValue("ro.build.skytype", "");
        }

        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        return "";
    }

    /**
     * Sets in advance the id that getAppId returns when no ConfigInterface is installed. An empty
     * value is ignored there, and the config lookup runs instead.
     */
    public static void initAppId(String appId) {
        sVoiceAppId = appId;
    }

    /**
     * Sets in advance the key that getSecretKey returns. A null or empty value lets the properties
     * lookup run.
     */
    public static void initSecretKey(String secretKey) {
        sSecretKey = secretKey;
    }

    /**
     * Probes once and caches the result. System properties are checked in a fixed order, and the
     * first non-empty one wins: konka.version gives VROM_TYPE_KONKA, then ro.build.TPV.BRAND,
     * ro.sharp.modulename and ro.build.skytype give VROM_TYPE_PHILIPS, VROM_TYPE_SHARP and
     * VROM_TYPE_SKYWORTH_COOL. If none match, isTencentVRom is tried next, then a matching
     * Build.DEVICE for VROM_TYPE_CHANGHONG, with VROM_TYPE_THIRD_PARTY as the last fallback.
     */
    public static int getVRomType() {
        detectRom:
        if (sVRomType < VROM_TYPE_THIRD_PARTY) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getDeclaredMethod("get", new Class[]{String.class,
                        String.class});

                String value = "";
                value = (String) ReflectMonitor.invoke(get, clazz, "konka.version", "");
                if (!TextUtils.isEmpty(value)) {
                    sVRomType = VROM_TYPE_KONKA;
                    // The break leaves the labeled if block, skipping the fallback checks below
                    // and going straight to the log line.
                    break detectRom;
                }

                value = (String) ReflectMonitor.invoke(get, clazz, "ro.build.TPV.BRAND", "");
                if (!TextUtils.isEmpty(value)) {
                    sVRomType = VROM_TYPE_PHILIPS;
                    break detectRom;
                }
                value = (String) ReflectMonitor.invoke(get, clazz, "ro.sharp.modulename", "");
                if (!TextUtils.isEmpty(value)) { // 夏普
                    sVRomType = VROM_TYPE_SHARP;
                    break detectRom;
                }
                value = (String) ReflectMonitor.invoke(get, clazz, "ro.build.skytype", "");

                if (!TextUtils.isEmpty(value)) {
                    sVRomType = VROM_TYPE_SKYWORTH_COOL;
                    break detectRom;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isTencentVRom()) {
                sVRomType = VROM_TYPE_TENCENT;
            } else if ("ChangHong".equalsIgnoreCase(Build.DEVICE)) {
                sVRomType = VROM_TYPE_CHANGHONG;
            } else {
                sVRomType = VROM_TYPE_THIRD_PARTY;
            }
        }
        ALog.i(TAG, "getVRomType, mVRomType=" + sVRomType);

        return sVRomType;
    }

    /**
     * Tries the new asset name first, and the old name only if that open fails. If both are
     * missing, the IOException from the second open reaches the caller.
     */
    public static InputStream openAssetFile(String aNewName,String aOldName) throws IOException {
        Context context = TVAgentHelper.getContext();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(aNewName);
        } catch (IOException e) {
            inputStream = assetManager.open(aOldName);
        }
        return inputStream;
    }

    /**
     * Loads the file on first use and returns the same shared Properties afterwards, so any change
     * a caller makes to it is seen by every later lookup. If the file is empty or fails to load,
     * the object stays empty and the next call tries again.
     */
    public static Properties getProperties() {
        if (!sCfgProperties.isEmpty()) {
            return sCfgProperties;
        }
        InputStream inputStream = null;
        ExecuteTimeLogger.defaultLogger().start("loadProperties");
        try {
            inputStream = TVAgentHelper.openAssetFile("agent_config.ini",
                    "config.ini");
            sCfgProperties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ExecuteTimeLogger.defaultLogger().log("loadProperties.done");

            // closeQuietly accepts a null stream, which is what it gets when openAssetFile threw.
            IOUtils.closeQuietly(inputStream);
        }
        return sCfgProperties;
    }

    /**
     * With a ConfigInterface the value is parsed on every call; otherwise it is parsed once and
     * cached. The ordinal of ServerEnv.RELEASE is passed to ValueCast.parseInt as the fallback
     * value.
     */
    public static int getAppRunEnv() {
        ConfigInterface configInterface = TVAgentHelper.getConfigInterfaceImpl();
        if (configInterface != null) {
            String env = configInterface.getConfig("APP_RUN_ENV");
            return ValueCast.parseInt(env, ServerEnvConfig.ServerEnv.RELEASE.ordinal());
        }
        if (sAppRunEnv == -1) {
            String env = TVAgentHelper.getConfigAndProperty("APP_RUN_ENV", "");
            sAppRunEnv = ValueCast.parseInt(env, ServerEnvConfig.ServerEnv.RELEASE.ordinal());
        }
        return sAppRunEnv;
    }

    /**
     * 请求本机出口IP并异步保存
     */
    public static void fetchAndSaveMyInternetIP() {
        // Does nothing when the network is not connected. On success, a non-empty response is
        // saved under "host_ip" with apply, for getMyInternetIP to read; failures are only logged.
        Context context = AppContext.get();
        NetworkManager networkManager = NetworkManager.getInstance(context);
        if (networkManager.isNetworkConnected()) {
            HttpHelper.sendIPRequest(new IResponseCallback<String>() {
                @Override
                public void onFailure(RespErrorData respErrorData) {
                    ALog.e(TAG, "fetchAndSaveMyInternetIP onFailure: " + respErrorData.toString());
                }

                @Override
                public void onSuccess(String webSource, boolean fromCache) {
                    ALog.i(TAG, "fetchAndSaveMyInternetIP ip: " + webSource);
                    if (!TextUtils.isEmpty(webSource)) {
                        setStringForKeyAsync("host_ip", webSource);
                    }
                }
            });
        }
    }

    /**
     * 获取本机在互联网上的出口IP地址
     */
    public static String getMyInternetIP() {
        // Returns the last saved address, or "" until fetchAndSaveMyInternetIP has succeeded once.
        return getStringForKey("host_ip", "");
    }

    public static String[] splitVersionName(String version) {
        String[] aryVersion = version.split("\\.");
        String versionName;
        String versionBuild = "0";

        if (aryVersion.length > 3) {
            versionBuild = aryVersion[3];
            versionName = aryVersion[0] + "." + aryVersion[1] + "." + aryVersion[2];
        }else{
            versionName = version;
        }
        return new String[]{versionName, versionBuild};
    }

    /**
     * -1 is both the "unset" marker and the default. When the property is missing or not a number,
     * the lookup repeats on each call, served from the cached Properties.
     */
    public static int getDefaultFaceCaptureType() {
        if (sDefaultFaceCaptureType == -1) {
            Properties properties = getProperties();
            String defaultType = properties.getProperty("DEFAULT_FACE_CAPTURE_TYPE", "-1");
            try {
                sDefaultFaceCaptureType = Integer.parseInt(defaultType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return sDefaultFaceCaptureType;
    }

    /**
     * Layered lookup used by most getters: a non-empty ConfigManager value first, then a non-empty
     * property from the asset file, then defValue. An empty string at either layer counts as
     * missing.
     */
    private static String getConfigAndProperty(String aKey, String defValue) {
        String value = ConfigManager.getInstance().getConfig(aKey);
        if (!TextUtils.isEmpty(value)) return value;
        Properties properties = getProperties();
        value = properties.getProperty(aKey);
        if (!TextUtils.isEmpty(value)) return value;
        return defValue;
    }

    /**
     * Every domain getter passes its result through here, so a replacement registered with
     * DomainReplace affects all of them, cached values included.
     */
    private static String replaceDomain(String domain) {
        return DomainReplace.replaceIfNeeded(domain);
    }

    /**
     * setPackage limits the broadcast to the default video package, so only that app receives it.
     */
    private static void requestChildVarify() {
        ALog.i(TAG, "requestChildVarify");
        Intent intent = new Intent();
        intent.setAction(ACTION_VOICE_REQUEST_CHILD_VARIFY);
        intent.setPackage(getDefaultVideoPackage());
        getContext().sendBroadcast(intent);
    }

    private static void requestLauncherApp() {
        ALog.i(TAG, "requestLauncherApp");
        Intent intent = new Intent();
        intent.setAction(ACTION_VOICE_REQUEST_APP);
        intent.setPackage(getDefaultVideoPackage());
        getContext().sendBroadcast(intent);
    }

    /**
     * Asks the video app for its mode only when no mode is known from the recognizer, the host
     * interface or preferences.
     */
    private static void requestVideoMode() {
        if (getVideoMode() == -1) {
            ALog.i(TAG, "requestVideoMode");
            Intent intent = new Intent();
            intent.setAction(ACTION_VOICE_REQUEST_MODE);
            intent.setPackage(getDefaultVideoPackage());
            getContext().sendBroadcast(intent);
        }
    }

    public static CommonInterface getCommonInterfaceImpl() {
        return sCommonInterfaceImpl;
    }

    public static void setCommonInterfaceImpl(CommonInterface impl) {
        sCommonInterfaceImpl = impl;
    }

    public static ConfigInterface getConfigInterfaceImpl() {
        return sConfigInterfaceImpl;
    }

    public static void setConfigInterfaceImpl(ConfigInterface confImpl) {
        sConfigInterfaceImpl = confImpl;
    }

    /**
     * Returns null, not "", when no environment has been saved.
     */
    public static String getServerEvn() {
        String serverEvn = TVAgentHelper.getStringForKey(TVAgentHelper.PRES_KEY_SERVER_ENV, null);
        return serverEvn;
    }

    public static void setServerEvn(String serverEvn) {
        TVAgentHelper.setStringForKey(TVAgentHelper.PRES_KEY_SERVER_ENV, serverEvn);
    }

    /**
     * Compares against the getters' URL-encoded values, so callers must pass encoded strings. For
     * example, a board "A B" matches only when passed as "A+B".
     */
    public static boolean isDevice(String model, String board, String device) {
        return (TextUtils.equals(model, TVAgentHelper.getModel()) &&
                TextUtils.equals(board, TVAgentHelper.getBoard()) &&
                TextUtils.equals(device, TVAgentHelper.getDevice()));
    }
}
