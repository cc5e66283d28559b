/*
 * Carries one player event. eventId holds one of the constants below, and the other fields carry
 * progress, failure reason, a millisecond time offset, VR extras or arbitrary caller data.
 */
package com.tencent.qqlive.qadreport.universal;

import java.util.Map;

/**
 * 通用视频的播放事件
 */
public class UVPlayerEvent {

    public static final int START = 1;
    public static final int PAUSE = 2;
    public static final int RESUME = 3;
    public static final int COMPLETE = 4;
    public static final int ERROR = 5;
    public static final int UPDATE_PROGRESS = 6;
    public static final int GET_REPORT_DATA = 7;
    public static final int RESTART = 8;
    public static final int INTERRUPT = 9;
    /**
     * Ids skip 10 through 14, and FULLSCREEN equals IUVPlayerEventReporter.PLAY_TYPE_FULLSCREEN.
     */
    public static final int FULLSCREEN = 15;

    public int eventId;
    public int playProgress;

    public int failReason;
    /**
     * 单位：时间戳 ms
     */
    public long timeOffset;

    /**
     * 附加的一些Vr相关的字段
     */
    public Map<String, ?> extraVRParams;

    /**
     * 传递外部数据
     */
    public Object extraData;
}
