/*
 * Builds and sends ad tracking pings: each public method gathers parameters from an ad request,
 * response, item or monitor, wraps them in a ReportEvent whose URL comes from AdConfig or from a
 * ReportItem, and hands it to the PingService singleton. The shared parameter maps come from
 * getPingMap (response side) and getLViewMap (request side), which the step, inner and empty pings
 * then extend. State across calls lives only in the objects passed in: ReportItem pinged flags,
 * monitor report flags and InstantAdMonitor ping flags, each set around sending so repeat calls
 * skip. SDK pings go through doMmaPing, and every caller of it here first checks that both
 * AdConfig and AppAdConfig enable MMA.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.adcore.mma.api.Countly;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.canvasad.AdCanvasMonitor;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.SystemUtil;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and the class keeps no field besides the log tag, so all state lives in
 * the objects passed in.
 */
public final class AdPing {
    private static final String TAG = "AdPing";

    /**
     * Sends the canvas monitor's JSON to the instant monitor URL. When getAndSetIsReport(true)
     * yields true, the monitor counts as already reported and nothing is sent, so each monitor
     * goes out at most once. Unlike doMonitorPing, this path is not sampled by the report rate.
     */
    public static void doCanvasPing(AdCanvasMonitor monitor) {
        SLog.d(TAG, "doCanvasPing");
        if (monitor == null) {
            return;
        }
        if (monitor.getAndSetIsReport(true)) {
            return;
        }
        JSONObject jsonObject = monitor.toJsonObject();
        if (jsonObject == null) {
            return;
        }
        String urlStr = AdConfig.getInstance().getInstantMonitorUrl();
        ReportEvent event = new ReportEvent();
        event.setUrl(urlStr);
        event.setJson(jsonObject.toString());
        PingService.getInstance().doPing(event);
    }

    public static void doClickPing(ReportClickItem[] reportClickList) {
        if (reportClickList == null || reportClickList.length == 0) {
            return;
        }
        // MMA counts as on only when AdConfig and AppAdConfig both allow it. The check runs once
        // for the whole list.
        boolean isUseMma = false;
        if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
            isUseMma = true;
        }
        for (ReportClickItem item : reportClickList) {
            if (item == null) {
                continue;
            }
            // Only entries with click type 1 are reported. Every other type is skipped without
            // logging.
            if (item.getClickType() != 1) {
                continue;
            }
            // Report type 1 goes straight to its own URL, and only if Utils accepts it as an HTTP
            // URL. Any other report type takes the MMA path and is dropped silently when MMA is
            // off.
            if (item.getReportType() == 1) {
                SLog.d(TAG, "doClickPing API: " + item.getUrl());
                String urlStr = item.getUrl();
                if (Utils.isHttpUrl(urlStr)) {
                    ReportEvent event = new ReportEvent();
                    event.setUrl(urlStr);
                    event.setClick(true);
                    PingService.getInstance().doPing(event);
                }
            } else {
                if (isUseMma) {
                    SLog.d(TAG, "doClickPing SDK: " + item.getUrl());
                    doMmaPing(item.getUrl());
                }
            }
        }
    }

    /**
     * Sends the item's main report with livep and encryption on, tagged with the response request
     * id. It then calls doOtherPing at position 0 with forcePing true, so every other and SDK item
     * not yet pinged fires whatever its report time. The main ReportItem is not marked pinged on
     * this path.
     */
    public static void doEmptyPing(AdResponse adResponse, AdItem adItem) {
        if (adResponse == null) {
            return;
        }

        if (adItem == null) {
            return;
        }
        ReportItem reportItem = adItem.getReportItem();
        if (reportItem == null) {
            return;
        }
        Map<String, String> dataMap = getPingMap(adResponse, adItem.getLcount());
        ReportEvent event = new ReportEvent();
        event.setLivep(true);
        event.setUrl(reportItem.getUrl());
        event.setData(dataMap);
        event.setNeedEncryptData(true);
        event.reqId = adResponse.getRequestId();
        PingService.getInstance().doPing(event);
        doOtherPing(adItem, 0, true);
        SLog.d(TAG, "doEmptyPing URL: " + reportItem.getUrl());
    }

    /**
     * Form with no throwable, so only the message and the fixed keys reach the exception report.
     */
    public static void doExcptionPing(String msg) {
        doExcptionPing(null, msg);
    }

    /**
     * Puts soid and errortype in the data map. The status and confid values are fixed and appended
     * with an ampersand to the configured feedback URL.
     */
    public static void doFeedbackPing(String soid, int errortype) {
        Map<String, String> dataMap = LogStringUtil.mapOfSinglePair("soid", soid);
        dataMap.put("errortype", String.valueOf(errortype));
        ReportEvent event = new ReportEvent();
        event.setData(dataMap);
        event.setUrl(AdConfig.getInstance().getFeedBack() + "&status=400&confid=0");
        PingService.getInstance().doPing(event);
    }

    /**
     * Picks the funnel step from whether livew was requested. Before that, it sends a step-100
     * ping for the request. After that, it sends a step-200 ping for the first ad item of the
     * response, and nothing when there are no items. Example: code 200 on a request without livew
     * reaches doStepPing100, which returns at once because 200 is in its skip list, so nothing is
     * sent.
     */
    public static void doFunnelPing(AdRequest adRequest, int errorCode) {
        if (adRequest == null) {
            return;
        }
        if (!adRequest.isLivewRequested()) {
            doStepPing100(adRequest, errorCode);
        } else {
            AdResponse adResponse = adRequest.getAdResponse();
            if (adResponse != null
                    && adResponse.getAdItemArray() != null
                    && adResponse.getAdItemArray().length > 0) {
                doStepPing200(adResponse.getAdItemArray()[0], adRequest, errorCode);
            }
        }
    }

    /**
     * Sends the main report of the item at index, with the play position as t. The length check
     * means index 2 needs at least three items. The item is marked pinged before the event is
     * built, so if building or sending throws (the catch swallows it), handlePing will not try it
     * again.
     */
    private static void doInnerPing(final AdResponse adResponse, final int playPosition, ReportItem reportItem, int index) {
        if (adResponse == null) {
            return;
        }

        if (Utils.isEmpty(adResponse.getAdItemArray())) {
            return;
        }

        if (adResponse.getAdItemArray().length < index + 1) {
            return;
        }
        try {
            reportItem.setPinged(true);
            ReportEvent event = new ReportEvent();
            event.setLivep(true);
            Map<String, String> dataMap = getPingMap(adResponse, adResponse.getAdItemArray()[index].getLcount());
            dataMap.put("t", String.valueOf(playPosition));
            AdItem adItem = adResponse.getAdItemArray()[index];
            event.setUrl(reportItem.getUrl());
            event.setData(dataMap);
            event.setNeedEncryptData(true);
            event.reqId = adResponse.getRequestId();
            PingService.getInstance().doPing(event);
        } catch (Throwable t) {
        }
    }

    /**
     * Returns unless the monitor reports that pingFlag needs a ping, and clears that flag after
     * handing over the event. A repeat call with the same flag therefore sends nothing until the
     * flag is set again. oid goes through String.valueOf, so a null oid is sent as the text null.
     */
    public static void doInstantDp3Ping(@NonNull InstantAdMonitor instantAdMonitor, @NonNull InstantAdMonitor.PingFlag pingFlag, int lcount, String oid, String requestId) {
        if (!instantAdMonitor.isNeedPing(pingFlag)) {
            return;
        }
        Map<String, String> dataMap = instantAdMonitor.getInstantPingMap(lcount);
        dataMap.put("oid", String.valueOf(oid));
        dataMap.put("appversion", AdCoreSystemUtil.getAppVersionCode());
        final ReportEvent event = new ReportEvent();
        event.reqId = requestId;
        event.setUrl(AdConfig.getInstance().getInstantMonitorUrl());
        event.setData(dataMap);
        event.setNeedEncryptData(true);
        PingService.getInstance().doPing(event);
        instantAdMonitor.setPingFlag(pingFlag, false);
    }

    /**
     * Puts the same value under both mid and oid, with t and dtype fixed. Unlike the overload with
     * extras, pf, chid and appversion are not added.
     */
    public static void doMindPing(String mid, String actid) {
        SLog.d(TAG, "doMindPing oid: " + mid + " type:" + actid);
        ReportEvent event = new ReportEvent();
        final Map<String, String> dataMap = LogStringUtil.mapOfTwoPairs("t", "s", "dtype", "31");
        dataMap.put("actid", actid);
        dataMap.put("mid", mid);
        dataMap.put("oid", mid);

        event.setData(dataMap);
        event.setUrl(AdConfig.getInstance().getSecClick());
        event.setNeedEncryptData(true);
        PingService.getInstance().doPing(event);
    }

    /**
     * Initialises the Utils parameters from the context before checking the two MMA switches, then
     * delegates to the single-argument doMmaPing.
     */
    public static void doMmaPing(Context context, String apiUrl) {
        Utils.initParams(context);
        boolean isUseMma = AdConfig.getInstance().isUseMma()
                && AppAdConfig.getInstance().isUseMma();
        if (isUseMma) {
            doMmaPing(apiUrl);
        }
    }

    /**
     * Uses the same report-once guard as doCanvasPing. The finish time is stamped before
     * serialisation, and the JSON then passes through the sampling in monitorPing, so it may not
     * be sent at all.
     */
    public static void doMonitorPing(AdMonitor adMonitor) {
        SLog.d(TAG, "doMonitorPing");
        if (adMonitor == null) {
            return;
        }
        if (adMonitor.getAndSetIsReport(true)) {
            return;
        }
        adMonitor.setFinishPlayTime(System.currentTimeMillis());
        monitorPing(adMonitor.toJsonObject());
    }

    /**
     * Fires the item's other report URLs through doThirdPing, then, when MMA is on, its SDK items
     * through doMmaPing. Each item fires once playPosition reaches its report time, or when
     * forcePing is set. It is marked pinged first, so later calls skip it.
     */
    public static void doOtherPing(AdItem adItem, int playPosition, boolean forcePing) {
        if (adItem == null) {
            SLog.i(TAG, "doOtherPing adItem == null");
            return;
        }
        ReportItem[] reportItems = adItem.getReportUrlOther();
        if (reportItems != null) {
            for (ReportItem reportItem : reportItems) {
                if (reportItem != null) {
                    doThirdPing(reportItem, playPosition, forcePing);
                }
            }
        }

        if (AdConfig.getInstance().isUseMma()
                && AppAdConfig.getInstance().isUseMma()) {
            ReportItem[] reportItemsSdk = adItem.getReportSdkItem();
            if (reportItemsSdk != null) {
                for (ReportItem reportItem : reportItemsSdk) {
                    if (reportItem == null) {
                        continue;
                    }
                    if (reportItem.isPinged()) {
                        continue;
                    }
                    if (playPosition >= reportItem.getReportTime() || forcePing) {
                        reportItem.setPinged(true);
                        // An item with an empty URL is still marked pinged, so it is never checked
                        // again.
                        if (TextUtils.isEmpty(reportItem.getUrl())) {
                            reportItem.setPinged(true);
                        } else {
                            SLog.d(TAG, "onExposed! SDK " + reportItem.getUrl());
                            doMmaPing(reportItem.getUrl());
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-item form of the SDK loop in doOtherPing, with the same rules. Example: with report
     * time 5, position 3 and no force, nothing happens and the item stays unpinged. Position 5
     * sends it and marks it.
     */
    public static void doSdkPing(ReportItem reportItem, int playPosition, boolean forcePing) {
        if (!AdConfig.getInstance().isUseMma() || !AppAdConfig.getInstance().isUseMma()) {
            return;
        }
        if (reportItem == null) {
            return;
        }
        if (reportItem.isPinged()) {
            return;
        }
        if (playPosition >= reportItem.getReportTime() || forcePing) {
            reportItem.setPinged(true);
            if (TextUtils.isEmpty(reportItem.getUrl())) {
                reportItem.setPinged(true);
            } else {
                doMmaPing(reportItem.getUrl());
                SLog.d(TAG, "doSdkPing: " + reportItem.getUrl());
            }
        }
    }

    /**
     * Routes an error code to at most one funnel ping. Codes 111, 112, 115, 116, 141, 142, 119
     * through 133, 206, 209, 601 and 603 send step 100, but only when livew was not requested.
     * Codes 230, 210, 301 and 602 send step 200 for the given item, and 204 does so only when
     * lcount is 0. Codes 200, 201, 203, 205, 208, 240, 300 and 605 defer to doFunnelPing, which
     * picks the step itself. Unlisted codes send nothing.
     */
    public static void doStepPing(AdRequest adRequest, ErrorCode errorCode,
            int lcount, AdItem adItem) {
        SLog.d(TAG, "doStepPing: " + errorCode);
        if (errorCode == null || adRequest == null) {
            return;
        }
        switch (errorCode.getCode()) {
            case 111:
            case 112:
            case 115:
            case 116:
            case 141:
            case 142:
                if (!adRequest.isLivewRequested()) {
                    doStepPing100(adRequest, errorCode.getCode());
                }
                break;

            case 119:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
                if (!adRequest.isLivewRequested()) {
                    doStepPing100(adRequest, errorCode.getCode());
                }
                break;

            case 230:
                doStepPing200(adItem, adRequest, errorCode.getCode());
                break;

            case 200:
            case 201:
            case 240:
            case 605:
            case 300:
                doFunnelPing(adRequest, errorCode.getCode());
                break;

            case 208:
                doFunnelPing(adRequest, errorCode.getCode());
                break;

            case 203:
            case 205:
                doFunnelPing(adRequest, errorCode.getCode());
                break;

            case 206:
            case 209:
            case 601:
            case 603:
                if (!adRequest.isLivewRequested()) {
                    doStepPing100(adRequest, errorCode.getCode());
                }
                break;

            case 204:
                if (lcount == 0) {
                    doStepPing200(adItem, adRequest, errorCode.getCode());
                }
                break;

            case 301:
            case 210:
                doStepPing200(adItem, adRequest, errorCode.getCode());
                break;

            case 602:
                doStepPing200(adItem, adRequest, errorCode.getCode());
                break;

            default:
                break;
        }
    }

    /**
     * adRequest is dereferenced without a null check, and both callers here check it first. The l,
     * step, oadid and real_adid puts come after getLViewMap, so they override any same-named keys
     * copied from the request's info maps.
     */
    public static void doStepPing100(AdRequest adRequest, int errorCode) {
        SLog.d(TAG, "Step100: " + adRequest + '-' + errorCode);
        switch (errorCode) {
            // Codes 200, 201 and 605 are never reported at step 100. doFunnelPing can route them
            // here, and they stop at this point.
            case 200:
            case 201:
            case 605:
                return;

            default:
                break;
        }
        Map<String, String> dataMap = getLViewMap(adRequest, false);
        dataMap.put("l", String.valueOf(errorCode));
        dataMap.put("oadid", "");
        dataMap.put("step", "100");
        dataMap.put("real_adid", adRequest.getAid());
        // For play mode 2, offline is put again after getLViewMap merged the info maps, so the
        // request's own value wins over any offline key in those maps.
        if (adRequest.getPlayMode() == 2) {
            dataMap.put("offline", String.valueOf(adRequest.getOffline()));
        }
        ReportEvent event = new ReportEvent();
        event.setLivep(true);
        event.setData(dataMap);
        event.setUrl(AdConfig.getInstance().getOidUrl());
        event.setNeedEncryptData(true);
        event.reqId = adRequest.getRequestId();
        PingService.getInstance().doPing(event);
    }

    /**
     * Ends silently if the item, its report item, the request or the response is missing. t is
     * fixed at 0. The l code goes into the data and also replaces the l parameter in the report
     * URL through preDealStep200Url. real_adid comes from the response here, whereas step 100
     * takes it from the request.
     */
    public static void doStepPing200(final AdItem adItem, AdRequest adRequest, int l) {
        LogStringUtil.logAppendedIntDebug("Step200: ", l, TAG);
        if (adItem == null) {
            return;
        }
        final ReportItem reportItem = adItem.getReportItem();
        if (reportItem == null) {
            return;
        }
        if (adRequest == null) {
            return;
        }
        AdResponse response = adRequest.getAdResponse();
        if (response == null) {
            return;
        }
        Map<String, String> dataMap = getPingMap(response, adItem.getLcount());
        dataMap.put("t", "0");
        dataMap.put("step", "200");
        dataMap.put("l", String.valueOf(l));
        dataMap.put("real_adid", response.getAid());

        ReportEvent event = new ReportEvent();
        event.setLivep(true);
        event.setUrl(preDealStep200Url(reportItem.getUrl(), String.valueOf(l)));
        event.reqId = adRequest.getRequestId();
        event.setData(dataMap);
        event.setNeedEncryptData(true);
        PingService.getInstance().doPing(event);
    }

    /**
     * The caller must pass a non-null item, and doOtherPing filters out nulls. Once the position
     * reaches the report time, or forcePing is set, it sends the item's URL with an empty data
     * map. No HTTP check is made on the URL here, unlike in pingUrl. Marking the item pinged
     * before sending keeps a repeat call from sending twice.
     */
    public static void doThirdPing(ReportItem reportItem, int playPosition, boolean forcePing) {
        if (playPosition >= reportItem.getReportTime() || forcePing) {
            if (!reportItem.isPinged()) {
                Map<String, String> params = new HashMap<String, String>();

                String url = reportItem.getUrl();
                reportItem.setPinged(true);

                ReportEvent event = new ReportEvent();
                event.setUrl(url);
                event.setData(params);
                SLog.d(TAG, "doThirdPing: " + event.getUrl());
                PingService.getInstance().doPing(event);
            }
        }
    }

    /**
     * Returns getPingMap plus target set to the response aid. With a null response only the base
     * app and device keys are present, and target is absent.
     */
    public static Map<String, String> getClickMap(AdResponse adResponse, int l) {
        Map<String, String> dataMap = getPingMap(adResponse, l);
        if (adResponse != null) {
            dataMap.put("target", adResponse.getAid());
        }
        return dataMap;
    }

    /**
     * Request-side parameter map, used here by step 100. Fixed app and device keys come first,
     * then the request fields, then the request and report info maps, whose entries overwrite any
     * earlier key of the same name. isExtra adds dtype, defn and platform (only when there is a
     * request), plus clip and device.
     */
    public static Map<String, String> getLViewMap(AdRequest adRequest, boolean isExtra) {
        Map<String, String> dataMap = LogStringUtil.mapOfSinglePair("ty", "web");
        dataMap.put("from", AdParam.FROM_VALUE);
        dataMap.put("v", AdCoreSystemUtil.getSdkVersion());
        dataMap.put("pf", AdCoreSystemUtil.getPf());
        dataMap.put("adaptor", String.valueOf(AdConfig.getInstance().getAdaptor()));
        dataMap.put("appversion", AdCoreSystemUtil.getAppVersionCode());
        dataMap.put("chid", String.valueOf(AdCoreSetting.getChid()));
        dataMap.put("openudid", AdCoreSystemUtil.getOpenUdid());
        // If the AppConfigController lookup throws, adselector is simply left out.
        try {
            if (AppConfigController.getInstance().isAdSelectorDisabled()) {
                dataMap.put("adselector", "N");
            } else {
                dataMap.put("adselector", "Y");
            }
        } catch (Throwable t) {
        }
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.MUSIC) {
            dataMap.put("pt", "6");
        }
        if (adRequest != null) {
            dataMap.put("vid", adRequest.getVid());
            dataMap.put("offline", String.valueOf(adRequest.getOffline()));
            dataMap.put("pu", String.valueOf(adRequest.getPu()));
            dataMap.put("live", String.valueOf(adRequest.getLive()));
            dataMap.put("coverid", adRequest.getCid());
            dataMap.put("guid", adRequest.getGuid());
            dataMap.put("ad_type", Utils.getAdType(adRequest.getAdType(), adRequest.isOfflineCPD()));
            // zcindex is added for ad types 4 through 8, which on this path includes 7.
            if (adRequest.getAdType() == 4
                    || adRequest.getAdType() == 5
                    || adRequest.getAdType() == 6
                    || adRequest.getAdType() == 7
                    || adRequest.getAdType() == 8) {
                dataMap.put("zcindex", String.valueOf(adRequest.getZCIndex()));
            }
            if (adRequest.isPreload()) {
                dataMap.put("preload", "1");
            }
            // newnettype is put only when a request info map exists, and after that map, so the
            // computed value replaces any newnettype the map carried.
            if (adRequest.getRequestInfoMap() != null) {
                dataMap.putAll(adRequest.getRequestInfoMap());
                dataMap.put("newnettype", SystemUtil.getNewNetType(AdCoreUtils.CONTEXT));
            }
            if (adRequest.getReportInfoMap() != null) {
                dataMap.putAll(adRequest.getReportInfoMap());
            }
            if (isExtra) {
                dataMap.put("dtype", adRequest.getDtype());
                dataMap.put("defn", adRequest.getFmt());
                dataMap.put("platform", adRequest.getPlatform());
            }
        }
        if (isExtra) {
            dataMap.put("clip", "1");
            dataMap.put("device", SystemUtil.getDevice());
        }
        return dataMap;
    }

    /**
     * Response-side map. The base keys are set first. The request info map is merged next, after
     * which tpid and newnettype are put again. The report info map is merged last and overrides
     * both. Example: if the request info map holds tpid x and the response tpid is y, the result
     * is y, but a report info map with tpid z makes it z. l carries the response aid here, and
     * step pings overwrite it.
     */
    public static Map<String, String> getPingMap(AdResponse adResponse, int lcount) {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("pf", AdCoreSystemUtil.getPf());
        dataMap.put("lcount", String.valueOf(lcount));
        dataMap.put("v", AdCoreSystemUtil.getSdkVersion());
        dataMap.put("ty", "web");
        dataMap.put("openudid", AdCoreSystemUtil.getOpenUdid());
        dataMap.put("appversion", AdCoreSystemUtil.getAppVersionCode());
        dataMap.put("chid", String.valueOf(AdCoreSetting.getChid()));

        // guid comes from AdStore here, while getLViewMap takes it from the request.
        dataMap.put("guid", AdStore.getInstance().getGuid());

        if (adResponse != null) {
            dataMap.put("dura", String.valueOf(adResponse.getVideoDuration()));
            dataMap.put("vid", adResponse.getVid());
            dataMap.put("coverid", adResponse.getCid());
            dataMap.put("l", adResponse.getAid());
            dataMap.put("oadid", adResponse.getOaid());
            dataMap.put("tpid", adResponse.getTpid());
            if (adResponse.isPreload()) {
                dataMap.put("preload", "1");
            }
            AdRequest adRequest = adResponse.getAdRequest();
            if (adRequest != null) {
                if (adRequest.getRequestInfoMap() != null) {
                    dataMap.putAll(adRequest.getRequestInfoMap());
                    dataMap.put("tpid", adResponse.getTpid());
                    dataMap.put("newnettype", SystemUtil.getNewNetType(AdCoreUtils.CONTEXT));
                }
                if (adRequest.getReportInfoMap() != null) {
                    dataMap.putAll(adRequest.getReportInfoMap());
                }
                if (adRequest.getPlayMode() == 2) {
                    dataMap.put("offline", String.valueOf(adRequest.getOffline()));
                }
                // zcindex covers ad types 4, 5, 6 and 8 on this path, not 7.
                if (adRequest.getAdType() == 4
                        || adRequest.getAdType() == 5
                        || adRequest.getAdType() == 6
                        || adRequest.getAdType() == 8) {
                    dataMap.put("zcindex", String.valueOf(adRequest.getZCIndex()));
                }
            }
        }

        return dataMap;
    }

    /**
     * Progress hook for the ad at index. It sends the item's main report once, when the position
     * reaches the report time, on forcePing, or on the last frame. It then always runs
     * doOtherPing, where the last-frame flag, not forcePing, is what forces the remaining items.
     */
    public static void handlePing(AdRequest adRequest, int index, int playPosition, boolean forcePing, boolean isLastFrame) {
        SLog.i(TAG, LogStringUtil.newBuilderMixedFive("handlePing -> index:", index,
                ", position:", playPosition, ", forceInnerPing:").append(forcePing)
                .append(", isLastFrame:").append(isLastFrame).toString());
        if (adRequest == null || index < 0) {
            SLog.i(TAG, "request == null || index < 0");
            return;
        }
        AdResponse response = adRequest.getAdResponse();
        if (response == null || Utils.isEmpty(response.getAdItemArray()) || index >= response.getAdItemArray().length) {
            SLog.i(TAG, "handlePing response empty");
            return;
        }

        final AdItem adItem = response.getAdItemArray()[index];
        if (adItem == null) {
            SLog.i(TAG, "handlePing adItem == null");
            return;
        }

        ReportItem reportItem = adItem.getReportItem();

        if (reportItem != null && (playPosition >= reportItem.getReportTime() || forcePing || isLastFrame)) {
            if (!reportItem.isPinged()) {
                // On the last frame, a position short of the report time is raised to it. Example:
                // with report time 15 at position 12, t is sent as 15.
                if (isLastFrame) {
                    if (playPosition < reportItem.getReportTime()) {
                        playPosition = reportItem.getReportTime();
                    }
                }
                // Offline play rounds are counted only just before a main report that will
                // actually be sent, so once per unpinged item.
                if (FeatureUtils.isSupportOfflineAd() && adRequest.isOfflineCPD()) {
                    OfflineManager.addPlayRound(adItem.getLcount());
                }
                SLog.d(TAG, "doInnerPing:" + adItem);
                doInnerPing(response, playPosition, reportItem, index);
            }
        }

        doOtherPing(adItem, playPosition, isLastFrame);
    }

    /**
     * Samples by the configured report rate: random falls in 0 to 99, so a rate of 30 sends when
     * random is 0 to 29, about 30 calls in 100. A rate of 100 or more always sends, and a rate of
     * 0 or less never does.
     */
    private static void monitorPing(JSONObject data) {
        if (data == null) {
            return;
        }

        int random = (int) (Math.random() * 100);
        if (AdConfig.getInstance().getReportRate() > random) {
            String urlStr = AdConfig.getInstance().getMonitorUrl();
            ReportEvent event = new ReportEvent();
            event.setUrl(urlStr);
            event.setJson(data.toString());
            PingService.getInstance().doPing(event);
        }
    }

    /**
     * Sends the URL with no data, and only if Utils accepts it as an HTTP URL. Otherwise it does
     * nothing.
     */
    public static void pingUrl(String url) {
        if (!Utils.isHttpUrl(url)) {
            return;
        }
        ReportEvent event = new ReportEvent();
        event.setUrl(url);
        PingService.getInstance().doPing(event);
    }

    // Replaces the value of the "l" query parameter in the url.
    private static String preDealStep200Url(String url, String oadid) {
        // An empty url or value returns url unchanged, and so does a url with no l parameter.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(oadid)) {
            return url;
        }
        // Both markers are three characters long, so parm.length() also fits a ?l= match. Example:
        // a?x=1&l=5&y=2 with 230 becomes a?x=1&l=230&y=2. a?l=5 becomes a?l=230, because with no
        // later ampersand the new value runs to the end.
        final String parm = "&l=";
        int index = url.indexOf(parm);
        if (index < 0) {
            index = url.indexOf("?l=");
        }
        if (index < 0) {
            return url;
        }

        int next = url.indexOf("&", index + 1);
        if (next < 0) {
            return url.substring(0, index + parm.length()) + oadid;
        }
        return url.substring(0, index + parm.length()) + oadid + url.substring(next);
    }

    /**
     * Builds the exception report as a JSON string from the class name, cause text, message and
     * stack frames, plus user data, app name and pf, which are always present. msg is joined after
     * the throwable's own message with a space. ex_reason and ex_msg appear only when non-empty.
     * With a null throwable, only msg and the fixed keys are used.
     */
    private static String toJsonObject(Throwable ex, String msg) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        String name = "";
        String reson = "";
        String callStackSymbols = "";

        String message = "";

        if (ex != null) {
            if (ex.getClass() != null) {
                name = ex.getClass().getName();
                jsonObject.put("ex_name", name);
            }
            if (ex.getCause() != null) {
                reson = ex.getCause().toString();
            }
            if (ex.getMessage() != null) {
                message = ex.getMessage();
            }

            StackTraceElement[] stackTrace = ex.getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {

                JSONArray stackTraceJSONArray = new JSONArray();
                int index = 0;
                // index advances only for non-null frames, so the array is filled without gaps.
                for (StackTraceElement item : stackTrace) {
                    if (item == null) {
                        continue;
                    }
                    callStackSymbols = item.toString();
                    stackTraceJSONArray.put(index, callStackSymbols);
                    index++;
                }
                jsonObject.put("ex_callStackSymbols", stackTraceJSONArray);
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            message = LogStringUtil.concatThreeStrings(message, " ", msg);
        }

        if (!TextUtils.isEmpty(reson)) {
            jsonObject.put("ex_reason", reson);
        }

        if (!TextUtils.isEmpty(message)) {
            jsonObject.put("ex_msg", message);
        }

        jsonObject.put("data", Utils.getUserData());
        jsonObject.put("appname", AdCoreSystemUtil.getApkName());
        jsonObject.put("pf", AdCoreSystemUtil.getPf());

        return jsonObject.toString();
    }

    /**
     * A JSONException while building leaves jsonString null, and the empty check then drops the
     * report instead of sending anything.
     */
    public static void doExcptionPing(Throwable ex, String msg) {
        String jsonString = null;
        try {
            jsonString = toJsonObject(ex, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        ReportEvent event = new ReportEvent();
        event.setUrl(AdConfig.getInstance().getExceptionUrl());
        event.setJson(jsonString);
        PingService.getInstance().doPing(event);
    }

    /**
     * Initialises the Countly instance with the app context and the MMA config on every call, then
     * sends whatever URL getReportUrl returns for apiUrl. This method checks no MMA switch itself.
     */
    public static void doMmaPing(String apiUrl) {
        Countly.sharedInstance().init(AdCoreUtils.CONTEXT, AdConfig.getInstance().getMmaConfig());
        String url = Countly.sharedInstance().getReportUrl(apiUrl);

        ReportEvent event = new ReportEvent();
        event.setUrl(url);
        PingService.getInstance().doPing(event);
    }

    /**
     * Adds pf, chid and appversion to the fixed keys, then merges extras last. An extras entry
     * therefore replaces any base key of the same name, including t, mid or oid.
     */
    public static void doMindPing(String mid, String actid, Map<String, String> extras) {
        SLog.d(TAG, "doMindPing oid: " + mid + " type:" + actid + " extra:" + extras);
        ReportEvent event = new ReportEvent();
        final Map<String, String> dataMap = LogStringUtil.mapOfTwoPairs("t", "s", "dtype", "31");
        dataMap.put("actid", actid);
        dataMap.put("mid", mid);
        dataMap.put("oid", mid);
        dataMap.put("pf", AdCoreSystemUtil.getPf());
        dataMap.put("chid", String.valueOf(AdCoreSetting.getChid()));
        dataMap.put("appversion", AdCoreSystemUtil.getAppVersionCode());
        dataMap.putAll(extras);

        event.setData(dataMap);
        event.setUrl(AdConfig.getInstance().getSecClick());
        event.setNeedEncryptData(true);
        PingService.getInstance().doPing(event);
    }
}
