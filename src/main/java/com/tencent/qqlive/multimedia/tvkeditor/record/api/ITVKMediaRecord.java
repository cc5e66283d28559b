package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 录制接口
 */
public interface ITVKMediaRecord {

    /**
     * 开始录制，如果操作失败，会回调错误
     * */
    void startRecord(@NonNull TVKRecordCommon.RecordParams params);

    /** 结束录制，回调完成*/
    void stopRecord();

    /**
     * 开始相机预览
     * @param params 预览参数
     * @param previewView 预览View
     */
    void startCameraPreview(@Nullable TVKRecordCommon.PreviewParams params, @NonNull ITVKCameraView previewView);

    /**
     * Counterpart of startCameraPreview; it stops the preview that call started on the given view.
     */
    void stopCameraPreview();

    /**切换摄像头*/
    void switchCamera();
    /** 设置缩放系数*/
    void setZoom(int zoomPercent);
    /** 获取当前缩放系数*/
    int  getCameraZoom();
    /** 获取最大缩放系数*/
    int  getMaxZoom();
    /** 设置闪光灯模式*/
    void switchFlash();

    /**
     * 设置焦点中心点
     * @param px :中心点 x
     * @param py :中心点 y
     * @param areaWidth: 区域宽度
     * @param areaHeight :区域高度
     * @param orientation : 设备方向
     */
    void setFocusAreas(float px, float py, int areaWidth, int areaHeight, int orientation);

    /** 快进视觉组建*/
    void visionWidgetSeek(long seek);

    /** 获取视觉组建对象*/
    ITVKVisionWidget getVisionWidget();

    /**
     * 设置录制回调
     * */
    void setMediaRecordListener(ITVKMediaRecordListener listener);

    /** 不使用后，释放相关资源*/
  void release();

}
