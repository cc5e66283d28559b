/*
 * Reports which cameras the device has and what the currently bound camera supports. At class load
 * the static block scans the cameras once and caches the first back-facing and first front-facing
 * camera id with its orientation, so the static queries never touch the hardware again. The
 * per-camera queries read a Camera.Parameters snapshot held by the single shared instance, so
 * bindCamera has to run first. Each query catches exceptions, including the one raised when the
 * snapshot is null, and returns false, 0 or null instead. initISOValues parses the flattened
 * parameter string into static per-facing ISO lists, and each list is filled at most once.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/**
 * Description: 单例，相机是否支持一些参数能力管理   <br/>
 */
public class TVKCameraAbility {

    /**
     * 获取单例
     *
     * @return TVKCameraAbility
     */
    public static TVKCameraAbility getInstance() {
        // The nested holder class is initialised on first access, so the instance is created
        // lazily, and JVM class-initialisation locking ensures it is created only once.
        return Instance.INSTANCE;
    }

    /**
     * Marks a facing for which detectDevice found no camera; platform camera ids start at 0.
     */
    private static final int INVALID_CAMERA_ID = -1;
    private static final String UNSUPPORTED_ISO = "UNSUPPORTED_ISO";
    /**
     * Written only by detectDevice during static initialisation and read by the static getters.
     */
    private static int mCameraNumbers;
    private static int mFrontCameraId = INVALID_CAMERA_ID;
    private static int mBackCameraId = INVALID_CAMERA_ID;
    /**
     * Snapshot taken by bindCamera. It is null until a camera is bound, after reset, or when
     * getParameters threw. It is shared by every caller of the singleton, so binding another
     * camera replaces it for all of them.
     */
    private Camera.Parameters mParameters;
    /**
     * Stays 90 when no camera of that facing exists; otherwise it holds the CameraInfo orientation
     * of the first matching camera.
     */
    private static int mFrontCameraOrientation = 90;
    private static int mBackCameraOrientation = 90;

    static {
        // Runs before getInstance or any static getter can return, so the ids and orientations are
        // already settled on first use.
        detectDevice();
    }

    /**
     * 是否有摄像头
     *
     * @return boolean
     */
    public static boolean hasCameras() {
        return mCameraNumbers > 0;
    }

    /**
     * 是否有后置摄像头
     *
     * @return boolean
     */
    public static boolean hasBackCamera() {
        // True only when detectDevice counted at least one camera and assigned one of them as the
        // back camera.
        return hasCameras() && (mBackCameraId != INVALID_CAMERA_ID);
    }

    /**
     * 是否有前置摄像头
     *
     * @return boolean
     */
    public static boolean hasFrontCamera() {
        return hasCameras() && (mFrontCameraId != INVALID_CAMERA_ID);
    }

    /**
     * 获取前置摄像头id
     *
     * @return int
     */
    public static int getFrontCameraId() {
        return mFrontCameraId;
    }

    /**
     * 获取后置摄像头预览方向
     *
     * @return int
     */
    public static int getBackCameraOrientation() {
        return mBackCameraOrientation;
    }

    public static int getFrontCameraOrientation() {
        return mFrontCameraOrientation;
    }

    /**
     * 获取后置摄像头id
     *
     * @return int
     */
    public static int getBackCameraId() {
        return mBackCameraId;
    }

    /**
     * 通过camera绑定需要管理的摄像头能力接口
     *
     * @param camera Camera
     * @return boolean
     */
    public boolean bindCamera(final Camera camera) {
        // Clears the old snapshot first, so a null camera or a failing getParameters leaves the
        // instance unbound instead of reporting the previous camera's abilities.
        reset();

        if (null == camera) {
            return false;
        }
        try {
            mParameters = camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            mParameters = null;
        }
        return mParameters != null;
    }

    /**
     * 是否支持zoom
     *
     * @return boolean
     */
    public boolean isSupportZoom() {
        // When nothing is bound, mParameters is null and the NullPointerException is caught,
        // giving false; the other queries fall back the same way.
        try {
            return mParameters.isZoomSupported();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 最大zoom值
     *
     * @return int
     */
    public int getMaxZoom() {
        try {
            // Yields 0 both when zoom is unsupported and when the reported maximum is not
            // positive, so 0 means no usable zoom range.
            return isSupportZoom() && mParameters.getMaxZoom() > 0 ? mParameters.getMaxZoom() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 是否支持某种聚焦模式
     *
     * @param focusMode focusModeAuto: Camera.Parameters.FOCUS_MODE_AUTO;
     *                  streammode:   Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
     *                  takemode:     Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
     * @return boolean
     */
    public boolean isSupportFocus(final String focusMode) {
        try {
            // The null and empty checks below make a camera without focus control count as
            // unsupported for every mode.
            List<String> focus = mParameters.getSupportedFocusModes();
            //支持的聚焦模式Focus mode列表，如果不支持聚焦，返回null
            //--Auto 自动模式
            //--Continuous-Video 操作影像给予持续的自动对焦
            //--Continuous-Picture 一直聚焦
            return (null != focus && focus.size() != 0 && focus.contains(focusMode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否支持闪光灯
     *
     * @return boolean
     */
    public boolean hasFlashLight() {
        try {
            List<String> flash = mParameters.getSupportedFlashModes();
            // Only torch mode counts, so a camera offering on, auto or red-eye flash but not torch
            // reports false.
            return (null != flash && flash.size() != 0 && flash.contains(Camera.Parameters.FLASH_MODE_TORCH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否支持某种预览格式
     *
     * @param format 请参考ImageFormat
     * @return boolean
     */
    public boolean isSupportPreviewFormat(final int format) {
        try {
            // The int is autoboxed and matched with equals against the platform list, so pass
            // ImageFormat constants such as NV21.
            List<Integer> previewFormat = mParameters.getSupportedPreviewFormats();
            //查看预览格式的默认和可用的格式
            //--ImageFormat
            //--NV21 格式
            //--YV12
            return (null != previewFormat && previewFormat.size() > 0 && previewFormat.contains(format));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取预览尺寸大小
     *
     * @return List<Camera.Size>
     */
    public List<Camera.Size> getPreviewSizes() {
        try {
            // Returns the platform list itself; null comes back when nothing is bound or the call
            // throws.
            return mParameters.getSupportedPreviewSizes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 最佳预览尺寸，存在于可视大小列表中
     *
     * @return Camera.Size
     */
    public Camera.Size getPreferredPreviewSize() {
        try {
            return mParameters.getPreferredPreviewSizeForVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取拍照尺寸大小
     *
     * @return List<Camera.Size>
     */
    public List<Camera.Size> getPictureSizes() {
        try {
            return mParameters.getSupportedPictureSizes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取支持的FPS范围
     *
     * @return List<int[]> 参考Camera.Parameters.getSupportedPreviewFpsRange，获取失败返回null
     */
    public List<int[]> getPreviewFPS() {
        try {
            // Each int[] holds a minimum and a maximum rate in frames per second multiplied by
            // 1000, as the platform API defines.
            return mParameters.getSupportedPreviewFpsRange();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 重置期间值
     */
    public void reset() {
        mParameters = null;
    }

    /**
     * 检测本机是否有合适的摄像头可用于录像
     * 把所有的camera数据缓存起来
     */
    private static void detectDevice() {
        // Walks the ids in ascending order and keeps only the first camera of each facing.
        mCameraNumbers = Camera.getNumberOfCameras();
        for (int i = 0; i < mCameraNumbers; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (Camera.CameraInfo.CAMERA_FACING_BACK == cameraInfo.facing && mBackCameraId == INVALID_CAMERA_ID) {
                mBackCameraId = i;
                mBackCameraOrientation = cameraInfo.orientation;
            }
            if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing && mFrontCameraId == INVALID_CAMERA_ID) {
                mFrontCameraId = i;
                mFrontCameraOrientation = cameraInfo.orientation;
            }
            // Stops once both facings are found. For example, with id 0 back, id 1 front and id 2
            // front, the loop ends after id 1.
            if (mFrontCameraId != INVALID_CAMERA_ID && mBackCameraId != INVALID_CAMERA_ID) {
                break;
            }
        }
    }

    /**
     * Kept for the life of the process. Neither reset nor bindCamera clears them, so a later bind
     * does not re-parse.
     */
    private static String[] mFrontCameraISOValues;
    private static String[] mBackCameraISOValues;

    /**
     * 初始化iso值。
     *
     * @param cameraId 摄像头id
     */
    public void initISOValues(int cameraId) {

        // Skips parsing when the list for this id's facing is already filled; an id that matches
        // neither facing falls through.
        if (cameraId == getBackCameraId() && mBackCameraISOValues != null) {
            Log.i("camera", "back camera iso value already init .");
            return;
        } else if (cameraId == getFrontCameraId() && mFrontCameraISOValues != null) {
            Log.i("camera", "front camera iso value already init .");
            return;
        }

        // Must follow a successful bindCamera, because the string to parse comes from the bound
        // snapshot.
        if (mParameters == null) {
            Log.i("camera", "camera not opened , can not init iso values .");
            return;
        }

        // flatten joins all parameters as key=value pairs separated by semicolons. The value keys
        // are tried in this order, and the first one present wins.
        String params = mParameters.flatten();
        String isoParam = null;
        String valueKey = null;
        if (params.contains("iso-values")) {
            valueKey = "iso-values";
            isoParam = "iso";
        } else if (params.contains("iso-mode-values")) {
            valueKey = "iso-mode-values";
            isoParam = "iso";
        } else if (params.contains("iso-speed-values")) {
            valueKey = "iso-speed-values";
            isoParam = "iso-speed";
        } else if (params.contains("nv-picture-iso-values")) {
            valueKey = "nv-picture-iso-values";
            isoParam = "nv-picture-iso";
        }

        String isoValues = null;
        if (isoParam != null && valueKey != null) {
            // Example: from ...;iso-values=auto,100,200;preview-size=... the text after the key's
            // '=' and before the next ';' gives auto,100,200. If the pair comes last there is no
            // ';', and the rest of the string is kept.
            int i = params.indexOf(valueKey);
            isoValues = params.substring(i);
            i = isoValues.indexOf("=");
            isoValues = isoValues.substring(i + 1);
            if (isoValues.contains(";")) {
                isoValues = isoValues.substring(0, isoValues.indexOf(";"));
            }
        }

        // Splitting the example gives auto, 100 and 200. When no key was found, isoValues stays
        // null and only the log line runs.
        if (isoValues != null && cameraId == getBackCameraId() && mBackCameraISOValues == null) {
            Log.i("camera", "back camera iso : " + isoValues);
            mBackCameraISOValues = isoValues.split(",");
        } else if (isoValues != null && cameraId == getFrontCameraId() && mFrontCameraISOValues == null) {
            Log.i("camera", "front camera iso : " + isoValues);
            mFrontCameraISOValues = isoValues.split(",");
        } else {
            Log.i("camera", "un support iso , sad");
        }
    }

    /**
     * TVKCameraAbility 单例持有类
     */
    static class Instance {
        /**
         * Created when Instance is first touched, and only getInstance touches it.
         */
        static TVKCameraAbility INSTANCE = new TVKCameraAbility();

        private Instance() {
        }
    }
}
