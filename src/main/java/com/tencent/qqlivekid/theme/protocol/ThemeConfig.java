/*
 * Describes a theme package, built either from a package name split on underscores or from a JSON
 * config object. Callers check it with isAvailable, isDeviceMatched, isBegin and isExpire, derive
 * its folder name with getDynamicPath, and pick a LaunchSetting by package name. Release build and
 * delay are parsed only from digit-only strings and stay 0 otherwise.
 */
package com.tencent.qqlivekid.theme.protocol;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.utils.ThemeUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类保存主题包的配置内容
 */
public class ThemeConfig {

    /**
     * Key names looked up in the JSON config object.
     */
    private static final String PACKAGE = "package";
    private static final String DEVICE = "device";
    private static final String DEVICE_PHONE = "aPhone";
    private static final String DEVICE_PAD = "aPad";
    private static final String ID = "id";
    private static final String THEME_VERSION = "ver";
    private static final String UIFRAME = "uiframe";
    private static final String VERSION = "ios-ver";
    private static final String RELEASE_BUILD = "release-build";
    private static final String BEGIN_TIME = "begin-time";
    private static final String END_TIME = "end-time";
    private static final String DELAY_MAX = "delay-max";

    public String mPackage;
    public String mID;
    public String mThemeVersion;
    public int mReleaseBuild;
    public String mFrame;
    /**
     * Split from the device string on ';'; stays null when that string is missing or empty.
     */
    public String[] mDevices;
    public String mBeginTime;
    public String mEndTime;
    public int mDelayMax;

    /**
     * Only the JSON constructor creates this list; for the other constructors it stays null and
     * getLaunchSetting returns null.
     */
    public LinkedList<LaunchSetting> mLaunchSettingList;

    public ThemeConfig() {
        mReleaseBuild = 0;
    }

    /**
     * 从包名解析。
     */
    public ThemeConfig(String name) {
        mReleaseBuild = 0;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Example: "theme_kids_main_1.2_5" gives ID kids, frame main, version 1.2 and build 5; any
        // other part count leaves every field null except mReleaseBuild at 0.
        String[] pkgs = name.split("_");
        if (pkgs.length == 5) {
            mPackage = name;
            mID = pkgs[1];
            mFrame = pkgs[2];
            mThemeVersion = pkgs[3];
            String buildStr = pkgs[4];
            // isDigitsOnly still passes numbers too large for int, so parseInt can throw and the
            // catch keeps 0.
            if (!TextUtils.isEmpty(buildStr) && TextUtils.isDigitsOnly(buildStr)) {
                try {
                    mReleaseBuild = Integer.parseInt(buildStr);
                } catch (Exception e) {
                    mReleaseBuild = 0;
                }
            }
        }
    }

    public ThemeConfig(JSONObject obj) {
        mReleaseBuild = 0;
        if (obj == null) {
            return;
        }
        mPackage = obj.optString(PACKAGE);
        String devices = obj.optString(DEVICE);
        if (!TextUtils.isEmpty(devices)) {
            // For example "aPhone;aPad" becomes two entries.
            mDevices = devices.split(";");
        }
        mID = obj.optString(ID);
        mThemeVersion = obj.optString(THEME_VERSION);
        mFrame = obj.optString(UIFRAME);
        String build = obj.optString(RELEASE_BUILD);
        if (!TextUtils.isEmpty(build) && TextUtils.isDigitsOnly(build)) {
            try {
                mReleaseBuild = Integer.parseInt(build);
            } catch (Exception e) {
                mReleaseBuild = 0;
            }
        }
        mBeginTime = obj.optString(BEGIN_TIME);
        mEndTime = obj.optString(END_TIME);
        String delay = obj.optString(DELAY_MAX);
        if (!TextUtils.isEmpty(delay) && TextUtils.isDigitsOnly(delay)) {
            try {
                // On overflow mDelayMax keeps its default of 0.
                mDelayMax = Integer.parseInt(delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list is created even when launch-settings is absent, so lookups then find nothing
        // instead of hitting null.
        if (mLaunchSettingList == null) {
            mLaunchSettingList = new LinkedList<LaunchSetting>();
        }

        JSONArray array = obj.optJSONArray("launch-settings");
        if (array == null) {
            return;
        }
        for (int index = 0; index < array.length(); index++) {
            // A non-object entry yields null, which setData ignores, so an empty setting is still
            // added; its empty local package matches any name in getLaunchSetting.
            JSONObject o = array.optJSONObject(index);
            LaunchSetting setting = new LaunchSetting();
            setting.setData(o);
            mLaunchSettingList.add(setting);
        }

    }

    /**
     * 获取文件夹目录
     */
    public String getDynamicPath() {
        // Example: ID kids, frame main, version 1.2 give theme_kids_main_1.2; the build number is
        // not part of the path.
        String path = "theme_" + mID + "_"
                + mFrame + "_"
                + mThemeVersion;
        return path;
    }

    public LaunchSetting getLaunchSetting(String pkgName) {
        if (mLaunchSettingList == null) {
            return null;
        }
        for (LaunchSetting setting : mLaunchSettingList) {
            // The first setting with no local package or an exact match wins, so a catch-all entry
            // placed early hides later specific ones.
            if (TextUtils.isEmpty(setting.mLocalPackage) || setting.mLocalPackage.equals(pkgName)) {
                return setting;
            }
        }
        return null;
    }

    public boolean isAvailable() {
        // Only ID and version are required; package and frame may be empty.
        return !TextUtils.isEmpty(mID) && !TextUtils.isEmpty(mThemeVersion);
    }

    public boolean isDeviceMatched() {
        // No device list means every device matches.
        if (mDevices == null || mDevices.length == 0) {
            return true;
        }
        for (String device : mDevices) {
            if (TextUtils.isEmpty(device)) {
                continue;
            }
            // Returns true if any entry names the phone or the pad device; a list holding only
            // other names returns false.
            if (device.equals(DEVICE_PAD) || device.equals(DEVICE_PHONE)) {
                return true;
            }
        }
        return false;
    }

    public boolean isExpire() {
        // Parsing and comparing the time string is left to ThemeUtils.
        return ThemeUtils.isExpire(mEndTime);
    } 

    public boolean isBegin() {
        return ThemeUtils.isBegin(mBeginTime);
    }
}
