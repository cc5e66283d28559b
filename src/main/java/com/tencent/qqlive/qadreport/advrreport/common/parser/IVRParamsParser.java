/*
 * Contract for reading one group of report parameters from an order object, selected by an int
 * code from 0 to 7. ParamType has source retention only, so it marks intent but restricts nothing
 * at runtime.
 */
package com.tencent.qqlive.qadreport.advrreport.common.parser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface IVRParamsParser<K, V> {
    int PARAM_TYPE_UNKNOWN = 0;
    int PARAM_TYPE_COMMON_EXPOSURE_CLICK = 1;//通用曝光点击
    int PARAM_TYPE_HEADER_CLICK = 2;//标题点击
    int PARAM_TYPE_ACTION_BTN_CLICK = 3;//行为按钮点击
    int PARAM_TYPE_POSTER_CLICK = 4;//海报点击
    int PARAM_TYPE_COMMON_PLAY = 5;//播放
    int PARAM_TYPE_COMMON_DOWNLOAD = 6;//下载
    int PARAM_TYPE_SKIP_CLICK=7;//广告Icon点击、跳过、关闭

    Map<K, V> parseVRReportParams(@ParamType int paramType);

    @Retention(RetentionPolicy.SOURCE)
    @interface ParamType {
    }
}
