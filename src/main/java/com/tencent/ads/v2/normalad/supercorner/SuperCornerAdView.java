/*
 * Places and drives corner ads that play over fixed regions of the video picture. Ad data arrives
 * either from a lives request, where onRequestFinish feeds handlerAdResponse, or, when the
 * anchor-ad config is on, from AnchorAdHelper, which feeds handlerNewAdResponse. Both paths turn
 * anchor bindings into PlayInfo entries in one shared list, with at most one entry per anchor id.
 * Once isAdLoadingFinished is set, each doRepeatedWork tick reads the movie position, and
 * handlerAdPlay creates, stops or removes an AdSuperCornerView for each entry whose time window
 * the position enters or leaves, sending exposure and monitor pings on entry. Layout, touch,
 * pause, resume and stop all walk the same list, and the rectangle computed for each entry is
 * reused for touch hit testing.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.common.offlineservice.OfflineVideoInfo;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.AnchorBindingItem;
import com.tencent.ads.data.AnchorRuleItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.PingService;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAdView;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.v2.normalad.SuperCornerAd;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gets loading, requestAd, doClick and the ad listener from its superclasses. It acts as its own
 * lives request handler and async injector, and it listens to its own layout changes so it can
 * reposition the child ad views.
 */
public class SuperCornerAdView extends NormalAdView implements SuperCornerAd, View.OnLayoutChangeListener, LivesRequestHandler, AsyncInjector {

    private static final String TAG = SuperCornerAdView.class.getSimpleName();
    /**
     * Tag placed on the views created for whole-video entries in addAdSuperCornerView.
     */
    private static final String WHOLE_AD_TAG = "ad_supercorner_whole";

    /**
     * Holds every scheduled corner ad, with at most one entry per anchor id. A copy-on-write list
     * lets handlerAdPlay, touch handling and the main-thread runnable in stop iterate over a
     * snapshot while a response handler appends entries.
     */
    private List<PlayInfo> playInfoList = new CopyOnWriteArrayList<PlayInfo>();

    /**
     * Last size seen by onLayoutChange. Layout passes that leave the size unchanged skip
     * recomputing every ad position.
     */
    private int containerWidth;
    private int containerHeight;

    /**
     * Position from the previous tick. -1 means no tick has run yet, and handlerAdPlay only
     * records the first position without acting on it.
     */
    private long lastMoviePos = -1;


    /**
     * Touch coordinates cached across events. The up and raw values are refreshed whenever the
     * event position differs, and the down values only on ACTION_DOWN, so an ACTION_UP can be
     * compared with where the press started.
     */
    float rawX, rawY, upX, upY, downX, downY;

    /**
     * Kept so destroy can abort the pending lives request and detach this view as its injector.
     */
    private BasicLivesRequest request;
    /**
     * Latest response from either load path. It is used for empty pings and to find an order's
     * index when an ad is clicked.
     */
    private AdResponse adResponse;
    /**
     * Set by hideWholeAd and cleared by showWholeAd. It is read on each position change when
     * deciding whether to hide whole-video views.
     */
    private boolean shouldHideWholeAd;
    /**
     * Counted down by one in each onError callback from a corner view.
     */
    private int retryPlayTimes = 5;
    public SuperCornerAdView(Context context) {
        super(context);
        // The view listens to its own size, so resizing this full-size overlay moves every ad
        // region.
        addOnLayoutChangeListener(this);
    }

    @Override
    protected boolean isWechatMiniProgram(AdItem item) {
        return false;
    }

    @Override
    protected void handleMonitorPing() {
        // 这里不需要上报
    }

    @Override
    public void doRepeatedWork() {
        // Nothing is scheduled until one of the load paths sets isAdLoadingFinished. Any Throwable
        // from a tick is logged and does not reach the caller.
        if (getAdListener() != null) {
            long moviePos = getAdListener().reportPlayPosition();
            if (isAdLoadingFinished) {
                try {
                    handlerAdPlay(moviePos);
                } catch (Throwable e) {
                    SLog.e(TAG, "handlerAdPlay failed",e);
                }
            }else{
                SLog.w(TAG, "super corner request not ok");
            }
        } else {
            SLog.w(TAG, "moviwPos: adlistener not set");
        }
    }

    @Override
    protected void doLoadAd(AdRequest adRequest) {
        // The view is switched off by the enableWSJ config flag. When the flag is false, no load
        // starts through this path.
        if (!AdConfig.getInstance().isEnableWSJ()) {
            SLog.w(TAG, "cancel loadAd because config 'enableWSJ' is false");
            return;
        }
        super.doLoadAd(adRequest);
    }

    /**
     * Pushes the stored offline video list to the offline service when both exist. It is called at
     * the end of each load outcome.
     */
    private void updateOffline() {
        List<OfflineVideoInfo> videoList = AdStore.getInstance().getOfflineVideoList();
        if (videoList != null && ServiceManager.getOfflineService() != null) {
            ServiceManager.getOfflineService().update(videoList);
        }
    }

    @Override
    protected void showAdView() {
        // After the base class shows itself, this view is attached over the player anchor.
        super.showAdView();
        addSuperCornerAd();
    }

    /**
     * Builds one corner view for the entry, sized from this overlay's current size, and starts it
     * at offset into the creative. It returns false when the layout params are null or playAd
     * throws; in both cases nothing is added and the caller reports error 204.
     */
    private boolean addAdSuperCornerView(final PlayInfo playInfo, int offset) {
        SLog.i(TAG, new StringBuilder("addAdSuperCornerView(anchor: ").append(playInfo.getAnchor().getId()).append(")").append(" begin: ")
            .append(offset).toString());

        AdSuperCornerView adSuperCornerView = new AdSuperCornerView(getContext());
        // Uses this view's live size, not the cached container size, so a width or height of 0
        // before layout yields null.
        FrameLayout.LayoutParams lp = computeAdLayoutParams(getWidth(), getHeight(), playInfo);
        if (lp == null) {
            return false;
        }
        adSuperCornerView.setLayoutParams(lp);
        // The entry holds the view so that later ticks, pause, resume, stop and touch handling can
        // reach it.
        playInfo.setSuperCornerView(adSuperCornerView);
        adSuperCornerView.setPlayInfo(playInfo);
        adSuperCornerView.setBegin(offset);
        if (playInfo.isWhole()) {
            adSuperCornerView.setTag(WHOLE_AD_TAG);
        }
        // The callbacks reset the entry's play status. Status 0 lets the next position tick inside
        // the window create a new view, while status 3 after completion keeps it from replaying,
        // because handlerAdPlay only starts entries in status 0.
        adSuperCornerView.setListener(new AdSuperCornerListener() {

            @Override
            public void onCloseClick(View view) {
            }

            @Override
            public void onError(View view) {

                SLog.w(TAG, new StringBuilder("superCornerView(anchor: ").append(playInfo.getAnchor().getId()).append(") play - onError")
                    .toString());
                // The view is removed and the status returns to 0, so the next tick inside the
                // window retries with a fresh view. inTimeSection stays true, so the retry sends
                // no second exposure, and a 204 monitor point records the failure.
                removeView(view);
                playInfo.setPlayStatus(0);
                playInfo.setShowing(false);
                retryPlayTimes--;

                doMonitorPointReport(playInfo, new ErrorCode(204, "player played ad failed."));
            }

            @Override
            public void onSurfaceTextureDestroyed(View view) {

                SLog.w(TAG, new StringBuilder("superCornerView(anchor: ").append(playInfo.getAnchor().getId()).append(") play - onSurfaceTextureDestroyed")
                    .toString());
                // A destroyed surface is handled like an error but without the 204 report. Status
                // 0 lets a later tick rebuild the view; for scene ads it restarts at the offset
                // reached by then.
                removeView(view);
                playInfo.setPlayStatus(0);
                playInfo.setShowing(false);
            }

            @Override
            public void onCompletion(final View view) {

                SLog.d(TAG, new StringBuilder("superCornerView(anchor: ").append(playInfo.getAnchor().getId()).append(") play - onCompletion")
                    .toString());
                removeView(view);
                // Status 3 marks the entry as finished. It stays in the list but is not started
                // again until its status returns to 0.
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
            }
        });

        try {
            // playAd runs before addView, so a view whose playAd throws is never attached.
            adSuperCornerView.playAd();
            addView(adSuperCornerView);
            return true;
        } catch (Throwable e) {
            SLog.e(TAG, "addAdSuperCornerView - playAd failed", e);
            return false;
        }
    }

    /**
     * Keeps the first entry for each anchor id and drops any later entry with the same id, from
     * either response path. Entries with no anchor are ignored.
     */
    private void addPlayInfo(PlayInfo playinfo) {
        if (playinfo == null || playinfo.getAnchor() == null) {
            return;
        }
        for (PlayInfo item : playInfoList) {
            if (item.getAnchor().getId().equals(playinfo.getAnchor().getId())) {
                SLog.i(TAG, new StringBuilder("addPlayInfo same anchor:").append(playinfo.getAnchor().getId()).toString());
                return;
            }
        }

        playInfoList.add(playinfo);
    }

    public void sizeChange() {

    }

    /**
     * Attaches this view once, filling mAnchor; with no anchor or an existing parent, nothing
     * changes. start then only resumes paused entries.
     */
    private void addSuperCornerAd() {
        SLog.d(TAG, "addSuperCornerAd");

        if (mAnchor == null || getParent() != null) {
            return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        mAnchor.addView(this, lp);
        start();
    }

    /**
     * Maps the anchor's relative rectangle onto the picture area actually used inside the player,
     * fitted by the anchor's ratio. For example, a 1920x1080 player with ratio 1.5 gives a picture
     * 1080*1.5 = 1620 wide and offsetX (1920-1620)/2 = 150, so posX 0.1 gives x = 162 + 150 = 312.
     * A 1080x1920 player instead keeps width 1080, with height 1080/1.5 = 720 and offsetY
     * (1920-720)/2 = 600.
     */
    private FrameLayout.LayoutParams computeAdLayoutParams(int playW, int playH, PlayInfo playInfo) {
        SLog.i(TAG, "computeAdLayoutParams - playerW: " + playW + ", playerH: " + playH);
        Anchor anchor = playInfo.getAnchor();
        if (anchor == null) {
            return null;
        }

        // A zero size means layout has not happened yet. addAdSuperCornerView turns the resulting
        // null into a failed start, and notifyPlayerSizeChanged skips the entry.
        if (playW == 0 || playH == 0) {
            return null;
        }

        int offsetX = 0, offsetY = 0;
        int realPlayerW = playW;
        int realPlayerH = playH;
        // When the player is wider than the ratio, the height is kept and side bars appear;
        // otherwise the width is kept and bars appear above and below.
        if ((double) playW / (double) playH > anchor.getRatio()) {
            realPlayerW = (int) (realPlayerH * anchor.getRatio());
            offsetX = (playW - realPlayerW) / 2;
        } else {
            realPlayerH = (int) (realPlayerW / anchor.getRatio());
            offsetY = (playH - realPlayerH) / 2;
        }

        int width = (int) (realPlayerW * anchor.getPosW());
        int height = (int) (realPlayerH * anchor.getPosH());
        int x = (int) (realPlayerW * anchor.getPosX()) + offsetX;
        int y = (int) (realPlayerH * anchor.getPosY()) + offsetY;

        // The rectangle is stored on the entry because onTouchEvent hit-tests against these values
        // rather than the view's own bounds.
        playInfo.setWidth(width);
        playInfo.setHeight(height);
        playInfo.setX(x);
        playInfo.setY(y);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        // The position is expressed as left and top margins inside the FrameLayout; the right and
        // bottom margins stay 0.
        lp.setMargins(x, y, 0, 0);
        return lp;
    }

    /**
     * Sends the exposure for one entry. The main report URL goes as an encrypted live ping with
     * t=0 and the request id, each other report item as a plain ping, and the SDK items through
     * doMmaPing when both configs allow it. It returns early, leaving exposure unset, when there
     * is no ad item, request or response.
     */
    private void doExposurePing(final PlayInfo playInfo) {
        SLog.i(TAG, "doExposurePing playInfo:");

        AdItem adItem = playInfo.getAdItem();
        if (adItem == null) {
            SLog.w(TAG, "doExposurePing fail because adItem is null");
            return;
        }

        ReportItem reportLink = playInfo.getReportItem();

        if (mAdRequest == null) {
            return;
        }
        AdResponse adResponse = mAdRequest.getAdResponse();
        if (adResponse == null) {
            SLog.w(TAG, "doExposurePing(inner ping) fail because response is null");
            return;
        }

        // The main report item is marked pinged before its ping is queued.
        reportLink.setPinged(true);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setLivep(true);
        // Ping parameters come from the response and the item's lcount, which handlerAdResponse
        // sets to 1 on the lives path.
        Map<String, String> mHashMap = AdPing.getPingMap(adResponse, adItem.getLcount());
        mHashMap.put("t", "0");
        reportEvent.setUrl(reportLink.getUrl());
        reportEvent.setData(mHashMap);
        reportEvent.setNeedEncryptData(true);
        reportEvent.reqId = adResponse.getRequestId();
        PingService.getInstance().doPing(reportEvent);

        List<ReportItem> otherItemList = playInfo.getReportOtherItems();
        if (otherItemList != null) {
            for (ReportItem item : otherItemList) {
                doUrlPing(item);
            }
        }

        // MMA上报
        if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
            // Items with an empty URL are still marked pinged but sent nowhere, and null items are
            // skipped.
            List<ReportItem> sdkItemList = playInfo.getReportSdkItems();
            if (sdkItemList != null) {
                for (ReportItem item : sdkItemList) {
                    if (item == null) {
                        continue;
                    }
                    item.setPinged(true);
                    if (TextUtils.isEmpty(item.getUrl())) {
                        item.setPinged(true);
                        continue;
                    }
                    AdPing.doMmaPing(item.getUrl());
                }
            }
        }

        // 曝光上报设置为完成
        playInfo.setExposure(true);
    }

    /**
     * Sends one monitor point for an entry: the oid, the error code as text (or null for a
     * successful show), the load cost and the anchor id. The cost stays -1 with no creative or
     * material; otherwise it is the material's cost, which fetchFodder sets to -1 before loading
     * and to the elapsed load time after a successful load.
     */
    private void doMonitorPointReport(PlayInfo playInfo, ErrorCode errorcode) {
        if (mAdRequest == null) {
            return;
        }

        long cost = -1;
        if (playInfo.getCreative() != null && playInfo.getCreative().getValidMaterialItem() != null) {
            cost = playInfo.getCreative().getValidMaterialItem().getCost();
        }
        AdMonitor.ReportPoint item = new AdMonitor.ReportPoint(String.valueOf(playInfo.getAdItem().getOid()), errorcode == null ? null : String.valueOf(errorcode.getCode()), cost, playInfo.getAnchor().getId());
        // The point is carried by the request's shared monitor, which is passed as a whole to
        // doMonitorPing.
        AdMonitor adMonitor = mAdRequest.getAdMonitor();
        adMonitor.setReportPoint(item);

        // 设定汇报值为false
        adMonitor.getAndSetIsReport(false);
        AdPing.doMonitorPing(adMonitor);
    }

    /**
     * Plain ping for one report item with an empty parameter map. The item is marked pinged
     * whatever its URL holds.
     */
    private void doUrlPing(ReportItem item) {
        if (item == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<String, String>();
        
        String url = item.getUrl();
        item.setPinged(true);

        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setUrl(url);
        reportEvent.setData(param);
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * Linear search of the ad item's creatives by id. It returns null for no item, an empty id, no
     * creatives or no match, and the first match wins if ids repeat.
     */
    private CreativeItem findCreativeItem(AdItem adItem, String id) {
        if (adItem == null || TextUtils.isEmpty(id)) {
            return null;
        }

        CreativeItem[] CreativeItemArray = adItem.getCreativeItems();
        if (CreativeItemArray == null || CreativeItemArray.length == 0) {
            return null;
        }
        for (CreativeItem item : CreativeItemArray) {
            if (id.equals(item.getId())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Index of the ad item in the latest response's array, matched by oid compared as text. It
     * returns -1 when the item is absent; a tap inside such an ad then consumes the gesture
     * without a click.
     */
    private int getOrderIndexInList(AdItem adItem) {
        if (adItem == null) {
            return -1;
        }
        if (adResponse == null || adResponse.getAdItemArray() == null) {
            return -1;
        }
        for (int i = 0; i < adResponse.getAdItemArray().length; i++) {
            if (String.valueOf(adItem.getOid()).equals(String.valueOf(adResponse.getAdItemArray()[i].getOid()))) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Advances the schedule to moviePos. Whole entries are active strictly between beginTime and
     * endTime, and scene entries from beginTime up to, but not including, beginTime plus
     * creativeDuration. On entering, an entry in status 0 gets a new view and status 1; on
     * leaving, a playing view is stopped and removed. inTimeSection makes exposure and empty pings
     * fire once per stay in a window.
     */
    private void handlerAdPlay(long moviePos) {
        // The first tick only seeds lastMoviePos, so no ad starts on it.
        if (lastMoviePos == -1) {
            lastMoviePos = moviePos;
            return;
        }

        // An unchanged position, as when playback is paused or stalled, skips the whole pass,
        // including the whole-ad hiding update.
        if (moviePos == lastMoviePos) {
            return;
        }

        lastMoviePos = moviePos;
        for (PlayInfo playInfo : playInfoList) {
            if (playInfo.isWhole()) {
                if (moviePos > playInfo.getBeginTime() && moviePos < playInfo.getEndTime()) {
                    // oid 1 marks an entry that stands for no ad. It never gets a view and only
                    // sends one empty ping each time the position enters its window.
                    if (playInfo.getAdItem().getOid() == 1L) {
                        if (!playInfo.isInTimeSection()) {
                            AdPing.doEmptyPing(adResponse, playInfo.getAdItem());
                        }
                        playInfo.setInTimeSection(true);
                        continue;
                    }
                    // Only status 0 starts a view; status 1 (playing), 2 (paused) and 3
                    // (completed) are left alone.
                    if (playInfo.getPlayStatus() == 0) {
                        // Whole entries always start from the creative's beginning.
                        boolean isSuccess = addAdSuperCornerView(playInfo, 0);
                        if (isSuccess) {
                            playInfo.setPlayStatus(1);
                            playInfo.setShowing(true);

                            // Exposure and the success monitor point go out only on first entry
                            // into the window, so a retry after an error in the same window does
                            // not count a second show.
                            if (!playInfo.isInTimeSection()) {
                                doExposurePing(playInfo);
                                doMonitorPointReport(playInfo, null);
                            }
                            SLog.i(TAG, new StringBuilder("handlerAdPlay: addAdSuperCornerView success, anchor(").append(playInfo.getAnchor().getId())
                                .append(")").append(" moviwPos: ").append(moviePos).toString());
                        } else {
                            doMonitorPointReport(playInfo, new ErrorCode(204, "player played ad failed."));
                            SLog.w(TAG, new StringBuilder("handlerAdPlay: addAdSuperCornerView failed, anchor(").append(playInfo.getAnchor().getId())
                                .append(")").append(" moviwPos: ").append(moviePos).toString());
                        }
                    }
                    // Set even when the start failed, so a later successful retry in this window
                    // sends no exposure.
                    playInfo.setInTimeSection(true);
                } else {
                    // Leaving the window stops and detaches the view when the entry reports itself
                    // playing, and drops the entry's view reference.
                    if (playInfo.isPlaying() && playInfo.getSuperCornerView() != null) {
                        playInfo.getSuperCornerView().stopAd();
                        playInfo.setPlayStatus(0);
                        playInfo.setShowing(false);
                        removeView(playInfo.getSuperCornerView());
                        playInfo.setSuperCornerView(null);
                        SLog.i(TAG, new StringBuilder("handlerAdPlay: out of time section, stop ad, anchor(").append(playInfo.getAnchor().getId())
                            .append(")").append(" moviwPos: ").append(moviePos).toString());
                    }
                    // A position of 0 leaves inTimeSection as it is. Any positive position outside
                    // the window resets it, so coming back into the window, for example after a
                    // seek, pings again.
                    if (moviePos > 0) {
                        playInfo.setInTimeSection(false);
                    }
                }
            } else {
                // For the oid 1 entries set up by the response handlers, the window length is
                // 2000.
                long creativeDuration = playInfo.getCreativeDuration();
                if (moviePos >= playInfo.getBeginTime() && moviePos < playInfo.getBeginTime() + creativeDuration) {
                    SLog.i(TAG, "handlerAdPlay: "+moviePos);
                    if (playInfo.getAdItem().getOid() == 1L) {
                        if (!playInfo.isInTimeSection()) {
                            AdPing.doEmptyPing(adResponse, playInfo.getAdItem());
                        }
                        playInfo.setInTimeSection(true);
                        continue;
                    }
                    if (playInfo.getPlayStatus() == 0) {
                        // Scene views start part-way through the creative. For example, begin
                        // 30000 and position 32500 give offset 2500, matching a creative that
                        // began at the window start.
                        boolean isSuccess = addAdSuperCornerView(playInfo, (int) (moviePos - playInfo.getBeginTime()));
                        if (isSuccess) {
                            playInfo.setPlayStatus(1);
                            playInfo.setShowing(true);

                            if (!playInfo.isInTimeSection()) {
                                doExposurePing(playInfo);
                                doMonitorPointReport(playInfo, null);
                            }

                            SLog.i(TAG, new StringBuilder("handlerAdPlay: addAdSuperCornerView success, anchor(").append(playInfo.getAnchor().getId())
                                .append(")").append(" moviwPos: ").append(moviePos).toString());
                        } else {
                            doMonitorPointReport(playInfo, new ErrorCode(204, "player played ad failed."));
                            SLog.w(TAG, new StringBuilder("handlerAdPlay: addAdSuperCornerView failed, anchor(").append(playInfo.getAnchor().getId())
                                .append(")").append(" moviwPos: ").append(moviePos).toString());
                        }
                    }
                    playInfo.setInTimeSection(true);
                } else {
                    // Same stop and removal as for whole entries when the entry reports itself
                    // playing.
                    if (playInfo.isPlaying()) {
                        playInfo.getSuperCornerView().stopAd();
                        playInfo.setPlayStatus(0);
                        playInfo.setShowing(false);
                        removeView(playInfo.getSuperCornerView());
                        playInfo.setSuperCornerView(null);
                        SLog.i(TAG, new StringBuilder("handlerAdPlay: out of time section, stop ad, anchor(").append(playInfo.getAnchor().getId())
                            .append(")").append(" moviwPos: ").append(moviePos).toString());
                    }
                    if (moviePos > 0) {
                        playInfo.setInTimeSection(false);
                    }
                }
            }
        }
        // Re-evaluated after every position change, so whole views hide or reappear on the next
        // changed tick after a scene window or the hide flag changes.
        hideWholeAdWhenSceneAdPlaying(moviePos);
    }

    /**
     * Builds entries from the anchor-ad response. Only bindings of the super corner ad type are
     * used, and only the first order of each; its anchor gets the binding's time as begin and the
     * scene id as id. An anchor interval of -1 selects rule type 2, which uses the begin time
     * only, and any other value selects type 1, whose end is derived from the video duration.
     */
    private void handlerNewAdResponse(AdResponse pResponse) {
        SLog.d(TAG, "handlerNewAdResponse start");
        // Stored before the empty check so that empty pings and click lookups still see this
        // response.
        adResponse = pResponse;
        NewAnchorBindingItem[] anchorBindingItems = pResponse.getAnchorBindingItems();
        if (anchorBindingItems == null || anchorBindingItems.length == 0) {
            return;
        }
        for (NewAnchorBindingItem item : anchorBindingItems) {
            if (!AdParam.AD_TYPE_SUPER_CORNER.equals(item.getAdType())) {
                continue;
            }

            NewAnchorBindingItem.OrderListItem orderListItem;
            if (item.getOrderList() == null || item.getOrderList().length == 0) {
                SLog.w(TAG, new StringBuilder("handlerNewAdResponse with no orderListItem, sceneId:").append(item.getSceneId()).toString());
            } else {
                orderListItem = item.getOrderList()[0];
                AdItem adItem = AnchorAdHelper.findAdItem(orderListItem);
                if (adItem == null) {
                    SLog.w(TAG, new StringBuilder("handlerNewAdResponse with no adItem, sceneId:").append(item.getSceneId()).toString());
                    continue;
                }
                PlayInfo playinfo = new PlayInfo();
                playinfo.setAdItem(adItem);

                Anchor anchor = orderListItem.getAnchor();
                anchor.setBegin(item.getTime());
                anchor.setId(item.getSceneId());
                playinfo.setAnchor(anchor);
                if (anchor.getInterval() == -1) {
                    playinfo.setAnchorRuleType("2");
                } else {
                    playinfo.setAnchorRuleType("1");
                }

                ErrorCode errCode = null;
                CreativeItem creativeItem = null;
                if ("1".equals(playinfo.getAnchorRuleType())) {
                    // Type 1 ends a fixed distance before the video end. For example, duration 600
                    // times 1000 minus an anchor end of 5000 gives 595000; a negative result, or
                    // one before begin, rejects the entry with 252.
                    long endTime = pResponse.getVideoDuration() * 1000 -
                        anchor.getEnd();
                    if (endTime < 0 || endTime < anchor.getBegin()) {
                        SLog.w(TAG, new StringBuilder("Create playinfo failed because anchor end time is error! ").append("start(").append(anchor.getBegin()).append(") end(").append(endTime).append(")").toString());
                        errCode = new ErrorCode(252, "super corner ad has no achor item.");
                    } else {
                        playinfo.setEndTime(endTime);
                    }
                } else if (anchor.getBegin() > pResponse.getVideoDuration() * 1000L) {
                    SLog.w(TAG, new StringBuilder("Create playinfo failed because anchor begin time is error! ").append("start(").append(anchor.getBegin()).append(") videoDuration(").append(pResponse.getVideoDuration() * 1000L).append(")").toString());
                    errCode = new ErrorCode(252, "super corner ad has no achor item.");
                }

                // Creative checks run only when the time checks passed, and the first failing
                // check decides the code: 253 for a missing creative, 254 for zero duration, 220
                // when the material is not ready.
                if (errCode == null) {
                    creativeItem = findCreativeItem(adItem, orderListItem.getCreId());

                    if (creativeItem == null) {
                        SLog.w(TAG, new StringBuilder("Create playinfo failed because creative item is null! ").append("cid: ").append(orderListItem.getCreId()).toString());
                        errCode = new ErrorCode(253, "super corner ad has no creative item.");
                    } else if (creativeItem.getDuration() == 0) {
                        SLog.w(TAG, "Create playinfo failed because creative item's duration is 0!");
                        errCode = new ErrorCode(254, "super corner ad with error creative item.");
                    } else {
                        // The creative is kept even when it is not ready, so the failure report
                        // below can include the material load cost.
                        playinfo.setCreative(creativeItem);
                        if (!creativeItem.isReady()) {
                            SLog.w(TAG, "Create playinfo failed because creative item is not ready!");
                            errCode = new ErrorCode(220, "Failed loading ad image or video failed.");
                        }
                    }
                }

                // When a creative was found, its report items join those from the ad item below;
                // both feed exposure pings and clicks.
                if (creativeItem != null) {
                    playinfo.addReportOtherItems(creativeItem.getReportOtherItems());
                    playinfo.addReportSdkItems(creativeItem.getReportSdkItems());
                    playinfo.addReportClickItems(creativeItem.getReportClickItems());
                }

                playinfo.setLink(orderListItem.getLink());
                playinfo.setReportUrl(orderListItem.getReportUrl());
                // doExposurePing sends this main report item, built from the order's report URL,
                // as the live ping.
                playinfo.setReportItem(new ReportItem(orderListItem.getReportUrl(), 0));
                playinfo.addReportOtherItems(adItem.getReportUrlOther());
                playinfo.addReportSdkItems(adItem.getReportSdkItem());
                playinfo.addReportClickItems(adItem.getReportClickItems());

                // oid 1 entries ignore any error above and stay in the list with a fixed 2000
                // window after a 101 monitor point. Other entries with an error are reported and
                // dropped.
                if (adItem.getOid() == 1L) {
                    doMonitorPointReport(playinfo, new ErrorCode(101, "no ad for this vid."));
                    // The ad item gets the entry's main report item; handlerAdPlay later passes
                    // that ad item to doEmptyPing.
                    adItem.setReportItem(playinfo.getReportItem());
                    playinfo.setCreativeDuration(2000L);
                } else if (errCode != null) {
                    doMonitorPointReport(playinfo, errCode);
                    continue;
                }

                addPlayInfo(playinfo);
            }
        }

        SLog.i(TAG, new StringBuilder("handlerNewAdResponse end playInfoList size is ").append(playInfoList.size()).toString());
    }
    /**
     * Whole ads are hidden while any real scene ad, meaning oid other than 1, is inside its window
     * widened by 2 position units on each side. They are also hidden permanently once
     * hideWholeAd() has set the flag, until showWholeAd() clears it.
     */
    private void hideWholeAdWhenSceneAdPlaying(long moviePos) {
        boolean isSceneShowing = false;
        for (PlayInfo info : playInfoList) {
            if (!info.isWhole()) {
                long creativeDuration = info.getCreativeDuration();
                if (moviePos >= info.getBeginTime() - 2 && moviePos < info.getBeginTime() + creativeDuration + 2 && info.getAdItem().getOid() != 1L) {
                    isSceneShowing = true;
                }
            }
        }

        for (PlayInfo info : playInfoList) {
            if (info.isWhole() && info.getSuperCornerView() != null) {
                if (!isSceneShowing && !shouldHideWholeAd) {
                    info.getSuperCornerView().setHideWhenSceneShowing(false);
                } else {
                    SLog.d(TAG, new StringBuilder("hideWholeAdWhenSceneAdPlaying -> setHideWhenSceneShowing(true), isSceneShowing:").append(isSceneShowing).append("; shouldHideWholeAd:").append(shouldHideWholeAd).toString());
                    info.getSuperCornerView().setHideWhenSceneShowing(true);
                }
            }
        }
    }

    /**
     * An expiry time of 0 or less means no expiry. Otherwise it is read as seconds and multiplied
     * by 1000 for Date, and the ad is valid only while that moment is after now.
     */
    private boolean isAdValid(AdItem adItem) {
        long expiredTime = adItem.getExpiredTime();
        if (expiredTime <= 0) {
            return true;
        }
        Date expireDate = new Date(expiredTime * 1000);
        Date now = new Date();
        return expireDate.compareTo(now) > 0;
    }

    /**
     * Only resumes paused views. It neither attaches the view nor starts new ones; handlerAdPlay
     * does that on the next changed position.
     */
    public void start() {
        SLog.d(TAG, "start");
        if(mContext == null || getContext() == null){
            return;
        }
        resume();
    }

    @Override
    public void pause() {
        SLog.d(TAG, "pause");
        // Pauses every playing view and marks it status 2, so resume can find exactly these
        // entries.
        for (PlayInfo info : playInfoList) {
            if (info.isPlaying() && info.getSuperCornerView() != null) {
                info.getSuperCornerView().pauseAd();
                info.setPlayStatus(2);
            }
        }
    }

    @Override
    public void resume() {
        SLog.d(TAG, "resume");
        // Views are only created by handlerAdPlay after loading finishes, so before that resume
        // only logs.
        if(isAdLoadingFinished)
        {
            for (PlayInfo info : playInfoList) {
                // Only entries in status 2 that still hold a view are resumed and set back to
                // status 1.
                if (info.getPlayStatus() == 2 && info.getSuperCornerView() != null) {
                    info.getSuperCornerView().resumeAd();
                    info.setPlayStatus(1);
                }
            }
        }else{
            SLog.w(TAG, "resume fail");
        }
    }

    /**
     * After a seek, paused views are resumed. The position jump itself is handled on the next tick
     * by handlerAdPlay, which stops views outside their window and starts those inside.
     */
    public void seek() {
        // resume after seek
        if(isAdLoadingFinished){
            resume();
        }else{
            SLog.w(TAG, "resume fail");
        }
    }

    /**
     * The layout listener is removed at once. Views are stopped and removed in a runnable posted
     * to the main looper, so the view changes happen on the UI thread whatever thread calls stop.
     * Playing entries get status 0 but stay in the list.
     */
    public void stop() {
        SLog.d(TAG, "stop");
        removeOnLayoutChangeListener(this);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayInfo info : playInfoList) {
                    if (info.isPlaying() && info.getSuperCornerView() != null) {
                        info.getSuperCornerView().stopAd();
                        info.setPlayStatus(0);
                        if (info.getSuperCornerView() != null) {
                            removeView(info.getSuperCornerView());
                        }
                        info.setSuperCornerView(null);
                    }
                }
            }
        });
    }

    /**
     * Recomputes the rectangle of each entry that has a view, which also updates the stored
     * hit-test values. Entries for which the size gives null keep their old layout.
     */
    public void notifyPlayerSizeChanged(int w, int h) {
        SLog.i(TAG, "notifyPlayerSizeChanged w:" + w + " h:" + h);
        for (PlayInfo info : playInfoList) {
            if (info.getSuperCornerView() != null) {
                FrameLayout.LayoutParams lp = computeAdLayoutParams(w, h, info);
                if (lp == null) {
                    continue;
                }
                info.getSuperCornerView().setLayoutParams(lp);
                info.getSuperCornerView().invalidate();
                SLog.i(TAG, new StringBuilder("notifyPlayerSizeChanged lp - leftMargin:").append(lp.leftMargin).append(", h:").append(lp.topMargin).append(", width:").append(lp.width).append(", height:").append(lp.height).toString());
            }
        }
    }

    /**
     * v is this view, registered in the constructor. Only a real size change triggers a
     * reposition; a layout pass that moves the view without resizing it does nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
        SLog.i(TAG, new StringBuilder("onLayoutChange: left(").append(left).append(") top(").append(top).append(") right(").append(right)
            .append(") bottom(").append(bottom)
            .append(") oldLeft(").append(oldLeft).append(") oldTop(").append(oldTop).append(") oldRight(").append(oldRight)
            .append(") + oldBottom(").append(oldBottom).append(")")
            .toString());
        SLog.w(TAG, "onLayoutChange: view width(" + v.getWidth() + ") height(" + v.getHeight() + ")");
        if (containerWidth == v.getWidth() && containerHeight == v.getHeight()) {
            return;
        }
        containerWidth = v.getWidth();
        containerHeight = v.getHeight();
        notifyPlayerSizeChanged(containerWidth, containerHeight);
    }

    /**
     * Consumes a gesture only inside a showing, visible ad region, hit-tested against the
     * rectangle stored by computeAdLayoutParams. Down and move inside return true so that the up
     * event also arrives here. An up within 10 pixels of the down point on both axes counts as a
     * tap: down at (100,200) and up at (105,207) clicks, while up at (115,200) does not. With no
     * network, every event is refused.
     */
    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }
        if (rawX != event.getRawX() || rawY != event.getRawY() || upX != event.getX()) {
            upX = event.getX();
            upY = event.getY();
            rawX = event.getRawX();
            rawY = event.getRawY();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        SLog.i(TAG, new StringBuilder("onTouchEvent event x:").append(upX).append(", ").append("y:").append(upY).append(", ").append("rawX:").append(rawX).append(", ").append("rawY:").append(rawY).append(", ")
            .append("downX:").append(downX).append(", ").append("downY:").append(downY).toString());
        // The first matching entry decides the result, so overlapping regions later in the list
        // never see the event.
        for (PlayInfo playInfo : playInfoList) {
            View target = playInfo.getSuperCornerView();
            if (target == null || target.getVisibility() != VISIBLE) {
                continue;
            }
            if (playInfo.isShowing() && upX > playInfo.getX() && upX < playInfo.getX() + playInfo.getWidth() && upY > playInfo.getY() && upY < playInfo.getY() + playInfo.getHeight()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - upX) < 10 && Math.abs(downY - upY) < 10) {
                        // A click needs a clickable ad item, ad jumps enabled and a non-empty
                        // link.
                        boolean isCkicked = playInfo.getAdItem().isClicked() && Utils.isEnableAdJump() && !TextUtils.isEmpty(playInfo.getLink());
                        if (isCkicked) {
                            int index = getOrderIndexInList(playInfo.getAdItem());
                            if (index >= 0) {
                                // The click goes to doClick with the entry's click report items,
                                // and then the ad views are paused.
                                doClick(playInfo.getLink(), adResponse, index, playInfo.getReportClickItems().toArray(new ReportClickItem[0]));
                                pause();
                            }
                            return true;
                        } else {
                            SLog.i(TAG, new StringBuilder("onTouchEvent isCkicked:").append(playInfo.getAdItem().isClicked() && Utils.isEnableAdJump()).append(", ").append("link:").append(playInfo.getLink()).toString());
                        }
                    }

                    // An up that moved too far, any other action, or a non-clickable ad inside the
                    // region is not consumed.
                    return false;
                }
            } else {
                SLog.i(TAG, new StringBuilder("onTouchEvent playInfo x:").append(playInfo.getX()).append(", ").append("y:").append(playInfo.getY()).append(", ").append("width:").append(playInfo.getWidth()).append(", ")
                    .append("height:").append(playInfo.getHeight()).append(", ").append("isShowing:").append(playInfo.isShowing()).toString());
            }
        }
        
        return false;
    }

    /**
     * Aborts the pending lives request and detaches this view as its injector, then stops the ads
     * before the base class tears down.
     */
    @Override
    public void destroy() {
        SLog.d(TAG, "destroy");
        if(request != null){
            ServiceManager.getLivesLviewService().abort(request, this, true);
            request.setAsyncInjector(null);
        }
        stop();
        super.destroy();
    }

    /**
     * Returns null, meaning no error, when the video info has no ad items; otherwise it delegates
     * to the array version.
     */
    @Override
    public ErrorCode fetchFodder(VideoInfo videoInfo) {
        AdItem[] items = videoInfo.getAdItem();
        if (items == null || items.length == 0) {
            return null;
        }
        return fetchFodder(items);
    }

    /**
     * Builds entries from a lives response. Rules and anchors are first indexed by id; then each
     * valid ad item's creatives are indexed, and each of its anchor bindings becomes one entry
     * after the same time and creative checks as handlerNewAdResponse, here taking the rule type
     * from the binding's rule. Any exception ends the loop, and entries added before it stay in
     * the list.
     */
    @Override
    public void handlerAdResponse(AdResponse pResponse) {
        SLog.i(TAG, "handlerAdResponse start");
        adResponse = pResponse;
        if (pResponse.getAdItemArray() == null || pResponse.getAdItemArray().length == 0) {
            SLog.i(TAG, "handlerAdResponse with no adItem");
            return;
        }

        Map<String, CreativeItem> creativeMap = new HashMap<String, CreativeItem>();
        Map<String, AnchorRuleItem> ruleMap = new HashMap<String, AnchorRuleItem>();
        Map<String, Anchor> anchorMap = new HashMap<String, Anchor>();

        try {
            if (pResponse.getAnchorRuleItems() != null) {
                // A later rule or anchor with a repeated id replaces the earlier one in the maps.
                for (AnchorRuleItem item : pResponse.getAnchorRuleItems()) {
                    ruleMap.put(item.getId(), item);
                    if (item.getAnchors() != null) {
                        for (Anchor anchor : item.getAnchors()) {
                            anchorMap.put(anchor.getId(), anchor);
                        }
                    }
                }
            }

            if (pResponse.getAdItemArray() != null) {
                for (AdItem adItem : pResponse.getAdItemArray()) {
                    // Every item, valid or not, gets lcount 1, which doExposurePing uses in its
                    // ping parameters.
                    adItem.setLcount(1);
                    if (!isAdValid(adItem)) {
                        SLog.w(TAG,"handlerAdResponse adItem is not valid, continue");
                        continue;
                    }
                    if (adItem.getCreativeItems() != null) {
                        for (CreativeItem creativeItem : adItem.getCreativeItems()) {
                            // The creative map grows across items, so a binding's cid can match a
                            // creative of an earlier valid item in the same response.
                            creativeMap.put(creativeItem.getId(), creativeItem);
                        }
                    }

                    if (adItem.getAnchorBindingItems() != null) {
                        for (AnchorBindingItem anchorBindingItem : adItem.getAnchorBindingItems()) {
                            PlayInfo playinfo = new PlayInfo();
                            playinfo.setAdItem(adItem);
                            // Bindings missing a rule id, anchor id or cid, or whose rule is
                            // unknown, send an exception ping and are skipped. A missing anchor is
                            // skipped without a ping.
                            if (anchorBindingItem.getRuleId() == null || anchorBindingItem.getAnchorId() == null || anchorBindingItem.getCid() == null) {
                                SLog.w(TAG, "Create playinfo failed because ruleId(anchorId, cid) is null!");
                                AdPing.doExcptionPing("Create playinfo failed because ruleId(anchorId, cid) is null!");
                                continue;
                            }

                            AnchorRuleItem anchorRuleItem = ruleMap.get(anchorBindingItem.getRuleId());
                            if (anchorRuleItem == null) {
                                SLog.w(TAG, "Create playinfo failed because ruleItem is null!");
                                AdPing.doExcptionPing("Create playinfo failed because ruleItem is null!");
                                continue;
                            }
                            playinfo.setAnchorRuleType(anchorRuleItem.getType());

                            Anchor anchor = anchorMap.get(anchorBindingItem.getAnchorId());
                            playinfo.setAnchor(anchor);
                            if (anchor == null) {
                                SLog.w(TAG, "continue, Create playinfo failed because anchor is null!");
                                continue;
                            }

                            ErrorCode errCode = null;
                            CreativeItem creativeItem = null;
                            if ("1".equals(anchorRuleItem.getType())) {
                                long endTime = pResponse.getVideoDuration() * 1000 -
                                    anchor.getEnd();
                                if (endTime < 0 || endTime < anchor.getBegin()) {
                                    SLog.w(TAG, "Create playinfo failed because anchor end time is error! " + "start(" + anchor.getBegin() + ") end(" + endTime + ")");
                                    errCode = new ErrorCode(252, "super corner ad has no achor item.");
                                } else {
                                    playinfo.setEndTime(endTime);
                                }
                            } else if (anchor.getBegin() > pResponse.getVideoDuration() * 1000L) {
                                SLog.w(TAG, "Create playinfo failed because anchor begin time is error! " + "start(" + anchor.getBegin() + ") videoDuration(" + pResponse.getVideoDuration() * 1000L + ")");
                                errCode = new ErrorCode(252, "super corner ad has no achor item.");
                            }

                            if (errCode == null) {
                                creativeItem = creativeMap.get(anchorBindingItem.getCid());

                                if (creativeItem == null) {
                                    SLog.w(TAG, "Create playinfo failed because creative item is null! " + "cid: " + anchorBindingItem.getCid());
                                    errCode = new ErrorCode(253, "super corner ad has no creative item.");
                                } else if (creativeItem.getDuration() == 0) {
                                    SLog.w(TAG, "Create playinfo failed because creative item's duration is 0!");
                                    errCode = new ErrorCode(254, "super corner ad with error creative item.");
                                } else {
                                    playinfo.setCreative(creativeItem);
                                    if (!creativeItem.isReady()) {
                                        SLog.w(TAG, "Create playinfo failed because creative item is not ready!");
                                        errCode = new ErrorCode(220, "Failed loading ad image or video failed.");
                                    }
                                }
                            }

                            if (creativeItem != null) {
                                playinfo.addReportOtherItems(creativeItem.getReportOtherItems());
                                playinfo.addReportSdkItems(creativeItem.getReportSdkItems());
                                playinfo.addReportClickItems(creativeItem.getReportClickItems());
                            }

                            playinfo.setLink(anchorBindingItem.getLink());
                            playinfo.setReportUrl(anchorBindingItem.getReportUrl());
                            playinfo.setReportItem(new ReportItem(anchorBindingItem.getReportUrl(), 0));
                            playinfo.addReportOtherItems(adItem.getReportUrlOther());
                            playinfo.addReportSdkItems(adItem.getReportSdkItem());
                            playinfo.addReportClickItems(adItem.getReportClickItems());

                            if (adItem.getOid() == 1L) {
                                doMonitorPointReport(playinfo, new ErrorCode(101, "no ad for this vid."));
                                adItem.setReportItem(playinfo.getReportItem());
                                playinfo.setCreativeDuration(2000L);
                                // 跳过后面的错误上报
                            } else if (errCode != null) {
                                doMonitorPointReport(playinfo, errCode);
                                continue;
                            }

                            addPlayInfo(playinfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            SLog.e(TAG, e);
        }

        SLog.i(TAG, new StringBuilder("handlerAdResponse end playInfoList size is ").append(playInfoList.size()).toString());
    }

    /**
     * Loads through AnchorAdHelper instead of a lives request. Both callbacks set
     * isAdLoadingFinished first and return early if the view was destroyed. On success, entries
     * are built, the listener is told with type 9 and offline data is refreshed; on failure, the
     * failed event fires. The in-thread hook passes the response's ad items to fetchFodder to load
     * material files.
     */
    protected void handlerAnchorAdResponse(AdRequest adRequest) {
        AnchorAdHelper.CreateAdResponseListener mCreateAdResponseListener = new AnchorAdHelper.CreateAdResponseListener() {

            @Override
            public void onCreateFinish(AdResponse response) {
                isAdLoadingFinished = true;
                if (mViewState == PlayerAdView.ViewState.DESTROYED) {
                    SLog.w(TAG, "onCreateFinish: destroyed");
                    return;
                }
                handlerNewAdResponse(response);

                if (getAdListener() != null) {
                    getAdListener().onReceiveAd(null, 9);
                }

                updateOffline();
            }

            @Override
            public void onCreateFailed(AdResponse response, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                if (mViewState == PlayerAdView.ViewState.DESTROYED) {
                    SLog.w(TAG, "onCreateFailed: destroyed");
                    return;
                }
                fireFailedEvent(errorCode);
            }

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse response) {
                return fetchFodder(response.getAdItemArray());
            }

        };
        AnchorAdHelper.createAdResponse(adRequest, mCreateAdResponseListener);
        SLog.d(TAG, "handlerAnchorAdResponse -> handlerAdResponse");
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // The anchor-ad config chooses between the AnchorAdHelper path and the base class request.
        if (AdConfig.getInstance().isJoinAnchorAd()) {
            SLog.d(TAG, "requestAd -> join anchor ad");
            handlerAnchorAdResponse(adRequest);
        } else {
            super.requestAd(adRequest);
        }
    }

    /** Lets the whole-video ad show again after hideWholeAd (a stream midroll ended). */
    public void showWholeAd() {
        SLog.d(TAG, "showWholeAd");
        shouldHideWholeAd = false;
    }

    /**
     * Takes effect on the next changed position, when hideWholeAdWhenSceneAdPlaying hides every
     * whole view.
     */
    public void hideWholeAd() {
        SLog.d(TAG, "hideWholeAd");
        // 隐藏全局闪图
        shouldHideWholeAd = true;
    }

    /**
     * Maps player status codes: 2 start, 3 pause, 4 resume, 5 stop, 6 seek, 7 sizeChange. Code 1
     * and any other code get only the base handling.
     */
    @Override
    public void informPlayerStatus(int status) {
        super.informPlayerStatus(status);
        switch (status) {
        case 1:
            break;
        case 4:
            resume();
            break;
        case 2:
            start();
            break;
        case 5:
            stop();
            break;
        case 3:
            pause();
            break;
        case 7:
            sizeChange();
            break;
        case 6:
            seek();
            break;
        default:
            break;
        }
    }

    /**
     * Request type 9 matches the type passed to onReceiveAd and to checkAdLoadByJce. Continued
     * playback reads the cache first; otherwise HTTP is tried first. The request is kept in the
     * request field for destroy.
     */
    @Override
    protected LivesRequest createLivesRequest(AdRequest adRequest) {
        BasicLivesRequest livesRequest = new BasicLivesRequest(9);
        if (isContinuePlay(adRequest)) {
            livesRequest.setCacheType(CacheType.CACHE_FIRST);
        } else {
            livesRequest.setCacheType(CacheType.HTTP_FIRST);
        }
        livesRequest.setParams(AdPing.getLViewMap(adRequest, true));
        livesRequest.setMonitor(adRequest.getAdMonitor());
        livesRequest.setRequestId(adRequest.getRequestId());
        livesRequest.setAsyncInjector(this);
        livesRequest.setContinuePlay(isContinuePlay(adRequest));
        livesRequest.setOffline(adRequest.isPlayCacheVideo());
        livesRequest.setLoadByJce(LivesUtils.checkAdLoadByJce(9));
        request = livesRequest;
        return livesRequest;
    }

    /**
     * Returns null for every request; onRequestFinish reads the VideoInfo straight from the
     * response.
     */
    @Override
    public Object convertResponse(LivesRequest livesRequest, VideoInfo videoInfo) {
        return null;
    }

    @Override
    public void onRequestStart(LivesRequest livesRequest) {
        if (mAdRequest != null) {
            mAdRequest.setLviewRequested(true);
        }
    }

    /**
     * Copies the VideoInfo into a new AdResponse set on the request, builds entries through
     * handlerAdResponse and then notifies the listener. isAdLoadingFinished is set last, after the
     * list is filled, so the first scheduling tick sees every entry. A missing result or request
     * only marks loading finished.
     */
    @Override
    public void onRequestFinish(LivesRequest livesRequest, LivesResponse livesResponse) {
        SLog.d(TAG, "onRequestFinish");
        if (livesResponse.result() == null || mAdRequest == null) {
            SLog.w(TAG, "onRequestFinish: resp.result() is null");
            isAdLoadingFinished = true;
            return;
        }
        VideoInfo info = livesResponse.result();
        AdResponse response = new AdResponse(mAdRequest, null, null, mAdRequest.getAdType());
        mAdRequest.setAdResponse(response);
        mAdRequest.setAid(info.getAid());
        mAdRequest.setRequestId(livesRequest.requestId());

        if (TextUtils.isEmpty(mAdRequest.getVid()) && !TextUtils.isEmpty(info.getVid())) {
            mAdRequest.setVid(info.getVid());// 请求中没有vid时，使用返回的vid
        }

        response.setTpid(mAdRequest.getSingleRequestInfo("tpid"));
        response.setAid(info.getAid());
        response.setOaid(info.getOaid());
        response.setAnchorRuleItems(info.getAnchorRuleItems());
        response.setIsVip(info.isVip());
        response.setAdFlag(info.getAdFlag());
        response.setVideoDuration(info.getVideoDuration());
        response.setAdItemArray(info.getAdItem());
        response.setAdSelector(info.isAdSlector());
        if (mAdRequest.getAdMonitor() != null) {
            mAdRequest.getAdMonitor().setAdQualityArray(response.getMediaItemStats());
            if (info.getAdItem() != null && info.getAdItem().length > 0) {
                // The soid sent with monitor reports is read from the first binding of the first
                // ad item.
                AnchorBindingItem[] items = info.getAdItem()[0].getAnchorBindingItems();
                if (items != null && items.length > 0) {
                    mAdRequest.getAdMonitor().setSoid(Utils.getValueFromLink(items[0].getReportUrl(), "soid"));
                }
            }
        }
        handlerAdResponse(response);
        if (getAdListener() != null) {
            getAdListener().onReceiveAd(null, 9);
        }

        // When no entry was built and no monitor point was recorded, the monitor's report flag is
        // set to true.
        if (playInfoList.size() == 0 && mAdRequest.getAdMonitor().getReportPoints().size() == 0) {
            mAdRequest.getAdMonitor().getAndSetIsReport(true);
        }

        updateOffline();
        isAdLoadingFinished = true;
    }

    /**
     * A failure still refreshes offline data and marks loading finished. An offline request
     * failing with 202 sets the monitor's report flag, and any response error is stored on the
     * monitor and fired as the failed event.
     */
    @Override
    public void onRequestFailed(LivesRequest livesRequest, LivesResponse livesResponse) {
        SLog.w(TAG, "onRequestFailed");
        if (mAdRequest != null) {
            mAdRequest.setRequestId(livesRequest.requestId());
        }
        if (livesRequest.isOffline() && livesResponse != null && livesResponse.error() != null
            && livesResponse.error().getCode() == 202
            && livesRequest.monitor() != null) {
            livesRequest.monitor().getAndSetIsReport(true);
        }
        if (livesResponse != null) {
            if (livesRequest.monitor() != null) {
                livesRequest.monitor().setErrorCode(livesResponse.error());
            }
            fireFailedEvent(livesResponse.error());
        }
        updateOffline();
        isAdLoadingFinished = true;
    }

    /**
     * Loads material files for every ad except oid 1 entries. Each creative's valid material has
     * its cost reset to -1, then FileCache.loadVideo fetches it by URL and md5, and on success the
     * file and the elapsed load time are stored. An empty array returns error 101; otherwise the
     * result is null, even if some loads failed.
     */
    @Override
    protected ErrorCode fetchFodder(AdItem[] items) {
        // Without a request, nothing is loaded and null is returned.
        if (mAdRequest == null) {
            return null;
        }
        mAdRequest.getAdMonitor().setOid2img(-1L);

        if (items.length > 0) {
            for (AdItem item : items) {
                if (item.getOid() != 1L) {
                    CreativeItem[] creativeItems = item.getCreativeItems();
                    if (creativeItems != null && creativeItems.length != 0) {
                        for (CreativeItem creativeItem : creativeItems) {
                            CreativeItem.MaterialItem materialItem = creativeItem.getValidMaterialItem();
                            if (materialItem != null) {
                                materialItem.setCost(-1);
                                String url = materialItem.getUrl();
                                String md5 = materialItem.getMd5();
                                long startLoadImg = SystemClock.elapsedRealtime();
                                File file = FileCache.loadVideo(url, md5);
                                if (file != null) {
                                    materialItem.setFile(file);
                                    materialItem.setCost(SystemClock.elapsedRealtime() - startLoadImg);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return new ErrorCode(101, "no ad for this vid.");
        }

        return null;
    }
}
