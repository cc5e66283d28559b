/*
 * Rejects anchor ad loads for live videos and for a fixed list of play modes, and takes every
 * other rule from the common checker. check only forwards to the superclass, which is expected to
 * call these overridden hooks.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

import java.util.ArrayList;

public class QAdAnchorLoadChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    @Override
    protected ErrorCode checkIsLive(QAdRequestInfo requestInfo) {
        // Stays null unless the video is flagged live with value 1; a missing request or video
        // info passes this check.
        ErrorCode errorCode = null;
        if (requestInfo != null && requestInfo.adVideoInfo != null && requestInfo.adVideoInfo.isLive == 1) {
            errorCode = new ErrorCode(135, "not support anchor ad for live video");
        }
        return errorCode;
    }
    
    @Override 
    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        // Anchor暂不支持的播放模式
        ErrorCode errorCode = null;
        // The list is rebuilt on every call. contains autoboxes adPlayMode, so mode 6 yields
        // getErrorCodeByPlayMode(6) while mode 3 returns null.
        ArrayList<Integer> unSupportedPlayMode = new ArrayList<Integer>();
        unSupportedPlayMode.add(4);
        unSupportedPlayMode.add(6);
        unSupportedPlayMode.add(8);
        unSupportedPlayMode.add(10);
        unSupportedPlayMode.add(11);
        unSupportedPlayMode.add(12);
        unSupportedPlayMode.add(15);
        if (requestInfo != null && requestInfo.adPageInfo != null && unSupportedPlayMode.contains(requestInfo.adPageInfo.adPlayMode)) {
            errorCode = this.getErrorCodeByPlayMode(requestInfo.adPageInfo.adPlayMode);
        }
        return errorCode;
    }
}
