/*
 * Computes how a video frame is scaled and placed inside a view, through one process-wide instance
 * whose mode selects the behaviour. Mode 1, the starting value, uses center crop: getScale and
 * getLayoutRect both swap video width and height for 90 or 270 degree rotation, compare the two
 * aspects and stretch the overflowing axis evenly past both edges. Mode 0 and any other value give
 * scale 1 and the default rect.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.strategy;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKRectLayoutF;

public class TVKDefaultScaleStrategy implements ITVKScaleStrategy {
    /**
     * Created lazily on the first getInstance call; a setScaleMode call changes the mode for every
     * holder of this instance.
     */
    private static TVKDefaultScaleStrategy mInstance = null;
    private int mScaleMode = 1;
    /**
     * Returned as-is for any mode other than 1, so all such callers receive this same object.
     */
    private TVKRectLayoutF mDefaultRect = new TVKRectLayoutF();

    public static TVKDefaultScaleStrategy getInstance() {
        if (mInstance == null) {
            mInstance = new TVKDefaultScaleStrategy();
        }

        return mInstance;
    }

    @Override
    public void setScaleMode(int scaleMode) {
        this.mScaleMode = scaleMode;
    }

    @Override
    public int getScaleMode() {
        return this.mScaleMode;
    }

    @Override
    public float getScale(int videoWidth, int videoHeight, float rotationDegree, int viewWidth, int viewHeight) {
        float scale = 1.0F;
        switch(this.mScaleMode) {
            case 0:
            default:
                break;
            case 1:
                scale = this.getScaleWithCenterCrop(videoWidth, videoHeight, rotationDegree, viewWidth, viewHeight);
        }

        return scale;
    }

    @Override
    public TVKRectLayoutF getLayoutRect(int videoWidth, int videoHeight, float rotationDegree, int viewWidth, int viewHeight) {
        TVKRectLayoutF layoutRect = this.mDefaultRect;
        switch(this.mScaleMode) {
            case 0:
            default:
                break;
            case 1:
                layoutRect = this.getLayoutRectWithCenterCrop(videoWidth, videoHeight, rotationDegree, viewWidth, viewHeight);
        }

        return layoutRect;
    }

    private TVKRectLayoutF getLayoutRectWithCenterCrop(int videoWidth, int videoHeight, float rotationDegree, int viewWidth, int viewHeight) {
        if (rotationDegree == 90.0F || rotationDegree == 270.0F) {
            int swap = videoWidth;
            videoWidth = videoHeight;
            videoHeight = swap;
        }

        TVKRectLayoutF rectLayout = new TVKRectLayoutF();
        // Cross-multiplying compares videoWidth/videoHeight with viewWidth/viewHeight without
        // dividing; when the aspects are equal, neither branch runs and the new rect is returned
        // unchanged.
        int temp = videoWidth * viewHeight;
        int reference = viewWidth * videoHeight;
        float ratio;
        if (temp > reference) {
            // ratio is the share of width that overflows the view once heights match, and left and
            // right spread it evenly past 0 and 1; a 1920x1080 video in a 1080x1080 view gives
            // 1920/1080 - 1 = 0.778, so left is -0.389 and right is 1.389.
            ratio = (float)videoWidth / ((float)videoHeight / (float)viewHeight * (float)viewWidth) - 1.0F;
            rectLayout.left = -ratio / 2.0F;
            rectLayout.right = ratio / 2.0F + 1.0F;
        } else if (temp < reference) {
            // A relatively taller video overflows vertically, so the same overflow goes to top and
            // bottom instead.
            ratio = (float)videoHeight / ((float)videoWidth / (float)viewWidth * (float)viewHeight) - 1.0F;
            rectLayout.top = -ratio / 2.0F;
            rectLayout.bottom = ratio / 2.0F + 1.0F;
        }

        return rectLayout;
    }

    /**
     * Returns the layout overflow plus 1, the factor by which the fitted frame grows on its
     * overflowing axis; 1920x1080 in a 1080x1080 view gives 1.778, and equal aspects give 1.
     */
    private float getScaleWithCenterCrop(int videoWidth, int videoHeight, float rotationDegree, int viewWidth, int viewHeight) {
        if (rotationDegree == 90.0F || rotationDegree == 270.0F) {
            int swap = videoWidth;
            videoWidth = videoHeight;
            videoHeight = swap;
        }

        float scale = 1.0F;
        int temp = videoWidth * viewHeight;
        int reference = viewWidth * videoHeight;
        if (temp > reference) {
            scale = (float)videoWidth / ((float)videoHeight / (float)viewHeight * (float)viewWidth);
        } else if (temp < reference) {
            scale = (float)videoHeight / ((float)videoWidth / (float)viewWidth * (float)viewHeight);
        }

        return scale;
    }
}
