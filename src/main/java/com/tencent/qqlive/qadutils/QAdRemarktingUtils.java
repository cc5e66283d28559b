/*
 * Keeps a per-package record of ad contexts in the spa_ad_remarkting shared preferences, keyed by
 * package name with the adContext string as the value. saveAdContext writes an entry on an IO
 * thread. getAdContext walks the installed-app list from the service handler and collects the
 * stored contexts of installed packages, up to ad_context_size. isApkExists works the other way:
 * it finds the package stored for an adContext and checks whether that package is installed. The
 * cap is read from the app config once, when the class is loaded, and falls back to
 * REDICE_MAX_COUNT.
 */
package com.tencent.qqlive.qadutils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QAdRemarktingUtils {
    private static final String TAG = "QAdRemarktingUtils";

    /**
     * Name of the shared preferences file used by every read and write here.
     */
    private static final String SPAREMARKTING = "spa_ad_remarkting";

    //对未安装APP的重定向的默认上限
    public static final int REDICE_MAX_COUNT = 5;

    //保存H5页面下载广告的adContext
    public static HashMap<String, String> saveH5PageDownloadAdContext = new HashMap<String, String>();

    //配置下发，对未安装APP的重定向的上限
    private static int ad_context_size = redirectNumUnInstallApp();

    /**
     * 通过包名检测对应的APK是否已经安装
     * @param pkgName 包名
     * @return 本地已安装标志
     */
    private static boolean checkApkExitWithPkgName(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        // The installed list is scanned linearly on each call; null entries are skipped and the
        // first exact package-name match returns true.
        ArrayList<QAdAppInfo> installedApkList = QADUtilsConfig.getServiceHandler().getInstalledApkList();
        if (!AdCoreUtils.isEmpty(installedApkList)) {
            for (QAdAppInfo info : installedApkList) {
                if (info != null && pkgName.equals(info.packageName)) {
                    QAdLog.i(TAG,"checkApkExitWithPkgName -- pkgName = " + pkgName);
                    return true;
                }
            }
        }
        return false;
    }

    public static ArrayList<String> getAdContext() {
        final SharedPreferences preferences = getExitPreferences();
        ArrayList<String> adContextList = new ArrayList<>();
        ArrayList<QAdAppInfo> installedApkList = QADUtilsConfig.getServiceHandler().getInstalledApkList();
        if (!AdCoreUtils.isEmpty(installedApkList)) {
            // Installed apps are scanned until ad_context_size saved adContexts are collected, so
            // the result holds at most ad_context_size entries.
            int len = installedApkList.size();
            for (int i = 0; i < len && adContextList.size() < ad_context_size; i++) {
                QAdAppInfo info = installedApkList.get(i);
                if (info != null) {
                    QAdLog.i(TAG, "getAdContext, current pkgName = " + info.packageName);
                    // Packages with no stored entry read as an empty string and are skipped.
                    String adContext = preferences.getString(info.packageName, "");
                    if (!TextUtils.isEmpty(adContext)) {
                        QAdLog.i(TAG, "adContextList, adContext = " + adContext);
                        adContextList.add(adContext);
                    }
                }
            }
        }
        return adContextList;
    }

    private static SharedPreferences getExitPreferences() {
        return QADUtil.getSharedPreferences(SPAREMARKTING);
    }

    /**
     * 判断 adContext 对应的应用是否已在本地安装
     * @param adContext 查询的adcontext
     * @return 已安装返回true
     */
    public static boolean isApkExists(String adContext) {
        if (adContext == null) {
            QAdLog.i(TAG,"adContext is null");
            return false;
        }

        QAdLog.i(TAG,"isApkExists -- adContext = " + adContext);
        final SharedPreferences preferences = getExitPreferences();

        // Only the first entry whose stored value equals adContext is checked; if several packages
        // share that adContext, the others are not tried.
        Map<String, String> map = QAdSharedPreferenceUtil.getAll(preferences, String.class);
        if (!AdCoreUtils.isEmpty(map)) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                QAdLog.i(TAG,"isApkExists -- pkgName = " + entry.getKey());
                String adcontext = entry.getValue();
                if (adContext.equals(adcontext)) {
                    // A stored package that is not installed returns false here without looking at
                    // the remaining entries.
                    return checkApkExitWithPkgName(entry.getKey());
                }
            }
        }
        return false;
    }

    private static int redirectNumUnInstallApp() {
        QAdAppConfig qAdCgiConfigModel = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (qAdCgiConfigModel != null) {
            // The config value is used as it is, even if it is 0 or negative, whenever a config
            // object exists; REDICE_MAX_COUNT applies only when there is no config.
            return qAdCgiConfigModel.numUnInstallApp;
        }
        return QAdRemarktingUtils.REDICE_MAX_COUNT;
    }

    public static void saveAdContext(String packageName, String adContext) {
        // Both arguments must be non-null. An empty adContext is still saved, although
        // getAdContext later skips empty values.
        if (packageName == null) {
            return;
        }

        if (adContext == null) {
            return;
        }

        QAdLog.i(TAG,"saveAdContext");

        // The write runs later on an IO thread and apply commits asynchronously, so a getAdContext
        // or isApkExists call made right afterwards may not see it. A later save for the same
        // package overwrites the earlier adContext.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG,"saveAdContext, packageName = " + packageName + ", adContext = " + adContext);
                SharedPreferences.Editor pe = getExitPreferences().edit();
                pe.putString(packageName, adContext);
                pe.apply();
            }
        });

    }
}
