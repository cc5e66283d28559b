/*
 * Runs the app update check. checkUpdate sends an UpdateRequestModel, and onLoadFinish receives
 * the CheckUpdateReply. The manager then verifies or downloads the APK and tells the
 * IUpdateCallback whether a prompt is due. The reply stays in mLastReply, where UpdateActivity
 * reads the tips, force flag and APK path. A pending download URL blocks new checks and duplicate
 * downloads until that download succeeds or fails. The last prompt time is stored in KidMMKV under
 * a key hashed from the reply's text.
 */
package com.tencent.qqlivekid.update;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.webapp.SHA1MD5Utils;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.protocol.pb.xqeUpdate.CheckUpdateReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class UpdateManager implements AbstractModel.IModelListener<CheckUpdateReply> {

    private static final String TAG = "UpdateManager";
    private static UpdateManager sInstance;

    private UpdateRequestModel mRequest;
    private IUpdateCallback mCallback;

    /**
     * This is non-empty only while a download runs. Both download callbacks reset it to empty.
     */
    private String mDownloadingUrl = "";

    private CheckUpdateReply mLastReply;

    public static synchronized UpdateManager getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateManager();
        }
        return sInstance;
    }

    private boolean needUpdate() {
        // Returns false when there is no reply, when the server sets no update, or when the prompt
        // is already the top activity.
        if (mLastReply == null) {
            return false;
        }
        if (!mLastReply.need_update) {
            return false;
        }
        Activity activity = ActivityListManager.getTopActivity();
        if (activity instanceof UpdateActivity) {
            return false;
        }

        return true;
    }

    private void onUpdateCheckFinish(boolean newVersion) {
        if (mCallback != null) {
            mCallback.onUpdateCheckFinish(newVersion);
        }
    }

    public void checkUpdate() {
        // While a download runs, the check answers false at once. The download's onSuccess may
        // report true later.
        if (!TextUtils.isEmpty(mDownloadingUrl)) {
            LogService.d(TAG, "check update and return");
            onUpdateCheckFinish(false);
            return;
        }
        mRequest = new UpdateRequestModel();
        // The listener is registered before loadData, so onLoadFinish reaches this manager.
        mRequest.register(this);
        mRequest.loadData();
    }

    public void destroy() {
        // After this call, needNotify, getUpdateTip, isForceUpdate and getAPKPath all see no
        // reply. mCallback and mDownloadingUrl are kept.
        if (mRequest != null) {
            mRequest.unregister(this);
            mRequest = null;
        }
        mLastReply = null;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, CheckUpdateReply data) {
        LogService.d(TAG, "update manager " + data);
        // A null reply keeps the previous mLastReply but still clears the APK folder. Every path
        // except a verified, due prompt ends in onUpdateCheckFinish(false), including the one that
        // starts a download.
        if (data != null) {
            mLastReply = data;
            if (needUpdate()) {
                try {
                    String fileName = mLastReply.version + ".apk";
                    String folder = FileUtil.getAPKBaseDir();

                    LogService.d(TAG, "dir " + folder + "," + fileName);
                    if (isAPKAvailable()) {
                        // A valid file whose notify interval has not yet elapsed also falls
                        // through to false.
                        if (needNotify()) {
                            onUpdateCheckFinish(true);
                            return;
                        }
                    } else if (isPlainFileName(fileName)) {
                        downloadAPK(fileName, folder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // 删除其它的APK
                clearOtherAPK();
            }
        } else {
            // 删除其它的APK
            clearOtherAPK();
        }

        onUpdateCheckFinish(false);
    }

    public boolean needNotify() {
        if (mLastReply == null) {
            return false;
        }
        // A missing or non-positive interval means the prompt shows on every check.
        if (mLastReply.tips_interval == null || mLastReply.tips_interval <= 0) {
            return true;
        }
        // The key is the MD5 of the reply's string form. A reply whose text differs gets a fresh
        // key with no stored time, so it prompts at once.
        long lastTime = KidMMKV.getLong(SHA1MD5Utils.getMD5String("" + mLastReply), 0);
        if (lastTime == 0) {
            return true;
        }
        return needNotify(lastTime, mLastReply.tips_interval.intValue());
    }

    /**
     * True when lastTime plus interval days falls in an earlier year, or in this year on a day-of-year
     * at or before today's. For example, day 100 plus 3 is day 103, so it is true from day 103 of that
     * year.
     */
    public static boolean needNotify(long lastTime, int interval) {
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastTime);
        // Calendar.add moves into the next year when needed. For example, 10 days after late
        // December gives a January date, so year1 is one higher.
        last.add(Calendar.DAY_OF_YEAR, interval);

        int year1 = last.get(Calendar.YEAR);
        int day1 = last.get(Calendar.DAY_OF_YEAR);

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(System.currentTimeMillis());

        int year2 = current.get(Calendar.YEAR);
        int day2 = current.get(Calendar.DAY_OF_YEAR);

        LogService.d(TAG, new StringBuilder().append("need notify, lastYear = ").append(year1).append(", this year = ").append(year2).append(", last day = ")
                .append(day1).append(", today = ").append(day2).toString());

        if (year1 < year2 || (year1 == year2 && day1 <= day2)) {
            return true;
        }

        return false;
    }

    public void updateNotifyTime() {
        if (mLastReply == null) {
            return;
        }
        // Writes the current time under the same reply-derived key that needNotify reads. Without
        // a reply nothing is written.
        KidMMKV.putLong(SHA1MD5Utils.getMD5String("" + mLastReply), System.currentTimeMillis());
    }

    private void clearOtherAPK() {
        // Passes the base APK folder to FileUtil.deleteFiles. It runs before each download and
        // whenever no update is needed.
        String folder = FileUtil.getAPKBaseDir();
        FileUtil.deleteFiles(folder);
    }

    private static boolean isPlainFileName(String name) {
        // Rejects names that carry a directory part, such as "x/1.0.apk".
        return !TextUtils.isEmpty(name) && name.equals(new File(name).getName());
    }

    private boolean isAPKAvailable() {
        // Checks version plus ".apk" in the base folder against the reply's MD5. A file that fails
        // the hash or throws IOException is deleted, so the next check downloads it afresh.
        if (mLastReply == null) {
            return false;
        }
        String apkName = new StringBuilder().append(mLastReply.version).append(".apk").toString();
        if (!isPlainFileName(apkName)) {
            return false;
        }
        String folder = FileUtil.getAPKBaseDir();
        File file = new File(folder, apkName);
        if (file.exists()) {

            LogService.d(TAG, new StringBuilder("file exists ").append(file.getAbsolutePath()).toString());

            try {
                String downloadFileMd5 = SHA1MD5Utils.getFileMD5String(file);
                LogService.d(TAG, "apk md5 " + downloadFileMd5 + "," + mLastReply.md5);
                if (TextUtils.equals(downloadFileMd5, mLastReply.md5)) {
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            file.delete();
        }
        return false;
    }

    private void downloadAPK(String fileName, String folder) {
        if (mLastReply == null) {
            return;
        }
        LogService.d(TAG, new StringBuilder("download apk ").append(mLastReply.download_url).append(",").append(mDownloadingUrl).toString());

        // A repeat of the URL already downloading returns here. A different URL replaces
        // mDownloadingUrl and starts another fetch.
        if (TextUtils.equals(mDownloadingUrl, mLastReply.download_url)) {
            return;
        }
        mDownloadingUrl = mLastReply.download_url;

        // 删除其它的APK
        clearOtherAPK();

        FileUtil.asyncDownloadFile(mDownloadingUrl, folder, fileName, new FileUtil.OnDownloadListener() {
            @Override
            public void onSuccess(File output) {
                // The URL is cleared first so a later checkUpdate is not blocked, whatever the
                // verification result.
                mDownloadingUrl = "";
                LogService.d(TAG, "on download sucess");
                // Reports true only when the file matches the reply's MD5 and the interval allows
                // it. Otherwise nothing is reported.
                if (isAPKAvailable() && needNotify()) {
                    onUpdateCheckFinish(true);
                }
            }

            @Override
            public void onFailed(int httpCode, String cause) {
                mDownloadingUrl = "";
            }
        });
    }

    public String getUpdateTip() {
        if (mLastReply != null) {
            return mLastReply.tips;
        }
        return null;
    }

    public boolean isForceUpdate() {
        // Only update_type 1 counts as forced; null or any other value does not.
        if (mLastReply != null && mLastReply.update_type != null && mLastReply.update_type == 1) {
            return true;
        }
        return false;
    }

    public void setCallback(IUpdateCallback callback) {
        mCallback = callback;
    }

    public String getAPKPath() {
        // Builds the same path that isAPKAvailable checks, without testing whether the file
        // exists. Returns null when there is no reply or the name has a directory part.
        if (mLastReply != null) {
            String apkName = new StringBuilder().append(mLastReply.version).append(".apk").toString();
            if (!isPlainFileName(apkName)) {
                return null;
            }
            String folder = FileUtil.getAPKBaseDir();
            File file = new File(folder, apkName);
            return file.getPath();
        }
        return null;
    }

}
