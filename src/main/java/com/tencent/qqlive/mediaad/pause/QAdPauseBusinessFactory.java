/*
 * Chooses the pause ad handler for a style code: 14 yields the video handler and any other value
 * the image handler, both built from the same four arguments.
 */
package com.tencent.qqlive.mediaad.pause;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqlive.adInfo.QAdRequestInfo;

public class QAdPauseBusinessFactory {

    public static IPauseBusinessHandler createPauseBusinessHandler(Context context, FrameLayout parent, String requestId, QAdRequestInfo requestInfo, int pauseStyleType) {
        if (pauseStyleType == 14) {
            return new QAdPauseVideoBusinessHandler(context, parent, requestId, requestInfo);
        } else {
            return new QAdPauseImageBusinessHandler(context, parent, requestId, requestInfo);
        }
    }

}
