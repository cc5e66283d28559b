/*
 * Show checks for interactive mid ads. Here a cellular network is not blocked, only an unavailable
 * one, and a fixed list of play modes is rejected in place of the gray-config check.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;

import java.util.ArrayList;

public class QAdInteractMidShowChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    @Override
    protected ErrorCode checkCacheNetState(QAdRequestInfo requestInfo) {
        ErrorCode errorCode = null;
        if (requestInfo != null && requestInfo.adPageInfo != null) {
            // Only offlineType 3 yields error 133. A result of 2, which the mid and post load
            // checkers turn into error 131, passes here.
            boolean isCache = (requestInfo.adPageInfo.adPlayMode == 3);
            int offlineType = QAdCommonUtil.changOfflineType(isCache);
            if (offlineType == 3) {
                errorCode = new ErrorCode(133, "network status is unavailable, no ad due to closed");
            }
        }
        return errorCode;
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
        // These are the same seven modes as in the anchor and HLS checkers. A mode not in the
        // list, such as 3, returns null, and the gray config is not consulted.
        if (requestInfo != null && requestInfo.adPageInfo != null && unSupportedPlayMode.contains(requestInfo.adPageInfo.adPlayMode)) {
            errorCode = this.getErrorCodeByPlayMode(requestInfo.adPageInfo.adPlayMode);
        }
        return errorCode;
    }
}
