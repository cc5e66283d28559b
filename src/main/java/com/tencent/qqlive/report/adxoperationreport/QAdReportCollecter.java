/*
 * Collects monitoring entries for one ad request and posts them together as a single JSON report.
 * updateRequestInfo starts a new QAdMonitorInfo and seeds it with two entries.
 * updateReportStepInfo and updateMaterialInfo then append entries, each holding an error code and
 * a start time plus step-specific fields. Finishing steps call reportMonitorInfo and then
 * removeInfo, which clears mMonitorInfo, so later updates are ignored until the next
 * updateRequestInfo. Every method is synchronized on the instance, so appending entries and
 * posting the report never interleave across threads.
 */
package com.tencent.qqlive.report.adxoperationreport;

import com.google.gson.Gson;
import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.QAdReportStepInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdReportCollecter {
    public static final String TAG = "QAdReportCollecter";

    /**
     * Set when the collector is constructed and used as the start time of the first seeded entry,
     * so that entry records when the collector was created, not when the request info arrived.
     */
    public long mInitTime = System.currentTimeMillis();
    public QAdRequestInfo mRequestInfo;
    public QAdMonitorInfo mMonitorInfo;

    /**
     * Stores the material info on the active monitor and appends entry 2250 merged with the
     * monitor's material fields; does nothing before updateRequestInfo or after the monitor has
     * been cleared by a report.
     */
    public synchronized void updateMaterialInfo(QAdMaterialReportInfo materialReportInfo) {
        if (materialReportInfo == null) {
            return;
        }
        if (mMonitorInfo == null) {
            return;
        }
        mMonitorInfo.materialReportInfo = materialReportInfo;
        HashMap<String, String> dict = new HashMap<>();
        // The base fields go in first, so any keys from the monitor dict with the same name
        // overwrite them.
        dict.putAll(getReportInfo(2250, System.currentTimeMillis()));
        dict.putAll(mMonitorInfo.loadAdMaterialReportDict());
        mMonitorInfo.addReportItem(dict);
    }

    /**
     * Steps 9 and 11, and step 0 for a non-empty ad, only append an entry; every other handled
     * step also posts the accumulated list and clears the monitor, and unlisted step values do
     * nothing.
     */
    public synchronized void updateReportStepInfo(QAdReportStepInfo reportStepInfo) {
        if (reportStepInfo == null) {
            return;
        }
        if (mMonitorInfo == null) {
            return;
        }
        // Captured once so that every entry added by a single step shares one start time; step 0
        // instead reads the clock again.
        long timeStamp = System.currentTimeMillis();
        HashMap<String, String> dict;
        switch (reportStepInfo.mAdReportStep) {
            case 0: {
                dict = new HashMap<>();
                dict.putAll(getReportInfo(2152,
                        System.currentTimeMillis()));
                dict.put("isEmpty", reportStepInfo.mIsEmptyAd
                        ? "1" : "0");
                mMonitorInfo.addReportItem(dict);
                // An empty ad finishes the request at step 0, so the report is posted and the
                // monitor cleared here; a non-empty ad keeps collecting.
                if (reportStepInfo.mIsEmptyAd) {
                    reportMonitorInfo(mMonitorInfo);
                    removeInfo();
                }
                } break;
            case 1: {
                mMonitorInfo.addReportItem(getReportInfo(2100,
                        timeStamp));
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 3: {
                // Needs updateRequestInfo to have supplied a request with page info; the entry
                // depends on the play mode, but the report is posted even when that mode adds no
                // entry.
                updatePlayModeNotAd(mRequestInfo.adPageInfo.adPlayMode);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 4: {
                mMonitorInfo.addReportItem(getReportInfo(2104,
                        timeStamp));
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 5: {
                mMonitorInfo.addReportItem(getReportInfo(2108,
                        timeStamp));
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 8: {
                dict = new HashMap<>();
                dict.putAll(getReportInfo(2201,
                        timeStamp));
                dict.putAll(mMonitorInfo.loadAdMaterialTimeOutReportDict());
                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 7: {
                dict = new HashMap<>();
                dict.putAll(getReportInfo(2200,
                        timeStamp));
                dict.putAll(mMonitorInfo.checkAdMaterialFailedReportDict());
                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 9: {
                // Lets a later step 13 pick the close-after-show entry instead of the
                // close-before-show one.
                mMonitorInfo.mDidShow = true;
                dict = new HashMap<>();
                dict.putAll(getReportInfo(2350,
                        timeStamp));
                dict.putAll(mMonitorInfo.startPlayAdReportDict());
                mMonitorInfo.addReportItem(dict);
                } break;
            case 10: {
                dict = new HashMap<>();
                dict.putAll(getReportInfo(2300,
                        timeStamp));
                dict.putAll(mMonitorInfo.playAdFailedReportDict());
                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 11: {
                dict = new HashMap<>();
                dict.putAll(getReportInfo(2451,
                        timeStamp));
                // Reads screenMode from the stored request, so updateRequestInfo must have been
                // given a non-null request.
                dict.putAll(mMonitorInfo.clickAdReportDict(mRequestInfo.screenMode));
                mMonitorInfo.addReportItem(dict);
                } break;
            case 12: {
                // Unlike step 13, step 12 always records the close-after-show entry, whatever
                // mDidShow holds.
                mMonitorInfo.mIsUserClose = true;
                updateCloseAfterShowAdReportDict(mMonitorInfo);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            case 13: {
                cancleMonitor(mMonitorInfo);
                } break;
            case 14: {
                dict = new HashMap<>();
                dict.putAll(getReportInfo(2551, timeStamp));
                dict.put("errorName",
                        QAdStringUtil.safeString(String.valueOf(reportStepInfo.mErrCode)));
                mMonitorInfo.addReportItem(dict);
                reportMonitorInfo(mMonitorInfo);
                removeInfo();
                } break;
            default:
                break;
        }
    }

    /**
     * Replaces any current monitor without posting it, so entries from an unfinished previous
     * request are dropped; it then seeds entry 2150 stamped with mInitTime and entry 2151 stamped
     * with the current time.
     */
    public synchronized void updateRequestInfo(QAdRequestInfo requestInfo) {
        mMonitorInfo = new QAdMonitorInfo();
        mRequestInfo = requestInfo;

        mMonitorInfo.addReportItem(getReportInfo(2150, mInitTime));
        mMonitorInfo.addReportItem(getReportInfo(2151));
    }

    private synchronized HashMap<String, String> getReportInfo(int errorcode) {
        return getReportInfo(errorcode, System.currentTimeMillis());
    }

    /**
     * Every entry starts from these two string fields; for example, code 2104 at time 1000 gives
     * {"errorcode":"2104","starttime":"1000"}.
     */
    private synchronized HashMap<String, String> getReportInfo(int errorcode, long reportDate) {
        HashMap<String, String> dict = new HashMap<>();
        dict.put("errorcode", String.valueOf(errorcode));
        dict.put("starttime", String.valueOf(reportDate));
        return dict;
    }

    /**
     * Builds the payload from the common ADX fields for mRequestInfo plus the entry list under
     * "body", serializes it with Gson and posts it; a null ADX dict sends nothing, and an empty
     * list leaves out "body".
     */
    public synchronized void reportMonitorInfo(QAdMonitorInfo monitorInfo) {
        if (monitorInfo == null) {
            QAdLog.i(TAG, "reportMonitorInfo null");
            return;
        }
        Map<String, Object> infoMap = new HashMap<>();

        HashMap<String, String> adxDict = QAdAdxReportUtils.coreAdxReportDict(mRequestInfo, null,
                "10021010");
        if (adxDict == null) {
            return;
        }
        if (!adxDict.isEmpty()) {
            infoMap.putAll(adxDict);
        }

        List<?> reportDicts = monitorInfo.mReportList;
        if (reportDicts != null && reportDicts.size() != 0) {
            infoMap.put("body", reportDicts);
        }
        Gson gson = new Gson();
        String dp3report = gson.toJson(infoMap);
        QAdLog.d(TAG, "dp3 report,info = " + dp3report);
        String reportUrl = null;
        // Uses the configured report server when it is non-empty and otherwise falls back to the
        // built-in address.
        QAdServerInfoConfig config = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        if (config != null && config.dp3ServerUrl != null && config.dp3ServerUrl.length() != 0) {
            reportUrl = config.dp3ServerUrl;
        } else {
            reportUrl = "http://report.example/stdlog";
        }
        QAdReporter.reportUrlPost(reportUrl, dp3report);
    }

    /**
     * With the monitor null, the update methods return early until updateRequestInfo creates a new
     * one.
     */
    private synchronized void removeInfo() {
        mMonitorInfo = null;
    }

    private synchronized void updateCloseAfterShowAdReportDict(QAdMonitorInfo monitorInfo) {
        if (monitorInfo == null) {
            return;
        }
        HashMap<String, String> dict = new HashMap<>();
        dict.putAll(getReportInfo(2550));
        dict.putAll(monitorInfo.closeAfterShowAdReportDict());
        monitorInfo.addReportItem(dict);
    }

    private synchronized void updateCloseBeforShowAdReportDict(QAdMonitorInfo monitorInfo) {
        if (monitorInfo == null) {
            return;
        }
        HashMap<String, String> dict = new HashMap<>();
        dict.putAll(getReportInfo(2202));
        dict.putAll(monitorInfo.closeBeforeShowAdReportDict());
        monitorInfo.addReportItem(dict);
    }

    /**
     * Chooses the close entry according to whether step 9 ran for this monitor, then posts the
     * report and clears the monitor.
     */
    private synchronized void cancleMonitor(QAdMonitorInfo monitorInfo) {
        if (monitorInfo == null) {
            return;
        }
        if (monitorInfo.mDidShow) {
            updateCloseAfterShowAdReportDict(monitorInfo);
        } else {
            updateCloseBeforShowAdReportDict(monitorInfo);
        }
        reportMonitorInfo(mMonitorInfo);
        removeInfo();
    }

    // Adds the report item matching a play mode in which no ad is played
    private synchronized void updatePlayModeNotAd(int playMode) {
        if (mMonitorInfo == null) {
            return;
        }

        // Only these four play modes add an entry; any other mode adds nothing.
        switch (playMode) {
            case 4:
                mMonitorInfo.addReportItem(getReportInfo(2103));
                break;
            case 6:
                mMonitorInfo.addReportItem(getReportInfo(2104));
                break;
            case 10:
                mMonitorInfo.addReportItem(getReportInfo(2106));
                break;
            case 12:
                mMonitorInfo.addReportItem(getReportInfo(2107));
                break;
            default:
                break;
        }
    }
}
