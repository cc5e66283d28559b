/*
 * Decides whether a crash is saved for upload, adds extra data and an extra message to the report,
 * and runs cleanup once handling ends. onCrashSaving filters out crashes by build fingerprint,
 * emulator detection, one device model and stack text. getCrashExtraData attaches a zipped log
 * when the player config asks for it. After each handled crash, onCrashHandleEnd releases
 * activities and writes a marker file in the app's files directory. That marker stays until
 * setDirtyBit(0) is called, so getDirtyBit can detect it on a later start.
 */
package com.tencent.qqlivekid.base;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class QQLiveKidCrashHandle implements CrashHandleListener {

    @Override
    public void onCrashHandleStart(boolean b) {
    }


    /**
     * 是否上传奔溃日志，默认为true.
     */
    @Override
    public boolean onCrashSaving(boolean b, String crashType, String crashMessage, String crashStack, int crashCode, long crashTime, String tombPath, String callStackPath, String osVersion, String diagnosisInfoPath) {
        String fp = android.os.Build.FINGERPRINT;
        // The fingerprint is lowercased before matching, so "Test-Keys" is rejected the same way
        // as "test-keys".
        if (!TextUtils.isEmpty(fp) && fp.toLowerCase().contains("test-keys")) {
            return false;
        }
        if (isEmulator()) {
            return false;
        }

        // Both values must match exactly: model "H8S" from a manufacturer other than "BBK" is
        // still saved.
        if (TextUtils.equals(DeviceUtils.getModel(), "H8S") && TextUtils.equals(Build.MANUFACTURER, "BBK")) {
            return false;
        }
        // A null or empty stack skips both text checks and falls through to true.
        if (!TextUtils.isEmpty(crashStack) && crashStack.contains("java.util.concurrent.locks.LockSupport.park")) {
            return false;
        }


        if (!TextUtils.isEmpty(crashStack) && crashStack.contains("libandroid_runtime.so")) {
            return false;
        }
        return true;
    }

    /**
     * Each signal is OR-ed in, so any single match makes the result true. For example, the
     * fingerprint "generic/sdk/..." sets it at once. An exception thrown partway returns whatever
     * was gathered before it, and false if nothing matched yet.
     */
    public static boolean isEmulator() {
        boolean isEmulator = false;
        try {
            String fp = android.os.Build.FINGERPRINT;
            if (!TextUtils.isEmpty(fp) && (
                    fp.startsWith("generic") || fp.toLowerCase().contains("vbox") ||
                            fp.toLowerCase().contains("test-keys") || fp.toLowerCase().contains("dev-keys"))) {
                isEmulator = true;
            }
            if (!TextUtils.isEmpty(DeviceUtils.getModel())) {
                isEmulator |=
                        (DeviceUtils.getModel().contains("google_sdk") ||
                                DeviceUtils.getModel().contains("Emulator") ||
                                DeviceUtils.getModel().contains("Android SDK built for x86"));
            }
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                isEmulator |= manufacturer.contains("Genymotion");
            }
            // This check only runs while no earlier signal has fired. It needs both the brand and
            // the device to start with "generic", so plain assignment cannot clear an earlier
            // true.
            if (!isEmulator && !TextUtils.isEmpty(Build.BRAND) && !TextUtils.isEmpty(Build.DEVICE)) {
                isEmulator = Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
            }
            isEmulator |= "google_sdk".equals(Build.PRODUCT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isEmulator;
    }

    @Override
    public boolean onCrashHandleEnd(boolean b) {
        // Activities are released first, then the marker file is written with value 1.
        restartApp();
        setDirtyBit(1);
        return true;
    }

    @Override
    public byte[] getCrashExtraData(boolean b, String crashType, String crashMessage, String crashStack, int crashCode, long crashTime) {
        // Call-stack detection runs only when the flag is true, before any log decision.
        if (b) {
            FileUtil.detectHaCrashByCallstack(crashStack);
        }
        // The config value is a comma-separated list of stack substrings. If it is missing, not a
        // String, or empty, null is returned even when the flag is true.
        Object uploadLogKeysObj = TVKSDKMgr.getValueByPlayerConfigKey("crash_upload_log_keys");
        if (uploadLogKeysObj instanceof String) {
            String uploadLogKeys = (String) uploadLogKeysObj;
            if (!TextUtils.isEmpty(uploadLogKeys)) {
                String[] keys = uploadLogKeys.split(",");
                Boolean uploadLog = Boolean.FALSE;
                for (String key : keys) {
                    if (crashStack.contains(key)) {
                        uploadLog = Boolean.TRUE;
                        break;
                    }
                }
                // When the flag is true the log is attached whatever the keys say. Otherwise it
                // needs a match: with keys "a,b", a stack containing "b" attaches the log.
                if (b ? Boolean.TRUE : uploadLog) {
                    // The size argument is 9 * 1024 = 9216.
                    return FileUtil.getZippedLog(9 * 1024);
                }
            }
        }

        return null;
    }

    @Override
    public String getCrashExtraMessage(boolean b, String crashType, String crashMessage, String crashStack, int crashCode, long crashTime) {
        StringBuilder sb = new StringBuilder();
        // If either call throws, the text already appended is kept, followed by a newline and the
        // stack trace. The message is never null.
        try {
            sb.append(ActivityListManager.getActivityListInfo());
            sb.append(WebView.getCrashExtraMessage(QQLiveKidApplication.getAppContext()));
            sb.append("\n");
        } catch (Throwable e) {
            sb.append("\n");
            sb.append(Log.getStackTraceString(e));
        }
        return sb.toString();
    }

    private void restartApp() {
        ActivityListManager.releaseActivity();
    }

    /**
     * A value of 0 deletes the marker, and any other value creates it if it is absent. Errors are
     * only printed, so a failed write leaves the previous state.
     */
    public static void setDirtyBit(int dirty) {
        try {
            File dirtyFile = new File(QQLiveKidApplication.getAppContext().getFilesDir(), "CRASH_DIRTY");
            if (dirty == 0) {
                if (dirtyFile.exists()) {
                    dirtyFile.delete();
                }
            } else {
                if (dirtyFile.exists()) {
                    return;
                }
                dirtyFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is 1 while the marker file exists and 0 otherwise, without reading the file's
     * contents.
     */
    public static int getDirtyBit() {
        File dirtyFile = new File(QQLiveKidApplication.getAppContext().getFilesDir(), "CRASH_DIRTY");
        if (dirtyFile.exists()) {
            return 1;
        }
        return 0;
    }
}
