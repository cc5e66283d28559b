/*
 * Post-roll variant of the normal video ad controller, using ad type 4. It logs load-check results
 * into the funnel report and handles the main video finishing.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

public class QAdPostrollController extends QAdNormalVideoController {

    public QAdPostrollController(Context context) {
        super(context);
        TAG = "QAdPostrollController";
    }

    @Override
    protected void setAdType() {
        mAdType = 4;
    }

    @Override
    public ErrorCode checkShouldLoadAd() {
        // Every non-null check result is logged and funnel-reported, whatever its code, before it
        // is returned.
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithAdType(
                4).check(mContext, mRequestInfo);
        if (null != errorCode) {
            QAdLog.d(TAG, LogStringUtil
                    .newBuilderWithString("[CHECK][LOADAD] 不请求广告错误码：")
                    .append(errorCode.getCode())
                    .append("MSG;")
                    .append(errorCode.getMsg())
                    .toString());
            QAdVideoFunnelReport.doBeforeRequestReport(mRequestInfo, errorCode);
        }
        return errorCode;
    }

    /**
     * mIsAdLoadingFinished用于标记是否超时：超时则按请求超时跳过，
     * 否则在特定错误码时上报空单并销毁
     */
    public void informVideoFinished() {
        // If loading has not finished when the video ends, the ad is skipped as a request timeout
        // and nothing else runs.
        if (!mIsAdLoadingFinished) {
            // 响应已经超时
            informAdSkipped(QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT);
            return;
        }
        // 特定错误码时走空单逻辑
        if (mErrorCode != null && mErrorCode.getCode() == 101) {
            doEmptyReport(true);
            destroy();
        }
    }


}
