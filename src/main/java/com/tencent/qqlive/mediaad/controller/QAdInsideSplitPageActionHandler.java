/*
 * Opens the ad's split landing page when an inside-video ad is clicked. doClickAction checks the
 * item and the isJumpSplitPage decision. doJumpSplitPage then copies every report, app and video
 * field from a QAdInsideSplitPageParamsGetter into AdSplitPageParams and starts
 * AdSplitPageActivity, passing them under the extra key "param_ad_split_params".
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.StringUtils;

public class QAdInsideSplitPageActionHandler {
    private static final String TAG = "QAdInsideSplitPageActionHandler";

    public static void doClickAction(Context context, AdInsideVideoItem adInsideVideoItem, int actType, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                     long currentPosition, QAdReportBaseInfo qAdReportBaseInfo){
        // A null item does nothing, so no page opens and no report fields are read.
        if (adInsideVideoItem == null) {
            return;
        }
        if (QAdInsideSplitPageActionHandler.isJumpSplitPage(adInsideVideoItem)) {
            doJumpSplitPage(context, adInsideVideoItem, actType, clickExtraInfo, currentPosition, qAdReportBaseInfo);
        }
    }

    private static void doJumpSplitPage(Context context, AdInsideVideoItem adInsideVideoItem, int actType,
                                        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long currentPosition, QAdReportBaseInfo qAdReportBaseInfo) {
        // Checked again here because a null context would make the Intent and startActivity calls
        // fail.
        if (context == null || adInsideVideoItem == null) {
             return;
        }
        // The getter derives each split-page field from the item, the current play position and
        // the base report info.
        QAdInsideSplitPageParamsGetter getter = new QAdInsideSplitPageParamsGetter(context, adInsideVideoItem, currentPosition, qAdReportBaseInfo);
        AdSplitPageParams adSplitPageParams = new AdSplitPageParams.Builder()
                .setAdReportParams(getter.getAdReportParams())
                .setAdEffectReport(getter.getAdEffectReport())
                .setAdClickReport(getter.getAdClickReport())
                .setAdPlayReport(getter.getAdPlayReport())
                .setAdReportKey(getter.getAdReportKey())
                .setAbsSeq(getter.getAbsSeq())
                .setAdPos(getter.getAdPos()).setAdId(getter.getAdId())
                .setSeq(getter.getSeq())
                .setImgUrl(getter.getImgUrl())
                .setUrl(getter.getUrl())
                .setVid(getter.getVid())
                .setPlayTime(getter.getPlayTime())
                .setAppInstalled(getter.isAppInstalled())
                .setVideoTitle(getter.getVideoTitle())
                .setPackageActionUrl(getter.getPackageActionUrl())
                .setCoordinatesStr(getter.getCoordinatesStr())
                .setPackageName(getter.getPackageName())
                .setAppName(getter.getAppName())
                .setAdLandType(getter.getAdType())
                .setOpenFrom(1)
                .setNeedShowDialog(getter.isNeedShowDialog())
                .setChannelId(StringUtils.toInt(getter.getChannelId(), 0))
                .setAdExperimentMap(getter.getAdExperimentMap())
                .setClickExtraInfo(clickExtraInfo)
                .setActType(actType)
                .setDstLinkUrlAppendParams(getter.getDstLinkUrlAppendParams())
                .build();
        QAdLog.i(TAG, "doJumpSplitPage, params=" + adSplitPageParams.toString());
        Intent intent = new Intent(context, AdSplitPageActivity.class);
        intent.putExtra("param_ad_split_params", adSplitPageParams);
        // A context that is not an Activity has no task of its own, and Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns true for every item, so every click with a non-null item opens the split page.
     */
    private static boolean isJumpSplitPage(AdInsideVideoItem adVideoItem) {
        return true;
    }
}
