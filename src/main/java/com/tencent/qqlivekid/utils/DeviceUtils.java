/*
 * Collects device and app facts for the rest of the app and keeps each in a static field, so most
 * getters work it out once and return the stored value afterwards. init reads screen size,
 * density, aspect ratio, the quality flag and version strings from a Context and fills several
 * caches, so the public size and version fields stay at their defaults until it runs. Model,
 * manufacturer and SDK level are read only after the privacy policy is agreed; before that their
 * getters return empty text or null and cache nothing. Tracking ids are held in memory, written to
 * key-value stores and handed to reporting components whenever they are set. The last methods
 * adjust an activity's system bars.
 */
package com.tencent.qqlivekid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.beacon.event.UserAction;
import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.monitor.base.PMonitorInitParam;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.utils.TVKVcSystemInfo;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.kv.KVService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class DeviceUtils {
    public static final String APP_DEVICE_QIMEI36_VALUE_KEY = "app_device_qimei36_value_key";
    public static final String OMG_ID_KEY = "omg_id_key";
    /**
     * Fixed build numbers: the code holds them as constants and does not read them from the
     * package at runtime.
     */
    public static String appVersionCode = String.valueOf(792);
    public static String appVersionName = "6.7.7.792";
    public static String brand;

    public static float currentDensity;
    public static int currentDeviceHeight;
    public static int currentDeviceWidth;
    public static String lang;
    private static String model;

    public static String name;
    private static Integer sBuildVersionSdkInit;
    private static String sManufacturer;
    private static String sQimei36;

    public static String androidVersion = "";
    public static String platformVersion = "";
    /**
     * -1 means not yet worked out, 0 means the lookup failed, and any other value is seconds since
     * the epoch.
     */
    public static long install_time = -1;
    private static boolean IS_HIGH_QUALITY_DEVICE = true;
    private static String sOmgID = "";
    private static String sBusinessID = "";
    private static String sDevAspect = "1.78";
    /**
     * Tri-state cache shared with sUseStaticPic: -1 means not checked yet, 0 means false, 1 means
     * true.
     */
    private static int sIsNokiaN1 = -1;
    private static int sUseStaticPic = -1;

    public static long getAppInstallTime() {
        long installTime = install_time;
        if (installTime != -1) {
            return installTime;
        }
        PackageManager packageManager = QQLiveKidApplication.getAppContext().getPackageManager();
        try {
            String sourceDir = packageManager.getApplicationInfo(QQLiveKidApplication.getAppContext().getPackageName(), 0).sourceDir;
            // lastModified gives milliseconds for the installed APK file, so dividing by 1000
            // stores seconds, e.g. 1700000000123 becomes 1700000000.
            install_time = new File(sourceDir).lastModified() / 1000;
            return install_time;
        } catch (Throwable e) {
            // A failure caches 0 rather than -1, so later calls return 0 at once and do not retry.
            install_time = 0;
            return 0L;
        }
    }

    public static String getDeviceMacAddr() {
        return "";
    }

    public static String getAndroidId() {
        return "";
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = "";
            String buildBrand = Build.BRAND;
            if (buildBrand != null) {
                brand = buildBrand;
                // Spaces become underscores, so a brand such as "Foo Bar" is returned as
                // "Foo_Bar"; a null Build.BRAND leaves "" and the lookup runs again on the next
                // call.
                brand = brand.replace(" ", "_");
            }
        }
        return brand;
    }

    public static Integer getBuildVersionSdkInt() {
        Integer cached = sBuildVersionSdkInit;
        if (cached != null) {
            return cached;
        }
        // Until the policy is agreed this returns null without storing anything, so the first call
        // after agreement is the one that reads and caches the level.
        if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            if (sBuildVersionSdkInit == null) {
                sBuildVersionSdkInit = Integer.valueOf(Build.VERSION.SDK_INT);
            }
            return sBuildVersionSdkInit;
        }
        return null;
    }

    public static String getBusinessID() {
        return sBusinessID;
    }

    public static String getDevAspect() {
        if (TextUtils.isEmpty(sDevAspect)) {
            if (AppUtils.getScreenWidth() != 0) {
                // Height over width, rounded half-up to two places, e.g. 2340 / 1080 = 2.1666
                // gives "2.17"; a zero width falls back to "1.78".
                sDevAspect = new BigDecimal((float) AppUtils.getScreenHeight() / AppUtils.getScreenWidth()).setScale(2, RoundingMode.HALF_UP).toString();
            } else {
                sDevAspect = "1.78";
            }
        }
        return sDevAspect;
    }

    public static String getImei() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getLang() {
        if (!TextUtils.isEmpty(lang)) {
            return lang;
        }
        lang = UriUtils.encode(Locale.getDefault().getLanguage());
        return lang;
    }

    public static String getManufacturer() {
        if (!TextUtils.isEmpty(sManufacturer)) {
            return sManufacturer;
        }
        // Before agreement "" is returned but not stored, so the check runs again on the next
        // call; after agreement even an empty manufacturer is stored, and the null test below
        // stops it from being read twice.
        if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            if (sManufacturer == null) {
                sManufacturer = Build.MANUFACTURER;
                if (sManufacturer == null) {
                    sManufacturer = "";
                }
            }
            return sManufacturer;
        }
        return "";
    }

    public static String getModel() {
        String cached = model;
        // A stored "" counts as cached here, unlike the empty checks in getManufacturer and
        // getName, so an empty model is never read again.
        if (cached != null) {
            return cached;
        }
        if (PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            if (model == null) {
                model = DeviceInfoMonitor.getModel();
                if (model == null) {
                    model = "";
                }
            }
            return model;
        }
        return "";
    }

    public static String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        Context appContext = QQLiveKidApplication.getAppContext();
        if (appContext != null && appContext.getContentResolver() != null) {
            try {
                // Falls back from the "device_name" global setting to Build.PRODUCT and then
                // Build.DEVICE; an empty result is not treated as cached, so the chain runs again
                // on the next call.
                name = Settings.Global.getString(appContext.getContentResolver(), "device_name");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = Build.PRODUCT;
        }
        if (TextUtils.isEmpty(name)) {
            name = Build.DEVICE;
        }
        return name;
    }

    public static String getOmgID() {
        // Loads the persisted id only while the in-memory one is empty, then pushes it to Beacon
        // and XQEDataManager; if the stored id is also empty, this reload and push repeats on
        // every call.
        if (TextUtils.isEmpty(sOmgID)) {
            sOmgID = KidMMKV.getString(OMG_ID_KEY, "");
            setBeaconParams(sOmgID);
            XQEDataManager.getInstance().serOmgID(sOmgID);
        }
        return sOmgID;
    }

    public static String getQimei36() {
        if (!TextUtils.isEmpty(sQimei36)) {
            return sQimei36;
        }
        IVBKVService kVService = KVService.getKVService();
        if (kVService != null) {
            // When the key-value service is unavailable and no id has been set, the field stays
            // null and null is returned.
            sQimei36 = kVService.getString(APP_DEVICE_QIMEI36_VALUE_KEY, "");
        }
        return sQimei36;
    }

    // Skips the first line of /proc/meminfo and sums the next three values (kB) in bytes.
    public static long getRamAvailSize() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 2048);
            bufferedReader.readLine();
            String firstLine = bufferedReader.readLine();
            if (firstLine == null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return -1;
            }
            // Each value is the text after the first colon and whitespace, with "kb" removed,
            // times 1024, e.g. "Foo:   2048 kB" adds 2048 * 1024 = 2097152 bytes.
            long total = (0 + Long.parseLong(firstLine.split(":\\s+", 2)[1].toLowerCase().replace("kb", "").trim())) * 1024;
            String secondLine = bufferedReader.readLine();
            if (secondLine == null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return -1;
            }
            total = total + (Long.parseLong(secondLine.split(":\\s+", 2)[1].toLowerCase().replace("kb", "").trim()) * 1024);
            String thirdLine = bufferedReader.readLine();
            if (thirdLine == null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return -1;
            }
            total = total + (Long.parseLong(thirdLine.split(":\\s+", 2)[1].toLowerCase().replace("kb", "").trim()) * 1024);
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return total;
        } catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return -2;
            } catch (Throwable rethrown) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                throw rethrown;
            }
        }
    }

    public static long getRomAvailableSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // The block size is widened to long before multiplying, so that 4096 bytes × 1,000,000
        // blocks = 4,096,000,000 does not overflow int.
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    public static int getSDKINT() {
        return Build.VERSION.SDK_INT;
    }

    public static void init(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        // Orientation 1 is portrait and 2 is landscape, so the stored width is always the
        // portrait-style width; for any other value the shorter side is taken as width and the
        // longer as height.
        if (orientation == 1) {
            currentDeviceWidth = context.getResources().getDisplayMetrics().widthPixels;
            currentDeviceHeight = context.getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == 2) {
            currentDeviceWidth = context.getResources().getDisplayMetrics().heightPixels;
            currentDeviceHeight = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            currentDeviceWidth = Math.min(widthPixels, heightPixels);
            currentDeviceHeight = Math.max(widthPixels, heightPixels);
        }
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        if (currentDeviceWidth != 0) {
            // Overwrites the default "1.78", e.g. 1080 × 2400 gives 2.2222 and stores "2.22".
            sDevAspect = new BigDecimal((float) currentDeviceHeight / currentDeviceWidth).setScale(2, RoundingMode.HALF_UP).toString();
        }
        currentDensity = context.getResources().getDisplayMetrics().density;
        // A long side under 800 pixels or a density of 1.0 or less marks the device as not high
        // quality, and init never sets the flag back to true.
        if (Math.max(currentDeviceWidth, currentDeviceHeight) < 800 || currentDensity <= 1.0f) {
            IS_HIGH_QUALITY_DEVICE = false;
        }
        // getModel returns "" before the privacy policy is agreed, so this string then starts with
        // an empty model followed by the comma.
        platformVersion = getModel() + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
        androidVersion = Build.VERSION.RELEASE;
        // These calls fill their caches early; their return values are not used here.
        getAppInstallTime();
        getDeviceMacAddr();
        getModel();
        getLang();
    }

    public static boolean isNokiaN1() {
        if (sIsNokiaN1 == -1) {
            if (TextUtils.equals(Build.DEVICE, "Nokia_N1")) {
                sIsNokiaN1 = 1;
            } else {
                sIsNokiaN1 = 0;
            }
        }
        return sIsNokiaN1 == 1;
    }

    private static void setBeaconParams(String omgId) {
        // The id reaches Beacon only if Beacon is already set up; getOmgID pushes only while its
        // cache is empty, so after that first fill only setOmgID pushes again.
        if (BeaconInitManager.isBeaconInited) {
            HashMap hashMap = new HashMap();
            hashMap.put("omgid", omgId);
            UserAction.setAdditionalInfo(hashMap);
        }
    }

    public static void setBusinessID(String businessId) {
        sBusinessID = businessId;
        XQEDataManager.getInstance().serBusinessID(sBusinessID);
    }

    public static void setOmgID(String omgId) {
        sOmgID = omgId;
        setBeaconParams(omgId);
        // Writing to KidMMKV lets a later getOmgID reload the id when the in-memory value is
        // empty.
        KidMMKV.putString(OMG_ID_KEY, sOmgID);
        XQEDataManager.getInstance().serOmgID(sOmgID);
    }

    public static void setQimei36(String qimei36) {
        // The value is cached, written to the key-value service when it exists, and reported to
        // PMonitor as the app's unique id property.
        sQimei36 = Utils.emptyIfNull(qimei36);
        IVBKVService kVService = KVService.getKVService();
        if (kVService != null) {
            kVService.put(APP_DEVICE_QIMEI36_VALUE_KEY, sQimei36);
        }
        PMonitor.updateAppProperty(PMonitorInitParam.Property.APP_UNIQUE_ID, sQimei36);
    }

    public static boolean useStaticPic(Context context) {
        if (-1 != sUseStaticPic) {
            return 1 == sUseStaticPic;
        }
        // Cleared to 0 before testing, so one evaluation fixes the answer for the rest of the
        // process.
        sUseStaticPic = 0;
        // Static pictures are chosen only when both limits hold: total memory below 2048 as
        // reported by TVKVcSystemInfo and a maximum CPU frequency no higher than the given
        // threshold.
        if (TVKVcSystemInfo.getTotalMem(context) < 2048 && TVKVcSystemInfo.getMaxCpuFreq() <= 1887436.8) {
            sUseStaticPic = 1;
        }
        return 1 == sUseStaticPic;
    }

    /**
     * True when the screen is wider than 4:3 (long side against short side).
     */
    public static boolean isWideLayout() {
        DisplayMetrics dm = QQLiveKidApplication.getAppContext().getResources().getDisplayMetrics();
        long longSide = Math.max(dm.widthPixels, dm.heightPixels);
        long shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // Compares cross-multiplied longs instead of dividing, e.g. 1920 × 1080: 5760 > 4320 is
        // wide, while 1024 × 768: 3072 > 3072 is false, so exactly 4:3 is not wide.
        return longSide * 3 > shortSide * 4;
    }

    /**
     * Shows or hides the status and navigation bars of the activity.
     */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        if (visible) {
            AppUIUtils.showSystemBars(activity);
        } else {
            AppUIUtils.hideSystemBars(activity);
        }
    }

    /**
     * Lets the activity's content draw under a transparent status bar, or gives the bar back its
     * own background.
     */
    public static void setStatusBarTransparent(Activity activity, boolean transparent) {
        // Nothing changes below Lollipop, where setStatusBarColor does not exist.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (transparent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // The layout flags are OR-ed into the current visibility so that other flags already
            // set, such as hidden bars, stay in place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Only the two layout flags are cleared; the window flag and the transparent colour
            // set earlier stay as they are.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }
}
