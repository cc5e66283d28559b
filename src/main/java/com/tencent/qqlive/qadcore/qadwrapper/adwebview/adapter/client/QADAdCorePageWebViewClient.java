/*
 * Adapts WebView navigation callbacks to an AdCorePage landing page, on top of the JS-bridge
 * client it extends. onPageStarted resets the load flags, records the start time and shows a
 * loading title. onPageFinished reports the elapsed time, updates the title, error view and back
 * button, and fires MRAID readiness events. onReceivedError hides the WebView behind the page's
 * error view. Two flags are shared across these callbacks: isRedirect is set when a new URL
 * arrives before the current page has finished, and isPageError is set on error and cleared on
 * page start or on an http navigation.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADAdCorePageWebViewClient extends QADAdCoreJsWebViewClient {
    private static final String TAG = "AdCorePageWebViewClient";

    private static final String QADLANDPAGE_LOADING_TIME = "QAdLandPageLoadingTime";
    private static final String AD_PAGE_TIME = "adPageTime";

    private AdCorePage mAdCorePage;
    /**
     * True when a URL override arrives while the page is still loading. It stops onPageFinished
     * from marking the load complete and suppresses the mind-click ping, and every onPageFinished
     * clears it.
     */
    private boolean isRedirect;
    /**
     * Set by onReceivedError. While it is true, onPageFinished leaves the title and visibility
     * alone, so the error view stays on screen.
     */
    private boolean isPageError;

    /**
     * Wall-clock start of the current load, set in onPageStarted. onPageFinished reports the
     * current time minus this value.
     */
    private long mLoadingTimeMillis = 0;

    public QADAdCorePageWebViewClient(AdCoreJsBridge adJsBridge, AdCorePage adCorePage) {
        super(adJsBridge);
        this.mAdCorePage = adCorePage;
    }

    /**
     * Sends an MTA user event with the elapsed time under the adPageTime key, and does nothing
     * when there is no page.
     */
    private void reportEvent(String eventName, long eventRunTime) {
        if (mAdCorePage != null) {
            QAdLog.d("合约广告MTA上报", "Event = " + eventName + " time = " + eventRunTime);
            QAdMTAReportUtils.reportUserEvent(eventName,
                    QADUtil.getCoreReportParams(mAdCorePage, AD_PAGE_TIME, String.valueOf(eventRunTime)));
        }
    }

    @Override
    protected WebResourceResponse interceptRequest(WebView view, String url) {
        // Interception by the superclass takes precedence, and the page's own interceptSysRequest
        // is asked only when the superclass returns null.
        WebResourceResponse webResourceResponse = super.interceptRequest(view, url);

        if (webResourceResponse != null) {
            return webResourceResponse;
        }

        return mAdCorePage != null ? mAdCorePage.interceptSysRequest(url) : webResourceResponse;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        LogStringUtil.logQAdDebugConcat("onPageFinished:", url, TAG);

        mAdCorePage.onPageFinished(url);
        mAdCorePage.updateProgress(100);

        // For example, a load started at 1000 ms and finished at 3500 ms reports a time of 2500.
        reportEvent(QADLANDPAGE_LOADING_TIME, System.currentTimeMillis() - mLoadingTimeMillis);

        // A finished redirect is only an intermediate page, so the landing-page load is not ended
        // yet. The flag is cleared below so that the next finish counts.
        if (!isRedirect) {
            mAdCorePage.isLoadFinished = true;

            if (mAdCorePage.mAdQuality != null) {
                mAdCorePage.mAdQuality.endLoadLp();
            }
        }
        isRedirect = false;

        // With no history to go back to, the back button is hidden.
        if (!webView.canGoBack()) {
            mAdCorePage.hidePreviousButton();
        }

        if(!isPageError) {
            mAdCorePage.mLastTitle = webView.getTitle();

            if (mAdCorePage.mTitleView != null) {
                mAdCorePage.mTitleView.setText(mAdCorePage.mLastTitle);
            }

            if (mAdCorePage.mLnrError != null && mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }

            if (webView.getVisibility() != View.VISIBLE) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        // MRAID context and ready events are fired only once the bridge reports that MRAID is
        // ready.
        if (adJsBridge != null && adJsBridge.isMraidReady()) {
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }

        // When no share info is set, the helper extracts it from the loaded page. The callback
        // enables the right button only if its tag is a Boolean false and the share info
        // validates.
        if (mAdCorePage.shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(mAdCorePage.shareInfo, adJsBridge, mAdCorePage.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                    if (mAdCorePage.mImgBtnRight != null && mAdCorePage.mImgBtnRight.getTag() != null
                            && mAdCorePage.mImgBtnRight.getTag() instanceof Boolean
                            && !(Boolean) mAdCorePage.mImgBtnRight.getTag() && mAdCorePage.validateShareInfo()) {
                        mAdCorePage.updateRightImgButton(true, mAdCorePage.mImgBtnRight, true);
                    }
                }
            });
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JsInjector is notified before the superclass sees the page start.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);

        mAdCorePage.onPageStarted(url, favicon);
        mAdCorePage.updateProgress(0);

        // Cleared here so that a shouldOverrideUrlLoading call arriving before the finish is
        // treated as a redirect.
        mAdCorePage.isLoadFinished = false;

        isPageError = false;
        QAdLog.d(TAG, "onPageStarted:" + url);

        mLoadingTimeMillis = System.currentTimeMillis();

        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText("正在载入...");
        }

        // Post message 1003 to the page handler after 3 seconds.
        mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3000);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // The landing-page quality timer is ended on error as well, so a failed load is not left
        // open.
        if (mAdCorePage.mAdQuality != null) {
            mAdCorePage.mAdQuality.endLoadLp();
        }

        isPageError = true;
        LogStringUtil.logQAdDebugConcat("onReceivedError: ", failingUrl, TAG);

        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText(null);
        }
        // 如果载入页面错误，显示错误信息.
        mAdCorePage.mErrorType = 1;
        // Error type 1 marks a load failure, distinct from type 2, which is used for intercepted
        // URLs.
        mAdCorePage.showErrorPage();

        // INVISIBLE keeps the WebView's layout space. The WebView becomes visible again after a
        // later error-free finish or an http navigation.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogStringUtil.logQAdDebugConcat("shouldOverrideUrlLoading: ", url, TAG);

        if (mAdCorePage.mContentView != null) {
            mAdCorePage.mContentView.setPullDownText(LogStringUtil.newBuilderWithString("网页由 ").append(mAdCorePage.getDomain(url))
                    .append(" 提供").toString());
        }

        // A hit-test type other than UNKNOWN_TYPE is treated as a user click: a back button is
        // shown and the landing-page load timer is ended.
        WebView.HitTestResult hitTest = view.getHitTestResult();
        if (hitTest != null && hitTest.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
            QAdLog.d(TAG, "shouldOverrideUrlLoading CLICK ");

            mAdCorePage.showPreviousButton();
            if (mAdCorePage.mAdQuality != null) {
                mAdCorePage.mAdQuality.endLoadLp();
            }
        }

        // A navigation requested before the current page has finished is counted as a redirect.
        if (!mAdCorePage.isLoadFinished) {
            isRedirect = true;
        }

        // Blocked URLs show error type 2 and are consumed without loading.
        if (AdCoreUtils.isIntercepted(url)) {
            mAdCorePage.mErrorType = 2;
            mAdCorePage.showErrorPage();
            return true;
        }

        if (AdCoreUtils.isHttpUrl(url)) {
            // The mind ping fires only for a navigation that is not a redirect, and only when the
            // page recognises the URL as a mind click.
            if (!isRedirect && mAdCorePage.isMindClick(url)) {
                mAdCorePage.doMindPing();
            }
            if (isPageError) {
                if (mAdCorePage.mLnrError != null) {
                    mAdCorePage.mLnrError.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
            }
            if (mAdCorePage.mTitleView != null) {
                mAdCorePage.mTitleView.setText("正在载入...");
            }

            isPageError = false;
            // The client loads http URLs itself, and the method returns true so the WebView does
            // not load the same URL a second time.
            view.loadUrl(url);
        } else {
            try {
                // Non-http schemes are mapped to a native URL, and a null result drops the
                // navigation. Any failure, such as no activity matching the intent, is logged and
                // swallowed.
                String nativeUrl = mAdCorePage.makeNativeUrl(url);
                if (nativeUrl == null) {
                    return true;
                }
                Uri uri = Uri.parse(nativeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mAdCorePage.mContext.startActivity(intent);
            } catch (Throwable ex) {
                QAdLog.e(TAG, ex);
            }
        }

        return true;
    }
}
