package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.anchor.MaskView.QAdMaskBaseView;

/**
 * Makes the views of video ads that the host app styles itself (set on QAdViewFactory).
 */
public interface IQAdViewFactory {
    QAdBaseVideoView createQAdVideoView(Context context);

    QAdMaskBaseView createQAdMaskView(Context context);
}
