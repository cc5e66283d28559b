/*
 * Decides how to act on an app-download ad for one target package: launch the installed app, open
 * the downloader app's details page through a custom-scheme intent, or hand an H5 page URL to a
 * listener. doDownload drives the sequence: init rebuilds the H5 and APK parameter maps from the
 * fields, setVia builds the via string and writes it into both maps, checkAppAndDownloaderStatus
 * inspects installed packages, and one branch then builds its URL with getJumpUrl. Each setter
 * stores its field and, if the maps or the Bundle are in use, updates them too. A failed launch
 * falls back to the APK or H5 path, and an exception while starting the intent falls back to H5.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分发下载相关接口
 *
 */
public class AdDownloader {
    private static final String TAG = "AdDownloader";
    /**
     * Package looked up by checkAppAndDownloaderStatus to decide whether the APK-intent path can
     * be used.
     */
    private static final String QQDOWNLOADER = "com.tencent.android.qqdownloader";
    /**
     * Lowest downloader version code accepted; an installed downloader below it is treated exactly
     * like a missing one.
     */
    private static final int QQDOWNLOADER_VERSION = 1060000;

    /**
     * APP和APP分发器的状态
     */
    public enum AppAndDownloaderStatus {
        AppReady,
        AppNotReady,
        AppNotReadyDownloaderNotReady,
        AppNotReadyDownloaderReady
    }

    /**
     * Parameter names for h5Map; initMap and the setters write under these keys.
     */
    private static final String autodownload_NameH5 = "autodownload";
    private static final String rootvia_NameH5 = "rootvia";

    /**
     * Parameter names for apkMap; getJumpUrl emits them in HashMap iteration order, so their order
     * in the URL is not fixed.
     */
    private static final String via_NameAPK = "via";
    private static final String channelid_NameAPK = "channelid";
    private static final String hostpname_NameAPK = "hostpname";
    private static final String hostversioncode_NameAPK = "hostversioncode";
    private static final String versioncode_NameAPK = "versioncode";
    private static final String pname_NameAPK = "pname";
    private static final String oplist_NameAPK = "oplist";

    /**
     * Prefixes that getJumpUrl starts each URL with, before the parameters from h5Map or apkMap.
     */
    private static final String headQQDownloader_H5 = "http://app.qq.com/";
    private static final String headQQDownloader_APK = "tmast://appdetails?";

    // 当前下载的APP来源信息
    private String rootvia_ValueH5;
    /**
     * Inserted by getJumpUrl as the path segment between the H5 prefix and pname; the public
     * constructors set it to "detail".
     */
    private String id_ValueH5;

    /**
     * Starts as "" through the public constructors, since VALUE_VIA is null and getNonNullString
     * maps it to "".
     */
    private String via;
    private String channelid;
    private String pname;
    private int    versioncode;

    /**
     * Stays -2 until checkAppAndDownloaderStatus runs; then it holds the installed target app's
     * version code, or -1 when that package is not installed.
     */
    private int curversioncode = -2; // 当前APP版本的版本号
    /**
     * Set to "" and -1 by initCurrentInfo, then copied into apkMap by initMap.
     */
    private String hostpname_ValueAPK; // 宿主APP的包名
    private int hostversioncode_ValueAPK; // 宿主APP的版本号
    private boolean autoDownload; // 所下载的APP自动下载标志
    private boolean autoInstall; // 所下载的APP自动安装标志
    /**
     * Both maps are null until init and are replaced with fresh maps on each init, so setters only
     * reach them after init has run.
     */
    private HashMap<String, Object> h5Map; // H5里带的参数
    private HashMap<String, Object> apkMap; // APKTOOL里带的参数

    private static final String VALUE_VIA = null;
    /**
     * Cleared only when checkAppAndDownloaderStatus finds a downloader at or above
     * QQDOWNLOADER_VERSION. startApp reads it to choose between the H5 and APK fallbacks.
     */
    private boolean needNewDownloaderVersion = true; // 需要的最新的分发器版本

    private static boolean isDownloaderSDKReady = false; // 最新的分发器SDK是否可用

    /**
     * Guards every Bundle write; while it is false, mbundle is never created and getBundle returns
     * null.
     */
    private static boolean isUseDownloaderSDK = false; // 分发器最新的SDK是否要使用

    public enum DownloadWith {
        H5, APK
    }

    /**
     * Receives the built H5 URL; downloadAppViaH5 skips the callback when the listener is null.
     */
    public interface AdDownloadListener {
        void onShowH5Page(String strURL);
    }

    /**
     * Mirror of the download parameters under keys from getConstValue(1..8); it is created lazily
     * by updateBundle.
     */
    private Bundle mbundle;

    private String taskAppID;
    private String sngAppID;

    public static void setDownloaderSDKReady(boolean IsUseDownloaderSDK) {
        AdDownloader.isDownloaderSDKReady = IsUseDownloaderSDK;
    }

    public static boolean getUserDownloaderSDK() {
        return isUseDownloaderSDK;
    }

    /**
     * Delegates with an empty rootvia and via (VALUE_VIA is null) and with "detail" as the H5 path
     * id.
     */
    public AdDownloader(String pname, int versioncode, String channelid, boolean autoDownloadThisSoftware, boolean autoInstallThisSoftware) {
        this(VALUE_VIA, "detail", pname, versioncode, channelid, VALUE_VIA, autoDownloadThisSoftware, autoInstallThisSoftware);
    }

    /* don't call this directly */
    private AdDownloader(String rootvia, String id, String pname, int versioncode, String channelid, String via,
                         boolean autoDownloadThisSoftware,
                         boolean autoInstallThisSoftware) {
        // Null strings become "" so that later concatenation and map values never contain the text
        // "null".
        this.rootvia_ValueH5 = getNonNullString(rootvia);
        this.id_ValueH5 = getNonNullString(id);
        this.pname = getNonNullString(pname);
        this.versioncode = versioncode;
        this.channelid = getNonNullString(channelid);
        this.via = getNonNullString(via);
        this.autoDownload = autoDownloadThisSoftware;
        this.autoInstall = autoInstallThisSoftware;

        this.taskAppID = "";
        this.sngAppID = "";

        // The Bundle is filled at construction only under the SDK flag; setters otherwise create
        // it lazily.
        if (isUseDownloaderSDK) {
            updateBundle();
        }
    }

    /**
     * Defaults: empty package and channel, version code -1, which the maps and Bundle write as 0,
     * and both auto flags off.
     */
    public AdDownloader() {
        this("", -1, "", false, false);
    }

    /**
     * Must run before any URL is built, because getJumpUrl iterates the maps it creates. Values
     * set through setters earlier survive, because each setter also stores its field and initMap
     * reads the fields.
     */
    public void init(Context host) {
        initCurrentInfo(host);
        initMap();
    }

    public String getVia() {
        return via;
    }

    /**
     * Builds via as the ad-type string plus ".", then one segment per parsed URL parameter, each
     * followed by ".". It strips the final dot and copies the result to rootvia, both maps and
     * Bundle key 4. Segments follow HashMap order.
     */
    private void setVia(int appAdType, String targetURL) {
        final String inURL = getNonNullString(targetURL);
        via = via + Utils.getAdType(appAdType) + ".";
        StringBuilder insertToViaStringBuilder = new StringBuilder(via);

        // Extracts oid, soid, target and loc. A key that is absent from the URL still yields an
        // entry with value "", so all four keys are always visited.
        final HashMap<String, String> urlInsertValue = parseValueFromUrl(inURL, "=", "&", "oid", "soid", "target", "loc");
        if (urlInsertValue != null) {
            for (Map.Entry<String, String> entry : urlInsertValue.entrySet()) {
                insertToViaStringBuilder.append((String) LogStringUtil.appendStringsReturnEntryValue(insertToViaStringBuilder, entry.getKey(), "-", entry));
                insertToViaStringBuilder.append(".");
            }
        }
        via = insertToViaStringBuilder.toString();
        // Drops the trailing '.' left by the last append, or by the ad-type segment when no
        // entries were added.
        via = removeLastCharInString(via);

        // rootvia mirrors via, so the H5 and APK URLs carry the same source string.
        rootvia_ValueH5 = via;

        if (h5Map != null) {
            h5Map.put(rootvia_NameH5, rootvia_ValueH5);
        }

        if (apkMap != null) {
            apkMap.put(via_NameAPK, via);
        }

        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }
            mbundle.putString(getConstValue(4),
                    via);
        }

        return;
    }

    public String getChannelId() {
        return channelid;
    }

    /**
     * Unlike updateBundle, which always writes the channel, this writes Bundle key 3 only for a
     * non-empty channel.
     */
    public void setChannelId(String channelid) {
        this.channelid = getNonNullString(channelid);

        if (apkMap != null) {
            apkMap.put(channelid_NameAPK, this.channelid);
        }

        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }

            if (!TextUtils.isEmpty(this.channelid)) {
                mbundle.putString(getConstValue(3), this.channelid);
            }
        }
    }

    private String getPname() {
        return pname;
    }

    /**
     * Map and Bundle writes are skipped when they do not exist yet; doDownload's init later copies
     * the stored field into the new maps.
     */
    public void setPname(String pname) {
        this.pname = getNonNullString(pname);
        if (apkMap != null) {
            apkMap.put(pname_NameAPK, this.pname);
        }

        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }
            mbundle.putString(getConstValue(1), this.pname);
        }
    }

    public int getVersionCode() {
        return versioncode;
    }

    /**
     * The field keeps a negative value, and only the local copy sent to apkMap and the Bundle is
     * raised to 0. For example, setVersionCode(-5) stores -5, writes 0, and makes any installed
     * version satisfy the check at the version comparison in checkAppAndDownloaderStatus.
     */
    public void setVersionCode(int versioncode) {
        this.versioncode = versioncode;

        if (versioncode < 0) {
            versioncode=0;
        }

        if (apkMap != null) {
            apkMap.put(versioncode_NameAPK, versioncode);
        }

        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }
            mbundle.putInt(getConstValue(2), versioncode);
        }
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    /**
     * Writes the H5 flag as "0" or "1". Turning auto-download off clears oplist, but turning it on
     * leaves oplist untouched until setAutoInstall or initMap recomputes it.
     */
    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        if(h5Map != null){
            if (!this.autoDownload) {
                h5Map.put(autodownload_NameH5, "0");
            } else {
                h5Map.put(autodownload_NameH5, "1");
            }
        }

        if (apkMap != null) {
            if (!this.autoDownload) {
                apkMap.put(oplist_NameAPK, "");
            }
        }

        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }
            mbundle.putBoolean(getConstValue(5), this.autoDownload);
        }
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    /**
     * oplist changes only while autoDownload is true: "1" without auto-install, "1;2" with it. To
     * get the right oplist, call setAutoDownload before this.
     */
    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        if (apkMap != null) {
            if (this.autoDownload) {
                if (!this.autoInstall) {
                    apkMap.put(oplist_NameAPK, "1");
                } else {
                    apkMap.put(oplist_NameAPK, "1;2");
                }
            }
        }

        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }
            mbundle.putBoolean(getConstValue(6), this.autoInstall);
        }
    }

    /**
     * -2 before any status check and -1 when the target package was not found.
     */
    public int getCurVersionCode() {
        return curversioncode;
    }

    /**
     * Returns AppReady when the target is installed at version code >= versioncode. Otherwise it
     * checks the downloader. For example, installed 50 with required 60 is not ready,
     * curversioncode stays 50, and the result depends on the downloader. It updates curversioncode
     * and, on success, needNewDownloaderVersion.
     */
    private AppAndDownloaderStatus checkAppAndDownloaderStatus(Context context) {
        boolean isAppReady = false;
        boolean isDownloaderReady = false;
        int downloaderVersionCode = -1;

        /* check the APP */
        try {
            // A missing package lands in the catch block, leaving isAppReady false.
            PackageInfo pInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), pname, 0);
            QAdLog.v(TAG, "packageName: " + pInfo.packageName + ", versionCode: " + pInfo.versionCode);
            isAppReady = true;
            curversioncode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            QAdLog.v(TAG, "" + e);
        }

        if (isAppReady) {
            // An installed but older app falls through to the downloader check, just like a
            // missing app.
            if (curversioncode >= versioncode) {
                return AppAndDownloaderStatus.AppReady;
            }
        } else {
            curversioncode = -1;
        }
        /* Check the Downloader */
        try {
            PackageInfo pInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), QQDOWNLOADER, 0);
            QAdLog.v(TAG, "packageName: " + pInfo.packageName + ", versionCode: " + pInfo.versionCode);
            isDownloaderReady = true;
            downloaderVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            QAdLog.v(TAG, "" + e);
        }

        // A downloader below the minimum version is reported the same as one that is absent.
        if (isDownloaderReady && downloaderVersionCode >= QQDOWNLOADER_VERSION) {
            needNewDownloaderVersion = false;
            return AppAndDownloaderStatus.AppNotReadyDownloaderReady;
        }

        return AppAndDownloaderStatus.AppNotReadyDownloaderNotReady;
    }

    /**
     * Order matters: init creates the maps, setVia writes the finished via into them, and only
     * then is the status chosen and a URL built from the maps.
     */
    public void doDownload(Context context, AdDownloadListener listener, int appAdType, String targetURL, String extraDownParams) {
        init(context);
        setVia(appAdType, targetURL);
        AppAndDownloaderStatus status = checkAppAndDownloaderStatus(context);
        QAdLog.v(TAG, LogStringUtil.newBuilderWithString("doClick\n").append(
                this.toString()).toString());

        if (status.equals(AppAndDownloaderStatus.AppReady)) {
            startApp(context, listener);
        } else if (status.equals(AppAndDownloaderStatus.AppNotReadyDownloaderReady)) {
            downloadAppViaApk(context, listener);
        } else if (status.equals(AppAndDownloaderStatus.AppNotReadyDownloaderNotReady)) {
            downloadAppViaH5(context, listener);
        }
    }

    /**
     * Returns null unless updateBundle has run under isUseDownloaderSDK.
     */
    public Bundle getBundle()
    {
        return mbundle;
    }

    /**
     * Overwrites all eight Bundle entries from the current fields, resolving each key number
     * through getConstValue. A negative versioncode is written as 0.
     */
    private void updateBundle() {
        if (null == mbundle ) {
            mbundle = new Bundle();
        }

        // 键名由分发器SDK按编号提供
        mbundle.putString(getConstValue(1), pname);

        if (versioncode < 0) {
            mbundle.putInt(getConstValue(2), 0);
        } else {
            mbundle.putInt(getConstValue(2), versioncode);
        }

        mbundle.putString(getConstValue(3), channelid);
        mbundle.putString(getConstValue(4), via);
        mbundle.putBoolean(getConstValue(5), autoDownload);
        mbundle.putBoolean(getConstValue(6), autoInstall);
        mbundle.putString(getConstValue(7), taskAppID);
        mbundle.putString(getConstValue(8), sngAppID);
    }

    /**
     * A launch result of -1 triggers a fallback, and any other result does nothing more. On the
     * AppReady path the downloader check is skipped, so needNewDownloaderVersion is still true,
     * unless an earlier call on this instance cleared it, and the fallback is H5.
     */
    private void startApp(Context context, AdDownloadListener listener) {
        QAdLog.v(TAG, "startApp");
        int errorCode = QAdGuardianUtil.launchAPP(context, getPname());
        if (errorCode == -1&&isNeedNewDownloaderVersion()) {
            // 启动失败-走H5页面
            downloadAppViaH5(context, listener);
        }else if(errorCode == -1){
            // 启动失败-跳转分发器
            downloadAppViaApk(context,listener);
        }
    }

    private boolean isNeedNewDownloaderVersion() {
        return needNewDownloaderVersion;
    }

    /**
     * Only builds the URL and hands it to the listener, which decides how to show it. Exceptions
     * while building the URL are logged and swallowed.
     */
    private void downloadAppViaH5(Context context, AdDownloadListener listener) {
        try {
            QAdLog.v(TAG, "downloadAppViaH5");
            String strUrl = getJumpUrl(DownloadWith.H5);
            QAdLog.v(TAG, "" + Uri.parse(strUrl));

            if (listener != null) {
                listener.onShowH5Page(strUrl);
            }
        } catch (Exception e) {
            QAdLog.v(TAG, "" + e);
        }
    }

    /**
     * When the guardian check returns true, this returns with no fallback. An exception from
     * building the URL or from startActivity, for example when no activity handles the scheme, is
     * logged and routed to the H5 path.
     */
    private void downloadAppViaApk(Context context, AdDownloadListener listener) {
        try {
            if (QAdGuardianUtil.checkGuardianModeInAppDownload("", "", true)) {
                return;
            }

            QAdLog.v(TAG, "downloadAppViaApk");
            String strUrl = getJumpUrl(DownloadWith.APK);
            QAdLog.v(TAG, "" + Uri.parse(strUrl));
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)));
        } catch (Exception e) {
            QAdLog.v(TAG, "" + e);
            downloadAppViaH5(context, listener);
        }
    }

    private static String getNonNullString(String s) {
        return (s == null ? "" : s);
    }

    /**
     * Null or empty input returns "", so the substring call never sees a length of 0.
     */
    private static String removeLastCharInString(String s) {
        if ((s == null) || s.equals("")) {
            return "";
        }
        return (String) s.subSequence(0, s.length() - 1);
    }

    /**
     * Returns null only when joinStr or separatorStr is empty or url is null. Otherwise each
     * non-empty key maps to its value, or to "" when the key is not found.
     */
    private static HashMap<String, String> parseValueFromUrl(String url, String joinStr, String separatorStr, String ... keys) {
        String safeUrl = getNonNullString(url);
        String safeJoinStr = getNonNullString(joinStr);
        String safeSeparatorStr = getNonNullString(separatorStr);

        if (safeJoinStr.equals("") || safeSeparatorStr.equals("") || (url == null)) {
            return null;
        }

        HashMap<String, String> values = new HashMap<String, String>();

        for (String keyItem: keys) {
            String safeKey = getNonNullString(keyItem);
            if (!safeKey.equals("")) {
                String value = "";

                if (!safeUrl.equals("")) {
                    int startIndex = safeUrl.indexOf(safeKey + safeJoinStr);
                    // A match counts only at position 0 or right after '?' or the separator. For
                    // example, in "?soid=5&oid=7", searching for "oid=" skips the hit inside
                    // "soid=" because 's' precedes it, and it takes "7".
                    while (startIndex > 0 && safeUrl.charAt(startIndex - 1) != '?'
                            && !safeUrl.startsWith(safeSeparatorStr, startIndex - safeSeparatorStr.length())) {
                        startIndex = safeUrl.indexOf(safeKey + safeJoinStr, startIndex + 1);
                    }
                    if (startIndex != -1) {
                        startIndex += safeKey.length();
                        // Takes the text after "key=" up to the next separator, or to the end of
                        // the URL when there is none.
                        value = safeUrl.substring(startIndex + safeJoinStr.length());
                        int endIndex = value.indexOf(safeSeparatorStr);
                        if (endIndex != -1) {
                            value = value.substring(0, endIndex);
                        }

                        // use the # mark to replace all _ marks
                        value=value.replace('_','#');
                    }
                }

                values.put(safeKey, value);
            }
        }

        return values;
    }

    /**
     * For H5 this gives prefix + id + "/" + pname + "?k=v&k=v". For APK it gives prefix +
     * "k=v&...". Values are appended as-is, and the trailing '&' is removed, which relies on the
     * map being non-empty; after initMap both maps always are.
     */
    private String getJumpUrl(DownloadWith dw) {
        StringBuilder urlBuilder = new StringBuilder();

        if (dw.equals(DownloadWith.H5)) {
            urlBuilder.append(headQQDownloader_H5);
            urlBuilder.append(id_ValueH5);
            urlBuilder.append("/");
            urlBuilder.append(pname);
            urlBuilder.append("?");

            for (Map.Entry<String, Object> entry : h5Map.entrySet()) {
                urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }

            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        } else if (dw.equals(DownloadWith.APK)) {
            urlBuilder.append(headQQDownloader_APK);

            for (Map.Entry<String, Object> entry : apkMap.entrySet()) {
                urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }

            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        return urlBuilder.toString();
    }

    /**
     * Resets the host package name and version code to "" and -1; initMap then places these into
     * apkMap.
     */
    private void initCurrentInfo(Context context) {
        try {
            hostpname_ValueAPK = "";
            hostversioncode_ValueAPK = -1;
        } catch (Exception e) {
            QAdLog.v(TAG, "" + e);
        }
    }

    /**
     * oplist is "" when autoDownload is off, "1" when only autoDownload is on, and "1;2" when both
     * flags are on. A negative versioncode is written as 0.
     */
    private void initMap() {
        h5Map = new HashMap<String, Object>();
        h5Map.put(rootvia_NameH5, rootvia_ValueH5);

        apkMap = new HashMap<String, Object>();
        apkMap.put(hostpname_NameAPK, hostpname_ValueAPK);
        apkMap.put(hostversioncode_NameAPK, hostversioncode_ValueAPK);
        apkMap.put(pname_NameAPK, pname);

        int appVersionCode = versioncode;
        if (versioncode < 0) {
            appVersionCode = 0;
        }

        apkMap.put(versioncode_NameAPK, appVersionCode);

        if(!autoDownload) {
            apkMap.put(oplist_NameAPK, "");
            h5Map.put(autodownload_NameH5, "0");
        }else{
            h5Map.put(autodownload_NameH5, "1");

            if (autoInstall) {
                apkMap.put(oplist_NameAPK, "1;2");
            } else {
                apkMap.put(oplist_NameAPK, "1");
            }
        }
        apkMap.put(via_NameAPK, via);
        apkMap.put(channelid_NameAPK, channelid);
    }

    private static final boolean testAdDownloader = false;

    /**
     * Asks the service handler for the key name registered under a number. A missing handler, a
     * null result or any Throwable falls back to the decimal text of the number, so 4 becomes "4".
     */
    private String getConstValue(int VALUEDApkUrl) {
        String VALUEDH5URL = null;
        try {
            if (QADUtilsConfig.getServiceHandler() != null) {
                VALUEDH5URL = QADUtilsConfig.getServiceHandler().getTMAssistantConstValue(VALUEDApkUrl);
            }
        }catch (Throwable e) {
            LogStringUtil.logQAdAppendedIntDebug("getConstValue failed: constName: ", VALUEDApkUrl, TAG);
        }

        if (VALUEDH5URL == null) {
            VALUEDH5URL = String.valueOf(VALUEDApkUrl);
        }

        return VALUEDH5URL;
    }

    /**
     * Stores "" for null and updates Bundle key 7 under the SDK flag.
     */
    public void setAppID(String appID) {
        this.taskAppID = getNonNullString(appID);
        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }
            mbundle.putString(getConstValue(7), taskAppID);
        }
    }

    public String getTaskAppID() {
        return taskAppID;
    }

    public String getSngAppID() {
        return sngAppID;
    }

    /**
     * Unlike the other setters, this stores the value without converting null to "".
     */
    public void setSngAppID(String sngAppID) {
        this.sngAppID = sngAppID;
        if (isUseDownloaderSDK) {
            if (null == mbundle) {
                updateBundle();
            }
            mbundle.putString(getConstValue(8), this.sngAppID);
        }
    }

    /**
     * Used by doDownload to log the full download state after the status check.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = LogStringUtil.newBuilderWithString("AdDownloader object[packageName=").append(pname)
                .append(",versionCode=").append(versioncode)
                .append(",channelId=").append(channelid)
                .append(",rootvia=").append(rootvia_ValueH5)
                .append(",via=").append(via)
                .append(",autoDownload=").append(autoDownload)
                .append(",autoInstall=").append(autoInstall)
                .append(",currentVersionCode=").append(curversioncode)
                .append(",taskAppID=").append(taskAppID)
                .append(",sngAppID=");

        return LogStringUtil.appendTwoStringsToString(stringBuilder, sngAppID,
                "]");
    }
}
