/*
 * Drives an AdCorePage's title, progress bar, back button, error view and click pings from WebView
 * navigation events. onPageStarted resets load state, onPageFinished marks the load done unless a
 * redirect was seen, and onReceivedError switches to the error view. Two flags, isRedirect and
 * isPageError, carry state between these callbacks and shouldOverrideUrlLoading.
 * shouldOverrideUrlLoading returns true on every path and handles each URL itself: intercepted
 * URLs show an error page, http URLs are reloaded in the same view, and other schemes are mapped
 * to a native URL and opened with an ACTION_VIEW intent.
 */
package com.tencent.adwebview.appwebview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.AdShareInfoHelper;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.WebView;

public class AppAdPageWebViewClient extends AppJsWebViewClient {
    private static final String TAG = "AdCorePageWebViewClient";

    private AdCorePage mAdCorePage;
    /**
     * Set when a navigation is overridden before the current load finished; onPageFinished reads
     * it and then clears it.
     */
    private boolean isRedirect;
    /**
     * Set by onReceivedError and cleared on a page start or an http navigation; it keeps
     * onPageFinished from replacing the error view with the page title.
     */
    private boolean isPageError;

    public AppAdPageWebViewClient(AdCoreJsBridge adcJsBridge, AdCorePage adCorePage) {
        super(adcJsBridge);
        mAdCorePage = adCorePage;
    }
    
    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(webview);
        super.onPageStarted(webview, url, favicon);
        this.mAdCorePage.updateProgress(0);
        this.mAdCorePage.isLoadFinished = false;
        // A new load starts clean, so an error from the previous page does not block its title
        // update.
        isPageError = false;
        
        LogStringUtil.logSlogConcat("onPageStarted:", url, TAG);
        this.mAdCorePage.titleView.setText("正在载入...");
        // Posts message 1003 to the page's handler after 3000 ms.
        this.mAdCorePage.mHandler.sendEmptyMessageDelayed(1003, 3000L);
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        LogStringUtil.logSlogConcat("onPageFinished:", url, TAG);
        
        this.mAdCorePage.updateProgress(100);
        // A finish that follows a redirect does not count as the landing page loading, so
        // isLoadFinished and endLoadLp wait for the final page.
        if (!isRedirect) {
            this.mAdCorePage.isLoadFinished = true;
            if (this.mAdCorePage.mAdQuality != null) {
                this.mAdCorePage.mAdQuality.endLoadLp();
            }
        }
        // Cleared on every finish, so one redirect affects only the next onPageFinished.
        isRedirect = false;
        // The back button is only hidden here; shouldOverrideUrlLoading shows it again after a
        // click.
        if (!webview.canGoBack()) {
        	this.mAdCorePage.mImgBtnPrevious.setVisibility(View.INVISIBLE);
        }
        if (!isPageError) {
            this.mAdCorePage.mLastTitle = webview.getTitle();
            this.mAdCorePage.titleView.setText(this.mAdCorePage.mLastTitle);
            if (this.mAdCorePage.mLnrError != null
                    && this.mAdCorePage.mLnrError.getVisibility() == View.VISIBLE) {
            	this.mAdCorePage.mLnrError.setVisibility(View.GONE);
            }
            if (webview.getVisibility() != View.VISIBLE) {
            	webview.setVisibility(View.VISIBLE);
            }
        }

        // The inherited bridge receives the app context and the ready event only once it reports
        // MRAID ready, on every finished page.
        if (adJsBridge != null && adJsBridge.isMraidReady()) {
            adJsBridge.fireSetAppContext(mAdCorePage.getContext());
            adJsBridge.fireReadyEvent();
        }

        // Runs only when the page has no share info yet, and the listener updates the UI later
        // when the helper calls back.
        if (mAdCorePage.shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(mAdCorePage.shareInfo, adJsBridge,
                    mAdCorePage.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                        @Override
                        public void onUpdateUI() {
                            // The right button is refreshed only when its tag is a Boolean false
                            // and the page's share info validates.
                            if (mAdCorePage.mImgBtnRight != null
                                    && mAdCorePage.mImgBtnRight.getTag() != null
                                    && mAdCorePage.mImgBtnRight.getTag() instanceof Boolean
                                    && !((boolean) mAdCorePage.mImgBtnRight.getTag())
                                    && mAdCorePage.validateShareInfo()) {
                                // 更新已结束调用，由监听回调更新UI
                                mAdCorePage.updateRightImgButton(true, mAdCorePage.mImgBtnRight, true);

                            }
                        }
                    });
        }
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        if (this.mAdCorePage.mAdQuality != null) {
            this.mAdCorePage.mAdQuality.endLoadLp();
        }
        // Flag read by a later onPageFinished or http navigation, which either keeps or lifts the
        // error view.
        isPageError = true;

        LogStringUtil.logSlogConcat("onReceivedError: ", failingUrl, TAG);

        this.mAdCorePage.titleView.setText(null);
        // Error type 1 marks a load failure, and 2 marks an intercepted URL in
        // shouldOverrideUrlLoading.
        this.mAdCorePage.mErrorType = 1;
        this.mAdCorePage.showErrorPage();
        // Hides the WebView behind the error view; an http navigation or a successful finish makes
        // it visible again.
        webview.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        SLog.d("shouldOverrideUrlLoading: " + url);
        if (this.mAdCorePage.mContentView != null) {
            this.mAdCorePage.mContentView.setPullDownText(LogStringUtil.newBuilderWithString("网页由 ")
                    .append(this.mAdCorePage.getDomain(url)).append(" 提供").toString());
        }

        WebView.HitTestResult result = webview.getHitTestResult();
        // A hit-test type other than 0 means the navigation came from touching page content, so it
        // is treated as a click.
        if (result != null && result.getType() != 0) {
            SLog.d("shouldOverrideUrlLoading CLICK ");
            this.mAdCorePage.mImgBtnPrevious.setVisibility(View.VISIBLE);
            if (this.mAdCorePage.mAdQuality != null) {
                this.mAdCorePage.mAdQuality.endLoadLp();
            }
        }
        // A navigation before the current load finished counts as a redirect for both the mind
        // ping and onPageFinished.
        if (!this.mAdCorePage.isLoadFinished) {
            isRedirect = true;
        }
        if (AdCoreUtils.isIntercepted(url)) {
        	this.mAdCorePage.mErrorType = 2;
        	this.mAdCorePage.showErrorPage();
        } else if (AdCoreUtils.isHttpUrl(url)) {
            // The mind ping is sent only for non-redirect navigations whose URL isMindClick
            // accepts.
            if (!isRedirect && this.mAdCorePage.isMindClick(url)) {
                this.mAdCorePage.doMindPing();
            }
            // Recovering from an earlier error hides the error view and shows the WebView before
            // the new load.
            if (isPageError) {
                if (this.mAdCorePage.mLnrError != null) {
                	this.mAdCorePage.mLnrError.setVisibility(View.GONE);
                }
                webview.setVisibility(View.VISIBLE);
            }
            this.mAdCorePage.titleView.setText("正在载入...");
            isPageError = false;
            // Loading the URL here and returning true keeps the navigation inside this WebView.
            webview.loadUrl(url);
        } else {
            try {
                String nativeUrl = this.mAdCorePage.makeNativeUrl(url);
                // A null native URL drops the navigation, and true still stops the WebView from
                // loading it.
                if (nativeUrl == null) {
                    return true;
                }
                Uri uri = Uri.parse(nativeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.mAdCorePage.mContext.startActivity(intent);
            } catch (Throwable e) {
                // Failures such as no app handling the intent are logged, and the navigation stays
                // consumed.
                SLog.e(TAG, e);
            }
        }
        return true;
    }

}
