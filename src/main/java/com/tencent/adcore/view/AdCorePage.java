/*
 * Hosts a full-screen ad landing page: a white layout with a title bar (close, back, title, right
 * refresh/share button, progress strip) above a pull-down content view that holds a WebView from
 * AdWebViewWrapper. The constructor builds the views, attachToCurrentActivity adds the page to the
 * Activity, and loadWebView checks the URL, sets cookies and user agent, installs clients and
 * starts loading. Reloads are posted through mHandler, and closing runs doClose and then
 * removeSelf once. The caller is notified through AdCorePageListener or, when there is none and
 * the page is in a player, through local broadcasts.
 */
package com.tencent.adcore.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.view.AdCorePageListener;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.service.AdCoreQuality;
import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.AdShareInfoHelper;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.adcore.webview.AdWebViewWrapper;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Serves as the click listener for the right title button, whose Boolean tag chooses share or
 * refresh, and as the handler the JS bridge calls back for sharing, intent URIs, login cookies and
 * page readiness; every view is built in code.
 */
public class AdCorePage extends RelativeLayout implements View.OnClickListener, AdCoreJsBridge.Handler {


    /**
     * Posted with a 2000 ms delay by mHandler when a reload is refused because the intercept error
     * page is showing.
     */
    public static final int MESSAGE_AUTO_DISMISS_LOADING = 1003;
    /**
     * Public result-code constants; this class only stores the pending file-chooser callbacks and
     * camera path and clears them together in releaseUploadMsg.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCODE_FOR_L = 1002;
    /**
     * Private message code that reloadWebView posts, so the reload runs later on the looper of the
     * thread that built this view rather than inside the caller.
     */
    private static final int MESSAGE_RELOAD_PAGE = 1000;
    /** 广播类型：着陆页关闭 */
    public static final int BROADCAST_TYPE_CLOSED = 1;
    /** 广播类型：着陆页QUALITY */
    public static final int BROADCAST_TYPE_QUALITY = 2;
    /** 广播类型：着陆页将要关闭 */
    public static final int BROADCAST_TYPE_CLOSING = 3;
    /** 着陆页加载的错误类型：网络错误 */
    public static final int ERROR_NETWORK = 1;
    /** 着陆页加载的错误类型：拦截错误 */
    public static final int ERROR_BLOCK = 2;
    /**
     * Initial title text set by buildTitleView until other code replaces it.
     */
    public static final String TEXT_LOADING = "正在载入...";
    private static final String TAG = "AdCorePage";
    private static final String TEXT_EXCEPTION_TITLE = "推广页面";
    private static final String TEXT_EXCEPTION = "该页面无法正常访问";
    private static final int WebViewId = 101;
    /**
     * Duration in milliseconds shared by the slide-in in popupFromBottom and the slide-out in
     * doClose.
     */
    private static final int ANIM_DURATION = 200;
    /**
     * Ids used only as RelativeLayout anchors: content and error views sit below TitleId, and the
     * back button sits right of leftButtonId.
     */
    protected static final int TitleId = 99;
    protected static final int leftButtonId = 105;
    /** WebView包装类 */
    public AdWebViewWrapper mWebViewWrapper;
    /** 当前Context */
    public Context mContext;
    /** WebView上层容器 */
    public AdCorePullDownContentView mContentView;
    /** progressBar */
    protected ImageView mLoadingView;
    /**
     * Pending file-chooser state, exposed through getters and reset together by releaseUploadMsg.
     */
    public ValueCallback<Uri> mUploadMessage;
    public String mCameraFilePath;
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Decides what showErrorPage draws and whether mHandler may reload; within this class only
     * blockUrl changes it, to ERROR_BLOCK.
     */
    public int mErrorType = ERROR_NETWORK;
    public View mImgBtnPrevious;
    public View mImgBtnRight;
    public TextView titleView;
    /**
     * Title restored by the back button when it hides the error page; also passed to
     * AdShareInfoHelper when share info is derived from the page.
     */
    public String mLastTitle;
    public LinearLayout mLnrError;
    public boolean isLoadFinished;
    /**
     * Created only by needStatQuality; while null, load timing and the quality broadcast on
     * removal are skipped.
     */
    public AdCoreQuality mAdQuality;
    public AdCoreServiceHandler adServiceHandler;
    /**
     * When true the page owns its Activity: close and intent handling finish the Activity, doClose
     * skips the slide-out, and attachToCurrentActivity skips the slide-in.
     */
    protected boolean isIndependentActivity;
    /** 是否是从着陆页正常关闭 */
    private boolean isNormalClosed = false;
    /**
     * Makes removeSelf run its teardown and notifications at most once per attachment;
     * attachToCurrentActivity resets it and hasLandingView returns its negation.
     */
    private boolean hasRemovedSelf = false;
    protected AdCoreJsBridge mJsBridge = null;
    public AdShareInfo shareInfo = null;
    protected RelativeLayout trl;
    protected String oid;
    protected String soid;
    protected AdCorePageListener mAdPageListener;
    /**
     * User-agent fragment saved by appendUserAgentString before any WebView exists; prepareCookie
     * appends it once the wrapper is created.
     */
    private String externalUserAgent;
    /**
     * Defaults to true; when there is no page listener, local broadcasts are sent only while this
     * stays true.
     */
    private boolean isInPlayer = true;
    private ImageView mImgError;
    /**
     * Built in initView and used by showErrorPage so the error view fills the area below the title
     * bar, covering the content view.
     */
    private RelativeLayout.LayoutParams mParamsBlock;
    private ReportListener reportListener;
    /**
     * Sent as an extra with every local broadcast, copied into mAdQuality, and used as the key in
     * getUserKey.
     */
    private String requestId;
    /**
     * 当前着陆页加载的url
     */
    private String mUrl;
    /** Handler for page reload messages. */
    public Handler mHandler = new Handler() {

        // Acts only on MESSAGE_RELOAD_PAGE: bridge state is cleared first, then the WebView
        // reloads unless the intercept error page is visible, in which case the reload is refused
        // and a delayed auto-dismiss message is posted.
        @Override
        public void handleMessage(Message msg) {

            if (msg == null) {
                return;
            }
            switch (msg.what) {

                case MESSAGE_RELOAD_PAGE:

                    // Runs before the error check, so the bridge is cleared even when the reload
                    // is then refused.
                    if (mJsBridge != null) {
                        mJsBridge.clear();
                    }
                    // A network error page does not stop the reload, so refresh can retry after a
                    // failed load; only ERROR_BLOCK stops it, so refresh cannot bypass an
                    // intercepted URL.
                    if (mLnrError != null && mLnrError.isShown()) {// 出现错误页面，不能直接刷新

                        if (mErrorType == ERROR_BLOCK) {
                            // 如果是出现拦截页面，不能刷新
                            mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_DISMISS_LOADING, 2000);

                            return;
                        }
                    }

                    // Any Throwable from reload is only logged, keeping the failure inside this
                    // handler.
                    try {

                        if (mWebViewWrapper != null) {
                            mWebViewWrapper.reload();

                        }
                    } catch (Throwable t) {

                        SLog.e(TAG, t.getMessage());
                    }
                    break;
            }
        }

    };

    /**
     * Fields are assigned before initialize, so the overridable builders reached from addTitleBar
     * see the listener and flags. When H5 is supported the bridge is created with this page as its
     * handler and registered for login-status changes; doClose unregisters and destroys it. When
     * H5 is unsupported mJsBridge stays null.
     */
    public AdCorePage(Context context, AdCorePageListener adPageListener, boolean isIndependentActivity,
                      boolean debug, AdCoreServiceHandler adServiceHandler) {
        super(context);
        this.mContext = context;
        this.mAdPageListener = adPageListener;
        this.isIndependentActivity = isIndependentActivity;
        this.adServiceHandler = adServiceHandler;
        if (AdCoreUtils.isH5Supported()) {
            mJsBridge = new AdCoreJsBridge("mraid", debug, this, adServiceHandler);
            if (adServiceHandler != null) {
                adServiceHandler.registerLoginStatusListener(mJsBridge.listener);
            }
        }
        initialize();
    }

    /**
     * Returns true and shows the intercept error page when AdCoreUtils flags the URL; loadWebView
     * then returns before creating a WebView, so showErrorPage may run with no wrapper and only
     * change the title and image.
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
     * Runs in a fixed order: announce the coming close (listener, or a CLOSING broadcast in a
     * player), detach the bridge from login updates, destroy it, then remove the view either after
     * the slide-out or at once for an independent Activity.
     */
    private void doClose() {

        if (mAdPageListener != null) {
            mAdPageListener.onLandingViewWillClose();
        } else if (isInPlayer){
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSING);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }

        if (adServiceHandler != null && mJsBridge != null) {
            adServiceHandler.unregisterLoginStatusListener(mJsBridge.listener);
        }

        if (null != mJsBridge) {
            mJsBridge.destory();
        }

        // Embedded pages slide down by their own height (Y from 0 to 1.0 of self); setFillAfter
        // keeps them at the end position until removeSelf runs in onAnimationEnd.
        if (!isIndependentActivity) {

            Animation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            anim.setDuration(ANIM_DURATION);
            anim.setFillAfter(true);
            this.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // removeSelf checks hasRemovedSelf, so a second end callback or a second close
                    // does not tear down the WebView again.
                    removeSelf();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });

        } else {
            removeSelf();
        }
    }

    /**
     * The touch listener consumes every touch on the page, so taps on empty areas do not reach
     * views beneath it in the Activity content.
     */
    private void initView() {

        setBackgroundColor(Color.WHITE);

        // 添加触摸事件
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // 设置标题
        addTitleBar();

        // 设置内容
        addContentView();

        // Prepared once here and reused each time showErrorPage first adds the error view.
        mParamsBlock = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mParamsBlock.addRule(RelativeLayout.BELOW, TitleId);
    }

    private void addContentView() {

        // The content view fills the space below the title bar; loadWebView later places the
        // WebView inside it.
        mContentView = new AdCorePullDownContentView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, TitleId);

        addView(mContentView, params);
    }

    private void initialize() {

        // AdCoreUtils.initParams receives the context before any view is built.
        AdCoreUtils.initParams(mContext);
        initView();
    }

    /**
     * A host matches only when it equals the suffix or ends with a dot plus the suffix, so a host
     * that merely ends with the same letters without the dot does not match; empty URLs give an
     * empty host and return false.
     */
    private boolean isQQDomain(String url) {

        String domain = getDomain(url);
        SLog.d(TAG, "isQQDomain domain: " + domain);
        if (domain != null && (domain.equals("qq.com") || domain.endsWith(".qq.com"))) {
            return true;
        }
        return false;
    }

    /**
     * 从底部飞入
     */
    private void popupFromBottom() {

        // Mirrors the close animation: starts one full height below its place and slides up to it
        // over ANIM_DURATION.
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(ANIM_DURATION);
        anim.setFillAfter(true);
        this.startAnimation(anim);
    }

    /**
     * Reads and sets the user agent on mWebViewWrapper directly, so it is only called from
     * loadWebView after the wrapper exists and before the first loadUrl, letting cookies and the
     * user agent apply to the first request.
     */
    private void prepareCookie(String url) {
        // 同步cookie
        CookieSyncManager syncManager = CookieSyncManager.createInstance(mContext);
        CookieManager cookiemanager = CookieManager.getInstance();
        cookiemanager.setAcceptCookie(true);
        if (null != mWebViewWrapper) {
            mWebViewWrapper.setAcceptThirdPartyCookies(true);
        }
        syncManager.startSync();

        // Example: default agent "D", chid "c", version name "1.0" and stored fragment "x" give "D
        // TadChid/c AppVersion/1.0 x".
        StringBuffer userAgent = new StringBuffer();

        // 设置自定义UA，其中包含chid及appversion
        userAgent.append(mWebViewWrapper.getUserAgentString());
        userAgent.append(" TadChid/");
        userAgent.append(AdCoreSetting.getChid());

        PackageManager pm = getContext().getPackageManager();
        PackageInfo packageInfo;
        // Any failure here, including a context that is not an Activity, only leaves out the
        // AppVersion part.
        try {
            packageInfo = InstalledAppListMonitor.getPackageInfo(pm,
                    ((Activity) getContext()).getApplication().getPackageName(), 0);
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                userAgent.append(" AppVersion/");
                userAgent.append(packageInfo.versionName);
            }
        } catch (Throwable e) {
            SLog.e(TAG, e.getMessage());
        }

        // 增加外部设置的ua
        if (!TextUtils.isEmpty(externalUserAgent)) {
            // The contains check stops the same fragment from being appended twice when the
            // default agent already carries it.
            boolean isExternalUaExists = userAgent.toString().contains(externalUserAgent);
            if (!isExternalUaExists) {
                userAgent.append(new StringBuilder().append(" ").append(externalUserAgent).toString());

            }
            SLog.d(TAG, "prepareCookie, current ua: " + userAgent + ", externalUserAgent: " + externalUserAgent +
                    ", isExternalUaExists: " + isExternalUaExists);
        }

        mWebViewWrapper.setUserAgentString(userAgent.toString());
        // Login cookies are copied only for hosts accepted by isQQDomain; setLCookie runs for
        // every URL.
        if (isQQDomain(url)) {
            // 同步登录的cookie
            String loginCookie = AdCoreStore.getInstance().getLoginCookie();
            updateLoginCookie(loginCookie);

        }
        setLCookie(cookiemanager);
        syncManager.sync();
    }

    /**
     * Teardown order: end quality tracking and broadcast it, detach from the parent, detach the
     * WebView from the content view, remove the error view, blank and destroy the WebView, stop
     * cookie sync, then report the close. Each removal step catches its own exceptions so later
     * steps still run.
     */
    private void removeSelf() {
        if (hasRemovedSelf) {
            return;
        }

        SLog.d(TAG, "doRemove");
        hasRemovedSelf = true;
        if (mAdQuality != null) {
            mAdQuality.exit();
            // The quality object travels as an Intent extra, so receivers of the QUALITY broadcast
            // get it only when there is no page listener and the page is in a player.
            if (mAdPageListener == null && isInPlayer){
                Intent intent = new Intent();
                intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_QUALITY);
                intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
                intent.putExtra("landing_broadcast_quality", mAdQuality);
                sendLocalBroadcast(intent);
            }
        }

        // 移除视图
        if (getParent() != null) {
            try {
                ((ViewGroup) getParent()).removeView(this);
            } catch (Throwable t) {
            }
        }
        if (mContentView != null && mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            try{
                mContentView.removeView(mWebViewWrapper.getWebview());
            }catch (Throwable t){
            }
        }
        try{
        if (mLnrError != null) {
            removeView(mLnrError);
        }
        }catch(Throwable t){

        }
        // 销毁Webview
        if (mWebViewWrapper != null) {
            mWebViewWrapper.removeAllViews();
            mWebViewWrapper.clearHistory();
            // Loading a blank page before destroy stops the current page before the WebView goes
            // away.
            mWebViewWrapper.loadUrl("about:blank");
            mWebViewWrapper.destroy();
        }

        // 停止同步CooKie
        try {
            CookieSyncManager.getInstance().stopSync();
        } catch (Throwable t) {
        }

        // Within this class doClose is reached only through closeLandingView, which sets
        // isNormalClosed first.
        if (mAdPageListener != null && isNormalClosed) {
            mAdPageListener.onLandingViewClosed();
        }
        // Without a listener the CLOSED broadcast follows the QUALITY one, both carrying requestId
        // so a receiver can match them to its ad.
        if (mAdPageListener == null && isInPlayer){
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSED);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }

    }

    /**
     * All notifications use one action and differ by the "landing_broadcast_notify_type" extra: 1
     * closed, 2 quality, 3 closing.
     */
    private void sendLocalBroadcast(Intent intent){
        intent.setAction("landing_broadcast_action");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Copies every stored cookie for the fixed URI into the WebView cookie store as "name=value;"
     * for that domain, then adds soid when it is set. Any failure, such as a URI error, is
     * swallowed, so cookie setup never stops the load.
     */
    private void setLCookie(CookieManager cookiemanager) {

        try {

            List<HttpCookie> gidCookies = AdCoreCookie.getInstance().getCookieListByUri(
                    new URI("http://l.qq.com"));
            if (!AdCoreUtils.isEmpty(gidCookies)) {

                for (HttpCookie cookie : gidCookies) {
                    if (cookie != null) {
                        cookiemanager.setCookie(".l.qq.com", cookie.getName() + "=" + cookie.getValue() + ";");
                    }
                }
            }

            // 设置l.qq.com的soid
            if (!TextUtils.isEmpty(soid)) {
                cookiemanager.setCookie(".l.qq.com", "soid=" + soid + ";");
            }
        } catch (Throwable e) {

        }
    }

    private void setWebChromeClient() {
        // X5-backed wrappers get the app-page chrome client, others the AdCorePage one; both are
        // built by AdCoreWebViewHelper around the bridge and this page.
        final boolean isX5 = mWebViewWrapper.isX5();
        AdCoreWebViewHelper.setJsWebChromeClient(mWebViewWrapper, mJsBridge, isX5 ?
                AdCoreWebViewHelper.createAppPageWebChromeClient(mJsBridge, this) :
                AdCoreWebViewHelper.createAdCorePageWebChromeClient(mJsBridge, this));
    }

    private void setWebViewClient() {
        // Same X5 split as the chrome client, so a wrapper gets a matching pair of clients.
        final boolean isX5 = mWebViewWrapper.isX5();
        mWebViewWrapper.setWebViewClient(isX5 ?
                AdCoreWebViewHelper.createAppPageWebViewClient(mJsBridge, this) :
                AdCoreWebViewHelper.createAdCorePageWebViewClient(mJsBridge, this));
    }

    /**
     * Title bar 45 dp high at the top: optional divider and progress strip along its bottom, a 24
     * dp close icon in a 24 dp tap area 12 dp from the left, the centered title, the right button
     * row, and a back button beside the close area that starts hidden.
     */
    protected void addTitleBar() {

        // 添加标题栏的容器

        trl = new RelativeLayout(mContext);
        trl.setId(TitleId);
        trl.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (45 * AdCoreUtils.sDensity));
        tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        addView(trl, tlp);

        if (showLoading()) {
            // 添加标题栏的分隔线
            TextView dividerView = new TextView(mContext);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) (1 * AdCoreUtils.sDensity));
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dividerView.setBackgroundColor(0x21000000);
            trl.addView(dividerView, lp1);

            mLoadingView = new ImageView(mContext);
            mLoadingView.setBackgroundColor(0xFFFF7000);
            // The strip starts with zero width; updateProgress sets its width to a share of the
            // page width.
            RelativeLayout.LayoutParams pb = new RelativeLayout.LayoutParams(0, (int) (2 * AdCoreUtils.sDensity));
            pb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            trl.addView(mLoadingView, pb);
        }

        // 添加左侧关闭按钮
        ImageButton closeImageButton = createImageButton("adcore/images/ad_close.png");
        // The icon does not take clicks, so taps on it reach leftLayout's listener.
        closeImageButton.setClickable(false);

        LayoutParams lp = new RelativeLayout.LayoutParams((int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        lp.addRule(CENTER_IN_PARENT);

        RelativeLayout leftLayout = new RelativeLayout(mContext);
        leftLayout.addView(closeImageButton, lp);
        leftLayout.setId(leftButtonId);
        leftLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // 非独立Activity在根层级添加View实现的关闭按钮

                if (isIndependentActivity) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                } else {
                    closeLandingView();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        int rightMargin = (int) (12 * AdCoreUtils.sDensity);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(rightMargin * 2, rightMargin * 2);
        lp1.leftMargin = rightMargin;

        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        trl.addView(leftLayout, lp1);

        // 添加标题

        FrameLayout fl = buildTitleView();
        RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 88 dp on each side leaves room for the close and back buttons on the left and the right
        // button row, and keeps the title centered.
        tvlp.leftMargin = (int) (88 * AdCoreUtils.sDensity);
        tvlp.rightMargin = (int) (88 * AdCoreUtils.sDensity);
        tvlp.addRule(CENTER_IN_PARENT);
        trl.addView(fl, tvlp);

        // 添加右侧刷新等按钮

        LinearLayout rightButtonLayout = new LinearLayout(mContext);
        rightButtonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buildRightTitleButtons(rightButtonLayout);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.setMargins(0, 0, rightMargin, 0);

        trl.addView(rightButtonLayout, lp2);

        // Placed 12 dp right of the close area and hidden at the end of this method until an error
        // page or other code shows it.
        mImgBtnPrevious = createImageButton("adcore/images/ad_back.png");
        int size = (int) (24 * AdCoreUtils.sDensity);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(size, size);
        lp3.addRule(CENTER_VERTICAL);
        // The back button sits just right of the close area.
        lp3.addRule(RIGHT_OF, leftButtonId);
        lp3.setMargins(rightMargin, 0, 0, 0);
        trl.addView(mImgBtnPrevious, lp3);

        mImgBtnPrevious.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);

                // On the error page, back hides the error view, restores mLastTitle and shows the
                // WebView instead of navigating, and hides itself when the WebView has no history;
                // on a normal page it navigates back.
                if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {

                    if (mLnrError != null && mLnrError.isShown()) { // 当前为错误页面，直接显示当前Webview

                        mLnrError.setVisibility(View.GONE);
                        if (!mWebViewWrapper.canGoBack()) { // 不能再回退，隐藏返回按钮
                            mImgBtnPrevious.setVisibility(View.GONE);
                        }
                        titleView.setText(mLastTitle);
                        mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);

                    } else { // 当前为正常页面，需要调用Web的回退方法
                        mWebViewWrapper.goBack();
                    }

                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mImgBtnPrevious.setVisibility(View.GONE);
    }

    /**
     * 是否显示loading条
     */
    protected boolean showLoading() {
        // Subclasses may return false to drop the divider and strip; mLoadingView then stays null
        // and updateProgress returns at once.
        return true;
    }

    protected ImageButton createImageButton(String assertsPath) {
        // The background is made transparent first and then replaced with the asset drawable
        // loaded by AdCoreUtils from the given asset path.
        ImageButton imageButton = new ImageButton(mContext);
        imageButton.setBackgroundColor(0);
        imageButton.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(assertsPath, 1));
        return imageButton;
    }

    protected FrameLayout buildTitleView() {
        // Single-line, end-ellipsized, fake-bold 17 dp title inside a FrameLayout; it assigns
        // titleView, which showErrorPage and the back button use without a null check.
        FrameLayout fl = new FrameLayout(mContext);
        // 标题内容
        titleView = new TextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        TextPaint tp = titleView.getPaint();
        tp.setFakeBoldText(true);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(TEXT_LOADING);
        titleView.setTextColor(0xff222222);

        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        fl.addView(titleView, titleParams);

        return fl;
    }

    /**
     * 创建标题栏右侧的按钮
     */
    protected void buildRightTitleButtons(LinearLayout layout) {
        // Starts hidden with tag FALSE, meaning refresh; updateRightImgButton later sets the icon,
        // the tag and visibility.
        mImgBtnRight = createImageButton("adcore/images/ad_refresh.png");
        mImgBtnRight.setVisibility(View.GONE);
        mImgBtnRight.setOnClickListener(this);
        mImgBtnRight.setTag(Boolean.FALSE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        layout.addView(mImgBtnRight, lp);
    }

    /**
     * With a WebView, appends " " plus ua to its current agent unless it is already contained;
     * without one, stores ua for prepareCookie, replacing any stored earlier value. Empty input is
     * ignored.
     */
    public void appendUserAgentString(String ua) {
        SLog.d(TAG, "appendUserAgentString, ua: " + ua);
        if (TextUtils.isEmpty(ua)) {
            return;
        }
        if (mWebViewWrapper != null) {
            StringBuffer userAgent = new StringBuffer();
            userAgent.append(mWebViewWrapper.getUserAgentString());

            boolean isExternalUaExists = userAgent.toString().contains(ua);
            if (!isExternalUaExists) {
                userAgent.append(" " + ua);
                mWebViewWrapper.setUserAgentString(userAgent.toString());
                SLog.d(TAG, "appendUserAgentString success, ua: " + userAgent);
                return;
            }
        } else {
            externalUserAgent = ua;
            return;
        }
    }

    /**
     * 附加到当前的Activity中，并执行位移的入场动画
     */
    public void attachToCurrentActivity() {

        // The page fills the Activity content; mContext must be an Activity, otherwise the cast
        // throws and the exception goes to reportListener without attaching the view.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Reset so a page added again after removal can later be removed and reports
        // hasLandingView as true.
        hasRemovedSelf = false;
        try{
            Activity activity = (Activity) mContext;

            // A view that already has a parent cannot be added again, so it is detached first.
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }

            activity.addContentView(this, params1);
            if (mAdPageListener != null) {
                mAdPageListener.onLandingViewPresented();
            }

        }catch(Exception e){
            if(reportListener != null){
                reportListener.onException(e, "attachToCurrentActivity");
            }
        }

        if (!isIndependentActivity) {
            popupFromBottom();
        }

    }

    @Override
    public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item) {
        // Only shareClicked events act: the refresh item reloads, and any other item sends a mind
        // ping with oid when oid and reportListener are set.
        if (action == AdServiceListener.ShareAction.shareClicked) {
            if (item == AdServiceListener.ShareItem.refresh) {
                reloadWebView();
            } else if (!TextUtils.isEmpty(oid) && reportListener != null) {
                reportListener.onMindPing(oid, "10233");
            }
        }
    }

    public void closeLandingView() {

        // Marks the close as normal before doClose, so removeSelf reports onLandingViewClosed to
        // the listener.
        isNormalClosed = true;
        doClose();
    }

    public void doMindPing() {
        // Sends nothing when oid is empty or no reportListener is set.
        if (!TextUtils.isEmpty(oid) && reportListener != null) {
            reportListener.onMindPing(oid, "16001");
        }
    }

    @Override
    public Activity getActivity() {

        // When mContext is not an Activity, the root view's context is cast to Activity without a
        // check.
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return (Activity) getRootView().getContext();
    }

    public AdCoreQuality getAdQuality() {
        return mAdQuality;
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }


    public String getDomain(String url) {

        // Empty input gives ""; otherwise Uri.getHost, which is null for URIs without a host, such
        // as "about:blank".
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getHost();
        }
        return "";
    }

    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    @Override
    public String getUserKey() {
        // Looks up user data keyed by requestId through AdCoreUtils.
        return AdCoreUtils.getUserData(requestId);
    }

    @Override
    public boolean handleIntentUri(String intentUri) {
        // 先关闭着陆页，再交给外部处理
        if (isIndependentActivity){
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }else {
            closeLandingView();
        }

        if (adServiceHandler != null) {
            return adServiceHandler.handleIntentUri(getContext(), intentUri);
        }
        return false;
    }

    public boolean hasLandingView() {
        SLog.d(TAG, "hasLandingView " + !hasRemovedSelf);
        // True from construction until removeSelf runs, and again after attachToCurrentActivity.
        return !hasRemovedSelf;
    }

    public boolean isAllowJump(String urlStr){
        if(TextUtils.isEmpty(urlStr)){
            return false;
        }

        //如果不开启开关，所有跳转都允许
        if(!AdCoreConfig.getInstance().isEnableLandingViewBlockAppJump()){
            SLog.i(TAG, "isAllowJump -> allow app jump(block config is close): " + urlStr);
            return true;
        }

        //check schemes
        String schemes = AdCoreConfig.getInstance().getEnableLandingViewBlockAppJumpSchemes();
        SLog.i(TAG, "isAllowJump -> enableJumpSchemes: " + schemes);
        if( !TextUtils.isEmpty(schemes) ){
            String[] schemeList = schemes.split(",");
            for(String scheme : schemeList){
                if(urlStr.startsWith(scheme)){
                    SLog.i(TAG, "isAllowJump -> allow app jump(block scheme - '" + scheme + "'): " + urlStr);
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isMindClick(String url) {

        // True only when the tadmindclick value is exactly "true"; a missing value gives false.
        String mindClickVal = AdCoreUtils.getValueFromLink(url, "tadmindclick");
        return "true".equals(mindClickVal);
    }

    /**
     * Each call builds a new wrapper and places it in the content view; blocked URLs and WebView
     * creation failures end the call before anything loads.
     */
    public void loadWebView(String url) {
        // Saved before the block check, so updateLoginCookie sees this URL even when loading is
        // refused.
        mUrl = url;

        SLog.d(TAG, "loadWebView url: " + url);

        if (blockUrl(url)) {
            return;
        }
        //开始计时
        if( mAdQuality != null ){
            mAdQuality.startLoadLp();
        }

        // Resets the progress strip to zero width before the new page starts.
        updateProgress(0);

        // 创建 WebView

        try {
            mWebViewWrapper = AdWebViewWrapper.create(mContext, true);
        } catch (Throwable e) {
            SLog.w(TAG, "init AdWebView failed: " + e.toString());
        }

        // Without a WebView the page cannot work, so it closes the same way the close button would
        // for this mode.
        if (mWebViewWrapper == null) {
            if (isIndependentActivity ) {
                Context context = this.mContext;
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else {
                closeLandingView();
            }

            return;
        }

        // 添加进内容视图
        RelativeLayout.LayoutParams datap = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mContentView != null && mWebViewWrapper != null) {
            mContentView.setWebview(mWebViewWrapper, datap);
        }

        // Enables built-in zoom on the wrapper before any page loads.
        mWebViewWrapper.setBuiltInZoomControls(true);

        if( mWebViewWrapper.getWebview() != null ) {
            mWebViewWrapper.getWebview().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }

        // 预置 Cookie
        prepareCookie(mUrl);

        // Clients are set after cookies and user agent and before loadUrl, so the first navigation
        // already goes through them.
        setWebViewClient();

        setWebChromeClient();
        // Downloads leave the page: when isForGoogle is set the configured service handler
        // receives the URL, otherwise it is opened with ACTION_VIEW. Activity start failures are
        // ignored and empty URLs do nothing.
        mWebViewWrapper.setDownloadListener(new AdWebViewWrapper.AdDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if(!TextUtils.isEmpty(url)){
                    if(AppAdCoreConfig.getInstance().isForGoogle()){
                        AppAdCoreConfig.getInstance().getAdServiceHandler().gotoGooglePlay(getActivity(), url);
                    }else{
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }catch (Throwable t){

                        }
                    }
                }
            }
        });

        mWebViewWrapper.loadUrl(url);

        if (mContentView != null) {
            // The pull-down hint names the host of the loaded URL.
            mContentView.setPullDownText("网页由 " + getDomain(url) + " 提供");
        }

        if(mWebViewWrapper.getWebview() != null ) {
            // Returns false so the WebView's own long-press handling still runs; only image hits
            // whose URL passes isHttpUrl open the save prompt.
            mWebViewWrapper.getWebview().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventCollector.getInstance().onViewLongClickedBefore(v);
                    boolean hit = mWebViewWrapper.isHitTestResultInImageOrImageAnchor();
                    SLog.d(TAG, "onLongClick, isHitTestResultInImageOrImageAnchor: " + hit);

                    if (hit) {
                        final String url = mWebViewWrapper.getHitTestResultExtra();
                        if (AdCoreUtils.isHttpUrl(url)) {
                            SLog.d(TAG, "onLongClick, hit: " + url);
                            new AlertDialog.Builder(mContext).setMessage("是否要保存图片？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Permission check and download run on the cached
                                            // thread pool, off the UI thread; only the toast is
                                            // posted back to it.
                                            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                                                @Override
                                                public void run() {

                                                    final String toastMsg;
                                                    if (!AdCoreUtils.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                        toastMsg = "没有存储权限，请授予权限后重试";
                                                    } else {
                                                        // The file name is everything after the last '/',
                                                        // e.g. ".../img/a.png" gives "a.png", saved in the
                                                        // DCIM folder of external storage.
                                                        String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                                                        String filePath = Environment.getExternalStorageDirectory().getPath() +
                                                                File.separator + "DCIM" + File.separator + fileName;

                                                        SLog.d(TAG, "onLongClick, filePath: " + filePath);

                                                        int result = AdCoreUtils.imageUrlToFile(url, filePath);
                                                        // Result 1 means saved, -1 means the file already
                                                        // exists, and any other value means failure.
                                                        toastMsg = result== 1 ? "图片保存成功" : result == -1 ? "图片已经存在" : "图片保存失败";
                                                    }

                                                    AdCoreUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(mContext, toastMsg, Toast.LENGTH_LONG).show();
                                                        }
                                                    }, 0L);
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
                    return false;
                }
            });

        }
    }

    public String makeNativeUrl(String intentUri) {
        // Returns null when isAllowJump rejects the URI, including an empty one.
        if (!isAllowJump(intentUri)) {
            return null;
        }

        if ((intentUri.startsWith("txvideo") || intentUri.startsWith("tenvideo2") || intentUri.startsWith("qqlive")) && !intentUri.contains("sender=self")) {
            intentUri = intentUri + "&sender=self";
        }
        return intentUri;
    }

    /**
     * Replaces any earlier tracker and copies the current requestId; setRequestId updates it later
     * if a non-empty id arrives.
     */
    public void needStatQuality(long adDidShownTime, int index) {

        mAdQuality = new AdCoreQuality();
        mAdQuality.setAdDidShownTime(adDidShownTime);
        mAdQuality.index = index;
        mAdQuality.reqId = requestId;
    }

    /**
     * The right button switches to share only when the bridge reports a share type above -1, the
     * button has a tag, and validateShareInfo finds a title and URL.
     */
    @Override
    public void notifyPageReady() {
        SLog.d(TAG, "notifyPageReady");
        // 考虑mraid情况，增加加载完成后创建share的逻辑
        if (mJsBridge != null) {
            int shareType = mJsBridge.getShareType();
            SLog.d(TAG, "notifyPageReady, shareType: " + shareType);
            if (shareType > -1) {
                SLog.d(TAG, "notifyPageReady, " + mImgBtnRight.getTag());
                if (mImgBtnRight != null && mImgBtnRight.getTag() != null) {
                    if (validateShareInfo()) {
                        updateRightImgButton(true, mImgBtnRight, true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);

        // Views without a Boolean tag are only reported to EventCollector.
        if (v.getTag() != null && (v.getTag() instanceof Boolean)) {

            boolean needShare = ((Boolean) v.getTag()).booleanValue();

            if (needShare) {
                // An explicit shareInfo wins; otherwise share info is derived from the bridge,
                // last title and WebView, and nothing is shown when none can be built.
                AdShareInfo adShareInfo = shareInfo;
                if (adShareInfo == null) {
                    adShareInfo = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
                }
                if( adShareInfo == null ){
                    SLog.v(TAG, "share info is null while share button is clicked.");
                } else {
                    SLog.v(TAG, "shareImgBtn onClick");
                    mJsBridge.showSharePanel(adShareInfo.getTitle(), adShareInfo.getSubtitle(),
                            adShareInfo.getUrl(),
                            adShareInfo.getLogo(), true, null);
                }
            } else {
                SLog.v("refreshImgBtn onClick");
                reloadWebView();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onDetachedFromWindow() {

        // Turns JavaScript off when the page leaves the window so scripts stop; nothing in this
        // class turns it back on.
        if (mWebViewWrapper != null) { // javaScrip停止执行

            try {
                mWebViewWrapper.setJavaScriptEnabled(false);
            } catch (Exception e) {
                SLog.e(TAG, e.getMessage());
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onGetWechatCoupon() {
        SLog.d(TAG, "onGetWechatCoupon, reportListener: " + this.reportListener);
        if (reportListener != null) {
            reportListener.onMindPing(oid, "100624");
        }
    }


    public void releaseUploadMsg() {
        // Clears both pending file-chooser callbacks and the camera path together.
        mUploadMessage = null;
        mCameraFilePath = null;
        mUploadCallbackAboveL = null;
    }

    public void reloadWebView() {

        // Posts the reload instead of running it, then resets the right button to share if
        // shareInfo is set, otherwise refresh, and asks for it to be shown.
        mHandler.sendEmptyMessage(MESSAGE_RELOAD_PAGE);
        updateRightImgButton(shareInfo != null, mImgBtnRight, true);

    }

    public void setInPlayer(boolean inPlayer){
        // Only affects later broadcasts; pages with a listener never broadcast.
        isInPlayer = inPlayer;
    }

    @Override
    public void setObjectViewable(int uiNumber, boolean viewable) {
        SLog.d(TAG, "mraid uiNumber:" + uiNumber + " viewable:" + viewable);
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public void setRequestId(String requestId){
        this.requestId = requestId;
        // Empty ids leave the tracker's reqId as needStatQuality set it.
        if(!TextUtils.isEmpty(requestId) && mAdQuality != null){
            mAdQuality.reqId = requestId;
        }
    }

    public void setShareInfo(AdShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        // A null argument turns the button back to refresh; an explicit value also takes
        // precedence over info found by validateShareInfo.
        updateRightImgButton(shareInfo != null, mImgBtnRight, true);
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    /**
     * Builds the error view once and adds it below the title bar over the content; later calls
     * only change its image and the title. Network errors clear the title; block errors set a
     * fixed title, hide the WebView and show back so back can restore it.
     */
    public void showErrorPage() {

        if (mLnrError == null) {
            mLnrError = new LinearLayout(mContext);
            mLnrError.setGravity(Gravity.CENTER);
            mLnrError.setOrientation(LinearLayout.VERTICAL);
            mImgError = new ImageView(mContext);
            TextView msgText = new TextView(mContext);
            msgText.setGravity(Gravity.CENTER);
            msgText.setText(TEXT_EXCEPTION);
            msgText.setTextColor(Color.rgb(103, 110, 117));
            // Text size and top margin are raw pixels, not scaled by AdCoreUtils.sDensity like the
            // title bar.
            msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
            LinearLayout.LayoutParams albParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLnrError.addView(mImgError, albParams1);

            LinearLayout.LayoutParams albParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            albParams2.topMargin = 75;
            mLnrError.addView(msgText, albParams2);

            // 往父布局中添加 缺省显示 view (内容视图的上方，关闭按钮、返回按钮所在的View)
            addView(mLnrError, mParamsBlock);
        }

        if (mErrorType == ERROR_NETWORK) { // 网络错误
            titleView.setText(null);
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_network_error.png", 1));

        } else { // 拦截错误
            titleView.setText(TEXT_EXCEPTION_TITLE);

            if( mWebViewWrapper != null && mWebViewWrapper.getWebview() != null ) {
                mWebViewWrapper.getWebview().setVisibility(View.GONE);
                mImgBtnPrevious.setVisibility(View.VISIBLE);
            }

            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_intercept_error.png", 1));
        }

        mLnrError.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateLoginCookie(String cookieStr) {
        if (!isQQDomain(mUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(cookieStr)) {
            String[] cookies = cookieStr.split(";");
            for (String cookie : cookies) {
                CookieManager.getInstance().setCookie(mUrl, cookie + ";domain=.qq.com;path=/");
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    public void updateProgress(int newProgress) {
        SLog.d(TAG, "newProgress: " + newProgress);
        if( mLoadingView == null ){
            return;
        }
        // Clamps to 0..100 and sets the strip width to that share of this page's width, e.g. 45 on
        // a 1080 px page gives 486 px; before layout getWidth is 0, so the width is 0.
        if( newProgress < 0 ){
            newProgress = 0;
        }
        if( newProgress > 100 ){
            newProgress = 100;
        }

        ViewGroup.LayoutParams lp = mLoadingView.getLayoutParams();
        lp.width = getWidth() * newProgress / 100;
        mLoadingView.setLayoutParams(lp);
        invalidate();

        // A complete load hides the strip but keeps its layout space; any lower value shows it
        // again.
        if (newProgress >= 100) {
            mLoadingView.setVisibility(View.INVISIBLE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新标题栏右侧按钮，是刷新按钮还是分享按钮
     *
     * @param needShare
     *            是否是分享按钮
     * @param btn
     *            按钮View
     * @param shouldShow
     *            是否显示
     */
    public void updateRightImgButton(boolean needShare, View btn, boolean shouldShow) {
        // The Boolean tag written here is what onClick reads. The button becomes visible only when
        // shouldShow is true and a service handler exists; otherwise it is hidden.
        if (btn == null) {
            return;
        }
        btn.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(needShare ?
                "adcore/images/ad_share.png" : "adcore/images/ad_refresh.png", 1));
        btn.setTag(needShare);

        if( shouldShow && adServiceHandler != null) {
            if (!btn.isShown()) {
                btn.setVisibility(View.VISIBLE);
            }
        } else {
            if (btn.isShown()) {
                btn.setVisibility(View.GONE);
            }
        }
    }

    public boolean validateShareInfo() {
        // Valid means the derived info has both a title and a URL; valid info is adopted only
        // while no shareInfo has been set, so setShareInfo takes precedence.
        AdShareInfo shareInfoValidate = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
        if (shareInfoValidate == null) {
            return false;
        }
        boolean valid = !TextUtils.isEmpty(shareInfoValidate.getTitle()) && !TextUtils.isEmpty(shareInfoValidate.getUrl());

        // 要满足以下条件才允许用来做页面的share info
        // 1. shareInfoValidate中的title与url都不为空
        // 2. 页面原本的shareInfo为空
        if (valid && shareInfo == null) {
            shareInfo = shareInfoValidate;
            SLog.d(TAG, "validateShareInfo, shareInfo from js, shareInfo: " + shareInfo);
        }
        return valid;
    }

    /**
     * 查看相关页面
     */
    @Override
    public void viewMore(final String url) {
        // Loads on the WebView's message queue and rechecks the wrapper when the runnable runs;
        // nothing happens when no WebView exists.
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
        // Returns null; this page supplies no parameters to the bridge.
        return null;
    }

    /**
     * canvas广告的jsapi openCanvasAd
     */
    @Override
    public void openCanvasAd(String objectConfigs) {

    }

    /**
     * Reporting hooks: onMindPing receives the oid and a code string, and onException receives
     * failures caught in attachToCurrentActivity with the method name.
     */
    public interface ReportListener {
        void onMindPing(String oid, String code);

        void onException(Throwable t, String method);
    }

}
