package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKVisionWidget;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon.PreviewParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon.RecordParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.view.CameraCaptureView;

/**
 * Recorder control covering camera preview, video recording, camera and flash switching, zoom,
 * focus and the vision widget. release frees all of them.
 */
public interface TVK_IMediaRecord {

    // 设置录制相关监听事件
    void setMediaRecordListener(TVK_IMediaRecordListener mediaRecordListener);


    /**************************** 相机相关 ************************************/

    /**
     * 开启相机数据采集
     * @param previewParams 相机数据采集参数
     * @param renderView 相机采集视图
     */
    void startCameraPreview(@Nullable PreviewParams previewParams,
                                   @NonNull CameraCaptureView renderView);


    /**
     * 关闭相机数据采集
     */
    void stopCameraPreview();


    /**************************** 视频录制相关 ************************************/

    /**
     * 开启录制
     * @param recordParams 录制参数
     */
    void startRecord(@NonNull RecordParams recordParams);


    /**
     * 停止录制
     */
    void stopRecord();

    /*************************************** 录制的时候切换摄像头 ****************************/


    /** 切换摄像头 */
    void switchCamera();


    /**
     * 闪光灯
     */
    void switchFlash();


    /**************************** 缩放、聚焦 ************************************/
    /**
     * 获取最大变焦系数
     * @return 当前相机最大值
     */
    int getMaxZoom();


    /**
     * 设置当前变焦系数
     * @param zoom 当前变焦系数
     */
    void setZoom(int zoom);


    /**
     * 获取相机当前变焦系数
     *
     * @return 变焦系数
     */
    int getCameraZoom();


    /**
     * 设置对焦的相关参数
     * @param screenPointX 屏幕的X坐标
     * @param screenPointY 屏幕的Y坐标
     * @param rectWidth 选定区域的宽度
     * @param rectHeight 选定区域的高度
     * @param weight 权重
     */
    void setFocusAreas(float screenPointX, float screenPointY, int rectWidth, int rectHeight, int weight);


    /**************************************** 释放资源*****************************************/

    /** 释放所有的资源*/
    void release();

    /**
     * Returns the widget whose setFilter, setSticker, setBeauty and setWidgetParam calls change
     * the effects of this recorder.
     */
    ITVKVisionWidget getVisionWidget();

    void visionWidgetSeek(long timestamp);

}
