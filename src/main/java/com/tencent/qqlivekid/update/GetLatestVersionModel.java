/*
 * Asks the update service for the latest version over a protobuf RPC and stores the version name,
 * tips interval and MD5 in KidMMKV. It then downloads and installs the matching APK. The reply
 * arrives in onPbResponseSucc, which caches it in mReply. download then either installs a file
 * that already verifies or fetches it and installs when the fetch completes. The static
 * checkAndInstall path needs no live reply and reads only the values stored earlier. APK files are
 * always named versionName plus ".apk" inside FileUtil.getLatestAPKDir().
 */
package com.tencent.qqlivekid.update;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlive.webapp.SHA1MD5Utils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.protocol.pb.xqeUpdate.GetLatestVersionReply;
import com.tencent.qqlivekid.protocol.pb.xqeUpdate.GetLatestVersionRequest;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeFunctionsUtil;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class GetLatestVersionModel extends CommonPbModel<GetLatestVersionRequest, GetLatestVersionReply> {

    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_update.UpdateService";
    /**
     * FUNC builds the route "/" + CALLEE + "/GetLatestVersion". It is passed together with CALLEE
     * to the protocol manager.
     */
    private static final String FUNC = "/" + CALLEE + "/GetLatestVersion";

    private static final String TAG = "GetLatestVersionModel";

    /**
     * Holds the last server reply. It is null before any response and after a null response.
     */
    private GetLatestVersionReply mReply;
    /**
     * onDestroy clears this flag, so a download that finishes later no longer leads to
     * installation.
     */
    private boolean mParentCenter = true;

    /**
     * The first three keys are rewritten on every response. LATEST_LAST_TIME is written only by
     * doInstall.
     */
    private static final String LATEST_VERSION = "latest_version";
    private static final String LATEST_TIPS_INTERVAL = "latest_tips_interval";
    private static final String LATEST_MD5 = "latest_md5";
    private static final String LATEST_LAST_TIME = "latest_last_time";

    @Override
    protected ProtoAdapter<GetLatestVersionReply> getProtoAdapter() {
        return GetLatestVersionReply.ADAPTER;
    }

    public boolean needUpdate() {
        // Returns false when there is no cached reply or its version name is empty.
        if (mReply != null && !TextUtils.isEmpty(mReply.version_name)) {
            return needUpdate(mReply.version_name);
        }

        return false;
    }

    private void clearOtherAPK() {
        // Hands the whole latest-APK directory to FileUtil.deleteFiles. downloadAPK calls this
        // before every fetch.
        String baseDir = FileUtil.getLatestAPKDir();
        FileUtil.deleteFiles(baseDir);
    }

    private void downloadAPK(String download_url, String fileName, String folder) {
        LogService.d(TAG, "download apk " + download_url);

        // 删除其它的APK
        clearOtherAPK();

        FileUtil.asyncDownloadFile(download_url, folder, fileName, new FileUtil.OnDownloadListener() {
            @Override
            public void onSuccess(File output) {
                LogService.d(TAG, "on download success");
                // The reply is read again when the download completes. Installation needs
                // mParentCenter still set and the file's MD5 to match the reply.
                if (mReply != null) {
                    if (mParentCenter) {
                        if (isAPKAvailable(mReply.version_name, mReply.md5)) {
                            doInstall(mReply.version_name);
                        }
                    } else {
                        LogService.d(TAG, "download success, not parent center");
                    }
                } else {
                    LogService.e(TAG, "on download success reply is null");
                }
            }

            @Override
            public void onFailed(int httpCode, String cause) {

            }
        });
    }

    /**
     * 安装版本
     */
    private static void doInstall(String versionName) {
        // The time is stored before the path check. An invalid version name therefore still
        // restarts the interval that getLatestVersion measures from.
        KidMMKV.putLong(LATEST_LAST_TIME, System.currentTimeMillis());
        String apkPath = getAPKPath(versionName);
        if (apkPath == null) {
            LogService.e(TAG, "install, invalid version " + versionName);
            return;
        }

        LogService.i(TAG, "install " + apkPath);
        AppUtils.installApk(apkPath);
    }

    /**
     * 检测版本并安装
     */
    public static boolean checkAndInstall() {
        // Starts installation only when getLatestVersion passes all its stored checks. The return
        // value says whether an install was started.
        String versionName = getLatestVersion();
        if (!TextUtils.isEmpty(versionName)) {
            doInstall(versionName);
            return true;
        }
        return false;
    }

    /**
     * 文件是否可用
     */
    private static boolean isAPKAvailable(String versionName, String md5) {
        // A missing file, an IOException while hashing, or an MD5 that differs from md5 each give
        // false. Unlike the check in UpdateManager, a bad file is left in place here.
        String apkPath = getAPKPath(versionName);
        if (apkPath == null) {
            return false;
        }
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            LogService.d(TAG, new StringBuilder("file exists ").append(apkFile.getAbsolutePath()).toString());

            try {
                String downloadFileMd5 = SHA1MD5Utils.getFileMD5String(apkFile);
                LogService.d(TAG, "apk md5 " + downloadFileMd5 + "," + md5);
                if (TextUtils.equals(downloadFileMd5, md5)) {
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean needUpdate(String versionName) {
        // Compares the fixed string "6.7.7" with versionName through
        // ThemeFunctionsUtil.isHigherVer. Both the cached reply and the stored version pass
        // through this single gate.
        return ThemeFunctionsUtil.isHigherVer("6.7.7", versionName);
    }

    /**
     * get apk path
     */
    private static String getAPKPath(String versionName) {
        // For example, "7.0.0" becomes "7.0.0.apk" inside the latest-APK directory. "../7.0.0"
        // fails the plain-name check and gives null.
        String apkName = versionName + ".apk";
        if (!isPlainFileName(apkName)) {
            return null;
        }
        String apkDir = FileUtil.getLatestAPKDir();
        File apkFile = new File(apkDir, apkName);
        return apkFile.getPath();
    }

    private static boolean isPlainFileName(String name) {
        // new File(name).getName() drops any parent path, so the two strings match only when the
        // name has no directory part. For example, "a/b.apk" yields "b.apk" and fails.
        return !TextUtils.isEmpty(name) && name.equals(new File(name).getName());
    }

    /**
     * get latest version
     */
    private static String getLatestVersion() {
        // Each failed step returns null: no stored version, a version that does not pass
        // needUpdate, an interval not yet elapsed, no stored MD5, or no matching file.
        String version = KidMMKV.getString(LATEST_VERSION, "");
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        if (!needUpdate(version)) {
            return null;
        }

        int tips_interval = KidMMKV.getInt(LATEST_TIPS_INTERVAL, 0);
        // With no install recorded, lastUpdateTime is 0. For a 30-day interval that gives a date
        // in January 1970, which lies in an earlier year, so needNotify passes.
        long lastUpdateTime = KidMMKV.getLong(LATEST_LAST_TIME, 0);

        if (!UpdateManager.needNotify(lastUpdateTime, tips_interval)) {
            return null;
        }
        String md5 = KidMMKV.getString(LATEST_MD5, "");
        if (!TextUtils.isEmpty(md5) && isAPKAvailable(version, md5)) {
            return version;
        }
        return null;
    }

    public void onDestroy() {
        // This only keeps an in-flight download from installing. The download is not cancelled
        // here, and mReply is kept.
        mParentCenter = false;
    }

    public void download(Context context) {
        if (mReply == null) {
            LogService.e(TAG, "download, reply is null");
            return;
        }
        // A file that already verifies is installed at once, with no toast and no network fetch.
        if (isAPKAvailable(mReply.version_name, mReply.md5)) {
            doInstall(mReply.version_name);
        } else {
            String fileName = new StringBuilder().append(mReply.version_name).append(".apk").toString();
            // This is the same plain-name rule that getAPKPath applies. The file therefore lands
            // exactly where isAPKAvailable later looks for it.
            if (!isPlainFileName(fileName)) {
                LogService.e(TAG, "download, invalid file name " + fileName);
                return;
            }
            CustomToast.showToast(context, context.getResources().getString(R.string.apk_downloading));
            String folder = FileUtil.getLatestAPKDir();
            downloadAPK(mReply.download_url, fileName, folder);
        }
    }

    @Override
    protected Object sendRequest() {
        // The request has no fields set. The result is the Integer request id from the protocol
        // manager, or null if sending threw.
        GetLatestVersionRequest request = new GetLatestVersionRequest();
        Integer integer = null;
        try {
            integer = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, GetLatestVersionModel.this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return integer;
    }

    @Override
    public void onPbResponseSucc(int totalId, GetLatestVersionRequest request, GetLatestVersionReply response) {
        super.onPbResponseSucc(totalId, request, response);
        // A null response is cached as well. It clears the three stored values, so
        // getLatestVersion then returns null. LATEST_LAST_TIME is left untouched.
        mReply = response;
        if (response != null) {
            KidMMKV.putString(LATEST_VERSION, mReply.version_name);
            // A missing tips_interval is stored as 0.
            KidMMKV.putInt(LATEST_TIPS_INTERVAL, response.tips_interval != null ? response.tips_interval : 0);
            KidMMKV.putString(LATEST_MD5, response.md5);
        } else {
            KidMMKV.putString(LATEST_VERSION, "");
            KidMMKV.putInt(LATEST_TIPS_INTERVAL, 0);
            KidMMKV.putString(LATEST_MD5, "");
        }
    }

}
