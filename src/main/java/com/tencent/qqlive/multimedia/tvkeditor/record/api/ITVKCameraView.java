package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.graphics.SurfaceTexture;

/**
 * 相机绘制View接口
 * */
public interface ITVKCameraView {

    /**
     * 添加View 回调
     * */
    public void addViewCallBack(ITVKCameraViewCallBack callBack);

    /**
     * 删除View 回调
     * */
    public  void removeViewCallBack(ITVKCameraViewCallBack callBack);

    /**
     * 设置View Ratio
     * */
    void setRatio(int width, int height);

    /**
     * 设置View 固定尺寸
     * */
    void setFixSize(int width, int height);

    /**
     * 返回预览区surfaceTexture
     * */
    SurfaceTexture getSurfaceTexture();

    /**
     * 返回surface 是否创建完毕
     * */
    public  boolean isSurfaceReady();

/**
 * 相机绘制View回调
 * */
public interface ITVKCameraViewCallBack {
    /** surface 创建回调*/
    public void onSurfaceCreated(SurfaceTexture surface, int width, int height);
    /** surface 尺寸变化回调*/
    public void onSurfaceChanged(SurfaceTexture surface, int width, int height);

    /** surface 销毁回调*/
    public void onSurfaceDestroy(SurfaceTexture surface);
}
}
