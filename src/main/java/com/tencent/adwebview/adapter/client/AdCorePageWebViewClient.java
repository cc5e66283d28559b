/*
 * Drives the ad landing page's chrome from WebView load events: the progress bar, title, back
 * button, error panel, load-quality timer, MRAID ready events and share button all live on the
 * shared AdCorePage and are updated here. onPageStarted resets per-load state.
 * shouldOverrideUrlLoading routes every navigation itself: HTTP URLs load in the same view,
 * intercepted URLs go to the error page, and anything else goes to an external activity.
 * onReceivedError switches to the error panel, and onPageFinished restores the page unless an
 * error was seen. The isPageError and isRedirect flags carry state between these callbacks.
 */
package com.tencent.adwebview.adapter.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.js.AdCoreJsWebViewClient;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.AdShareInfoHelper;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class AdCorePageWebViewClient extends AdCoreJsWebViewClient {

    /**
     * Set by onReceivedError and cleared at the next page start or HTTP navigation; while true,
     * onPageFinished leaves the error panel up and does not copy the page title.
     */
    private boolean isPageError;
    /**
     * True when a navigation is overridden before the current load has finished, so the next
     * onPageFinished is treated as part of a redirect rather than a completed load.
     */
    private boolean isRedirect;

    private AdCorePage mAdCorePage;

    private static final String TAG = "AdCorePageWebViewClient";

    public AdCorePageWebViewClient(AdCoreJsBridge adCoreJsBridge, AdCorePage controller) {
        super(adCoreJsBridge);
        mAdCorePage = controller;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SLog.d(TAG, "onPageFinished:".concat(url));
        mAdCorePage.updateProgress(100);
        // Skipped for the finish that follows a redirect, so the page counts as loaded and the
        // quality timer ends only when the final page finishes.
        if (!isRedirect) {
            mAdCorePage.isLoadFinished = true;
            if (mAdCorePage.mAdQuality != null) {
                mAdCorePage.mAdQuality.endLoadLp();
            }
        }

        // Cleared after every finish, so one redirect skips at most one finish.
        isRedirect = false;
        // With no history there is nothing to return to, so the back button is hidden;
        // shouldOverrideUrlLoading shows it again on a click.
        if (!view.canGoBack()) {
            mAdCorePage.mImgBtnPrevious.setVisibility(View.INVISIBLE);
        }
        if (!isPageError) {
            mAdCorePage.mLastTitle = view.getTitle();
            mAdCorePage.titleView.setText(mAdCorePage.mLastTitle);

            if (mAdCorePage.mLnrError != null && mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
        // MRAID context and ready events fire after each finished load, but only once the bridge
        // reports MRAID ready.
        if (adJsBridge != null && adJsBridge.isMraidReady()) {
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }
        // Share info is collected from the page only when none was supplied up front.
        if (mAdCorePage.shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(mAdCorePage.shareInfo, adJsBridge, mAdCorePage.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                    // The right button is upgraded only when its tag is Boolean false and the
                    // collected share info validates; a missing or non-Boolean tag leaves it
                    // unchanged.
                    if (mAdCorePage.mImgBtnRight != null && mAdCorePage.mImgBtnRight.getTag() != null && mAdCorePage.mImgBtnRight.getTag() instanceof Boolean && !(Boolean)mAdCorePage.mImgBtnRight.getTag()) {
                        if (mAdCorePage.validateShareInfo()) {
                            mAdCorePage.updateRightImgButton(true, mAdCorePage.mImgBtnRight, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        // Each start resets progress, the loaded flag and the error flag, and puts a loading
        // placeholder in the title until onPageFinished or an error replaces it.
        mAdCorePage.updateProgress(0);
        mAdCorePage.isLoadFinished = false;
        isPageError = false;
        SLog.d(TAG, "onPageStarted:".concat(url));
        mAdCorePage.titleView.setText("正在载入...");
        mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3000);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mAdCorePage.mAdQuality != null) {
            mAdCorePage.mAdQuality.endLoadLp();
        }
        isPageError = true;
        SLog.d(TAG, "onReceivedError: " + failingUrl);
        mAdCorePage.titleView.setText(null);
        // Error type 1 marks a load failure, as opposed to type 2, which is set for intercepted
        // URLs in shouldOverrideUrlLoading.
        mAdCorePage.mErrorType = 1;
        mAdCorePage.showErrorPage();
        // The WebView is hidden so the error panel stands alone; a later error-free onPageFinished
        // or the next HTTP navigation makes it visible again.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SLog.d("shouldOverrideUrlLoading: " + url);
        //set host
        if (mAdCorePage.mContentView != null) {
            String domain = new StringBuilder("网页由 ").append(mAdCorePage.getDomain(url)).append(" 提供").toString();
            mAdCorePage.mContentView.setPullDownText(domain);
        }
        // Any hit-test type other than UNKNOWN_TYPE is treated as a user tap, which enables the
        // back button and ends the quality timer.
        boolean isClick = false;
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        if (hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
            isClick = true;
        }
        if (isClick) {
            SLog.d("shouldOverrideUrlLoading CLICK ");
            mAdCorePage.mImgBtnPrevious.setVisibility(View.VISIBLE);
            if (mAdCorePage.mAdQuality != null) {
                mAdCorePage.mAdQuality.endLoadLp();
            }
        }
        // An override that arrives before the current load has finished is treated as a redirect;
        // see isRedirect.
        if (!mAdCorePage.isLoadFinished) {
            isRedirect = true;
        }
        // Intercepted URLs are never loaded: the error page is shown with type 2 and the
        // navigation is consumed.
        if (AdCoreUtils.isIntercepted(url)) {
            mAdCorePage.mErrorType = 2;
            mAdCorePage.showErrorPage();
            return true;
        }
        if (AdCoreUtils.isHttpUrl(url)) {
            // The click ping fires only for a navigation that is not a redirect and that
            // isMindClick accepts.
            if (!isRedirect && mAdCorePage.isMindClick(url)) {
                mAdCorePage.doMindPing();
            }
            // Navigating away from an error hides the error panel and restores the WebView before
            // the new load starts.
            if (isPageError) {
                if (mAdCorePage.mLnrError != null) {
                    mAdCorePage.mLnrError.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
            }
            mAdCorePage.titleView.setText("正在载入...");
            isPageError = false;
            // HTTP URLs are loaded explicitly in this view; because the method returns true,
            // WebView does not also load them itself.
            view.loadUrl(url);
        } else {
            try {
                // Other schemes are turned into a native URL and handed to an external activity; a
                // null result drops the navigation.
                String nativeUrl = mAdCorePage.makeNativeUrl(url);
                if (nativeUrl == null) {
                    return true;
                }
                Uri uri = Uri.parse(nativeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the target to intent resolution on
                // the URI and the browsable category alone.
                intent.setComponent(null);
                intent.setSelector(null);
                mAdCorePage.mContext.startActivity(intent);

            } catch (Throwable e) {
                // Failures, such as no activity handling the URI, are only logged.
                SLog.e(TAG, e);
            }
        }
        // Every path returns true, so WebView never performs a navigation on its own through this
        // client.
        return true;
    }
}
