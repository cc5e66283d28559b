/*
 * Carries one player event: a code from the constants below, the playback offset, a failure reason
 * and an untyped payload whose meaning depends on the code. Fields are public and set directly by
 * the sender.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

public class PlayerEvent {

    public static final int START            = 1;        // 开始
    public static final int PAUSE            = 2;        // 暂停
    public static final int RESUME           = 3;        // 继续播放
    public static final int COMPLETE         = 4;        // 播放完成
    public static final int ERROR            = 5;        // 播放错误
    public static final int INTERRUPT        = 6;        // 播放中断
    public static final int LOAD_VIDEO       = 7;        // 加载到播放器
    public static final int SHOW_MASK        = 8;        // 展示遮罩
    public static final int TITLE_VIEW_CLICK = 9;        // 标题栏点击
    public static final int GET_SPLIT_DATA   = 10;       // 获取分屏数据
    public static final int GET_CLICK_ID     = 11;       // 获取点击id
    public static final int END_MASK_LEFT_CLICK  = 12;   // 结束遮罩，左边按钮点击
    public static final int END_MASK_RIGHT_CLICK = 13;   // 结束遮罩，右边按钮点击
    public static final int PROGRESS             = 14;   // 实时回传播放进度

    public int eventId;
    public int timeOffset;
    public int failReason;
    /**
     * PlayerReportController reads this as AdSplitPageParams for GET_SPLIT_DATA, a String click id
     * for GET_CLICK_ID and an Integer action type for END_MASK_RIGHT_CLICK; other payload types
     * are ignored.
     */
    public Object extraData;
}
