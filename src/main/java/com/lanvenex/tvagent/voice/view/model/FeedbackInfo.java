/*
 * Describes feedback shown after a voice request: a display text, a duration, a type code from the
 * TYPE_ constants and an optional NextHint. It is built only through the static of factories,
 * because the constructor is private.
 */
package com.lanvenex.tvagent.voice.view.model;

/**
 * 声控 dialog数据实体
 */

public class FeedbackInfo {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_NO_SPEECH = 2;
    public static final int TYPE_UNSUPPORTED = 3;
    //短按
    public static final int TYPE_SHORT_PRESS = 4;
    public static final int TYPE_NO_TEXT = 5;

    public String feedback; // 展示文案
    public long duration;
    public int type;
    public NextHint nextHint;

    private FeedbackInfo(int type, String feedback, long duration, NextHint nextHint) {
        this.feedback = feedback;
        this.duration = duration;
        this.type = type;
        this.nextHint = nextHint;
    }

    /**
     * Only TYPE_SUCCESS counts; every other type, including TYPE_NO_SPEECH and TYPE_SHORT_PRESS,
     * reads as not successful.
     */
    public boolean isSuccess() {
        return type == TYPE_SUCCESS;
    }

    public static FeedbackInfo of(int type, String feedback, long duration) {
        return new FeedbackInfo(type, feedback, duration, null);
    }

    public static FeedbackInfo of(int type, String feedback, long duration, NextHint nextHint) {
        return new FeedbackInfo(type, feedback, duration, nextHint);
    }

    /**
     * Maps true to TYPE_SUCCESS and false to TYPE_ERROR, with no next hint attached.
     */
    public static FeedbackInfo of(String feedback, boolean isSuccess, long duration) {
        int type = isSuccess ? TYPE_SUCCESS : TYPE_ERROR;
        return of(type, feedback, duration);
    }
}
