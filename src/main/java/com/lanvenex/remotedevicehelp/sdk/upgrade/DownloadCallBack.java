package com.lanvenex.remotedevicehelp.sdk.upgrade;

/**
 * Outcome of downloading the TV app's installer.
 */
public interface DownloadCallBack {
    /**
     * @param apkPath where the installer now is
     */
    void onDownloadSuccess(String apkPath);

    void onDownloadFail(int code, String msg);
}
