/*
 * Wraps camera access through the legacy Camera class, CameraManager and MediaRecorder video
 * sources behind the same foreground and config checks used for audio. In the background each call
 * is reported with is_foreground "0" and then allowed only if config enables background access. In
 * the foreground it is allowed unless config bans it, with no report. Permitted calls are logged
 * and forwarded to the pandoraex CameraMonitor. Blocked calls never reach it: the open methods
 * return null, and the void methods return silently.
 */
package com.tencent.qmethod.protection.monitor;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Handler;

import com.tencent.qmethod.protection.core.MonitorReporter;
import com.tencent.qmethod.protection.core.Utils;

import java.util.concurrent.Executor;

public class CameraMonitor {
    public static final String TAG = "CameraMonitor";
    /**
     * Prefix for the log line written before each forwarded call; the method signature is appended
     * to it.
     */
    private static final String SYSTEM_CALL_CAMREA = "call system api:AudioRecord.";

    @SuppressLint({"NewApi", "MissingPermission"})
    public static Camera open() {
        boolean isAppOnForeground = Utils.isAppOnForeground();
        if (!isAppOnForeground) {
            MonitorReporter.onMonitorMethod("privacy_p_camera", "open()", Utils.getReportParam(isAppOnForeground));
            // If background access is disabled, control falls through to the final null return.
            if (Utils.isEnableBackground("privacy_p_camera", "open()")) {
                Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "open()");
                return com.tencent.qmethod.pandoraex.monitor.CameraMonitor.open();
            }
        } else if (!Utils.isBanAccess("privacy_p_camera", "open()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "open()");
            return com.tencent.qmethod.pandoraex.monitor.CameraMonitor.open();
        }
        // Reached when the call is blocked in either state, so callers of open() must handle a
        // null Camera.
        return null;
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public static void openCamera(CameraManager cameraManager, String cameraId, CameraDevice.StateCallback stateCallback, Handler handler) throws CameraAccessException {
        boolean isAppOnForeground = Utils.isAppOnForeground();
        if (!isAppOnForeground) {
            MonitorReporter.onMonitorMethod("privacy_p_camera", "openCamera(SSH)", Utils.getReportParam(isAppOnForeground));
            // A blocked openCamera returns without throwing. The StateCallback is then never
            // invoked from here, so callers waiting on it get no signal.
            if (!Utils.isEnableBackground("privacy_p_camera", "openCamera(SSH)")) {
                return;
            }
            Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "openCamera(SSH)");
            com.tencent.qmethod.pandoraex.monitor.CameraMonitor.openCamera(cameraManager, cameraId, stateCallback, handler);
        } else if (!Utils.isBanAccess("privacy_p_camera", "openCamera(SSH)")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "openCamera(SSH)");
            com.tencent.qmethod.pandoraex.monitor.CameraMonitor.openCamera(cameraManager, cameraId, stateCallback, handler);
        }
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public static void setVideoSource(MediaRecorder mediaRecorder, int videoSource) throws IllegalStateException {
        IllegalStateException e;
        // Only video sources 1 and 2 go through the checks. Any other value is forwarded directly,
        // with no report, ban check or log.
        if (videoSource == 1 || videoSource == 2) {
            boolean isAppOnForeground = Utils.isAppOnForeground();
            if (!isAppOnForeground) {
                MonitorReporter.onMonitorMethod("privacy_p_camera", "setVideoSource(i)", Utils.getReportParam(isAppOnForeground));
                if (!Utils.isEnableBackground("privacy_p_camera", "setVideoSource(i)")) {
                    return;
                }
                try {
                    Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "setVideoSource(i)");
                    com.tencent.qmethod.pandoraex.monitor.CameraMonitor.setVideoSource(mediaRecorder, videoSource);
                } catch (IllegalStateException ex) {
                    e = ex;
                    throw e;
                }
            } else if (!Utils.isBanAccess("privacy_p_camera", "setVideoSource(i)")) {
                try {
                    Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "setVideoSource(i)");
                    com.tencent.qmethod.pandoraex.monitor.CameraMonitor.setVideoSource(mediaRecorder, videoSource);
                } catch (IllegalStateException ex) {
                    e = ex;
                    throw e;
                }
            }
        } else {
            com.tencent.qmethod.pandoraex.monitor.CameraMonitor.setVideoSource(mediaRecorder, videoSource);
        }
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public static Camera open(int cameraId) {
        boolean isAppOnForeground = Utils.isAppOnForeground();
        if (!isAppOnForeground) {
            MonitorReporter.onMonitorMethod("privacy_p_camera", "open(i)", Utils.getReportParam(isAppOnForeground));
            // Each overload has its own API key, "open(i)" here, so config can treat it apart from
            // open().
            if (Utils.isEnableBackground("privacy_p_camera", "open(i)")) {
                Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "open(i)");
                return com.tencent.qmethod.pandoraex.monitor.CameraMonitor.open(cameraId);
            }
        } else if (!Utils.isBanAccess("privacy_p_camera", "open(i)")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "open(i)");
            return com.tencent.qmethod.pandoraex.monitor.CameraMonitor.open(cameraId);
        }
        // As in open(), a blocked call in either state ends here with null.
        return null;
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public static void openCamera(CameraManager cameraManager, String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessException {
        boolean isAppOnForeground = Utils.isAppOnForeground();
        if (!isAppOnForeground) {
            MonitorReporter.onMonitorMethod("privacy_p_camera", "openCamera(SES)", Utils.getReportParam(isAppOnForeground));
            // The Executor overload is keyed "openCamera(SES)", separate from the Handler
            // overload's "openCamera(SSH)". Each can be banned or enabled on its own.
            if (!Utils.isEnableBackground("privacy_p_camera", "openCamera(SES)")) {
                return;
            }
            Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "openCamera(SES)");
            com.tencent.qmethod.pandoraex.monitor.CameraMonitor.openCamera(cameraManager, cameraId, executor, stateCallback);
        } else if (!Utils.isBanAccess("privacy_p_camera", "openCamera(SES)")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_CAMREA + "openCamera(SES)");
            com.tencent.qmethod.pandoraex.monitor.CameraMonitor.openCamera(cameraManager, cameraId, executor, stateCallback);
        }
    }
}
