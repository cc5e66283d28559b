/*
 * Hosts the web page of a rich media ad. The constructor builds an AdCoreJsBridge around a
 * BridgeHandler and asks AdCoreMraidWebViewHelper for a web view wrapper of the requested type.
 * When one is made, it binds the wrapper to the bridge and fills this view with it. Page requests
 * through the bridge reach the base class's mRichMediaAdView via BridgeHandler. App, network,
 * landing page and video changes go the other way, as mraid.fireEvent calls injected through
 * javascript: urls. destroy fires the bridge's destroyed event, destroys the web view and detaches
 * this view.
 */
package com.tencent.qqlive.qadcore.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.plugin.AdCoreRichMediaAdView;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Shows the page of a rich media (MRAID) ad over the video: a web view whose JS bridge calls
 * back into the ad (AdCoreRichMediaAdView), and which hears the app's and the video's events as
 * mraid events.
 */
public class AdCoreMraidAdView extends AdCoreBaseMraidAdView {
    private static final String TAG = "AdCoreMraidAdView";
    /**
     * Passed to AdCoreJsBridge as its key.
     */
    private static final String INJECT_KEY = "tadMraid";

    private final AdCoreServiceHandler mServiceHandler;
    /**
     * When false, onTouchEvent forwards nothing to the web view.
     */
    private final boolean mEnableTouch;
    private AdCoreJsBridge mJsBridge;
    private AdWebViewWrapper mWebViewWrapper;

    /**
     * webViewType 1 prefers the X5 web view, 2 the system one. The container is where the rich
     * media shows; the caller attaches this view.
     */
    public AdCoreMraidAdView(Context context, AdCoreRichMediaAdView richMediaAdView, ViewGroup container,
                             AdCoreServiceHandler serviceHandler, boolean isSafe, boolean enableTouch,
                             int webViewType) {
        super(context, richMediaAdView);
        mServiceHandler = serviceHandler;
        mEnableTouch = enableTouch;
        // The bridge is made first because it is passed to the helper that creates the web view;
        // the web view is set on the bridge only after creation succeeds.
        mJsBridge = new AdCoreJsBridge(INJECT_KEY, isSafe, new BridgeHandler(), serviceHandler);
        AdCoreMraidWebViewHelper helper = new AdCoreMraidWebViewHelper();
        mWebViewWrapper = helper.create(context, false, mJsBridge, webViewType);
        // If the helper gives no wrapper, or a wrapper without a web view, nothing is added to
        // this view.
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            mJsBridge.setWebView(mWebViewWrapper);
            addView(mWebViewWrapper.getWebview(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void loadRichAdUrl(String url) {
        // A null url, or a missing wrapper, is ignored.
        if (mWebViewWrapper != null && url != null) {
            mWebViewWrapper.loadUrl(url);
        }
    }

    @Override
    public void injectJavaScript(String script) {
        if (mWebViewWrapper != null && script != null) {
            // Runs the script by loading it as a javascript: url in the current page.
            mWebViewWrapper.loadUrl("javascript:" + script);
        }
    }

    private void fireMraidEvent(String event, Object value) {
        // The try/catch keeps a page without mraid from throwing. value is spliced in raw, so a
        // string has to carry its own quotes: ("networkChange", "'wifi'") gives
        // try{mraid.fireEvent('networkChange','wifi');}catch(e){}, and a null value gives
        // fireEvent('landingPageClosed').
        injectJavaScript("try{mraid.fireEvent('" + event + "'" + (value == null ? "" : "," + value) + ");}catch(e){}");
    }

    @Override
    public void onApplicationBecomeActive(Enum<ActiveType> activeType) {
        // Becoming active and resigning both map to viewableChange, with a bare true or false; the
        // active type is not passed on.
        fireMraidEvent("viewableChange", "true");
    }

    @Override
    public void onApplicationResignActive(Enum<ActiveType> activeType) {
        fireMraidEvent("viewableChange", "false");
    }

    @Override
    public void onLandingPageClosed() {
        fireMraidEvent("landingPageClosed", null);
    }

    @Override
    public void onNetworkStatusChange(String status) {
        // Single quotes around the status make it a JS string literal.
        fireMraidEvent("networkChange", "'" + status + "'");
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        // Forwards the event only when touch is enabled and a web view exists; the result is
        // whether the web view consumed it.
        return mEnableTouch && mWebViewWrapper != null && mWebViewWrapper.getWebview() != null
                && mWebViewWrapper.getWebview().dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onVideoClosed() {
        fireMraidEvent("videoClosed", null);
    }

    @Override
    public void onVideoDurationChanged(int duration) {
        // The int goes in unquoted, so the page receives a number, e.g.
        // fireEvent('videoDurationChange',30000).
        fireMraidEvent("videoDurationChange", duration);
    }

    @Override
    public void stop() {
        // Pauses the web view but keeps it; only destroy releases it.
        if (mWebViewWrapper != null) {
            mWebViewWrapper.onPause();
        }
    }

    @Override
    public void destroy() {
        // The destroyed event is fired while the web view still exists, before it is removed and
        // destroyed.
        if (mJsBridge != null) {
            mJsBridge.fireDestroyedEvent();
        }
        removeAllViews();
        if (mWebViewWrapper != null) {
            mWebViewWrapper.destroy();
            // With the wrapper nulled, later load, inject, stop and touch calls do nothing.
            mWebViewWrapper = null;
        }
        // Detaches this view from whatever parent the caller added it to.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * What the page asks through the JS bridge goes to the ad.
     */
    private class BridgeHandler implements AdCoreJsBridge.Handler {
        @Override
        public String getUserKey() {
            // Each bridge call is skipped, or answers null, while the base class holds no rich
            // media ad view.
            return mRichMediaAdView != null ? mRichMediaAdView.getUserKey() : null;
        }

        @Override
        public String getParams() {
            return mRichMediaAdView != null ? mRichMediaAdView.getParams() : null;
        }

        @Override
        public Activity getActivity() {
            // Only an Activity context is handed out; any other context gives null.
            return mContext instanceof Activity ? (Activity) mContext : null;
        }

        @Override
        public boolean handleIntentUri(String intentUri) {
            // False when no service handler was given.
            return mServiceHandler != null && mServiceHandler.handleIntentUri(mContext, intentUri);
        }

        @Override
        public void viewMore(String url) {
            if (mRichMediaAdView != null) {
                mRichMediaAdView.viewMore(url);
            }
        }

        @Override
        public void setObjectViewable(int index, boolean isVisible) {
            if (mRichMediaAdView != null) {
                mRichMediaAdView.setObjectViewable(index, isVisible);
            }
        }

        @Override
        public void notifyPageReady() {
            if (mRichMediaAdView != null) {
                mRichMediaAdView.onRichMediaPageLoaded();
            }
        }

        @Override
        public void adRemoveRichAd() {
            if (mRichMediaAdView != null) {
                mRichMediaAdView.removeRichAd();
            }
        }

        @Override
        public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item) {
            // Share results, like login cookie updates and coupon calls, are only logged here.
            QAdLog.d(TAG, "share " + action + " " + item);
        }

        @Override
        public void updateLoginCookie(String ckey) {
            QAdLog.d(TAG, "updateLoginCookie");
        }

        @Override
        public void openCanvasAd(String param) {
            if (mRichMediaAdView != null) {
                mRichMediaAdView.openCanvasAd(param);
            }
        }

        @Override
        public void onGetWechatCoupon() {
            QAdLog.d(TAG, "onGetWechatCoupon");
        }
    }
}
