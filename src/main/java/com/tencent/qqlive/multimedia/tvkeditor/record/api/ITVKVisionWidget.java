package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import java.util.Map;

/**
 * 视频录制功能 {@link ITVKMediaRecord} 成员变量。
 *
 */
public interface ITVKVisionWidget {


    /**
     * Effect type codes. They are plain ints, so nothing stops other values being passed.
     */
    int EFFECT_TYPE_FILTER = 1;

    int EFFECT_TYPE_STICKER = 2;



    /**
     * Status values: 0 for success, -1 for failure.
     */
    public static final int WIDGET_OK = 0;
    public static final int WIDGET_ERROR = -1;


    /**
     * Event codes, passed as the event argument of IEventCallback.onEvent.
     */
    int VISION_EVENT_WIDGET_PLAY_SUCCESS =  1;
    int VISION_EVENT_WIDGET_PLAY_ERROR = 2;
    int VISION_EVENT_FACE_DETECT_RESULT = 3;
    int VISION_EVENT_LAST_RECORD_POSITION = 4;
    /**
     * This exact key text is the contract, so renaming it breaks any code that looks it up.
     */
    public static final String FACE_DETECT_FACE_COUNT_KEY = "result_face_count";


    /**
     * 初始化视效组件。
     * @param initParams 初始化参数
     */
    public int prepareVision(Map<String,String> initParams );

    /**
     * 设置美颜效果。
     *
     * @param type      待使用的美颜组建。
     * @param effectParams 美颜参数，参照美颜类的说明。
     */
    public int setBeauty(int type, Map<String,String> effectParams);

    /**
     * 设置事件回调。
     *
     * @param callback 事件回调实例。
     */
    public int setOnEventCallBack(IEventCallback callback);

    /**
     * 设置组建参数的接口
     * @param type  组件类型
     * @param key   参数名
     * @param value 参数值
     */
    public int setWidgetParam(int type, String key, String value);

/**
 * <p> 视频录制事件的回调。
 */
public interface IEventCallback {
    /**
     * <p> 事件回调。
     *
     * @param event 事件类型，参照 ITVKVisionWidget 中的 VISION_EVENT_* 定义
     * @param arg1  整型参数1
     * @param arg2  整型参数2
     * @param arg3  扩展数据
     */
    void onEvent(int event, int arg1, int arg2, Object arg3);
}
}
