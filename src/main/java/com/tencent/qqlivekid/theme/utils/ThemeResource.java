/*
 * Resolves theme image names to file paths or asset paths, and to Android drawable ids.
 * getApngPath and getFrescoPath first check ThemeCache with a key built from the name, the root
 * directory and the dark-mode flag. On a miss they search the theme directory for the plain or
 * "@2x" file, with tablets and phones trying the two in opposite order. Failing that they try the
 * light or dark sibling directory and the current theme's common/landscape folder. getApngPath
 * then falls back to bundled "theme_share" assets. getResource flattens a relative path into a
 * drawable name and tries static, "dark_", "light_" and bare names in turn.
 */
package com.tencent.qqlivekid.theme.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ResourcesUtils;

import java.io.File;

public class ThemeResource {
    public static String getApngPath(String path, File themePath) {
        String cacheKey = "";
        String filePath = "";
        // A null or missing root falls back to the current theme path, which may itself be null
        // and skip the whole theme search.
        if (themePath == null || !themePath.exists()) {
            themePath = ThemeManager.getInstance().getThemePath();
        }
        if (themePath != null) {
            boolean useDarkMode = ThemeManager.getInstance().canUseDarkMode();
            // The dark flag is part of the key, so toggling dark mode never reuses a path cached
            // for the other mode.
            cacheKey = path + themePath.getAbsolutePath() + useDarkMode;
            String resultPath = ThemeCache.getInstance().getRes(cacheKey);
            if (!TextUtils.isEmpty(resultPath)) {
                return resultPath;
            }
            filePath = getFilePath(path, "", themePath);
            // In dark mode, a miss is retried in the path with every "dark" replaced by "light";
            // the directory is created if absent, so the retry simply finds nothing there.
            if (useDarkMode && TextUtils.isEmpty(filePath)) {
                File file = new File(themePath.getAbsolutePath().replace("dark", "light"));
                if (!file.exists()) {
                    file.mkdirs();
                }
                filePath = getFilePath(path, "", file);
            }
        }
        // The bundled assets are the last resort; getSharePath returns "" rather than null when
        // they hold no match.
        if (TextUtils.isEmpty(filePath)) {
            filePath = getSharePath(path);
        }
        // Empty results are stored too, but the non-empty check on cache reads means they are
        // searched again on every call.
        if (!TextUtils.isEmpty(cacheKey)) {
            ThemeCache.getInstance().setRes(cacheKey, filePath);
        }
        return filePath;
    }

    private static String getFilePath(String path, String prefix, File rootPath) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (rootPath == null) {
            return null;
        }
        String hdPath = null;
        if (path.contains(".apng")) {
            if (!path.contains("@2x")) {
                hdPath = path.replace(".apng", "@2x.apng");
            }
        } else if (path.contains(".png")) {
            if (!path.contains("@2x")) {
                hdPath = path.replace(".png", "@2x.png");
            }
        } else if (path.contains(".jpg")) {
            if (!path.contains("@2x")) {
                hdPath = path.replace(".jpg", "@2x.jpg");
            }
        }
        String hdRealPath;
        String realPath;
        // Tablets prefer the "@2x" file and phones the plain one; each falls back to the other.
        if (AppUtils.isTabletDevice()) {
            hdRealPath = getResPath(hdPath, rootPath, prefix);
            if (hdRealPath != null) {
                return hdRealPath;
            }
            realPath = getResPath(path, rootPath, prefix);
            if (realPath != null) {
                return realPath;
            }
        } else {
            realPath = getResPath(path, rootPath, prefix);
            if (realPath != null) {
                return realPath;
            }
            hdRealPath = getResPath(hdPath, rootPath, prefix);
            if (hdRealPath != null) {
                return hdRealPath;
            }
        }
        return null;
    }

    /**
     * Like getApngPath, but the prefix joins the cache key and there is no asset fallback. A miss
     * can cache null.
     */
    private static String getFilePathFromCache(String path, String prefix, File rootPath) {
        if (rootPath == null) {
            return null;
        }
        boolean useDarkMode = ThemeManager.getInstance().canUseDarkMode();
        String cacheKey = path + prefix + rootPath.getAbsolutePath() + useDarkMode;
        String resultPath = ThemeCache.getInstance().getRes(cacheKey);
        if (!TextUtils.isEmpty(resultPath)) {
            return resultPath;
        }
        // In dark mode the lookup starts in the dark directory: ".../light/..." becomes
        // ".../dark/...", created if missing, before falling back to light below.
        if (useDarkMode) {
            String rootStr = rootPath.getAbsolutePath();
            if (rootStr.contains("light")) {
                rootPath = new File(rootStr.replace("light", "dark"));
                if (!rootPath.exists()) {
                    rootPath.mkdirs();
                }
            }
        }
        resultPath = getFilePath(path, prefix, rootPath);
        if (useDarkMode && TextUtils.isEmpty(resultPath)) {
            resultPath = getFilePath(path, prefix, new File(rootPath.getAbsolutePath().replace("dark", "light")));
        }
        ThemeCache.getInstance().setRes(cacheKey, resultPath);
        return resultPath;
    }

    public static String getFrescoPath(String path, File rootPath) {
        return getFilePathFromCache(path, "file://", rootPath);
    }

    /**
     * The third parameter is a prefix, not a directory. The order is themePath/fileName, then,
     * unless the default config is active, <current theme root>/common/landscape/fileName.
     */
    private static String getResPath(String fileName, File themePath, String path) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(themePath, fileName);
        if (file.exists()) {
            return path + file.getAbsolutePath();
        }
        if (!ThemeManager.getInstance().isDefaultConfig()) {
            file = new File(ThemeManager.getInstance().getCurrentThemeRoot().getAbsolutePath() + "/common/landscape", fileName);
            if (file.exists()) {
                return path + file.getAbsolutePath();
            }
        }
        return null;
    }

    public static int getResource(Context c, String resName) {
        if (TextUtils.isEmpty(resName) || c == null) {
            return 0;
        }
        int i;
        String whole = "";
        for (String p : resName.split("/")) {
            if (!(TextUtils.isEmpty(p) || TextUtils.equals(p, ".."))) {
                whole = whole + p + "_";
            }
        }
        if (TextUtils.isEmpty(whole)) {
            return 0;
        }
        String[] names = whole.replace("-", "_").replace("@2x", "").split("\\.");
        if (names.length == 2) {
            String realName = names[0].toLowerCase();
            // A static drawable, when the device wants static pictures, wins over every themed
            // variant.
            if (needUseStaticResource()) {
                i = getStaticResource(c, realName);
                if (i != 0) {
                    return i;
                }
            }
            if (ThemeManager.getInstance().canUseDarkMode()) {
                i = ResourcesUtils.getDrawableIdentifier(c, "dark_" + realName);
                if (i != 0) {
                    return i;
                }
            }
            i = ResourcesUtils.getDrawableIdentifier(c, "light_" + realName);
            if (i != 0) {
                return i;
            }
            i = ResourcesUtils.getDrawableIdentifier(c, realName);
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }

    private static String getSharePath(String fileName) {
        String newFileName = fileName;
        if (fileName.contains(".apng")) {
            if (!fileName.contains("@2x")) {
                newFileName = fileName.replace(".apng", "@2x.apng");
            }
        } else if (fileName.contains(".png")) {
            if (!fileName.contains("@2x")) {
                newFileName = fileName.replace(".png", "@2x.png");
            }
        } else if (fileName.contains(".jpg")) {
            if (!fileName.contains("@2x")) {
                newFileName = fileName.replace(".jpg", "@2x.jpg");
            }
        }
        String apngPath;
        if (AppUtils.isTabletDevice()) {
            apngPath = getApngPath(newFileName);
            if (!TextUtils.isEmpty(apngPath)) {
                return apngPath;
            }
            apngPath = getApngPath(fileName);
            if (!TextUtils.isEmpty(apngPath)) {
                return apngPath;
            }
        } else {
            apngPath = getApngPath(fileName);
            if (!TextUtils.isEmpty(apngPath)) {
                return apngPath;
            }
            apngPath = getApngPath(newFileName);
            if (!TextUtils.isEmpty(apngPath)) {
                return apngPath;
            }
        }
        return "";
    }

    /**
     * Looks only in the current theme path, with no dark/light or shared fallback; null means
     * absent.
     */
    public static File getSoundFile(String resName) {
        File root = ThemeManager.getInstance().getThemePath();
        if (root == null) {
            return null;
        }
        File res = new File(root, resName);
        if (res.exists()) {
            return res;
        }
        return null;
    }

    /**
     * Only names ending in "_ani" map to a static image: "star_ani" looks up drawable "star".
     * Anything else gives 0.
     */
    public static int getStaticResource(Context context, String resName) {
        if (TextUtils.isEmpty(resName) || !resName.endsWith("_ani")) {
            return 0;
        }
        return ResourcesUtils.getDrawableIdentifier(context, resName.substring(0, resName.length() - 4));
    }

    private static boolean needUseStaticResource() {
        return DeviceUtils.useStaticPic(QQLiveKidApplication.getAppContext());
    }

    /**
     * Only the last path segment is kept: "a/b/c.png" becomes "theme_share/c.png", returned only
     * if that asset exists.
     */
    private static String getApngPath(String fileName) {
        String[] arr = fileName.split("/");
        String name = arr[arr.length - 1];
        String path = "theme_share" + File.separator + name;
        if (ThemeFileUtil.isAssetsExists(path)) {
            return path;
        }
        return "";
    }
}
