package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

/**
 * Holder for the shared CameraCapture. INSTANCE is created on the first getInstance call.
 */
class CameraCapture$Instance{
    static CameraCapture INSTANCE = new CameraCapture();

    private CameraCapture$Instance(){
    }
}
