/*
 * Requests an ad in preload mode without showing anything, and stores the outcome for later use.
 * loadAd validates the request and builds a LoadAdItem, and requestAd sends a lives request
 * through the lives service with this object as both handler and async injector. convertResponse
 * turns the raw video info into an AdResponse or an ErrorCode. The finish and fail callbacks then
 * put one of these on the same LoadAdItem and hand it to AdStore as the preload ad. loadAdItem is
 * created only in loadAd, so the result methods rely on loadAd having run first.
 */
package com.tencent.ads.v2.videoad.preload;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.PingService;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAd;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.Map;

/**
 * PreloadAd Class
 *
 */
public class PreloadAdView implements PlayerAd, LivesRequestHandler,
        AsyncInjector {

    private static final String TAG = PreloadAdView.class.getSimpleName();

    /**
     * The request currently in flight; requestAd aborts it before replacing it.
     */
    private LivesRequest livesRequest;
    private LivesService livesService = ServiceManager.getLivesLviewService();
    /**
     * Kept so convertResponse can build its AdResponseCreator from the request that started the
     * load.
     */
    private AdRequest adRequest;
    /**
     * Created anew by each loadAd and carries the request and its request time. It later gets
     * either the response or the error, and the same object is handed to AdStore in both cases.
     */
    private LoadAdItem loadAdItem;

    /**
     * The context is not used; a preload view holds no UI.
     */
    public PreloadAdView(Context context) {
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        // A null request only logs, so nothing is stored in AdStore for it.
        if (adRequest == null) {
            SLog.d(TAG, "preLoadAd return for AdRequest is null");
            return;
        }
        PingService.getInstance().start();
        adRequest.getAdMonitor().init();
        adRequest.setPreload(true);
        // Created before the pre-check so that a failed check can still record its error on an
        // item.
        loadAdItem = new LoadAdItem();
        loadAdItem.setAdRequest(adRequest);
        loadAdItem.setRequestTime(System.currentTimeMillis());
        AdPreChecker preChecker = new AdPreChecker();
        ErrorCode errorCode = preChecker.check(adRequest);
        // Any error from the pre-check ends the load and is stored as the preload result, and no
        // lives request is sent.
        if (errorCode != null) {
            fireFailedEvent(errorCode);
            SLog.w(TAG, "pre check request with error:" + errorCode);
            return;
        }
        requestAd(adRequest);
    }

    @Override
    public void setAdListener(AdListener adListener) {
    }

    /**
     * If createLivesRequest returns null, nothing is executed; that path has already recorded its
     * failure.
     */
    public void requestAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        // Runs before the field is reassigned, so it aborts the previous request, not the new one.
        cancelRequestAd();
        this.livesRequest = createLivesRequest(adRequest);
        if (livesRequest != null) {
            livesService.exec(livesRequest, this);
        }
    }

    public void cancelRequestAd() {
        if (livesRequest != null) {
            // After aborting, the injector is cleared so the old request no longer points back to
            // this view.
            livesService.abort(livesRequest, this, true);
            ((BasicLivesRequest) livesRequest).setAsyncInjector(null);
        }
    }

    /**
     * Play mode 2 adds an offline flag, and for offline CPM also the cached vids joined by "_":
     * for example, cached vids a and b give vids=a_b. With no cached vids it records error 130 and
     * returns null.
     */
    protected LivesRequest createLivesRequest(AdRequest adRequest) {
        BasicLivesRequest livesRequest = new BasicLivesRequest(
                adRequest.getAdType());
        Map<String, String> paramsMap = AdPing.getLViewMap(adRequest, true);
        if (adRequest.getPlayMode() == 2) {
            if (adRequest.isOfflineCPM()) {
                ArrayList<String> vids = AdVideoCache.getVids();
                SLog.d(TAG, "cache vids = " + vids);
                if (Utils.isEmpty(vids)) {
                    fireFailedEvent(new ErrorCode(130, "network status is cellular, no ad due to no cache"));
                    return null;
                }
                paramsMap.put("vids", TextUtils.join("_", vids));
            }
            paramsMap.put("offline", String.valueOf(adRequest.getOffline()));
        }
        // A second map from the same call is merged last, so its entries replace any same-key
        // entries put above.
        paramsMap.putAll(AdPing.getLViewMap(adRequest, true));
        livesRequest.setParams(paramsMap);
        livesRequest.setMonitor(adRequest.getAdMonitor());
        livesRequest.setRequestId(adRequest.getRequestId());
        // Registers this view so that the lives layer calls convertResponse to build the response
        // object.
        livesRequest.setAsyncInjector(this);
        livesRequest.setOffline(adRequest.isPlayCacheVideo());

        if (LivesUtils.checkAdLoadByJce(adRequest.getAdType())) {
            livesRequest.setLoadByJce(true);
        } else {
            livesRequest.setLoadByJce(false);
        }
        adRequest.getAdMonitor().setAid2oid(-1);
        return livesRequest;

    }

    // common callbacks
    @Override
    public void onRequestStart(LivesRequest req) {
    }

    /**
     * A null result is only logged, so no preload item reaches AdStore. Exceptions thrown while
     * storing a response are caught and logged.
     */
    @Override
    public void onRequestFinish(LivesRequest req, LivesResponse resp) {
        SLog.d(TAG, "onRequestFinish");
        if (resp.result() != null) {
            Object AdResponse = resp.convertResponse();
            if (AdResponse instanceof AdResponse) {
                AdResponse rADPResponse = (AdResponse) AdResponse;
                try {
                    handlerAdResponse(rADPResponse);
                } catch (Throwable e) {
                    SLog.w(TAG, "onRequestFinish -> handlerAdResponse failed");
                }
            } else if (AdResponse instanceof ErrorCode) {
                final ErrorCode errorCode = (ErrorCode) AdResponse;
                fireFailedEvent(errorCode);
                SLog.w(TAG, "onRequestFinish, convert response failed:" + errorCode);
            }
        } else {
            SLog.w(TAG, "onRequestFinish: resp.result() is null");
        }
    }

    /**
     * If the result converts to an AdResponse, the method still ends by reporting resp.error().
     * Any other converted object is reported in its place and the method returns.
     */
    @Override
    public void onRequestFailed(LivesRequest req, LivesResponse resp) {
        SLog.w(TAG, "onRequestFailed");
        if (resp.result() != null) {
            Object AdResponse = resp.convertResponse();
            if (AdResponse instanceof AdResponse) {
                AdResponse rADPResponse = (AdResponse) AdResponse;
                // Only error code 101 sends an empty ping, using the first ad item of the
                // response.
                if (resp.error().getCode() == 101) {
                    // 发送空ping
                    AdPing.doEmptyPing(rADPResponse, rADPResponse.getAdItemArray()[0]);
                }
            } else {
                final ErrorCode errorCode = (ErrorCode) AdResponse;
                fireFailedEvent(errorCode);
                SLog.w(TAG, "onRequestFailed, convert response failed:" + errorCode);
                return;
            }
        }
        fireFailedEvent(resp.error());
        SLog.w(TAG, "onRequestFailed:" + resp.error());
    }

    /**
     * Failure and success both store the same loadAdItem in AdStore, differing only in whether the
     * error code or the response is set on it.
     */
    public void fireFailedEvent(final ErrorCode errorCode) {
        loadAdItem.setErrorCode(errorCode);
        AdStore.getInstance().setPreLoadAd(loadAdItem);
    }

    public void handlerAdResponse(final AdResponse res) {
        res.setPreload(true);
        loadAdItem.setAdResponse(res);
        AdStore.getInstance().setPreLoadAd(loadAdItem);
    }

    /**
     * An AdException is turned into its ErrorCode rather than thrown; the request callbacks tell
     * the two results apart with instanceof.
     */
    @Override
    public Object convertResponse(final LivesRequest req, VideoInfo videoInfo) {
        AdResponseCreator creator = new AdResponseCreator(adRequest);
        try {
            AdResponse ar = creator.create(req, videoInfo);
            return ar;
        } catch (AdException e) {
            return e.getErrorCode();
        }
    }

    @Override
    public ErrorCode fetchFodder(VideoInfo videoInfo) {
        return null;
    }

    /**
     * This and the display, touch and status methods below do nothing, and none of them read or
     * change this view's state.
     */
    @Override
    public void attachTo(ViewGroup parent) {

    }

    @Override
    public void createUI(ViewGroup wrapper) {

    }

    @Override
    public void setAdServieHandler(AdServiceHandler adViewHandler) {

    }

    @Override
    public AdListener getAdListener() {
        return null;
    }


    @Override
    public void close() {

    }

    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void setEnableClick(boolean enableClick) {

    }

    @Override
    public void informPlayerStatus(int status) {

    }

    @Override
    public void informAppStatus(int appStatus) {

    }

    @Override
    public void setMiniView(boolean isMiniView) {

    }

    @Override
    public boolean hasLandingView() {
        return false;
    }

    @Override
    public void closeLandingView() {

    }

}
