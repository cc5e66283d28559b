/*
 * Show checks for HLS ads. They reject cached videos whatever the network state, and reject a
 * fixed list of play modes in place of the gray-config decision the common checker uses. All other
 * rules come unchanged from the common checker.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

import java.util.ArrayList;

public class QAdHlsShowChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }
    
    @Override
    protected ErrorCode checkCacheNetState(QAdRequestInfo requestInfo) {
        ErrorCode mErrorCode = null;
        if (requestInfo != null && requestInfo.adPageInfo != null) {
            // play mode 3: cached video
            if (requestInfo.adPageInfo.adPlayMode == 3){
                // Error 115 is raised without consulting changOfflineType, unlike the mid and post
                // load checkers.
                mErrorCode = new ErrorCode(115, "no ad due to cache video.");
            }
        }
        return mErrorCode;
    }
    
    @Override 
    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        ErrorCode errorCode = null;
        ArrayList<Integer> unSupportedPlayMode = new ArrayList<Integer>();
        unSupportedPlayMode.add(4);
        unSupportedPlayMode.add(6);
        unSupportedPlayMode.add(8);
        unSupportedPlayMode.add(10);
        unSupportedPlayMode.add(11);
        unSupportedPlayMode.add(12);
        unSupportedPlayMode.add(15);
        // A null request or page info passes; mode 10, for example, maps through
        // getErrorCodeByPlayMode(10).
        if (requestInfo != null && requestInfo.adPageInfo != null && unSupportedPlayMode.contains(requestInfo.adPageInfo.adPlayMode)) {
            errorCode = getErrorCodeByPlayMode(requestInfo.adPageInfo.adPlayMode);
        }
        return errorCode;
    }
}
