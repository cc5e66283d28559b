/*
 * Message codes carried in Message.what between the page clients and their Handler, plus a key for
 * progress. A Handler tells the codes apart only by value, so each must stay distinct.
 */
package com.tencent.qqlive.module.browser;

public class MessageInfo {
    /**
     * A key string, not a message code.
     */
    public static final String PROGRESS = "progress";
    public static final int PAGE_FINISHED = 1; //网页载入完成
    public static final int PAGE_STARTED = 2; //网页开始载入
    public static final int PAGE_RECEIVE_ERROR = 3;//收到error
    public static final int PAGE_OVER_RIDE_LOADING = 4; //获取了URL，清除loading
    public static final int PAGE_LOAD_PROGRESS = 5; //网页加载进度
    public static final int PAGE_RETRY_GET_DATA = 6; // retry get data
    public static final int MSG_UPDATE_SHARE_NOTIFY_BAR = 8;//分享状态通知
    public static final int MSG_UPDATE_NOTIFY_ICON = 9;//通知区域图标活动通知
    public static final int MSG_START_SPECIAL_URL = 10;//启动特殊URL功能
    public static final int MSG_RECEIVE_TITLE = 11; //收到标题
    public static final int MSG_OVERRIDE_URL = 12; //覆盖老页面
    public static final int MSG_PAGE_LOADED = 13;
    public static final int MSG_PAGE_ERROR = 14;//页面获取失败
    public static final int MSG_PAGE_CACHED = 15;//缓存页面获取情况
    /**
     * Numbered apart from the page and message codes above.
     */
    public static final int MSG_JAVASCRIPT = 100; //执行javascript脚本
    public static final int MSG_RECEIVE_HTTP_ERROR = 16; //网页收到http错误
}
