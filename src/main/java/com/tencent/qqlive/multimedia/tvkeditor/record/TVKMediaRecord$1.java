/*
 * Adapts camera view surface callbacks to the owning recorder. Surface creation and destruction
 * are forwarded to onCameraViewCreated and onCameraViewDestroyed, and size changes are received
 * but ignored.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.graphics.SurfaceTexture;

import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView.ITVKCameraViewCallBack;

class TVKMediaRecord$1 implements ITVKCameraViewCallBack {
    final TVKMediaRecord mediaRecord;

    TVKMediaRecord$1(TVKMediaRecord record) {
        this.mediaRecord = record;
    }

    @Override
    public void onSurfaceCreated(SurfaceTexture st, int width, int height) {
        this.mediaRecord.onCameraViewCreated();
    }

    @Override
    public void onSurfaceChanged(SurfaceTexture st, int newWidth, int newHeight) {
    }

    @Override
    public void onSurfaceDestroy(SurfaceTexture st) {
        this.mediaRecord.onCameraViewDestroyed();
    }
}
