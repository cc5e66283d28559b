/*
 * Groups the ad player's integer states and the ad event codes as constants inside two annotation
 * types, giving each set a name that can mark int values with no runtime cost.
 */
package com.tencent.qqlive.qadcore.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdEventConfig {

    /**
     * SOURCE retention makes the compiler drop the annotation, and interface fields are implicitly
     * public static final, so these ints are compile-time constants inlined where used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAYER_STATUS {
        int STATE_NONE = 0;
        int STATE_LOADING = 1;
        int STATE_PREPARED = 2;
        int STATE_PLAYING = 3;
        int STATE_COMPLETION = 4;
        int STATE_STOPED = 5;
        int STATE_PAUSED = 6;
        int STATE_ERROR = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EVENT_TYPE {
        /**
         * These codes reuse the numbers of PLAYER_STATUS; for example, 3 is both STATE_PLAYING and
         * AD_PLAYER_STATUS_ERROR, so a raw int means something only once its set is known.
         */
        int AD_PLAYER_STATUS_UNKNOW = 0; // 未知
        int AD_PLAYER_STATUS_START = 1; // 开始播放
        int AD_PLAYER_STATUS_VIDEO_PREPARED = 2; // 加载完成
        int AD_PLAYER_STATUS_ERROR = 3; // 播放错误
        int AD_PLAYER_STATUS_UPDATE = 4; // 播放中
        int AD_PLAYER_PAUSE_CALLBACK = 5; // 暂停播放回调
        int AD_PLAYER_RESUME_CALLBACK = 6; // 恢复播放回调
        int AD_PLAYER_ERROR_CALLBACK = 7; // 播放错误回调
        int AD_PLAYER_COMPLETE_CALLBACK = 8; // 播放结束
        int AD_PLAYER_CLICK_CALLBACK = 9; // 点击广告
        int AD_STATUS_FEED_BACK = 10; // 不感兴趣
        int AD_STATUS_MOVE_IDLE = 11; // 滑动停止
        int AD_STATUS_DETACH_FROM_WINDOW = 12; // 滑出屏幕
        int AD_STATUS_ATTACH_TO_WINDOW = 13; // 滑入屏幕
        int AD_STATUS_REPLAY_VIDEO = 14; // 重播视频
        int AD_STATUS_CELL_DESTORY = 15; // 分发销毁
        int AD_STATUS_WINDOW_VISIBILITY_CHANGED = 16; // 根实例Window变化通知
        int AD_STATUS_SELECT = 17; // 页面切换通知
        int AD_STATUS_VIEW_EXPOSURE = 18; // 播放器曝光通知
        int AD_PLAYER_FEED_BACK_CALLBACK = 19; // 播放器中不喜欢按钮
        int AD_PLAYER_FULL_SCREEN_CALLBACK = 20; // 播放器中全屏按钮
        int AD_PLAYER_BACK_CALLBACK = 21; // 播放器返回按钮
        int AD_PLAYER_CREATED_CALLBACK = 22; // 播放器创建回调
    }
}
