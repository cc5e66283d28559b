/*
 * Builds DP3 monitor events for anchor ads and hands them to the QAdAnchorDp3Reporter singleton.
 * Request-stage methods wrap only the request info, while playback, click and live-corner methods
 * read order id, ad type, anchor id and similar values into a parameter map through
 * QAdAnchorReportDataHelper. Every single event goes through the three-argument addDp3Event. On a
 * QAdThreadManager task it merges the map with the wrapper's operation report map, sets the
 * reporter's request info, adds the event under its code and flushes at once.
 * reportAllDp3ReceiveAD instead queues one code-2152 event per wrapper and flushes once at the
 * end, and an empty order id is sent as "-1".
 */
package com.tencent.qqlive.report.anchor_ad.dp3;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataHelper;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdAnchorDp3Helper {
    private static final String TAG = "QAdAnchorDp3Helper";

    /**
     * Queues one event under code 2152 without flushing, so the caller must call
     * reportMonitorImmediately after the loop. Operation map entries are added last and overwrite
     * any dp3Item key with the same name. Being static synchronized, it shares the class lock with
     * addDp3Event, but that lock covers only the scheduling, not the later work on the task
     * thread.
     */
    private static synchronized void addBatchDp3Event(HashMap<String, String> dp3Item, QAdAnchorReportDataWrapper reportDataWrapper) {
        Map<String, String> map = QAdAnchorReportDataHelper.getOperationReportMap(reportDataWrapper);
        if (map != null) {
            dp3Item.putAll(map);
        }
        QAdAnchorDp3Reporter.INSTANCE.addEvent(2152, dp3Item);
    }

    /**
     * For events with no item of their own: the sent parameters then come only from the wrapper's
     * operation report map.
     */
    private static void addDp3Event(int errorCode, QAdAnchorReportDataWrapper anchorReportWrapper) {
        addDp3Event(errorCode, null, anchorReportWrapper);
    }

    public static void doAnchorFetchFodderDp3Report(AdAnchorItem adAnchorItem, AdOrderItem adOrderItem, AdInSideExtraReportItem extraReportItem, QAdRequestInfo adRequestInfo) {
        // A null anchor, order or extra report item sends nothing, while a null adRequestInfo is
        // still passed into the wrapper.
        if ((adAnchorItem == null) || (adOrderItem == null) || (extraReportItem == null)) return;
        QAdAnchorReportDataWrapper dataWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(extraReportItem, adOrderItem, adAnchorItem, adRequestInfo);
        reportDp3FetchFodder(dataWrapper);
    }
    //角标请求DP3类型
    //请求开始
    public static void reportDp3SdkUsed(QAdRequestInfo adRequestInfo) {
        // The wrapper carries only the request info, which addDp3Event uses to set the reporter's
        // request info before adding code 2150.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        addDp3Event(2150, dataWrapper);
    }

    //DP3类型
    //收到返回
    public static void reportDp3ReceiveAd(QAdRequestInfo adRequestInfo) {
        // Same shape as reportDp3SdkUsed but sends code 2151 with no item map.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        addDp3Event(2151, dataWrapper);
    }

    public static void reportAllDp3ReceiveAD(final List<QAdAnchorReportDataWrapper> anchorReportDataWrappers, final QAdRequestInfo adRequestInfo) {
        // The whole batch runs on a worker thread, so this method returns before any event is
        // queued.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                // Holds the list's monitor for the entire loop and flush, so other code that
                // synchronizes on the same list cannot change it mid-iteration.
                synchronized (anchorReportDataWrappers) {
                    // An empty list returns before the reporter is touched, so no request info
                    // update and no flush happen.
                    if (AdCoreUtils.isEmpty(anchorReportDataWrappers)) {
                        return;
                    }
                    for (QAdAnchorReportDataWrapper wrapper : anchorReportDataWrappers) {
                        // Null wrappers and wrappers for which needDP3Report is false are skipped,
                        // and the rest of the batch still goes out.
                        if ((wrapper != null) && QAdAnchorReportDataHelper.needDP3Report(wrapper)) {
                            HashMap<String, String> dp3Item = new HashMap<String, String>();
                            String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(wrapper);
                            String oid = QAdAnchorReportDataHelper.getOrderId(wrapper);
                            // TextUtils.isEmpty is true for both null and "", so either becomes
                            // "-1".
                            if (TextUtils.isEmpty(oid)) {
                                oid = "-1";
                            }
                            dp3Item.put("oid", oid);
                            dp3Item.put("orderAdType", orderAdType);
                            // Stringified boolean, so the value is "true" or "false".
                            dp3Item.put("isEmpty", String.valueOf(wrapper.isEmpty));

                            addBatchDp3Event(dp3Item, wrapper);
                        }
                    }
                    // Request info is set once, after all events were added, and a single flush
                    // sends the whole batch.
                    QAdAnchorDp3Reporter dp3Reporter = QAdAnchorDp3Reporter.INSTANCE;
                    dp3Reporter.updateReportInfo(adRequestInfo);
                    dp3Reporter.reportMonitorImmediately();
                }
            }
        });

    }

    //请求超时
    public static void reportDp3RequestOutTime(QAdRequestInfo adRequestInfo) {
        // Sends code 2100 with only the request info and no item map.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        addDp3Event(2100, dataWrapper);
    }

    //订单父类解析失败
    public static void reportDp3OrderParseFail(QAdRequestInfo adRequestInfo) {
        // Sends code 2101 with only the request info and no item map.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        addDp3Event(2101, dataWrapper);
    }


    //开始播放广告
    public static void reportDp3StartAd(QAdAnchorReportDataWrapper dataWrapper, Map<String, String> extraInfo) {
        // A null wrapper or one that needDP3Report rejects sends no event at all.
        if (dataWrapper == null || !QAdAnchorReportDataHelper.needDP3Report(dataWrapper)) {
            return;
        }
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(dataWrapper);
        String soid = QAdAnchorReportDataHelper.getSoid(dataWrapper);
        String oid = QAdAnchorReportDataHelper.getOrderId(dataWrapper);
        // The summed duration is sent as a decimal string; for example, 15 becomes "15".
        int allAdDuration = QAdAnchorReportDataHelper.getAllOidDuration(dataWrapper);
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        dp3Item.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        dp3Item.put("soid", soid);
        dp3Item.put("playVidTime", QAdAnchorReportDataHelper.getPlayVidTime(dataWrapper));
        dp3Item.put("allAdDuration", String.valueOf(allAdDuration));
        dp3Item.put("anchorid", QAdAnchorReportDataHelper.getAnchorId(dataWrapper));
        dp3Item.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getDisplayId(dataWrapper)));
        dp3Item.put("orderAdType", orderAdType);
        // extraInfo is added after the standard keys, so a duplicate key such as "oid" from
        // extraInfo replaces the computed value. The operation map merged later in addDp3Event
        // overrides both.
        if (extraInfo != null) {
            dp3Item.putAll(extraInfo);
        }
        addDp3Event(2350, dp3Item, dataWrapper);
    }

    //上报曝光结束
    public static void reportDp3AdCompleted(QAdAnchorReportDataWrapper dataWrapper) {
        // Same gate as reportDp3StartAd. This event carries only oid, playVidTime, anchorid and
        // orderAdType under code 2553.
        if (dataWrapper == null || !QAdAnchorReportDataHelper.needDP3Report(dataWrapper)) {
            return;
        }
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(dataWrapper);
        String oid = QAdAnchorReportDataHelper.getOrderId(dataWrapper);
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        dp3Item.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        dp3Item.put("playVidTime", QAdAnchorReportDataHelper.getPlayVidTime(dataWrapper));
        dp3Item.put("anchorid", QAdAnchorReportDataHelper.getAnchorId(dataWrapper));
        dp3Item.put("orderAdType", orderAdType);
        addDp3Event(2553, dp3Item, dataWrapper);
    }

    public static void reportClickDp3(Context context, int clickPointX, int clickPointY, boolean isMute, QAdAnchorReportDataWrapper reportDataWrapper) {
        if (reportDataWrapper == null || !QAdAnchorReportDataHelper.needDP3Report(reportDataWrapper)) {
            return;
        }
        String oid = QAdAnchorReportDataHelper.getOrderId(reportDataWrapper);
        // Landscape orientation counts as full screen and is sent as "1", portrait as "0"; the
        // mute flag is encoded the same way.
        boolean isFullScreen = Utils.isLandscape(context);
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(reportDataWrapper);
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        dp3Item.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        dp3Item.put("fullscreen", String.valueOf(isFullScreen ? 1 : 0));
        dp3Item.put("muted", String.valueOf(isMute ? 1 : 0));
        dp3Item.put("anchorid", QAdAnchorReportDataHelper.getAnchorId(reportDataWrapper));
        dp3Item.put("orderAdType", orderAdType);
        // Click coordinates are sent exactly as the caller passes them, with no scaling or bounds
        // check.
        dp3Item.put("clickX", String.valueOf(clickPointX));
        dp3Item.put("clickY", String.valueOf(clickPointY));
        dp3Item.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getDisplayId(reportDataWrapper)));
        // Operation map keys overwrite the click fields of the same name. addDp3Event merges the
        // same map again on top of params.
        Map<String, String> map = QAdAnchorReportDataHelper.getOperationReportMap(reportDataWrapper);
        if (map != null) {
            dp3Item.putAll(map);
        }
        addDp3Event(2451, dp3Item, reportDataWrapper);
    }

    public static void reportDp3FetchFodder(QAdAnchorReportDataWrapper dataWrapper) {
        // Gated by needDP3Report like the other wrapper-based methods; sends oid, orderAdType and
        // displayid under code 2250.
        if (dataWrapper == null || !QAdAnchorReportDataHelper.needDP3Report(dataWrapper)) {
            return;
        }
        String orderAdType = QAdAnchorReportDataHelper.getOrderAdType(dataWrapper);
        String oid = QAdAnchorReportDataHelper.getOrderId(dataWrapper);
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        dp3Item.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        dp3Item.put("orderAdType", orderAdType);
        dp3Item.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getDisplayId(dataWrapper)));
        addDp3Event(2250, dp3Item, dataWrapper);
    }

    public static void reportDp3LiveAdClose(QAdRequestInfo adRequestInfo, AdOrderItem adOrderItem, QAdCornerPlayerInfo playerInfo) {
        // The live-corner methods skip the needDP3Report check and build a wrapper from just the
        // request and order item. Display id, play time, interval, position and close flag come
        // from playerInfo instead of the wrapper.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        dataWrapper.adOrderItem = adOrderItem;
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        String oid = QAdAnchorReportDataHelper.getOrderId(dataWrapper);
        dp3Item.put("oid", TextUtils.isEmpty(oid)?"-1":oid);
        dp3Item.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(playerInfo)));
        dp3Item.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(playerInfo)));
        dp3Item.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(playerInfo)));
        dp3Item.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(playerInfo)));
        dp3Item.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(playerInfo)));
        dp3Item.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(playerInfo)));
        addDp3Event(2253, dp3Item, dataWrapper);
    }

    //有自定义错误码时额外上报custom_code
    public static void reportDp3LiveAdComplete(QAdRequestInfo adRequestInfo, AdOrderItem adOrderItem, QAdCornerPlayerInfo playerInfo, boolean hasCustomErrorCode){
        // Same keys as reportDp3LiveAdClose, plus an optional custom_code, sent under code 2252.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        dataWrapper.adOrderItem = adOrderItem;
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        String oid = QAdAnchorReportDataHelper.getOrderId(dataWrapper);
        dp3Item.put("oid", TextUtils.isEmpty(oid)?"-1":oid);
        dp3Item.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(playerInfo)));
        dp3Item.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(playerInfo)));
        dp3Item.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(playerInfo)));
        dp3Item.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(playerInfo)));
        dp3Item.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(playerInfo)));
        dp3Item.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(playerInfo)));
        // custom_code is set to "1" only when the flag is true; otherwise the key is absent rather
        // than "0".
        if(hasCustomErrorCode){
            dp3Item.put("custom_code", "1");
        }
        addDp3Event(2252, dp3Item, dataWrapper);
    }

    public static void reportDp3LiveAdStartPlay(QAdRequestInfo adRequestInfo, AdOrderItem adOrderItem, QAdCornerPlayerInfo playerInfo) {
        // Same keys as the other live-corner methods, sent under code 2250.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        dataWrapper.adOrderItem = adOrderItem;
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        String oid = QAdAnchorReportDataHelper.getOrderId(dataWrapper);
        dp3Item.put("oid", TextUtils.isEmpty(oid)?"-1":oid);
        dp3Item.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(playerInfo)));
        dp3Item.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(playerInfo)));
        dp3Item.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(playerInfo)));
        dp3Item.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(playerInfo)));
        dp3Item.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(playerInfo)));
        dp3Item.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(playerInfo)));
        addDp3Event(2250, dp3Item, dataWrapper);
    }

    public static void reportDp3LiveAdClick(QAdRequestInfo adRequestInfo, AdOrderItem adOrderItem, QAdCornerPlayerInfo playerInfo) {
        // Same keys as the other live-corner methods, sent under code 2251.
        QAdAnchorReportDataWrapper dataWrapper = new QAdAnchorReportDataWrapper();
        dataWrapper.adRequestInfo = adRequestInfo;
        dataWrapper.adOrderItem = adOrderItem;
        HashMap<String, String> dp3Item = new HashMap<String, String>();
        String oid = QAdAnchorReportDataHelper.getOrderId(dataWrapper);
        dp3Item.put("oid", TextUtils.isEmpty(oid)?"-1":oid);
        dp3Item.put("displayid", String.valueOf(QAdAnchorReportDataHelper.getLiveCornerDisplayId(playerInfo)));
        dp3Item.put("play_time", String.valueOf(QAdAnchorReportDataHelper.getPlayTime(playerInfo)));
        dp3Item.put("interval", String.valueOf(QAdAnchorReportDataHelper.getInterval(playerInfo)));
        dp3Item.put("pos_x", String.valueOf(QAdAnchorReportDataHelper.getPosX(playerInfo)));
        dp3Item.put("pos_y", String.valueOf(QAdAnchorReportDataHelper.getPosY(playerInfo)));
        dp3Item.put("user_close", String.valueOf(QAdAnchorReportDataHelper.getUserClose(playerInfo)));
        addDp3Event(2251, dp3Item, dataWrapper);
    }

    /**
     * 上报dp3
     *
     * @param errorCode
     */
    private static synchronized void addDp3Event(final int errorCode, final HashMap<String, String> dp3Item, final QAdAnchorReportDataWrapper anchorReportWrapper) {
        // The work is deferred to QAdThreadManager, so events from separate calls are added in the
        // order the tasks run, and each one is flushed on its own.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                Map<String, String> operationMap = QAdAnchorReportDataHelper.getOperationReportMap(anchorReportWrapper);
                HashMap<String, String> params = new HashMap<>();
                // A null or empty dp3Item is skipped, which is the path the two-argument overload
                // takes.
                if (!AdCoreUtils.isEmpty(dp3Item)) {
                    params.putAll(dp3Item);
                }
                // The operation map goes in after dp3Item, so on a key clash its value wins; for
                // example, an "oid" in both keeps the operation map's value.
                if (operationMap != null) {
                    params.putAll(operationMap);
                }
                QAdLog.d(TAG, "addDp3Event, errorCode = " + errorCode);
                QAdAnchorDp3Reporter dp3Reporter = QAdAnchorDp3Reporter.INSTANCE;
                // Request info is set before addEvent, so the event and the flush use this
                // wrapper's request rather than one left by an earlier task.
                dp3Reporter.updateReportInfo(QAdAnchorReportDataHelper.getRequestInfo(anchorReportWrapper));
                dp3Reporter.addEvent(errorCode, params);
                dp3Reporter.reportMonitorImmediately();
            }
        });
    }
}
