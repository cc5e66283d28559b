/*
 * Carries the playback flags and play duration of a feed ad as public fields, set once by the
 * constructor.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/**
 * feed广告属性
 */
public class QAdFeedProperty implements IQAdItem {
    /**
     * 自动播放
     */
    public boolean autoPlay;

    /**
     * 暂停后自动播放下一集
     */
    public boolean autoPlayNext;

    /**
     * 失焦暂停后是否倒计时
     */
    public boolean showCountDown;

    /**
     * 播放时长,单位秒
     */
    public int duration;

    /**
     * Every value is stored as passed; duration is in seconds and is not range-checked, so zero or
     * negative values pass through.
     */
    public QAdFeedProperty(boolean autoPlay, boolean autoPlayNext, boolean showCountDown, int duration) {
        this.autoPlay = autoPlay;
        this.autoPlayNext = autoPlayNext;
        this.showCountDown = showCountDown;
        this.duration = duration;
    }
}
