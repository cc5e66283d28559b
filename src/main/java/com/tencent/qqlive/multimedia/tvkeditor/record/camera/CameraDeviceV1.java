/*
 * Wraps the legacy android.hardware.Camera API behind one shared instance. openCamera asks
 * CameraAbility for a camera id matching the requested face, opens that camera and binds it to
 * CameraAbility. After that, the preview, focus, zoom, flash, fps and size methods each read
 * Camera.Parameters, change one setting and write it back through setCameraParameters. The state
 * shared by every method is mCamera, mCameraId and mCameraOpened. While mCamera is null, most
 * methods return false, 0 or null, so openCamera has to succeed before the other calls take
 * effect, and releaseCamera also resets CameraAbility.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraDeviceV1 {
    private static final String TAG_NAME = "MediaPlayerMgr[CameraDeviceV1.java]";
    /**
     * Assigned only by openCamera; each setter and getter checks it for null before calling into
     * the camera.
     */
    private Camera mCamera;
    /**
     * Set to true only after the camera has opened and been bound to CameraAbility, so a failed
     * open leaves it false and a later openCamera can retry.
     */
    private AtomicBoolean mCameraOpened = new AtomicBoolean(false);
    /**
     * -1 means no camera is selected; it is compared with CameraAbility's front and back ids to
     * pick the orientation math and the face.
     */
    private int mCameraId;

    /**
     * Package-private, so getInstance hands out the shared object created in the Instance holder.
     */
    CameraDeviceV1() {
    }

    /**
     * The INSTANCE field is created when the Instance class is first initialised, and Java class
     * initialisation runs that only once.
     */
    public static CameraDeviceV1 getInstance() {
        return Instance.INSTANCE;
    }

    // camera methods
    public int openCamera(int cameraFace) {
        // Returns 2 when the device has no camera, 5 when one is already open, 3 when opening
        // fails, 4 when binding fails, and 1 on success.
        if (!CameraAbility.hasCameras()) {
            return 2;
        }

        if (mCameraOpened.get()) {
            return 5;
        }

        // find camera id
        mCameraId = getCameraId(cameraFace);
        if (mCameraId == -1) {
            return 2;
        }

        // open camera
        try {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // reached, so the id is cleared to show that nothing is selected.
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            mCameraId = -1;
            return 3;
        }

        if (mCamera == null) {
            return 3;
        }

        // bind to ability
        if (!CameraAbility.getInstance().bindCamera(mCamera)) {
            mCamera.release();
            mCamera = null;
            mCameraId = -1;
            return 4;
        }

		//初始化相机ISO感光度
        CameraAbility.getInstance().initISOValues(mCameraId);

        // Set last, so that every early return above leaves the opened flag untouched.
        mCameraOpened.compareAndSet(false, true);

        return 1;
    }

    public boolean startPreview() {
        if (mCamera == null) {
            return false;
        }

        try {
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean stopPreview() {
        if (mCamera == null) {
            return false;
        }

        try {
            mCamera.stopPreview();
            // Clearing the preview callback after stopping means no more frames are delivered to a
            // previously registered callback.
            mCamera.setPreviewCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void releaseCamera() {
        if (!mCameraOpened.get()){
            return;
        }

        // CameraAbility is reset before the null check, so its state is cleared even when mCamera
        // is already null.
        CameraAbility.getInstance().reset();

        if (mCamera == null) {
            return;
        }

        mCamera.release();
        mCameraId = -1;
        mCameraOpened.compareAndSet(true, false);
    }

    public boolean setParamsFocusMode(String focusMode) {
        if (mCamera == null) {
            return false;
        }

        if (!isPhoneCanFocus()) {
            return false;
        }

        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return false;
        }

        // Only modes that CameraAbility reports as supported are written; an unsupported mode
        // returns false without touching the camera.
        if (CameraAbility.getInstance().isSupportFocus(focusMode)) {
            camParams.setFocusMode(focusMode);
        } else {
            return false;
        }

        return setCameraParameters(camParams);
    }

    // focus
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean setParamsFocusCustomArea(final float x, final float y, int areaWidth, int areaHeight, int focusAreaSize) {
        if (mCamera == null) {
            return false;
        }

        // Reads parameters through the shared instance rather than directly from this object's
        // fields.
        Camera.Parameters camParams = CameraDeviceV1.getInstance().getCameraParameters();
        if (camParams == null) {
            TVKLogUtil.w(TAG_NAME, "custom focus success , parameter is null");
            return false;
        }
        // The mode in use before the tap is saved so the focus callback can fall back to it when
        // none of the continuous modes can be applied.
        final String beginFoucusMode = camParams.getFocusMode();
        // Camera.autoFocus runs a single focus pass, so auto mode is set in the same parameters
        // that carry the focus area.
        camParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        // When the device reports no focus areas, nothing is sent to the camera and the method
        // still returns true.
        if (camParams.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            Rect focusRect = CameraDeviceV1.getFocusArea(x, y, areaWidth,
                    areaHeight, focusAreaSize);
            // 1000 is the largest weight Camera.Area accepts, and the list holds only this one
            // area.
            focusAreas.add(new Camera.Area(focusRect, 1000));
            if (camParams.getMaxNumFocusAreas() > 0) {
                camParams.setFocusAreas(focusAreas);
            }
            // The same rectangle drives metering, so exposure follows the tapped point when the
            // device supports metering areas.
            if (camParams.getMaxNumMeteringAreas() > 0) {
                camParams.setMeteringAreas(focusAreas);
            }
            try {
            // Any focus pass still running is cancelled before the new area is applied and a fresh
            // pass starts.
            mCamera.cancelAutoFocus();
            mCamera.setParameters(camParams);

            // The callback ignores whether focus succeeded. It tries continuous video, then
            // continuous picture, then auto, then the saved mode, and stops at the first one that
            // setParamsFocusMode accepts.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    if (setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset continuous_video_mode");
                        return;
                    }

                    if (setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset continuous_picture_mode");
                        return;
                    }

                    if (setParamsFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset continuous_auto_mode");
                        return;
                    }

                    if (setParamsFocusMode(beginFoucusMode)) {
                        TVKLogUtil.i(TAG_NAME, "custom focus success , reset " + beginFoucusMode + "_mode");
                        return;
                    }
                }
            });
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    private static Rect getFocusArea(float x, float y, int width,
                                     int height, int focusAreaSize) {
        final float focusAreaScale = 1.0f;
        return calculateTapArea(x, y, width, height, focusAreaSize,
                focusAreaScale);
    }

    @SuppressWarnings("deprecation")
    private static Rect calculateTapArea(float x, float y, int width,
                                         int height, int focusAreaSize, float scale) {
        // focusAreaScale is 1.0, so areaSize equals focusAreaSize cut to an int.
        int areaSize = Float.valueOf(focusAreaSize * scale).intValue();

        // Camera.Area coordinates run from -1000 to 1000 on both axes. Left is taken from the
        // tap's y and top from width minus x. With width = height = 1000, x = 250, y = 500 and a
        // size of 200, left is 0 - 100 = -100 and top is 500 - 100 = 400, giving Rect(-100, 400,
        // 100, 600).
        int left = clamp(Float.valueOf((y / height) * 2000 - 1000).intValue(),
                    areaSize);
        int top = clamp(Float.valueOf(((width - x) / width) * 2000 - 1000)
                    .intValue(), areaSize);

        // The rectangle is square with side areaSize and starts at the clamped left and top edges.
        return new Rect(left, top, left + areaSize, top + areaSize);
    }

    /**
     * Turns a centre coordinate into a start edge. If the square would pass ±1000 it is pinned to
     * the edge, for example x = 950 with areaSize 200 gives 800; otherwise it is centred, for
     * example x = 0 gives -100.
     */
    private static int clamp(int x, int areaSize) {
        if (Math.abs(x) + areaSize > 1000) {
            if (x > 0) {
                return 1000 - areaSize;
            } else {
                return -1000 + areaSize;
            }
        } else {
            return x - areaSize / 2;
        }
    }

    @SuppressWarnings("unused")
    private void cancelAutoFocus() {
        if (mCamera == null) {
            return;
        }

        if (!isPhoneCanFocus()) {
            return;
        }

        try {
            // Exceptions from the camera are printed and swallowed, so callers get no signal of
            // failure.
            mCamera.cancelAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // zoom
    public boolean setParamsZoom(int zoom) {
        if (mCamera == null) {
            return false;
        }

        if (!CameraAbility.getInstance().isSupportZoom()) {
            return false;
        }

        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return false;
        }

        // Requests above the device maximum are capped; with a maximum of 30, a request of 45 sets
        // 30.
        if (zoom >= camParams.getMaxZoom()) {
            zoom = camParams.getMaxZoom();
        }

        // Zero or a negative value keeps the current zoom, so this method cannot reset zoom to 0.
        if (zoom <= 0) {
            zoom = camParams.getZoom();
        }

        camParams.setZoom(zoom);

        return setCameraParameters(camParams);
    }

    /**
     * Returns 0 both when zoom is unsupported and when no camera is open, which callers cannot
     * tell apart from a real maximum of 0.
     */
    public int getMaxZoom() {
        if (mCamera == null) {
            return 0;
        }

        if (!CameraAbility.getInstance().isSupportZoom()) {
            return 0;
        }

        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return 0;
        }

        return camParams.getMaxZoom();
    }

    /**
     * Shares the same 0 fallback as getMaxZoom whenever zoom cannot be read.
     */
    public int getCameraZoom() {
        if (mCamera == null) {
            return 0;
        }

        if (!CameraAbility.getInstance().isSupportZoom()) {
            return 0;
        }

        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return 0;
        }

        return camParams.getZoom();
    }

    // flash
    public boolean turnFlashLight(boolean turnFlash) {
        if (mCamera == null) {
            return false;
        }

        if (!CameraAbility.getInstance().hasFlashLight()) {
            return false;
        }

        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return false;
        }
        // Turning on uses torch mode so the light stays lit during preview. If the current mode is
        // already FLASH_MODE_ON nothing is changed, but the parameters are still written back.
        if (turnFlash && !camParams.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
            camParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else if (!turnFlash && !camParams.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
            camParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        return setCameraParameters(camParams);
    }

    // preview
    public boolean setPreviewSurfaceTexture(SurfaceTexture texture) {
        if (mCamera == null || texture == null) {
            return false;
        }

        try {
            // setPreviewTexture can throw an IOException; any failure is reported as false.
            mCamera.setPreviewTexture(texture);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean setPreviewSurfaceHolder(SurfaceHolder holder){
        if (mCamera == null || holder == null) {
            return false;
        }
        try {
            // Uses a SurfaceHolder as the preview target instead of a texture; failures from
            // setPreviewDisplay return false.
            mCamera.setPreviewDisplay(holder);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

    public boolean setPreviewFps(int previewFps) {
        if (mCamera == null) {
            return false;
        }

        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return false;
        }

        // The range comes back already scaled by 1000, the unit that setPreviewFpsRange expects.
        int[] previewFpsRange = getCameraFpsRange(previewFps);
        if (previewFpsRange == null || previewFpsRange.length < 2) {
            return false;
        }

        try {
            camParams.setPreviewFpsRange(previewFpsRange[0], previewFpsRange[1]);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return setCameraParameters(camParams);
    }

    public boolean setPreviewSize(int width, int height) {
        if (mCamera == null) {
            return false;
        }

        // Tries four strategies in order: an exact size, the same height with the narrowest width
        // that is at least as wide, the smallest-area size covering the request in either
        // orientation, and finally CameraAbility's preferred size.
        PreviewSize previewSize = findPreviewSizeMethodStrictMatch(width,
                height);
        if (previewSize == null) {
            previewSize = findPreviewSizeMethodBestMatch(width, height);
        }
        if (previewSize == null) {
            previewSize = findPreviewSizeMethodMinArea(width, height);
        }
        if (previewSize == null) {
            previewSize = findPreviewSizeMethodPreferred();
        }
        if (previewSize == null) {
            return false;
        }

        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return false;
        }

        try {
            camParams.setPreviewSize(previewSize.width, previewSize.height);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return setCameraParameters(camParams);
    }

    public boolean setDisplayOrientation(final int rotationDegrees) {
        if (mCamera == null) {
            return false;
        }

        int degrees = 0;
        // Maps Surface.ROTATION_* constants to degrees; any other value is treated as 0.
        switch (rotationDegrees) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        // 90 is used when mCameraId matches neither the front nor the back id.
        int rotateDegrees = 90;
        if (mCameraId == CameraAbility.getFrontCameraId()) {
            // The front camera is mirrored, so the sum is inverted. With a sensor orientation of
            // 270 and a display rotation of 0 the result is (360 - 270) % 360 = 90; for the back
            // camera, orientation 90 at rotation 90 gives 0.
            rotateDegrees = (360 - (CameraAbility.getFrontCameraOrientation()
                    + degrees) % 360) % 360;
        } else if (mCameraId == CameraAbility.getBackCameraId()) {
            rotateDegrees = (CameraAbility.getBackCameraOrientation() - degrees + 360) % 360;
        }

        // If getCameraParameters returns null, the set call below throws, which is caught here and
        // returns false.
        try {
            mCamera.setDisplayOrientation(rotateDegrees);
            //获取旋转后的camParams,设置ISO感光度
            Camera.Parameters camParams = getCameraParameters();
            camParams.set("iso","ISO3200");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns 1 for front, 2 for back, and -1 when no camera is open or the id matches neither.
     */
    public int getCameraFace() {
        if (mCamera == null) {
            return -1;
        }

        return getCameraFace(mCameraId);
    }

    public List<Camera.Size> getPreviewSizes() {
        if (mCamera == null) {
            return null;
        }

        return CameraAbility.getInstance().getPreviewSizes();
    }

    /**
     * There is no mCamera check here; with no camera, getCameraParameters catches the resulting
     * exception and this returns null.
     */
    public Camera.Size getCurrentPreviewSize() {
        Camera.Parameters camParams = getCameraParameters();
        if (camParams == null) {
            return null;
        }

        try {
            return camParams.getPreviewSize();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Camera.Size getPreferredPreviewSize() {
        if (mCamera == null) {
            return null;
        }

        return CameraAbility.getInstance().getPreferredPreviewSize();
    }

    /**
     * Holder class whose static field is created the first time getInstance reads it.
     */
    static class Instance {
        static CameraDeviceV1 INSTANCE = new CameraDeviceV1();

        private Instance() {
        }
    }

    // INTERNAL STATIC
    static class PreviewSize {
        public int width;
        public int height;
    }

    // INTERNAL METHODS
    // cameraFace: 1 = front, 2 = back
    private int getCameraId(int cameraFace) {
        // The requested face wins when that camera exists; otherwise any front camera is used,
        // then any back camera. For example, asking for 2 on a device with only a front camera
        // returns the front id.
        if (CameraAbility.hasFrontCamera() && cameraFace == 1) {
            return CameraAbility.getFrontCameraId();
        } else if (CameraAbility.hasBackCamera() && cameraFace == 2) {
            return CameraAbility.getBackCameraId();
        } else if (CameraAbility.hasFrontCamera()) {
            return CameraAbility.getFrontCameraId();
        } else if (CameraAbility.hasBackCamera()) {
            return CameraAbility.getBackCameraId();
        }

        return -1;
    }

    private int getCameraFace(int cameraId) {
        if (cameraId == -1){
            return -1;
        }

        if (CameraAbility.hasFrontCamera()
                && cameraId == CameraAbility.getFrontCameraId()) {
            return 1;
        } else if (CameraAbility.hasBackCamera()
                && cameraId == CameraAbility.getBackCameraId()) {
            return 2;
        }

        return -1;
    }

    private int[] getCameraFpsRange(int previewFps) {
        // Scales frames per second by 1000, so 30 becomes 30000. The first supported range
        // containing that value is returned, for example [15000, 30000]; if no range contains it,
        // a fixed range of the requested value is used.
        int realPreviewFps = previewFps * 1000;

        List<int[]> previewFpses = CameraAbility.getInstance().getPreviewFPS();
        if (previewFpses == null) {
            return new int[]{realPreviewFps, realPreviewFps};
        }

        for (int[] fpsRange : previewFpses) {
            if (fpsRange == null || fpsRange.length < 2) {
                continue;
            }
            if (realPreviewFps >= fpsRange[0]
                    && realPreviewFps <= fpsRange[1]) {
                return new int[]{fpsRange[0], fpsRange[1]};
            }
        }

        // Camera.Parameters.setPreviewFpsRange(...) 参数用法！
        // @param min - the minimum preview fps (scaled by 1000).
        // @param max - the maximum preview fps (scaled by 1000).
        return new int[]{realPreviewFps, realPreviewFps};
    }

    /**
     * Returns null on any exception, including when no camera has been opened, so every caller
     * checks for null.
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
     * Reports both a null argument and a rejected setParameters call as false.
     */
    private boolean setCameraParameters(Camera.Parameters params) {
        if (params == null) {
            return false;
        }

        try {
            mCamera.setParameters(params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private PreviewSize findPreviewSizeMethodStrictMatch(int width,
                                                         int height) {
        List<Camera.Size> previewSizes = CameraAbility.getInstance()
                .getPreviewSizes();

        // The result starts at 0 by 0 and is returned only if a listed size matched the request
        // exactly.
        PreviewSize prevSize = new PreviewSize();
        if (previewSizes != null && previewSizes.size() > 0) {
            for (Camera.Size previewSize : previewSizes) {
                if (previewSize.width == width
                        && previewSize.height == height) {
                    prevSize.width = previewSize.width;
                    prevSize.height = previewSize.height;
                    break;
                }
            }
        }
        if (prevSize.width == width && prevSize.height == height) {
            return prevSize;
        }

        return null;
    }

    private PreviewSize findPreviewSizeMethodBestMatch(int width,
                                                       int height) {
        List<Camera.Size> previewSizes = CameraAbility.getInstance()
                .getPreviewSizes();

        int resultWidth = -1;
        // Keeps the narrowest listed size that has exactly the requested height and is at least as
        // wide. For a 960x720 request with 1280x720 and 1024x720 listed, the result is 1024x720.
        if (previewSizes != null && previewSizes.size() > 0) {
            for (Camera.Size previewSize : previewSizes) {
                if (previewSize == null
                        || previewSize.height != height
                        || previewSize.width < width) {
                    continue;
                }

                if (resultWidth < 0
                        || previewSize.width <= resultWidth) {
                    resultWidth = previewSize.width;
                }
            }
        }

        if (resultWidth > 0) {
            final PreviewSize prevSize = new PreviewSize();
            prevSize.width = resultWidth;
            prevSize.height = height;
            return prevSize;
        }

        return null;
    }

    private PreviewSize findPreviewSizeMethodMinArea(int width, int height) {
        PreviewSize prevSize = new PreviewSize();

        List<Camera.Size> previewSizes = CameraAbility.getInstance()
                .getPreviewSizes();
        List<Camera.Size> optPreviewSizes = new ArrayList<Camera.Size>();
        if (previewSizes != null && previewSizes.size() > 0) {
            for (Camera.Size previewSize : previewSizes) {
                if (previewSize == null) {
                    continue;
                }

                // Sizes that cover the request in either orientation qualify, so a 720x1280
                // request accepts a listed 1280x720.
                if (previewSize.height >= height
                        && previewSize.width >= width) {
                    optPreviewSizes.add(previewSize);
                } else if (previewSize.height >= width
                        && previewSize.width >= height) {
                    optPreviewSizes.add(previewSize);
                }
            }
        }
        if (optPreviewSizes.size() > 0) {
            int minArea = Integer.MAX_VALUE;
            // Picks the smallest area among the sizes that qualify; when two areas are equal, the
            // first one listed is kept.
            for (Camera.Size previewSize : optPreviewSizes) {
                int tmpArea = previewSize.height * previewSize.width;
                if (tmpArea < minArea) {
                    minArea = tmpArea;
                    prevSize.height = previewSize.height;
                    prevSize.width = previewSize.width;
                }
            }
        }

        if (prevSize.width > 0 && prevSize.height > 0) {
            return prevSize;
        }

        return null;
    }

    /**
     * The last fallback in setPreviewSize; it returns null only when CameraAbility has no
     * preferred size.
     */
    private PreviewSize findPreviewSizeMethodPreferred() {
        Camera.Size pereferedSize = CameraAbility.getInstance()
                .getPreferredPreviewSize();
        if (pereferedSize == null) {
            return null;
        }

        PreviewSize prevSize = new PreviewSize();
        prevSize.width = pereferedSize.width;
        prevSize.height = pereferedSize.height;

        return prevSize;
    }

    /**
     * Always returns true, so the focus checks that call it never stop early.
     */
    private boolean isPhoneCanFocus() {
        return true;
    }
}
