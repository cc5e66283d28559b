/*
 * Gives callers one entry point to the camera: each method forwards to the CameraDeviceV1
 * singleton and turns its results into booleans, ints or a RecordCommon.Size. The class keeps no
 * state of its own, so any order the calls need is whatever CameraDeviceV1 enforces.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon;

/**
 * 相机管理类
 */
public class CameraCapture {
    private static final String TAG_NAME = "MediaPlayerMgr[CameraCapture.java]";

    public static CameraCapture getInstance(){
        return Instance.INSTANCE;
    }

    CameraCapture(){

    }

    public  boolean createCamera(int faceType){
        int ret = CameraDeviceV1.getInstance().openCamera(faceType);
        // Only return codes 5 and 1 from openCamera count as success; every other code yields
        // false.
        return ret == 5 || ret == 1;
    }

    /**
     * Steps short-circuit: the frame rate is set only if the preview size was accepted, while the
     * display orientation is always applied and its outcome does not affect the result.
     */
    public boolean setInitParams(int displayOrientation, int width, int height, int fps){
        boolean res = CameraDeviceV1.getInstance().setPreviewSize(width, height);
        res = res && CameraDeviceV1.getInstance().setPreviewFps(fps);
        CameraDeviceV1.getInstance().setDisplayOrientation(displayOrientation);
        return res;
    }

    /**
     * Preview starts only once the surface texture is accepted; a failed surface setup returns
     * false without trying to start.
     */
    public boolean startCameraPreview(SurfaceTexture surfaceTexture){
        boolean res = CameraDeviceV1.getInstance().setPreviewSurfaceTexture(surfaceTexture);
        res = res && CameraDeviceV1.getInstance().startPreview();
        return res;
    }

    @Deprecated
    public boolean startCameraPreview(SurfaceHolder surfaceHolder){
        boolean res =  CameraDeviceV1.getInstance().setPreviewSurfaceHolder(surfaceHolder);
        res = res && CameraDeviceV1.getInstance().startPreview();
        return  res;
    }

    public boolean stopCameraPreview(){
        return CameraDeviceV1.getInstance().stopPreview();
    }

    /**
     * Always reports true, whatever the release does.
     */
    public boolean releaseCamera(){
        CameraDeviceV1.getInstance().releaseCamera();
        return true;
    }

    public boolean setFocusModeAuto(){
        boolean res = CameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        return res;
    }

    /**
     * Tries continuous video, then continuous picture, then auto focus, stopping at the first the
     * device accepts; returns true even if all three fail, so the result cannot signal failure.
     */
    public boolean setFocusModeDefault(){
        if(CameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
            TVKLogUtil.i(TAG_NAME,"camera device default focus : set focus mode continuous video success");
        }else{
            if(CameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                TVKLogUtil.i(TAG_NAME,"camera device default focus : set focus mode continuous picture success");
            }else{
                if(CameraDeviceV1.getInstance().setParamsFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)){
                    TVKLogUtil.i(TAG_NAME,"camera device default focus : set focus mode auto success");
                }else{
                    TVKLogUtil.i(TAG_NAME,"camera device default focus : set all focus failed , may be front not support .");
                }
            }
        }
        return true;
    }

    /**
     * The annotation limits callers to API level 14 or later; the arguments pass through
     * unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean setFocusModeCustom(float focusRatio_X, float focusRatio_Y, int focusLeft, int focusRight, int focusWeight){
        boolean res = CameraDeviceV1.getInstance().setParamsFocusCustomArea(focusRatio_X, focusRatio_Y, focusLeft, focusRight, focusWeight);
        return  res;
    }

    public boolean turnFlashLight(boolean turnOn){
        return CameraDeviceV1.getInstance().turnFlashLight(turnOn);
    }

    public boolean  setCameraZoom(int zoom){
        return CameraDeviceV1.getInstance().setParamsZoom(zoom);
    }

    public  int getCameraMaxZoom(){

        return  CameraDeviceV1.getInstance().getMaxZoom();
    }

    public int getCameraZoom(){
        return  CameraDeviceV1.getInstance().getCameraZoom();
    }

    public int getCameraFace(){
        return CameraDeviceV1.getInstance().getCameraFace();
    }

    /**
     * With no current preview size the result is 0 by 0 rather than null, so callers always get an
     * object.
     */
    public RecordCommon.Size getPreviewSize(){
        Camera.Size size =  CameraDeviceV1.getInstance().getCurrentPreviewSize();
        RecordCommon.Size ret = new RecordCommon.Size();
        if(size == null){
            ret.width = 0;
            ret.height = 0;
        }else{
            ret.width = size.width;
            ret.height = size.height;
        }
        return ret;
    }

/**
 * Holder whose static field is created the first time getInstance touches the class.
 */
static class Instance{
    static CameraCapture INSTANCE = new CameraCapture();

    private Instance(){
    }
}
}
