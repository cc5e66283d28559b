/*
 * Builds a full-screen ad landing page: a white RelativeLayout with a 45dp title bar (close
 * container, back button, centred title, right share/refresh button and a progress line) above a
 * pull-down content view that later holds a web view. The constructor creates the JS bridge and
 * builds the views. Callers then run loadWebView, which prepares the user agent and cookies,
 * installs clients from AdCoreWebViewHelper with this page as an argument, and loads the URL.
 * attachTo or attachToCurrentActivity then shows the page with a slide-up animation. Closing goes
 * through closeLandingView, doClose and removeSelf, which notify a listener or send local
 * broadcasts and tear the web view down once, guarded by hasRemovedSelf.
 */
package com.tencent.qqlive.qadcore.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.service.AdCoreQuality;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSetting;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdShareInfoHelper;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdCoreJsBridge.Handler so the bridge made in the constructor can call back into the
 * page. It is also the click listener of the right title button, whose Boolean tag selects share
 * or refresh in onClick.
 */
public class AdCorePage extends RelativeLayout implements View.OnClickListener, AdCoreJsBridge.Handler {

    private static final String TAG = "AdCorePage";

    /**
     * Toolbar id: the content view and the error view are laid out BELOW it, so both start under
     * the 45dp bar.
     */
    protected static final int TitleId = 99;
    private static final int WebViewId = 101;
    /**
     * Values of mErrorType. showErrorPage picks the icon and the title text from it. The reload
     * handler skips the reload while the error view is up and the type is ERROR_BLOCK.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_BLOCK = 2;
    public static final String TEXT_LOADING = "正在载入...";
    private static final String TEXT_EXCEPTION_TITLE = "推广页面";
    private static final String TEXT_EXCEPTION = "该页面无法正常访问";
    private static final int ANIM_DURATION = 200; // 动画执行时间

    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCODE_FOR_L = 1002;


    /**
     * Message codes for mHandler. handleMessage acts only on MESSAGE_RELOAD_PAGE; the auto-dismiss
     * code is what it posts instead of reloading while the block error view is visible.
     */
    private static final int MESSAGE_RELOAD_PAGE = 1000;
    public static final int MESSAGE_AUTO_DISMISS_LOADING = 1003;

    /**
     * Values of the landing_broadcast_notify_type extra. These broadcasts are sent only when no
     * page listener is set and isInPlayer is true: CLOSING from doClose, QUALITY and CLOSED from
     * removeSelf.
     */
    public static final int BROADCAST_TYPE_CLOSED = 1;
    public static final int BROADCAST_TYPE_QUALITY = 2;
    public static final int BROADCAST_TYPE_CLOSING = 3;


    public AdCorePullDownContentView mContentView;
    public  TextView mTitleView;
    /**
     * Pending file-upload callbacks and the camera file path. They are set from outside this
     * class, exposed through the getters below, and cleared together by releaseUploadMsg.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;

    public String mCameraFilePath;

    public  View mImgBtnPrevious;
    public  View mImgBtnRight;

    protected AdCorePageListener mAdPageListener;
    protected boolean isIndependentActivity;

    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow.
     */
    protected boolean isDetached;

    /**
     * Set only by closeLandingView. removeSelf calls onLandingViewClosed on the listener only when
     * this is true, so a removal that did not start from closeLandingView does not report a close.
     */
    private boolean isNormalClosed = false;


    protected ImageView mLoadingView;
    public LinearLayout mLnrError;
    /**
     * Layout params for the error view, which fills the page below the title bar. They are built
     * in initView, so they exist before any call to showErrorPage, including the one blockUrl
     * makes.
     */
    private RelativeLayout.LayoutParams mParamsBlock;
    private ImageView mImgError;
    protected RelativeLayout mToolbarLayout;
    public AdWebViewWrapper mWebViewWrapper;

    /**
     * Title written back to mTitleView when the back button hides the error view. It is also
     * passed to AdShareInfoHelper as a fallback share title. It is set from outside this class.
     */
    public String mLastTitle;
    public boolean isLoadFinished;

    private String mUrl;
    /**
     * Makes removeSelf run once. attachTo and attachToCurrentActivity reset it to false so a page
     * that was shown again can be removed again, and hasLandingView returns its negation.
     */
    private boolean hasRemovedSelf = false;
    public Context mContext;
    protected static final int leftButtonId = 105;

    protected AdCoreJsBridge mJsBridge = null;

    public AdShareInfo shareInfo = null;
    protected ReportListener reportListener;

    private String requestId;

    /**
     * With no page listener, the close and quality broadcasts go out only while this is true.
     * setInPlayer changes it.
     */
    private boolean isInPlayer = true;

    /**
     * Set when the user touches the web view or taps the right button in share mode; read through
     * isUserHasOp.
     */
    protected boolean userHasOp = false;

    /**
     * oid gates the mind-ping reports in doMindPing and callbackShareStatus. soid is also written
     * as a cookie in setLCookie when set.
     */
    protected String oid;
    protected String soid;
    public int mErrorType = ERROR_NETWORK;

    public AdCoreServiceHandler adServiceHandler;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the page.
     * reloadWebView posts MESSAGE_RELOAD_PAGE here, so the reload runs later on that thread rather
     * than inside the caller's stack.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            // A reload first clears the bridge state, then reloads the web view, unless the
            // blocked-URL error view is showing.
            if (msg.what == MESSAGE_RELOAD_PAGE) {
                if (mJsBridge != null) {
                    mJsBridge.clear();
                }

                // While the block error view is visible, the reload is skipped. The only effect is
                // the auto-dismiss message posted after 2000 ms, which handleMessage does not act
                // on.
                if (mLnrError != null && mLnrError.isShown()) {
                    if (mErrorType == ERROR_BLOCK) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_DISMISS_LOADING, 2000);
                        return;
                    }
                }
                if (mWebViewWrapper != null) {
                    // Any Throwable from reload is logged and swallowed, so a failing wrapper does
                    // not break the handler.
                    try {
                        mWebViewWrapper.reload();
                    } catch (Throwable throwable) {
                        QAdLog.e(TAG, throwable.getMessage());
                    }
                }
            }
        }
    };

    /**
     * mJsBridge is created only when AdCoreUtils.isH5Supported(), so it can stay null, and the
     * null checks on it below matter. The bridge is registered for login-status updates before the
     * views exist. initialize then builds the title bar and content view that loadWebView later
     * fills, and setReportListener installs the default reporter.
     */
    public AdCorePage(Context context, AdCorePageListener listener, boolean isIndependentActivity, boolean isSupportH5Back, AdCoreServiceHandler serviceHandler) {
        super(context);
        this.mContext = context;
        this.mAdPageListener = listener;
        this.isIndependentActivity = isIndependentActivity;
        adServiceHandler = serviceHandler;
        if (AdCoreUtils.isH5Supported()) {
            mJsBridge = new AdCoreJsBridge("mraid", isSupportH5Back, this, serviceHandler);
            if (adServiceHandler != null) {
                adServiceHandler.registerLoginStatusListener(mJsBridge);
            }
        }
        initialize();
        setReportListener();
    }

    /**
     * The touch listener returns true, so every touch that reaches the page itself is consumed and
     * does not pass to views behind this overlay. Touches on child views are handled by those
     * children first.
     */
    private void initView() {
        setBackgroundColor();
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        addTitleBar();
        addContentView();

        // Prepared here and reused when showErrorPage first creates mLnrError.
        mParamsBlock = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mParamsBlock.addRule(RelativeLayout.BELOW, TitleId);
    }

    private void addContentView() {
        mContentView = new AdCorePullDownContentView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Places the content below the toolbar through the TitleId rule, so the web view never
        // sits under the title bar.
        params.addRule(RelativeLayout.BELOW, TitleId);
        this.addView(mContentView, params);
    }

    /**
     * Builds the 45dp toolbar from left to right: a close container, a centred title with 88dp
     * side margins, and a right button container, with the back button placed right of the close
     * container. Sizes come from AdCoreUtils.sDensity; with density 3 the bar is 135 px tall.
     * initialize calls AdCoreUtils.initParams before this runs.
     */
    protected void addTitleBar() {
        mToolbarLayout = new RelativeLayout(mContext);
        mToolbarLayout.setId(TitleId);
        setTitleBackgroundColor();

        float density = AdCoreUtils.sDensity;
        int height = (int) (density * 45);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        addView(mToolbarLayout, params);

        // When showLoading returns true, a 1dp divider and a 2dp progress line are added to the
        // bottom of the bar. The progress line starts at width 0 and updateProgress widens it. A
        // subclass returning false leaves mLoadingView null, and updateProgress then does nothing.
        if (showLoading()) {
            TextView line = new TextView(mContext);
            LayoutParams paramsTopLine = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (density * 1));
            paramsTopLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            line.setBackgroundColor(0x21000000);
            mToolbarLayout.addView(line, paramsTopLine);

            mLoadingView = new ImageView(mContext);
            mLoadingView.setBackgroundColor(0xffff7000);
            LayoutParams paramsLine = new LayoutParams(0, (int) (density * 2));
            paramsLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mToolbarLayout.addView(mLoadingView, paramsLine);
        }

        //Close button
        RelativeLayout leftContainer = new RelativeLayout(mContext);
        buildLeftTitleButtons(leftContainer);
        // size is 12dp. The close container is 2*size (24dp) square with a 12dp left margin, and
        // size also gives the right container's 12dp right margin. With density 2, size is 24 px
        // and the container is 48 px.
        int size = (int) (12 * AdCoreUtils.sDensity);
        RelativeLayout.LayoutParams leftContainerParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        leftContainerParams.leftMargin = size;
        leftContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mToolbarLayout.addView(leftContainer, leftContainerParams);

        FrameLayout centerContainer = buildTitleView();
        RelativeLayout.LayoutParams centerContainerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 88dp margins on both sides keep the centred, ellipsized title clear of the buttons
        // at the left and right.
        centerContainerParams.leftMargin = (int) (88 * AdCoreUtils.sDensity);
        centerContainerParams.rightMargin = (int) (88 * AdCoreUtils.sDensity);
        centerContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mToolbarLayout.addView(centerContainer, centerContainerParams);

        LinearLayout rightContainer = new LinearLayout(mContext);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        buildRightTitleButtons(rightContainer);
        RelativeLayout.LayoutParams rightContainerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightContainerParams.setMargins(0, 0, size, 0); // 右侧间距12dp
        mToolbarLayout.addView(rightContainer, rightContainerParams);

        // Uses RIGHT_OF leftButtonId, which buildLeftTitleButtons assigned to the close container.
        // A subclass that overrides that method without setting the id loses this placement.
        buildPreviousTitleButton();
        initTitleBarColor();
    }

    /**
     * The image button is made non-clickable, so taps reach the container, which holds the click
     * listener. An embedded page then closes through closeLandingView with its slide-down
     * animation; a page in its own activity finishes that Activity when mContext is one.
     */
    protected void buildLeftTitleButtons(RelativeLayout parent) {
        final ImageButton close = createImageButton("images/ad_close.png");
        close.setClickable(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity)); //关闭按钮大小
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(close, params);

        parent.setId(leftButtonId);
        parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!isIndependentActivity) {
                    closeLandingView();
                } else {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * If the error view is showing, back hides it, restores the web view and mLastTitle, and also
     * hides the back button when the web view has no history; it does not navigate. Otherwise it
     * calls goBack. The button starts hidden; showPreviousButton, or showErrorPage for a blocked
     * URL, reveals it.
     */
    protected void buildPreviousTitleButton() {
        mImgBtnPrevious = createImageButton("images/ad_back.png");
        int w = (int) (24 * AdCoreUtils.sDensity); // 返回按钮大小
        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(w, w);
        shareParams.addRule(RelativeLayout.CENTER_VERTICAL);
        shareParams.addRule(RelativeLayout.RIGHT_OF, leftButtonId);
        shareParams.setMargins((int) (12 * AdCoreUtils.sDensity), 0, 0, 0); // 左侧间距12dp
        mToolbarLayout.addView(mImgBtnPrevious, shareParams);
        mImgBtnPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                    if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                        if (mLnrError != null && mLnrError.isShown()) {
                            mLnrError.setVisibility(GONE);
                            if (!mWebViewWrapper.canGoBack()) {
                                hidePreviousButton();
                            }

                            if (mTitleView != null) {
                                mTitleView.setText(mLastTitle);
                            }
                            mWebViewWrapper.getWebview().setVisibility(VISIBLE);
                        } else {
                            mWebViewWrapper.goBack();
                        }
                    }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        hidePreviousButton();
    }

    /**
     * Starts hidden, with the refresh icon and tag false. updateRightImgButton later swaps the
     * icon and the tag together, and onClick reads the tag to decide between share and refresh.
     */
    protected void buildRightTitleButtons(LinearLayout parent) {
        mImgBtnRight = createImageButton("images/ad_refresh.png");
        mImgBtnRight.setVisibility(View.GONE);
        mImgBtnRight.setOnClickListener(this);
        mImgBtnRight.setTag(false);

        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams((int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity)); //分享按钮大小
        parent.addView(mImgBtnRight, shareParams);

    }

    /**
     * Empty hook run last in addTitleBar, after every toolbar child exists, for subclasses that
     * recolour the bar.
     */
    protected void initTitleBarColor() {
    }

    /**
     * The title shows the loading text until it is replaced. It is a single line ellipsized at the
     * end, 17dp and bold, centred inside a FrameLayout that addTitleBar centres in the bar.
     */
    protected FrameLayout buildTitleView() {
        FrameLayout titleView = new FrameLayout(mContext);
        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17); // 标题字体17dp，加粗
        mTitleView.getPaint().setFakeBoldText(true); // 加粗
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(TEXT_LOADING);

        setTitleTextColor();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        titleView.addView(mTitleView, params);

        return titleView;
    }

    /**
     * Hook for subclasses; true makes addTitleBar create the divider and the progress line.
     */
    protected boolean showLoading() {
        return true;
    }

    protected void setBackgroundColor() {
        setBackgroundColor(0xffffffff);
    }

    protected void setTitleBackgroundColor() {
        if (mToolbarLayout != null) {
            mToolbarLayout.setBackgroundColor(0xffffffff);
        }
    }

    protected void setTitleTextColor() {
        if (mTitleView != null) {
            mTitleView.setTextColor(0xff222222); // 标题颜色#222222
        }
    }

    /**
     * Installs a reporter that forwards exceptions and mind pings to QAdReporter and
     * QAdAdxWisdomReporter, passing an empty string as the third argument. attachTo and the ping
     * methods use it through the reportListener field.
     */
    public void setReportListener() {

        this.reportListener = new ReportListener() {

            @Override
            public void onException(Throwable throwable, String methodName) {
                QAdReporter.reportException(throwable, methodName, "");
            }

            @Override
            public void onMindPing(String oid, String params) {
                QAdAdxWisdomReporter.reportWisdom(params, oid, "");
            }
        };

    }

    /**
     * Sink for the two report kinds this page raises: exception reports from the attach methods,
     * and mind pings carrying oid and a fixed action code.
     */
    public interface ReportListener {
        void onMindPing(String oid, String params);

        void onException(Throwable e, String methodName);
    }

    /**
     * Steps run in this order. A blocked URL shows the error view and returns before any web view
     * is created. Quality timing starts next. A failed creation closes the page (finish or
     * closeLandingView) and returns. Otherwise the web view goes into the content view, and the
     * cookies and user agent are set before the clients and before loadUrl, so the first request
     * carries them.
     */
    public void loadWebView(String url) {
        this.mUrl = url;
        QAdLog.d(TAG, "loadWebView url: " + url);

        if (blockUrl(url)) {
            return;
        }

        // startLoadLp runs only when needStatQuality created mAdQuality before this call.
        if (mAdQuality != null) {
            mAdQuality.startLoadLp();
        }
        // Resets the progress line to zero width before the new load.
        updateProgress(0);
        try {
            // A Throwable from create is logged and leaves mWebViewWrapper unassigned by this
            // call, which the null check below handles by closing the page.
            mWebViewWrapper = AdWebViewWrapper.create(mContext, true);
        } catch (Throwable e) {
            QAdLog.w(TAG, "init AdWebView failed: " + e.toString());
        }
        if (mWebViewWrapper == null) {
            if (isIndependentActivity) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else {
                closeLandingView();
            }

            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mContentView != null && mWebViewWrapper != null) {
            mContentView.setWebview(mWebViewWrapper, params);
        }
        mWebViewWrapper.setBuiltInZoomControls(true);
        if (mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }
        // Must follow wrapper creation: prepareCookie reads and rewrites the wrapper's user agent
        // and calls setUserAgentString on it without a null check.
        prepareCookie(mUrl);

        setWebViewClient();
        setWebChromeClient();

        // 监听下载
        mWebViewWrapper.setDownloadListener(new AdWebViewWrapper.AdDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (QAdAppConfigManager.getInstance().isForGoogle()) {
                    QADUtilsConfig.getServiceHandler().gotoGooglePlay(getActivity(), url);
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Throwable e) {
                        QAdLog.e(TAG, e);
                    }
                }
            }
        });
        mWebViewWrapper.loadUrl(mUrl);
        if (mContentView != null) {
            // The pull-down hint names the host returned by getDomain for the loaded URL.
            mContentView.setPullDownText("网页由 " + getDomain(mUrl) + " 提供");
        }

        if (mWebViewWrapper.getWebview() != null) {
            // Returning false lets the web view still handle the touch; the listener only records
            // that the user interacted.
            mWebViewWrapper.getWebview().setOnTouchListener(new OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    QAdLog.d(TAG, "用户有操作");
                    userHasOp = true;
                    return false;
                }
            });

            // When the long-pressed element is an image whose URL passes AdCoreUtils.isHttpUrl, a
            // dialog asks whether to save it. Saving runs on an IO thread from QAdThreadManager,
            // and the result toast is posted back through runOnUiThread. The listener returns
            // false, so the web view keeps its own long-press behaviour.
            mWebViewWrapper.getWebview().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventCollector.getInstance().onViewLongClickedBefore(v);
                    boolean isHit = mWebViewWrapper.isHitTestResultInImageOrImageAnchor();

                    QAdLog.d(TAG, "onLongClick, isHitTestResultInImageOrImageAnchor: " + isHit);

                    // 判断被长按的是否为图片
                    if (isHit) {
                        final String url = mWebViewWrapper.getHitTestResultExtra();
                        if (AdCoreUtils.isHttpUrl(url)) {
                            QAdLog.d(TAG, "onLongClick, hit: " + url);

                            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                            dialog.setMessage("是否要保存图片？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    QAdThreadManager.INSTANCE.execIo(new Runnable() {
                                        @Override
                                        public void run() {
                                            String toastMsg = null;
                                            // Without the read-storage permission, no download is
                                            // tried; only the permission toast is shown.
                                            if (!AdCoreUtils.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                toastMsg = "没有存储权限，请授予权限后重试";
                                            } else {
                                                // The file name is everything after the last '/'.
                                                // For example, a URL ending in /pics/a.png is saved
                                                // as a.png in the DCIM folder of external storage.
                                                String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                                                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + fileName;
                                                QAdLog.d(TAG, "onLongClick, filePath: " + filePath);
                                                // imageUrlToFile returns 1 on success and -1 when
                                                // the file already exists; any other value is
                                                // reported as a failure.
                                                int res = AdCoreUtils.imageUrlToFile(url, filePath);
                                                if (res == 1) {
                                                    toastMsg = "图片保存成功";
                                                } else if (res == -1) {
                                                    toastMsg = "图片已经存在";
                                                } else {
                                                    toastMsg = "图片保存失败";
                                                }
                                            }
                                            final String finalToastMsg = toastMsg;
                                            AdCoreUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(QADUtilsConfig.getAppContext(), finalToastMsg, Toast.LENGTH_LONG).show();
                                                }
                                            }, 0);
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                    EventCollector.getInstance().onViewLongClicked(v);
                    return false;//返回此方法没拦截长按点击事件
                }
            });
        }


    }

    /**
     * When AdCoreUtils.isIntercepted flags the URL, switches mErrorType to ERROR_BLOCK and shows
     * the error view. loadWebView then returns before creating a web view, so on a first load the
     * branch of showErrorPage that hides the web view has nothing to hide.
     */
    private boolean blockUrl(String url) {
        if (AdCoreUtils.isIntercepted(url)) {
            mErrorType = ERROR_BLOCK;
            showErrorPage();
            return true;
        }
        return false;
    }

    /**
     * A null or empty URL gives an empty string; otherwise Uri's host is returned, which is null
     * for a string with no authority, such as a bare path.
     */
    public String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return Uri.parse(url).getHost();
    }

    /**
     * Enables cookies, including third-party cookies on the wrapper, then builds the user agent:
     * the wrapper's current UA, " TadChid/" plus AdCoreSetting.getChid(), " AppVersion/" plus the
     * host app's versionName, then any deferred externalUserAgent that is not already contained.
     * For example, UA "X", chid 7 and versionName V give "X TadChid/7 AppVersion/V". Login cookies
     * are added for the checked domain, then setLCookie runs, then a final sync.
     */
    private void prepareCookie(String url) {
        //增加cookie
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (mWebViewWrapper != null) {
                mWebViewWrapper.setAcceptThirdPartyCookies(true);
        }
        CookieSyncManager.getInstance().startSync();

        StringBuffer sb = new StringBuffer();
        sb.append(mWebViewWrapper != null ? mWebViewWrapper.getUserAgentString() : "");
        sb.append(" TadChid/").append(AdCoreSetting.getChid());

        // 追加客户端版本号：AppVersion/{appVersion}
        PackageManager packageManager = getContext().getPackageManager();
        try {
            // The cast to Activity and the package lookup are inside the try, so a non-Activity
            // context or a failed lookup drops only the version part of the UA.
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(packageManager, ((Activity)getContext()).getApplication().getPackageName(), 0);
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                sb.append(" AppVersion/").append(packageInfo.versionName);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e.getMessage());
        }

        if (!TextUtils.isEmpty(externalUserAgent)) {
            boolean isExternalUaExists = sb.toString().contains(externalUserAgent);
            if (!isExternalUaExists) {
                sb.append(" " + externalUserAgent);
            }
            QAdLog.d(TAG, "prepareCookie, current ua: " + sb + ", externalUserAgent: " + externalUserAgent + ", isExternalUaExists: " + isExternalUaExists);
        }

        // Runs even when the version lookup failed, so the UA is set with at least the TadChid
        // part.
        mWebViewWrapper.setUserAgentString(sb.toString());

        //判断是否是qq.com域的url
        if (isQQDomain(url)) {
            //登录态cookie
            updateLoginCookie(AdCoreStore.getInstance().getLoginCookie());
        }
        setLCookie(cookieManager, url);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Holds only the most recent value passed while no web view existed. prepareCookie appends it
     * once loadWebView has created the wrapper.
     */
    private String externalUserAgent; // 如果externalUserAgent拼接时webview对象还没建立则先保存后拼接

    /**
     * Empty input is ignored. With a web view, the value is appended after a space unless the
     * current UA already contains it as a substring, so repeated calls do not stack copies.
     * Without one, the value is stored for prepareCookie.
     */
    public void appendUserAgentString(String externalUserAgent) {
        QAdLog.d(TAG, "appendUserAgentString, ua: " + externalUserAgent);
        if (TextUtils.isEmpty(externalUserAgent)) {
            return;
        }

        if (mWebViewWrapper != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // 已包含该ua时不重复追加
            stringBuffer.append(mWebViewWrapper.getUserAgentString());
            if (!stringBuffer.toString().contains(externalUserAgent)) {
                stringBuffer.append(" " + externalUserAgent);
                mWebViewWrapper.setUserAgentString(stringBuffer.toString());
                QAdLog.d(TAG, "appendUserAgentString success, ua: " + stringBuffer);
            }
        } else {
            this.externalUserAgent = externalUserAgent;
        }
    }

    /**
     * Matches when the host equals the checked domain or ends with a dot followed by it. A host
     * that only ends in the same letters without the dot does not match, and a null host returns
     * false.
     */
    private boolean isQQDomain(String url) {
        String domain = getDomain(url);
        QAdLog.d(TAG, "isQQDomain domain: " + domain);
        return domain != null && (domain.equals("qq.com") || domain.endsWith(".qq.com"));
    }

    /**
     * Acts only on hosts ending with the ".l." subdomain suffix checked below. It copies the
     * cookies QADCoreCookie keeps for this URI into the web view store under that domain as
     * "name=value;", plus soid when set. A malformed URI or any other Throwable ends the copy
     * silently.
     */
    private void setLCookie(CookieManager cookieManager, String finalUrl) {
        //强行透传cookie
        try {
            if (TextUtils.isEmpty(finalUrl)) {
                return;
            }
            URI uri = new URI(finalUrl);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return;
            }
            if (host.endsWith(".l.qq.com")) {
                List<HttpCookie> cookieList = QADCoreCookie.getInstance().getCookieListByUri(uri);
                if (!AdCoreUtils.isEmpty(cookieList)) {
                    for (HttpCookie httpCookie : cookieList) {
                        if (httpCookie != null) {
                            cookieManager.setCookie(".l.qq.com", httpCookie.getName() + "=" + httpCookie.getValue() + ";");
                        }
                    }
                }
                if (!TextUtils.isEmpty(soid)) {
                    cookieManager.setCookie(".l.qq.com", "soid" + "=" + soid + ";");
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Chooses the client factory by isX5: the AppPage client when true, the AdCorePage client
     * otherwise. Both receive the bridge and this page. loadWebView calls this only after
     * confirming the wrapper is non-null.
     */
    private void setWebViewClient() {
        final boolean isx5Supported = mWebViewWrapper.isX5();
        mWebViewWrapper.setWebViewClient(isx5Supported ? AdCoreWebViewHelper.createAppPageWebViewClient(mJsBridge, this) : AdCoreWebViewHelper.createAdCorePageWebViewClient(mJsBridge, this));
    }

    /**
     * Same isX5 choice for the chrome client, installed through setJsWebChromeClient so the bridge
     * is wired in together with it.
     */
    private void setWebChromeClient() {
        final boolean isx5Supported = mWebViewWrapper.isX5();
        AdCoreWebViewHelper.setJsWebChromeClient(mWebViewWrapper, mJsBridge, isx5Supported ? AdCoreWebViewHelper.createAppPageWebChromeClient(mJsBridge, this) : AdCoreWebViewHelper.createAdCorePageWebChromeClient(mJsBridge, this));
    }

    /**
     * Records the screen orientation at attach time in originOrientation, and turns JavaScript
     * back on after onDetachedFromWindow turned it off; errors are only logged.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.isDetached = false;

        // 获取当前屏幕方向
        originOrientation = Utils.getScreenOrientation(getContext());
        if (mWebViewWrapper != null) {
            try{
                mWebViewWrapper.setJavaScriptEnabled(true);
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
    }


    /**
     * Turns JavaScript off while the page is out of the window, before the superclass detaches.
     */
    @Override
    protected void onDetachedFromWindow() {
        this.isDetached = true;

        if (mWebViewWrapper != null) {
            try {
                mWebViewWrapper.setJavaScriptEnabled(false);
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }

        super.onDetachedFromWindow();
    }

    /**
     * Marks the close as normal so removeSelf reports onLandingViewClosed, then runs the shared
     * close sequence.
     */
    public void closeLandingView() {
        isNormalClosed = true;
        doClose();
    }

    /**
     * First announces the coming close: to the listener if set, otherwise by a CLOSING broadcast
     * when in player. It then unregisters and destroys the bridge, and removes the page. An
     * embedded page slides down over 200 ms and is removed when the animation ends; a page in its
     * own activity is removed at once. The quality durations are published right away, before the
     * removal finishes.
     */
    protected void doClose() {
        if (mAdPageListener != null) {
            mAdPageListener.onLandingViewWillClose();
        } else if (isInPlayer){
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSING);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }

        if (adServiceHandler != null) {
            adServiceHandler.unregisterLoginStatusListener(mJsBridge);
            adServiceHandler.unregisterShareListener(mJsBridge);
        }

        if (mJsBridge != null) {
            mJsBridge.destory();
        }

        if (!isIndependentActivity) {
            // Translates from a y offset of 0 to 1 (one full own height), sliding the page down
            // out of view. setFillAfter keeps it there until onAnimationEnd runs removeSelf.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            animation.setDuration(ANIM_DURATION);
            animation.setFillAfter(true);
            startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeSelf();
                }
            });
        } else {
            removeSelf();
        }
        // 通知页面停留时长和正文页加载时长
        if (mAdQuality != null) {
            AdCoreQuality quality = mAdQuality;
            QAdLandPageInfoPublisher.notifyAllListeners(new QAdLandPageInfoPublisher.LandPageInfo(quality.getLpLoadDuration(), quality.getLpStayDuration()));
        }
    }

    /**
     * Runs once per attach. The order is: finish quality stats and broadcast them, detach from the
     * parent, pull the web view out of the content view, drop the error view, blank and destroy
     * the web view, stop cookie sync, then report the close. Each view removal has its own try, so
     * one failure does not stop the rest.
     */
    private void removeSelf() {
        if (hasRemovedSelf) {
            return;
        }
        QAdLog.d(TAG, "doRemove");
        hasRemovedSelf = true;

        if (mAdQuality != null) {
            mAdQuality.exit();
            if (mAdPageListener == null && isInPlayer) {
                Intent intent = new Intent();
                intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_QUALITY);
                intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
                // The quality record travels as an intent extra. Without a page listener,
                // receivers of the broadcast get the load and stay data this way.
                intent.putExtra("landing_broadcast_quality", mAdQuality);
                sendLocalBroadcast(intent);
            }
        }
        if (getParent() != null) {
            try {
                final ViewGroup parent = ((ViewGroup) getParent());
                parent.removeView(AdCorePage.this);
            } catch (Throwable e) {

            }
        }

        if (mContentView != null && mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            try {
                mContentView.removeView(mWebViewWrapper.getWebview());
            } catch (Throwable e) {

            }
        }

        try {
            removeView(mLnrError);
        } catch (Throwable e) {

        }

        // History is cleared and about:blank loaded before destroy, so the wrapper is left with no
        // page and no back stack.
        if (mWebViewWrapper != null) {
            mWebViewWrapper.removeAllViews();
            mWebViewWrapper.clearHistory();
            mWebViewWrapper.loadUrl("about:blank");
            mWebViewWrapper.destroy();
        }

        try {
            CookieSyncManager.getInstance().stopSync();
        } catch (Throwable e) {

        }

        // Only a close that began in closeLandingView reaches the listener. Without a listener, an
        // in-player page broadcasts CLOSED instead, whatever path started the removal.
        if (mAdPageListener != null && isNormalClosed) {
            mAdPageListener.onLandingViewClosed();
        }

        if (mAdPageListener == null && isInPlayer) {
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSED);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }

    }

    /**
     * Every broadcast here uses the landing_broadcast_action action and LocalBroadcastManager, so
     * only receivers registered in this app process get it.
     */
    private void sendLocalBroadcast(Intent intent) {
        intent.setAction("landing_broadcast_action");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }



    /**
     * The asset drawable becomes the button background, so it stretches to the button's layout
     * size, which is 24dp in the callers here.
     */
    protected ImageButton createImageButton(String icon) {
        ImageButton imageBtn = new ImageButton(mContext);
        imageBtn.setBackgroundColor(Color.TRANSPARENT);
        Drawable btnBg = AdCoreUtils.drawableFromAssets(icon, 1);
        imageBtn.setBackgroundDrawable(btnBg);
        return imageBtn;
    }

    // 判断是否允许跳转到该url，关闭拦截开关或命中白名单前缀时允许
    public boolean isAllowJump(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return false;
        }
        boolean enableLandingViewBlockAppJump = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewBlockAppJump;
        if (!enableLandingViewBlockAppJump) {
            QAdLog.i(TAG, "isAllowJump -> allow app jump(block config is close): " + jumpUrl);
            return true;
        }
        ArrayList<String> enableJumpSchemes = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().landingViewAppWhitelist;
        QAdLog.i(TAG, "isAllowJump -> enableJumpSchemes: " + enableJumpSchemes);
        if (!AdCoreUtils.isEmpty(enableJumpSchemes)) {
            for (String enableJumpScheme : enableJumpSchemes) {
                if (jumpUrl.startsWith(enableJumpScheme)) {
                    QAdLog.i(TAG, "isAllowJump -> allow app jump(block scheme - '" + enableJumpScheme + "'): " + jumpUrl);
                    return true;
                }
            }
        }
        return false;
    }

    public String makeNativeUrl(String url) {
        if (!isAllowJump(url)) {
            // 不允许跳转时直接返回null
            return null;
        }
        if (url.startsWith("txvideo")
                || url.startsWith("tenvideo2")
                || url.startsWith("qqlive")) {
            if (!url.contains("sender=self")) {
                url = url + "&sender=self";
            }
        }
        return url;
    }

    /**
     * Also copies a non-empty id into the quality record, covering the case where needStatQuality
     * ran before the id was known. needStatQuality copies it in the opposite order.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
        if (!TextUtils.isEmpty(requestId) && mAdQuality != null) {
            mAdQuality.reqId = requestId;
        }
    }

    public void setInPlayer(boolean isInPlayer) {
        this.isInPlayer = isInPlayer;
    }

    /**
     * Falls back to the context of the root view when mContext is not an Activity.
     */
    @Override
    public Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return (Activity) getRootView().getContext();
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    /**
     * Clears both upload callbacks and the camera path together, so no stale callback is kept for
     * the next chooser request.
     */
    public void releaseUploadMsg() {
        mUploadMessage = null;
        mCameraFilePath = null;
        mUploadCallbackAboveL = null;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }


    public boolean isUserHasOp() {
        return userHasOp;
    }

    public String getSoid() {
        return soid;
    }

    public String getOid() {
        return oid;
    }

    private String adReportKey;

    private String adReportParams;

    public void setAdReportKey(String adReportKey) {
        this.adReportKey = adReportKey;
    }

    public void setAdReportParams(String adReportParams) {
        this.adReportParams = adReportParams;
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public String getAdReportParams() {
        return adReportParams;
    }

    /**
     * Null until needStatQuality runs; each method in this class that uses it checks for null
     * first.
     */
    public AdCoreQuality mAdQuality;

    /**
     * Screen orientation captured in onAttachedToWindow.
     */
    protected int originOrientation;

    public AdCoreQuality getAdQuality() {
        return mAdQuality;
    }

    /**
     * Enables quality stats: later loadWebView, doClose and removeSelf record load time, stay time
     * and exit only after this has run. It must therefore be called before loadWebView for the
     * load timing to start.
     */
    public void needStatQuality(long adDidShownTime, int adIndex) {
        this.mAdQuality = new AdCoreQuality();
        mAdQuality.setAdDidShownTime(adDidShownTime);
        mAdQuality.index = adIndex;
        mAdQuality.reqId = requestId;
    }

    /**
     * Tag true means share. It records user activity, uses the stored share info or, when that is
     * empty, builds one from the bridge, mLastTitle and the web view, and opens the share panel
     * only if the result has at least one field. Tag false means refresh. A view without a Boolean
     * tag only reports the click.
     */
    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        Object tag = v.getTag();
        if (tag == null || !(tag instanceof Boolean)) {
            EventCollector.getInstance().onViewClicked(v);
            return;
        }

        boolean isShareEvent = (Boolean) tag;

        if (isShareEvent) {
            QAdLog.d(TAG, "用户有操作");
            userHasOp = true;
            AdShareInfo shareInfo = this.shareInfo;
            if (shareInfo == null || isShareInfoEmpty(shareInfo)) {
                shareInfo = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
            }

            if (shareInfo != null && !isShareInfoEmpty(shareInfo)) {
                // 分享
                QAdLog.v(TAG, "shareImgBtn onClick");
                mJsBridge.showSharePanel(shareInfo.getTitle(), shareInfo.getSubtitle(), shareInfo.getUrl(), shareInfo.getLogo(), true, null);
            } else {
                QAdLog.v(TAG, "share info is null while share button is clicked.");
            }
        } else {
            // 刷新
            QAdLog.v(TAG, "refreshImgBtn onClick");
            reloadWebView();
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Empty only when all four fields (logo, subtitle, title and url) are empty; a single
     * non-empty field counts as present.
     */
    private boolean isShareInfoEmpty(AdShareInfo shareInfo) {

        if (shareInfo == null) {
            return true;
        }

        return TextUtils.isEmpty(shareInfo.getLogo()) && TextUtils.isEmpty(shareInfo.getSubtitle()) && TextUtils.isEmpty(shareInfo.getTitle()) && TextUtils.isEmpty(shareInfo.getUrl());
    }

    /**
     * Posts the reload to mHandler rather than reloading directly, then resets the right button:
     * the share icon if the stored share info is non-empty, the refresh icon otherwise.
     */
    public void reloadWebView() {
        mHandler.sendEmptyMessage(MESSAGE_RELOAD_PAGE);

        updateRightImgButton(!isShareInfoEmpty(shareInfo), mImgBtnRight, true);
    }

    public void setShareInfo(AdShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        // The button is asked to be visible in every case; updateRightImgButton still hides it
        // when adServiceHandler is null.
        boolean hasShareInfo = !isShareInfoEmpty(shareInfo);
        // 当config开关打开后显示分享按钮
        updateRightImgButton(QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewAllShare || hasShareInfo, mImgBtnRight, true);
    }

    /**
     * Sends a mind ping with a fixed action code, only when oid is set and a reporter exists.
     */
    public void doMindPing() {
        if (!TextUtils.isEmpty(oid) && this.reportListener != null) {
            this.reportListener.onMindPing(oid, "16001");
        }
    }

    /**
     * Skipped when mUrl is outside the checked domain. The cookie string is split on ';', and each
     * part is set on mUrl with the domain and "path=/" attributes appended. For example, "a=1;b=2"
     * gives two setCookie calls, for "a=1" and "b=2". The sync runs even when cookies is empty.
     */
    @Override
    public void updateLoginCookie(String cookies) {

        if (!isQQDomain(mUrl)) {
            return;
        }

        if (!TextUtils.isEmpty(cookies)) {
            String[] cookieStrings = cookies.split(";");
            for (String value : cookieStrings) {
                value = value + ";" + "domain=.qq.com;path=/";
                CookieManager.getInstance().setCookie(mUrl, value);
            }
        }
        CookieSyncManager.getInstance().sync();

    }


    public void hidePreviousButton() {
        if (mImgBtnPrevious != null) {
            mImgBtnPrevious.setVisibility(View.GONE);
        }
    }

    public void showPreviousButton() {
        if (mImgBtnPrevious != null) {
            mImgBtnPrevious.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clamps the value to 0..100 and sets the line width to that share of the page width; progress
     * 40 on a 1080 px page gives 1080*40/100 = 432 px. The line is hidden at 100 and shown below
     * it. Before the first layout getWidth() is 0, so the width stays 0.
     */
    public void updateProgress(int newProgress) {
        QAdLog.d(TAG, "newProgress: " + newProgress);

        if (mLoadingView == null) {
            return;
        }
        if (newProgress < 0) {
            newProgress = 0;
        }
        if (newProgress > 100) {
            newProgress = 100;
        }
        ViewGroup.LayoutParams params = mLoadingView.getLayoutParams();
        params.width = getWidth() * newProgress / 100;
        mLoadingView.setLayoutParams(params);
        invalidate();
        if (newProgress >= 100) {
            mLoadingView.setVisibility(View.INVISIBLE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets hasRemovedSelf so removeSelf works again, then re-adds the page to viewGroup.
     * removeView detaches it only from this group; if it has another parent, addView throws and
     * the error goes to reportListener. The slide-up animation starts for an embedded page even
     * when attaching failed.
     */
    public void attachTo(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        hasRemovedSelf = false;
        try {
            viewGroup.removeView(this);
            viewGroup.addView(this, params);
            if (mAdPageListener != null) {
                mAdPageListener.onLandingViewPresented();
            }
        } catch (Exception e) {
            if (reportListener != null) {
                this.reportListener.onException(e, "attachToCurrentActivity");
            }
        }
        if (!isIndependentActivity) {
            //执行动画
            popupFromBottom();
        }
    }

    /**
     * Requires mContext to be an Activity; otherwise the cast throws and is reported. The page is
     * detached from any current parent first, because addContentView throws for a view that
     * already has one.
     */
    public void attachToCurrentActivity() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        hasRemovedSelf = false;
        try {
            Activity activity = (Activity) mContext;
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            activity.addContentView(this, params);
            if (mAdPageListener != null) {
                mAdPageListener.onLandingViewPresented();
            }
        } catch (Exception e) {
            if (reportListener != null) {
                this.reportListener.onException(e, "attachToCurrentActivity");
            }
        }
        if (!isIndependentActivity) {
            //执行动画
            popupFromBottom();
        }
    }

    /**
     * Slides the page up from one full own height below its place to its final position over 200
     * ms, with fillAfter keeping the end state.
     */
    protected void popupFromBottom() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    public boolean hasLandingView() {
        QAdLog.d(TAG, "hasLandingView " + !hasRemovedSelf);
        return !hasRemovedSelf;
    }


    /**
     * Valid needs both title and url to be non-empty, which is stricter than isShareInfoEmpty,
     * where any one field is enough. A valid result is stored only when no share info was set, so
     * an earlier setShareInfo value is kept.
     */
    public boolean validateShareInfo() {
        AdShareInfo shareInfo = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
        if (shareInfo == null) {
            return false;
        }

        boolean isValidate = !TextUtils.isEmpty(shareInfo.getTitle()) && !TextUtils.isEmpty(shareInfo.getUrl());
        if (isValidate) {
            if (this.shareInfo == null) {
                this.shareInfo = shareInfo;
                QAdLog.d(TAG, "validateShareInfo, shareInfo from js, shareInfo: " + shareInfo);
            }
        }

        return isValidate;
    }

    /**
     * When the bridge reports a share type of 0 or more, and the right button has a tag and valid
     * share info, switches the button to share mode and shows it.
     */
    @Override
    public void notifyPageReady() {
        QAdLog.d(TAG, "notifyPageReady");
        if (mJsBridge != null) {
            int shareType = mJsBridge.getShareType();
            QAdLog.d(TAG, "notifyPageReady, shareType: " + shareType);
            if (shareType > -1) {
                QAdLog.d(TAG, "notifyPageReady, " + String.valueOf(mImgBtnRight != null ? mImgBtnRight.getTag() : ""));
                if (mImgBtnRight != null && mImgBtnRight.getTag() != null && validateShareInfo()) {
                    updateRightImgButton(true, mImgBtnRight, true);
                }
            }
        }
    }

    /**
     * Shows the share icon with tag true only when there is share info and
     * SdkDependency.isSupportShare() is true; otherwise it shows the refresh icon with tag false,
     * which onClick reads. Showing also needs isVisible and a non-null adServiceHandler. isShown
     * also reflects ancestors, so while an ancestor is hidden the GONE branch leaves the button as
     * it is.
     */
    public void updateRightImgButton(boolean hasShareInfo, View shareView, boolean isVisible) {
        if (shareView == null) {
            return;
        }

        if (hasShareInfo && SdkDependency.isSupportShare()) {
            shareView.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_share.png", 1));
            shareView.setTag(true);
        } else {
            shareView.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_refresh.png", 1));
            shareView.setTag(false);
        }

        if (isVisible && adServiceHandler != null) {
            if (!shareView.isShown()) {
                shareView.setVisibility(View.VISIBLE);
            }
        } else {
            if (shareView.isShown()) {
                shareView.setVisibility(View.GONE);
            }
        }
    }

    // 分享后回调函数
    @Override
    public void callbackShareStatus(final AdServiceListener.ShareAction shareAction, final AdServiceListener.ShareItem item) {
        // Only shareClicked is handled. The refresh item reloads the page; any other item sends a
        // fixed mind-ping code when oid is set.
        switch (shareAction) {
            case shareClicked:
                switch (item) {
                    case refresh:
                        // 点击刷新项时重新加载页面
                        reloadWebView();
                        break;
                    default:
                        if (!TextUtils.isEmpty(oid) && this.reportListener != null) {
                            this.reportListener.onMindPing(oid, "10233");
                        }
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * initParams runs before initView, and the view sizes read AdCoreUtils.sDensity.
     */
    private void initialize() {
        AdCoreUtils.initParams(mContext);
        initView();
    }

    /**
     * Builds the error view once: an icon above a 36 px message, with a 75 px gap, laid out below
     * the title bar. It then fills the view by type. A network error clears the title and shows
     * the network icon. Any other type sets the fixed title, hides the web view when one exists,
     * shows the back button so the error can be dismissed, and uses the intercept icon.
     */
    public void showErrorPage() {
        if (mLnrError == null) {
            mLnrError = new LinearLayout(mContext);
            mLnrError.setGravity(Gravity.CENTER);
            mLnrError.setOrientation(LinearLayout.VERTICAL);
            mImgError = new ImageView(mContext);

            TextView tips = new TextView(mContext);
            tips.setGravity(Gravity.CENTER);
            tips.setText(TEXT_EXCEPTION);
            tips.setTextColor(Color.rgb(103, 110, 117));
            // Unlike the title bar, these sizes are raw pixels and do not scale with density.
            tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mLnrError.addView(mImgError, params);

            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = 75;
            mLnrError.addView(tips, params);

            addView(mLnrError, mParamsBlock);
        }

        if (mErrorType == ERROR_NETWORK) {
            if (mTitleView != null) {
                mTitleView.setText(null);
            }
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_network_error.png", 1));
        } else {
            if (mTitleView != null) {
                mTitleView.setText(TEXT_EXCEPTION_TITLE);
            }
            if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                mWebViewWrapper.getWebview().setVisibility(View.GONE);
                if (mImgBtnPrevious != null) {
                    mImgBtnPrevious.setVisibility(View.VISIBLE);
                }
            }
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_intercept_error.png", 1));
        }
        mLnrError.setVisibility(View.VISIBLE);
    }

    @Override
    public void setObjectViewable(int index, boolean viewable) {
        QAdLog.d(TAG, "mraid uiNumber:" + index + " viewable:" + viewable);
    }

    /**
     * True only when the link's tadmindclick parameter is exactly the string "true".
     */
    public boolean isMindClick(String url) {
        if ("true".equals(AdCoreUtils.getValueFromLink(url, "tadmindclick"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns a replacement response only when a listener exists and shouldIntercept accepts the
     * URL; otherwise it returns null. This method serves the platform WebView type, and
     * interceptMttRequest below serves the SDK's WebResourceResponse type.
     */
    public android.webkit.WebResourceResponse interceptSysRequest(String url) {
        if (mInterceptListener != null && mInterceptListener.shouldIntercept(url)) {
           return mInterceptListener.onSysWebInterceptRequest(url);
       }
       return null;
   }

    public WebResourceResponse interceptMttRequest(String url) {
        if (mInterceptListener != null && mInterceptListener.shouldIntercept(url)) {
            return mInterceptListener.onMttWebInterceptRequest(url);
        }
        return null;
    }

    /**
     * Both page callbacks only forward to the intercept listener when one is set.
     */
    public void onPageFinished(String url) {
        if (mInterceptListener != null) {
            mInterceptListener.onPageFinished(url);
        }
    }

    public void onPageStarted(String url, Bitmap bitmap) {
        if (mInterceptListener != null) {
            mInterceptListener.onPageStarted(url, bitmap);
        }
    }

    protected AdCorePageInterceptListener mInterceptListener;

    public void setInterceptListener(AdCorePageInterceptListener interceptListener) {
        this.mInterceptListener = interceptListener;
    }

    /**
     * Closes the page first, by finishing the activity or by the animated close, then passes the
     * URL to the service handler. Without a handler it returns false. The page is closed whether
     * or not the URL is handled.
     */
    @Override
    public boolean handleIntentUri(String url) {

        if (isIndependentActivity) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else {
            closeLandingView();
        }
        if (adServiceHandler != null) {
            return adServiceHandler.handleIntentUri(getContext(), url);
        }
        return false;
    }

    /**
     * post runs the load on the web view's UI thread, whatever thread the bridge calls from.
     */
    @Override
    public void viewMore(final String url) {
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().post(new Runnable() {
                @Override
                public void run() {
                    if (mWebViewWrapper != null) {
                        mWebViewWrapper.loadUrl(url);
                    }
                }
            });
        }
    }

    @Override
    public String getParams() {
        return null;
    }

    @Override
    public String getUserKey() {
        // Looks up user data by the current requestId, which may still be null if setRequestId was
        // not called.
        return AdCoreUtils.getUserData(requestId);
    }

    @Override
    public void adRemoveRichAd() {
    }

    /**
     * Sends a fixed mind-ping code. Unlike doMindPing, it does not check that oid is set, so a
     * null oid is passed on.
     */
    @Override
    public void onGetWechatCoupon() {
        QAdLog.d(TAG, "onGetWechatCoupon, reportListener: " + this.reportListener);
        if (this.reportListener != null) {
            this.reportListener.onMindPing(oid, "100624");
        }
    }

    @Override
    public void openCanvasAd(String linkUrl) {
        // 落地页不做此操作
    }

    /**
     * The type argument is not read. This method and onApplicationResignActive only forward to the
     * bridge when it exists.
     */
    public void onApplicationBecomeActive(Enum<AdCoreBaseMraidAdView.ActiveType> type) {
        QAdLog.d(TAG, "onApplicationBecomeActive");
        if (mJsBridge != null) {
            mJsBridge.fireApplicationBecomeActive();
        }
    }

    public void onApplicationResignActive(Enum<AdCoreBaseMraidAdView.ActiveType> type) {
        QAdLog.d(TAG, "onApplicationResignActive");
        if (mJsBridge != null) {
            mJsBridge.fireApplicationResignActive();
        }
    }

    /**
     * 可见性改变的时候调用
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        QAdLog.d(TAG, "onVisibilityChanged: " + visibility);
        // INVISIBLE maps to resign-active and VISIBLE to become-active, both with the BACKGROUND
        // type; GONE triggers neither.
        if (visibility == View.INVISIBLE) {
            onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.BACKGROUND);
        } else if (visibility == VISIBLE) {
            onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.BACKGROUND);
        }
    }
}
