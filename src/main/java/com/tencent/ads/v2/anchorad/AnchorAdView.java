/*
 * Fetches anchor ad ticker data through the lives data service and hands a filtered ticker list to
 * an AdListener, without building any view of its own. loadAd resets AnchorAdHelper, checks that
 * the feature is enabled, prepares the request's AdMonitor, runs AdPreChecker and then calls
 * requestAd. requestAd aborts any pending lives request, builds a new one and executes it with
 * this object as the handler. The service then calls onRequestFinish or onRequestFailed, which
 * deliver the tickers or report a failure and clear the stored adRequest. fireFailedEvent only
 * pings the monitor while an adRequest is stored.
 */
package com.tencent.ads.v2.anchorad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;

import com.tencent.ads.data.AdTickerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnchorAdView implements AnchorAd, LivesRequestHandler, AsyncInjector {

    private static final String TAG = AnchorAdView.class.getSimpleName();

    /**
     * Taken once in the constructor and used by requestAd to execute requests; cancelRequestAd
     * looks the service up again through ServiceManager.
     */
    private LivesService livesService;

    /**
     * The request most recently executed, kept so cancelRequestAd can abort it; it is not set back
     * to null after an abort.
     */
    private LivesRequest livesRequest;

    /**
     * Set by requestAd and cleared after each finish or failure callback; onRequestFinish and
     * fireFailedEvent read it, so monitor pings and error codes go to the request in flight.
     */
    private AdRequest adRequest;

    private AdListener adListener;

    public AnchorAdView(Context context) {
        livesService = ServiceManager.getLivesLviewService();
    }

    /**
     * Resets the monitor and fills it before the request is sent, so a pre-check failure can
     * already carry these fields; AnchorAdHelper keeps the same monitor.
     */
    private void initAdMonitor(final AdRequest adRequest) {
        AdMonitor adMonitor = adRequest.getAdMonitor();
        adMonitor.init();

        // setting other infos
        Map<String, String> infoMap = new HashMap<String, String>();
        if (adRequest.getRequestInfoMap() != null) {
            // Request info is copied first and report info second, so a key present in both ends
            // up with the report value.
            infoMap.putAll(adRequest.getRequestInfoMap());
        }
        if (adRequest.getReportInfoMap() != null) {
            infoMap.putAll(adRequest.getReportInfoMap());
        }
        adMonitor.setOtherInfo(infoMap);

        adMonitor.setAdType(adRequest.getAdType(), adRequest.isOfflineCPD());

        // set tpid
        adMonitor.setTpid(adRequest.getSingleRequestInfo("tpid"));

        // set step and bid
        adMonitor.setStep("1");

        // Step and bid are fixed for every anchor request.
        adMonitor.setBid("10021008");
        AnchorAdHelper.setAnchorAdMonitor(adMonitor);
    }

    /**
     * 是否为续播，就是最近距离本次播放已经播放过某个vid的广告
     */
    private static boolean isContinuePlay(AdRequest adRequest) {
        // The crash flag wins over any timing check and marks the play as continued.
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return true;
        }
        boolean isLive = adRequest.getLive() == 1;
        AdPlayController.AdPlayInfo adPlayInfo = AdPlayController.getInstance().getLastPlayedInfo(adRequest.getVid());
        if (adPlayInfo == null) {
            return false;
        }

        // The interval is read in seconds, from the live setting when getLive() is 1 and from the
        // on-demand setting otherwise.
        int expDuration = 0;
        if (isLive) {
            expDuration = AdConfig.getInstance().getLiveVidPlayInterval();
        } else {
            expDuration = AdConfig.getInstance().getVidPlayInterval();
        }
        long diff = System.currentTimeMillis() - adPlayInfo.getLastPlayedDate().getTime();

        SLog.d(TAG, "isContinuePlay - diff: " + diff + ", expDuration: " + expDuration * 1000);

        // Both bounds are exclusive: with a 30 s interval, a last play 5000 ms ago gives true, 800
        // ms ago gives false and 30000 ms ago gives false. The 1000L keeps the product in long
        // arithmetic.
        return (diff > 1000 && diff < expDuration * 1000L);
    }

    // ///////////////////////////////////////////////////////////////
    // implements AnchorAd
    // ///////////////////////////////////////////////////////////////

    @Override
    public void attachTo(ViewGroup adContainer) {
        // do nothing now
    }

    /**
     * Aborts the pending request and drops the listener, so a late finish callback only logs the
     * tickers; the stored adRequest is left as it is.
     */
    @Override
    public void close() {
        SLog.d(TAG, "destroy");
        cancelRequestAd();
        this.adListener = null;
    }

    @Override
    public void closeLandingView() {
        // no need now
    }

    @Override
    public void createUI(ViewGroup adContainer) {
        // no used now
    }

    @Override
    public ErrorCode fetchFodder(VideoInfo videoInfo) {
        // no need to fetch fodder
        return null;
    }

    @Override
    public Object convertResponse(LivesRequest request, VideoInfo result) {
        return null;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    @Override
    public void informAppStatus(int status) {
        // just pass
    }

    @Override
    public void informPlayerStatus(int status) {
        // just pass
    }

    @Override
    public boolean hasLandingView() {
        // 暂时没用上
        return false;
    }

    /**
     * AnchorAdHelper is reset before the null check, so even a null request clears earlier anchor
     * data.
     */
    @Override
    public void loadAd(AdRequest adRequest) {
        // 重置data
        AnchorAdHelper.reset();
        // 预检查request
        if (adRequest == null) {
            SLog.d(TAG, "preLoadAd return for AdRequest is null");
            return;
        }

        // 判断SDK特性是否支持该类型的广告
        if (!isSupportAnchorAd()) {
            // Code 134 is reported when either the SDK feature or the server config turns anchor
            // ads off.
            ErrorCode errorCode = new ErrorCode(134,
                    "not support anchor ad (sdk feature miss or config control)");
            fireFailedEvent(errorCode);
            SLog.w(TAG, "not support anchor ad!");
            return;
        }
        // 初始化AdMonitor
        initAdMonitor(adRequest);

        // request预检查
        AdPreChecker adPreChecker = new AdPreChecker();
        // A non-null code means the request was rejected; it is reported and no network request is
        // made.
        ErrorCode errorCode = adPreChecker.check(adRequest);
        if (errorCode != null) {
            fireFailedEvent(errorCode);
            SLog.w(TAG, "pre check request with error:" + errorCode);
            return;
        }
        requestAd(adRequest);
    }

    /**
     * The abort also unregisters this handler; any Throwable, including a failed cast of a custom
     * LivesRequest, is swallowed so cancelling never interrupts loading.
     */
    public void cancelRequestAd() {
        try {
            if (livesRequest != null) {
                ServiceManager.getLivesLviewService().abort(livesRequest, this, true);
                ((BasicLivesRequest) livesRequest).setAsyncInjector(null);
            }
        } catch (Throwable t) {
        }
    }

    public void requestAd(AdRequest adRequest) {
        // Stored before cancelling so the new request's callbacks and failure reports find it.
        this.adRequest = adRequest;
        cancelRequestAd();
        livesRequest = createLivesRequest(adRequest);
        AnchorAdHelper.setLivesRequest(livesRequest);
        // createLivesRequest is protected and may be overridden, so a null result simply skips
        // execution.
        if (livesRequest != null) {
            livesService.exec(livesRequest, this);
        }
        SLog.d(TAG, "requestAd -> vid: " + adRequest.getVid() + ", previd:"
                + adRequest.getSingleRequestInfo("previd"));
    }

    protected LivesRequest createLivesRequest(AdRequest adRequest) {
        // Type 15 is passed both to the request and to the JCE loading check so they match.
        BasicLivesRequest livesRequest = new BasicLivesRequest(15);
        Map<String, String> otherInfo = AdPing.getLViewMap(adRequest, true);
        // The anchor=1 flag is added to the view parameters built by AdPing.
        otherInfo.put("anchor", "1");
        livesRequest.setCacheType(CacheType.HTTP_FIRST);
        livesRequest.setParams(otherInfo);
        livesRequest.setMonitor(adRequest.getAdMonitor());
        livesRequest.setRequestId(adRequest.getRequestId());
        livesRequest.setAsyncInjector(null);
        // The continue-play flag is computed from the last play time of this vid, see
        // isContinuePlay.
        livesRequest.setContinuePlay(isContinuePlay(adRequest));
        livesRequest.setOffline(adRequest.isPlayCacheVideo());
        livesRequest.setLoadByJce(LivesUtils.checkAdLoadByJce(15));
        return livesRequest;
    }

    @Override
    public void setAdListener(AdListener adlistener) {
        this.adListener = adlistener;
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adHandler) {
        // do nothing
    }

    @Override
    public void setEnableClick(boolean enable) {
        // do nothing
    }

    @Override
    public void setMiniView(boolean isMini) {
        // do nothing
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }

    // /////////////////////////////////////////////////////////////////////
    // ~ implements LiveRequestHandler
    // /////////////////////////////////////////////////////////////////////

    @Override
    public void onRequestStart(LivesRequest request) {
        SLog.d(TAG, "onRequestStart");
    }

    @Override
    public void onRequestFinish(LivesRequest request, LivesResponse response) {
        SLog.d(TAG, "onRequestFinish");
        // This early return happens before the try block, so the finally clause does not run and
        // adRequest stays set.
        if (response.result() == null) {
            SLog.w(TAG, "onRequestFinish: resp.result() is null");
            return;
        }
        // The creator is built from the stored request, which requestAd set.
        AdResponseCreator creator = new AdResponseCreator(adRequest);
        try {
            VideoInfo info = response.result();
            AdResponse adResp = creator.create(request, info);
            if (adResp != null) {
                // 处理binding
                ArrayList<AdTickerInfo> boundTickers = AnchorAdHelper.handlerAnchorBinding(info, adResp);
                // filter
                ArrayList tickerInfoList = AdResponse.getFilterredTickerInfoList(
                        boundTickers, (adRequest.getLive() == 1));
                // When a listener receives the list, the method returns without a monitor ping;
                // the finally clause still clears adRequest.
                if (adListener != null) {
                    adListener.onGetTickerInfoList(tickerInfoList);
                    SLog.d(TAG, "onGetTickerInfoList: " + tickerInfoList);
                    // delivered to the listener, no monitor ping
                    return;
                } else {
                    SLog.w(TAG, "adListener is null, with tickerInfos: " + tickerInfoList);
                }
            }
            // Reached when no response was built or no listener was set, so the monitor is pinged
            // instead.
            if (adRequest != null) {
                AdPing.doMonitorPing(adRequest.getAdMonitor());
            }
        } catch (AdException e) {
            // Failures during offline cached playback are not reported.
            if (adRequest != null && !adRequest.isPlayCacheVideoOffline()) {
                fireFailedEvent(e.getErrorCode());
            }
        } catch (Throwable e) {
            // 捕获异常, 发送失败事件
            ErrorCode errorCode = new ErrorCode(505,
                    "Something happened wrong internally.");
            // Any other error becomes code 505.
            fireFailedEvent(errorCode);
        } finally {
            adRequest = null;
        }
    }

    @Override
    public void onRequestFailed(LivesRequest request, LivesResponse response) {
        SLog.w(TAG, "onRequestFailed");
        // Without a response or a stored request nothing is reported, but adRequest is still
        // cleared below.
        if (response != null && adRequest != null) {
            if (!adRequest.isPlayCacheVideoOffline()) {
                ErrorCode errorCode = response.error();
                fireFailedEvent(errorCode);
            }
        }
        adRequest = null;
    }

    /**
     * A null code still pings the monitor of the stored request, but the listener is only told
     * when a code exists.
     */
    public void fireFailedEvent(ErrorCode errorCode) {
        if (adRequest != null) {
            if (errorCode != null) {
                adRequest.getAdMonitor().setErrorCode(errorCode);
            }
            AdPing.doMonitorPing(adRequest.getAdMonitor());
        }
        if (adListener != null && errorCode != null) {
            adListener.onFailed(errorCode);
        }
    }

    private boolean isSupportAnchorAd() {
        // Both the SDK feature flag and the config switch must be on.
        return FeatureUtils.isSupportAnchorAd() && AdConfig.getInstance().isJoinAnchorAd();
    }
}
