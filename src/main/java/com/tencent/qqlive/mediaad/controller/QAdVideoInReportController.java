/*
 * Reports in-video ads as type 16, sending the start report through the DP3 wrapper with the extra
 * map.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcore.event.IEventHandler;

/**
 * 视频内广告上报控制器
 */
public class QAdVideoInReportController extends QAdVideoInsertReportController {

    public QAdVideoInReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    boolean checkPlayerVisible() {
        // Copied to a local so the null check and isShown act on the same reference; the player
        // counts as visible only when it exists and is shown.
        ViewGroup playerView = mPlayerView;
        return playerView != null && playerView.isShown();
    }

    @Override
    void doReportStartAd() {
        doDp3reportStartAd(mDp3ReportWrapper, getExtraMap());
    }

    @Override
    public int getAdType() {
        return 16;
    }
}
