/*
 * Hosts an MRAID creative inside a rich media ad. The constructor builds the JS bridge, then has
 * AdCoreMraidWebViewHelper make the web view with that bridge, and adds the web view full size.
 * Traffic runs two ways. Player and app events are injected into the page as
 * window.mraidview.fireEvent calls. The page's bridge calls, and the helper's page-load callbacks,
 * come back through the two Handler interfaces and mostly go on to mRichMediaAdView, when that is
 * non-null. destroy tears down in a fixed order, and it must come last.
 */
package com.tencent.adcore.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.adcore.plugin.AdCoreRichMediaAdView;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.AdWebViewHelper;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCoreServiceHandler;
import com.tencent.adcore.view.AdServiceListener;
import com.tencent.adcore.webview.AdWebViewWrapper;

/**
 * Plays a rich media (MRAID H5) creative: a web view with the ad core's JS bridge ("mraid"), whose
 * calls go to the rich media ad view that shows it, and the player's and app's events sent on to
 * the page as mraidview events.
 */
public class AdCoreMraidAdView extends AdCoreBaseMraidAdView
        implements AdCoreJsBridge.Handler, AdCoreMraidWebViewHelper.Handler {
    private static final String TAG = "AdCoreMraidAdView";

    private final AdCoreServiceHandler mServiceHandler;
    private final AdCoreJsBridge mJsBridge;
    private final AdCoreMraidWebViewHelper mWebViewHelper = new AdCoreMraidWebViewHelper();
    private AdWebViewWrapper mWebViewWrapper;

    /**
     * @param expandContainer where an expanded creative would grow into (the bridge has no expand call)
     * @param useDynamicJs    load the creative's scripts as they are, without the config's cached copies
     * @param priorChoice     the web view kind (AdWebViewWrapper.PRIOR_CHOICE_*)
     */
    public AdCoreMraidAdView(Context context, AdCoreRichMediaAdView richMediaAdView, ViewGroup expandContainer,
                             AdCoreServiceHandler serviceHandler, boolean useSafeInterface, boolean useDynamicJs,
                             int priorChoice) {
        super(context, richMediaAdView);
        mServiceHandler = serviceHandler;
        // This view is the bridge's Handler, and the service handler is wrapped by the bridge so
        // its answers reach the page.
        mJsBridge = new AdCoreJsBridge("mraid", useSafeInterface, this, serviceHandler);
        // Set before create, so the web view clients made there already have a Handler to report
        // page events to.
        mWebViewHelper.handler = this;
        mWebViewWrapper = mWebViewHelper.create(context, useDynamicJs, mJsBridge, priorChoice);
        // When no web view could be made, nothing is added and the view stays empty.
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            addView(mWebViewWrapper.getWebview(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * args is raw JS argument text; fireEvent("'durationChange', 15") injects
     * "window.mraidview.fireEvent('durationChange', 15);".
     */
    private void fireEvent(String args) {
        injectJavaScript("window.mraidview.fireEvent(" + args + ");");
    }

    /** The creative starts to show ("splash" or the ad type it plays in). */
    public void startPlay(String from) {
        SLog.d(TAG, "startPlay from " + from);
        fireEvent("'viewableChange', true");
    }

    @Override
    public void loadRichAdUrl(String url) {
        if (mWebViewWrapper != null && url != null) {
            mWebViewWrapper.loadUrl(url);
        }
    }

    @Override
    public void injectJavaScript(String js) {
        // Goes to the web view directly, without the bridge's mraidReady check, so events fired
        // before the page is ready are still sent.
        AdWebViewHelper.injectJavaScript(mWebViewWrapper, js);
    }

    @Override
    public void stop() {
        mJsBridge.stop();
    }

    @Override
    public void destroy() {
        // The destroyed event is fired while the bridge and web view still exist; after
        // removeAllViews the wrapper is destroyed and nulled, so a later loadRichAdUrl does
        // nothing.
        mJsBridge.fireDestroyedEvent();
        mJsBridge.destory();
        unmute();
        removeAllViews();
        if (mWebViewWrapper != null) {
            mWebViewWrapper.destroy();
            mWebViewWrapper = null;
        }
    }

    @Override
    public void onVideoDurationChanged(int duration) {
        fireEvent("'durationChange', " + duration);
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        // Never consumes the touch.
        return false;
    }

    @Override
    public void onApplicationBecomeActive(Enum<ActiveType> viewActive) {
        fireEvent("'applicationBecomeActive'");
    }

    @Override
    public void onApplicationResignActive(Enum<ActiveType> viewResignActive) {
        fireEvent("'applicationResignActive'");
    }

    @Override
    public void onVideoClosed() {
        fireEvent("'stateChange', 'hidden'");
    }

    @Override
    public void onLandingPageClosed() {
        fireEvent("'landingPageDismiss'");
    }

    @Override
    public void onNetworkStatusChange(String type) {
        // type is placed between single quotes as is; "wifi" gives
        // fireEvent('networkStatusChange', 'wifi').
        fireEvent("'networkStatusChange', '" + type + "'");
    }

    // AdCoreJsBridge.Handler: the page's calls, on to the rich media ad view.

    @Override
    public String getUserKey() {
        return mRichMediaAdView == null ? null : mRichMediaAdView.getUserKey();
    }

    @Override
    public String getParams() {
        return mRichMediaAdView == null ? null : mRichMediaAdView.getParams();
    }

    @Override
    public Activity getActivity() {
        // Null when the view was built with a non-Activity context, such as the application
        // context.
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    @Override
    public boolean handleIntentUri(String intentUri) {
        // False when there is no service handler, which leaves the link unhandled.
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
            mRichMediaAdView.onH5StageReady();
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
        SLog.d(TAG, "share status: " + action + ", " + item);
    }

    @Override
    public void updateLoginCookie(String cookie) {
        AdCoreUtils.handleLoginCookie(cookie);
    }

    @Override
    public void openCanvasAd(String param) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.openCanvasAd(param);
        }
    }

    @Override
    public void onGetWechatCoupon() {
        SLog.d(TAG, "wechat coupon received");
    }

    // AdCoreMraidWebViewHelper.Handler: how the creative's page loads.

    @Override
    public void webViewPageFinished(AdWebViewWrapper adWebViewWrapper) {
        // The app context is set before the ready event, so the page has it when it sees ready;
        // the rich media view is told last.
        mJsBridge.fireSetAppContext(mContext);
        mJsBridge.fireReadyEvent();
        if (mRichMediaAdView != null) {
            mRichMediaAdView.onRichMediaPageLoaded();
        }
    }

    @Override
    public void webViewPageStarted(AdWebViewWrapper adWebViewWrapper) {
    }

    @Override
    public void webViewReceivedError(AdWebViewWrapper adWebViewWrapper, int errorCode, String description, String failingUrl) {
        // Load errors are only logged; the rich media view is not told.
        SLog.w(TAG, "page error " + errorCode + " " + description + ": " + failingUrl);
    }

    /** Web links open as the ad's landing page; other links are the host's to handle. */
    @Override
    public boolean webViewShouldOverrideUrlLoading(AdWebViewWrapper adWebViewWrapper, String url) {
        // A url that AdCoreUtils.isHttpUrl accepts is opened through viewMore, and returning true
        // keeps the web view from loading it itself; for any other scheme, handleIntentUri's
        // result decides.
        if (AdCoreUtils.isHttpUrl(url)) {
            viewMore(url);
            return true;
        }
        return handleIntentUri(url);
    }
}
