/*
 * Holds app store settings loaded from the config entry "voice_app_store_config", with the JSON
 * field names given by SerializedName. Each static getter reads the instance through
 * ConfigDataSource.getDataWithCache. When no config is available, the getter returns null for its
 * field, so callers need no check on the config object but must handle null strings.
 */
package com.lanvenex.tvagent.vendor.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * 应用商店配置
 */
@ConfigData(key = "voice_app_store_config", loadMode = 1)
public class AppStoreConfig {

    /**
     * 应用商店包名
     */
    @SerializedName("app_package")
    public String appPackage;

    /**
     * 应用商店启动入口
     */
    @SerializedName("launcher_package")
    public String launcherPackage;

    /**
     * 应用商店全部应用界面
     */
    @SerializedName("all_app_page")
    public String allAppPage;

    /**
     * 应用商店跳转包名的key值
     */
    @SerializedName("store_open_package_key")
    public String storeOpenPackageKey;

    /**
     * 应用商店跳转action值
     */
    @SerializedName("store_open_action")
    public String storeOpenAction;

    /**
     * 应用商店搜索关键字
     */
    @SerializedName("store_search_key")
    public String storeSearchKey;

    /**
     * 应用商店搜索action值
     */
    @SerializedName("store_search_action")
    public String storeSearchAction;

    /**
     * Returns null when ConfigDataSource has no instance, and every getter below checks for that
     * before reading its field.
     */
    @Nullable
    public static AppStoreConfig getData() {
        return ConfigDataSource.getDataWithCache(AppStoreConfig.class);
    }

    /**
     * The getters also return null when the config exists but lacks the key, since Gson leaves
     * absent fields at their Java default.
     */
    public static String getAppPackage() {
        AppStoreConfig data = getData();
        return data != null ? data.appPackage : null;
    }

    public static String getLauncherPackage() {
        AppStoreConfig data = getData();
        return data != null ? data.launcherPackage : null;
    }

    public static String getAllAppPage() {
        AppStoreConfig data = getData();
        return data != null ? data.allAppPage : null;
    }

    public static String getStoreOpenPackageKey() {
        AppStoreConfig data = getData();
        return data != null ? data.storeOpenPackageKey : null;
    }

    public static String getStoreOpenAction() {
        AppStoreConfig data = getData();
        return data != null ? data.storeOpenAction : null;
    }

    public static String getStoreSearchKey() {
        AppStoreConfig data = getData();
        return data != null ? data.storeSearchKey : null;
    }

    public static String getStoreSearchAction() {
        AppStoreConfig data = getData();
        return data != null ? data.storeSearchAction : null;
    }
}
