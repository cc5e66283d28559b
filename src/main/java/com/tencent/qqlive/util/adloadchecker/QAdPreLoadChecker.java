/*
 * Pre-roll load checks: on top of the common rules, the ad is suppressed when the same livepId or
 * vid plays again in a row, and after an app crash reported by the play controller.
 */
package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdPlayController;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.util.QADInsideDataHelper;

public class QAdPreLoadChecker extends QAdCommonLoadChecker {

    @Override
    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        return super.check(context, requestInfo);
    }

    @Override 
    protected ErrorCode checkPlayRepeat(QAdRequestInfo requestInfo) {
        //pid重复
        ErrorCode errorCode = null;
        if (requestInfo != null && requestInfo.adVideoInfo != null
                && !TextUtils.isEmpty(requestInfo.adVideoInfo.livepId)
                && QADInsideDataHelper.isPlaySamePid(requestInfo.adVideoInfo.livepId)) {
            errorCode = new ErrorCode(120, "no ad for continued play.");
        }
        //vid重复
        if ((errorCode == null)
                && requestInfo != null && requestInfo.adVideoInfo != null
                && TextUtils.isEmpty(requestInfo.adVideoInfo.preVid)
                && QADInsideDataHelper.isPlaySameVid(requestInfo.adVideoInfo.vid)) {
            errorCode = new ErrorCode(120, "no ad for continued play.");
        }
        return errorCode;
    }

    @Override
    protected ErrorCode checkAppCrash() {
        ErrorCode mErrorCode = null;
        // The crash flag is read from the QAdPlayController singleton and yields error 126 with
        // subcode 3112.
        if (QAdPlayController.getInstance().isNoAdForCrash()){
            mErrorCode = new ErrorCode(126, 3112,"no ad due to app crash.");
        }
        return mErrorCode;
    }
}
