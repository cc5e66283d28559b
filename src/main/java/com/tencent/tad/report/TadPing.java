/*
 * Static entry points that turn ad events into report requests and hand them to a shared
 * PingHandler as Messages with integer codes. Exposure, PV, click, empty-ad, dislike, play and MMA
 * events become PingEvents under code 2. Fill, network and landing log entries go under codes 6, 7
 * and 8, and exception reports go under code 9 as JSON strings. Exposure, PV and mind pings set
 * flags on the order or empty item so that a repeat call does not report it again. Codes 1 and -1
 * are sent by start and stop.
 */
package com.tencent.tad.report;

import android.text.TextUtils;

import com.tencent.adcore.mma.api.Countly;
import com.tencent.ads.service.AdConfig;
import com.tencent.tad.cache.TadStat;
import com.tencent.tad.data.TadEmptyItem;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.data.TadPojo;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TadPing {
    private static final String TAG = "TadPing";

    /**
     * Every method in this class posts to this single handler, so events are processed in the
     * order they are posted.
     */
    private static final PingHandler HANDLER = PingHandler.get();

    /**
     * 开始PING
     */
    public static void start() {
        HANDLER.sendEmptyMessage(1);
    }

    /**
     * 停止PING
     */
    public static void stop() {
        HANDLER.sendEmptyMessage(-1);
    }

    /**
     * EXP/PV监测
     */
    public static void pingExposure(TadOrder order, boolean isExposure) {
        if (null == order) {
            return;
        }

        // A repeat call is dropped: PV returns if isPv is already set, and exposure returns if
        // isExposured is already set.
        if ((!isExposure && order.isPv) || (isExposure && order.isExposured)) {
            return;
        }

        PingEvent pingEvent = PingEvent.fromOrderExp(order, isExposure);
        if (pingEvent == null) {
            return;
        }

        // MMA pings, the play round for loid 4 and the show-count update happen once per order, on
        // the event that matches pvType: 0 means on exposure, 1 means on PV.
        boolean digestMma = false;
        if (isExposure) {
            TLog.d(TAG, "ping order EXP:" + order);

            // record dp3 log
            recordDp3FillItem(order, 999);

            order.isExposured = true;
            if (0 == order.pvType) {
                digestMma = true;
            }
        } else {
            TLog.d(TAG, "ping order PV:" + order);

            // record dp3 log
            recordDp3FillItem(order, 998);

            order.isPv = true;
            if (1 == order.pvType) {
                digestMma = true;
            }
        }
        // The base ping is queued before the MMA pings, so it is handled first.
        HANDLER.obtainMessage(2, pingEvent).sendToTarget();
        if (digestMma) {
            pingEvent.oid = order.oid;
            if (order.loid == 4) {
                TadManager.addPlayRound(order.loid, order.channel);
            }
            pingMMA(order.mmaExpApiList, order.mmaExpSdkList);

            // 更新展示次数
            TadStat.getInstance().setAdShowTimes(order.oid);
        }
    }

    /**
     * 点击监测
     */
    public static void pingClick(TadOrder order) {
        if (null == order) {
            return;
        }

        // MMA click pings are sent only when a click PingEvent could be built from the order.
        PingEvent pingEvent = PingEvent.fromOrderClk(order);
        if (pingEvent != null) {
            HANDLER.obtainMessage(2, pingEvent).sendToTarget();
        } else {
            return;
        }
        pingMMA(order.mmaClkApiList, order.mmaClkSdkList);
    }

    /**
     * PING
     */
    public static void doPing(String url) {
        // URLs that fail TadUtil.isHttpUrl are silently ignored.
        if (TadUtil.isHttpUrl(url)) {
            PingEvent pingEvent = new PingEvent(url);
            HANDLER.obtainMessage(2, pingEvent).sendToTarget();
        }
    }

    /**
     * 观察数据的ping
     */
    public static void pingMind(TadOrder order, String url) {
        if (null == order) {
            return;
        }
        // Shares the isExposured flag with pingExposure, so a mind ping is skipped for an order
        // already exposed, and after a mind ping that order's exposure ping is skipped too.
        if (order.isExposured) {
            return;
        }

        PingEvent pingEvent = PingEvent.fromOrderMindClk(order, url);
        if (pingEvent == null) {
            return;
        } else {
            order.isExposured = true;
        }
        HANDLER.obtainMessage(2, pingEvent).sendToTarget();
    }

    /**
     * 监测空广告
     */
    public static void pingEmpty(TadEmptyItem empty, boolean isExposure) {
        if (empty == null) {
            return;
        }

        // Works like pingExposure, but every accepted event counts a play round for loid 4, not
        // just one kind of event.
        if ((isExposure && empty.isExposured) || (!isExposure && empty.isPv)) {
            return;
        }

        PingEvent pingEvent = PingEvent.fromEmptyExp(empty, isExposure);
        if (pingEvent == null) {
            return;
        }

        if (isExposure) {
            // record dp3 log
            recordDp3FillItem(empty, 999);

            empty.isExposured = true;
        } else {
            // record dp3 log
            recordDp3FillItem(empty, 998);
            empty.isPv = true;
        }
        if (empty.loid == 4) {
            TadManager.addPlayRound(empty.loid, empty.channel);
        }

        HANDLER.obtainMessage(2, pingEvent).sendToTarget();
    }

    /**
     * MMA监测
     */
    private static void pingMMA(ArrayList<String> apiUrlList, ArrayList<String> sdkUrlList) {
        // Each API URL is sent unchanged as its own PingEvent.
        if (!TadUtil.isEmpty(apiUrlList)) {
            for (String url : apiUrlList) {
                PingEvent pingEvent = new PingEvent(url);
                HANDLER.obtainMessage(2, pingEvent).sendToTarget();
            }
        }

        // API URLs are always pinged. SDK URLs are pinged only when the MMA switch is on, and each
        // is rewritten before sending.
        boolean flag = AdConfig.getInstance().isUseMma();
        if (flag) {
            if (!TadUtil.isEmpty(sdkUrlList)) {
                for (String url : sdkUrlList) {
                    Countly.sharedInstance().init(TadUtil.CONTEXT, AdConfig.getInstance().getMmaConfig());
                    String mmaUrl = Countly.sharedInstance().getReportUrl(url);
                    PingEvent pingEvent = new PingEvent(mmaUrl);
                    HANDLER.obtainMessage(2, pingEvent).sendToTarget();
                }
            }
        }
    }

    /**
     * 点击不喜欢上报
     */
    public static void doDislikePing(TadOrder order) {
        if (null == order) {
            return;
        }

        TLog.d(TAG, "doDislikePing-->" + order.cid);

        TadManager.dislikeCid(order.cid);

        // Builds the URL as configured URL + "&" + "oid=..&cid=..", then lets TadUtil.createUrl
        // finish it; nothing is sent when no dislike URL is configured, though the cid is still
        // passed to TadManager.
        String url = AdConfig.getInstance().getDislikeUrl();
        if (!TextUtils.isEmpty(url)) {
            if (!url.equals("&")) {
                url += "&";
            }
            url = url + "oid=" + order.oid + "&cid=" + order.cid;
            PingEvent pingEvent = new PingEvent(TadUtil.createUrl(url));
            HANDLER.obtainMessage(2, pingEvent).sendToTarget();
        }
    }

    /**
     * 视频广告播放开始/结束上报
     *
     * @param isComplete 是否播放结束上报
     */
    public static void doPlayPing(TadOrder order, boolean isComplete) {
        if (null == order) {
            return;
        }

        String url;
        // The fill log entry is recorded even if the matching stream URL is not an HTTP URL and no
        // ping is sent.
        if (isComplete) {
            url = TadConfig.getInstance().getPlayStreamCompleteUrl();

            // record dp3 log
            recordDp3FillItem(order, 942);
        } else {
            url = TadConfig.getInstance().getPlayStreamStartUrl();

            // record dp3 log
            recordDp3FillItem(order, 941);
        }

        if (TadUtil.isHttpUrl(url)) {
            url = url + "&oid=" + order.oid + "&cid=" + order.cid;
            PingEvent pingEvent = new PingEvent(TadUtil.createUrl(url));
            HANDLER.obtainMessage(2, pingEvent).sendToTarget();
        }
    }

    /**
     * 记录DP3日志
     *
     * @param fillType 填充类型
     */
    public static void recordDp3FillItem(TadPojo pojo, int fillType) {
        if (pojo == null) {
            return;
        }

        // Wraps the object in a Dp3FillItem and queues it under code 6, the same code used by the
        // overload below.
        Dp3FillItem fillItem = new Dp3FillItem(pojo, fillType);
        HANDLER.obtainMessage(6, fillItem).sendToTarget();
    }

    public static void recordDp3FillItem(Dp3FillItem fillItem) {
        if (fillItem != null) {
            HANDLER.obtainMessage(6, fillItem).sendToTarget();
        }
    }

    public static void recordDp3LandingItem(Dp3LandingItem landingItem) {
        if (landingItem != null) {
            HANDLER.obtainMessage(8, landingItem).sendToTarget();
        }
    }

    /**
     * 记录网络耗时操作
     */
    public static void recordDp3NetItem(String src, String ns, long t) {
        // Entries without ns are dropped here, in the same way that TadMonitor.reqNetItem ignores
        // them.
        if (!TextUtils.isEmpty(ns)) {
            Dp3NetItem item = new Dp3NetItem();
            item.setNs(ns);
            item.setSrc(src);
            item.setT(String.valueOf(t));

            HANDLER.obtainMessage(7,
                    item).sendToTarget();
        }
    }

    /**
     * 异常上报
     */
    public static void pingException(Throwable e, String info) {
        // Nothing is reported unless there is an exception or some info text.
        if (e == null && TextUtils.isEmpty(info)) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("pf", "aphone");
            json.put("data", TadUtil.getEncryptDataStr());
            json.put("appname", TadUtil.getApkName());

            // With no exception only the info text is sent; with an exception, the message field
            // joins getMessage() and info with a space.
            if (e == null) {
                json.put("ex_msg", info);
            } else {
                // name
                if (e.getClass() != null) {
                    json.put("ex_name", e.getClass().getName());
                }

                // message
                String msg = e.getMessage() + " " + info;
                if (!TextUtils.isEmpty(msg)) {
                    json.put("ex_msg", msg);
                }

                // cause
                if (e.getCause() != null) {
                    json.put("ex_reason", e.getCause().toString());
                }

                // stack trace
                StackTraceElement[] traceElements = e.getStackTrace();
                if (traceElements != null && traceElements.length > 0) {
                    JSONArray jsonArray = new JSONArray();
                    // A separate index keeps the stack array dense when null frames are skipped.
                    int index = 0;
                    for (StackTraceElement element : traceElements) {
                        if (element != null) {
                            jsonArray.put(index, element.toString());
                            index++;
                        }
                    }
                    json.put("ex_callStackSymbols", jsonArray);
                }
            }

            // Any failure while building the JSON is swallowed, so reporting an exception never
            // throws to the caller.
            HANDLER.obtainMessage(9, json.toString()).sendToTarget();
        } catch (Throwable ignored) {
        }
    }
}
