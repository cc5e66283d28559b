/*
 * Holds the shared ad load rules that the other checkers here extend. It rejects audio-only
 * definitions, page style 2, and play modes that the gray configuration disables for the request's
 * ad type. Subclasses override single hooks, and check still runs through the superclass.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.data.ErrorCode;

public class QAdCommonLoadChecker extends QAdBaseLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    @Override
    protected ErrorCode checkAudio(QAdRequestInfo requestInfo) {
        ErrorCode errorCode = null;
        // Calling equalsIgnoreCase on the literal keeps a null defn from throwing; "AUDIO" also
        // matches.
        if (requestInfo != null && requestInfo.adVideoInfo != null && "audio".equalsIgnoreCase(requestInfo.adVideoInfo.defn)) {
            errorCode = new ErrorCode(119, "no ad due to hot video.");
        }
        return errorCode;
    }

    @Override
    protected ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        ErrorCode errorCode = null;
        if (requestInfo != null && requestInfo.adPageInfo != null){
            int adPlayMode = requestInfo.adPageInfo.adPlayMode;
            // The per-mode decision comes from the shared gray config singleton, keyed by mode and
            // mAdType. The same mode can therefore pass for one ad type and fail for another.
            boolean enableInPlaymode = AdGrayConfigManager.shareInstance().enableAdInPlayMode(adPlayMode, requestInfo.mAdType);
            if (!enableInPlaymode) {
                errorCode = getErrorCodeByPlayMode(adPlayMode);
            }

        }
        return errorCode;
    }
    
    @Override 
    protected ErrorCode checkPlayStyle(QAdRequestInfo requestInfo) {
        ErrorCode errorCode = null;
        if (requestInfo != null && requestInfo.adPageInfo != null && requestInfo.adPageInfo.style == 2){
            errorCode = new ErrorCode(119, 3107,"no ad due to hot video.");
        }
        return errorCode;
    }
}
