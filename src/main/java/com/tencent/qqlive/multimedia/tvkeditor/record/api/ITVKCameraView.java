package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.graphics.SurfaceTexture;

/**
 * 相机绘制View接口
 * */
public interface ITVKCameraView {

    /**
     * 添加View 回调
     * */
    public void addViewCallBack(ITVKCameraView$ITVKCameraViewCallBack callBack);

    /**
     * 删除View 回调
     * */
    public  void removeViewCallBack(ITVKCameraView$ITVKCameraViewCallBack callBack);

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
}
