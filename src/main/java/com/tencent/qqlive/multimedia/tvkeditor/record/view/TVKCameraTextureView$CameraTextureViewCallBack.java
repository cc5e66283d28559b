package com.tencent.qqlive.multimedia.tvkeditor.record.view;

import android.graphics.SurfaceTexture;

/**
 * SurfaceTexture lifecycle relayed from TVKCameraTextureView. onViewChanged also fires on each
 * frame update.
 */
public interface TVKCameraTextureView$CameraTextureViewCallBack {

    void onViewCreated(SurfaceTexture surfaceTexture, int width, int height);

    void onViewChanged(SurfaceTexture surfaceTexture, int width, int height);

    void onViewDestroyed(SurfaceTexture surfaceTexture);
}
