/*
 * Post-roll load checks, matching the mid-roll checker: the common rules plus rejection of
 * cellular and unavailable networks, decided by changOfflineType for the request's cache state.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.qadcommon.util.QAdCommonUtil;

public class QAdPostLoadChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }
    
    @Override
    protected ErrorCode checkCacheNetState(QAdRequestInfo requestInfo) {
        ErrorCode errorCode = null;
        if (requestInfo != null && requestInfo.adPageInfo != null) {
            // A null request or page info skips the network test and returns null. Otherwise
            // offlineType 2 gives 131 and 3 gives 133.
            boolean isCache = (requestInfo.adPageInfo.adPlayMode == 3);
            int offlineType = QAdCommonUtil.changOfflineType(isCache);
            if (offlineType == 2) {
                errorCode = new ErrorCode(131, "network status is cellular, no ad due to closed");
            } else if (offlineType == 3) {
                errorCode = new ErrorCode(133, "network status is unavailable, no ad due to closed");
            }
        }
        return errorCode;
    }
}
