package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.graphics.SurfaceTexture;

/**
 * 相机绘制View回调
 * */
public interface ITVKCameraView$ITVKCameraViewCallBack {
    /** surface 创建回调*/
    public void onSurfaceCreated(SurfaceTexture surface, int width, int height);
    /** surface 尺寸变化回调*/
    public void onSurfaceChanged(SurfaceTexture surface, int width, int height);

    /** surface 销毁回调*/
    public void onSurfaceDestroy(SurfaceTexture surface);
}
