/*
 * An immutable holder of one integer event id for the video detail page; the constants below name
 * the ids 300 to 303.
 */
package com.tencent.qqlivekid.videodetail.model;

/**
 * 视频详情页面事件消息的统一到处
 */
public class VideoDetailEvent {

    public static final int EVENT_PAGE_ONRESUME = 300;
    public static final int EVENT_PAGE_ONPAUSE = 301;
    public static final int EVENT_BTN_CHANGE_VIDEO = 302;
    public static final int EVENT_BTN_CONFIRM = 303;

    private final int mEventId;

    public VideoDetailEvent (int eventId) {
        mEventId = eventId;
    }
    public int getId () {
        return mEventId;
    }

}
