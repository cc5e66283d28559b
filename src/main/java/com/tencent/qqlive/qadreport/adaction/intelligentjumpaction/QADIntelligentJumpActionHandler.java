/*
 * Handles an intelligent-jump click, where the landing link comes back from the click report
 * request instead of being known beforehand. doClick logs funnel step 15, sends event 10001, adds
 * rt=1 to the report URL and sends it as a GET request. The listener decodes the body as UTF-8,
 * parses it, and appends an install-state parameter for the configured package to the returned
 * destination link. It then opens that link through the inherited web-action landing page logic
 * and reports whether it opened. Request errors and incomplete responses report an error event and
 * stop.
 */
package com.tencent.qqlive.qadreport.adaction.intelligentjumpaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBIntelligentJumpAction;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class QADIntelligentJumpActionHandler extends QADWebActionHandler
{
    private static final String TAG = "QADExternalFormActionHandler";

    public QADIntelligentJumpActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    @Override
    public void doClick(final QAdReportBaseInfo qadReportBaseInfo, final ReportListener reportListener) {

        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(15, qadReportBaseInfo);
        // Without intelligent-jump data, event 15 is sent instead of 10001 and no request is made.
        if(qadReportBaseInfo != null && qadCoreActionInfo.pbIntelligentJumpAction != null) {
            sendEvent(10001);
            final String adReportUrl = qadReportBaseInfo.getReportUrl();
            final HashMap adExtInfo = qadReportBaseInfo.reportParams();
            final String adReportParam = qadReportBaseInfo.adReportParams;
            final String adReportKey = qadReportBaseInfo.adReportKey;

            // The report URL is split into its base and a query map so that rt=1 can be set and
            // the URL rebuilt. When the URL has no query parameters, rt is not added.
            String urlHeader = QAdUrlUtil.getUrlHeader(adReportUrl);
            Map<String, String> params = QAdUrlUtil.getUrlParams(adReportUrl);

            final PBIntelligentJumpAction interlliJumpAction = qadCoreActionInfo.pbIntelligentJumpAction;
            final Map<String, String> dstLinkUrlAppendParams = interlliJumpAction.dstLinkUrlAppendParams;
            final String pkgName = interlliJumpAction.pkgName;

            if(!AdCoreUtils.isEmpty(params)) {
                params.put("rt", "1");
            }

            // The key for the install-state parameter is looked up in dstLinkUrlAppendParams
            // before the request and is captured for building the final link.
            final String isInstallKey = QAdUrlUtil.getKey(dstLinkUrlAppendParams, "__ISINSTALL__");

            String url = QAdUrlUtil.parseMapToURL(urlHeader, params);
            QAdRequestHelper.sendGetRequest(url, null, new IQADHttpRequestTaskListener() {

                @Override
                public void onFinish(int errCode, Map<String, String> map, byte[] bytes) {

                    // A non-zero errCode reports the error event with the report parameters and
                    // returns, so no page opens.
                    if (errCode != 0) {

                        QAdMTAReportUtils.reportUserEvent("AdsClickEventReportError", adExtInfo);
                        QAdLog.w(TAG, "click cgi error, errCode=" + errCode);
                        return;
                    }

                    // If UTF-8 decoding fails, resultStr stays null and is passed to parsing; a
                    // null response then takes the error path below.
                    String resultStr = null;
                    try {
                        resultStr = new String(bytes, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    CGIResponse response = parseClickCGIResponse(resultStr);

                    // A missing response, destination link or package name all end here. The
                    // landing page opens only when all three are present.
                    if(response == null || TextUtils.isEmpty(response.desLinkUrl) || TextUtils.isEmpty(pkgName)) {
                        QAdMTAReportUtils.reportUserEvent("AdsClickEventReportError", resultStr);
                        QAdLog.w(TAG, "click cgi error, resultStr: "+ resultStr);
                        return;
                    }

                    String link = QAdUrlUtil.appendIsInstalledParam(isInstallKey, response.desLinkUrl, pkgName);

                    // openLandPage and adExperiment come from QADWebActionHandler. Whether the
                    // page opened is passed on through sendOpenLandPageState.
                    boolean succ = openLandPage(link, adReportKey, adReportParam, adExperiment);
                    sendOpenLandPageState(succ);
                }
            });
        } else {
            sendEvent(15);
            QAdLog.w(TAG, "doClick, data is empty, return.");
        }
    }

}
