/*
 * Process-wide singleton that works out where theme resources live. Built-in asset paths sit under
 * a fixed folder inside theme_cache, split by light or dark, then pad or phone (or a shared common
 * folder), then orientation. Downloaded paths start from the ResListEntity in the current unit
 * whose name equals the current theme's resource name, so both setCurrentUnitEntity and
 * setCurrentThemeEntity are needed before those File getters return anything but null and before
 * the version getters stop returning built-in defaults. It also holds screen size, the dark-mode
 * flag and fixed launch timing and tip text.
 */
package com.tencent.qqlivekid.theme;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.model.ThemeEntity;
import com.tencent.qqlivekid.config.model.UnitEntity;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;

public class ThemeManager {

    private static final String TAG = "ThemeManager";
    private static final boolean FORCE_USE_DEFAULT = false;
    private static final String THEME_CACHE_FILE = "theme_cache";
    private static final String THEME_ORIENTATION = "landscape";
    private static final String THEME_ORIENTATION_PORTRAIT = "portrait";

    private static final String THEME_COMMON = "common";
    private static final String THEME_LIGHT = "light";
    private static final String THEME_DARK = "dark";

    private static final boolean DEBUG = false;
    /**
     * Volatile so a fully built instance is seen by every thread once assigned.
     */
    private static volatile ThemeManager sInstance;
    private boolean mTestUrl = false;
    private ThemeEntity mCurrentThemeEntity;
    private UnitEntity mCurrentUnit;
    private UnitEntity mRemoteUnitEntity;
    /**
     * True until a non-null theme entity is set; setDefaulteConfig can also change it directly.
     */
    private boolean mDefaulteConfig = true;
    /**
     * Holds the longer screen side and mScreenHeight the shorter, as stored by setScreenParams
     * whatever the orientation.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean mUseDarkMode = false;

    private ThemeManager() {
    }

    /**
     * Fixed built-in package folder under theme_cache; getThemePackageName falls back to the same
     * folder name.
     */
    private String getAssetsRootPath() {
        StringBuilder builder = new StringBuilder();
        builder.append(THEME_CACHE_FILE).append(File.separator).append("theme_default_main_5.9.0_1");
        return builder.toString();
    }

    /**
     * Linear search of the current unit's resource list for the entry named like the current
     * theme's resource; the first match wins, and null comes back when either entity is unset, the
     * list is empty or nothing matches.
     */
    private ResListEntity getCurrentResListEntity() {
        ResListEntity resListEntity = null;
        if (mCurrentUnit != null
                && !Utils.isEmpty(mCurrentUnit.getRes_list())
                && mCurrentThemeEntity != null) {
            for (ResListEntity item : mCurrentUnit.getRes_list()) {
                if (TextUtils.equals(mCurrentThemeEntity.getRes_name(), item.getName())) {
                    resListEntity = item;
                    break;
                }
            }
        }
        return resListEntity;
    }

    private String getDevice() {
        return AppUtils.isTabletDevice() ? "pad" : "phone";
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still produce a single
     * instance.
     */
    public static ThemeManager getInstance() {
        synchronized (ThemeManager.class) {
            if (sInstance == null) {
                synchronized (ThemeManager.class) {
                    if (sInstance == null) {
                        sInstance = new ThemeManager();
                    }
                }
            }

            return sInstance;
        }
    }

    public boolean canUseDarkMode() {
        return mUseDarkMode;
    }

    /**
     * For a landscape phone this gives theme_cache, the built-in folder, light, phone, landscape,
     * joined with the file separator.
     */
    public String getAssetPath(boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        return getAssetsRootPath() + File.separator + THEME_LIGHT + File.separator + getDevice() + File.separator + orientation;
    }

    /**
     * The no-argument getAssetPath always uses landscape.
     */
    public String getAssetsPath(String fileName) {
        return getAssetPath() + File.separator + fileName;
    }

    public String getCommonAssetsPath(String fileName) {
        return getCommonAssetsPath(fileName, true);
    }

    public String getDarkAssetPath(boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        return getAssetsRootPath() + File.separator + THEME_DARK + File.separator + getDevice() + File.separator + orientation;
    }

    public String getDarkAssetsPath(String fileName) {
        return getDarkAssetPath() + File.separator + fileName;
    }

    public String getDarkCommonAssetsPath(String fileName) {
        return getDarkCommonAssetsPath(fileName, true);
    }

    public File getDarkThemeCommonPath() {
        return getDarkThemeCommonPath(true);
    }

    /**
     * Dark downloaded path for this device and orientation, ending in a separator; null while no
     * resource entry matches.
     */
    public File getDarkThemePath(boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(resListEntity.getFingerResDownloadDir()).append(File.separator);
            builder.append(THEME_DARK).append(File.separator);
            builder.append(getDevice()).append(File.separator);
            builder.append(orientation).append(File.separator);
            return new File(builder.toString());
        }
        return null;
    }

    /**
     * Makes sure the app's files directory exists, but the returned child directory itself is not
     * created; a null or empty name gives null.
     */
    public File getMemRootDir(String dirName) {
        if (TextUtils.isEmpty(dirName)) {
            return null;
        }
        File sysFilesDir = QQLiveKidApplication.getAppContext().getFilesDir();
        if (!sysFilesDir.exists()) {
            sysFilesDir.mkdirs();
        }

        return new File(sysFilesDir, dirName);
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public String getThemeBuild() {
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            String ver = resListEntity.getVer();
            if (ver != null) {
                int index = ver.lastIndexOf(".");
                if (index < ver.length()) {
                    return ver.substring(index + 1);
                }
            }
        }
        return "1";
    }

    public File getThemeCommonPath() {
        return getThemeCommonPath(true);
    }

    /**
     * "default" is used while no theme entity is set.
     */
    public String getThemeID() {
        if (mCurrentThemeEntity != null) {
            return mCurrentThemeEntity.getTheme_id();
        }
        return "default";
    }

    public File getThemeRoot() {
        return getMemRootDir(THEME_CACHE_FILE);
    }

    /**
     * Falls back to "main" when no resource entry matches.
     */
    public String getThemeUIFrame() {
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            return resListEntity.getUiframe();
        }
        return "main";
    }

    public String getThemeVer() {
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            String ver = resListEntity.getVer();
            if (ver != null) {
                int index = ver.lastIndexOf(".");
                if (index > 0) {
                    return ver.substring(0, index);
                }
            }
        }
        return "5.9.0";
    }

    public boolean isDefaultConfig() {
        return mDefaulteConfig;
    }

    /**
     * A null entity marks the config as default; in both cases XQEDataManager is then asked to
     * update its theme config.
     */
    public void setCurrentThemeEntity(ThemeEntity entity) {
        mDefaulteConfig = entity == null;
        mCurrentThemeEntity = entity;
        XQEDataManager.getInstance().updateThemeConfig();
    }

    public void setCurrentUnitEntity(UnitEntity entity) {
        mCurrentUnit = entity;
    }

    public void setDefaulteConfig(boolean defaultConfig) {
        this.mDefaulteConfig = defaultConfig;
    }

    public void setRemoteUnitEntity(UnitEntity unitEntity) {
        mRemoteUnitEntity = unitEntity;
    }

    /**
     * Stores the larger value as width and the smaller as height, so (1080, 2340) gives width 2340
     * and height 1080.
     */
    public void setScreenParams(int width, int height) {
        mScreenWidth = Math.max(width, height);
        mScreenHeight = Math.min(width, height);
    }

    public void switchDarkMode(boolean enable) {
        mUseDarkMode = enable;
    }

    /**
     * Has no body, so calling it changes nothing.
     */
    public void switchToDefaultTheme() {
    }

    public String getAssetsPath(String fileName, boolean isLandscape) {
        return getAssetPath(isLandscape) + File.separator + fileName;
    }

    /**
     * Common paths skip the device segment and use the shared common folder for the orientation.
     */
    public String getCommonAssetsPath(String fileName, boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        return getAssetsRootPath() + File.separator + THEME_LIGHT + File.separator + THEME_COMMON
                + File.separator + orientation + File.separator + fileName;
    }

    public String getDarkAssetsPath(String fileName, boolean isLandscape) {
        return getDarkAssetPath(isLandscape) + File.separator + fileName;
    }

    public String getDarkCommonAssetsPath(String fileName, boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        return getAssetsRootPath() + File.separator + THEME_DARK + File.separator + THEME_COMMON
                + File.separator + orientation + File.separator + fileName;
    }

    /**
     * Unlike the per-device paths, the common paths end without a trailing separator.
     */
    public File getDarkThemeCommonPath(boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(resListEntity.getFingerResDownloadDir()).append(File.separator);
            builder.append(THEME_DARK).append(File.separator);
            builder.append(THEME_COMMON).append(File.separator);
            builder.append(orientation);
            return new File(builder.toString());
        }
        return null;
    }

    public File getThemeCommonPath(boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(resListEntity.getFingerResDownloadDir()).append(File.separator);
            builder.append(THEME_LIGHT).append(File.separator);
            builder.append(THEME_COMMON).append(File.separator);
            builder.append(orientation);
            return new File(builder.toString());
        }
        return null;
    }

    /**
     * Without a matching resource entry this is the built-in folder name used by the asset paths.
     */
    public String getThemePackageName() {
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            return resListEntity.getFingerResDownloadFileUnzipFolderName();
        }
        return "theme_default_main_5.9.0_1";
    }

    public String getThemeResName() {
        ThemeEntity entity = getCurrentThemeEntity();
        if (entity != null) {
            return entity.getRes_name();
        }
        return "";
    }

    public ThemeEntity getCurrentThemeEntity() {
        return mCurrentThemeEntity;
    }

    /**
     * Uses the matched resource's download directory, otherwise the built-in light landscape asset
     * path for this device.
     */
    public File getCurrentThemeRoot()  {
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            return new File(resListEntity.getFingerResDownloadDir() + File.separator);
        }
        return new File(getAssetPath());
    }

    public String getAssetPath() {
        return getAssetPath(true);
    }

    public String getDarkAssetPath() {
        return getDarkAssetPath(true);
    }

    public File getDarkThemePath() {
        return getDarkThemePath(true);
    }

    public File getThemePath() {
        return getThemePath(true);
    }

    /**
     * false selects portrait; true selects landscape.
     */
    private String getOrientation(boolean isLandscape) {
        String orientation;
        if (!isLandscape) {
            orientation = THEME_ORIENTATION_PORTRAIT;
        } else {
            orientation = THEME_ORIENTATION;
        }

        return orientation;
    }



    /**
     * Light downloaded path for this device and orientation, ending in a separator; null while no
     * resource entry matches.
     */
    public File getThemePath(boolean isLandscape) {
        String orientation = getOrientation(isLandscape);
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(resListEntity.getFingerResDownloadDir()).append(File.separator);
            builder.append(THEME_LIGHT).append(File.separator);
            builder.append(getDevice()).append(File.separator);
            builder.append(orientation).append(File.separator);
            return new File(builder.toString());
        }
        return null;
    }

    public int getThemeReleaseBuild() {
        ResListEntity resListEntity = getCurrentResListEntity();
        if (resListEntity != null) {
            String ver = resListEntity.getVer();
            if (ver != null) {
                int index = ver.lastIndexOf(".");
                if (index < ver.length()) {
                    try {
                        return Integer.parseInt(ver.substring(index + 1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return 1;
                    }

                }
            }
        }
        return 1;
    }

    /**
     * 20 seconds, expressed in milliseconds.
     */
    public int getLaunchDuration() {
        return 20 * 1000;
    }

    /**
     * Fixed Chinese tip text asking the user to wait while the version upgrades.
     */
    public String getLaunchTip() {
        return "你的版本需要升级,请稍等";
    }

    public String getLaunchTipLongTime() {
        return "如果时间太长,请检查网络设置,或点击三下小企鹅logo,为我们提供相关信息后,关注“小企鹅乐园”公众号,我们将及时答复";
    }

    /**
     * Always zero.
     */
    public int getLaunchWaitTime() {
        return 0;
    }
}
