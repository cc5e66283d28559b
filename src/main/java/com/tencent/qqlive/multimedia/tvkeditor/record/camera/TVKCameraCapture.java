/*
 * Offers a recording-camera facade whose methods each forward to the TVKCameraDeviceV1 singleton
 * and turn its replies into booleans, ints or a Size. The facade keeps no state of its own; the
 * opened camera and its preview are handled through that device object, so every caller of
 * getInstance drives the same camera. Opening, setting preview size, fps and orientation,
 * attaching a SurfaceTexture and starting preview, adjusting focus, flash and zoom, and stopping
 * and releasing are separate calls made by the caller.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon;

/**
 * Description: 实际录制相机管理  <br/>
 */
public class TVKCameraCapture {

    private static final String TAG_NAME = "MediaPlayerMgr[TVKCameraCapture.java]";

    /**
     * 获取单例
     *
     * @return TVKCameraCapture
     */
    public static TVKCameraCapture getInstance() {
        // Served by the nested holder, so the instance is built on the first call.
        return Instance.INSTANCE;
    }

    /**
     * Package-private, so only this package can create more instances. These would still drive the
     * same device singleton, because every method goes through TVKCameraDeviceV1.getInstance.
     */
    TVKCameraCapture() {
    }

    /**
     * 根据id创建相机实例
     *
     * @param mCameraId id
     * @return 是否创建成功
     */
    public boolean createCamera(final int mCameraId) {
        // Two openCamera result codes, 5 and 1, are both reported as success; every other code
        // gives false.
        int result = TVKCameraDeviceV1.getInstance().openCamera(mCameraId);
        if (result == 5) {
            return true;
        }
        if (1 == result) {
            return true;
        }
        return false;
    }

    /**
     * 初始化获取相机参数
     *
     * @param orientation display orientation include landscape and port
     * @param maxWith     width
     * @param maxHeight   height
     * @param maxFps      fps
     * @return 预览尺寸和fps是否都设置成功
     */
    public boolean setInitParams(final int orientation, final int maxWith, final int maxHeight, final int maxFps) {
        // The && short-circuits, so when the preview size is rejected the fps is never applied.
        // The orientation is set in every case, and its outcome does not affect the returned
        // value.
        boolean isSuccess = TVKCameraDeviceV1.getInstance().setPreviewSize(maxWith, maxHeight);
        isSuccess = isSuccess && TVKCameraDeviceV1.getInstance().setPreviewFps(maxFps);
        TVKCameraDeviceV1.getInstance().setDisplayOrientation(orientation);
        return isSuccess;
    }

    /**
     * 开始设置和开启预览
     *
     * @param surfaceTexture 预览纹理
     * @return 是否成功
     */
    public boolean startCameraPreview(final SurfaceTexture surfaceTexture) {
        // Preview starts only after the SurfaceTexture is attached; if attaching fails,
        // startPreview is skipped and false is returned.
        boolean isSuccess = TVKCameraDeviceV1.getInstance().setPreviewSurfaceTexture(surfaceTexture);
        isSuccess = isSuccess && TVKCameraDeviceV1.getInstance().startPreview();
        return isSuccess;
    }

    /**
     * 初始化预览持有器并开始预览
     * pause draw a blank
     *
     * @deprecated
     */
    @Deprecated
    public boolean startCameraPreview(final SurfaceHolder surfaceHolder) {
        // Follows the same short-circuit rule as the SurfaceTexture variant, with a SurfaceHolder
        // as the target.
        boolean isSuccess = TVKCameraDeviceV1.getInstance().setPreviewSurfaceHolder(surfaceHolder);
        isSuccess = isSuccess && TVKCameraDeviceV1.getInstance().startPreview();
        return isSuccess;

    }

    /**
     * 停止预览
     * pause draw a blank
     *
     * @return boolean
     */
    public boolean stopCameraPreview() {
        return TVKCameraDeviceV1.getInstance().stopPreview();
    }

    /**
     * 释放正在使用的摄像头实例
     *
     * @return boolean
     */
    public boolean releaseCamera() {
        // Reports true whatever the device call did.
        TVKCameraDeviceV1.getInstance().releaseCamera();
        return true;
    }

    /**
     * 自动聚焦，适合在后置摄像头使用
     *
     * @return boolean
     */
    public boolean setFocusModeAuto() {
        return TVKCameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /**
     * 默认聚焦模式.
     * 依次尝试连续视频聚焦、连续拍照聚焦和自动聚焦。
     *
     * @return boolean
     */
    public boolean setFocusModeDefault() {
        // Stops at the first mode the device accepts, so a camera that supports both continuous
        // modes ends up in continuous video.
        if (TVKCameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            TVKLogUtil.i(TAG_NAME, "camera device default focus : set focus mode continuous video success");
            return true;
        } else {

            if (TVKCameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                TVKLogUtil.i(TAG_NAME, "camera device default focus : set focus mode continuous picture success");
                return true;
            } else {

                if (TVKCameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    TVKLogUtil.i(TAG_NAME, "camera device default focus : set focus mode auto success");
                    return true;
                }
            }
        }

        // The method returns true on every path, including this one, where all three modes were
        // refused.
        TVKLogUtil.i(TAG_NAME, "camera device default focus : set all focus failed , may be front not support .");
        return true;
    }

    /**
     * 通过点击屏幕聚焦
     *
     * @param x         x
     * @param y         y
     * @param focusSize 聚焦范围
     * @return boolean
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean setFocusModeCustom(final float x, final float y,
                                      int focusSize, final int focusMode,
                                      final int weight) {
        // The touch point, area size, mode and weight are passed through unchanged, with no
        // coordinate mapping done here. The API 14 requirement matches the level at which
        // Camera.Parameters gained focus areas.
        return TVKCameraDeviceV1.getInstance().setParamsFocusCustomArea(x, y, focusSize, focusMode, weight);
    }

    /**
     * 打开/关闭闪光灯
     *
     * @param on boolean
     * @return boolean
     */
    public boolean turnFlashLight(final boolean on) {
        return TVKCameraDeviceV1.getInstance().turnFlashLight(on);
    }

    /**
     * 调整焦距
     *
     * @param value int
     * @return boolean
     */
    public boolean setCameraZoom(final int value) {
        // The value is forwarded without a range check here; getCameraMaxZoom gives the device's
        // upper bound.
        return TVKCameraDeviceV1.getInstance().setParamsZoom(value);
    }

    /**
     * 获取当前相机实例最大焦距.
     *
     * @return int
     */
    public int getCameraMaxZoom() {
        return TVKCameraDeviceV1.getInstance().getMaxZoom();
    }

    /**
     * 返回当前相机实例焦距值.
     *
     * @return int
     */
    public int getCameraZoom() {
        return TVKCameraDeviceV1.getInstance().getCameraZoom();
    }

    /**
     * 获取当前相机
     *
     * @return CAMERA_FACING_BACK .CAMERA_FACING_FRONT
     */
    public int getCameraFace() {
        return TVKCameraDeviceV1.getInstance().getCameraFace();
    }

    public TVKRecordCommon.Size getPreviewSize() {
        // A null size from the device becomes 0 x 0, so callers never receive null and can test
        // width == 0 instead.
        android.hardware.Camera.Size sz = TVKCameraDeviceV1.getInstance().getCurrentPreviewSize();
        TVKRecordCommon.Size size = new TVKRecordCommon.Size();
        if (sz == null) {
            size.width = 0;
            size.height = 0;
            return size;
        }

        size.width = sz.width;
        size.height = sz.height;
        return size;
    }

    /**
     * TVKCameraCapture 单例持有类
     */
    static class Instance {
        /**
         * Built when Instance is first touched, and only getInstance touches it.
         */
        static TVKCameraCapture INSTANCE = new TVKCameraCapture();

        private Instance() {
        }
    }
}
