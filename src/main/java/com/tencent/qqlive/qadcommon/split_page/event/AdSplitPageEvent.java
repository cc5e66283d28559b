/*
 * Defines the integer event ids passed between the H5 half page, the player and the host while a
 * split ad page is shown, and wraps one id with an optional payload. The payload type depends on
 * the event. RECEIVE_TITLE, H5_URL_UPDATED, START_SPECIAL_URL and H5_LAUNCH-style events carry a
 * String, and APK_DOWNLOAD carries an Integer status. Events are built through makeEvent and
 * broadcast via SplitPageEventObserver.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

public class AdSplitPageEvent {
    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * 播放开始事件
     */
    public static final int PLAYER_START_PLAY_EVENT = 1;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * h5页面滚动事件：下滑
     */
    public static final int H5_SCROLL_DOWN      = 2;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * h5页面开始加载事件
     */
    public static final int H5_START_LOAD       = 3;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * h5页面load完成事件
     */
    public static final int H5_LOAD_FINISH      = 4;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * h5页面滚动事件：上滑
     */
    public static final int H5_SCROLL_UP        = 5;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * h5页面跳转重试的事件
     */
    public static final int H5_PAGE_RETRY       = 6;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * h5页面开始播放视频事件
     */
    public static final int H5_START_PLAY_VIDEO = 7;

    /**
     * 半层图展示的时候,h5、接口产生的监听事件
     * h5页面的url更新了，消息体为当前url
     */
    public static final int H5_URL_UPDATED      = 8;

    /**
     * 半层图展示的时候, h5产生的监听事件
     * h5页面收到重新加载链接的事件
     */
    public static final int RELOAD_JD_URL       = 9;

    /**
     * 半层图展示的时候，绿幕行为产生的事件
     * h5页面点击了绿幕进行了重新加载的动作
     */
    public static final int END_MASK_RESTART_CLICK = 10;

    /**
     * 半层图展示的时候，外层http接口产生的监听事件
     * 是否禁止视频自动播放
     */
    public static final int IS_FORBIDDEN_VIDEO_AUTO_PLAY = 11;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * 消息体类型：String
     * 页面标题
     */
    public static final int RECEIVE_TITLE  = 12;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * 新落地页H5，进度更新回调
     */
    public static final int H5_LOAD_PROGRESS   = 13;

    /**
     * 视频播放阶段，视频的监听事件
     * 广告播放完成
     */
    public static final int AD_PLAY_FINISH   = 14;

    /**
     * Apk Download
     * status code
     */
    public static final int APK_DOWNLOAD   = 15;

    /**
     * h5的特殊协议url
     */
    public static final int START_SPECIAL_URL   = 16;

    /**
     * 半层图展示的时候，h5页面发送的监听事件
     * h5页面滚动事件：移动
     */
    public static final int H5_SCROLL_MOVE   = 17;

    /**
     * h5测事件，从外部app自动打开
     */
    public static final int H5_LAUCH_FROM_APP   = 18;

    /**
     * 屏幕方向改变
     */
    public static final int ORIENTATION_CHANGED   = 19;

    /**
     * One of the constants above. Receivers switch on it and ignore ids they do not handle.
     */
    public int eventId;
    /**
     * The optional payload, null when none was given. Receivers check its type with instanceof
     * before using it, so a payload of the wrong type makes them skip the event.
     */
    public Object msg;

    /**
     * Shortcut for events that need no payload; msg is left null.
     */
    public static AdSplitPageEvent makeEvent(int id) {
        return makeEvent(id, null);
    }

    /**
     * Any int is accepted. The id is not checked against the constants above.
     */
    public static AdSplitPageEvent makeEvent(int id, Object msg) {
        AdSplitPageEvent event = new AdSplitPageEvent();
        event.eventId = id;
        event.msg = msg;
        return event;
    }

}
