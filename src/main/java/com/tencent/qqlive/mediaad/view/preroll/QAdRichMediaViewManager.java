/*
 * Shows an MRAID rich-media ad inside a preroll container and relays events between the ad's web
 * view and the host player. createRichMediaAd stores the ad state and asks QAdRichMediaCache to
 * resolve a loadable URL, using the zip package first and the plain URL as a fallback.
 * showRichMediaView then builds an AdCoreMraidAdView, loads the URL, registers network and screen
 * receivers and attaches the view. The web view calls back through the AdCoreRichMediaAdView
 * methods, which forward to OnRichMediaAdEventListener while a listener is set. releaseRichMedia
 * unregisters the receivers, destroys the view and clears the listener.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.view.pause.GetUrlsForVidsRunnable;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdRichMediaViewManager implements AdCoreRichMediaAdView {
    private static final String TAG = "QAdRichMediaViewManager";
    /**
     * Created in showRichMediaView and set to null in releaseRichMedia. Each method that uses it
     * checks for null first, so calls before creation or after release are ignored.
     */
    private AdCoreMraidAdView mBaseMraidAdView;
    private BroadcastReceiver mConnectionChangeReceiver;
    private Context mContext;
    private String mDefinition;
    private ViewGroup mH5Container;
    /**
     * Set only by createRichMediaAd and cleared by clearAdInfo. A null value means no ad is
     * active, which is why the forwarding methods and the posted show runnable test it.
     */
    private OnRichMediaAdEventListener mListener;
    private String mParams;
    private String mRequestId;
    /**
     * Kept after start-up so that a failed zip load can fall back to this URL.
     */
    private String mRichMediaHttpUrl;
    private ViewGroup mRichMediaViewContainer;
    private String mRichMediaZipUrl;
    private BroadcastReceiver mScreenLockReceiver;
    private long mVideoDuration;

    /**
     * Callbacks supplied by the host player. The manager calls them to report creation results,
     * click and visibility events, and to read playback position and progress on behalf of the web
     * page.
     */
    public interface OnRichMediaAdEventListener {
        String getAnchorInfoJson();

        int getPlayedPosition();

        float getVideoPlayedProgress();

        void onCreateMraidViewFailed();

        void onCreateMraidViewSuccess();

        void onCustomCommand(String command, Object value);

        void onInsideViewVisibilityChange(int viewTag, int visibility);

        void onMraidViewClick(String url, int type);

        void seekVideo(int offset);

        void setLoadingViewVisible(boolean visible);
    }

    /**
     * Inserts the ad view at index 0, so it sits beneath any children already in the container. It
     * is sized -1 by -1 (match parent). Nothing happens if no container was given.
     */
    private void attachToRichMedia() {
        if (this.mRichMediaViewContainer != null) {
            this.mRichMediaViewContainer.addView(this.mBaseMraidAdView, 0, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public void createRichMediaAd(final Context context, final AdRichMediaItem adRichMediaItem, final String requestId, final String definition, final long videoDuration, final boolean cacheOption, final ViewGroup richMediaViewContainer, final ViewGroup h5Container, final OnRichMediaAdEventListener onRichMediaAdEventListener) {
        QAdLog.d(TAG, "loadRichMediaAd");
        // When the listener or the item is null, nothing happens and no failure callback is made.
        // The zip URL takes priority: with a zip, the loading view is shown and type 2 is used.
        // With only the HTTP URL, type 1 is used. With neither, failure is reported at once.
        if (onRichMediaAdEventListener != null && adRichMediaItem != null) {
            this.mListener = onRichMediaAdEventListener;
            this.mContext = context;
            this.mDefinition = definition;
            this.mVideoDuration = videoDuration;
            this.mRequestId = requestId;
            this.mParams = adRichMediaItem.richMediaParams;
            this.mRichMediaViewContainer = richMediaViewContainer;
            this.mH5Container = h5Container;
            boolean zipFailedSkipAd = adRichMediaItem.zipFailedSkipAd;
            this.mRichMediaHttpUrl = adRichMediaItem.richMediaUrl;
            this.mRichMediaZipUrl = adRichMediaItem.richMediaZip;
            if (!TextUtils.isEmpty(this.mRichMediaZipUrl)) {
                this.mListener.setLoadingViewVisible(true);
                processRichMediaAd(adRichMediaItem.richMediaZip, 2, adRichMediaItem.richMediaParams, cacheOption, zipFailedSkipAd);
            } else if (TextUtils.isEmpty(this.mRichMediaHttpUrl)) {
                QAdLog.e(TAG, "handleRichMediaData --> failed, rich media url and media zip url both empty!");
                onRichMediaAdEventListener.onCreateMraidViewFailed();
            } else {
                processRichMediaAd(adRichMediaItem.richMediaUrl, 1, adRichMediaItem.richMediaParams, cacheOption, zipFailedSkipAd);
            }
        }
    }

    /**
     * Asks QAdRichMediaCache to turn the URI into a loadable URL, passing the cache option
     * through. For type 2, the callback hides the loading view that createRichMediaAd showed,
     * whichever way the load ends.
     */
    private void processRichMediaAd(final String richMediaUri, final int uriType, String richParams, boolean cacheOption, final boolean isZipFailedSkipAd) {
        QAdLog.d(TAG, "processRichMediaAd --> RichMediaUri = " + richMediaUri + " , uriType = " + uriType + " , richParams = " + richParams + " , isZipFailedSkipAd = " + isZipFailedSkipAd);
        QAdRichMediaCache.generateIndexFilePath(richMediaUri, uriType, new QAdRichMediaCache.GenerateIndexCallBack() {
            @Override
            public void onGetRichMediaUrlSucceed(String richMediaUrl) {
                if (uriType == 2 && QAdRichMediaViewManager.this.mListener != null) {
                    QAdRichMediaViewManager.this.mListener.setLoadingViewVisible(false);
                }
                QAdRichMediaViewManager.this.showRichMediaView(richMediaUrl);
            }

            @Override
            public void onGetRichMediaUrlFailed() {
                if (QAdRichMediaViewManager.this.mListener != null) {
                    // A type 1 (plain URL) failure has no further fallback and reports failure
                    // straight away.
                    if (uriType != 2) {
                        QAdRichMediaViewManager.this.mListener.onCreateMraidViewFailed();
                        return;
                    }
                    QAdRichMediaViewManager.this.mListener.setLoadingViewVisible(false);
                    // fall back to the http url when the zip cannot be used
                    if (isZipFailedSkipAd || TextUtils.isEmpty(QAdRichMediaViewManager.this.mRichMediaHttpUrl)) {
                        // Reached when the ad asks to be skipped on zip failure or when no HTTP
                        // URL exists. For example, with zipFailedSkipAd true the ad fails even
                        // though a non-empty HTTP URL is stored.
                        QAdRichMediaViewManager.this.mListener.onCreateMraidViewFailed();
                    } else {
                        QAdRichMediaViewManager.this.showRichMediaView(QAdRichMediaViewManager.this.mRichMediaHttpUrl);
                    }
                }
            }
        }, cacheOption);
    }

    /**
     * Builds the view in a runnable posted through HandlerUtils instead of inside the cache
     * callback. The listener check drops the request if releaseRichMedia has already cleared the
     * listener. Receivers are registered and the view is attached only after loadRichAdUrl
     * returns. Any Throwable on the way is logged and reported as a creation failure.
     */
    private void showRichMediaView(final String richMediaUrl) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (QAdRichMediaViewManager.this.mListener == null) {
                    return;
                }
                QAdLog.d(TAG, "showRichMediaView --> richMediaUrl = " + richMediaUrl);
                try {
                    boolean useX5 = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().useX5;
                    Context context = QAdRichMediaViewManager.this.mContext;
                    ViewGroup h5Container = QAdRichMediaViewManager.this.mH5Container;
                    QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
                    // Maps the useX5 config flag to the web view type argument: true gives 1,
                    // false gives 2.
                    int webViewType = useX5 ? 1 : 2;
                    // Passing this manager as the callback lets the web page reach the
                    // AdCoreRichMediaAdView methods below.
                    QAdRichMediaViewManager.this.mBaseMraidAdView = new AdCoreMraidAdView(context, QAdRichMediaViewManager.this, h5Container, serviceHandler, true, false, webViewType);
                    QAdRichMediaViewManager.this.mBaseMraidAdView.loadRichAdUrl(richMediaUrl);
                    QAdRichMediaViewManager.this.registerReceiver();
                    QAdRichMediaViewManager.this.attachToRichMedia();
                    if (QAdRichMediaViewManager.this.mListener != null) {
                        QAdRichMediaViewManager.this.mListener.onCreateMraidViewSuccess();
                    }
                } catch (Throwable e) {
                    QAdLog.e(TAG, e.getMessage());
                    if (QAdRichMediaViewManager.this.mListener != null) {
                        QAdRichMediaViewManager.this.mListener.onCreateMraidViewFailed();
                    }
                }
            }
        });
    }

    /**
     * Registers the connection receiver and then the screen receiver. Each is registered at most
     * once until unRegisterReceiver clears its field.
     */
    private void registerReceiver() {
        registerConnectionReceiver();
        registerScreenLockReceiver();
    }

    /**
     * Unregisters the receivers before touching the view. It then notifies the listener through
     * resume() and detaches this manager as the view's callback before destroy, so no later view
     * event reaches it. clearAdInfo runs last, which keeps the listener available for the resume
     * notice.
     */
    public void releaseRichMedia() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdRichMediaViewManager.this.unRegisterReceiver();
                if (QAdRichMediaViewManager.this.mBaseMraidAdView != null) {
                    QAdRichMediaViewManager.this.resume();
                    QAdRichMediaViewManager.this.mBaseMraidAdView.setRichMediaAdView(null);
                    QAdRichMediaViewManager.this.mBaseMraidAdView.destroy();
                    QAdRichMediaViewManager.this.mBaseMraidAdView = null;
                }
                QAdRichMediaViewManager.this.clearAdInfo();
            }
        });
    }

    /**
     * Resets only these five fields. mContext, mParams, mRequestId, mDefinition and mH5Container
     * keep their last values until the next createRichMediaAd overwrites them.
     */
    private void clearAdInfo() {
        this.mListener = null;
        this.mVideoDuration = 0;
        this.mRichMediaZipUrl = null;
        this.mRichMediaHttpUrl = null;
        this.mRichMediaViewContainer = null;
    }

    /**
     * The receiver object is assigned before registration, so the null check skips later calls
     * even if registration threw. Such failures are only logged.
     */
    private void registerConnectionReceiver() {
        if (this.mConnectionChangeReceiver == null) {
            this.mConnectionChangeReceiver = new ConnectionChangeReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                this.mContext.registerReceiver(this.mConnectionChangeReceiver, intentFilter);
                QAdLog.d(TAG, "registerConnectionChangeReceive:");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Registers for screen on, screen off and unlock broadcasts, which ScreenLockReceiver handles.
     */
    private void registerScreenLockReceiver() {
        if (this.mScreenLockReceiver == null) {
            this.mScreenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.USER_PRESENT");
                intentFilter.addAction("android.intent.action.SCREEN_ON");
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                this.mContext.registerReceiver(this.mScreenLockReceiver, intentFilter);
                QAdLog.d(TAG, "registerScreenLockReceiver:");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Each receiver is unregistered in its own try block, so a failure with the first still lets
     * the second be attempted. A field is set to null only when its unregister call succeeded.
     */
    private void unRegisterReceiver() {
        BroadcastReceiver connectionChangeReceiver = this.mConnectionChangeReceiver;
        if (connectionChangeReceiver != null) {
            try {
                this.mContext.unregisterReceiver(connectionChangeReceiver);
                this.mConnectionChangeReceiver = null;
            } catch (Throwable e) {
                QAdLog.d(TAG, "unRegisterConnectionChangeReceiver exception : " + e.getMessage());
            }
        }
        BroadcastReceiver screenLockReceiver = this.mScreenLockReceiver;
        if (screenLockReceiver != null) {
            try {
                this.mContext.unregisterReceiver(screenLockReceiver);
                this.mScreenLockReceiver = null;
            } catch (Throwable e) {
                QAdLog.d(TAG, "unRegisterScreenLockReceiver exception : " + e.getMessage());
            }
        }
    }

    /**
     * Passes the resign-active notice on to the web view when one exists.
     */
    public void onApplicationResignActive(Enum<AdCoreBaseMraidAdView.ActiveType> activeType) {
        AdCoreMraidAdView adCoreMraidAdView = this.mBaseMraidAdView;
        if (adCoreMraidAdView != null) {
            adCoreMraidAdView.onApplicationResignActive(activeType);
        }
    }

    /**
     * The overrides below share one pattern: they read mListener once into a local and call it
     * only if it is set. Each event passes its own fixed type code to onMraidViewClick.
     */
    @Override
    public void onH5SkipAd() {
        QAdLog.d(TAG, "onH5SkipAd");
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.onMraidViewClick(null, 3);
        }
    }

    @Override
    public void cancelSplashAdCountdown() {
        QAdLog.d(TAG, "cancelSplashAdCountdown , not for inside ad");
    }

    @Override
    public void openCanvasAd(String url) {
        QAdLog.d(TAG, "open canvas ad --> url = " + url);
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.onMraidViewClick(url, 1);
        }
    }

    /**
     * Notifies the listener before releasing, because clearAdInfo later sets the listener to null
     * and nothing could be reported after that.
     */
    @Override
    public void removeRichAd() {
        QAdLog.d(TAG, "removeRichAd");
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.onMraidViewClick(null, 7);
        }
        releaseRichMedia();
    }

    @Override
    public void viewMore(String url) {
        QAdLog.d(TAG, "viewMore --> url = " + url);
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.onMraidViewClick(url, 2);
        }
    }

    @Override
    public void pause() {
        QAdLog.d(TAG, "pause");
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            // Passes an empty string rather than null as the URL, as resume does too.
            onRichMediaAdEventListener.onMraidViewClick("", 9);
        }
    }

    @Override
    public void resume() {
        QAdLog.d(TAG, "resume");
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.onMraidViewClick("", 8);
        }
    }

    @Override
    public String getAnchorInfoJson() {
        QAdLog.d(TAG, "open getAnchorInfo ad");
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            return onRichMediaAdEventListener.getAnchorInfoJson();
        }
        return null;
    }

    @Override
    public int getPlayedPosition() {
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        int playedPosition = onRichMediaAdEventListener != null ? onRichMediaAdEventListener.getPlayedPosition() : 0;
        QAdLog.d(TAG, "getPlayedPosition , value = " + playedPosition);
        return playedPosition;
    }

    @Override
    public void seekVideo(int offset) {
        QAdLog.d(TAG, "seek video : offset = " + offset);
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.seekVideo(offset);
        }
    }

    @Override
    public void richMediaViewPing() {
        QAdLog.d(TAG, "richMediaViewPing");
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.onMraidViewClick(null, 6);
        }
    }

    @Override
    public void richMediaClickPing(boolean needThirdParty) {
        QAdLog.d(TAG, "richMediaClickPing --> need third patry = " + needThirdParty);
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            // needThirdParty selects type 4; otherwise type 5 is sent.
            onRichMediaAdEventListener.onMraidViewClick(null, needThirdParty ? 4 : 5);
        }
    }

    @Override
    public void getUrlsForVids(String[] vids, String callback) {
        try {
            QAdThreadManager.INSTANCE.execTask(new GetUrlsForVidsRunnable(vids, this.mDefinition, this.mBaseMraidAdView, callback));
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public String getUserKey() {
        QAdLog.d(TAG, "getUserKey, request id = " + this.mRequestId);
        return QADAdxEncryDataUtils.encryDataWithRequestId(this.mRequestId);
    }

    @Override
    public String getParams() {
        QAdLog.d(TAG, "getParams --> mParams = " + this.mParams);
        return !TextUtils.isEmpty(this.mParams) ? this.mParams : "";
    }

    @Override
    public void setObjectViewable(int viewTag, boolean enableVisibility) {
        QAdLog.d(TAG, "setObjectViewable --> ViewTag = " + viewTag + " , enableVisibility = " + enableVisibility);
        // Converts the flag to Android View visibility values: true gives 0 (VISIBLE) and false
        // gives 8 (GONE).
        int visibility = enableVisibility ? 0 : 8;
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            onRichMediaAdEventListener.onInsideViewVisibilityChange(viewTag, visibility);
        }
    }

    @Override
    public void setRichmediaVideoPlaying(boolean isPlaying) {
        QAdLog.d(TAG, "setRichmediaVideoPlaying --> is playing = " + isPlaying);
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        if (onRichMediaAdEventListener != null) {
            // Sent as a custom command keyed IS_RICHMEDIA_VIDEO_PLAYING, with a boxed Boolean
            // value.
            onRichMediaAdEventListener.onCustomCommand("IS_RICHMEDIA_VIDEO_PLAYING", Boolean.valueOf(isPlaying));
        }
    }

    @Override
    public void onRichMediaPageLoaded() {
        QAdLog.d(TAG, "onRichMediaPageLoaded nothing to do!");
    }

    @Override
    public void onH5StageReady() {
        QAdLog.d(TAG, "onH5StageReady, duration = " + this.mVideoDuration);
        AdCoreMraidAdView adCoreMraidAdView = this.mBaseMraidAdView;
        if (adCoreMraidAdView != null) {
            // The long is divided by 1000 before the int cast, so the result is truncated. For
            // example, 15500 becomes 15.
            adCoreMraidAdView.onVideoDurationChanged((int) (this.mVideoDuration / 1000));
        }
    }

    @Override
    public float getVideoPlayedProgress() {
        OnRichMediaAdEventListener onRichMediaAdEventListener = this.mListener;
        float videoPlayedProgress = onRichMediaAdEventListener != null ? onRichMediaAdEventListener.getVideoPlayedProgress() : 0.0f;
        QAdLog.d(TAG, "getVideoPlayedProgress , value = " + videoPlayedProgress);
        return videoPlayedProgress;
    }

    /**
     * Returns false when there is no web view, leaving the touch unconsumed.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AdCoreMraidAdView adCoreMraidAdView = this.mBaseMraidAdView;
        if (adCoreMraidAdView != null) {
            return adCoreMraidAdView.onTouchEvent(motionEvent);
        }
        return false;
    }

    public void onLandingPageClosed() {
        AdCoreMraidAdView adCoreMraidAdView = this.mBaseMraidAdView;
        if (adCoreMraidAdView != null) {
            adCoreMraidAdView.onLandingPageClosed();
        }
    }

    public void muteRichMedia() {
        AdCoreMraidAdView adCoreMraidAdView = this.mBaseMraidAdView;
        if (adCoreMraidAdView != null) {
            adCoreMraidAdView.mute();
        }
    }

    public void unMuteRichMedia() {
        AdCoreMraidAdView adCoreMraidAdView = this.mBaseMraidAdView;
        if (adCoreMraidAdView != null) {
            adCoreMraidAdView.unmute();
        }
    }

    public void setRichMediaVisibility(int visibility) {
        AdCoreMraidAdView adCoreMraidAdView = this.mBaseMraidAdView;
        if (adCoreMraidAdView != null) {
            adCoreMraidAdView.setVisibility(visibility);
        }
    }

    /**
     * Maps screen broadcasts onto the web view. SCREEN_ON marks it active with SCREEN_LIGTH and
     * USER_PRESENT with SCREEN_LOCK. SCREEN_OFF resigns both types, and the later SCREEN_ON and
     * USER_PRESENT broadcasts reverse them one at a time. Broadcasts are ignored while no web view
     * exists.
     */
    private class ScreenLockReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the latest broadcast and is read only inside onReceive.
         */
        private String action = null;

        ScreenLockReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.action = intent.getAction();
            QAdLog.d(TAG, "ScreenLock received:" + this.action);
            if ("android.intent.action.SCREEN_ON".equals(this.action)) {
                if (QAdRichMediaViewManager.this.mBaseMraidAdView != null) {
                    QAdRichMediaViewManager.this.mBaseMraidAdView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
                }
            } else if ("android.intent.action.USER_PRESENT".equals(this.action)) {
                if (QAdRichMediaViewManager.this.mBaseMraidAdView != null) {
                    QAdRichMediaViewManager.this.mBaseMraidAdView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
                }
            } else if ("android.intent.action.SCREEN_OFF".equals(this.action) && QAdRichMediaViewManager.this.mBaseMraidAdView != null) {
                QAdRichMediaViewManager.this.mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
                QAdRichMediaViewManager.this.mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
            }
        }
    }

    /**
     * Reacts to every connectivity broadcast by recomputing the status from mContext instead of
     * reading the intent. It does nothing when no web view exists.
     */
    private class ConnectionChangeReceiver extends BroadcastReceiver {
        ConnectionChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (QAdRichMediaViewManager.this.mBaseMraidAdView != null) {
                QAdRichMediaViewManager.this.mBaseMraidAdView.onNetworkStatusChange(AdCoreSystemUtil.getMraidNetworkStatus(QAdRichMediaViewManager.this.mContext));
            }
        }
    }
}
