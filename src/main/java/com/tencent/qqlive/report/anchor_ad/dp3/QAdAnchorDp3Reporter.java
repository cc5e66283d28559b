/*
 * Collects anchor-ad monitor events in a single process-wide enum instance and sends them as one
 * batch. addEvent stamps each event map with the current time and an error code, then queues it.
 * updateReportInfo and updateServerDp3Map store the request context and server parameters, which
 * getPostStr merges into a JSON payload with the queued list under "body".
 * reportMonitorImmediately sends that payload as a DP3 report, sends each queued map as its own
 * MTA user event, and then empties the queue so no event is reported twice.
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.report.adxoperationreport.QAdAdxReportUtils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataHelper;
import com.tencent.qqlive.report.video_ad.dp3.QADVideoAdDP3ReportInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum QAdAnchorDp3Reporter {

    INSTANCE;

    // 单例对象

    private static final String TAG = "QAdAnchorDp3Reporter";
    /**
     * Stays null until updateReportInfo is called; with null, the bid takes the non-anchor value
     * and no public parameters are added.
     */
    private QAdRequestInfo mRequestInfo;
    private List<HashMap<String, String>> mDP3ItemList = new ArrayList<>();
    /**
     * Merged with putAll on each update, so keys from earlier calls persist unless a later map
     * overwrites them.
     */
    private Map<String, String> mServerDp3Map = new HashMap<>();

    private void doMtaReport() {
        for (HashMap<String, String> itemDict : mDP3ItemList) {
            QAdMTAReportUtils.reportUserEvent("ADAnchorAdMonitorReport", itemDict);
        }
    }

    /**
     * A null request counts as not being ad type 15, so it gets the second bid string.
     */
    private static String getBidFromAdType(QAdRequestInfo requestInfo) {

        // 广告类型15使用主播广告的bid

        boolean isAnchorAd = requestInfo != null && requestInfo.mAdType == 15;
        return  isAnchorAd ?  "10021012" : "10021013";
    }

    /**
     * Returns "" for an empty queue, which makes reportMonitorImmediately skip the DP3 send;
     * public parameters are merged after the ADX ones, so they win on a shared key.
     */
    private String getPostStr() {
        if(AdCoreUtils.isEmpty(mDP3ItemList)) {
            return "";
        }
        Map<String, Object> param = new HashMap<>();
        HashMap<String, String> adxParam = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, mServerDp3Map, getBidFromAdType(mRequestInfo));
        if (!AdCoreUtils.isEmpty(adxParam)) {
            param.putAll(adxParam);
        }
        HashMap<String, String> publicParam = getPublicReportParams(mRequestInfo);
        if (!Utils.isEmpty(publicParam)) {
            param.putAll(publicParam);
        }
        param.put("body", mDP3ItemList);
        // Every backslash is removed from the serialized JSON before it is sent.
        return QADUtil.toJson(param).replace("\\", "");
    }

    /**
     * Returns an empty map for any ad type other than 15, and getPostStr then merges nothing.
     */
    private static HashMap<String, String> getPublicReportParams(QAdRequestInfo requestInfo) {
        HashMap<String, String> publicParams = new HashMap<>();

        // 主播广告上报统一参数
        if (requestInfo != null && requestInfo.mAdType == 15) {
            publicParams.put("guid", QAdAnchorReportDataHelper.getGuid());
            publicParams.put("livepid", QAdAnchorReportDataHelper.getLivePid(requestInfo));
            publicParams.put("livespot", QAdAnchorReportDataHelper.getLiveSpot(requestInfo));
        }
        return publicParams;
    }

    /**
     *
     * @param errorCode 错误码
     * @param reportInfo 上报参数，会添加starttime和errorcode，可能为空
     */
    public synchronized void addEvent(int errorCode, HashMap<String, String> reportInfo) {
        if (reportInfo == null) {
            reportInfo = new HashMap<>();
        }
        // The caller's own map is stamped and queued, not a copy, and these two keys overwrite any
        // values already present.
        reportInfo.put("starttime", String.valueOf(System.currentTimeMillis()));
        reportInfo.put("errorcode", String.valueOf(errorCode));
        mDP3ItemList.add(reportInfo);
    }

    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    /**
     * 立即上报
     */
    public synchronized void reportMonitorImmediately() {
        String postStr = getPostStr();
        if(!TextUtils.isEmpty(postStr)) {
            QADVideoAdDP3ReportInfo adReportInfo = QADVideoAdDP3ReportInfo.makeReportInfo(postStr);
            adReportInfo.sendReport(null);
        }

        if(!AdCoreUtils.isEmpty(mDP3ItemList)) {
            doMtaReport();
        }
        // Clearing happens inside the same lock as sending, so an event added concurrently waits
        // and goes into the next batch.
        clear();
    }

    public synchronized void updateReportInfo(QAdRequestInfo requestInfo) {
        mRequestInfo = requestInfo;
    }

    public void updateServerDp3Map(Map<String, String> serverDp3ReportParams) {
        if(!Utils.isEmpty(serverDp3ReportParams)) {
            mServerDp3Map.putAll(serverDp3ReportParams);
        }
    }
}
