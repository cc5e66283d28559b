/*
 * Wrappers for camera access. Each open asks ApiCallEngine whether the current strategy allows the
 * action and then either opens the camera or does nothing. The Camera.open forms return null when
 * blocked. The CameraManager forms skip the call, so the state callback is never invoked and no
 * exception is thrown.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Handler;

import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

import java.util.concurrent.Executor;

/**
 * Camera access, under the rules of the "camera" module; a banned open gives no camera.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class CameraMonitor {
    private static final String MODULE = "camera";

    /**
     * The action supports only the ban strategy, so any other configured strategy falls back to
     * normal and the call goes ahead.
     */
    private static boolean allowed(String api) {
        return ApiCallEngine.isActionAllowed(MODULE, api);
    }

    public static Camera open() {
        return allowed("CA#OPEN") ? Camera.open() : null;
    }

    public static Camera open(int cameraId) {
        return allowed("CA#OPEN#I") ? Camera.open(cameraId) : null;
    }

    /**
     * Both CameraManager overloads share this key, so one rule covers them.
     */
    public static void openCamera(CameraManager manager, String cameraId, CameraDevice.StateCallback callback,
            Handler handler) throws CameraAccessException {
        if (allowed("CM#OPEN_CAM")) {
            manager.openCamera(cameraId, callback, handler);
        }
    }

    public static void openCamera(CameraManager manager, String cameraId, Executor executor,
            CameraDevice.StateCallback callback) throws CameraAccessException {
        if (allowed("CM#OPEN_CAM")) {
            manager.openCamera(cameraId, executor, callback);
        }
    }

    /**
     * Passed straight through with no rule check.
     */
    public static void setVideoSource(MediaRecorder recorder, int videoSource) {
        recorder.setVideoSource(videoSource);
    }
}
