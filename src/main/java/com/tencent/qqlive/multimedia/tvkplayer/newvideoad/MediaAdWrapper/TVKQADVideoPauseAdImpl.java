/*
 * Wraps a QAdPauseController so a pause ad can run inside the player's container view. On the
 * player side it implements the ad interface, and on the controller side it implements
 * QAdPauseListener. loadAd and release hand this object to runnables posted through ThreadUtils.
 * getAdView creates the controller lazily and registers this object as its listener, and
 * buildPauseRequest reads request data from that controller, so getAdView must run before a
 * request is built. Player events only update the paused flag. A close reported by the controller
 * is forwarded to the ad listener as finish, then close.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.cache.QAdHistoryCache;
import com.tencent.qqlive.mediaad.controller.QAdPauseController;
import com.tencent.qqlive.mediaad.controller.QAdPauseListener;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig.AdConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.model.AdBreakTimeInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRequest;
import com.tencent.qqlive.utils.ThreadUtils;

import java.util.Map;

/**
 * 暂停广告
 */
public class TVKQADVideoPauseAdImpl extends TVKQADBaseAdImpl implements QAdPauseListener,
        com.tencent.qqlive.multimedia.tvkplayer.newvideoad.api.ITVKAdBase {

    private static final String TAG = "MediaPlayerMgr";

    private ITVKAdMgr.AdType adType;
    private ViewGroup containerView;
    private com.tencent.qqlive.multimedia.tvkplayer.newvideoad.api.ITVKAdListener adListener;
    /**
     * paused, adController and videoInfo are package-private, so other classes in this package can
     * read and set them.
     */
    boolean paused;
    /**
     * volatile because the controller is created and read from work posted through ThreadUtils as
     * well as from player calls.
     */
    volatile QAdPauseController adController;
    TVKPlayerVideoInfo videoInfo;

    /**
     * 广告当前状态
     */
    public enum AdState {
        AD_STATE_NONE,
        // 广告cgi中
        AD_STATE_CGIING,
        // 广告cgi完成
        AD_STATE_CGIED,
        AD_STATE_DONE,
    }

    /**
     * In this file only closeAd changes the state, setting it to done.
     */
    AdState adState = AdState.AD_STATE_NONE;

    /**
     * 广告是否显示
     */
    private boolean adShowing = false;

    public TVKQADVideoPauseAdImpl(Context context, ViewGroup container) {
        // The inherited context field keeps the application context, while the controller itself
        // is built from the hosting activity when one can be found.
        this.context = context.getApplicationContext();
        containerView = container;
        paused = false;
        adType = ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE;
    }

    @Override
    public void setVideoView(ITVKVideoViewBase videoView) {

    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * 生成广告view
     */
    private QAdPauseController createAdView() {
        Context activity = null;
        if (containerView != null) {
            activity = TVKUtils.getActivity(containerView);
        }
        // The activity is looked up from the container view. Without a container or an activity,
        // the global application context from TVKCommParams is used.
        Context applicationContext = (activity == null)
                ? TVKCommParams.getApplicationContext() : activity;

        return new QAdPauseController(applicationContext);
    }


    @Override
    public void loadBreakAd(AdBreakTimeInfo adBreakTimeInfo, TVKPlayerVideoInfo videoInfo,
            String url, TVKUserInfo userInfo) {

    }

    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo,
            String url, TVKUserInfo userInfo) {
        // Loading is deferred to a posted runnable, which receives this instance, the video and
        // user info, and the URL.
        ThreadUtils.post(new LoadPauseAdRunnable(this, videoInfo, userInfo, url));
    }

    /**
     * 请求暂停广告
     * @param request 请求对象
     */
    private void requestAd(AdPauseRequest request) {
        // A request is silently dropped when no controller exists yet.
        if (adController != null) {
            adController.requestAd(request);
        }
    }

    /**
     * 获取广告view
     * @return 广告view
     */
    final QAdPauseController getAdView() {
        // Lazy creation happens at most once per non-null controller, and the listener is
        // registered on the same path, so callbacks reach this object.
        if (adController == null) {
            adController = createAdView();
            adController.setListener(this);
        }
        return adController;
    }

    /**
     * 构造广告请求参数
     * @param videoInfo 视频参数
     * @param url 视频url
     * @param userInfo 用户参数
     * @param adConfig 广告配置
     * @return 广告请求对象
     */
    final AdPauseRequest buildPauseRequest(TVKPlayerVideoInfo videoInfo, String url,
            TVKUserInfo userInfo, AdConfig adConfig) {
        AdPauseRequest request = new AdPauseRequest();
        request.adVideoInfo = buildAdVideoInfo(videoInfo, url);
        request.adVipState = buildAdVipState(userInfo);
        request.adPageInfo = buildAdPageInfo(videoInfo, adConfig);
        request.adOfflineInfo = buildAdOfflineInfo(videoInfo, url);
        // Both platform and SDK info are derived from the controller's request data, so
        // adController must be non-null here.
        request.adVideoPlatformInfo = buildAdVideoPlatformInfo(userInfo, adController.getRequestData());
        request.adSdkRequestInfo = buildAdSdkRequestInfo(adController.getRequestData());
        request.screenMode = getScreenMode(videoInfo, adConfig);
        request.requestAdHistory = QAdHistoryCache.getInstance().getRequestAdHistory();
        return request;
    }

    @Override
    public void setAdListener(com.tencent.qqlive.multimedia.tvkplayer.newvideoad.api.ITVKAdListener adListener) {
        this.adListener = adListener;
    }


    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        // Touches are consumed only when a controller exists and reports that it handled them.
        return adController != null && adController.onTouchEvent(motionEvent);
    }

    @Override
    public boolean isAdMidPagePresent() {
        if (adController == null) {
            TVKLogUtil.w(TAG, "Ad IsAdMidPagePresent adview is null");
            return false;
        }
        return adController.isAdMidPagePresent();
    }

    @Override
    public void closeAd() {
        TVKLogUtil.i(TAG, "CloseVideo");
        // The state becomes done even when no controller exists, while adShowing is reset only
        // when there is a controller to close.
        adState = AdState.AD_STATE_DONE;
        if (adController != null) {
            adShowing = false;
            adController.close();
        }
    }

    @Override
    public void removeAdMidPage() {
        if (adController == null) {
            TVKLogUtil.w(TAG, "Ad RemoveAdMidPage adview is null");
            return;
        }
        if (adController.isAdMidPagePresent()) {
            adController.removeAdMidPage();
        }
    }

    @Override
    public void onEvent(int what, int arg1, int arg2, String param1, Object param2) {
        // 关注播放状态变化
        switch (what) {
            // Event codes map to the states named in their log lines: start, pause and resume. The
            // stop codes also clear the paused flag.
            case 103:
                TVKLogUtil.i(TAG, "onPlayerStateChange, state: PLAYER_State_Start_Play");
                paused = false;
                break;
            case 104:
                TVKLogUtil.i(TAG, "onPlayerStateChange, state: PLAYER_State_Pause");
                paused = true;
                break;
            case 105:
                TVKLogUtil.i(TAG, "onPlayerStateChange, state: PLAYER_State_Resume");
                paused = false;
                break;
            case 107:
            case 108:
            case 113:
                TVKLogUtil.i(TAG, "onPlayerStateChange, stop, state: " + what);
                paused = false;
                // 停止播放
                break;
            default:
                break;
        }
    }


    @Override
    public void release() {
        ThreadUtils.post(new ReleaseAdRunnable(this));
        // The context is cleared right after posting, so the release runnable must not rely on
        // this object's context.
        context = null;
    }

    @Override
    public void onPauseAdClosed() {
        if (adListener != null) {
            // The listener hears finish before close, and the ad type passed is always the pause
            // type set in the constructor.
            adListener.onAdFinish(adType);
            adListener.onAdClose(adType);
        }
    }

    @Override
    public void setExtraInfo(Map<String, Object> infos) {

    }
}
