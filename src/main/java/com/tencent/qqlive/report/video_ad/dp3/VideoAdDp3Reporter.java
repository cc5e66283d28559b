/*
 * Queues DP3 ad monitoring events in one shared instance and, on demand, sends them as a single
 * JSON report and as individual MTA events, then empties the queue. Callers first set the bid,
 * request info, server map and MTA converter, then add events, then call reportMonitorImmediately.
 */
package com.tencent.qqlive.report.video_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.adxoperationreport.QAdAdxReportUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The single enum constant gives one process-wide reporter. Methods touching the event list are
 * synchronized on it, while the setters only write fields.
 */
public enum VideoAdDp3Reporter {
    INSTANCE;

    private static final String TAG = "VideoAdDp3Reporter";

    // 广告bid，用于上报
    private volatile String mBid;
    // 线上数据上报时需要封装的广告请求参数的基本信息
    private volatile QAdRequestInfo mRequestInfo;
    // DP3事件集合
    private List<HashMap<String, String>> mDP3ItemList = new ArrayList<>();
    // 服务端下发的dp3信息
    private Map<String, String> mServerDp3Map = new HashMap<>();
    // DP3转MTA事件转换器
    private volatile IVideoAdMTAEventConverter mVideoAdMtaEventConverter;

    /**
     * 批量上报MTA事件
     */
    private synchronized void doMtaReport() {
        // The volatile converter is read once into a local, so a concurrent setter cannot swap it
        // in the middle of the loop.
        IVideoAdMTAEventConverter converter = mVideoAdMtaEventConverter;
        // 事件转换器为空时直接返回
        if (converter == null) {
            return;
        }

        for (HashMap<String, String> dp3Item : mDP3ItemList) {
            // 解析eventID
            String dp3ErrorCode = dp3Item.get(DP3Params.ERROR_CODE);
            // A missing or non-numeric code leaves -1, because parseInt throws
            // NumberFormatException even on null, and -1 is still passed to the converter.
            int newErrorCode = -1;
            try {
                newErrorCode = Integer.parseInt(dp3ErrorCode);
            } catch (NumberFormatException e) {
                QAdLog.e(TAG, "parse error code error. msg = " + e.getLocalizedMessage());
            }
            String mtaEventId = converter.getMTAEventKey(newErrorCode);
            // Events whose code maps to an empty key are skipped. Otherwise the event map itself
            // is sent as the MTA properties.
            if (!TextUtils.isEmpty(mtaEventId)) {
                QAdMTAReportUtils.reportUserEvent(mtaEventId, dp3Item);
            }
        }
    }

    /**
     * 获取post json字符串.
     *
     * @return result JSON串
     */
    private synchronized String getPostStr() {
        // An empty queue yields "", which reportMonitorImmediately treats as nothing to send.
        if (AdCoreUtils.isEmpty(mDP3ItemList)) {
            return "";
        }
        // Values are either ADX strings or the event list, hence Object. After serialization,
        // every backslash is removed from the text.
        HashMap<String, Object> jsonObjectInfo = new HashMap<>();

        // 0、封装adx上报所需参数
        HashMap<String, String> coreAdxReportDict = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo,
                mServerDp3Map,
                mBid);
        if (!AdCoreUtils.isEmpty(coreAdxReportDict)) {
            jsonObjectInfo.putAll(coreAdxReportDict);
        }

        // 1、封装实体DP3事件列表
        jsonObjectInfo.put(DP3Params.BODY, mDP3ItemList);

        // 转json，去掉“\”
        final String result = QADUtil.toJson(jsonObjectInfo).replace("\\", "");
        return result;
    }

    /**
     * 放入监播对象.
     *
     * @param errorCode 错误编号
     * @param params    参数集合，starttime与errorcode会被覆盖
     */
    public synchronized void addEvent(int errorCode, HashMap<String, String> params) {
        // A non-null map is queued by reference, so later changes the caller makes to it alter the
        // queued event.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        params.put(DP3Params.STARTTIME, String.valueOf(System.currentTimeMillis()));
        params.put(DP3Params.ERROR_CODE, String.valueOf(errorCode));

        mDP3ItemList.add(params);
    }

    /**
     * 清除当前DP3的列表.
     */
    public synchronized void clear() {
        mDP3ItemList.clear();
    }

    /**
     * 立即上报DP3信息并批量上报MTA事件.
     */
    public synchronized void reportMonitorImmediately() {
        // DP3上报
        String postStr = getPostStr();
        // Order matters: the JSON is sent first, then MTA events are read from the same list, and
        // only then is the list cleared.
        if (!TextUtils.isEmpty(postStr)) {
            QADVideoAdDP3ReportInfo.makeReportInfo(postStr).sendReport(null);
        }

        // 批量上报MTA
        if (!AdCoreUtils.isEmpty(mDP3ItemList)) {
            doMtaReport();
        }

        // 清空DP3事件集合
        clear();
    }

    public void setBid(String mBid) {
        this.mBid = mBid;
    }

    public void setVideoAdMtaEventConverter(IVideoAdMTAEventConverter mVideoAdMtaEventConverter) {
        this.mVideoAdMtaEventConverter = mVideoAdMtaEventConverter;
    }

    /**
     * Later payloads use the new request info, which replaces the old one outright.
     */
    public void updateReportInfo(QAdRequestInfo reportInfo) {
        mRequestInfo = reportInfo;
    }

    public void updateServerDp3Map(Map<String, String> uniformDp3Map) {
        // Null or empty maps are ignored. Otherwise entries are merged in, replacing values for
        // equal keys without removing older ones.
        if (Utils.isEmpty(uniformDp3Map)) {
            return;
        }
        mServerDp3Map.putAll(uniformDp3Map);
    }

    /**
     * 老的DP3错误码映射到新的DP3错误码
     *
     * @param errorCode 老的DP3错误码
     * @return 新的DP3错误码，无对应时返回-1
     */
    public int convertToNewDP3ErrorCode(int errorCode) {
        // For example, old code 116 returns 3102, while an unlisted code such as 117 falls through
        // to -1.
        switch (errorCode) {
            case 116:
                return 3102;
            case 122:
                return 3105;
            case 129:
                return 3106;
            case 119:
                return 3108;
            case 120:
                return 3109;
            case 125:
                return 3111;
            case 126:
                return 3112;
        }
        return -1;
    }

}
