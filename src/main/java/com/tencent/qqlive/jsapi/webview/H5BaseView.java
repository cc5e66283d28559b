/*
 * Hosts a web page inside a FrameLayout. It builds a WebViewManager for either the system core or
 * the alternative core, installs its web view and chrome clients, and turns client events into
 * Handler messages. Those clients post message codes to mUiHandler, whose handleMessage dispatches
 * them to private methods; these update the tips/loading view, track request errors and forward to
 * an optional IHtml5LoadingListener. The constructors inflate the layout and state views, but the
 * web view only exists after initWebView, so callers must run it before load, loadUrl, goBack or
 * reload. The view also reports each load result, lets the web view drive a rubber-band vertical
 * overscroll, and tears everything down in onDestroy.
 */
package com.tencent.qqlive.jsapi.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.qqlive.jsapi.acitvity.FileUploadHandler;
import com.tencent.qqlive.jsapi.api.H5Message;
import com.tencent.qqlive.jsapi.api.JsApiInterface;
import com.tencent.qqlive.jsapi.api.WebUtils;
import com.tencent.qqlive.jsapi.webclient.callback.WebChromeClientCallback;
import com.tencent.qqlive.jsapi.webclient.mtt.MttWebChromeClient;
import com.tencent.qqlive.jsapi.webclient.sys.SysWebChromeClient;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.log.ConfigManager;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.base.log.ReportUtils;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.theme.toast.ThemeToast;
import com.tencent.qqlivekid.theme.toast.ThemeToastDialog;
import com.tencent.qqlivekid.view.CommonTipsView;

import lib.shared.web.core.WebCoreUtils;
import lib.shared.web.core.WebViewManager;
import lib.shared.web.core.SysWebViewClient;
import lib.shared.web.core.X5WebViewClient;
import lib.shared.base.util.AppUtils;
import lib.shared.base.util.OmgIdUtils;

import java.lang.ref.WeakReference;
import java.util.Properties;

/**
 * H5基础View
 * 注意：可以继承当前H5BaseView，扩展自己独特的H5View
 */

public abstract class H5BaseView extends FrameLayout implements WebViewManager.WebViewCallback, View.OnClickListener {

    /**
     * Created in initView and handed to all four clients built in initWebview, so their events
     * come back here as message codes; onClick and refresh also post code 6 to it to trigger a
     * retry.
     */
    protected H5Handler mUiHandler;

    /**
     * Marks a core type that has not been chosen yet; initWebView replaces it with
     * getWebViewType() unless a constructor passed a concrete type.
     */
    public static final int CORE_TYPE_NULL = -1;
    public static final int CORE_TYPE_SYSTEM = 0;
    public static final int CORE_TYPE_MTT = 1;

    /**
     * Set from the constructor's coreType (CORE_TYPE_NULL for the other constructors) and resolved
     * at most once in initWebView.
     */
    private int mCoreType;

    private IHtml5LoadingListener mHtml5LoadingListener;
    private CommonTipsView tipsView;
    /**
     * When false, showWaitingProgress hides the tips view whatever it is asked to show.
     */
    private boolean mIsNeedShowWaitingView = true;
    protected WebViewManager mWebViewManager;
    /**
     * Kept from construction so initWebView can read the auto-play attribute later, when the web
     * view is actually built.
     */
    private AttributeSet mAttrs;
    private Context mContext;
    private JsApiInterface webAppInterface;
    /**
     * Passed to the WebViewManager when it is created; after that it only decides whether
     * onDestroy clears cache, history and the cache databases.
     */
    private boolean isUseCache = true;
    private SysWebChromeClient sysWebChromeClient;
    private MttWebChromeClient mttWebChromeClient;
    private X5WebViewClient mttWebViewClient;
    private ProgressBar progressBar;
    /**
     * Stored and pushed to whichever web view clients exist at the time setIsOutWeb is called.
     */
    private boolean isOutweb = true;
    // 当前是否是本地页面，对应file协议,如果是file协议那么本地页面不应该判断网络
    protected boolean isLocalPage;
    /**
     * Read by load() and by retryGetData, which does nothing when it is empty; set only through
     * loadUrl or setUrl.
     */
    protected String url;

    /**
     * Set by onReceiveError or by onPageStarted when offline on a remote page; only a retry that
     * reaches reload() clears it again.
     */
    private boolean isRequestError = false; //页面是否出现过了错误
    private int errCode = 0;//本次页面的错误码

    private ViewGroup webViewContainer;

    private SysWebViewClient sysWebViewClient;
    /**
     * Written by both web view clients in onPageStarted and read by reportH5Event to compute
     * time_cost.
     */
    private long pageStartTime;
    /**
     * Kept so that a user agent set before initWebView is used when the WebViewManager is created.
     */
    private String userAgent;
    private boolean useDefaultLoadingView = true;

    private FrameLayout mStateContainer;
    private ListStateView mStateView;

    protected abstract JsApiInterface getJsApiInterface();

    /**
     * Reads the configured core with CORE_TYPE_MTT as default. A value of 3 means "decide now": it
     * yields CORE_TYPE_MTT when that core is available on the device, otherwise CORE_TYPE_SYSTEM;
     * any other value, such as 0 or 1, is returned unchanged.
     */
    protected int getWebViewType() {
        int webViewType = ConfigManager.getInt("mttCoreOrX5CoreV2", CORE_TYPE_MTT);
        if (webViewType == 3) {
            return WebCoreUtils.isMttCoreAvailable(getContext()) ? CORE_TYPE_MTT : CORE_TYPE_SYSTEM;
        } else {
            return webViewType;
        }
    }

    public void onStop() {

    }

    /**
     * Holds the view only weakly, so messages still queued after the view is dropped neither keep
     * it alive nor run against it.
     */
    private static class H5Handler extends Handler {
        private WeakReference<H5BaseView> mReference;

        public H5Handler(H5BaseView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final H5BaseView view = mReference.get();
            if (view == null) {
                return;
            }
            // Maps the codes posted by the clients and by this class: 2 start, 1 finish, 5
            // progress, 3 error, 11 title, 12 overridden URL, 6 retry, 10 special URL; any other
            // code is ignored.
            switch (msg.what) {
                case 2:
                    view.onPageStarted(msg);
                    break;
                case 1:
                    view.onPageFinished(msg);
                    break;
                case 5:
                    view.onPageLoadProgress(msg);
                    break;
                case 3:
                    view.onReceiveError(msg);
                    break;
                case 11:
                    view.onReceiveTitle(msg);
                    break;
                case 12:
                    view.onOverrideUrl(msg);
                    break;
                case 6:
                    view.retryGetData(msg);
                    break;
                case 10:
                    view.onStartSpecialUrl(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Optional observer set through setHtmlLoadingListener; each method receives the original
     * Message so it can read arg1 or obj itself.
     */
    public interface IHtml5LoadingListener {

        void onPageStarted(Message msg);

        void onPageFinished(Message msg, boolean isRequestError);

        void onPageRetry(Message msg);

        void onPageLoadProgress(Message msg);

        void onReceiveError(Message msg);

        void onReceiveTitle(Message msg);

        void onOverrideUrl(Message msg);

        void onStartSpecialUrl(Message msg);
    }

    /**
     * In density-independent pixels; initView converts it to real pixels in
     * mMaxYOverScrollDistance.
     */
    private static final int MAX_Y_OVERSCROLL_DISTANCE = 200;
    /**
     * Web view overscroll deltas are halved before moving this container, giving a resistant pull.
     */
    private static final float OVER_SCROLL_RATIO = 0.5F;

    public boolean canGoBack() {
        return mWebViewManager.canGoBack();
    }

    public boolean canGoForward() {
        return mWebViewManager.canGoForward();
    }

    public void clearView() {
        if (mWebViewManager != null) {
            mWebViewManager.loadUrl("about:blank");
        }
    }

    public CommonTipsView getTipsView() {
        return tipsView;
    }

    public String getUrl() {
        if (mWebViewManager != null) {
            return mWebViewManager.getUrl();
        }
        return null;
    }

    public View getWebView() {
        if (mWebViewManager != null) {
            View view = getWebViewManager().getWebView();
            return view;
        }
        return null;
    }

    /**
     * Falls back to CORE_TYPE_SYSTEM before initWebView has built the manager.
     */
    public int getWebViewCoreType() {
        if (mWebViewManager != null) {
            return mWebViewManager.getCoreType();
        }
        return CORE_TYPE_SYSTEM;
    }

    public WebViewManager getWebViewManager() {
        return mWebViewManager;
    }

    /**
     * 获取WebView标题
     */
    public String getWebViewTitle() {
        if (mWebViewManager != null) {
            return mWebViewManager.getTitle();
        }
        return "";
    }

    public void goBack() {
        mWebViewManager.goBack();
    }

    public void goForward() {
        mWebViewManager.goForward();
    }

    /**
     * Only asks the manager to jump back when there is history to go back through.
     */
    public void gotoTopPage() {
        if (mWebViewManager != null && mWebViewManager.canGoBack()) {
            mWebViewManager.goToTopPage();
        }
    }

    /**
     * Only the system chrome client is consulted here for a full-screen custom view.
     */
    public void hideCustomView() {
        if (sysWebChromeClient != null && sysWebChromeClient.inCustomView()) {
            sysWebChromeClient.hideCustomView();
        }
    }

    public void hideStateView() {
        mStateContainer.setVisibility(GONE);
        mStateView.hide();
    }

    /**
     * Builds the web view. It reads the auto-play flag from XML attributes when there are any,
     * resolves the core type once, then delegates to initWebview.
     */
    public void initWebView() {
        // 初始化 WebView
        boolean needAutoPlay = false;
        if (mAttrs != null) {
            TypedArray ta = mContext.obtainStyledAttributes(mAttrs, R.styleable.QQLiveWebView);
            // Index 0 is the first attribute declared in the QQLiveWebView styleable; the flag
            // defaults to false.
            needAutoPlay = ta.getBoolean(0, false);
            ta.recycle();
        }

        // A concrete core type given to the constructor wins; only CORE_TYPE_NULL triggers the
        // configured lookup.
        if (mCoreType == CORE_TYPE_NULL) {
            mCoreType = getWebViewType();
        }

        // Any exception during setup is only printed, so mWebViewManager or the clients may stay
        // null afterwards.
        try {
            initWebview(needAutoPlay, mCoreType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUseDefaultLoadingView() {
        return useDefaultLoadingView;
    }

    public void load() {
        mWebViewManager.loadUrl(url);
    }

    /**
     * isLocalPage is derived here because onPageStarted and retryGetData skip the network check
     * for file: pages; url must not be null.
     */
    public void loadUrl(String url) {
        this.url = url;
        this.isLocalPage = url.startsWith("file:");
        mWebViewManager.loadUrl(url);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Both the refresh view and the tips view lead to message code 6, so a retry always runs
        // through the handler.
        switch ((v.getId())) {
            case R.id.list_refresh_view:
                refresh();
                break;
            case R.id.tip_view:
                mUiHandler.sendEmptyMessage(6);
                break;
            default:
                break;
        }
    }

    /**
     * Teardown order matters. The callback is removed first so events raised while unloading do
     * not reach this view; the page is swapped for about:blank and stopped before the cache is
     * optionally wiped; queued handler messages are dropped so none runs after destruction; the
     * web view is detached from its container before the manager destroys and releases it.
     */
    public void onDestroy() {
        if (mWebViewManager != null) {
            mWebViewManager.setCallback(null);
            mWebViewManager.loadUrl("about:blank");
            mWebViewManager.stopLoading();
            if (!isUseCache) {
                mWebViewManager.clearCache(true);
                mWebViewManager.clearHistory();
                ClearWebViewCache();
            }
            if (mUiHandler != null) {
                // A null token removes every pending message and callback of this handler.
                mUiHandler.removeCallbacksAndMessages(null);
            }

            try {
                if (webViewContainer != null) {
                    webViewContainer.removeAllViews();
                }
            } catch (Exception e) {
            }

            mWebViewManager.destroy();
            mWebViewManager.releaseWebView();
            mWebViewManager.releaseClients();
        }

        if (webAppInterface != null) {
            webAppInterface.onDestroy();
        }

        if (null != mStateView) {
            mStateView.setListener(null);
        }

        if (tipsView != null) {
            tipsView.setOnClickListener(null);
        }
    }

    /**
     * Vertical offset of this container while the page is pulled past its edge; 0 means not
     * pulled.
     */
    private int mScrollY;
    /**
     * Pixel limit for the pull, fixed in initView from the device density.
     */
    private int mMaxYOverScrollDistance;
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (!mIsTouchMoving) {
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        mScrollY = scrollY;
        scrollTo(scrollX, scrollY);
    }

    /**
     * True only while the latest intercepted touch event was ACTION_MOVE, so flings and
     * programmatic scrolls do not move the container.
     */
    private boolean mIsTouchMoving;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mIsTouchMoving = ev.getAction() == MotionEvent.ACTION_MOVE;
        // A nonzero mScrollY means the content was pulled past an edge. On release or cancel
        // it snaps back to 0.
        if (mScrollY != 0 && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            scrollTo(0, 0);
            mScrollY = 0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Called by the web view manager when the page overscrolls. It forwards a halved vertical
     * delta to this container's own overScrollBy, with a vertical scroll range of 0 so any
     * movement counts as overscroll, starting from mScrollY and capped at mMaxYOverScrollDistance.
     */
    @Override
    public void onWebViewOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                      int scrollRangeX, int scrollRangeY,
                                      int maxOverScrollX, int maxOverScrollY,
                                      boolean isTouchEvent) {
        if (!mIsTouchMoving) {
            return;
        }
        // Example: a deltaY of 7 becomes 3; a deltaY of 1 truncates to 0, and then the original 1
        // is used so a slow drag still moves.
        int newDeltaY = (int) (OVER_SCROLL_RATIO * deltaY);
        overScrollBy(deltaX,
                newDeltaY != 0 ? newDeltaY : deltaY,
                scrollX,
                mScrollY,
                scrollRangeX,
                0,
                maxOverScrollX,
                mMaxYOverScrollDistance,
                isTouchEvent);
    }

    /**
     * The manager is paused only while the app is in the foreground; the JS interface is told
     * state 1 regardless.
     */
    public void onPause() {
        if (mWebViewManager != null && AppUtils.isAppForeground()) {
            mWebViewManager.onPause();
        }
        if (webAppInterface != null) {
            webAppInterface.notifyActivityState(1);
        }
    }

    /**
     * When shown and logged out, session cookies are cleared first; the JS interface is told state
     * 2 only when isShow is true.
     */
    public void onResume(boolean isShow) {
        if (isShow) {
            if (!LoginManager.getInstance().isLogin()) {
                clearCookie();
            }
        }

        if (mWebViewManager != null && AppUtils.isAppForeground()) {
            mWebViewManager.onResume();
        }

        if (isShow) {
            webAppInterface.notifyActivityState(2);
        }
    }

    /**
     * Delivers a message by loading a javascript: URL that calls the page's bridge function, so
     * message.toString() must produce a valid JavaScript argument expression.
     */
    public void publishMessageToH5(H5Message message) {
        if (message == null) {
            return;
        }
        String msgUrl = "javascript:TenvideoJSBridge._handleMessageFromQQLive(" + message.toString() + ")";
        mWebViewManager.loadUrl(msgUrl);
    }

    /**
     * Posts rather than calling retryGetData directly, so the retry runs on the looper of the
     * thread that created the handler.
     */
    public void refresh() {
        mUiHandler.sendEmptyMessage(6);
    }

    public void reload() {
        mWebViewManager.reload();
    }

    public void setBgWithAlpha(int color, int alpha) {
        if (mWebViewManager != null) {
            mWebViewManager.setBgWithAlpha(color, alpha);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        mWebViewManager.setDownloadListener(listener);
    }

    public void setHtmlLoadingListener(IHtml5LoadingListener listener) {
        mHtml5LoadingListener = listener;
    }

    /**
     * 设置是否是本地页面
     */
    public void setIsLocalPackage(boolean isLocalPage) {
        // Only updates the clients; the isLocalPage field used by the network checks is still
        // derived from the URL.
        if (this.sysWebViewClient != null) {
            this.sysWebViewClient.setIsLocalPackage(isLocalPage);
        }

        if (this.mttWebViewClient != null) {
            this.mttWebViewClient.setIsLocalPackage(isLocalPage);
        }
    }

    public void setIsNeedShowLoadingView(boolean needShow) {
        mIsNeedShowWaitingView = needShow;
    }

    /**
     * 设置webview是否允许跳转到外部应用
     */
    public void setIsOutWeb(boolean isOutweb) {
        this.isOutweb = isOutweb;
        if (this.sysWebViewClient != null) {
            this.sysWebViewClient.setOutWeb(isOutweb);
        }
        if (this.mttWebViewClient != null) {
            this.mttWebViewClient.setOutWeb(isOutweb);
        }
    }

    public void setIsUserCache(boolean isUserCache) {
        this.isUseCache = isUserCache;
    }

    public void setNeedAutoPlay(boolean needAutoPlay) {
        if (mWebViewManager != null) {
            mWebViewManager.setNeedAutoPlay(needAutoPlay);
        }
    }

    public void setPageNeedOverScroll(boolean needOverScroll) {
    }

    public void setUploadHandler(FileUploadHandler uploadHandler) {
        if (sysWebChromeClient != null) {
            sysWebChromeClient.setUploadHandler(uploadHandler);
        }

        if (mttWebChromeClient != null) {
            mttWebChromeClient.setUploadHandler(uploadHandler);
        }
    }

    /**
     * Records the URL without loading it; call load() afterwards to start loading.
     */
    public void setUrl(String url) {
        this.url = url;
        this.isLocalPage = url.startsWith("file:");
    }

    public void setUseDefaultLoadingView(boolean use) {
        useDefaultLoadingView =  use;
    }

    public void setUserAgent(String agent) {
        userAgent = agent;
        if (mWebViewManager != null) {
            mWebViewManager.setUserAgent(agent);
        }
    }

    public void setWebChromeClientCallback(WebChromeClientCallback callback) {
        if (sysWebChromeClient != null) {
            sysWebChromeClient.setWebChromeClientCallback(callback);
        }
        if (mttWebChromeClient != null) {
            mttWebChromeClient.setWebChromeClientCallback(callback);
        }
    }

    public void setWebViewBackgroundColor(int color) {
        if (mWebViewManager != null && mWebViewManager.getWebView() != null) {
            mWebViewManager.getWebView().setBackgroundColor(color);
        }
    }

    public void showErrorInfo(String errMsg) {
        if (tipsView != null) {
            tipsView.setVisibility(VISIBLE);
            tipsView.setTipText(errMsg);
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showErrorInfo(String errMsg, int errType) {
        if (tipsView != null) {
            tipsView.setVisibility(VISIBLE);
            tipsView.setTipInfo(errMsg, errType);
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showStateView() {
        mStateContainer.setVisibility(VISIBLE);
        mStateView.show();
    }

    /**
     * With waiting views enabled, true shows the tips view in loading mode and false hides it;
     * with them disabled, the tips view is always hidden. Without a tips view nothing happens.
     */
    public void showWaitingProgress(boolean show) {
        if (tipsView != null) {
            if (mIsNeedShowWaitingView) {
                if (show) {
                    tipsView.setVisibility(VISIBLE);
                    tipsView.setLoading(true);
                } else {
                    tipsView.setVisibility(GONE);
                }
            } else {
                tipsView.setVisibility(GONE);
            }
        }
    }

    /**
     * Every constructor ends in initView; only the coreType constructor fixes the core, the others
     * leave it for initWebView to resolve.
     */
    public H5BaseView(Context context) {
        super(context);
        initView(context, null);
    }

    public H5BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public H5BaseView(Context context, int coreType) {
        super(context);
        initView(context, null, coreType);
    }

    public H5BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context, AttributeSet attrs) {
        initView(context, attrs, CORE_TYPE_NULL);
    }

    /**
     * Inflates either the full layout with tips and progress views or the simple one. The choice
     * is made once here, so calling setUseDefaultLoadingView afterwards does not re-inflate.
     */
    private void initView(Context context, AttributeSet attrs, int coreType) {
        mUiHandler = new H5Handler(this);
        mCoreType = coreType;
        mContext = context;
        mAttrs = attrs;
        // OVER_SCROLL_ALWAYS keeps View.overScrollBy from reducing the vertical limit to 0 even
        // though this container has no scroll range of its own.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (useDefaultLoadingView) {
            LayoutInflater.from(context).inflate(R.layout.ona_layout_html5_view, this);
            initTipsAndLoadingViews();
        } else {
            LayoutInflater.from(context).inflate(R.layout.ona_layout_html5_view_simple, this);
        }
        // Example: with density 3.0 the 200 dp limit becomes 600 pixels.
        mMaxYOverScrollDistance = (int) (MAX_Y_OVERSCROLL_DISTANCE * context.getResources().getDisplayMetrics().density);
        mStateContainer = findViewById(R.id.h5_state_container);
        mStateView = findViewById(R.id.h5_state_view);
        // The state view reports clicks back through onClick.
        mStateView.setListener(this);
    }

    /**
     * Only session cookies are removed; persistent cookies stay. The sync manager is created from
     * the application context and synced after removal.
     */
    private void clearCookie() {
        if (getWebViewManager().getWebView() != null) {
            try
            {
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getWebViewManager().getWebView().getContext().getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieSyncManager.sync();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void ClearWebViewCache() {
        //清理Webview缓存数据库
        getContext().deleteDatabase("webview.db");
        getContext().deleteDatabase("webviewCache.db");
    }

    /**
     * Only called for the full layout; the progress bar starts invisible.
     */
    private void initTipsAndLoadingViews() {
        tipsView = findViewById(R.id.tip_view);
        tipsView.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_loading_h5);
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Creates the manager with the current cache flag and user agent, places its web view
     * full-size in the container, then builds system and alternative-core chrome and view clients
     * and hands both pairs to the manager, which uses the pair matching its core.
     */
    private void initWebview(boolean needAutoPlay, int coreType) {
        webViewContainer = findViewById(R.id.webview_layout);

        mWebViewManager = new WebViewManager(getContext(), coreType, isUseCache, this.userAgent, needAutoPlay);
        mWebViewManager.setCallback(this);

        View webView = mWebViewManager.getWebView();
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // When logged out, stale session cookies are removed and cookies are then synced again
        // through WebUtils.
        if (!LoginManager.getInstance().isLogin()) {
            clearCookie();
            WebUtils.synCookies(getContext());
        }

        // The subclass supplies the JS interface once here; it is shared by both chrome clients
        // and notified on pause, resume and destroy.
        webAppInterface = getJsApiInterface();

        // JavaScript alerts are offered first to the payment hook; a result of 0 means it handled
        // the alert, so the JsResult is cancelled and the default alert never shows.
        sysWebChromeClient = new SysWebChromeClient((Activity)getContext(), "TenvideoJSBridge", webAppInterface, mUiHandler, null) {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                LogHelper.log("H5BaseView_midas", "url = " + s);
                int result = APMidasPayAPI.h5PayHook((Activity) H5BaseView.this.getContext(), webView, s, s1, jsResult);
                if (result == 0) {
                    jsResult.cancel();
                    return true;
                }

                return super.onJsAlert(webView, s, s1, jsResult);
            }
        };

        // Full-screen video is shown in the video_view_full container of the layout.
        sysWebChromeClient.setVideoviewFullContainer((FrameLayout) findViewById(R.id.video_view_full));
        sysWebChromeClient.setWebview(mWebViewManager.getWebView());

        mttWebChromeClient = new MttWebChromeClient((Activity)getContext(), "TenvideoJSBridge", webAppInterface, mUiHandler, null){
            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, com.tencent.smtt.export.external.interfaces.JsResult jsResult) {
                LogHelper.log("H5BaseView_midas", "url = " + s);
                int result = APMidasPayAPI.h5PayHookX5((Activity) H5BaseView.this.getContext(), webView, s, s1, jsResult);
                if (result == 0) {
                    jsResult.cancel();
                    return true;
                }

                return super.onJsAlert(webView, s, s1, jsResult);
            }
        };
        mttWebChromeClient.setVideoviewFullContainer((FrameLayout) findViewById(R.id.video_view_full));
        mttWebChromeClient.setWebview(mWebViewManager.getWebView());

        sysWebViewClient = new SysWebViewClient(mUiHandler, false, true) {

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The base client runs first so its handler messages are posted before payment
                // init and the load report.
                super.onPageFinished(webView, s);
                APMidasPayAPI.h5PayInit((Activity) H5BaseView.this.getContext(), webView);
                // A finished page is reported with code 200, even after an earlier error on the
                // same load.
                reportH5Event(s, 200);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Errors are reported against the failing URL (the last argument) with the error
                // code as retCode.
                reportH5Event(s1, i);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with these four schemes are handed to the system as ACTION_VIEW intents and
                // always reported as handled, even when no app could open them; any other URL,
                // including null, is left to the web view.
                if (url != null && (url.startsWith("mqqapi://") || url.startsWith("weixin://")
                        || url.startsWith("sms://") || url.startsWith("qqlivekid://"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        // When the launch fails, a toast is shown only for the mqqapi and weixin
                        // schemes; sms and qqlivekid fail silently.
                        if (url.startsWith("mqqapi://")) {
                            ThemeToast.show(view.getContext(), "27");
                        }

                        if (url.startsWith("weixin://")) {
                            ThemeToast.show(view.getContext(), "26");
                        }

                    }
                    return true;
                } else {
                    return false;
                }
            }
        };
        // Mirrors the system view client for the alternative core, using the X5 variants of the
        // payment calls and a dialog instead of a toast when launching fails.
        mttWebViewClient = new X5WebViewClient(mUiHandler, false, true) {

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                APMidasPayAPI.h5PayInitX5((Activity) H5BaseView.this.getContext(), webView);
                reportH5Event(s, 200);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                reportH5Event(s1, i);
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                if (url != null && (url.startsWith("mqqapi://") || url.startsWith("weixin://")
                        || url.startsWith("sms://") || url.startsWith("qqlivekid://"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        if (url.startsWith("mqqapi://")) {
                            ThemeToastDialog.show(view.getContext(), "26", "请先安装QQ客户端", true, true);
                        }

                        if (url.startsWith("weixin://")) {
                            ThemeToastDialog.show(view.getContext(), "26", "请先安装微信客户端", true, true);
                        }

                    }
                    return true;
                } else {
                    return false;
                }
            }
        };

        // Both client pairs are registered; the manager picks the pair that matches its core type.
        mWebViewManager.setWebViewClients(sysWebViewClient, mttWebViewClient);
        mWebViewManager.setWebChromeClients(sysWebChromeClient, mttWebChromeClient);
    }

    /**
     * Without a listener the overridden URL is loaded in place, so msg.obj must be a String.
     */
    private void onOverrideUrl(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onOverrideUrl(msg);
        } else {
            mWebViewManager.loadUrl((String) msg.obj);
        }
    }

    /**
     * After an error the loading state stays visible so the user can tap to retry; otherwise the
     * tips view is hidden.
     */
    private void onPageFinished(Message msg) {
        if (isRequestError) {
            showWaitingProgress(true);
        } else {
            showWaitingProgress(false);
        }

        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onPageFinished(msg, isRequestError);
        }
    }

    /**
     * Progress is only forwarded to the listener; the view itself draws nothing here.
     */
    private void onPageLoadProgress(Message msg) {
        int progress = msg.arg1;
        boolean isShowProgress = !isRequestError;
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onPageLoadProgress(msg);
        }
    }

    /**
     * The loading state is shown in both branches; a remote page with no network is also flagged
     * as an error in advance, so the later finish keeps the retry tip up.
     */
    private void onPageStarted(Message msg) {
        if (!isLocalPage && !NetworkUtils.isNetworkAvailable()) {
            isRequestError = true;
            showWaitingProgress(true);
        } else {
            showWaitingProgress(true);
        }
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onPageStarted(msg);
        }
    }

    /**
     * Stops the load and clears the manager's state so the broken page is not left running;
     * errCode keeps msg.arg1 from this error.
     */
    private void onReceiveError(Message msg) {
        isRequestError = true;
        //当前页面加载主url地址有错误,这边回调出去，处理自己的错误逻辑
        errCode = msg.arg1;

        if (mWebViewManager != null) {
            mWebViewManager.stopLoading();
            mWebViewManager.clearState();
        }

        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onReceiveError(msg);
        }
    }

    private void onReceiveTitle(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onReceiveTitle(msg);
        }
    }

    /**
     * Builds one analytics event per page finish or error, combining account and device
     * identifiers with the URL, the elapsed time and the result code.
     */
    private void reportH5Event(String url, int retCode) {
        Properties properties = new Properties();
        properties.put("iQQ", LoginManager.getInstance().getUin());
        properties.put("iWx_openid", LoginManager.getInstance().getWxOpenId());
        properties.put("omgid", OmgIdUtils.getOmgId());
        properties.put("vuid", LoginManager.getInstance().getVuid());
        properties.put("sGuid", GUIDManager.getInstance().getGUID());
        properties.put("iAppid", "10013");
        properties.put("iPlatform", "aphone");
        properties.put("s_url", url);
        // Example: a start at 1000 ms and a finish at 1450 ms give "450".
        properties.put("time_cost", (System.currentTimeMillis() - pageStartTime) + "");
        properties.put("av", "6.2.0.618");
        properties.put("retCode", retCode + "");
        properties.put("refer", ReportUtils.getReferer());

        // Any URL starting with "file" counts as local (itype 2); null or other URLs count as
        // network (itype 1).
        if (url != null && url.startsWith("file")) {
            properties.put("itype", "2"); // 本地
        } else {
            properties.put("itype", "1"); // 网络
        }

        MTAReport.reportUserEvent("app_request_h5_event", properties);
    }

    /**
     * Shows loading, then reloads only if the page is local or the network is up and a URL is
     * known. isRequestError is reset only when the manager exists, and the listener hears
     * onPageRetry only on that path; offline, the loading state simply stays.
     */
    private void retryGetData(Message msg) {
        showWaitingProgress(true);
        if (isLocalPage || NetworkUtils.isNetworkAvailable()) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (mWebViewManager != null) {
                mWebViewManager.stopLoading();
                mWebViewManager.reload();
                isRequestError = false;
            }

            if (mHtml5LoadingListener != null) {
                mHtml5LoadingListener.onPageRetry(msg);
            }
        }
    }

    /**
     * A special URL ends the waiting state immediately, before the listener is told.
     */
    private void onStartSpecialUrl(Message msg) {
        showWaitingProgress(false);
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onStartSpecialUrl(msg);
        }
    }
}
