/*
 * Records where a tap on an ad went down and came up; every coordinate stays at -999 until a
 * caller assigns it.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * extra广告信息
 * 触点信息-点击广告的左边事件用
 * */
public class QAdExtraInfo {
    public int downX = -999;
    public int downY = -999;
    public int upX = -999;
    public int upY = -999;
    public QAdExtraInfo() {
        /**
         * 首先默认坐标设为-999
         */
    }
}
