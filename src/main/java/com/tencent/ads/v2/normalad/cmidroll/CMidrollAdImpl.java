/*
 * Tracks mid-roll anchor ads against the playing video's position and sends exposure, progress and
 * monitor pings for them. loadAd asks AnchorAdHelper for a response, and handlerNewAdResponse
 * turns each mid-roll binding item into a CMidrollPlayInfo kept in playInfoList. The host then
 * calls doRepeatedWork over and over. Once loading has finished, it reads the position from the
 * listener, and handlerAdPlay decides for each play info whether it is entering, inside or leaving
 * its window. On entry it may hide the whole SuperCornerAdView; while inside it sends pings; on
 * exit it reports to the monitor, resets ping flags and shows the view again. attachTo must run
 * first so the view can be found, and close reports the current play info and drops the listener.
 */
package com.tencent.ads.v2.normalad.cmidroll;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.PingService;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.CMidrollAd;
import com.tencent.ads.v2.normalad.supercorner.SuperCornerAdView;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 锚点广告实现类
 */
public class CMidrollAdImpl implements CMidrollAd {

    private static final String TAG = "CMidrollAdImpl";
    // 上报精度1秒
    private static final int REPORT_TIME_MISS = 1000;

    /**
     * Container searched for a SuperCornerAdView to hide or show; attachTo sets it, and while it
     * is null the hide and show steps do nothing.
     */
    private ViewGroup mAnchor;

    private AdRequest adRequest;
    private AdResponse adResponse;
    private AdMonitor adMonitor;
    private AdListener adListener;
    /**
     * Set by close; the load callbacks check it so that a response arriving afterwards is ignored.
     */
    private boolean isClose;
    /**
     * Set on both success and failure, so after a failed load doRepeatedWork still calls
     * handlerAdPlay, which then walks an empty list.
     */
    private boolean isAdLoadingFinished = false; // 是否已经获取到广告

    /**
     * Play info whose window holds the latest position; informPlayerStatus marks drags on it and
     * close reports it. It is cleared when that window is left.
     */
    private CMidrollPlayInfo currentPlayInfo;
    // 每一个CMidrollPlayInfo都是一个对应Response新建对象.
    private List<CMidrollPlayInfo> playInfoList = new ArrayList<CMidrollPlayInfo>();

    // -1 表示尚未记录播放位置
    private long lastMoviePos = -1L;

    /**
     * The context is not used.
     */
    public CMidrollAdImpl(Context context) {
    }

    /**
     * 更新PlayInfoList
     */
    private void addPlayInfo(CMidrollPlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }

        // Scene ids stay unique in the list: a later play info for a known scene is dropped, so
        // the first one keeps its ping state. Each stored scene id must be non-null, because
        // equals is called on it.
        for (CMidrollPlayInfo item : playInfoList) {
            if (item.getSceneId().equals(playInfo.getSceneId())) {
                SLog.i(TAG, LogStringUtil.newBuilderWithString("addPlayInfo same scene:")
                        .append(playInfo.getSceneId()).toString());
                return;
            }
        }
        playInfoList.add(playInfo);
    }

    /**
     * Decides whether one report item is due at this position, using one of two modes. With range
     * 1, the item fires once while moviePos lies in [reportBegin, reportEnd] in absolute movie
     * time. Otherwise it fires once while the time since beginTime lies in [reportTime,
     * reportTime+1000). Leaving the window clears the pinged flag, so coming back, for example by
     * seeking, fires the item again. Example: beginTime 60000 and reportTime 5000; at position
     * 65400 playTime is 5400, which is 400 past the mark and under the 1000 margin, so the item is
     * due unless already pinged.
     */
    private boolean checkShouldPing(CMidrollPlayInfo playInfo, ReportItem item, long moviePos) {
        long beginTime = playInfo.getBeginTime();
        long playTime = moviePos - beginTime;
        boolean shouldPing = false;

        if (item.getReportRange() == 1) {
            // 在监测期间内，并且没有上报过, 才上报
            if (moviePos >= item.getReportBegin() && moviePos <= item.getReportEnd()) {
                if (!item.isPinged()) {
                    shouldPing = true;
                }
            } else {
                item.setPinged(false); // 已经不在这个区间, 那么重置状态, 用来继续下次上报.
            }
        } else {
            if (playTime >= item.getReportTime() && playTime - item.getReportTime() < REPORT_TIME_MISS) {
                if (!item.isPinged()) {
                    shouldPing = true;
                }
            } else {
                item.setPinged(false); // 重置状态，保证下次监播恢复为可上报状态
            }
        }

        // Only decides; the do*Ping methods set the pinged flag that stops repeats within the
        // window.
        return shouldPing;
    }

    /**
     * 上报相关的广告曝光
     */
    private void doExposurePing(CMidrollPlayInfo playInfo, long moviePos) {
        // handlerNewAdResponse sets this main item in both of its branches before adding a play
        // info, so it is used without a null check.
        ReportItem reportItem = playInfo.getReportItem();
        String url = null;

        if (checkShouldPing(playInfo, reportItem, moviePos)) {
            url = reportItem.getUrl();
            SLog.d(TAG, LogStringUtil.newBuilderLongString("doExposurePing -> moviePos: ",
                    moviePos, ", doInnerPing:").append(url).toString());
            doInnerPing(playInfo.getAdItem(), reportItem);
        }

        // Other items go through doOtherPing. Each one is checked on its own, so several can fire
        // on the same tick.
        Iterator<ReportItem> otherItems = playInfo.getReportOtherItems().iterator();
        ReportItem tempItem = null;
        while (otherItems.hasNext()) {
            tempItem = otherItems.next();

            if (checkShouldPing(playInfo, tempItem, moviePos)) {
                url = tempItem.getUrl();
                SLog.d(TAG, LogStringUtil.newBuilderLongString("doOtherPing -> moviePos: ",
                        moviePos, ", doOtherPing:").append(url).toString());
                doOtherPing(tempItem);
            }
        }

        // AdConfig和AppAdConfig都开启MMA时才上报
        if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
            // When MMA is off these items are not checked at all, so their flags keep whatever
            // state they had.
            Iterator<ReportItem> sdkItems = playInfo.getReportSdkItems().iterator();
            tempItem = null;
            while (sdkItems.hasNext()) {
                tempItem = sdkItems.next();
                if (checkShouldPing(playInfo, tempItem, moviePos)) {
                    SLog.d(TAG, "doMMAPing -> moviePos: " + moviePos);
                    doMMAPing(tempItem);
                }
            }
        }
    }

    /**
     * 执行内部Ping
     * 
     * @param item
     */
    private void doInnerPing(AdItem adItem, ReportItem item) {
        // Without a response there is no data for the ping map. Nothing is sent and the item stays
        // unpinged, so a later tick inside the window tries again.
        if (adResponse == null) {
            SLog.w(TAG, "doInnerPing(inner ping) fail because response is null");
            return;
        }
        int lcount = adItem.getLcount();

        // The flag is set before the ping is handed to PingService, so the item fires once per
        // window whatever the send's outcome.
        item.setPinged(true);
        ReportEvent event = new ReportEvent();
        event.setLivep(true);
        // The ping map comes from the response and the ad's lcount, with t forced to 0; the event
        // also carries the request id and asks for encrypted data.
        Map<String, String> map = AdPing.getPingMap(adResponse, lcount);
        map.put("t", "0");
        String url = item.getUrl();
        event.setUrl(url);
        event.setData(map);
        event.setNeedEncryptData(true);
        event.reqId = adResponse.getRequestId(); // 请求id
        PingService.getInstance().doPing(event);
    }

    /**
     * 执行Mma上报，不需要加密。
     * 
     * @param item
     */
    private void doMMAPing(ReportItem item) {
        // The item is marked pinged before the URL check, so an empty URL counts as done and is
        // not checked again on every tick.
        if (item == null) {
            return;
        }
        // 直接设置上报状态
        item.setPinged(true);

        String url = item.getUrl();
        if (TextUtils.isEmpty(url)) {
            item.setPinged(true);// URL为空, 则不执行ping
            return;
        }

        // 直接Ping
        AdPing.doMmaPing(url);
    }

    /**
     * 占位曝光
     * 
     * @param playInfo
     * @param moviePos
     */
    private void doMindPing(CMidrollPlayInfo playInfo, long moviePos) {
        // Converts absolute movie position into time played within the ad; for example, position
        // 90000 with beginTime 60000 gives 30000.
        long beginTime = playInfo.getBeginTime();
        long playTime = moviePos - beginTime;
        long duration = playInfo.getDuration();
        doMindPing(playInfo, playTime, duration);
    }

    /**
     * Sends at most one progress ping per call, checking the 0, 25, 50, 75 and 100 percent marks
     * in that order and returning after the first one sent. Each mark has a window of 1000 and its
     * own flag, and outside that window the flag is cleared so a replay fires it again. Example:
     * duration 15000 puts 25% at 3750, so a playTime from 3750 to 4749 sends that mark once, and
     * 100% is due from 14000 on.
     */
    private void doMindPing(CMidrollPlayInfo playInfo, long playTime, long duration) {
        String oid = String.valueOf(playInfo.getAdItem().getOid());

        // creative_id is the only extra field, and all marks share it.
        Map<String, String> map = new HashMap<String, String>();
        map.put("creative_id", playInfo.getCreId());

        // 0
        if (playTime < REPORT_TIME_MISS) {
            if (!playInfo.isMind0Pinged()) {
                SLog.d(TAG, LogStringUtil.newBuilderFourWithLong("doMindPing: 0 ,oid:", oid, ", played:",
                        playTime).append(", duration:").append(duration).toString());
                AdPing.doMindPing(oid, "1000003", map);
                playInfo.setMind0Pinged(true);
                return;
            }
        } else {
            playInfo.setMind0Pinged(false);
        }

        // 25%
        double Mind25 = duration * 0.25D;
        if (playTime >= Mind25 && playTime - Mind25 < REPORT_TIME_MISS) {
            if (!playInfo.isMind25Pinged()) {
                SLog.d(TAG, LogStringUtil.newBuilderFourWithLong("doMindPing: 25 ,oid:", oid, ", played:",
                        playTime).append(", duration:").append(duration).toString());
                AdPing.doMindPing(oid, "1000004", map);
                playInfo.setMind25Pinged(true);
                return;
            }
        } else {
            playInfo.setMind25Pinged(false);
        }

        // 50
        double Mind50 = duration * 0.5D;
        if (playTime >= Mind50 && playTime - Mind50 < REPORT_TIME_MISS) {
            if (!playInfo.isMind50Pinged()) {
                SLog.d(TAG, LogStringUtil.newBuilderFourWithLong("doMindPing: 50 ,oid:", oid, ", played:",
                        playTime).append(", duration:").append(duration).toString());
                AdPing.doMindPing(oid, "1000005", map);
                playInfo.setMind50Pinged(true);
                return;
            }
        } else {
            playInfo.setMind50Pinged(false);
        }

        // 75
        double Mind75 = duration * 0.75D;
        if (playTime >= Mind75 && playTime - Mind75 < REPORT_TIME_MISS) {
            if (!playInfo.isMind75Pinged()) {
                SLog.d(TAG, LogStringUtil.newBuilderFourWithLong("doMindPing: 75 ,oid:", oid, ", played:",
                        playTime).append(", duration:").append(duration).toString());
                AdPing.doMindPing(oid, "1000006", map);
                playInfo.setMind75Pinged(true);
                return;
            }
        } else {
            playInfo.setMind75Pinged(false);
        }

        // 100
        long Mind100 = duration - REPORT_TIME_MISS;
        if (playTime >= Mind100) {
            if (!playInfo.isMind100Pinged()) {
                SLog.d(TAG, LogStringUtil.newBuilderFourWithLong("doMindPing: 100 ,oid:", oid, ", played:",
                        playTime).append(", duration:").append(duration).toString());
                AdPing.doMindPing(oid, "1000007", map);
                playInfo.setMind100Pinged(true);
                return;
            }
        } else {
            playInfo.setMind100Pinged(false);
        }
    }

    /**
     * 上报消息给Monitor
     * 
     * @param playInfo
     * @param errorCode
     */
    private void doMonitorPointReport(CMidrollPlayInfo playInfo, ErrorCode errorCode) {
        // Does nothing until loadAd has set a monitor. Each call overwrites the shared monitor's
        // report point, times, stay time, drag and creative id with this play info's values before
        // pinging; a null error code becomes a null code string.
        if (adMonitor == null) {
            return;
        }

        AdMonitor.ReportPoint reportPoint = new AdMonitor.ReportPoint(
                String.valueOf(playInfo.getAdItem().getOid()),
                errorCode == null ? null : String.valueOf(errorCode.getCode()), 0L,
                playInfo.getSceneId());
        adMonitor.setReportPoint(reportPoint);

        // 开始汇报数据到monitor的支持
        adMonitor.getAndSetIsReport(false);
        adMonitor.setStartTime(playInfo.getBeginTime());
        adMonitor.setEndTime(playInfo.getEndTime());
        adMonitor.setStayTime(playInfo.getStayTime());
        adMonitor.setDrag(playInfo.getDrag());
        adMonitor.setCreativeId(playInfo.getCreId());

        AdPing.doMonitorPing(adMonitor);

        SLog.d(TAG, "doMonitorPointReport");
    }

    private void doOtherPing(ReportItem reportItem) {
        if (reportItem == null) {
            return;
        }
        // Sent with an empty data map, and without the encryption flag or request id that
        // doInnerPing sets; the item is marked pinged before sending.
        Map<String, String> map = new HashMap<String, String>();
        String url = reportItem.getUrl();
        reportItem.setPinged(true);

        ReportEvent event = new ReportEvent();
        event.setUrl(url);
        event.setData(map);
        PingService.getInstance().doPing(event);
    }

    /**
     * 找到广告的根布局,即Tag为player_ad_root_layout的View
     */
    private ViewGroup findAdRootLayout(ViewGroup touchView) {
        // Searches the whole window hierarchy from the view's root, not only below the given view.
        // A tagged match that is not a ViewGroup counts as not found, and attachTo then falls back
        // to the given view.
        if (touchView == null) {
            return null;
        }

        View rootView = touchView.getRootView();
        if (rootView == null) {
            return null;
        }

        View v = rootView.findViewWithTag("player_ad_root_layout");
        if (v instanceof ViewGroup) {
            return (ViewGroup) v;
        } else {
            return null;
        }
    }

    /**
     * 根据creId， 找到creativeItem
     * 
     * @param adItem
     * @param creId
     */
    private CreativeItem findCreativeItem(AdItem adItem, String creId) {
        // Linear search by id. Returns null for a null item, an empty id, no creatives or no
        // match; a creative with a null id never matches, because equals is called on creId.
        CreativeItem ret = null;

        if (adItem == null || TextUtils.isEmpty(creId)) {
            return ret;
        }

        CreativeItem[] creativeItems = adItem.getCreativeItems();
        if (creativeItems == null || creativeItems.length == 0) {
            return ret;
        }

        for (CreativeItem creativeItem : creativeItems) {
            if (creId.equals(creativeItem.getId())) {
                return creativeItem;
            }
        }

        return ret;
    }

    /**
     * A load failure only goes to the monitor as an error code; the listener is not called here.
     */
    private void fireFailedEvent(ErrorCode errorCode) {
        SLog.d(TAG, "fireFailedEvent: " + errorCode);

        if (adMonitor != null) {
            adMonitor.setErrorCode(errorCode);
            AdPing.doMonitorPing(adMonitor);
        }
    }

    /**
     * 挂广之后，把已经隐藏的样式“全面”再显示出来。
     */
    private void handlerAdEnd(CMidrollPlayInfo playInfo) {
        // Undoes handlerAdStart by calling showWholeAd on the first SuperCornerAdView among
        // mAnchor's direct children; deeper descendants are not searched. It runs on every exit,
        // whether or not handlerAdStart hid anything.
        SLog.d(TAG, "handlerAdEnd");
        if (this.mAnchor == null) {
            return;
        }

        int childCount = mAnchor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View vChild = mAnchor.getChildAt(i);
            if (vChild instanceof SuperCornerAdView) {
                ((SuperCornerAdView) vChild).showWholeAd();
                SLog.d(TAG, "handlerAdStart -> show whole ad");
                break;
            }
        }
    }

    /**
     * The first call only records the position. Later calls do work only when the position has
     * changed, so a player that keeps reporting the same position gets no pings and no entry or
     * exit handling. Each play info is then treated as inside its window (beginTime up to endTime
     * plus 1000) or outside it.
     */
    private void handlerAdPlay(long moviePos) {
        SLog.d(TAG, "handlerAdPlay:" + moviePos);
        if (lastMoviePos != -1L && moviePos != lastMoviePos) {
            lastMoviePos = moviePos;
            for (CMidrollPlayInfo playInfo : playInfoList) {
                // 处于播放状态
                // 结束后1秒内仍算作在锚点时间内
                if (moviePos >= playInfo.getBeginTime()
                        && moviePos <= playInfo.getEndTime() + 1000L) {
                    // A play info whose ad oid is 1 gets a single doEmptyPing on entry and becomes
                    // current. It gets no exposure, progress or start handling, but when it leaves
                    // it still goes through the exit branch below.
                    if (playInfo.getAdItem().getOid() == 1) {
                        if (!playInfo.isInTimeSection()) {
                            // 出占位ping
                            AdPing.doEmptyPing(adResponse, playInfo.getAdItem());
                        }
                        playInfo.setInTimeSection(true);
                        currentPlayInfo = playInfo;
                        continue;
                    }

                    // 上报ping
                    doExposurePing(playInfo, moviePos);
                    doMindPing(playInfo, moviePos);

                    // 设置状态，处理进出，上报stay_time
                    if (!playInfo.isInTimeSection()) {
                        SLog.d(TAG, "handlerAdPlay -> start play");
                        playInfo.inPlay();
                        handlerAdStart(playInfo);
                    }

                    playInfo.setInTimeSection(true);
                    currentPlayInfo = playInfo;
                    continue;
                }

                // 当前过播完毕
                if (playInfo.isInTimeSection()) {
                    SLog.d(TAG, "handlerAdPlay -> end play");
                    playInfo.outPlay();
                    // 上报monitor
                    doMonitorPointReport(playInfo, null);
                    // 重置上报状态
                    resetReportItemPingStatus(playInfo);

                    // 挂广结束，处理“全面下擦边”显示“全面”
                    handlerAdEnd(playInfo);
                }
                playInfo.setInTimeSection(false);
                // When windows overlap, currentPlayInfo holds the last matching play info in list
                // order, and it is cleared only when that same one is left.
                if (playInfo.equals(currentPlayInfo)) {
                    currentPlayInfo = null;
                }
            }
        } else {
            lastMoviePos = moviePos;
        }
    }

    /**
     * Hides only when the creative is marked exclude stream; otherwise the whole ad stays visible
     * during the mid-roll. Like handlerAdEnd, it acts on the first SuperCornerAdView directly
     * under mAnchor.
     */
    private void handlerAdStart(CMidrollPlayInfo playInfo) {
        // 创意配置如果“播放时隐藏”不勾选，在挂广状态下，跳过此方法。
        SLog.d(TAG, "handlerAdStart");
        if (playInfo == null) {
            SLog.d(TAG, "handlerAdStart return: playInfo is null");
            return;
        }

        CreativeItem creative = playInfo.getCreative();
        if (creative == null || !creative.isExcludeStream()) {
            SLog.d(TAG, "handlerAdStart return: is not excluede stream");
            return;
        }
        if (this.mAnchor == null) {
            SLog.d(TAG, "handlerAdStart return: mAnchor is null");
            return;
        }

        int childCount = mAnchor.getChildCount();

        // 把全面的View隐藏掉
        for (int i = 0; i < childCount; i++) {
            View vChild = mAnchor.getChildAt(i);
            if (vChild instanceof SuperCornerAdView) {
                ((SuperCornerAdView) vChild).hideWholeAd();
                SLog.d(TAG, "handlerAdStart -> hide whole ad");
                break;
            }
        }
    }

    /**
     * 准备广告结果
     */
    private void handlerNewAdResponse(AdResponse adResponse) {
        SLog.d(TAG, "handlerNewAdResponse start");
        // The response is stored first, so doInnerPing has data for its ping map even if no usable
        // binding item follows.
        this.adResponse = adResponse;

        NewAnchorBindingItem[] bindingItems = adResponse.getAnchorBindingItems();
        if (bindingItems == null || bindingItems.length == 0) {
            return;
        }

        for (NewAnchorBindingItem bindingItem : bindingItems) {
            // bindingItem type不是中插广告类型，放弃此次解析。
            if (!AdParam.AD_TYPE_CMIDROLL.equals(bindingItem.getAdType())) {
                continue;
            }
            NewAnchorBindingItem.OrderListItem[] orderListItems = bindingItem.getOrderList();
            if (orderListItems == null || orderListItems.length == 0) {
                SLog.w(TAG, LogStringUtil
                        .newBuilderWithString("handlerNewAdResponse with no orderListItem, sceneId:")
                        .append(bindingItem.getSceneId()).toString());
                continue;
            }

            // Only the first order item is used for each binding item; the rest of the list is
            // ignored.
            NewAnchorBindingItem.OrderListItem orderItem = orderListItems[0];
            AdItem adItem = AnchorAdHelper.findAdItem(orderItem);
            if (adItem == null) {
                SLog.w(TAG, LogStringUtil
                        .newBuilderWithString("handlerNewAdResponse with no adItem, sceneId:")
                        .append(bindingItem.getSceneId()).toString());
                continue;
            }

            CMidrollPlayInfo playInfo = new CMidrollPlayInfo();
            // 保存广告
            playInfo.setAdItem(adItem);
            // 保存sceneId
            playInfo.setSceneId(bindingItem.getSceneId());
            // 保存广告创意ID
            playInfo.setCreId(orderItem.getCreId());

            long adDuration;
            // 保存adTime
            playInfo.setBeginTime(bindingItem.getTime());
            // 保存adDuration
            adDuration = adItem.getDuration(orderItem.getCreId());
            // 时长为0时停止解析
            if (adDuration == 0) {
                SLog.w(TAG, LogStringUtil
                        .newBuilderWithString("handlerNewAdResponse with no duration, sceneId:")
                        .append(bindingItem.getSceneId()).toString());
                // break ends the whole loop, not only this item. Binding items after one with zero
                // duration are never parsed, while play infos added before it are kept.
                break;
            }

            // The window end is absolute movie time: a binding time of 60000 with a 15000 duration
            // gives endTime 75000, and handlerAdPlay keeps the ad active until 76000.
            playInfo.setEndTime(bindingItem.getTime() + adDuration);
            playInfo.setDuration(adDuration);

            // 保存上报的数据
            CreativeItem creativeItem = findCreativeItem(adItem,
                    orderItem.getCreId());
            // Without a matching creative, only the ad-level report lists are added and creative
            // stays null, so handlerAdStart never hides anything for this play info.
            if (creativeItem != null) {
                // 保存creativeItem的上报数据
                playInfo.addReportOtherItems(creativeItem.getReportOtherItems());
                playInfo.addReportSdkItems(creativeItem.getReportSdkItems());
                playInfo.setCreative(creativeItem);
            }

            // 保存cgi的reportItem
            if (orderItem.getReportRange() == 1) {
                ReportItem reportItem = new ReportItem(orderItem.getReportUrl(),
                        orderItem.getReportBegin(), orderItem.getReportEnd(),
                        orderItem.getReportRange());
                playInfo.setReportItem(reportItem);
            } else {
                ReportItem reportItem = new ReportItem(orderItem.getReportUrl(),
                        orderItem.getReportTime());
                playInfo.setReportItem(reportItem);
            }

            // 保存adItem的上报数据
            playInfo.addReportOtherItems(adItem.getReportUrlOther());
            playInfo.addReportSdkItems(adItem.getReportSdkItem());

            // 所有数据保存完毕
            addPlayInfo(playInfo);
        }
        SLog.i(TAG, LogStringUtil.newBuilderWithString("handlerNewAdResponse end playInfoList size is ")
                .append(playInfoList.size()).toString());
    }

    /**
     * 重置锚点广告ReportItem状态
     * @param playInfo
     */
    private void resetReportItemPingStatus(CMidrollPlayInfo playInfo) {
        // 重置cgi的reportItem
        ReportItem reportItem = playInfo.getReportItem();
        // Clears the flags so the next entry into the window can send exposure pings again. SDK
        // items are left alone when MMA is off, just as doExposurePing then skips them.
        // Progress-mark flags are not touched here, because doMindPing clears each one when its
        // window is left.
        reportItem.setPinged(false);

        // 重置其他上报数据
        Iterator<ReportItem> otherItems = playInfo.getReportOtherItems().iterator();
        ReportItem tempItem = null;
        while (otherItems.hasNext()) {
            tempItem = otherItems.next();
            tempItem.setPinged(false);
        }

        // AdConfig和AppAdConfig都开启MMA时才处理
        if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
            Iterator<ReportItem> sdkItems = playInfo.getReportSdkItems().iterator();
            while (sdkItems.hasNext()) {
                tempItem = sdkItems.next();
                tempItem.setPinged(false);
            }
        }
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    @Override
    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        // The request must carry a monitor, because setDrag is called on it without a null check.
        // Request and monitor are replaced on each call, but playInfoList is kept, so a second
        // load adds new scenes to the existing ones.
        this.adRequest = adRequest;
        this.adMonitor = adRequest.getAdMonitor();
        adMonitor.setDrag(0);

        AnchorAdHelper.createAdResponse(adRequest, new AnchorAdHelper.CreateAdResponseListener() {

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse adResponse) {
                return null;
            }

            @Override
            public void onCreateFinish(AdResponse adResponse) {
                // The flag is set even after close; doRepeatedWork still stops early then, because
                // close has cleared the listener.
                isAdLoadingFinished = true;
                if (isClose) {
                    SLog.w(TAG, "onCreateFinish: destroyed");
                    return;
                }
                // 更新数据
                handlerNewAdResponse(adResponse);
            }

            @Override
            public void onCreateFailed(AdResponse adResponse, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                if (isClose) {
                    SLog.w(TAG, "onCreateFailed: destroyed");
                    return;
                }
                // 返回广告请求错误
                fireFailedEvent(errorCode);
            }
        });
        SLog.d(TAG, "loadAd -> end");
    }

    @Override
    public void doRepeatedWork() {
        // The listener supplies the current movie position in the same units as the binding times.
        // After close it is null, and that stops all work here. A Throwable from handlerAdPlay is
        // logged and swallowed, so one bad tick does not stop the later ones.
        AdListener adListener = getAdListener();
        if (adListener == null) {
            SLog.w(TAG, "moviwPos: adlistener not set");
            return;
        }

        long moviePos = adListener.reportPlayPosition();
        if (isAdLoadingFinished) {
            try {
                handlerAdPlay(moviePos);
            } catch (Throwable t) {
                SLog.e(TAG, "handlerAdPlay failed", t);
            }
        } else {
            SLog.w(TAG, "request not ok");
        }
    }

    @Override
    public void createUI(ViewGroup root) {
    }

    @Override
    public void attachTo(ViewGroup anchor) {
        // Prefers the tagged ad root layout found anywhere in the anchor's window and falls back
        // to the anchor itself. It must run before playback reaches a window, or hiding and
        // showing have no container.
        ViewGroup rootLayout = findAdRootLayout(anchor);
        mAnchor = rootLayout != null ? rootLayout : anchor;
    }

    @Override
    public boolean onTouchEvent(View anchor, MotionEvent event) {
        return false;
    }

    @Override
    public boolean hasLandingView() {
        return false;
    }

    @Override
    public void closeLandingView() {
    }

    @Override
    public void informPlayerStatus(int playerStatus) {
        // Only status 6 is handled. It sets drag to 1 on the current play info, and the monitor
        // receives that value when the play info is left or closed.
        switch (playerStatus) {
            case 6:
                // 拖动视频的进度条
                if (currentPlayInfo != null) {
                    currentPlayInfo.setDrag(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void informAppStatus(int appStatus) {
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adServieHandler) {
    }

    @Override
    public void setMiniView(boolean isMiniView) {
    }

    @Override
    public void setEnableClick(boolean enable) {
    }

    @Override
    public void close() {
        // Closing while inside a window reports the current play info with its stay time so far.
        // The ping-flag reset and handlerAdEnd that a normal exit performs do not run here, and no
        // other play info is reported.
        isClose = true;
        adListener = null;

        if (currentPlayInfo != null) {
            currentPlayInfo.outPlay();
            doMonitorPointReport(currentPlayInfo, null);
            currentPlayInfo = null;
        }
    }
}
