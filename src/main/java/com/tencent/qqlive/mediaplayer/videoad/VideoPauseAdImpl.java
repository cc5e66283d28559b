/*
 * Requests and shows a pause ad over the player. loadAd builds an AdRequest from the video and
 * user info and sends it through an AdView that calls back into this object; startCaptureImage
 * separately grabs a video frame to show behind the ad. adState goes from NONE to CGIING on
 * request, to CGIED when onReceiveAd accepts an ad, and to DONE on close, failure or when the
 * listener declines. onReceiveAd attaches the AdView to adContainer at most once until adAttached
 * is cleared: at once when capture is switched off, with the bitmap when capture has finished or
 * failed, or without an image after the capture timeout. The capture callback and the ad callbacks
 * share capturedBitmap, captureFailed and adAttached.
 */
package com.tencent.qqlive.mediaplayer.videoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.AdView$SkipCause;
import com.tencent.ads.view.AdViewListener;
import com.tencent.ads.view.ErrorCode;
import com.tencent.httpproxy.apiinner.FactoryManager;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.captureimage.ImageCaptureCallback;
import com.tencent.qqlive.mediaplayer.captureimage.ImageCapturer;
import com.tencent.qqlive.mediaplayer.captureimage.ImageCapturerFactory;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig$AdConfig;
import com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig$PlayerConfig;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.logic.AdSwitchHelper;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.NetworkUtils;
import com.tencent.qqlive.mediaplayer.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPauseAdImpl
implements AdViewListener,
VideoPauseAd {
    private ImageCapturer adCapturer;
    /**
     * Cleared at the start of each capture; at attach time it is handed to the AdView if present
     * and cleared again.
     */
    Bitmap capturedBitmap;
    AdView adView;
    /**
     * onReceiveAd acts only in AD_STATE_CGIING, which only loadAd sets.
     */
    VideoPauseAdImpl$AdState adState = VideoPauseAdImpl$AdState.AD_STATE_NONE;
    /**
     * Set after every captureImage call, even a failed one, and compared against the configured
     * timeout in onReceiveAd.
     */
    private long captureStartTime;
    VideoPauseAdListener adListener;
    ViewGroup adContainer;
    TVK_PlayerVideoInfo videoInfo;
    /**
     * True when captureImage returned a negative result; onReceiveAd then attaches without waiting
     * for a bitmap.
     */
    boolean captureFailed = false;
    /**
     * Guards attachTo; set before the container check, so with a null container no attach happens
     * until closeAd, onFailed or a declined ad clears it.
     */
    boolean adAttached = false;
    /**
     * Passed to every captureImage call and built with this instance.
     */
    ImageCaptureCallback captureCallback = new PauseAdCaptureCallback(this);
    /**
     * Application context used to create the capturer and to build app info for requests; release
     * sets it to null.
     */
    private Context appContext;

    @Override
    public void startCaptureImage(View view, String videoUrl, int format, long positionMs, int width, int height) {
        int result;
        // A new capturer is created per call; if creation fails, capturedBitmap, captureFailed and
        // captureStartTime keep their values from any previous capture.
        this.adCapturer = ImageCapturerFactory.create(this.appContext);
        if (this.adCapturer == null) {
            Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "startCaptureImage, create error");
            return;
        }
        this.capturedBitmap = null;
        this.captureFailed = false;
        // A negative result marks the capture as failed so onReceiveAd will not wait for a frame.
        if ((result = this.adCapturer.captureImage(this.captureCallback, view, videoUrl, format, positionMs, width, height, MediaPlayerConfig$PlayerConfig.ad_post_seek_search_range)) < 0) {
            Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "startCaptureImage, error,: " + result);
            this.captureFailed = true;
        }
        this.captureStartTime = System.currentTimeMillis();
    }

    @Override
    public void loadAd(TVK_PlayerVideoInfo playerVideoInfo, String definition, TVK_UserInfo userInfo) {
        this.videoInfo = playerVideoInfo;
        String vid = playerVideoInfo.getVid();
        String cid = playerVideoInfo.getCid();
        // When vid equals cid the request and log use an empty cid, but the ad config lookup below
        // still uses the original cid.
        if (vid != null && vid.equals(cid)) {
            cid = "";
        }
        MediaPlayerConfig$AdConfig adConfig = MediaPlayerConfig.getAdConfigByCid(playerVideoInfo.getCid());
        Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "load pause Ad, vid: " + vid + " cid: " + cid + ", uin: " + userInfo.getAccount() + ", isVip: " + userInfo.isLoggedIn());
        // Set before sending so the matching onReceiveAd is accepted; closeAd or onFailed moving
        // the state on makes a late reply be ignored.
        this.adState = VideoPauseAdImpl$AdState.AD_STATE_CGIING;
        AdHelper.prepareAdParams(playerVideoInfo);
        AdRequest adRequest = new AdRequest(vid, cid, 2);
        adRequest.setUin(userInfo.getAccount());
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            // With a user id, the cookie is built from user fields and the nickname is appended if
            // present; without one, the nickname alone is used as the cookie.
            String cookie = "openid=" + userInfo.getAppId() + ";" + "access_token=" + userInfo.getUserId() + ";" + "oauth_consumer_key=" + userInfo.getGuid() + ";" + "pf=" + userInfo.getSessionKey();
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                cookie = cookie + ";" + userInfo.getNickname();
            }
            adRequest.setLoginCookie(cookie);
        } else {
            adRequest.setLoginCookie(userInfo.getNickname());
        }
        adRequest.setDefinition(definition);
        adRequest.setAppInfo(AdHelper.getAppInfo(this.appContext));
        adRequest.setPlatform(AdSwitchHelper.getPlatform());
        adRequest.setSdkVersion(AdSwitchHelper.getSdkVersion());
        adRequest.setGuid(TencentVideo.getStaGuid());
        Map<String, String> map = playerVideoInfo.getSecondaryParams();
        // Global extra params are merged only if their id is set, the map exists and the network
        // is available; a new map is created only when the video supplied none.
        if (!TextUtils.isEmpty(TencentVideo.extraParamsId) && TencentVideo.extraParams != null && NetworkUtils.isNetworkAvailable(this.appContext)) {
            if (map == null) {
                map = new HashMap<String, String>();
            }
            map.putAll(TencentVideo.extraParams);
        }
        adRequest.setExtraParams(map);
        adRequest.setUserData(playerVideoInfo.getUserData());
        adRequest.setTagParams(playerVideoInfo.getTagParams());
        // NORMAL mode needs both the general and the pause-ad switch; otherwise the request is
        // sent in CONTROL mode.
        if (adConfig.pause_use_ad && adConfig.use_ad) {
            adRequest.setRequestMode("NORMAL");
            // Video type 1 sets play mode 1; types 3 and 4 are always marked offline; any other
            // type is offline only if the proxy reports an offline record for this vid and
            // definition.
            if (1 == playerVideoInfo.getVideoType()) {
                adRequest.setPlayMode(1);
            } else if (3 == playerVideoInfo.getVideoType() || 4 == playerVideoInfo.getVideoType()) {
                adRequest.setOfflineVideo(true);
                if (MediaPlayerConfig$PlayerConfig.use_proxy && FactoryManager.getPlayManager() != null) {
                    adRequest.setRecordDuration(FactoryManager.getPlayManager().getRecordDuration(vid, definition));
                }
            } else if (MediaPlayerConfig$PlayerConfig.use_proxy && FactoryManager.getPlayManager() != null && FactoryManager.getPlayManager().isOfflineRecord(playerVideoInfo.getVid(), definition)) {
                adRequest.setOfflineVideo(true);
                adRequest.setRecordDuration(FactoryManager.getPlayManager().getRecordDuration(vid, definition));
            }
        } else {
            adRequest.setRequestMode("CONTROL");
            Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "loadpausead, config closed");
        }
        // Login status is 0 when user id and nickname are both empty, 2 when logged in, and 1
        // otherwise.
        if (TextUtils.isEmpty(userInfo.getUserId()) && TextUtils.isEmpty(userInfo.getNickname())) {
            adRequest.setLoginStatus(0);
        } else if (userInfo.isLoggedIn()) {
            adRequest.setLoginStatus(2);
        } else {
            adRequest.setLoginStatus(1);
        }
        // release drops the AdView, so a load after release builds a new one with the same context
        // choice as the constructor.
        if (this.adView == null) {
            Context context = null;
            if (this.adContainer != null) {
                context = ViewUtils.getActivityContext(this.adContainer);
            }
            if (context == null) {
                context = TencentVideo.getApplicationContext();
            }
            this.adView = new AdView(context);
        }
        // The listener is set again on every load because release detaches it.
        this.adView.setAdListener(this);
        this.adView.requestAd(adRequest);
    }

    @Override
    public void closeAd() {
        Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "CloseVideo");
        // DONE makes any reply still in flight be ignored by onReceiveAd.
        this.adState = VideoPauseAdImpl$AdState.AD_STATE_DONE;
        if (this.adView != null) {
            this.adAttached = false;
            this.adView.close();
        }
    }

    @Override
    public int getDeviceNetworkType() {
        return NetworkUtils.getNetworkType();
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        Logger.log("VideoPauseAdImpl.java", 0, 10, "MediaPlayerMgr", "onFailed, errcode: " + errorCode.getCode() + " msg: " + errorCode.getMsg());
        // Clearing adAttached lets a later load attach again.
        this.adAttached = false;
        this.adState = VideoPauseAdImpl$AdState.AD_STATE_DONE;
    }

    @Override
    public int getPlayedPosition() {
        return 0;
    }

    @Override
    public void onPauseApplied() {
    }

    @Override
    public void onResumeApplied() {
    }

    @Override
    public void onLandingViewWillPresent() {
        Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "onLandingViewWillPresent,");
    }

    @Override
    public void onLandingViewPresented() {
        Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "onLandingViewPresented,");
    }

    @Override
    public void onLandingViewClosed() {
        Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "onLandingViewClosed,");
    }

    @Override
    public void onVolumeChanged(float f) {
    }

    @Override
    public void onReceiveAd(AdVideoItem[] items, int type) {
        Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "onReceiveAd, pausetype ad");
        // Only the first reply after loadAd is processed, since every path below moves the state
        // away from CGIING or returns before attaching twice.
        if (this.adState != VideoPauseAdImpl$AdState.AD_STATE_CGIING) {
            Logger.log("VideoPauseAdImpl.java", 0, 20, "MediaPlayerMgr", "onReceiveAd, mAdState = " + this.adState + ", ignore it");
            return;
        }
        // If the listener is missing or declines, the ad is closed; with a null adView the state
        // stays CGIING.
        if (this.adListener == null || !this.adListener.shouldPlayAd()) {
            Logger.log("VideoPauseAdImpl.java", 0, 10, "MediaPlayerMgr", "onReceiveAd, pausetype ad need not play");
            if (this.adView != null) {
                this.adAttached = false;
                this.adView.close();
                this.adState = VideoPauseAdImpl$AdState.AD_STATE_DONE;
            }
            return;
        }
        // State moves to CGIED before attaching, so further replies for this load are ignored even
        // if attaching is deferred.
        this.adState = VideoPauseAdImpl$AdState.AD_STATE_CGIED;
        if (this.adListener != null) {
            this.adListener.onAdLoaded();
        }
        // With capture switched off the ad is attached at once without any image.
        if (AdSwitchHelper.skipCaptureImage) {
            if (!this.adAttached) {
                this.adAttached = true;
                if (this.adContainer != null && this.adContainer instanceof ViewGroup) {
                    this.capturedBitmap = null;
                    this.adView.attachTo(this.adContainer);
                    if (this.adListener != null) {
                        this.adListener.onAdAttached();
                    }
                }
            }
        } else {
            // Only the case where capture is neither finished nor failed waits for a frame.
            if (this.capturedBitmap == null && !this.captureFailed) {
                MediaPlayerConfig$AdConfig adConfig = MediaPlayerConfig.getAdConfigByCid(this.videoInfo != null ? this.videoInfo.getCid() : null);
                // The timeout is configured in seconds; with 3 s, 3500 ms elapsed attaches without
                // an image while 2000 ms only logs and returns.
                if (System.currentTimeMillis() - this.captureStartTime > adConfig.pause_ad_captureimage_timeout * 1000L) {
                    Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "onReceiveAd, capture bitmap timeout, attach no image");
                    if (!this.adAttached) {
                        this.adAttached = true;
                        if (this.adContainer != null && this.adContainer instanceof ViewGroup) {
                            this.capturedBitmap = null;
                            this.adView.attachTo(this.adContainer);
                            if (this.adListener != null) {
                                this.adListener.onAdAttached();
                            }
                        }
                    }
                } else {
                    Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "onReceiveAd, capture bitmap have not ready, wait");
                }
                return;
            }
            // Reached when a frame exists or capture failed; a failed capture attaches without an
            // image.
            if (!this.adAttached) {
                this.adAttached = true;
                if (this.adContainer != null && this.adContainer instanceof ViewGroup) {
                    if (this.capturedBitmap != null) {
                        // The bitmap goes to the AdView and the local reference is cleared so the
                        // next capture starts empty.
                        this.adView.setCapturedImage(this.capturedBitmap);
                    }
                    this.capturedBitmap = null;
                    this.adView.attachTo(this.adContainer);
                    if (this.adListener != null) {
                        this.adListener.onAdAttached();
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        // The listener is detached before the AdView is dropped so it can no longer call back into
        // this object.
        if (this.adView != null) {
            this.adView.setAdListener((AdViewListener)null);
            this.adView = null;
        }
        if (this.adCapturer != null) {
            // The capturer is stopped but kept; the next startCaptureImage replaces it.
            this.adCapturer.stopCapture();
        }
        this.captureFailed = false;
        this.appContext = null;
    }

    @Override
    public boolean isAdMidPagePresent() {
        boolean present = false;
        if (this.adView == null) {
            Logger.log("VideoPauseAdImpl.java", 0, 20, "MediaPlayerMgr", "Ad IsAdMidPagePresent adview is null");
        } else {
            present = this.adView.isMidPagePresent();
        }
        return present;
    }

    @Override
    public void removeAdMidPage() {
        if (this.adView == null) {
            Logger.log("VideoPauseAdImpl.java", 0, 20, "MediaPlayerMgr", "Ad RemoveAdMidPage adview is null");
        } else if (this.adView.isMidPagePresent()) {
            // Removal is attempted only while a mid page is shown, so calling this otherwise does
            // nothing.
            this.adView.removeMidPage();
        }
    }

    @Override
    public void onReceiveTickers(List<AdTickerInfo> list) {
    }

    @Override
    public void onForceSkipAd(boolean skipAll) {
        Logger.log("VideoPauseAdImpl.java", 0, 40, "MediaPlayerMgr", "onForceSkipAd: skipAll: " + skipAll);
        if (this.adView != null) {
            // Closes the ad and tells the SDK the skip was forced; adState and adAttached are left
            // as they are.
            this.adView.close();
            this.adView.informAdSkipped(AdView$SkipCause.FORCE_SKIP);
        }
    }

    public VideoPauseAdImpl(Context context, ViewGroup viewGroup) {
        // Only the application context is stored; the AdView gets the activity context of the
        // container when one can be found.
        this.appContext = context.getApplicationContext();
        this.adContainer = viewGroup;
        Context adContext = null;
        if (this.adContainer != null) {
            adContext = ViewUtils.getActivityContext(this.adContainer);
        }
        if (adContext == null) {
            adContext = TencentVideo.getApplicationContext();
        }
        // The AdView is created here with this object as listener, so loadAd reuses it until
        // release drops it.
        this.adView = new AdView(adContext);
        this.adView.setAdListener(this);
    }

    @Override
    public void setListener(VideoPauseAdListener listener) {
        this.adListener = listener;
    }

}
