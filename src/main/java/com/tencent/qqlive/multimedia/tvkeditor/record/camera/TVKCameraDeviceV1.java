/*
 * Wraps the legacy android.hardware.Camera API as one shared instance that opens a front or back
 * camera, attaches it to a preview surface, and adjusts focus, zoom, flash, frame rate, preview
 * size and display orientation. Camera ids, orientations, supported sizes, frame-rate ranges, and
 * focus, zoom and flash support all come from TVKCameraAbility, which is bound to the camera in
 * openCamera and reset in releaseCamera. Most setters read Camera.Parameters, change one field,
 * write them back, and report failure as false instead of throwing. The expected order is
 * openCamera, set a preview surface, startPreview, then stopPreview and releaseCamera. Methods
 * that need a camera return false, 0, -1 or null while none is held.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TVKCameraDeviceV1 {
    private final static String TAG_NAME = "MediaPlayerMgr[TVKCameraDeviceV1.java]";

    /**
     * Guards against a second open; it is set only after every step of openCamera succeeds and
     * cleared by releaseCamera.
     */
    private AtomicBoolean mCameraOpened = new AtomicBoolean(false);
    /**
     * The camera held by this instance; null before the first successful open and after a failed
     * one.
     */
    private Camera mCamera;
    /**
     * Platform id of the opened camera, or -1 after a failed open or a release;
     * setDisplayOrientation and getCameraFace compare it with the front and back ids.
     */
    private int mCameraId;

    /**
     * Holder class: the JVM creates INSTANCE when this class is first initialized, which is on the
     * first getInstance call, with no explicit locking.
     */
    static class Instance {
        static TVKCameraDeviceV1 INSTANCE = new TVKCameraDeviceV1();

        private Instance() {
        }
    }

    public static TVKCameraDeviceV1 getInstance() {
        return Instance.INSTANCE;
    }

    TVKCameraDeviceV1() {
    }

    /**
     * 打开相机
     * @param face 1/2, 1表示前置， 2表示后置
     * @return 1成功，2无摄像头，3打开失败，4参数写入失败，5已打开
     */
    public int openCamera(int face) {
        // Return codes follow the javadoc above: 2 for no camera, 3 for an open error, 4 for a
        // bind failure, 5 for already open, and 1 for success.
        if (TVKCameraAbility.hasCameras() == false) {
            return 2;
        }

        if (mCameraOpened.get() == true) {
            return 5;
        }

        ///1. findCameraId
        mCameraId = getCameraId(face);
        // getCameraId falls back to the other facing, so -1 only means that neither a front nor a
        // back camera is reported.
        if (mCameraId == -1) {
            return 2;
        }

        try {
            // Camera.open throws RuntimeException when the camera is in use or cannot be reached;
            // the catch turns that into code 3.
            mCamera = Camera.open(mCameraId);

        } catch (RuntimeException e) {
            //任何异常都应用重置在摄像头使用时的状态
            mCameraId = -1; //openCamera失败, 重置-1
            return 3;
        }

        //3. camera open失败
        if (mCamera == null) {
            return 3;
        }

        //4. 绑定摄像头
        if (TVKCameraAbility.getInstance().bindCamera(mCamera) == false) {
            // Releases the device that was just opened so it is not left locked while the open is
            // reported as failed.
            mCamera.release();
            mCamera = null;
            mCameraId = -1;
            return 4;
        }
        //5. 打开成功后初始相机的ISO值
        TVKCameraAbility.getInstance().initISOValues(mCameraId);

        //6. 设置 & 写相机状态
        mCameraOpened.compareAndSet(false, true);
        return 1;
    }

    /**
     * 启动预览
     */
    public boolean startPreview() {
        // Callers should attach a SurfaceTexture or SurfaceHolder first; a platform exception from
        // startPreview is logged and reported as false.
        if (mCamera == null) return false;
        try {
            mCamera.startPreview();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean stopPreview() {
        if (mCamera == null) return false;
        try {
            mCamera.stopPreview();
            // Clears any preview-frame callback after stopping, so no more frames are delivered to
            // a previous listener.
            mCamera.setPreviewCallback(null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 关闭摄像头
     */
    public void releaseCamera() {
        // Without a successful open there is nothing to release, and TVKCameraAbility is not
        // reset.
        if (mCameraOpened.get() == false) {
            return;
        }
        //摄像头的各种状态清空
        TVKCameraAbility.getInstance().reset();

        if (mCamera == null) {
            return;
        }

        mCamera.release();
        mCameraId = -1;
        mCameraOpened.compareAndSet(true, false);
    }

    /**
     * 设置摄像头对焦模式
     * @param focusMode 对焦模式
     */
    public boolean setParamsFocusMode(String focusMode) {
        // Succeeds only when the mode is listed as supported by TVKCameraAbility; an unsupported
        // mode leaves the camera unchanged and returns false.
        if (mCamera == null) return false;

        //手机不支持自动对焦
        if (isPhoneCanFocus() == false) {
            return false;
        }

        //获取camera对象
        Camera.Parameters param = getCameraParameters();
        if (param == null) return false;

        //手机支持该对焦模式时才设置
        if (TVKCameraAbility.getInstance().isSupportFocus(focusMode)) {
            param.setFocusMode(focusMode);
            return setCameraParameters(param);
        } else {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean setParamsFocusCustomArea(float x, float y, int width, int height,  int focusAreaSize) {
        if (mCamera == null) return false;

        //获取camera对象
        Camera.Parameters param = getInstance().getCameraParameters();
        if (param == null) {
            TVKLogUtil.w(TAG_NAME, "custom focus success , parameter is null");
            return false;
        }
        //自定义聚焦先设置聚焦模式为AUTO(Android Doc)
        final String currentFocusMode = param.getFocusMode();
        // Only the local Parameters copy changes here; nothing reaches the camera until
        // setParameters inside the try block.
        param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        //如果支持修改focus Areas
        if (param.getMaxNumFocusAreas() > 0) {
            final List<Camera.Area> focusArea = new ArrayList<Camera.Area>();
            Rect rect = getFocusArea(x, y, width, height, focusAreaSize);
            // One area at weight 1000, the top of the Camera.Area weight range, built from the tap
            // point and used for both focus and metering.
            focusArea.add(new Camera.Area(rect, 1000));

            if(param.getMaxNumFocusAreas() > 0){
                param.setFocusAreas(focusArea);
            }

            if(param.getMaxNumMeteringAreas() > 0){
                param.setMeteringAreas(focusArea);
            }

            try {
            // Any earlier autofocus is cancelled first, so the new areas and AUTO mode are applied
            // before autoFocus starts.
            mCamera.cancelAutoFocus();
            mCamera.setParameters(param);
            // Runs once when the focus pass ends, whether it succeeded or not, and tries modes in
            // the order shown; each attempt is written only if TVKCameraAbility lists that mode as
            // supported.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    //reset focusMode优先级： continue_video > continue_picture > auto > current_now
                    if (setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset continuous_video_mode");
                        return;
                    }

                    if (setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset continuous_picture_mode");
                        return;
                    }

                    if (setParamsFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)){
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset continuous_auto_mode");
                        return;
                    }

                    if (setParamsFocusMode(currentFocusMode)){
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset " + currentFocusMode + "_mode");
                        return;
                    }
                }
            });
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Also reached when the camera reports no focus areas; in that case no parameters were
        // written to the camera.
        return true;
    }

    /**
     * 对焦区域设置
     */
    private static Rect getFocusArea(float x, float y, int viewWidth, int viewHeight, int defaultFocusAreaSize) {
        return calculateTapArea(x, y, viewWidth, viewHeight, defaultFocusAreaSize, 1f);
    }

    /**
     * Maps a view tap into the camera area space of -1000..1000. Left comes from y over the view
     * height; top comes from (viewWidth - x) over the view width.
     */
    private static Rect calculateTapArea(float x, float y, int viewWidth, int viewHeight, int focusAreaSize, float coefficient) {
        // Example: view 1080x1920, tap at (540, 960), size 200 gives areaSize 200; both raw
        // coordinates come out 0, clamp turns each into -100, and the result is Rect(-100, -100,
        // 100, 100).
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        int left = clamp(Float.valueOf(y / viewHeight * 2000 - 1000).intValue(), areaSize);
        int top = clamp(Float.valueOf((viewWidth - x) / viewWidth * 2000 - 1000).intValue(), areaSize);

        return new Rect(left, top, left + areaSize, top + areaSize);
    }

    /**
     * When the coordinate plus the size passes 1000 in magnitude, it is pinned to ±(1000 - size),
     * so 950 with size 200 gives 800 and -950 gives -800; otherwise it is moved back by half the
     * size, so 0 gives -100.
     */
    private static int clamp(int touchCoordinateInCameraReper, int focusAreaSize) {
        int result;
        if (Math.abs(touchCoordinateInCameraReper) + focusAreaSize > 1000) {
            if (touchCoordinateInCameraReper > 0) {
                result = 1000 - focusAreaSize;
            } else {
                result = -1000 + focusAreaSize;
            }
        } else {
            result = touchCoordinateInCameraReper - focusAreaSize / 2;
        }
        return result;
    }

    /**
     * Unlike setParamsFocusCustomArea, which calls cancelAutoFocus on the camera directly, this
     * helper logs and swallows any error.
     */
    private void cancelAutoFocus() {
        if (mCamera == null) return;
        //手机不支持自动对焦
        if (isPhoneCanFocus() == false) {
            return;
        }

        try {
            mCamera.cancelAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置zoom
     */
    public boolean setParamsZoom(int zoom) {
        if (mCamera == null) return false;
        if (TVKCameraAbility.getInstance().isSupportZoom() == false) {
            return false;
        }

        Camera.Parameters param = getCameraParameters();
        if (param == null) return false;

        // Values are held within the camera's range. With a max of 60, a request of 80 becomes 60,
        // while 0 or a negative value keeps the current zoom, so the write changes nothing.
        if (zoom >= param.getMaxZoom()) {
            zoom = param.getMaxZoom();
        }

        if (zoom <= 0) {
            zoom = param.getZoom();
        }

        param.setZoom(zoom);
        return setCameraParameters(param);
    }

    /**
     * Reports 0 both when zoom is unsupported and when no camera is held.
     */
    public int getMaxZoom() {
        if (mCamera == null) return 0;
        if (TVKCameraAbility.getInstance().isSupportZoom() == false) {
            return 0;
        }

        Camera.Parameters param = getCameraParameters();
        if (param == null) return 0;

        return param.getMaxZoom();
    }

    public int getCameraZoom() {
        if (mCamera == null) return 0;
        if (TVKCameraAbility.getInstance().isSupportZoom() == false) {
            return 0;
        }

        Camera.Parameters param = getCameraParameters();
        if (param == null) return 0;

        return param.getZoom();
    }

    /**
     * 闪光灯
     * @param turnOn 开/关， true表示开启闪光灯 false表示关闭闪光灯
     */
    public boolean turnFlashLight(boolean turnOn) {
        if (mCamera == null) return false;
        if (TVKCameraAbility.getInstance().hasFlashLight() == false) {
            return false;
        }

        Camera.Parameters param = getCameraParameters();
        if (param == null) return false;

        // Turning on uses TORCH, a steady light for video, unless the mode is already ON, which is
        // left as is. Turning off sets OFF unless it is already OFF. The parameters are written
        // back in every case.
        if (turnOn && !param.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
            param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else if(turnOn == false && !param.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)){
            param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        return setCameraParameters(param);
    }

    public boolean setPreviewSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Set before startPreview; setPreviewTexture throws IOException when the texture cannot be
        // used, and that is reported here as false.
        if (mCamera == null || surfaceTexture == null) return false;

        try {
            mCamera.setPreviewTexture(surfaceTexture);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public boolean setPreviewSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (mCamera == null || surfaceHolder == null) return false;

        try {
            mCamera.setPreviewDisplay(surfaceHolder);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置预览帧率
     */
    public boolean setPreviewFps(int fps) {
        // Frame rates are given in frames per second and turned into the camera's fps×1000 range
        // by getCameraFpsRange.
        if (mCamera == null) return false;
        Camera.Parameters params = getCameraParameters();
        if (params == null) return false;

        int[] range = getCameraFpsRange(fps);
        if (range == null || range.length < 2) return false;

        try {
            params.setPreviewFpsRange(range[0], range[1]);

            return setCameraParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置预览分辨率
     */
    public boolean setPreviewSize(int width, int height) {
        if (mCamera == null) return false;
        // Four strategies are tried in order and the first non-null result wins: exact match, same
        // height with the smallest wider width, smallest area that covers the request in either
        // orientation, and finally the camera's preferred size.
        PreviewSize bestPreviewSize = null;

        //1. 尝试方法1，找到最佳匹配返回
        //方法1(精确匹配)：在支持的分辨率里面寻找宽高完全一致的
        PreviewSize previewSize = findPreviewSizeMethodStrictMatch(width, height);
        if (previewSize != null) {
            bestPreviewSize = previewSize;
        }
        //2. 尝试方法2，找到最佳匹配返回
        //方法2(非精确-最佳匹配)：高度一致，宽度>=录制的宽度中最小的
        if (bestPreviewSize == null) {
            previewSize = findPreviewSizeMethodBestMatch(width, height);
            if (previewSize != null) {
                bestPreviewSize = previewSize;
            }
        }
        //3. 尝试方法3，找到最佳匹配返回
        //方法3（非精确-宽高满足）：宽高(或交换后的宽高)都满足的分辨率中面积最小的
        if (bestPreviewSize == null) {
            previewSize = findPreviewSizeMethodMinArea(width, height);
            if (previewSize != null) {
                bestPreviewSize = previewSize;
            }
        }
        //4.尝试方法4，找到最佳匹配返回
        //方法4（推荐分辨率）：取系统返回的推荐分辨率。
        if (bestPreviewSize == null) {
            previewSize = findPreviewSizeMethodPreferred();
            if (previewSize != null) {
                bestPreviewSize = previewSize;
            }
        }

        //最后，如果未找到,返回失败
        if (bestPreviewSize == null) {
            return false;
        }

        Camera.Parameters params = getCameraParameters();
        if (params == null) return false;
        try {
            params.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            return setCameraParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置相机角度
     */
    public boolean setDisplayOrientation(int rotation) {
        if (mCamera == null) return false;

        // Rotation values 0 to 3 map to 0, 90, 180 and 270 degrees; any other value is treated as
        // 0.
        int degrees = 0;
        // Kept only when the camera id matches neither the front nor the back id.
        int result = 90;
        switch (rotation) {
            case 0:
                degrees = 0;
                break; // Natural orientation
            case 1:
                degrees = 90;
                break; // Landscape left
            case 2:
                degrees = 180;
                break;// Upside down
            case 3:
                degrees = 270;
                break;// Landscape right
        }

        // Example: front sensor orientation 270 and rotation 0 give (270 + 0) % 360 = 270, and the
        // mirror step gives (360 - 270) % 360 = 90.
        if (mCameraId == TVKCameraAbility.getFrontCameraId()) {
            result = (TVKCameraAbility.getFrontCameraOrientation() + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else if (mCameraId == TVKCameraAbility.getBackCameraId()) {
            // Example: back sensor orientation 90 and rotation 1 (90 degrees) give (90 - 90 + 360)
            // % 360 = 0; adding 360 keeps the value non-negative before the modulo.
            result = (TVKCameraAbility.getBackCameraOrientation() - degrees + 360) % 360;
        }

        try {
            mCamera.setDisplayOrientation(result);

            Camera.Parameters params = getCameraParameters();
            params.set("iso","ISO3200");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取摄像头使用状态
     */
    public int getCameraFace() {
        if (mCamera == null) {
            return -1;
        }
        // Returns the same codes openCamera takes: 1 for front, 2 for back, -1 otherwise.
        return getCameraFace(mCameraId);
    }

    @Nullable
    public List<Camera.Size> getPreviewSizes() {
        if (mCamera == null) {
            return null;
        }

        // The list comes from TVKCameraAbility, which openCamera bound to the current camera.
        return TVKCameraAbility.getInstance().getPreviewSizes();
    }

    @Nullable
    public Camera.Size getCurrentPreviewSize() {
        //获取camera对象
        Camera.Parameters params = getCameraParameters();
        if (params == null) return null;

        try {
            return params.getPreviewSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public Camera.Size getPreferredPreviewSize() {
        if (mCamera == null) {
            return null;
        }

        return TVKCameraAbility.getInstance().getPreferredPreviewSize();
    }

    private int getCameraId(int face) {
        // The requested facing wins when present; otherwise front is preferred, then back. So face
        // 1 on a device with only a back camera opens the back camera, and any other face value
        // picks front first.
        if (face == 1 &&
                TVKCameraAbility.hasFrontCamera()) {
            return TVKCameraAbility.getFrontCameraId();
        } else if (face == 2 &&
                TVKCameraAbility.hasBackCamera()) {
            return TVKCameraAbility.getBackCameraId();
        } else if (TVKCameraAbility.hasFrontCamera()) {
            return TVKCameraAbility.getFrontCameraId();
        } else if (TVKCameraAbility.hasBackCamera()) {
            return TVKCameraAbility.getBackCameraId();
        } else {
            return -1;
        }
    }

    /**
     * Checks the has-camera flags before comparing ids, so an id that only matches an absent
     * camera still yields -1.
     */
    private int getCameraFace(int cameraId) {
        if (cameraId == -1) {
            return -1;
        }

        if (TVKCameraAbility.hasFrontCamera() &&
                cameraId == TVKCameraAbility.getFrontCameraId()) {
            return 1;
        } else if (TVKCameraAbility.hasBackCamera() &&
                cameraId == TVKCameraAbility.getBackCameraId()) {
            return 2;
        }

        return -1;
    }

    private int[] getCameraFpsRange(int fps) {
        // The camera expresses frame rates in units of fps×1000, so 30 fps becomes {30000, 30000};
        // this pair is returned as is when no supported range contains it.
        int[] ret = new int[]{fps * 1000, fps * 1000};
        List<int[]> fpsList = TVKCameraAbility.getInstance().getPreviewFPS();

        if (fpsList == null) {
            return ret;
        }

        for (int pos = 0; pos < fpsList.size(); pos++) {
            int[] range = fpsList.get(pos);
            if (range == null || range.length < 2) {
                continue;
            }
            // The first supported range in list order that contains the request is used. For 30
            // fps and a list of {15000, 30000}, {30000, 30000}, the result is {15000, 30000},
            // which lets the camera drop to 15 fps.
            if (ret[0] >= range[0] && ret[1] <= range[1]) {
                ret[0] = range[0];
                ret[1] = range[1];
                return ret;
            }
        }

        return ret;
    }

    /**
     * Any exception, including the one raised when no camera is held, is logged and turned into
     * null, so callers only need a null check.
     */
    public Camera.Parameters getCameraParameters() {
        try {
            return mCamera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the whole Parameters set; the platform rejects unsupported values by throwing
     * RuntimeException, which is reported as false.
     */
    private boolean setCameraParameters(Camera.Parameters param) {
        if (param == null) return false;
        try {
            mCamera.setParameters(param);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Plain width and height pair used by the preview-size search; a field left at 0 means nothing
     * was found.
     */
    static class PreviewSize {
        public int width;
        public int height;
    }

    /**
     * Returns a copy of the first supported size equal to the request, or null when none matches
     * or the size list is empty.
     */
    private PreviewSize findPreviewSizeMethodStrictMatch(int destWidth, int destHeight) {
        final List<Camera.Size> sizes = TVKCameraAbility.getInstance().getPreviewSizes();
        PreviewSize previewSize = new PreviewSize();

        if (sizes != null && sizes.size() > 0) {
            for (Camera.Size size : sizes) {
                if (size.width == destWidth && size.height == destHeight) {
                    previewSize.width = size.width;
                    previewSize.height = size.height;
                    break;
                }
            }
        }

        if (previewSize.width == destWidth && previewSize.height == destHeight) {
            return previewSize;
        }
        return null;
    }

    /**
     * Among sizes with exactly the requested height, chooses the smallest width that is at least
     * the requested width. For a 1280x720 request, sizes 1920x720 and 1440x720 give 1440x720.
     */
    private PreviewSize findPreviewSizeMethodBestMatch(int destWidth, int destHeight) {
        final List<Camera.Size> sizes = TVKCameraAbility.getInstance().getPreviewSizes();

        int width = -1;
        if (sizes != null && sizes.size() > 0) {
            for (Camera.Size size : sizes) {
                if (size == null) continue;
                // Because of <=, a later size with the same width replaces an earlier one.
                if (size.height == destHeight &&
                        size.width >= destWidth &&
                        (width < 0 || size.width <= width)) {
                    width = size.width;
                }
            }
        }

        if (width > 0) {
            PreviewSize previewSize = new PreviewSize();
            previewSize.width = width;
            previewSize.height = destHeight;
            return previewSize;
        }

        return null;
    }

    /**
     * Keeps every size that covers the request as given or with width and height swapped, then
     * picks the one with the smallest area.
     */
    private PreviewSize findPreviewSizeMethodMinArea(int destWidth, int destHeight) {
        PreviewSize previewSize = new PreviewSize();
        List<Camera.Size> sizes = TVKCameraAbility.getInstance().getPreviewSizes();
        List<Camera.Size> temSizes = new ArrayList<>();

        if (sizes != null && sizes.size() > 0) {
            for (Camera.Size size : sizes) {
                if (size == null) {
                    continue;
                }
                if (size.height >= destHeight && size.width >= destWidth) {
                    temSizes.add(size);
                } else if (size.height >= destWidth && size.width >= destHeight) {
                    temSizes.add(size);
                }
            }
        }
        // Strict < keeps the first of several sizes with the same area. For example, 1920x1080 and
        // 1280x960 give 1280x960.
        if(temSizes.size() > 0){
            int minS = Integer.MAX_VALUE;
            for(Camera.Size size:temSizes){
                int s = size.height*size.width;
                if(s < minS){
                    previewSize.height = size.height;
                    previewSize.width = size.width;
                    minS = s;
                }
            }
        }

        if (previewSize.width > 0 && previewSize.height > 0) {
            return previewSize;
        }

        return null;
    }

    /**
     * Copies the camera's preferred preview size from TVKCameraAbility, or returns null if it
     * reports none.
     */
    private PreviewSize findPreviewSizeMethodPreferred() {
        Camera.Size previewSize = TVKCameraAbility.getInstance().getPreferredPreviewSize();
        if (previewSize == null) {
            return null;
        }
        PreviewSize size = new PreviewSize();
        size.width = previewSize.width;
        size.height = previewSize.height;
        return size;
    }

    /**
     * Always returns true, so the focus-support checks in the focus methods never stop a call.
     */
    private boolean isPhoneCanFocus() {
        return true;
    }

}
