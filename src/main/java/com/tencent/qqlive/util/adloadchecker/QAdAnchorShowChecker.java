/*
 * Decides whether an anchor ad may be shown. Beyond the common rules it rejects one VIP state, the
 * same fixed play modes as the anchor load checker, and any screen that is not landscape. The live
 * check is not overridden here, so the common behaviour applies to it.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadutils.Utils;

import java.util.ArrayList;

public class QAdAnchorShowChecker extends QAdCommonLoadChecker{

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }
    
    @Override
    protected ErrorCode checkIsVip(QAdRequestInfo requestInfo) {
        ErrorCode errorCode = null;
        // Only state 2 yields error 230; every other VIP state passes.
        if (requestInfo.adVipState == 2) {
            errorCode = new ErrorCode(230, "User is vip with Ad.");
        }
        return errorCode;
    }
    
    @Override 
    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        // Anchor暂不支持的播放模式
        ErrorCode errorCode = null;
        ArrayList<Integer> unSupportedPlayMode = new ArrayList<Integer>();
        unSupportedPlayMode.add(4);
        unSupportedPlayMode.add(6);
        unSupportedPlayMode.add(8);
        unSupportedPlayMode.add(10);
        unSupportedPlayMode.add(11);
        unSupportedPlayMode.add(12);
        unSupportedPlayMode.add(15);
        // Modes outside the list, such as 3, pass without the gray-config lookup that the common
        // checker would make.
        if (requestInfo != null && requestInfo.adPageInfo != null && unSupportedPlayMode.contains(requestInfo.adPageInfo.adPlayMode)) {
            errorCode = this.getErrorCodeByPlayMode(requestInfo.adPageInfo.adPlayMode);
        }
        return errorCode;
    }

    
    @Override 
    protected ErrorCode checkScreenDirection(Context context) {
        ErrorCode mErrorCode = null;
        // A portrait context gets an ErrorCode from the no-argument constructor, so it carries
        // whatever defaults that constructor sets.
        if (!Utils.isLandscape(context)) {
            mErrorCode = new ErrorCode();
            return mErrorCode;
        }
        return mErrorCode;
    }
}
