/*
 * Collects app, device and channel identity values for the SDK and assembles them into a QUA query
 * string. Most getters fill a static field on first use from the package manager, Build fields,
 * system properties or the config.ini asset, and keep it while it is non-empty. getTvAppQUA joins
 * the pieces into '&'-separated key=value pairs and caches a plain and a URL-encoded copy
 * separately. init sends the encoded QUA with the GUID to CommonConfigManager once, so setGuid
 * must come before init for the GUID to be included.
 */
package com.lanvenex.icsdk.common;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.config.CommonConfigManager;
import com.lanvenex.icsdk.common.data.SPHelper;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.UUID;

public class CommonHelp {
    public static final String TAG = "CommonHelp";

    /**
     * Holds config.ini once loaded; an empty set doubles as the not-yet-loaded marker.
     */
    private final static Properties sCfgProperties = new Properties();

    private static boolean sInited = false;

    private static String mAppId;

    private static String mSecretKey;

    /**
     * 记录渠道上报值
     */
    private static String sPR = "";
    /**
     * PT and CHANNEL values from config.ini, cached by getPt and getChannelID.
     */
    private static String sPT = "";
    private static String sChannelID = "";

    /**
     * QUA 记录
     */
    private static String sEncodedQua = "";

    /**
     * Plain QUA cached by getTvAppQUA. sEncodedQua holds the URL-encoded form, and the two are
     * filled independently.
     */
    private static String sQua = "";

    private static String sGuid = "";

    private static String sInnerId = "";

    private static String sAppName = "";
    private static String sVersionName = "";
    /**
     * -1 means not yet read. getAppVersionCode and getAppVersionName each fill both version fields
     * from the same PackageInfo.
     */
    private static int sVersionCode = -1;
    private static String sDevice = "";
    private static String sModel = "";
    private static String sBoard = "";
    private static String sManufacturer = "";

    /**
     * -1 means TVCOMM has not been read from config.ini yet.
     */
    private static int sWithTVComm = -1;

    private static String sSystemUI;

    public static final String CHANNEL_ID_DEFAULT = "10009";

    public static String getAppId() {
        return mAppId;
    }

    /**
     * Reads the application label once. If the lookup fails the empty default is returned and the
     * next call tries again.
     */
    public static String getAppName() {
        if (TextUtils.isEmpty(sAppName)) {
            try {
                PackageManager pm = AppContext.get().getPackageManager();
                PackageInfo info = InstalledAppListMonitor.getPackageInfo(pm, AppContext.get().getPackageName(), 0);
                sAppName = String.valueOf(info.applicationInfo.loadLabel(pm));
            } catch (Exception e) {
                e.printStackTrace();
                ICLog.e(TAG, "Exception: " + e);
            }
        }

        return sAppName;
    }

    /**
     * On failure returns 0 without caching, so the code stays -1 and the lookup is retried on the
     * next call.
     */
    public static int getAppVersionCode() {
        if (-1 == sVersionCode) {
            try {
                PackageInfo info = InstalledAppListMonitor.getPackageInfo(AppContext.get().getPackageManager(),
                        AppContext.get().getPackageName(), 0);
                sVersionCode = info.versionCode;
                sVersionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                ICLog.e(TAG, "Exception: " + e);
                return 0;
            }
        }

        return sVersionCode;
    }

    /**
     * Returns "0" on failure, also without caching.
     */
    public static String getAppVersionName() {
        if (TextUtils.isEmpty(sVersionName)) {
            try {
                PackageInfo info = InstalledAppListMonitor.getPackageInfo(AppContext.get().getPackageManager(),
                        AppContext.get().getPackageName(), 0);
                sVersionName = info.versionName;
                sVersionCode = info.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
                ICLog.e(TAG, "Exception: " + e);
                return "0";
            }
        }
        return sVersionName;
    }

    /**
     * Build.BOARD is URL-encoded before caching so it can go straight into the QUA; getDevice and
     * getManufacturer do the same for their fields.
     */
    public static String getBoard() {
        if (TextUtils.isEmpty(sBoard)) {
            try {
                sBoard = URLEncoder.encode(android.os.Build.BOARD, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sBoard;
    }

    /**
     * An empty CHANNEL entry is not cached, so config.ini is consulted again on every call until
     * it yields a value.
     */
    public static String getChannelID() {
        if (TextUtils.isEmpty(sChannelID)) {
            sChannelID = getConfigAndProperty("CHANNEL", "");
        }

        return sChannelID;
    }

    /**
     * Missing and empty properties both fall back to def.
     */
    private static String getConfigAndProperty(String key, String def) {
        String value = getProperties().getProperty(key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static String getDevice() {
        if (TextUtils.isEmpty(sDevice)) {
            try {
                sDevice = URLEncoder.encode(android.os.Build.DEVICE, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sDevice;
    }

    public static String getGuid() {
        return sGuid;
    }

    /**
     * Checks SPHelper first and generates a random UUID only when nothing is stored. It writes the
     * UUID back, so the same ID is reused on later runs.
     */
    public static String getInnerId() {
        if (TextUtils.isEmpty(sInnerId)) {
            sInnerId = SPHelper.defaultSP().get("inner_id");
        }

        if (TextUtils.isEmpty(sInnerId)) {
            sInnerId = UUID.randomUUID().toString();
            SPHelper.defaultSP().set("inner_id", sInnerId);
        }

        return sInnerId;
    }

    public static String getManufacturer() {
        if (TextUtils.isEmpty(sManufacturer)) {
            try {
                sManufacturer = URLEncoder.encode(android.os.Build.MANUFACTURER, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sManufacturer;
    }

    public static String getModel() {
        return sModel;
    }

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    public static String getPr() {
        if (TextUtils.isEmpty(sPR)) {
            sPR = getConfigAndProperty("PR", "");
        }

        return sPR;
    }

    /**
     * Loads config.ini only while the properties are empty. If the asset is missing, fails to
     * parse or has no entries, each later call tries again. The stream is closed in finally even
     * when load throws.
     */
    public static Properties getProperties() {
        if (!sCfgProperties.isEmpty())
            return sCfgProperties;

        InputStream inputStream = null;
        try {
            AssetManager assetManager = AppContext.get().getAssets();
            inputStream = assetManager.open("config.ini");
            sCfgProperties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sCfgProperties;
    }

    public static String getPt() {
        if (TextUtils.isEmpty(sPT)) {
            sPT = getConfigAndProperty("PT", "");
        }

        return sPT;
    }

    /**
     * Width and height in pixels, for example "1920*1080".
     */
    public static String getScreenResolution() {
        DisplayMetrics dm = AppContext.get().getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;

        return w + "*" + h;
    }

    public static String getSecretKey() {
        return mSecretKey;
    }

    /**
     * Calls SystemProperties.get(key, def) by reflection; the static method ignores the receiver
     * passed to invoke. Any failure is logged and def is returned.
     */
    @SuppressLint("PrivateApi")
    private static String getSysProValue(String key, String def) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class, String.class);
            return (String) ReflectMonitor.invoke(get, systemProperties, key, def);
        } catch (Exception ex) {
            ICLog.e(TAG, LogStringUtil.newBuilderWithString("getSysProValue Exception, ex: ")
                    .append(ex.toString())
                    .toString());
        }
        return def;
    }

    public static String getSystemUI() {
        if (TextUtils.isEmpty(sSystemUI)) {
            sSystemUI = getSystemUIVersion();
        }
        return sSystemUI;
    }

    /**
     * Checks three properties in a fixed order and returns the first non-empty one, or "" when
     * none is set. getSystemUI caches the result but queries again while it is empty.
     */
    private static String getSystemUIVersion() {
        String version;
        // miui
        version = getSysProValue("ro.miui.ui.version.name", "");
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        // emui
        version = getSysProValue("ro.build.version.emui", "");
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        version = getSysProValue("ro.build.display.id", "");
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        return "";
    }

    /**
     * 动态计算 QUA 参数
     *
     * @param encode 是否需要 URL 编码
     */
    public static String getTvAppQUA(boolean encode) {
        // Each form has its own cache. A miss rebuilds the QUA from the current PR and PT, which
        // also refills that form's cache.
        if (encode && !TextUtils.isEmpty(sEncodedQua)) {
            return sEncodedQua;
        }

        if (!encode && !TextUtils.isEmpty(sQua)) {
            return sQua;
        }

        return getTvAppQUA(getPr(), getPt(), encode);
    }

    /**
     * Set to 0 before parsing, so a non-numeric TVCOMM value ends up as 0 rather than staying at
     * -1.
     */
    public static int getWithTVComm() {
        if (-1 == sWithTVComm) {
            sWithTVComm = 0;

            String withTVCommStr = getConfigAndProperty("TVCOMM", "0");
            try {
                sWithTVComm = Integer.parseInt(withTVCommStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return sWithTVComm;
    }

    /**
     * Synchronized and guarded by sInited, so the common config is requested at most once per
     * process even with concurrent callers.
     */
    public synchronized static void init() {
        if (!sInited) {
            CommonConfigManager.requestCommonConfig(getTvAppQUA(true), getGuid());

            sInited = true;
        }
    }

    /**
     * Stores the pair returned by getAppId and getSecretKey; both stay null until this is called.
     */
    public static void setAppid(String appid, String secretKey) {
        mAppId = appid;
        mSecretKey = secretKey;
    }

    public static void setGuid(String guid) {
        sGuid = guid;
    }

    /**
     * Splits a four-part version into its first three parts and the build number: "1.0.0.1029"
     * gives {"1.0.0", "1029"}. With three or fewer parts the whole name is kept and the build is
     * "0", and parts after the fourth are dropped.
     */
    public static String[] splitVersionName(String versionName) {
        // versionName 格式为 1.0.0.1029
        String buildNum = "0";

        String[] v = versionName.split("\\.");
        if (v.length > 3) {
            versionName = v[0] + "." + v[1] + "." + v[2];
            buildNum = v[3];
        }
        return new String[]{
                versionName, buildNum
        };
    }

    /**
     * 动态计算 QUA 参数
     */
    public static String getTvAppQUA(String pr, String pt, boolean encoded) {
        // Uses the fixed getVersionName and getVersionCode values, not the installed package
        // version. With "5.5.0.1010" the QUA carries VN=5.5.0, VN_BUILD=1010 and VN_CODE=1027.
        String versionName = getVersionName();
        String channelID = getChannelID();

        // versionName 格式为 1.0.0.1029
        String buildNum = "0";

        String[] v = versionName.split("\\.");
        if (v.length > 3) {
            buildNum = v[3];
            versionName = v[0] + "." + v[1] + "." + v[2];
        }

        String resolution = getScreenResolution();

        StringBuilder sb = LogStringUtil.newBuilderFiveMixed("QV=1", "&PR=", pr, "&PT=", pt);
        ICLog.i(TAG, LogStringUtil.newBuilderFiveMixed("pr: ", pr, ", pt: ", pt, ", chid: ").append(channelID).toString());
        sb.append("&CHID=").append(channelID);
        // Snapshot holding only QV, PR, PT and CHID, returned only when the encoding below throws.
        String qua = sb.toString();

        try {
            // 加上屏幕分辨率
            resolution = URLEncoder.encode(resolution, "UTF-8");
            sb.append("&RL=").append(resolution);

            // 加上应用版本信息
            versionName = URLEncoder.encode(versionName, "UTF-8");
            sb.append("&VN=").append(versionName);
            sb.append("&VN_CODE=").append(getVersionCode());

            // 系统版本信息
            String systemVersion = android.os.Build.VERSION.RELEASE;
            systemVersion = URLEncoder.encode(systemVersion, "UTF-8");
            sb.append("&SV=").append(systemVersion);

            sb.append("&DV=").append(getDevice());

            // 构建版本
            sb.append("&VN_BUILD=").append(buildNum);

            sb.append("&MD=").append(getModel());
            sb.append("&BD=").append(getBoard());
            sb.append("&MF=").append(getManufacturer());

            // In encoded mode the whole string is encoded again, including values already encoded
            // one by one, so '&' and '=' become %26 and %3D. Both branches overwrite the matching
            // cache, even when pr and pt came from the caller rather than config.ini.
            if (encoded) {
                sEncodedQua = URLEncoder.encode(sb.toString());
                ICLog.i(TAG, "qua: " + sEncodedQua);

                return sEncodedQua;
            } else {
                sQua = sb.toString();
                ICLog.i(TAG, "qua: " + sQua);

                return sQua;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ICLog.i(TAG, "exception qua: " + sQua);

        return qua;
    }

    public static String getExtend() {
        return "";
    }

    public static int getVersionCode() {
        return 1027;
    }

    public static String getVersionName() {
        return "5.5.0.1010";
    }
}
