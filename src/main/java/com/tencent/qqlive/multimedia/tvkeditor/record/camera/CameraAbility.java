/*
 * Reports what the device's cameras can do. A static initializer runs once at class load,
 * enumerating cameras and keeping the id and sensor orientation of the first back-facing and first
 * front-facing camera, which the static getters return. The shared instance answers zoom, focus,
 * torch, format, size and frame-rate questions from the Camera.Parameters captured by bindCamera,
 * so bindCamera must come first; until then, or after reset, these queries return false, 0 or
 * null. initISOValues parses the ISO list from the bound parameters into static per-facing caches.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

public class CameraAbility {

    /**
     * Marks a facing for which no camera was found; hasBackCamera and hasFrontCamera compare
     * against it.
     */
    private static final int INVALID_CAMERA_ID = -1;
    private static final String UNSUPPORTED_ISO = "UNSUPPORTED_ISO";

    /**
     * Parameter snapshot of the bound camera; while it is null each query below hits a
     * NullPointerException that its catch turns into its default result.
     */
    private Camera.Parameters mParameters;

    private static int mCameraNumbers = 0;
    private static int mBackCameraId = INVALID_CAMERA_ID;
    private static int mFrontCameraId = INVALID_CAMERA_ID;
    /**
     * Orientation stays 90 if no camera of that facing exists, since detectDevice only overwrites
     * it on a match.
     */
    private static int mBackCameraOrientation = 90;
    private static int mFrontCameraOrientation = 90;
    /**
     * ISO lists cached per facing; null until initISOValues fills them, and once set they are not
     * parsed again.
     */
    private static String[] mBackCameraISOValues;
    private static String[] mFrontCameraISOValues;

    static {
        detectDevice();
    }

    /**
     * Returns the single instance from the nested holder class, created when that class is first
     * used.
     */
    public static CameraAbility getInstance(){
        return Instance.INSTANCE;
    }

    public static boolean hasCameras(){
        return mCameraNumbers > 0;
    }

    public static boolean hasBackCamera(){
        return hasCameras() && mBackCameraId != INVALID_CAMERA_ID;
    }

    public static boolean hasFrontCamera(){
        return hasCameras() && mFrontCameraId != INVALID_CAMERA_ID;
    }

    public static int getFrontCameraId(){
        return mFrontCameraId;
    }

    public static int getBackCameraOrientation(){
        return mBackCameraOrientation;
    }

    public static int getFrontCameraOrientation(){
        return mFrontCameraOrientation;
    }

    public static int getBackCameraId(){
        return mBackCameraId;
    }

    /**
     * Clears any earlier snapshot first, so a null camera or a throwing getParameters leaves the
     * instance unbound and returns false.
     */
    public boolean bindCamera(Camera camera){

        this.reset();

        if(null == camera){
            return false;
        }

        try{
            mParameters = camera.getParameters();
        }catch (Exception e){
            e.printStackTrace();
            mParameters = null;
        }

        return mParameters != null;
    }

    public boolean isSupportZoom(){
        try{
            return mParameters.isZoomSupported();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns 0 both when zoom is unsupported and when the reported maximum is not positive.
     */
    public int getMaxZoom(){
        try{
            if(isSupportZoom() && mParameters.getMaxZoom() > 0){
                return mParameters.getMaxZoom();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A null or empty list of supported focus modes counts as unsupported, as does any exception.
     */
    public boolean isSupportFocus(String focusMode){
        boolean bSupported = false;
        try{
            List<String> supportedFocusModes = mParameters.getSupportedFocusModes();
            if(null != supportedFocusModes && supportedFocusModes.size() != 0){
                bSupported = supportedFocusModes.contains(focusMode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bSupported;
    }

    /**
     * Only the torch mode counts: a camera listing flash modes without FLASH_MODE_TORCH reports
     * false.
     */
    public boolean hasFlashLight(){
        boolean bSupported = false;
        try {
            List<String> supportedFlashModes = mParameters.getSupportedFlashModes();
            if(null != supportedFlashModes && supportedFlashModes.size() != 0){
                bSupported = supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bSupported;
    }

    public boolean isSupportPreviewFormat(int format){
        boolean bSupported = false;
        try {
            List<Integer> supportedFormats = mParameters.getSupportedPreviewFormats();
            if(null != supportedFormats && supportedFormats.size() != 0){
                bSupported = supportedFormats.contains(format);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bSupported;
    }


    public List<Camera.Size> getPreviewSizes(){
        try{
            List<Camera.Size> sizes = mParameters.getSupportedPreviewSizes();

            return sizes;
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public Camera.Size getPreferredPreviewSize(){
        try {
            Camera.Size size = mParameters.getPreferredPreviewSizeForVideo();
            return size;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    public List<Camera.Size> getPictureSizes(){
        try{
            List<Camera.Size> sizes = mParameters.getSupportedPictureSizes();

            return sizes;
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public List<int[]> getPreviewFPS(){
        try{
            List<int[]> fps = mParameters.getSupportedPreviewFpsRange();
            return fps;
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public void reset(){
        mParameters = null;
    }

    /**
     * Keeps only the first match for each facing, e.g. with cameras 0 back, 1 front, 2 back the
     * ids become 0 and 1 and the loop stops after index 1.
     */
    @SuppressWarnings("deprecation")
    private static void detectDevice() {

        mCameraNumbers = Camera.getNumberOfCameras();
        for (int i = 0; i < mCameraNumbers; ++i) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                if (mBackCameraId == INVALID_CAMERA_ID) {
                    mBackCameraId = i;
                    mBackCameraOrientation = info.orientation;
                }
            }
            if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
                if (mFrontCameraId == INVALID_CAMERA_ID) {
                    mFrontCameraId = i;
                    mFrontCameraOrientation = info.orientation;
                }
            }
            if(mFrontCameraId != INVALID_CAMERA_ID && mBackCameraId != INVALID_CAMERA_ID){
                // 都找到了，退出吧。
                break;
            }
        }

    }

    /**
     * Guards run in order: an already cached list for the matching facing returns early, then a
     * missing parameter snapshot does, so bindCamera must precede this call.
     */
    public void initISOValues(int cameraId){

        if(cameraId == getBackCameraId() && mBackCameraISOValues != null){
            Log.i("camera", "back camera iso value already init .");
            return;
        }

        if(cameraId == getFrontCameraId() && mFrontCameraISOValues != null){
            Log.i("camera", "front camera iso value already init .");
            return;
        }

        if(mParameters == null) {
            Log.i("camera", "camera not opened , can not init iso values .");
            return;
        }

        String ISOValuesString = null;
        String KEY_EXP_OF_ISO = null;
        String PREVIEW_PROPERTY_EXP_OF_ISO = null;

        // Parses the flattened key=value;key=value string, using the first key in the order below
        // that appears anywhere in it.
        String flattened = mParameters.flatten();

        if (flattened.contains("iso-values")) {
            KEY_EXP_OF_ISO = "iso-values";
            PREVIEW_PROPERTY_EXP_OF_ISO = "iso";
        } else if (flattened.contains("iso-mode-values")) {
            KEY_EXP_OF_ISO = "iso-mode-values";
            PREVIEW_PROPERTY_EXP_OF_ISO = "iso";
        } else if (flattened.contains("iso-speed-values")) {
            KEY_EXP_OF_ISO = "iso-speed-values";
            PREVIEW_PROPERTY_EXP_OF_ISO = "iso-speed";
        } else if (flattened.contains("nv-picture-iso-values")) {
            KEY_EXP_OF_ISO = "nv-picture-iso-values";
            PREVIEW_PROPERTY_EXP_OF_ISO = "nv-picture-iso";
        }

        if(null != PREVIEW_PROPERTY_EXP_OF_ISO && null != KEY_EXP_OF_ISO){
            // Example: from "...;iso-values=auto,100,200;..." the first cut starts at the key, the
            // second drops up to "=", and the third stops at the next ";", leaving "auto,100,200",
            // which split turns into three entries; with no ";" the value runs to the end.
            ISOValuesString =  flattened.substring(flattened.indexOf(KEY_EXP_OF_ISO));
            ISOValuesString =  ISOValuesString.substring(ISOValuesString.indexOf("=") + 1);
            if(ISOValuesString.contains(((";")))){
                ISOValuesString = ISOValuesString.substring(0,ISOValuesString.indexOf(";"));
            }
        }

        // A cameraId matching neither facing, or no ISO key found, falls to the unsupported log
        // and leaves both caches unchanged.
        if(ISOValuesString != null && cameraId == getBackCameraId() && mBackCameraISOValues == null ){
            Log.i("camera", "back camera iso : " + ISOValuesString);
            mBackCameraISOValues = ISOValuesString.split(",");
        }else if(ISOValuesString != null && cameraId == getFrontCameraId() && mFrontCameraISOValues == null ){
            Log.i("camera", "front camera iso : " + ISOValuesString);
            mFrontCameraISOValues = ISOValuesString.split(",");
        }else{
            Log.i("camera", "un support iso , sad");
        }

    }

static class Instance{
    static CameraAbility INSTANCE = new CameraAbility();

    private Instance(){
    }
}
}
