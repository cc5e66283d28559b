package com.lanvenex.remotedevicehelp.sdk.upgrade;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.utils.Constants;
import com.lanvenex.remotedevicehelp.sdk.utils.RtNetworkHelp;
import com.lanvenex.remotedevicehelp.sdk.utils.Tools;

import java.io.File;

import org.json.JSONObject;

/**
 * Downloads the installer of the TV app that gets installed on a TV, and tells where it is.
 */
public class UpgradeManager {

    private static final String TAG = "UpgradeManager";

    private static volatile boolean sPaused;

    private static File getApkFile() {
        return new File(Tools.getFileRootPath(AppContext.get()) + Constants.FileSaveName.TOP_DIR,
                Constants.FileSaveName.REMOTE_APK_FILE);
    }

    /**
     * The downloaded installer's path, or "" while there is none.
     */
    public static String getApkFilePath() {
        File file = getApkFile();
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : "";
    }

    /**
     * Downloads the installer from the given URL; an installer of the same size already there
     * counts as downloaded.
     */
    public static void downloadApk(String url, final DownloadCallBack callBack) {
        sPaused = false;
        final File file = getApkFile();
        RtNetworkHelp.getInstance().downloadFile(url, file.getParent(), file.getName(),
                new RtNetworkHelp.CallbackData<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        done(0, null);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // code 1: the same file is already there
                        done(errorCode == 1 ? 0 : errorCode, message);
                    }

                    private void done(int code, String message) {
                        ICLog.i(TAG, "downloadApk code=" + code + " msg=" + message + " paused=" + sPaused);
                        if (callBack == null || sPaused) {
                            return;
                        }
                        if (code == 0) {
                            callBack.onDownloadSuccess(file.getAbsolutePath());
                        } else {
                            callBack.onDownloadFail(code, message);
                        }
                    }
                });
    }

    /**
     * Stops reporting the running download; its file is kept when it completes.
     */
    public static void pause() {
        sPaused = true;
    }
}
