/*
 * Adapts camera view surface callbacks to MediaRecord: surface creation and destruction are
 * forwarded to onCameraViewCreated and onCameraViewDestroyed. Size changes are ignored, and the
 * surface and its sizes are never passed on.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.graphics.SurfaceTexture;

import com.tencent.qqlive.multimedia.tvkeditor.record.view.CameraCaptureView$CameraViewCallBack;

/**
 * 提供的Camera回调
 */
class MediaRecord$CameraCallback implements CameraCaptureView$CameraViewCallBack {

    /**
     * Strong reference, so this callback keeps the record reachable while a camera view holds it.
     */
    final MediaRecord mRecord;

    MediaRecord$CameraCallback(MediaRecord record) {
        mRecord = record;
    }

    @Override
    public void onSurfaceCreated(SurfaceTexture surface, int width, int height) {
        mRecord.onCameraViewCreated();
    }

    @Override
    public void onSurfaceChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceDestroy(SurfaceTexture surface) {
        mRecord.onCameraViewDestroyed();
    }
}
