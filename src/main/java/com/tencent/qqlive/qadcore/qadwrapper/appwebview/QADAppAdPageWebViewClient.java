/*
 * Drives an ad landing page from the web view's load callbacks. Each load is timed from
 * onPageStarted to onPageFinished and the elapsed milliseconds are reported as a user event, while
 * the page's title, progress, error panel, back button and quality measurement are kept in step.
 * The callbacks share two flags. shouldOverrideUrlLoading sets isRedirect for a navigation that
 * starts before the page has finished, so the next onPageFinished does not mark the load complete.
 * onReceivedError sets isPageError, so onPageFinished leaves the error view showing. Resource
 * requests go to the parent's interception first and reach the page's own interception last.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.service.AdCoreQuality;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public class QADAppAdPageWebViewClient extends QADAppJsWebViewClient {

    private static final String TAG = "AdCorePageWebViewClient";

    private static final String QADLANDPAGE_LOADING_TIME = "QAdLandPageLoadingTime";
    private static final String AD_PAGE_TIME = "adPageTime";

    /**
     * Set by onReceivedError and cleared by onPageStarted or a new http navigation; while it is
     * true, onPageFinished does not restore the title, error panel or web view visibility.
     */
    private boolean isPageError;
    /**
     * Set when a navigation begins before isLoadFinished is true; the next onPageFinished reads it
     * and then clears it.
     */
    private boolean isRedirect;

    private AdCorePage mAdCorePage;
    /**
     * Start time of the current load in epoch milliseconds; it stays 0 until the first
     * onPageStarted.
     */
    private long mLoadingTimeMillis = 0;

    public QADAppAdPageWebViewClient(AdCoreJsBridge adJsBridge, AdCorePage mAdCorePage) {
        super(adJsBridge);
        this.mAdCorePage = mAdCorePage;
    }

    /**
     * Sends the duration under the key adPageTime, merged into the page's core report parameters;
     * nothing is sent when there is no page.
     */
    private void reportEvent(String eventId,
                             long time) {
        if (mAdCorePage != null) {
            QAdLog.d("合约广告MTA上报", "Event = " + eventId + " time = " + time);
            QAdMTAReportUtils.reportUserEvent(eventId, QADUtil.getCoreReportParams(mAdCorePage, AD_PAGE_TIME,
                    String.valueOf(time)));
        }
    }

    @Override
    protected WebResourceResponse interceptRequest(WebView view, String url) {
        // The parent tries the h5 cache, the bridge scripts and the external client first; the
        // page's own interception runs only when all of them return null.
        WebResourceResponse response = super.interceptRequest(view, url);
        if (response == null && mAdCorePage!=null) {
            response = mAdCorePage.interceptMttRequest(url);
        }
        return response;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogStringUtil.logQAdDebugConcat("onPageFinished:", url, TAG);

        mAdCorePage.onPageFinished(url);
        mAdCorePage.updateProgress(100);
        // For example, a start at 1000 ms and a finish at 3500 ms reports 2500.
        long loadingLpTimeMillis = System.currentTimeMillis() - mLoadingTimeMillis;
        reportEvent(QADLANDPAGE_LOADING_TIME, loadingLpTimeMillis);

        // A finish that follows a redirect does not mark the load finished or end the quality
        // measurement. The flag is reset either way, so the following finish counts.
        if (!isRedirect) {
            mAdCorePage.isLoadFinished = true;
            AdCoreQuality quality = mAdCorePage.mAdQuality;
            if (quality != null) {
                quality.endLoadLp();
            }
        }
        isRedirect = false;
        // With no history to go back to, the back button is hidden.
        if (!view.canGoBack()) {
            mAdCorePage.hidePreviousButton();
        }

        if (!isPageError) {
            mAdCorePage.mLastTitle = view.getTitle();
            if (mAdCorePage.mTitleView != null) {
                mAdCorePage.mTitleView.setText(mAdCorePage.mLastTitle);
            }
            if (mAdCorePage.mLnrError != null && mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
                mAdCorePage.mLnrError.setVisibility(View.GONE);
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        // MRAID events fire only once the bridge reports it is ready, and the app context is set
        // before the ready event.
        if (adJsBridge != null && adJsBridge.isMraidReady()) {
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }
        // Share info is processed only while the page has none. The callback turns the right
        // button on only when its tag is Boolean false and the share info validates.
        if (mAdCorePage.shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(mAdCorePage.shareInfo, adJsBridge, mAdCorePage.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                    if (mAdCorePage.mImgBtnRight != null && mAdCorePage.mImgBtnRight.getTag() != null && mAdCorePage.mImgBtnRight.getTag() instanceof Boolean && !((Boolean) mAdCorePage.mImgBtnRight.getTag())) {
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
        JsInjector.getInstance().onPageStarted(view); // 页面开始加载且未加载完成前，加载 js
        super.onPageStarted(view, url, favicon);
        mAdCorePage.onPageStarted(url, favicon);
        mAdCorePage.updateProgress(0);
        // Resets the per-load state, so flags from an earlier load do not carry into this one.
        mAdCorePage.isLoadFinished = false;
        isPageError = false;
        QAdLog.d(TAG, "onPageStarted:" + url);

        mLoadingTimeMillis = System.currentTimeMillis();
        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText("正在载入...");
        }
        mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3000L);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Ends the quality measurement, marks the error and shows error page type 1. The web view
        // is made INVISIBLE, so it keeps its layout space, and the later onPageFinished will not
        // make it visible again while isPageError stays true.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        final AdCoreQuality quality = mAdCorePage.mAdQuality;
        if (quality != null) {
            quality.endLoadLp();
        }
        isPageError = true;
        LogStringUtil.logQAdDebugConcat("onReceivedError: ", failingUrl, TAG);

        if (mAdCorePage.mTitleView != null) {
            mAdCorePage.mTitleView.setText(null);
        }
        mAdCorePage.mErrorType = 1;
        mAdCorePage.showErrorPage();
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Always returns true, so the web view never navigates by itself. Intercepted URLs show error
     * page type 2, http URLs are loaded explicitly through loadUrl, and any other scheme is handed
     * to an external activity.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogStringUtil.logQAdDebugConcat("shouldOverrideUrlLoading: ", url, TAG);
        if (mAdCorePage.mContentView != null) {
            mAdCorePage.mContentView.setPullDownText(LogStringUtil.newBuilderWithString("网页由 ").append(mAdCorePage.getDomain(url)).append(" 提供").toString());
        }
        com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // A non-zero hit-test type (0 is the unknown type) means the navigation came from a tap on
        // a page element. In that case the back button is shown and the quality measurement ends.
        if (hitTestResult != null && hitTestResult.getType() != 0) {
            QAdLog.d(TAG, "shouldOverrideUrlLoading CLICK ");
            mAdCorePage.showPreviousButton();
            AdCoreQuality quality = mAdCorePage.mAdQuality;
            if (quality != null) {
                quality.endLoadLp();
            }
        }
        if (!mAdCorePage.isLoadFinished) {
            isRedirect = true;
        }
        if (AdCoreUtils.isIntercepted(url)) {
            mAdCorePage.mErrorType = 2;
            mAdCorePage.showErrorPage();
            return true;
        }
        if (AdCoreUtils.isHttpUrl(url)) {
            // The mind ping fires only for a navigation that is not a redirect and that the page
            // recognises as a mind click.
            if (!isRedirect && mAdCorePage.isMindClick(url)) {
                mAdCorePage.doMindPing();
            }
            // Hides the error panel and shows the web view again before retrying after an error.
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
            view.loadUrl(url);
        } else {
            // When makeNativeUrl returns null, the URL is consumed and nothing opens. A failing
            // startActivity, such as one with no matching handler, is only logged.
            try {
                final String nativeUrl = mAdCorePage.makeNativeUrl(url);
                if (nativeUrl == null) {
                    return true;
                }
                final Uri uri = Uri.parse(nativeUrl);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mAdCorePage.mContext.startActivity(intent);
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
        return true;
    }
}
