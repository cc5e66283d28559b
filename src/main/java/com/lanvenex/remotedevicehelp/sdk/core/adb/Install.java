/*
 * Runs pm install -r through an adb shell stream on an APK already on the device, and reports the
 * outcome through InstallCallBack. While the command runs, a pool task sends estimated progress:
 * it steps a counter from 0 toward 95, sleeping a hundredth of the assumed install time between
 * steps, and checks the shared isFinish flag that the finally block sets when execute ends. Output
 * starting with "Success" reports SUCCESS and closes the stream; a read IOException reports FAIL
 * and returns.
 */
package com.lanvenex.remotedevicehelp.sdk.core.adb;

import android.text.TextUtils;

import com.cgutman.adblib.AdbConnection;
import com.cgutman.adblib.AdbStream;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class Install {
    private static final String TAG = "Install";
    private long mInstallTimeAssumption = 0l;
    private AdbConnection mAdbConnection;
    private String mRemotePath;
    private InstallCallBack mInstallCallBack;

    public Install(AdbConnection adbConnection, String remotePath, long installTimeAssumption,
            InstallCallBack installCallBack) {
        mAdbConnection = adbConnection;
        mRemotePath = remotePath;
        mInstallTimeAssumption = installTimeAssumption;
        mInstallCallBack = installCallBack;
    }

    public void execute() throws IOException, InterruptedException {
        AtomicBoolean isFinish = new AtomicBoolean(false);
        try {
            // The -r flag lets pm replace an already installed package.
            AdbStream stream = mAdbConnection.open("shell:pm install -r " + mRemotePath);
            ThreadPoolUtils.execute(() -> {
                int progress = 0;
                while (!isFinish.get()) {
                    if (null != mInstallCallBack) {
                        mInstallCallBack.onInstalling(InstallCallBack.InstallingCode.UPDATE_PROGRESS_BAR,
                                progress,
                                null);
                    }
                    // Progress stops at 95 so the bar does not show completion before the real
                    // result; an assumption of 20000 ms sleeps 200 ms per step and reaches 95
                    // after about 19 seconds.
                    if (progress < 95) {
                        progress++;
                        try {
                            Thread.sleep(mInstallTimeAssumption / 100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // If the stream closes without any "Success" output, this loop ends without calling
            // onInstalled.
            while (!stream.isClosed()) {
                try {
                    String sb = new String(stream.read());
                    ICLog.i(TAG, "Install result:" + sb);
                    if (!TextUtils.isEmpty(sb) && sb.startsWith("Success")) {
                        if (null != mInstallCallBack) {
                            mInstallCallBack.onInstalled(InstallCallBack.InstalledCode.SUCCESS, "success");
                        }
                        stream.close();
                    }
                } catch (IOException e) {
                    ICLog.e(TAG, "IOException:" + e.getMessage());
                    if (null != mInstallCallBack) {
                        mInstallCallBack.onInstalled(InstallCallBack.InstalledCode.FAIL, "" + e.getMessage());
                    }
                    return;
                }
            }
        } finally {
            // Setting the flag here stops the progress task on every exit, including the early
            // return and thrown exceptions.
            isFinish.set(true);
        }
    }
}
