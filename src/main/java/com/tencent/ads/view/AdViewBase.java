/*
 * Base ad view that fetches ads through a LivesService and reacts to its callbacks. requestAd()
 * stores the AdRequest, aborts any earlier request, and builds a BasicLivesRequest from the
 * AdRequest's parameters. It then runs that request with this view as both callback handler and
 * async injector. Results arrive in onRequestFinish or onRequestFailed, which route AdResponse
 * objects to handlerAdResponse and errors to fireFailedEvent, then mark loading finished. Here
 * fireFailedEvent and loadAd are empty, fetchFodder returns null, and handlerAdResponse only
 * preloads canvas pages; detaching from the window aborts the pending request.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.util.LogStringUtil;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;

import java.util.ArrayList;
import java.util.Map;

public class AdViewBase extends FrameLayout implements LivesRequestHandler,
        AsyncInjector, IAdViewBase {

    private static final String TAG = AdViewBase.class.getSimpleName();

    private LivesRequest livesRequest;
    private LivesService livesService;
    /**
     * Last AdRequest passed to requestAd; convertResponse and the callbacks read it, so it must be
     * set before the service calls back.
     */
    private AdRequest adRequest;
    /**
     * Set true once onRequestFinish gets a non-null result or onRequestFailed runs; this class
     * never resets it.
     */
    protected boolean isAdLoadingFinished = false;

    /**
     * True if the controller reports no-ad-for-crash, or if this vid was last played more than one
     * second and less than the configured interval ago. Example: an interval of 300 gives
     * expDuration 300000 ms; a play 120 s ago gives diff 120000, so true; plays 0.5 s or 400 s ago
     * give false, as does no recorded play.
     */
    private boolean isContinuePlay(AdRequest adRequest) {
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return true;
        }

        // Only getLive() == 1 selects the live interval; the config value is treated as seconds
        // and turned into milliseconds.
        boolean isLive = adRequest.getLive() == 1 ? true : false;
        AdPlayController.AdPlayInfo playInfo = AdPlayController.getInstance().getLastPlayedInfo(
                adRequest.getVid());
        if (playInfo == null) {
            return false;
        }

        long diff = 0;
        long expDuration = 0;
        if (isLive) {
            expDuration = AdConfig.getInstance().getLiveVidPlayInterval() * 1000L;
        } else {
            expDuration = AdConfig.getInstance().getVidPlayInterval() * 1000L;
        }
        diff = System.currentTimeMillis()
                - playInfo.getLastPlayedDate().getTime();
        SLog.d(TAG,
                LogStringUtil.newBuilderLongString("isContinuePlay - diff: ", diff, ", expDuration: ").append(expDuration)
                        .toString());
        if (diff > 1000 && diff < expDuration) {
            return true;
        }

        return false;
    }

    /**
     * Fetches the service once and caches it.
     */
    private LivesService livesService() {
        if (livesService == null) {
            livesService = ServiceManager.getLivesLviewService();
        }
        return livesService;
    }

    public AdViewBase(Context context) {
        super(context);
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // Stored first, because convertResponse and the callbacks read this field.
        this.adRequest = adRequest;
        cancelRequestAd();
        livesRequest = createLivesRequest(adRequest);
        // In this class a null request comes only from offline CPM with no cached vids, where
        // EC130 was already fired, so nothing is executed.
        if (livesRequest != null) {
            livesService().exec(livesRequest, this);
        }
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    public void cancelRequestAd() {
        if (livesRequest != null) {
            // The cast below assumes createLivesRequest produced a BasicLivesRequest; an override
            // returning another type would throw ClassCastException. Clearing the injector
            // detaches this view from the aborted request.
            livesService().abort(livesRequest, this, true);
            ((BasicLivesRequest) livesRequest).setAsyncInjector(null);
        }
    }

    @Override
    public ErrorCode fetchFodder(VideoInfo fullvid) {
        return null;
    }

    @Override
    public Object convertResponse(LivesRequest livesRequest,
                                  VideoInfo fullVid) {
        // An AdException is not rethrown but returned as its ErrorCode, so the result is either an
        // AdResponse or an ErrorCode.
        AdResponseCreator adResponseCreator = new AdResponseCreator(adRequest);
        try {
            return adResponseCreator.create(livesRequest, fullVid);
        } catch (AdException e) {
            return e.getErrorCode();
        }
    }

    protected LivesRequest createLivesRequest(AdRequest adRequest) {
        BasicLivesRequest livesRequest = new BasicLivesRequest(
                adRequest.getAdType());
        Map<String, String> params = AdPing.getLViewMap(adRequest, true);
        // Play mode 2 adds offline parameters; with offline CPM the cached vids are joined by
        // underscores, e.g. [a1, b2] becomes a1_b2, and an empty cache fires EC130 and returns
        // null.
        if (adRequest.getPlayMode() == 2) {
            if (adRequest.isOfflineCPM()) {
                ArrayList vids = AdVideoCache.getVids();
                SLog.d(TAG, "cache vids = " + vids);
                if (Utils.isEmpty(vids)) {
                    fireFailedEvent(new ErrorCode(
                            ErrorCode.EC130,
                            ErrorCode.EC130_MSG));
                    return null;
                }
                params.put("vids",
                        TextUtils.join("_", vids));
            }
            params.put("offline", String.valueOf(adRequest.getOffline()));
        }
        // Map.putAll lets entries of this second map replace matching keys already in params.
        params.putAll(AdPing.getLViewMap(adRequest, true));
        livesRequest.setParams(params);
        livesRequest.setMonitor(adRequest.getAdMonitor());
        livesRequest.setRequestId(adRequest.getRequestId());
        livesRequest.setAsyncInjector(this);
        livesRequest.setContinuePlay(isContinuePlay(adRequest));
        livesRequest.setOffline(adRequest.isPlayCacheVideo());
        livesRequest
                .setLoadByJce(LivesUtils.checkAdLoadByJce(adRequest.getAdType()));
        adRequest.getAdMonitor().setAid2oid(-1l);
        return livesRequest;
    }

    // --------------------------------
    // callback methods

    @Override
    public void onRequestStart(LivesRequest livesRequest) {
        SLog.d(TAG, "onRequestStart");
        adRequest.setLviewRequested(true);
    }

    @Override
    public void onRequestFinish(LivesRequest livesRequest,
                                LivesResponse livesResponse) {
        SLog.d(TAG, "onRequestFinish");
        // A null result returns early, so isAdLoadingFinished is not set on this path.
        if (livesResponse.result() == null) {
            SLog.w(TAG, "onRequestFinish: resp.result() is null");
            return;
        } else {
            Object result = livesResponse.convertResponse();
            if (result instanceof AdResponse) {
                AdResponse adResponse = (AdResponse) result;
                // Any Throwable from handlerAdResponse is only logged, so the finished flag below
                // is still set.
                try {
                    handlerAdResponse(adResponse);
                } catch (Throwable t) {
                    SLog.w(TAG, "onRequestFinish -> handlerAdResponse failed");
                }
            } else if (result instanceof ErrorCode) {
                // An ErrorCode result goes to fireFailedEvent; a result of any other type fires
                // nothing.
                ErrorCode errorCode = (ErrorCode) result;
                fireFailedEvent(errorCode);
                SLog.w(TAG, "onRequestFinish, convert response failed:"
                        + errorCode);
            }
        }
        isAdLoadingFinished = true;
    }

    @Override
    public void onRequestFailed(LivesRequest livesRequest,
                                LivesResponse livesResponse) {
        SLog.w(TAG, "onRequestFailed");
        // Set first so it holds even on the early return below.
        isAdLoadingFinished = true;

        if (livesResponse.result() != null) {
            Object result = livesResponse.convertResponse();
            // Any non-AdResponse result is cast to ErrorCode, fired, and the method returns
            // without firing livesResponse.error().
            if (!(result instanceof AdResponse)) {
                ErrorCode ec = (ErrorCode) result;
                fireFailedEvent(ec);
                SLog.w(TAG, "onRequestFailed, convert response failed:" + ec);
                return;
            } else {
                AdResponse adResponse = (AdResponse) result;
                // After the EC101 ping the failure event below still fires.
                if (livesResponse.error().getCode() == ErrorCode.EC101) {
                    // 无广告情况上报空广告单
                    AdPing.doEmptyPing(adResponse,
                            adResponse.getAdItemArray()[0]);
                }
            }
        }

        fireFailedEvent(livesResponse.error());
        SLog.w(TAG, "onRequestFailed:" + livesResponse.error());
    }

    public boolean isAdLoadingFinish() {
        return isAdLoadingFinished;
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        // A null or empty item array does nothing; otherwise each item is preloaded in order.
        if (adResponse.getAdItemArray() != null && adResponse.getAdItemArray().length > 0) {
            AdItem[] adItemArray = adResponse.getAdItemArray();
            for (AdItem adItem : adItemArray) {
                preloadCanvasAd(adItem);
            }
        }
    }

    /**
     * 预加载 canvas 广告页面
     */
    protected void preloadCanvasAd(AdItem adItem) {
        //只在wifi下执行预加载
        if (!AdCoreSystemUtil.isWifiConnected()) {
            SLog.d(TAG, "cancel preload canvas because network is not wifi");
            return;
        }

        // Items with oid 1 are skipped; others preload each non-empty vertical and horizontal
        // canvas URL with the page count configured for their type.
        if (adItem.getOid() != 1) {
            int pageCount = AdCoreConfig.getInstance().getCanvasPreloadPage(adItem.getType());
            if (!TextUtils.isEmpty(adItem.getCanvasVerticalUrl())) {
                LNManager.preload(adItem.getCanvasVerticalUrl(), pageCount);
            }
            if (!TextUtils.isEmpty(adItem.getCanvasHorizontalUrl())) {
                LNManager.preload(adItem.getCanvasHorizontalUrl(), pageCount);
            }
        }
    }

    @Override
    public void fireFailedEvent(ErrorCode e) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before the super call so the pending request is aborted as the view leaves the
        // window.
        cancelRequestAd();
        super.onDetachedFromWindow();
    }
}
