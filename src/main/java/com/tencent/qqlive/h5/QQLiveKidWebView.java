/*
 * Builds a web view whose clients match its engine, either the MTT core or the system one. The
 * clients post page events to a main-thread Handler, and handlePageMessage fans each event out to
 * as many as three optional hosts: the loading listener, the callback and the event listener, in
 * that order. The view remembers the last URL it was asked to load, the page title and whether the
 * current load reported an error. It also drives a state overlay that is made on first use. Hosts
 * call onResume, onStop and onDestroy from their own lifecycle.
 */
package com.tencent.qqlive.h5;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.jsapi.api.H5Message;
import com.tencent.qqlive.module.browser.MessageInfo;
import com.tencent.qqlive.module.browser.MttChromeClient;
import com.tencent.qqlive.module.browser.MttWebViewClient;
import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForOutweb;
import com.tencent.qqlive.module.browser.SysChromeClient;
import com.tencent.qqlive.module.browser.SysWebViewClient;
import com.tencent.qqlive.module.browser.WebViewConfig;
import com.tencent.qqlive.module.kid.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.kid.jsapi.api.InteractJSApi;
import com.tencent.qqlive.module.kid.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.kid.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.kid.jsapi.websetting.IWebSetting;
import com.tencent.qqlivekid.raft.log.LogService;

/**
 * The app's H5 view: a {@link CustomWebView} with the page bridge ({@link InteractJSApi}) attached,
 * page events turned into Messages (codes of {@link MessageInfo}) for its host, and a loading/error
 * overlay ({@link H5StateView}).
 */
public class QQLiveKidWebView extends CustomWebView {

    private static final String TAG = "QQLiveKidWebView";

    /**
     * The Handler is bound to the main looper, so handlePageMessage and every host listener run on
     * the UI thread, whatever thread posted the event.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handlePageMessage(msg.what, msg);
        }
    };

    private IHtml5LoadingListener mHtmlLoadingListener;
    private WebViewCallback mWebViewCallback;
    private WebViewEventListener mWebViewEventListener;
    private OnWebInterfaceListenerForOutweb mOnWebInterfaceListener;
    private UploadHandler mUploadHandler;
    private SysChromeClient mSysChromeClient;
    private MttChromeClient mMttChromeClient;
    private H5StateView mStateView;

    /**
     * Captured once in init, before any change is made. setUserAgent always builds on this value,
     * so repeated calls replace the app's mark instead of stacking marks.
     */
    private String mDefaultUserAgent;
    /**
     * The last non-script URL passed to loadUrl; refresh falls back to it.
     */
    private String mLastUrl;
    private String mTitle;
    /**
     * Set by an error event, cleared at each page start and handed to the loading listener when
     * the page finishes.
     */
    private boolean mRequestError;
    /**
     * Only reported to the callback when a page finishes; setNeedAutoPlay also changes the gesture
     * setting.
     */
    private boolean mNeedAutoPlay;

    public QQLiveKidWebView(Context context) {
        super(context);
        init();
    }

    public QQLiveKidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initWebSetting();
        IWebSetting settings = getSettings();
        if (settings != null) {
            // Read after initWebSetting, so it is the engine's agent before this class adds its
            // mark.
            mDefaultUserAgent = settings.getUserAgentString();
        }
        BaseJsApi jsApi = getJsApi();
        // Each branch fits a client pair to its engine. Both chrome clients are subclassed to post
        // progress and title through the Handler, so both engines report them the same way. Only
        // the system branch forwards custom-view show and hide to the hosts.
        if (getCoreType() == CORE_TYPE_MTT) {
            setWebViewClient(new MttWebViewClient(mHandler, false, true));
            mMttChromeClient = new MttChromeClient(getContext(), JSApiUtils.JSAPI_ROOT_NAME, jsApi) {
                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    postProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    postTitle(title);
                }
            };
            setWebChromeClient(mMttChromeClient);
        } else {
            setWebViewClient(new SysWebViewClient(mHandler, false, true));
            mSysChromeClient = new SysChromeClient(getContext(), JSApiUtils.JSAPI_ROOT_NAME, jsApi) {
                @Override
                public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    postProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(android.webkit.WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    postTitle(title);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    // The callback and the event listener each get a fresh, empty Message from the
                    // Handler; it is only handed over, never sent.
                    if (mWebViewCallback != null) {
                        mWebViewCallback.onShowCustomView(mHandler.obtainMessage());
                    }
                    if (mWebViewEventListener != null) {
                        mWebViewEventListener.onShowCustomView(mHandler.obtainMessage());
                    }
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    if (mWebViewCallback != null) {
                        mWebViewCallback.onHideCustomView(mHandler.obtainMessage());
                    }
                    if (mWebViewEventListener != null) {
                        mWebViewEventListener.onHideCustomView(mHandler.obtainMessage());
                    }
                }
            };
            setWebChromeClient(mSysChromeClient);
        }
        // Attaches the page bridge once the clients are in place.
        rebindActivity();
    }

    @Override
    protected BaseJsApi loadJsApiInterface() {
        // This bridge type is the one setOnWebInterfaceListenerForOutweb checks for before it
        // hands on its listener.
        return new InteractJSApi();
    }

    private void postProgress(int progress) {
        Message msg = mHandler.obtainMessage(MessageInfo.PAGE_LOAD_PROGRESS);
        // The percentage travels in arg1, so a load at 60 percent arrives as arg1 = 60.
        msg.arg1 = progress;
        msg.sendToTarget();
    }

    private void postTitle(String title) {
        Message msg = mHandler.obtainMessage(MessageInfo.MSG_RECEIVE_TITLE);
        // The title travels in obj and is stored in mTitle when the message is handled.
        msg.obj = title;
        msg.sendToTarget();
    }

    private void handlePageMessage(int what, Message msg) {
        switch (what) {
            case MessageInfo.PAGE_STARTED:
                onPageStarted(msg);
                break;
            case MessageInfo.PAGE_FINISHED:
                onPageFinished(msg);
                break;
            case MessageInfo.PAGE_RECEIVE_ERROR:
                // Set before the hosts are told, so isRequestError already returns true inside
                // their callbacks. It stays true until the next page start.
                mRequestError = true;
                if (mHtmlLoadingListener != null) {
                    mHtmlLoadingListener.onReceiveError(msg);
                }
                if (mWebViewCallback != null) {
                    mWebViewCallback.onReceivedError(msg);
                }
                if (mWebViewEventListener != null) {
                    mWebViewEventListener.onReceivedError(msg);
                }
                break;
            case MessageInfo.PAGE_LOAD_PROGRESS:
                if (mHtmlLoadingListener != null) {
                    mHtmlLoadingListener.onPageLoadProgress(msg);
                }
                if (mWebViewCallback != null) {
                    mWebViewCallback.onProgressChanged(msg);
                }
                if (mWebViewEventListener != null) {
                    mWebViewEventListener.onProgressChanged(msg);
                }
                break;
            case MessageInfo.MSG_RECEIVE_TITLE:
                mTitle = (String) msg.obj;
                if (mHtmlLoadingListener != null) {
                    mHtmlLoadingListener.onReceiveTitle(msg);
                }
                if (mWebViewCallback != null) {
                    mWebViewCallback.onReceivedTitle(msg);
                }
                if (mWebViewEventListener != null) {
                    mWebViewEventListener.onReceivedTitle(msg);
                }
                break;
            case MessageInfo.MSG_OVERRIDE_URL:
            // Both override codes are handled alike. The loading listener decides when it is set;
            // the callback and the event listener are told in every case.
            case MessageInfo.PAGE_OVER_RIDE_LOADING:
                if (mHtmlLoadingListener != null) {
                    mHtmlLoadingListener.onOverrideUrl(msg);
                } else if (msg.obj instanceof String) {
                    // the web view client never loads a link itself; without a host that does, load it here
                    loadUrl((String) msg.obj);
                }
                if (mWebViewCallback != null) {
                    mWebViewCallback.onOverrideUrl(msg);
                }
                if (mWebViewEventListener != null) {
                    mWebViewEventListener.onOverrideUrlLoading(msg);
                }
                break;
            case MessageInfo.MSG_START_SPECIAL_URL:
                // A special URL goes to the loading listener when there is one; otherwise a String
                // URL is opened outside the view.
                if (mHtmlLoadingListener != null) {
                    mHtmlLoadingListener.onStartSpecialUrl(msg);
                } else if (msg.obj instanceof String) {
                    startSpecialUrl((String) msg.obj);
                }
                break;
            case MessageInfo.PAGE_RETRY_GET_DATA:
                // Retry requests reach only the loading listener; when there is none, they are
                // dropped.
                if (mHtmlLoadingListener != null) {
                    mHtmlLoadingListener.onPageRetry(msg);
                }
                break;
            default:
                break;
        }
    }

    private void startSpecialUrl(String url) {
        Uri uri = Uri.parse(url);
        // A blocked scheme is dropped silently and no activity is started.
        if (WebViewConfig.isSchemeBlocked(uri.getScheme())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because getContext() need not be an Activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the URI, the failure is logged and nothing else happens.
            LogService.e(TAG, e);
        }
    }

    protected void onPageStarted(Message msg) {
        // Cleared at each page start, so an error on the previous page does not mark the new one.
        mRequestError = false;
        if (mHtmlLoadingListener != null) {
            mHtmlLoadingListener.onPageStarted(msg);
        }
        if (mWebViewCallback != null) {
            mWebViewCallback.onPageStarted(msg);
        }
        if (mWebViewEventListener != null) {
            mWebViewEventListener.onPageStarted(msg);
        }
    }

    protected void onPageFinished(Message msg) {
        // Each host gets a different second argument: the loading listener gets the error flag,
        // the callback gets the auto-play flag, and the event listener learns whether the history
        // allows going back or forward.
        if (mHtmlLoadingListener != null) {
            mHtmlLoadingListener.onPageFinished(msg, mRequestError);
        }
        if (mWebViewCallback != null) {
            mWebViewCallback.onPageFinished(msg, mNeedAutoPlay);
        }
        if (mWebViewEventListener != null) {
            mWebViewEventListener.onPageFinished(msg, canGoBack() || canGoForward());
        }
    }

    public boolean isRequestError() {
        return mRequestError;
    }

    @Override
    public void loadUrl(String url) {
        // Empty and javascript: URLs are not remembered, so refresh reloads a page rather than
        // running a script again.
        if (!TextUtils.isEmpty(url) && !url.startsWith(JSApiUtils.JAVASCRIPT_PREFIX)) {
            mLastUrl = url;
        }
        super.loadUrl(url);
    }

    /**
     * Loads the current page again, or the last page asked for when none has loaded yet.
     */
    public void refresh() {
        // When the engine has no current URL but a page was asked for, that page is loaded again;
        // otherwise the current page is reloaded. For example, getUrl() empty with mLastUrl set
        // calls loadUrl(mLastUrl).
        if (TextUtils.isEmpty(getUrl()) && !TextUtils.isEmpty(mLastUrl)) {
            loadUrl(mLastUrl);
        } else {
            reload();
        }
    }

    /**
     * Same as refresh.
     */
    public void refreshPage() {
        refresh();
    }

    /**
     * Same as refresh.
     */
    public void reloadPage() {
        refresh();
    }

    public String getWebViewTitle() {
        // The title from the last title event wins; when none has come or it was empty, the
        // engine's own title is used.
        return TextUtils.isEmpty(mTitle) ? getTitle() : mTitle;
    }

    /**
     * Adds the app's mark to the engine's own user agent.
     */
    public void setUserAgent(String userAgent) {
        IWebSetting settings = getSettings();
        if (settings != null && !TextUtils.isEmpty(userAgent)) {
            // A default agent "A" with the mark "B" gives "A B", and a null default gives just
            // "B". A null or empty mark leaves the agent unchanged.
            String base = mDefaultUserAgent == null ? "" : mDefaultUserAgent + " ";
            settings.setUserAgentString(base + userAgent);
        }
    }

    public void setNeedAutoPlay(boolean needAutoPlay) {
        mNeedAutoPlay = needAutoPlay;
        IWebSetting settings = getSettings();
        if (settings != null) {
            // True lets media start without a user gesture; false requires the gesture again.
            settings.setMediaPlaybackRequiresUserGesture(!needAutoPlay);
        }
    }

    public void setWebViewBackgroundColor(int color) {
        View webView = getWebView();
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    public void setBackgroundTransparent() {
        setWebViewBackgroundColor(Color.TRANSPARENT);
    }

    public void setDownloadListener(final android.webkit.DownloadListener listener) {
        // A null listener clears the download listener on whichever engine view is present.
        if (listener == null) {
            View webView = getWebView();
            if (webView instanceof android.webkit.WebView) {
                ((android.webkit.WebView) webView).setDownloadListener(null);
            } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
                ((com.tencent.smtt.sdk.WebView) webView).setDownloadListener(null);
            }
            return;
        }
        // A non-null listener is wrapped in the MTT listener type, which hands every argument to
        // it unchanged.
        setDownLoadListener(new com.tencent.smtt.sdk.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setUploadHandler(UploadHandler uploadHandler) {
        mUploadHandler = uploadHandler;
        // init creates only one of the two chrome clients, so the handler goes to that one; it is
        // also kept in mUploadHandler.
        if (mSysChromeClient != null) {
            mSysChromeClient.setUploadHandler(uploadHandler);
        }
        if (mMttChromeClient != null) {
            mMttChromeClient.setUploadHandler(uploadHandler);
        }
    }

    public void setHtmlLoadingListener(IHtml5LoadingListener listener) {
        mHtmlLoadingListener = listener;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        mWebViewCallback = callback;
    }

    public void setWebViewEventListener(WebViewEventListener listener) {
        mWebViewEventListener = listener;
    }

    public void setOnWebInterfaceListenerForOutweb(OnWebInterfaceListenerForOutweb listener) {
        mOnWebInterfaceListener = listener;
        // The listener is kept for onCrash even when the bridge is not an InteractJSApi and so
        // cannot take it.
        if (getJsApi() instanceof InteractJSApi) {
            ((InteractJSApi) getJsApi()).setOnWebInterfaceListener(listener);
        }
    }

    /**
     * Points the page bridge at the web view again, so its calls reach the activity now showing it.
     */
    public void rebindActivity() {
        BaseJsApi jsApi = getJsApi();
        View webView = getWebView();
        // Without a bridge or an engine view there is nothing to attach, and the call does
        // nothing.
        if (jsApi == null || webView == null) {
            return;
        }
        if (webView instanceof android.webkit.WebView) {
            jsApi.attachWebView((android.webkit.WebView) webView);
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            jsApi.attachWebView((com.tencent.smtt.sdk.WebView) webView);
        }
    }

    public void publishMessageToH5(H5Message message) {
        if (getJsApi() != null) {
            getJsApi().publishMessageToH5(message);
        }
    }

    /**
     * @param isInterrupted whether the host was paused before (not its first resume): the page is told
     *                      it came back to the foreground.
     */
    public void onResume(boolean isInterrupted) {
        onResume();
        resumeTimers();
        // The page hears about returning to the foreground only after an interruption, never on
        // the first resume.
        if (isInterrupted && getJsApi() != null) {
            getJsApi().publishMessageToH5(new H5Message(H5Message.TYPE_EVENT, "onAppEnterForeground"));
        }
    }

    public void onStop() {
        if (getJsApi() != null) {
            // Only the page is told; the view itself is not paused here.
            getJsApi().publishMessageToH5(new H5Message(H5Message.TYPE_EVENT, "onAppEnterBackground"));
        }
    }

    public void onDestroy() {
        // Pending page events are dropped first, so no host hears from the view after this. Then
        // the bridge is torn down, the three hosts are released and the view is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (getJsApi() != null) {
            getJsApi().onDestroy();
        }
        mHtmlLoadingListener = null;
        mWebViewCallback = null;
        mWebViewEventListener = null;
        destroy();
    }

    @Override
    public void onCrash() {
        // An engine crash goes to the outweb listener when one is set; otherwise it is ignored.
        if (mOnWebInterfaceListener != null) {
            mOnWebInterfaceListener.onCrash();
        }
    }

    private H5StateView getStateView() {
        // The overlay is built on first use and added to fill the whole view. Its refresh control
        // shows the loading state and then calls refresh.
        if (mStateView == null) {
            mStateView = new H5StateView(getContext());
            mStateView.setOnRefreshListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingStateView();
                    refresh();
                }
            });
            addView(mStateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mStateView;
    }

    public void setTipsColor(int color) {
        getStateView().setTipsColor(color);
    }

    public void showLoadingStateView() {
        H5StateView stateView = getStateView();
        stateView.setVisibility(VISIBLE);
        stateView.setLoadingState();
    }

    public void showErrorStateView() {
        H5StateView stateView = getStateView();
        stateView.setVisibility(VISIBLE);
        stateView.setNetworkErrorState();
    }

    /**
     * Hides the overlay so that touches reach the page again.
     */
    public void hideStateView() {
        // When no overlay was ever made, there is nothing to hide.
        if (mStateView != null) {
            mStateView.hideView();
            mStateView.setVisibility(GONE);
        }
    }
}
