package com.tencent.qqlive.multimedia.tvkeditor.composition.strategy;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKRectLayoutF;

/**
 * How a video is fitted into a view: the scale mode, the scale it gets and where it lies.
 */
public interface ITVKScaleStrategy {
    void setScaleMode(int scaleMode);

    int getScaleMode();

    float getScale(int videoWidth, int videoHeight, float rotationDegree, int viewWidth, int viewHeight);

    TVKRectLayoutF getLayoutRect(int videoWidth, int videoHeight, float rotationDegree, int viewWidth, int viewHeight);
}
