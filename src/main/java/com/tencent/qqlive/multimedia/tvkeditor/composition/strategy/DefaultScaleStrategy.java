/*
 * Computes how a video is scaled or placed inside a display area, with the behaviour chosen by a
 * mutable mode on a shared, lazily created instance. In center-crop mode both entry points swap
 * width and height for 90 or 270 rotation and compare aspect ratios by cross-multiplying. They
 * then express the overflow relative to a display size of 1, and the scale factor and the layout
 * rect use the same formula. Other modes return a scale of 1 or a shared default rect.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.strategy;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKRectLayoutF;

/**
 * 播放缩放计算策略
 */
public class DefaultScaleStrategy implements IScaleStrategy{

    private static DefaultScaleStrategy mInstance;

    /**
     * Mode 1 is center crop, the only mode with computed results; any other value takes the
     * fallbacks.
     */
    private int mScaleMode = 1;//center crop

    /**
     * The same rect object is returned for every non-crop layout request, so a change one caller
     * makes to it is seen by later callers.
     */
    private TVKRectLayoutF mDefaultRect = new TVKRectLayoutF();


    public static DefaultScaleStrategy getInstance() {
        if (mInstance == null) {
            mInstance = new DefaultScaleStrategy();
        }

        return mInstance;
    }

    @Override
    public void setScaleMode(int mode) {
        mScaleMode = mode;
    }

    @Override
    public int getScaleMode() {
        return mScaleMode;
    }

    @Override
    public float getScale(int videoWidth, int videoHeight, float videoRotation, int displayWidth, int displayHeight) {
        float scale = 1.0f;

        // Any mode other than 1 leaves the scale at 1.0.
        switch (mScaleMode) {
            case 1://center crop
                scale = getScaleWithCenterCrop(videoWidth, videoHeight, videoRotation, displayWidth, displayHeight);
                break;
            default:
        }

        return scale;
    }

    @Override
    public TVKRectLayoutF getLayoutRect(int videoWidth, int videoHeight, float videoRotation, int displayWidth, int displayHeight) {
        TVKRectLayoutF rectLayout = null;

        switch (mScaleMode) {
            case 0://default
                rectLayout = mDefaultRect;
                break;
            case 1://center crop
                rectLayout = getLayoutRectWithCenterCrop(videoWidth, videoHeight, videoRotation, displayWidth, displayHeight);
                break;
            default:
                rectLayout = mDefaultRect;
        }

        return rectLayout;
    }


    private TVKRectLayoutF getLayoutRectWithCenterCrop(int videoWidth, int videoHeight, float videoRotation, int displayWidth, int displayHeight) {
        //交换宽度信息
        if ((videoRotation == 90.0f) || (videoRotation == 270.0f)) {
            int videoWidthTmp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = videoWidthTmp;
        }

        TVKRectLayoutF tvkRectLayoutF = new TVKRectLayoutF();

        /**
         * 比较视频宽高比 videoWidth/videoHeight
         * 与屏幕宽高比 displayWidth/displayHeight（交叉相乘，避免除法）
         */
        int varVideo = videoWidth * displayHeight;
        // Cross-multiplying compares videoWidth/videoHeight with displayWidth/displayHeight
        // without dividing. Equal aspect ratios skip both branches and return the rect as
        // constructed.
        int varDisplay = displayWidth * videoHeight;
        //相差的比例
        float subscaling = 0;

        if (varVideo > varDisplay) {//视频比显示区域更宽，高度铺满，左右超出
            /**
             *      左右两侧超出一样，超出的总大小按显示框（=1）的比例计算
             *          视频铺满方式  = videoWidth/(videoHeight/displayHeight*displayWidth)
             *          视频铺满方式  = 超出比例 + 显示框（1）
             */
            subscaling = videoWidth/((float)videoHeight/displayHeight * displayWidth);
            // Example: a 1920x1080 video in a 1080x1080 display gives subscaling 1920/1080 ≈
            // 1.778. That yields left ≈ -0.389 and right ≈ 1.389, with the overflow split evenly
            // outside the 0..1 span.
            tvkRectLayoutF.left = -(subscaling-1)/2;
            tvkRectLayoutF.right = (subscaling-1)/2 + 1;
        } else if (varVideo < varDisplay) {//视频比显示区域更高，宽度铺满，上下超出
            /**
             *      上下两侧超出一样，超出的总大小按显示框（=1）的比例计算
             *          视频铺满方式  = videoHeight/(videoWidth/displayWidth*displayHeight)
             *          视频铺满方式  = 超出比例 + 显示框（1）
             */
            subscaling = videoHeight/((float)videoWidth/displayWidth * displayHeight);
            tvkRectLayoutF.top = -(subscaling-1)/2;
            tvkRectLayoutF.bottom = (subscaling-1)/2 + 1;
        }

        return tvkRectLayoutF;
    }

    private float getScaleWithCenterCrop(int videoWidth, int videoHeight, float videoRotation, int displayWidth, int displayHeight) {
        //交换宽度信息
        if ((videoRotation == 90.0f) || (videoRotation == 270.0f)) {
            int videoWidthTmp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = videoWidthTmp;
        }

        float scale = 1.0f;

        /**
         * 比较视频宽高比 videoWidth/videoHeight
         * 与屏幕宽高比 displayWidth/displayHeight（交叉相乘，避免除法）
         */
        int varVideo = videoWidth * displayHeight;
        int varDisplay = displayWidth * videoHeight;
        //当前视频区域与显示的比例大小
        if (varVideo > varDisplay) {//视频比显示区域更宽，高度铺满
            // This is the same factor as in the layout rect; e.g. a 1080x1920 video in a 1080x1080
            // display takes the second branch and gives 1.778. Equal aspect ratios keep 1.0.
            scale = videoWidth/((float)videoHeight/displayHeight * displayWidth);
        } else if (varVideo < varDisplay) {//视频比显示区域更高，宽度铺满
            scale = videoHeight/((float)videoWidth/displayWidth * displayHeight);
        }

        return scale;
    }
}
