package com.tencent.qqlive.playerinterface;

import android.view.View;

import com.tencent.qqlive.mediaad.player.IQAdPlayerViewCallback;

/**
 * Scale modes 0 and 2 keep the video's aspect ratio; only mode 1 may stretch it to fill the view.
 */
public interface IQAdPlayerView {
    /**
     * 视频原始比例，无全屏,中央对齐
     */
    int PLAYER_SCALE_ORIGINAL_RATIO = 0;
    /**
     * 视频全屏，允许变形
     */
    int PLAYER_SCALE_BOTH_FULLSCREEN = 1;
    /**
     * 视频原始比例，居中/上/下对齐
     */
    int PLAYER_SCALE_ORIGINAL_FULLSCREEN = 2;

    /**
     * player callback
     * @param callback
     */
    void setPlayerCallback(IQAdPlayerViewCallback callback);


    /**
     * 底部平铺模式下RenderView的xYaxis
     * 0 - 顶部，1-底部
     * @param xYaxis
     */
    void setXYaxis(int xYaxis);

    /**
     * 获取Player的View
     */
    View getPlayerView();

    /**
     * 获取Render的对象
     */
    Object getRender();

    /**
     * 设置视频宽高，用于视频大小变化后的渲染处理
     * @param videoWidth
     * @param videoHeight
     */
    void setVideoWidthAndHeight(int videoWidth, int videoHeight);

    /**
     *
     * @param opaque render view 是否不透明
     */
    void setOpaqueInfo(boolean opaque);

    /**
     * @return 播放器是否准备完成, 可以显示
     */
    boolean isPlayerViewReady();
}
