/*
 * Reports each stage of detail-page and detail-page ad loading as user events. Each public method
 * puts its arguments into a map under keys from DetailAdMTAReportParams and calls reportInternal
 * with an event id from DetailAdMTAReportEventId. reportInternal copies the map, logs the event id
 * with the map as JSON, and hands the copy to QAdMTAReportUtils.reportUserEvent. The methods are
 * static and hold no state, so they can be called in any order.
 */
package com.tencent.qqlive.qadreport.detailReport;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * 详情页广告流程上报类
 */
public class DetailAdMTAReporter {

    private final static String TAG = "DetailAdMTAReporter";

    /**
     * 详情页广告未拉取的上报
     *
     * @param lid 数据ID
     * @param cid 栏目ID
     * @param vid 视频vid
     * @param reason 不拉广告的原因
     * @see com.tencent.qqlive.qadreport.detailReport.DetailAdMTAReportParams.AdNotRequestReason
     */
    public static void reportAdNotRefresh(String lid, String cid, String vid, String reason) {
        // The capacity is only a hint; the map still holds all four entries put below.
        HashMap<String, String> params = new HashMap<>(3);
        params.put(DetailAdMTAReportParams.LID, lid);
        params.put(DetailAdMTAReportParams.CID, cid);
        params.put(DetailAdMTAReportParams.VID, vid);
        // Expected values are the AdNotRequestReason codes referenced in the javadoc, such as
        // DETAIL_PAGE_NOT_REQUEST.
        params.put(DetailAdMTAReportParams.REASON, reason);
        reportInternal(DetailAdMTAReportEventId.AD_NOT_PULL, params);
    }

    /**
     * 详情页请求广告失败结果的上报
     *
     * @param lid 数据ID
     * @param cid 栏目ID
     * @param vid 视频vid
     * @param retcode 错误码
     */
    public static void reportAdRequestFailed(String lid, String cid, String vid, String retcode) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put(DetailAdMTAReportParams.LID, lid);
        params.put(DetailAdMTAReportParams.CID, cid);
        params.put(DetailAdMTAReportParams.VID, vid);
        // retcode is stored under errorCode as given; HashMap keeps a null value as a null entry.
        params.put(DetailAdMTAReportParams.ERROR_CODE, retcode);
        reportInternal(DetailAdMTAReportEventId.AD_REQUEST_FAILED, params);
    }

    /**
     * 详情页请求广告发起的上报
     *
     * @param lid 数据ID
     * @param cid 栏目ID
     * @param vid 视频vid
     */
    public static void reportAdRequestStart(String lid, String cid, String vid) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put(DetailAdMTAReportParams.LID, lid);
        params.put(DetailAdMTAReportParams.CID, cid);
        params.put(DetailAdMTAReportParams.VID, vid);
        reportInternal(DetailAdMTAReportEventId.AD_REQUEST_START, params);
    }

    /**
     * 详情页请求广告成功的上报
     *
     * @param lid 数据ID
     * @param cid 栏目ID
     * @param vid 视频vid
     * @param adReportList 广告上报适配层数据
     */
    public static void reportAdRequestSuccess(String lid, String cid, String vid, String adReportList) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put(DetailAdMTAReportParams.LID, lid);
        params.put(DetailAdMTAReportParams.CID, cid);
        params.put(DetailAdMTAReportParams.VID, vid);
        // adReportList is already a string, so it is stored as one value rather than being
        // expanded into separate entries.
        params.put(DetailAdMTAReportParams.AD_ITEM_REPORT_LIST, adReportList);
        reportInternal(DetailAdMTAReportEventId.AD_REQUEST_SUCCESS, params);
    }

    /**
     * 详情页广告上游丢单的上报
     *
     * @param adOrderId 广告订单号
     * @param adReportParams 广告上报参数
     * @param reason 丢单原因
     */
    public static void reportDetailAdReplaceLossReason(String adOrderId,String adReportParams,
                                                       String reason){
        // Starts from adType fixed to DETAIL_AD_TYPE and orderId; the report params and the reason
        // are added next.
        HashMap<String, String> params = LogStringUtil.mapOfTwoPairs(DetailAdMTAReportParams.AD_TYPE, DetailAdMTAReportParams.DETAIL_AD_TYPE,
                DetailAdMTAReportParams.ORDER_ID, adOrderId);
        params.put(DetailAdMTAReportParams.AD_REPORT_PARAMS, adReportParams);
        // Concatenating with "" turns a null reason into the text "null" rather than a null entry,
        // unlike every other field in this class.
        params.put(DetailAdMTAReportParams.REASON, reason + "");

        reportInternal(DetailAdMTAReportEventId.AD_LOSS_REASON,params);
    }

    /**
     * 详情页请求失败的上报
     *
     * @param lid 数据ID
     * @param cid 栏目ID
     * @param vid 视频vid
     * @param retcode 错误码
     */
    public static void reportDetailRequestFailed(String lid, String cid, String vid, String retcode) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put(DetailAdMTAReportParams.LID, lid);
        params.put(DetailAdMTAReportParams.CID, cid);
        params.put(DetailAdMTAReportParams.VID, vid);
        // Same key set as reportAdRequestFailed; only the event id separates detail-page failures
        // from ad-pull failures.
        params.put(DetailAdMTAReportParams.ERROR_CODE, retcode);
        reportInternal(DetailAdMTAReportEventId.DETAIL_REQUEST_FAILED, params);
    }

    /**
     * 详情页请求发起的上报
     *
     * @param lid 数据ID
     * @param cid 栏目ID
     * @param vid 视频vid
     */
    public static void reportDetailRequestStart(String lid, String cid, String vid) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put(DetailAdMTAReportParams.LID, lid);
        params.put(DetailAdMTAReportParams.CID, cid);
        params.put(DetailAdMTAReportParams.VID, vid);
        reportInternal(DetailAdMTAReportEventId.DETAIL_REQUEST_START, params);
    }

    /**
     * 详情页请求成功的上报
     *
     * @param lid 数据ID
     * @param cid 栏目ID
     * @param vid 视频vid
     * @param adReportList 广告上报适配层数据
     */
    public static void reportDetailRequestSuccess(String lid, String cid, String vid, String adReportList) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put(DetailAdMTAReportParams.LID, lid);
        params.put(DetailAdMTAReportParams.CID, cid);
        params.put(DetailAdMTAReportParams.VID, vid);
        params.put(DetailAdMTAReportParams.AD_ITEM_REPORT_LIST, adReportList);
        reportInternal(DetailAdMTAReportEventId.DETAIL_REQUEST_SUCCESS, params);
    }

    private static void reportInternal(String eventId, HashMap<String, String> params) {
        // The map passed on is never the caller's object; when isEmpty reports the input empty, a
        // new empty map is sent instead.
        HashMap<String, String> paramMap = new HashMap<>(0);
        if (!AdCoreUtils.isEmpty(params)) {
            paramMap.putAll(params);
        }
        // For example, the log line reads "eventId = QAdDetailAdNoPull; params=" followed by the
        // map as JSON.
        QAdLog.i(TAG, LogStringUtil.newBuilderThreeStrings("eventId = ", eventId, "; params=")
                .append(QADUtil.toJson(paramMap)).toString());
        // The same copy that was logged is reported, so the log shows exactly the entries sent.
        QAdMTAReportUtils.reportUserEvent(eventId, paramMap);
    }
}
