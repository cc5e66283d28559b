/*
 * Handles a click on an ad whose action opens a VN page. It records a funnel step and checks that
 * both the report info and the VN action are present. It then marks standard click reports with
 * return type 1 and sends event 10001. Finally it gathers the report and VN action fields, adds
 * profile preload keys when allowed, and passes everything to the configured service handler's
 * openVNPage.
 */
package com.tencent.qqlive.qadreport.adaction.vnaction;

import android.content.Context;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.profile.ProfileUtils;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBAdVnAction;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.List;

/**
 * VN页落地页点击行为
 */
public class QADVnActionHandler extends QAdActionHandler {
    private static final String TAG = "QADVnActionHandler";

    public QADVnActionHandler(Context pContext, QADCoreActionInfo qadCoreActionInfo) {
        super(pContext, qadCoreActionInfo);
    }

    /**
     * 点击后打开VN页
     */
    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        // Funnel step 13 is reported before the validity check, so it is recorded even when the
        // click then returns early.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(13, reportBaseInfo);
        // Every later step reads fields from both reportBaseInfo and pbAdVnAction, so a null in
        // either ends the click before any event is sent.
        if (reportBaseInfo == null || qadCoreActionInfo.pbAdVnAction == null) {
            QAdLog.w(TAG, "doClick, data invalid, return.");
            return;
        }
        if (reportBaseInfo instanceof QAdStandardClickReportInfo) {
            ((QAdStandardClickReportInfo) reportBaseInfo).setReturnType(1);
        }
        // Event 10001 is sent before the page is opened, and it goes out even if no service
        // handler is configured.
        sendEvent(10001);
        String pageUrl = reportBaseInfo.getReportUrl();
        String pvId = reportBaseInfo.adId;
        String dtAdPosType = reportBaseInfo.adPos;
        AdReport effectReport = qadCoreActionInfo.effectReport;
        String adReportKey = reportBaseInfo.adReportKey;
        String adReportParam = reportBaseInfo.adReportParams;
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        PBAdVnAction pbAdVnAction = qadCoreActionInfo.pbAdVnAction;
        String advertiserId = pbAdVnAction.advertiserId;
        String vnCanvasContent = pbAdVnAction.vnCanvasContent;
        boolean enablePreload = pbAdVnAction.enablePreload;
        String creativeId = pbAdVnAction.creativeId;
        List<String> destUrlList = pbAdVnAction.destUrlList;
        int adType = qadCoreActionInfo.adType;

        HashMap<String, String> extraParams = new HashMap<>();
        // Profile keys are added only when this action enables preload and the profile config is
        // on. Otherwise extraParams reaches openVNPage empty. The profile key is built from the ad
        // id, the creative id and the destination URL list.
        if (enablePreload && ProfileManager.getInstance().isConfigEnable()) {
            String profileKey = ProfileUtils.makeProfileKey(pvId, creativeId, QADUtil.toArrayList(destUrlList));
            extraParams.put("enable_profile", "true");
            extraParams.put("creative_id_key", creativeId);
            extraParams.put("profile_key", profileKey);
        }

        LogStringUtil.logQAdDebugConcat("doClick, go vn page, url=", pageUrl, TAG);
        // With no service handler configured, the click ends after the event and the debug log,
        // and no page opens.
        if (serviceHandler != null) {
            serviceHandler.openVNPage(pageUrl, effectReport, adReportKey, adReportParam,
                    pvId, dtAdPosType, adType, vnCanvasContent, advertiserId, adExperiment, extraParams);
        }

    }

}
