/*
 * Describes one plugin: its name, package name, type code and up to two candidate packages, a
 * default and an upgrade, plus which one was actually loaded. toString condenses all of this into
 * one line, naming the type through typeName and reporting whether the loaded package is the
 * upgrade or the default one.
 */
package com.lanvenex.aiagent.plugincore;

public class PluginModel {
    public static final int TYPE_APK = 2;

    public static final int TYPE_DEX = 1;

    public static final int TYPE_SO = 3;

    /**
     * SO和资源
     */
    public static final int TYPE_SO_RES = 4;

    public static final int TYPE_TINKER = 5;

    /**
     * 插件名称
     */
    public String pluginName;

    /**
     * 加载后的包名
     */
    public String packageName;

    /**
     * 默认包
     */
    public Package defaultPackage;

    /**
     * 升级包
     */
    public Package upgradePackage;

    /**
     * 实际加载的包
     */
    public Package loadedPackage;

    /**
     * 插件类型
     */
    public int pluginType;

    /**
     * 插件是否已加载
     */
    public boolean isLoaded;

    @Override
    public String toString() {
        // { name typeName pkgName loaded:loadedPkgType upgrade:upgradeInfo default:defaultInfo }
        StringBuilder sb = new StringBuilder();
        sb.append("{ ")
                .append(pluginName)
                .append(" ")
                .append(typeName())
                .append(" ")
                .append(packageName)
                .append(" loaded:");

        if (isLoaded) {
            // Reference comparison: loaded shows "upgrade" only when loadedPackage is the very
            // same object as upgradePackage; any other object, including null, prints "default".
            sb.append((loadedPackage == upgradePackage) ? "upgrade" : "default");
        } else {
            sb.append("no");
        }

        // A missing package prints as an empty string, e.g. upgrade null and default 1.0 with code
        // 3 gives "upgrade: default:1.0(3) }".
        sb.append(" upgrade:")
                .append((upgradePackage != null) ? upgradePackage.versionName + "(" + upgradePackage.versionCode + ")" : "")
                .append(" default:")
                .append((defaultPackage != null) ? defaultPackage.versionName + "(" + defaultPackage.versionCode + ")" : "")
                .append(" }");

        return sb.toString();
    }

    /**
     * Unrecognized type codes, including 0 for a field never set, return "unknown".
     */
    public String typeName() {
        switch (pluginType) {
            case TYPE_DEX:
                return "dex";
            case TYPE_APK:
                return "apk";
            case TYPE_SO:
                return "so";
            case TYPE_SO_RES:
                return "so+res";
            case TYPE_TINKER:
                return "tinker";
            default:
                break;
        }

        return "unknown";
    }

    public static class Package {
        /**
         * 版本码
         */
        public int versionCode;

        /**
         * 版本名
         */
        public String versionName;
    }
}
