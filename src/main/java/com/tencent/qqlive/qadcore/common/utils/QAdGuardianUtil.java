/*
 * Stops downloading, installing or launching other apps while the host reports a teen guardian
 * mode. Each public check takes an isAd flag: ad requests are checked only when the remote app
 * config enables teens mode, while other requests are always checked. A blocked check shows a
 * toast, reports a user event with the package name and returns true, so the caller must abandon
 * the action. The openSchemeUrl and launchAPP wrappers apply the ad launch gate before delegating
 * to OpenAppUtil or AppUtils.
 */
package com.tencent.qqlive.qadcore.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.utils.AppUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class QAdGuardianUtil {

    private static final String TAG = "QAdGuardianUtil";

    /**
     * Values for the isNeedReport argument of openSchemeUrl.
     */
    public static final boolean FLAG_NEED_REPORT = true;
    public static final boolean FLAG_DONT_NEED_REPORT = false;

    public static boolean isAdTest = false;

    public static final int Normal = 0; // 非青少年模式
    /**
     * The download check passes TeenGuaridan to isGuardianModeWithType; it has the same value, 1,
     * as DOWNLOAD_APP.
     */
    public static final int TeenGuaridan = 1; // 青少年模式

    /**
     * The install check passes INSTALL_APP to isGuardianModeWithType, and the launch checks pass
     * OPEN_APP.
     */
    public static final int DOWNLOAD_APP = 1;
    public static final int INSTALL_APP = 2;
    public static final int OPEN_APP = 0; // Launch App

    @Retention(RetentionPolicy.SOURCE)
    public @interface CHECK_GUARDIAN_MODE_TYPE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GUARDIAN_MODE_TYPE {

    }

    /**
     * Remote switch for applying guardian checks to ad requests; a missing config counts as off.
     */
    private static boolean isAdGuardianModeEnable() {
        QAdAppConfig config = QAdCommonConfigManager.shareInstance().getAppConfig();
        return config != null && config.teensModeEnable;
    }

    public static boolean isTuringDIDSDKEnable() {
        QAdAppConfig config = QAdCommonConfigManager.shareInstance().getAppConfig();
        return config != null && config.turingDIDSDKEnable;
    }

    /**
     * Callback shared by every download-info query that the download check starts: statuses 6 and
     * 4 get the install message and event, and every other status gets the download ones.
     */
    private static IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {
        @Override
        public void onGetApkDownloadInfo(String productId, String packageName, int status, float percent, String path) {
            if (status == 6 || status == 4) {
                ToastUtil.showToastLong("青少年守护模式不支持安装其他App");
                reportGuardianInstallMTAEvent(packageName);
            } else {
                ToastUtil.showToastLong("青少年守护模式不支持下载其他App");
                reportGuardianDownloadMTAEvent(packageName);
            }
        }
    };

    //开启了青少年模式，针对下载的处理
    public static boolean checkGuardianModeInAppDownload(String packageName, String url, boolean isAd) {

        if (isAd) {
            if (isAdGuardianModeEnable()) {
                return checkGuardianModeInAppDownloadNoAd(packageName, url);
            } else {
                return false;
            }
        } else {
            return checkGuardianModeInAppDownloadNoAd(packageName, url);
        }

    }

    private static boolean checkGuardianModeInAppDownloadNoAd(String packageName, String url) {

        // Never blocks the host app's own package.
        if (QADUtilsConfig.getAppContext().getPackageName().equals(packageName)) {
            return false;
        }

        if (QADUtilsConfig.getServiceHandler().isGuardianModeWithType(TeenGuaridan)) { //青少年模式

            // With both url and package known, the toast and report come from
            // mIQueryApkDownloadInfo after the host answers the query; true is returned at once
            // either way.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(packageName)) {
                QADUtilsConfig.getServiceHandler().queryApkDownload(url, packageName, 0, mIQueryApkDownloadInfo);
            } else {
                ToastUtil.showToastLong("青少年守护模式不支持下载其他App");
                reportGuardianDownloadMTAEvent(packageName);
            }
            return true;
        }

        return false;

    }

    //开启了青少年模式，针对安装的处理
    public static boolean checkGuardianModeInAppInstall(String cachePath, boolean isAd) {

        if (isAd) {
            if (isAdGuardianModeEnable()) {
                return checkGuardianModeInAppInstallNoAd(cachePath);
            } else {
                return false;
            }
        } else {
            return checkGuardianModeInAppInstallNoAd(cachePath);
        }
    }

    private static boolean checkGuardianModeInAppInstallNoAd(String cachePath) {

        // The package comes from parsing the APK at cachePath; it is empty when that fails, which
        // never matches the host package, so such files still go through the mode check.
        String packageName = getPackageNameFromPath(QADUtilsConfig.getAppContext(), cachePath);

        if (QADUtilsConfig.getAppContext().getPackageName().equals(packageName)) {
            return false;
        }

        if (QADUtilsConfig.getServiceHandler().isGuardianModeWithType(INSTALL_APP)) { //青少年模式
            ToastUtil.showToastLong("青少年守护模式不支持安装其他App");
            reportGuardianInstallMTAEvent(packageName);
            return true;
        }

        return false;

    }

    //开启了青少年模式，针对启动的处理
    public static boolean checkGuardianModeInAppLaunch(String packageName, String url, boolean isAd) {

        if (isAd) {
            if (isAdGuardianModeEnable()) {
                return checkGuardianModeInAppLaunchNoAd(packageName, url);
            } else {
                return false;
            }
        } else {
            return checkGuardianModeInAppLaunchNoAd(packageName, url);
        }
    }

    private static boolean checkGuardianModeInAppLaunchNoAd(String packageName, String url) {

        // Launches have no exemption for the host's own package.
        if (QADUtilsConfig.getServiceHandler().isGuardianModeWithType(OPEN_APP)) { //青少年模式
            ToastUtil.showToastLong("青少年守护模式不支持打开其他App");
            reportGuardianLaunchMTAEvent(packageName, url);
            return true;
        }

        return false;
    }


    /**
     * Same resolution as OpenAppUtil.getAppNameFromUrl but returns the package name; the result is
     * empty when privacy is not agreed, an input is null or nothing handles the url.
     */
    private static String getPackageNameFromUrl(Context context, String url) {

        //是否同意隐私协议
        if (QADUtilsConfig.getServiceHandler() != null && !QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()) {
            return "";
        }

        if (context == null || url == null) {
            return "";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager pm = context.getPackageManager();
        ComponentName cn = intent.resolveActivity(pm);
        if (cn != null) {
            try {
                return cn.getPackageName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static String getPackageNameFromPath(Context context, String path) {

        //是否同意隐私协议
        if (QADUtilsConfig.getServiceHandler() != null && !QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()) {
            return "";
        }

        if (context == null || TextUtils.isEmpty(path)) {
            return "";
        }

        try {
            // Reads the package info from the APK file without installing it; any exception gives
            // an empty string.
            PackageInfo info = context.getPackageManager()
                    .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return info.packageName;
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Asks the host directly, with no ad config gate, and logs the type when the mode is on.
     */
    public static boolean isGuardianMode(@GUARDIAN_MODE_TYPE int type) {

        if (QADUtilsConfig.getServiceHandler().isGuardianModeWithType(type)) {
            QAdLog.i(TAG, "isGuardianMode, type = " + type);
            return true;
        }

        return false;
    }

    private static void reportGuardianDownloadMTAEvent(String packageName) {

        HashMap<String, String> param = new HashMap<>();
        param.put("packageName", packageName);
        QAdMTAReportUtils.reportUserEvent("kTeenGuardianDownloadAppEventName", param);
    }

    private static void reportGuardianInstallMTAEvent(String packageName) {

        HashMap<String, String> param = new HashMap<>();
        param.put("packageName", packageName);
        QAdMTAReportUtils.reportUserEvent("kTeenGuardianInstallAppEventName", param);
    }

    public static void reportGuardianLaunchMTAEvent(String packageName, String url) {

        HashMap<String, String> param = new HashMap<>();

        // Callers that know only a url pass an empty package, so it is derived here; for example,
        // openSchemeUrl passes "" with the scheme, and the package of the resolving app is
        // reported.
        if (TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(url)) {
            packageName = getPackageNameFromUrl(QADUtilsConfig.getAppContext(), url);
        }

        param.put("packageName", packageName);
        param.put("schemeUrl", url);

        QAdMTAReportUtils.reportUserEvent("kTeenGuardianLaunchAppEventName", param);
    }

    public static void reportGuardianUpdateSplashAdPreload(int isGuardianStateOpen) {

        HashMap<String, String> param = new HashMap<>();
        // The int is sent as its decimal string, so 1 becomes "1".
        param.put("teenGuardianOpen", String.valueOf(isGuardianStateOpen));

        QAdMTAReportUtils.reportUserEvent("kTeenGuardianUpdateSplashAdPreload", param);
    }

    public static boolean openSchemeUrl(Context context, String schemeUrl) {

        // Blocks silently by default, with no toast and no event.
        return openSchemeUrl(context, schemeUrl, false);
    }

    public static boolean openSchemeUrl(Context context, String schemeUrl, boolean isNeedReport) {

        // Only the ad gate applies here; a blocked launch returns false, just like a failed one.
        if (isAdGuardianModeEnable() && QADUtilsConfig.getServiceHandler().isGuardianModeWithType(OPEN_APP)) { //青少年模式

            if (isNeedReport) {
                ToastUtil.showToastLong("青少年守护模式不支持打开其他App");
                reportGuardianLaunchMTAEvent("", schemeUrl);
            }
            return false;
        }

        return OpenAppUtil.openSchemeUrl(context, schemeUrl);
    }

    public static int launchAPP(Context context, String packageName) {

        // Return codes: 1 when guardian mode blocks the launch, 0 when it starts, -1 when AppUtils
        // fails.
        if (isAdGuardianModeEnable() && QADUtilsConfig.getServiceHandler().isGuardianModeWithType(OPEN_APP)) { //青少年模式
            ToastUtil.showToastLong("青少年守护模式不支持打开其他App");
            reportGuardianLaunchMTAEvent(packageName, "");
            return 1;
        }
        return AppUtils.launchAPP(context, packageName) ? 0 : -1;
    }

    public static int launchAPP(Context context, String packageName, VideoReportInfo videoReportInfo, @VRReportDefine.SCENE_TYPE int sceneType) {

        int result = launchAPP(context, packageName);

        // Blocked launches are not reported; otherwise success is reported as result == 0.
        if (videoReportInfo != null && result != 1) {

            // 上报打开App
            QAdVrReport.reportOpenAppVrEvent(videoReportInfo, result == 0, packageName, 0);
        }

        return result;
    }
}
