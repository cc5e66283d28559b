/*
 * Specialises the video insertion report controller: it reports ad type 14, treats the player as
 * always visible, and sends the DP3 start report with no second argument.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.qadcore.event.IEventHandler;

public class QAdCreativeInsertionReportController extends QAdVideoInsertReportController {

    public QAdCreativeInsertionReportController(Context context, IEventHandler iEventHandler) {
        super(context, iEventHandler);
    }

    @Override
    public int getAdType() {
        return 14;
    }

    @Override
    boolean checkPlayerVisible() {
        return true;
    }


    @Override
    void doReportStartAd() {
        doDp3reportStartAd(mDp3ReportWrapper, null);
    }

}
