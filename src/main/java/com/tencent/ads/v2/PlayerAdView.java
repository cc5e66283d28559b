/*
 * Abstract base view for ads shown over a video player: it loads an ad request, routes each click
 * on an ad item to a download, canvas page, mini program, app launch, native link, in-app landing
 * page or the system browser, and sends click and exposure pings along the way. View work is
 * posted to uiHandler as message codes, which runMessageOnUiThread maps to show, hide, remove,
 * relayout and destroy steps; messages are dropped once mViewState is DESTROYED. Rich-media ads
 * run in an MraidAdView built on a background thread that waits on countDownLatch until attachTo
 * supplies an Activity context. Broadcast receivers for screen, network, install, download and
 * landing-page events are registered on first need and unregistered in doDestroy, which also sends
 * the monitor ping, saves cookies and clears listeners.
 */
package com.tencent.ads.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.adcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.adcore.data.SpaParams;
import com.tencent.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.adcore.network.AdCoreInternetService;
import com.tencent.adcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.adcore.service.AdCoreQuality;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.AdCorePageListener;
import com.tencent.adcore.wechat.WechatManager;
import com.tencent.ads.AdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.DownloadItem;
import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.mraid.MraidAdView;
import com.tencent.ads.plugin.RichMediaAdView;
import com.tencent.ads.provider.SpaLandingPageProvider;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdCookie;
import com.tencent.ads.service.AdDownloader;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.AppConfigController;
import com.tencent.ads.service.PingService;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.SystemUtil;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.utils.GetUrlsForVidsRunnable;
import com.tencent.ads.v2.utils.UIHandler;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.AdViewBase;
import com.tencent.ads.view.ErrorCode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Implements PlayerAd, RichMediaAdView and AdCorePageListener, so one object is the host-facing ad
 * view and also the callback target for the rich-media page and the in-view landing page;
 * subclasses supply getCurrentAdItem, showAdView and the receive hooks.
 */
public abstract class PlayerAdView extends AdViewBase implements PlayerAd, RichMediaAdView, AdCorePageListener {

    /**
     * Message codes posted to uiHandler; runMessageOnUiThread maps each to one UI step, so a new
     * code needs a matching case there or it is ignored.
     */
    protected static final int MESSAGE_RUN_ON_UI_THREAD_SHOW_VIEW = 1002;
    protected static final int MESSAGE_RUN_ON_UI_THREAD_SHOW = 1003;
    protected static final int MESSAGE_RUN_ON_UI_THREAD_HIDDEN = 1004;
    protected static final int MESSAGE_RUN_ON_UI_THREAD_REMOVE_VIEW = 1005;
    protected static final int MESSAGE_RUN_ON_UI_THREAD_CHANGE_PORTRAIT = 1011;
    protected static final int MESSAGE_RUN_ON_UI_THREAD_CHANGE_LANDSCAPE = 1010;
    protected static final int MESSAGE_RUN_ON_UI_THREAD_CLOSE = 1110;

    private static final String TAG = PlayerAdView.class.getSimpleName();

    /**
     * 视图状态
     */
    public enum ViewState {
        /**
         * Starting state; showUI sets OPENED, remove sets REMOVED, close sets CLOSED and doDestroy
         * sets DESTROYED.
         */
        DEFAULT,
        /**
         * 大小发生了变化
         */
        RESIZED,
        /**
         * 隐藏
         */
        HIDDEN,
        /**
         * 可见
         */
        OPENED,
        /**
         * 从RootView中移除
         */
        REMOVED,
        /**
         * 关闭
         */
        CLOSED,
        /**
         * 销毁（所有资源都被释放）
         */
        DESTROYED,
    }

    protected boolean isAdPrepared;
    protected ViewGroup mAnchor;
    /**
     * Stays -1 until doLoadAd copies the request's ad type; it is also passed to the monitor and
     * to the download helper.
     */
    protected int mAdType = -1;
    protected AdListener mAdListener;
    protected AdMonitor mAdMonitor;
    protected AdServiceHandler mAdServiceHandler;
    /**
     * Created with a count of one in initialize; attachTo counts it down so the thread in
     * showMraidAdView can stop waiting for an Activity context. destroyVariable nulls it, and
     * threads started after that do not wait.
     */
    protected CountDownLatch countDownLatch;
    /**
     * Last failure passed to fireFailedEvent; initCommonParams and richMediaViewPing clear it.
     */
    protected ErrorCode mErrorCode = null;

    protected AppConfigController mAppConfigController;
    protected AdConfig mAdConfig;
    protected AppAdConfig mAppAdConfig;
    protected AdRequest mAdRequest;
    protected AdResponse mAdResponse;
    protected AdCoreBaseMraidAdView mBaseMraidAdView;
    /**
     * Guards handleMonitorPing so the monitor report goes out at most once per load;
     * initCommonParams resets it for the next load.
     */
    protected boolean hasMonitorPinged = false;
    protected long mStartLoadTime = 0;
    protected boolean isRichMediaPinged = false;
    protected boolean mIsAppBackground = false;
    protected boolean mIsTVApp = false;
    protected boolean mIsNewsApp = false;
    protected boolean mIsVideoApp = false;
    /**
     * While set, doLoadAd fails at once with code 121.
     */
    protected boolean mIsMiniView = false; //是否是小屏状态（小屏状态下拿不到广告）
    protected boolean mIsEnableClick = true;
    protected AdCorePage mAdPage = null;
    /**
     * Set by pause and cleared by resume, so onResumeApplied reaches the listener only when a
     * pause came first.
     */
    private boolean mIsPausing;
    // 画中画模式
    protected int mPicInPicState = -1;
    /**
     * Each receiver is created on first need and registered on mContext, except the landing
     * receiver, which uses LocalBroadcastManager; doDestroy unregisters each non-null one and
     * nulls the field.
     */
    private BroadcastReceiver mScreenLockReceiver;
    private BroadcastReceiver mConnectionChangeReceiver;
    private BroadcastReceiver mInstallReceiver;
    private BroadcastReceiver mDownloadReceiver;
    /**
     * Dialog from the last app-launch or mini-program click; destroyUI dismisses it if it is still
     * showing.
     */
    protected Dialog openAdDialog;
    // 视图状态
    protected ViewState mViewState = ViewState.DEFAULT;
    /**
     * attachTo replaces this with the Activity behind the anchor when one is found;
     * onDetachedFromWindow sets it to null and keeps the old value in mDetachedContext.
     */
    protected Context mContext;
    /**
     * Last non-null mContext saved on detach so doDestroy can still unregister receivers after the
     * view has left its window.
     */
    private Context mDetachedContext;
    private BroadcastReceiver mLandingReceiver;

    /**
     * Runs queued UI steps; any message handled after doDestroy has set DESTROYED is dropped, and
     * doDestroy also clears the queue.
     */
    protected Handler uiHandler = new UIHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (mViewState == ViewState.DESTROYED) {
                SLog.d(TAG(), "uiHandler handleMessage(" + msg.what + ") " +
                        "cancel: mViewState == ViewState.DESTROYED");
                return;
            }
            runMessageOnUiThread(msg.what);
        }
    };

    /**
     * initialize runs inside the constructor, so global params, app-type flags, config singletons
     * and the latch exist before any loadAd or attachTo call.
     */
    public PlayerAdView(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    /**
     * Log tag joining this class name with the concrete subclass name, e.g. "PlayerAdView
     * (VideoAdView)".
     */
    private String TAG() {
        return TAG + " (" + getClass().getSimpleName() + ")";
    }

    private void handleLandscape() {
        SLog.d(TAG(), "handleLandscape");
        // Orientation changes are posted instead of handled inline, so refreshLayout runs later
        // from uiHandler rather than inside onSizeChanged.
        uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_CHANGE_LANDSCAPE);
    }

    private void handlePortrait() {
        SLog.d(TAG(), "handlePortrait");
        uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_CHANGE_PORTRAIT);
    }

    private void initGlobalParams(Context context) {
        // Initializes process-wide helpers: utility params from the context, the cookie store and
        // the ad config singleton; initialize calls this once per view.
        Utils.initParams(context);
        AdCookie.getInstance().initCookie();
        AdConfig.getInstance().init();
    }

    /**
     * @param index 当前ad的index
     */
    private boolean isCanvasAd(AdResponse adResponse, int index) {
        // True when either the horizontal or the vertical canvas URL of the item at index passes
        // Utils.isHttpUrl; a null response or item array gives false.
        boolean result = false;
        if (adResponse != null && adResponse.getAdItemArray() != null) {
            String canvasHorizontalUrl = adResponse.getAdItemArray()[index].getCanvasHorizontalUrl();
            String canvasVerticalUrl = adResponse.getAdItemArray()[index].getCanvasVerticalUrl();
            if (Utils.isHttpUrl(canvasHorizontalUrl) || Utils.isHttpUrl(canvasVerticalUrl)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Registers AdLandingReceiver once through LocalBroadcastManager after a standalone landing
     * activity starts, so that page's close, will-close and quality broadcasts reach this view;
     * the null check keeps repeated openings from registering twice.
     */
    private void registerLandingReceiver() {
        if (mLandingReceiver != null) {
            return;
        }
        mLandingReceiver = new AdLandingReceiver();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("landing_broadcast_action");
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
            manager.registerReceiver(mLandingReceiver, intentFilter);
            SLog.v(TAG(), "registerLandingReceiver");
        } catch (Throwable e){
        }
    }

    @Override
    public void attachTo(ViewGroup anchor) {
        SLog.d(TAG(), "attachTo");
        // Returning early when already a child of the current anchor keeps the context as it is
        // and avoids posting the show message again.
        if (mAnchor != null && getParent() == mAnchor) {
            return;
        }
        mAnchor = findAnchor(anchor);

        // The Activity behind the anchor's root view is preferred because showMraidAdView waits
        // for an Activity context; Utils.getActivity is the fallback when the root's context is
        // not an Activity.
        if (anchor != null && anchor.getRootView() != null) {
            Context contextTemp = anchor.getRootView().getContext();
            if (contextTemp instanceof Activity) {
                mContext = contextTemp;
            } else {
                mContext = Utils.getActivity(anchor);
            }
        }

        // Falls back to the process-wide AdCoreUtils.CONTEXT when no Activity was found, which
        // includes a null anchor after detach has nulled mContext.
        if (mContext == null) {
            mContext = AdCoreUtils.CONTEXT;
            SLog.e(TAG(), "attachTo: get view attached activity failed");
        }

        // Releases the thread started in showMraidAdView that waits for this call before building
        // the MraidAdView.
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
        showUI();
    }

    @Override
    public void close() {
        SLog.d(TAG(), "close");
        // A second call while CLOSED does nothing. remove first sets REMOVED and queues removal,
        // then this line overwrites the state with CLOSED.
        if (mViewState != ViewState.CLOSED) {
            SLog.d(TAG(), "closed");
            remove();
            mViewState = ViewState.CLOSED;
        }
    }

    @Override
    public void closeLandingView() {
        if (mAdPage != null) {
            mAdPage.closeLandingView();
        }
    }

    /**
     * 用canvas实现的原生form广告落地页面
     *
     * @param item AdItem
     */
    protected Intent createAdCanvasLandingPageIntent(AdItem item) {

        // The canvas activity class is looked up by name under two package names, first match
        // wins; if neither resolves the method returns null and handlerCanvasAdClick stops without
        // pinging.
        Class<?> clz = null;

        // 获取QQLive SDK AdCanvasActivity对象
        try {
            clz = Class.forName("com.tencent.qqlive.tad.splash.AdCanvasActivity");
        } catch (Throwable e) {
            SLog.w(TAG(), "find AdCanvasActivity class failed");
        }

        // 获取TadsSDK AdCanvasActivity对象
        if (clz == null) {
            try {
                clz = Class.forName("com.tencent.ads.canvasad.AdCanvasActivity");
            } catch (Throwable e) {
                SLog.w(TAG(), "find AdCanvasActivity class failed");
            }
        }

        if (clz == null) {
            SLog.w(TAG(), "doClick -> find canvas landing page failed");
            return null;
        }

        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity, such
        // as the fallback application context.
        Intent intent = new Intent(mContext, clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The oid, soid and request id come from the item and mAdMonitor, so mAdMonitor must have
        // been set by initCommonParams before any click reaches here.
        intent.putExtra("oid", String.valueOf(item.getOid()));
        intent.putExtra("soid", mAdMonitor.getSoid());
        intent.putExtra("adtype", item.getType());
        intent.putExtra("reqId", mAdMonitor.getRequestId());

        boolean isVertical = true;  // whether to load a vertical html document

        // The requested orientation is read only when mContext is an Activity.
        int orientation = mContext instanceof Activity
                ? ((Activity) mContext).getRequestedOrientation()
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        // An explicit landscape or portrait request wins; otherwise a view width equal to
        // AdCoreUtils.sHeight is taken as landscape. Example: requested orientation UNSPECIFIED,
        // width 1920 and sHeight 1920 gives isVertical false.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            isVertical = false;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            isVertical = true;
        } else if (getWidth() == AdCoreUtils.sHeight) {
            isVertical = false;
        }

        // The URL for the chosen orientation is used if non-empty, else the other one, and
        // isVertical is switched to match the URL actually sent. Example: vertical wanted but only
        // a horizontal URL exists, so the intent carries the horizontal URL with isVertical false.
        String canvasUrl = null;
        if (isVertical) {
            canvasUrl = item.getCanvasVerticalUrl();
            if (TextUtils.isEmpty(canvasUrl)) {
                canvasUrl = item.getCanvasHorizontalUrl();
                isVertical = false;
            } else {
                isVertical = true;
            }
        } else {
            canvasUrl = item.getCanvasHorizontalUrl();
            if (TextUtils.isEmpty(canvasUrl)) {
                canvasUrl = item.getCanvasVerticalUrl();
                isVertical = true;
            }
        }

        intent.putExtra("isVertical", isVertical);
        intent.putExtra("canvasUrl", canvasUrl);

        return intent;
    }

    /**
     * Builds the intent for the standalone landing activity, trying two class names in order.
     */
    protected Intent createAdLandingPageIntent(String url, final AdItem item) {
        // 获取QQLive SDK AdLandingPageActivity对象
        Class<?> clz = null;
        try {
            clz = Class.forName("com.tencent.qqlive.tad.splash.AdLandingPageActivity");
        } catch (Throwable e) {
            SLog.w(TAG(), "find AdLandingPageActivity class failed");
        }

        // 获取TadsSDK AdLandingPageActivity对象
        if (clz == null) {
            try {
                clz = Class.forName("com.tencent.tads.stream.splash.AdLandingPageActivity");
            } catch (Throwable e) {
                SLog.w(TAG(), "find AdLandingPageActivity class failed");
            }
        }

        // 找不到Activity类时，用包名拼出action
        Intent intent;
        // Without either class the intent uses an implicit action made of the host package name
        // plus a fixed suffix, so it only resolves if the host app declares that action.
        if (clz != null) {
            intent = new Intent(mContext, clz);
        } else {
            String action = ".Tencent.AdLandingPage";
            String packageName = AdCoreSystemUtil.getPackageName();
            intent = new Intent(packageName + action);
        }

        String oid = String.valueOf(item.getOid());
        boolean useSafeInterface = item.useSafeInterface();
        AdShareInfo shareInfo = item.getShareInfo();

        // request_id is added only when mAdRequest exists; AdLandingReceiver filters incoming
        // broadcasts by that same request id.
        intent.putExtra("landing_page_oid", oid);
        intent.putExtra("use_safe_interface", useSafeInterface);
        intent.putExtra("landing_page_player", true);
        intent.putExtra("share_info", (Serializable) shareInfo);
        intent.putExtra("AD_LANDING_PAGE_URL", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mAdRequest != null) {
            intent.putExtra("request_id", mAdRequest.getRequestId());
        }
        return intent;
    }

    /**
     * Creates a transparent Button whose background is a drawable loaded from the given assets
     * path, scaled with half the screen density.
     */
    protected Button createButton(String assets) {
        Button mAdCloseButton = new Button(mContext);
        mAdCloseButton.setBackgroundColor(Color.TRANSPARENT);
        Drawable drawable = Utils.drawableFromAssets(assets, AdCoreUtils.sDensity / 2.0f);
        mAdCloseButton.setBackgroundDrawable(drawable);
        return mAdCloseButton;
    }

    /**
     * 销毁自己
     */
    protected void destroy() {
        SLog.d(TAG(), "destroy");
        // Teardown is deferred to uiHandler, so callers such as fireFailedEvent only queue it and
        // doDestroy runs later on the handler's thread.
        uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_CLOSE);
    }

    /**
     * 销毁视图
     */
    protected void destroyUI() {
        SLog.d(TAG(), "destroyUI");
        // Drops the anchor reference and dismisses any app-launch or mini-program dialog still
        // showing, so it does not outlive the view.
        mAnchor = null;

        if (openAdDialog != null && openAdDialog.isShowing()) {
            openAdDialog.dismiss();
        }

    }

    /**
     * 释放变量资源
     */
    protected void destroyVariable() {
        SLog.d(TAG(), "destroyVariable");
        // Unhooks the listener from the request so later request callbacks no longer reach the
        // host, and nulls the latch so rich-media threads started afterwards skip waiting.
        if (mAdRequest != null) {
            mAdRequest.setAdListener(null);
        }
        mAdListener = null;
        countDownLatch = null;
    }

    protected void doClick(AdResponse adResponse, int adItemIndex) {
        // Resolves the click URL for the item at adItemIndex and forwards to the four-argument
        // doClick only if the item is flagged clickable and ad jumps are enabled; otherwise it
        // only logs.
        String url = null;
        if (adResponse != null && adResponse.getAdItemArray().length > adItemIndex) {
            url = getAdClickUrl(adResponse.getAdItemArray()[adItemIndex]);
        }
        if (url != null && isAdClicked(adResponse, adItemIndex)) {
            doClick(url, adResponse, adItemIndex, null);
        } else {
            SLog.w(TAG(), "doClick cancel: url is null or is not clickable ad");
        }
    }

    /**
     * 真正销毁自己
     */
    protected void doDestroy() {
        SLog.d(TAG(), "doDestroy");
        // Runs once: a second call finds DESTROYED and returns.
        if (mViewState == ViewState.DESTROYED) {
            SLog.d(TAG(), "mViewState is destroyed");
            return;
        }

        // Cancels any request in flight, then unregisters receivers on mContext or, after detach,
        // on the saved mDetachedContext, since onDetachedFromWindow nulls mContext.
        cancelRequestAd();
        Context receiverContext = mContext != null ? mContext : mDetachedContext;

        // Each unregister has its own try block so one failure does not stop the rest; the field
        // is nulled only after a successful call.
        if (mScreenLockReceiver != null) {

            try {
                receiverContext.unregisterReceiver(mScreenLockReceiver);
                mScreenLockReceiver = null;
                SLog.v("unregister ScreenLockReceiver");
            } catch (Throwable e) {

            }
        }
        if (mConnectionChangeReceiver != null) {
            try {
                receiverContext.unregisterReceiver(mConnectionChangeReceiver);
                mConnectionChangeReceiver = null;
                SLog.v("unregister ConnectionChangeReceiver");
            } catch (Throwable e) {

            }
        }

        //unregister mLandingReceiver
        if (mLandingReceiver != null) {
            try {
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(receiverContext);
                manager.unregisterReceiver(mLandingReceiver);
                mLandingReceiver = null;
                SLog.v("unregister mLandingReceiver");
            } catch (Throwable e) {

            }
        }

        if (mInstallReceiver != null) {
            try {
                receiverContext.unregisterReceiver(mInstallReceiver);
                mInstallReceiver = null;
                SLog.v("unregister InstallReceiver");
            } catch (Throwable e) {

            }
        }

        if (mDownloadReceiver != null) {
            try {
                receiverContext.unregisterReceiver(mDownloadReceiver);
                mDownloadReceiver = null;
                SLog.v("unregister mDownloadReceiver");
            } catch (Throwable e) {

            }
        }


        // The monitor report goes out before the listener and request are cleared;
        // handleMonitorPing skips it if it was already sent for this load.
        handleMonitorPing();

        // 将cookie写入文件
        try {
            // Cookies are saved off the calling thread on the shared background pool; a failure to
            // queue the task is logged only.
            WorkThreadManager.getInstance().getBackgroundThreadPool()
                    .execute(new SaveCookieRunnable());
        } catch (Throwable t) {
            SLog.e(TAG(), t.getMessage());
        }

        destroyVariable();
        destroyUI();
        // DESTROYED is set before the queue is cleared, so a message posted in between is also
        // dropped by handleMessage.
        mViewState = ViewState.DESTROYED;

        uiHandler.removeCallbacksAndMessages(null);
    }

    protected void doLoadAd(AdRequest adRequest) {
        SLog.d(TAG(), "loadAd: " + adRequest);
        // Stores the request and resets per-load state through initCommonParams, then runs gate
        // checks in order; each failure goes through fireFailedEvent, which also queues teardown
        // for codes other than 101.
        mAdRequest = adRequest;
        mAdType = adRequest.getAdType();
        initCommonParams(adRequest);
        adRequest.markOffline();
        setClickable(false);    // 在loadAd之前，设置为FALSE

        // Mini-view mode fails with code 121 before any other check.
        if (mIsMiniView) {
            fireFailedEvent(new ErrorCode(121,
                    "no ad due to mini view."));
            return;
        }

        if (mIsTVApp) {
            if (mAdConfig.getAdaptor() == 3) {
                adRequest.setDtype("3");
            }
        }

        // For this app setting, a request whose getPu() is 2 fails with code 200 and the message
        // "User is vip.".
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.WUTUOBANG && adRequest.getPu() == 2) {
            fireFailedEvent(new ErrorCode(200, "User is vip."));
            return;
        }

        // AdPreChecker returns null when the request passes; a non-null code ends the load through
        // fireFailedEvent.
        ErrorCode errorCode = new AdPreChecker().check(adRequest);
        if (errorCode != null) {
            fireFailedEvent(errorCode);
        }
    }

    /**
     * 富媒体点击上报
     * @param adItem 当前的AdItem
     * @param needThirdParty  true ，则第三方和普通点击一起上报，否则只上腾讯自己点击
     */
    protected void doRichMediaClickPing(AdItem adItem, boolean needThirdParty) {
        if (adItem != null) {
            // Builds the click URL with the click map for the item's lcount and the request id,
            // appends busi=ping and pings it; third-party click items are pinged only when
            // needThirdParty is true. mAdRequest must be set.
            String url = getAdClickUrl(adItem);
            int lcount = adItem.getLcount();
            AdPing.pingUrl(AdCoreInternetService.createUrl(url,
                    AdPing.getClickMap(mAdResponse, lcount), true,
                    mAdRequest.getRequestId()) + "&busi=ping");

            if (needThirdParty) {
                handleClickPing(adItem.getReportClickItems());
            } else {
                SLog.d(TAG(), "richMediaClickPing needThirdParty ping == false.");
            }
        }
    }

    protected ViewGroup findAdRootLayout(ViewGroup anchor) {

        // Searches under the anchor's root view for a view tagged "player_ad_root_layout"; a null
        // anchor, missing root, missing tag or a tagged view that is not a ViewGroup gives null.
        if (anchor == null) {
            return null;
        }

        View rootView = anchor.getRootView();
        if (rootView == null) {
            return null;
        }

        rootView = rootView.findViewWithTag("player_ad_root_layout");

        if (rootView instanceof ViewGroup) {
            return (ViewGroup) rootView;
        }

        return null;
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        SLog.d(TAG(), "fireFailedEvent: " + errorCode);
        super.fireFailedEvent(errorCode);

        // The error is stored before the listener is told. Code 101 reaches the listener as code
        // 200 "User is vip." when Utils.isVip is true for this response and request and the
        // response is not a special video; other codes pass through unchanged.
        mErrorCode = errorCode;

        if (mAdListener != null && mErrorCode != null) {
            if (mErrorCode.getCode() == 101
                    && Utils.isVip(mAdResponse, mAdRequest)
                    && !Utils.isSpecialVideo(mAdResponse)) {
                mAdListener.onFailed(new ErrorCode(200,
                        "User is vip."));
            } else {
                mAdListener.onFailed(mErrorCode);
            }
        }

        // 如果连续播放，就不销毁
        if (mErrorCode == null || mErrorCode.getCode() != 101) {
            // Every code except 101, and a null code, queues teardown, after which the handler
            // drops further messages.
            destroy();
        }
    }

    protected String getAdClickUrl(AdItem adItem) {
        // Subclasses can override this to change the URL used by clicks, rich-media pings and
        // viewMore; the base gives the item's click URL, or null for a null item.
        if (adItem == null) {
            return null;
        }
        return adItem.getClickUrl();
    }

    @Override
    public AdListener getAdListener() {
        return mAdListener;
    }

    public AdRequest getAdRequest() {
        return mAdRequest;
    }

    public AdResponse getAdResponse() {
        return mAdResponse;
    }

    public int getAdType() {
        return mAdType;
    }

    /**
     * 当前富媒体广告的控制参数
     */
    @Override
    public String getParams() {
        // Returns the current item's control params only for rich-media items, and an empty string
        // otherwise or when the lookup throws.
        String result = "";
        try {
            AdItem adItem = getCurrentAdItem();
            if (adItem != null && adItem.isRichMediaAd()) {
                result = adItem.getControlParams();
            }
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public int getPlayedPosition() {
        // The position comes from the host through the listener; 0 when no listener is set.
        if (mAdListener != null) {
            return mAdListener.reportPlayPosition();
        } else {
            return 0;
        }
    }

    @Override
    public void getUrlsForVids(String[] vids, String requestId) {
        try {
            // Each call starts a new plain thread; the runnable gets the current request,
            // rich-media view and request id as they are at call time.
            new Thread(new GetUrlsForVidsRunnable(vids, mAdRequest, mBaseMraidAdView, requestId)).start();
        } catch (Throwable e) {

        }
    }

    @Override
    public String getUserKey() {
        // With no request, Utils.getUserData receives a null request id.
        String requestId = mAdRequest != null ? mAdRequest.getRequestId() : null;
        return Utils.getUserData(requestId);
    }

    protected AdServiceHandler getVideoAdServieHandler() {
        // A handler set through setAdServieHandler takes precedence over the app-wide one from
        // AppAdConfig.
        if (mAdServiceHandler == null) {
            return mAppAdConfig.getAdServiceHandler();
        } else {
            return mAdServiceHandler;
        }
    }

    protected void handleClickPing(ReportClickItem[] reportClickItems) {
        AdPing.doClickPing(reportClickItems);
    }

    protected void handleMonitorPing() {
        SLog.d(TAG(), "handleMonitorPing");
        if (!hasMonitorPinged) {
            AdPing.doMonitorPing(mAdMonitor);
            hasMonitorPinged = true;
        }
    }

    protected void handlePing(final AdRequest adRequest, final int imp,
                              final int landingType, final boolean monitorUrl,
                              final boolean clickUrl) {
        AdPing.handlePing(adRequest, imp, landingType, monitorUrl, clickUrl);
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        super.handlerAdResponse(adResponse);
        mAdResponse = adResponse;
    }

    /**
     * 处理CanvasAd点击
     *
     * @param adItem AdItem
     */
    protected void handlerCanvasAdClick(AdItem adItem, String url, ReportClickItem[] reportClickItems) {
        // The click is pinged only after startActivity succeeds; if the activity cannot start,
        // neither the click URL nor the third-party items are pinged. A null reportClickItems
        // falls back to the item's own.
        Intent intent = createAdCanvasLandingPageIntent(adItem);
        if (intent == null) {
            return;
        }

        try {
            SLog.d(TAG(), "try to open canvas landing activity");
            mContext.startActivity(intent);
            AdPing.pingUrl(url);
            if (reportClickItems == null) {
                reportClickItems = adItem.getReportClickItems();
            }
            handleClickPing(reportClickItems);
        } catch (Throwable ex) {
            SLog.w(TAG(), "open canvas landing activity failed");
            return;
        }
    }

    /**
     * 处理下载广告
     *
     * @param adItem AdItem
     * @param clickMap 点击上报的地址
     * @param adResponse 广告响应文件
     */
    protected void handlerDownloadAdClick(final AdItem adItem, final String clickMap,
                                          final AdResponse adResponse, final int index, ReportClickItem[] reportClickItems) {
        // register receiver
        if (mInstallReceiver == null) {
            // Install and download receivers are registered on the first download click and kept
            // until doDestroy, so later package and download broadcasts reach
            // receiveInstallStateChanged and receiveDownloadStateChanged.
            mInstallReceiver = new InstallReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                mContext.registerReceiver(mInstallReceiver, intentFilter);
                SLog.v("registerInstallReceiver");
            } catch (Throwable e) {

            }
        }

        if (mDownloadReceiver == null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.tencent.qqlive.tad.download.taddownloadmanager");
                mDownloadReceiver = new DownloadReceiver();
                mContext.registerReceiver(mDownloadReceiver, intentFilter);
            } catch (Throwable e) {

            }
        }

        // The click is pinged before any download work, so it counts even when the item carries no
        // download info.
        AdPing.pingUrl(clickMap);
        if (reportClickItems == null) {
            reportClickItems = adItem.getReportClickItems();
        }
        handleClickPing(reportClickItems);

        // download
        final DownloadItem downloadItem = adItem.getDownloadItem();
        if (downloadItem == null) {
            return;
        }
        // The download item gets the ad's oid before either download path runs.
        downloadItem.oid = String.valueOf(adItem.getOid());

        // Type 1 goes through Utils.doDownload with a listener that opens an H5 page through
        // openLandingPage in show-only mode, which skips the click pings already sent here; it
        // returns early when the AppAdConfig flag checked first is set.
        if (downloadItem.type == 1) {
            if (AppAdConfig.getInstance().isForGoogle()) {
                return;
            }

            final AdDownloader.AdDownloadListener listener = new AdDownloader.AdDownloadListener() {
                @Override
                public void onShowH5Page(String url) {
                    openLandingPage(url, true, adItem, null);
                }
            };
            String clickUrl = adItem.getClickUrl();
            Utils.doDownload(mContext, downloadItem, listener, mAdType, clickUrl);
        } else if (downloadItem.type == 2) {
            // Type 2 starts the app if Utils.isAppInstalled accepts the package name and version
            // code, installs the saved file when state is 2, and otherwise starts a download.
            String pname = downloadItem.pname;
            int versionCode = downloadItem.versionCode;

            if (Utils.isAppInstalled(mContext, pname, versionCode)) {
                Utils.startApp(mContext, pname);
                return;
            }
            if (downloadItem.state == 2) {
                Utils.installApp(downloadItem.savaPath, downloadItem.appDownloadUrl);
            } else {
                Utils.downloadApp(downloadItem);
            }
        }
    }

    /**
     * 唤起App
     *
     * @param adItem
     */
    protected boolean handlerOpenAppAdClick(AdItem adItem) {
        SLog.d(TAG(), "handlerOpenAppAdClick");
        try {
            // Shows a dialog for launching the app by its scheme; cancel and success each send a
            // mind ping, with the creative id when SPA params exist, then call the close hook.
            // Returns true only when a dialog was created, which doClick uses to decide whether to
            // ping the click.
            openAdDialog = OpenAppUtil.openAppWithDialog(mContext, adItem.openAppScheme, adItem.openAppName,
                    new OpenAppUtil.OpenAppWithDialogListener() {
                        @Override
                        public void onOpenCancel() {
                            SLog.d(TAG, "jumpToAdLandingPage, openApp, onOpenCancel");
                            // 点击了取消
                            HashMap<String, String> extras = new HashMap<>();
                            if (adItem.getSpaParams() != null) {
                                extras.put("creative_id", adItem.getSpaParams().spaAid);
                            }
                            AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000020", extras);
                            onOpenAdDialogClose();
                        }

                        @Override
                        public void onOpenSuccess(boolean openByOpenAdUrl) {
                            SLog.d(TAG, "jumpToAdLandingPage, openApp, onOpenSuccess");
                            HashMap<String, String> extras = new HashMap<>();
                            if (adItem.getSpaParams() != null) {
                                extras.put("creative_id", adItem.getSpaParams().spaAid);
                            }
                            AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000021", extras);
                            onOpenAdDialogClose();
                        }
                    });

            // Subclass hook run right after the dialog is created, before the user answers; the
            // base does nothing.
            onOpenAdDialogShow();
        } catch (Throwable tr) {
            SLog.e(TAG(), "handlerOpenAppAdClick -> open failed", tr);
            return false;
        }
        return openAdDialog != null;
    }

    /**
     * 微信小程序唤起
     *
     * @param adItem
     */
    protected boolean handlerWechatMiniProgramAdClick(final AdItem adItem, final String clickMap, ReportClickItem[] reportClickItems) {
        SLog.d(TAG(), "handlerWechatMiniProgramAdClick");
        try {
            // Opens the mini program behind a dialog. Cancel sends a mind ping and closes; confirm
            // only closes; a false launch result opens the landing page with the same click map as
            // a real click, which pings third-party items again, then sends a failure mind ping.
            openAdDialog = WechatMiniProgramManager.getInstance().openMiniProgramWithDialog(mContext,
                    adItem.getMiniProgramUsername(), adItem.getMiniProgramPath(), adItem.getMiniProgramEnv(),
                    new WechatMiniProgramManager.OpenMiniProgramDialogListener() {
                        @Override
                        public void onCancel() {
                            SLog.d(TAG(), "jumpToAdLandingPage, openMiniPorgrame, onCancel");
                            // 点击了取消
                            AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000012");
                            onOpenAdDialogClose();
                        }

                        @Override
                        public void onComfirm() {
                            SLog.d(TAG(), "jumpToAdLandingPage, openMiniPorgrame, onComfirm");
                            // 确定按钮
                            onOpenAdDialogClose();
                        }

                        @Override
                        public void onOpenMiniProgramResult(boolean isMiniProgramOpened) {
                            SLog.d(TAG(), "jumpToAdLandingPage, openMiniPorgrame, onOpenMiniProgramResult, isMiniProgramOpened: "
                                    + isMiniProgramOpened);
                            if (isMiniProgramOpened) {
                                // 唤起小程序成功，上报小程序成功事件
                                AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000013");
                            } else {
                                // 唤起小程序失败，打开落地页
                                openLandingPage(clickMap, false, adItem, reportClickItems);
                                AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000011");
                            }
                        }
                    });

            onOpenAdDialogShow();
        } catch (Throwable tr) {
            SLog.e(TAG(), "handlerWechatMiniProgramAdClick -> open failed", tr);
            return false;
        }
        return false;
    }

    @Override
    public boolean hasLandingView() {
        if (mAdPage != null) {
            return mAdPage.hasLandingView();
        } else {
            SLog.d(TAG(), "hasLandingView false");
            return false;
        }
    }

    protected void hide() {
        SLog.d(TAG(), "hide");
        uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_HIDDEN);
    }

    /**
     * 应用进入前后台
     *
     * @param status 应用前后台状态 1表示进入后台，2表示从后台进入前台
     */
    @Override
    public void informAppStatus(int status) {
        // Only 1 and 2 change mIsAppBackground; any other value is logged and ignored.
        if (status == 1) {
            mIsAppBackground = true;
        } else if (status == 2) {
            mIsAppBackground = false;
        } else {
            SLog.w(TAG(), "informAppStatus called with invalid status code");
        }
    }

    /**
     * 传递当前视频播放状态
     *
     * @param status 视频播放状态
     */
    @Override
    public void informPlayerStatus(int status) {
        // The base implementation only logs the status.
        SLog.i(TAG(), "informPlayerStatus: " + status);
    }

    protected void initAdPage(AdItem adItem) {
        SLog.d(TAG(), "initAdPage");
        if (adItem == null) {
            SLog.w(TAG(), "initAdPage failed: adItem is null");
            return;
        }

        String oid = String.valueOf(adItem.getOid());
        boolean useSafeInterface = adItem.useSafeInterface();
        AdShareInfo adShareInfo = adItem.getShareInfo();

        // The page is created once and then reused; initCommonParams nulls it per load, so each
        // load builds a new one with the current context and service handler. mAdRequest must be
        // set for the request id.
        if (mAdPage == null) {
            mAdPage = new AdCorePage(mContext, this, false, useSafeInterface, getVideoAdServieHandler());
        }

        String requestId = mAdRequest.getRequestId();
        mAdPage.setRequestId(requestId);

        SLog.d(TAG(), "load LandingPage");
        mAdPage.setOid(oid);
        mAdPage.setShareInfo(adShareInfo);
    }

    protected void initCommonParams(AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }

        // The host listener is copied onto the request so request-level callbacks reach the same
        // listener.
        if (mAdListener != null) {
            adRequest.setAdListener(mAdListener);
        }

        mAdRequest = adRequest;
        mAdMonitor = adRequest.getAdMonitor();
        // The config refresh and the ping service start happen on every load.
        mAdConfig.update();

        PingService.getInstance().start();

        // Type 7 requests init the monitor before the preload check below.
        if (adRequest.getAdType() == 7) {
            mAdMonitor.init();
        }

        // A preloaded ad reuses the cached request's id and monitor, so reports from the preload
        // and from this playback share one request id; otherwise the monitor starts fresh and is
        // marked not preloaded.
        if (!AdStore.getInstance().hasPreLoadAd(adRequest)) {
            mAdMonitor.init();
            mAdMonitor.setPreLoad(false);
        } else {
            LoadAdItem loadAdItem = AdStore.getInstance().getPreLoadAd(adRequest);
            if (loadAdItem != null && loadAdItem.getAdRequest() != null) {
                // 复用已经存在缓存队列中的requestId
                adRequest.setRequestId(loadAdItem.getAdRequest().getRequestId());
                // 保证monitor是同一个
                mAdMonitor = loadAdItem.getAdRequest().getAdMonitor();
            }
            mAdMonitor.setPreLoad(true);
            mAdMonitor.setRequestId(adRequest.getRequestId());
            mAdMonitor.setStartReqTime(System.currentTimeMillis());
        }

        // The request id is set in both branches. Report tags merge request info first and report
        // info second, so a key present in both ends up with the report info value.
        mAdMonitor.setRequestId(adRequest.getRequestId());
        HashMap<String, String> adReportTags = new HashMap<>();
        if (adRequest.getRequestInfoMap() != null) {
            adReportTags.putAll(adRequest.getRequestInfoMap());
        }
        if (adRequest.getReportInfoMap() != null) {
            adReportTags.putAll(adRequest.getReportInfoMap());
        }
        mAdMonitor.setOtherInfo(adReportTags);
        mAdMonitor.setAdType(mAdType, adRequest.isOfflineCPD());
        mAdMonitor.setTpid(adRequest.getSingleRequestInfo("tpid"));

        // Per-load state is reset last, so a response, landing page, error or sent monitor ping
        // from the previous load does not carry over.
        mAdResponse = null;
        mAdPage = null;
        mErrorCode = null;
        hasMonitorPinged = false;
        isAdLoadingFinished = false;
    }

    /**
     * 初始化参数
     */
    protected void initialize() {
        initGlobalParams(mContext);


        // 获取应用类型
        mIsTVApp = false;
        mIsNewsApp = false;
        mIsVideoApp = false;
        switch (AdCoreSetting.getApp()) {
            case VIDEO:
                mIsVideoApp = true;
                break;
            case NEWS:
                mIsNewsApp = true;
                break;
            case TV:
                mIsTVApp = true;
                break;
        }

        mAppConfigController = AppConfigController.getInstance();
        mAdConfig = AdConfig.getInstance();
        mAppAdConfig = AppAdConfig.getInstance();

        // A count of one, so the single countDown in attachTo releases every waiter.
        countDownLatch = new CountDownLatch(1);
    }

    protected boolean isAdClicked(AdResponse adResponse, int adItemIndex) {
        // True only when the index is inside the item array, the item's isClicked flag is set and
        // Utils.isEnableAdJump allows jumps; doClick uses it as a gate.
        if (adResponse == null) {
            return false;
        }
        return adResponse.getAdItemArray().length > adItemIndex
                && adResponse.getAdItemArray()[adItemIndex].isClicked()
                && Utils.isEnableAdJump();
    }

    /**
     * 判断是否连续播放
     *
     * @param adRequest AdRequest
     * @return 连续播放就返回true
     */
    protected boolean isContinuePlay(AdRequest adRequest) {
        // 以下三中情况都需要连续播放剩下的视频：
        // 1.当前的视频中，之前总共有广告崩溃了(包括崩掉后面全部不显示任何广告)
        // 2.当前是直播视频，且上次播放点在指定的时间内
        // 3.当前是点播视频，且上次播放点在指定的时间内
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return true;
        }

        boolean isLive = adRequest.getLive() == 1 ? true : false;

        AdPlayController.AdPlayInfo adPlayInfo =
                AdPlayController.getInstance().getLastPlayedInfo(adRequest.getVid());
        // No played record for this vid means no continuous play, unless the crash flag above
        // already returned true.
        if (adPlayInfo == null) {
            return false;
        }
        // The allowed gap comes from config in seconds and is converted to milliseconds, with
        // separate live and on-demand values. Example: interval 300 gives 300000 ms; a last play
        // 2000 ms ago returns true, while one 500 ms ago returns false because gaps of 1000 ms or
        // less are excluded.
        long expDuration = 0;
        if (isLive) {
            expDuration = AdConfig.getInstance().getLiveVidPlayInterval() * 1000L;
        } else {
            expDuration = AdConfig.getInstance().getVidPlayInterval() * 1000L;
        }

        long nowTime = System.currentTimeMillis();
        long prevTime = adPlayInfo.getLastPlayedDate().getTime();
        long diffTime = nowTime - prevTime;
        SLog.d(TAG(), "isContinuePlay - diff: " + diffTime + ", expDuration: " + expDuration);
        if (diffTime > 1000 && diffTime < expDuration) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是应用下载类型数据
     *
     * @param adResponse AdResponse
     * @param adItemIndex 当前ad的index
     */
    protected boolean isDownloadAd(AdResponse adResponse, int adItemIndex) {
        // Any exception, including an index outside the array, gives false.
        try {
            if (adResponse != null && adResponse.getAdItemArray() != null) {
                return isDownloadAd(adResponse.getAdItemArray()[adItemIndex]);
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 是否为微信小程序广告
     *
     * @param adItem AdItem
     */
    protected boolean isWechatMiniProgram(AdItem adItem) {
        // A null item gives false; otherwise the item's own mini-program flag decides.
        if (adItem != null) {
            return adItem.isOpenWechatMiniProgramEnable();
        }
        return false;
    }

    /**
     * 加载广告
     *
     * @param adRequest AdRequest
     */
    @Override
    public void loadAd(AdRequest adRequest) {
        // Any throwable from doLoadAd is logged and swallowed, so the host is not crashed and no
        // failure event is fired unless doLoadAd already fired one.
        try {
            doLoadAd(adRequest);
        } catch (Throwable e) {
            SLog.e(TAG(), "loadAd failed", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // mContext moves to mDetachedContext before it is cleared, so doDestroy can still
        // unregister receivers; openLandingPage returns early while mContext is null.
        if (mContext != null) {
            mDetachedContext = mContext;
        }
        mContext = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onH5StageReady() {
        // Tells the rich-media page the current item's duration in whole seconds; integer division
        // turns 15500 ms into 15.
        if (mBaseMraidAdView != null) {
            AdItem adItem = getCurrentAdItem();
            if (adItem != null) {
                mBaseMraidAdView.onVideoDurationChanged(adItem.getDuration()/1000);
            }
        }
    }

    @Override
    public void onLandingViewClosed() {
        // Reached from AdLandingReceiver for notify type 1 and as an AdCorePageListener callback;
        // tells both the host and the rich-media page.
        if (mAdListener != null) {
            mAdListener.onLandingViewClosed();
        }

        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.onLandingPageClosed();
        }
    }

    @Override
    public void onLandingViewPresented() {
        if (mAdListener != null) {
            mAdListener.onLandingViewPresented();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // TV apps skip orientation handling. The video app reads the orientation from the context
        // alone; other apps also pass the new and old sizes.
        if (mIsTVApp) {
            return;
        }

        int screenOrientation;
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.VIDEO) {
            screenOrientation = OrientationDetector.getScreenOrientation(getContext());
        } else {
            screenOrientation = OrientationDetector.getScreenOrientation(getContext(), w, h, oldw, oldh);
        }

        // 画中画模式
        if (SystemUtil.isStandByPictureInPicture()) {
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isInPictureInPictureMode()) {
                    setPicInPicState(1);
                    if (this instanceof VideoAdView) {
                        ((VideoAdView) this).triggerMiniMode(8);
                    }
                    return;
                } else {
                    if (mPicInPicState == 1) {
                        setPicInPicState(0);
                        return;
                    }
                }
            }
        }

        SLog.d(TAG(), "onSizeChanged orientation: " + screenOrientation + ", size w: " + w
                + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
        // Orientation 1 is posted as portrait and 2 as landscape; any other value causes no
        // relayout.
        if (screenOrientation == 1) {
            handlePortrait();
        } else if (screenOrientation == 2) {
            handleLandscape();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onRichMediaPageLoaded() {

    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void openCanvasAd(String url) {
    }

    /**
     * 打开http落地页
     */
    protected boolean openHttpUrl(String url, AdItem adItem) {

        // Tries, in order, the SPA landing page provider for SPA types 2 and 3, the standalone
        // landing activity when config allows it, and an in-view AdCorePage attached to the
        // current activity. Only the provider path can return false.
        SpaParams spaParams = adItem.getSpaParams();
        SpaLandingPageProvider spaLandingPageProvider = AdManager.getSpaLandingPageProvider();
        if (spaLandingPageProvider != null && spaParams != null && (spaParams.spaType == 2 || spaParams.spaType == 3)){
            SLog.d(TAG(), "openHttpUrl, use SpaLandingPageProvider.");
            return spaLandingPageProvider.jumpToSpaLandingPage(url, spaParams);
        }

        if (mAdConfig.useLandingActivity()) {
            Intent intent = createAdLandingPageIntent(url, adItem);
            try {
                SLog.d(TAG(), "try to openLandingPage in independent activity");
                mContext.startActivity(intent);
                // The landing receiver is registered only after startActivity succeeds, so that
                // page's broadcasts reach this view.
                registerLandingReceiver();
                SLog.d(TAG(), "openLandingPage in independent activity");
                return true;
            } catch (Throwable ex) {
                // When the activity fails, debug builds outside the "com.tencent.ads" package
                // raise an exception through Utils; otherwise control falls through to the in-view
                // page.
                if (SLog.isDebug()) {
                    if (!"com.tencent.ads".equals(AdCoreSystemUtil.getPackageName())) {
                        Utils.unignoreableException("OpenLandingPageFailed, try to use single View", ex);
                    }
                }
            }
        }

        initAdPage(adItem);
        SLog.d(TAG(), "load LandingPage");
        mAdPage.attachToCurrentActivity();
        mAdPage.loadWebView(url);

        return true;
    }

    /**
     * Subclass hooks around the app-launch and mini-program dialogs; the base does nothing.
     */
    protected void onOpenAdDialogShow() {

    }

    protected void onOpenAdDialogClose() {

    }

    protected void openLandingPage(String url, boolean showOnly, AdItem adItem, ReportClickItem[] reportClickItems) {
        SLog.v(TAG(), "openLandingPage: " + url);
        if (mContext == null) {
            SLog.w(TAG(), "openLandingPage failed: mContext is null");
            return;
        }

        if (adItem == null) {
            SLog.w(TAG(), "openLandingPage failed: adItem is null");
            return;
        }

        // The host hears that a landing view will present before any route is chosen, even when
        // the native link below then handles the click.
        if (mAdListener != null) {
            mAdListener.onLandingViewWillPresent();
        }

        // When the item allows a native link and it starts, that path sends its own pings and ends
        // the click here.
        if (openNativeUrl(url, adItem, reportClickItems)) {
            return;
        }

        // The browser is chosen when the item's open type is "1" or the app's open way is 0.
        // Example: open type "0" with way 1 gives an in-app page, while open type "1" gives the
        // browser whatever the way is.
        int openLandingPageWay = mAppAdConfig.getOpenLandingPageWay();
        boolean openByBrowser = "1".equals(adItem.getOpenUrlType())
                | openLandingPageWay == 0;
        // For real clicks, where showOnly is false, an intercepted URL cancels browser opening and
        // third-party click items are pinged here; show-only calls skip both.
        if (!showOnly) {
            openByBrowser &= !Utils.isIntercepted(url);

            if (reportClickItems == null) {
                reportClickItems = adItem.getReportClickItems();
            }
            handleClickPing(reportClickItems);
        }

        // A URL that Utils.makeNativeUrl converts is always opened by the system, even when an
        // in-app page was chosen; an in-app page first tells the rich-media view it is resigning
        // active for a landing page.
        String makeNativeUrl =  Utils.makeNativeUrl(url);
        if (!openByBrowser && makeNativeUrl == null) {
            // 跳转广告跳转H5 onApplicationResignActive
            if (mBaseMraidAdView != null) {
                // 悬浮贴片H5页或者普通富媒体广告H5页跳转落地页
                mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.LANDING_PAGE);
            }
            openHttpUrl(url, adItem);
        } else {
            makeNativeUrl = makeNativeUrl != null ? makeNativeUrl : url;
            openUrlBySystem(makeNativeUrl);
        }
    }

    protected boolean openNativeUrl(String url, AdItem adItem, ReportClickItem[] reportClickItems) {
        // When OpenAppUtil allows the item's native link, it is converted and launched with
        // ACTION_VIEW; on success the click URL gets openapp=0 appended and is pinged with the
        // third-party items, and true tells the caller to stop. A failed launch is logged and
        // returns false so the caller falls back.
        boolean hasOpenedNativeUrl = false;
        if (OpenAppUtil.isOpenNativeUrl(adItem)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String makeNativeUrl = Utils.makeNativeUrl(adItem.getNativeUrl());
                intent.setData(Uri.parse(makeNativeUrl));
                mContext.startActivity(intent);
                hasOpenedNativeUrl = true;
            } catch (Throwable er) {
                SLog.e(TAG(), "doClick: " + adItem.getNativeUrl(), er);
            }

            if (hasOpenedNativeUrl) {
                url = Utils.addParamsAfterUrl(url, "openapp=0");
                AdPing.pingUrl(url);
                if (reportClickItems == null) {
                    reportClickItems = adItem.getReportClickItems();
                }
                handleClickPing(reportClickItems);
                return true;
            }
        }
        return false;
    }

    protected void openUrlBySystem(String url) {
        // A null URL is ignored; if no activity handles the VIEW intent, a short toast says no
        // browser is installed.
        if (url != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Utils.shortToast("您还没安装浏览器");
            }
        }
    }

    @Override
    public void pause() {
        SLog.d(TAG(), "mraid pause");
        // Marks the view as paused so a later resume reports to the listener; the listener hears
        // about the pause at once.
        mIsPausing = true;
        if (mAdListener != null) {
            mAdListener.onPauseApplied();
        }
    }

    protected void receiveLandingPageQuality(AdCoreQuality adQuality) {
        // Quality data is appended to the media stats entry at its index; a missing response,
        // empty stats or an index outside the array is ignored.
        if (mAdResponse == null) {
            return;
        }

        if (Utils.isEmpty(mAdResponse.getMediaItemStats())) {
            return;
        }

        if (adQuality.index >= 0
                && adQuality.index < mAdResponse.getMediaItemStats().length) {
            mAdResponse.getMediaItemStats()[adQuality.index].addItem(adQuality);
        }
    }

    protected void receiveNetworkStatusChange() {
        // Forwards the current network status string to the rich-media page on each connectivity
        // broadcast.
        if (mBaseMraidAdView != null) {
            String networkStatus = AdCoreSystemUtil.getMraidNetworkStatus(mContext);
            mBaseMraidAdView.onNetworkStatusChange(networkStatus);
        }
    }

    protected void receiveScreenOff() {
        // Screen off resigns both the light and the lock state; screen on restores only light, and
        // the user-present event restores lock, so the lock state clears only after unlock.
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
            mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
        }
    }

    protected void receiveScreenOn() {
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LIGTH);
        }
    }

    protected void receiveUserPresent() {
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.SCREEN_LOCK);
        }
    }

    protected void refreshLayout(int screenOrientation) {
        // The orientation argument is only logged. The view's height is stretched to its parent's
        // when they differ, e.g. parent 1080 and self 600 sets 1080; the layout params must be
        // FrameLayout.LayoutParams.
        SLog.d(TAG(), "refreshLayout orientation: " + screenOrientation);

        if (getParent() == null) {
            return;
        }

        int parentHeight = ((ViewGroup) getParent()).getHeight();
        int selfHeight = getHeight();
        SLog.d(TAG(), "parent height: " + parentHeight + ", self height: " + selfHeight);

        if (parentHeight != selfHeight) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = parentHeight;
                requestLayout();
            }
        }
    }

    protected void remove() {
        SLog.d(TAG(), "remove");
        // REMOVED is set at once while the actual removal waits on uiHandler.
        mViewState = ViewState.REMOVED;
        uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_REMOVE_VIEW);
    }

    protected void removeAdView() {
        // Clears children before detaching from the parent; does nothing when already detached.
        SLog.d(TAG(), "removeAdView");
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void removeRichAd() {
        // Runs removeRichMediaView on the main looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeRichMediaView();
            }
        });
    }

    protected void removeRichMediaView() {
        // resume runs first so a pause set before removal is reported as resumed before the
        // rich-media view is destroyed.
        resume();
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.destroy();
            mBaseMraidAdView = null;
        }
    }

    @Override
    public void resume() {
        SLog.d(TAG(), "mraid resume");
        if (mIsPausing && mAdListener != null) {
            mAdListener.onResumeApplied();
        }
        mIsPausing = false;
    }

    @Override
    public void richMediaClickPing(boolean hasThirdPartyReport) {
        AdItem adItem = getCurrentAdItem();
        if (adItem != null) {
            doRichMediaClickPing(adItem, hasThirdPartyReport);
        }
    }

    @Override
    public void richMediaViewPing() {
        // A rich-media exposure clears any stored error and sends the monitor-URL ping for the
        // request with imp 0 and landing type 0.
        mErrorCode = null;
        isRichMediaPinged = true;
        handlePing(mAdRequest, 0, 0,
                true, false);
    }

    protected void runMessageOnUiThread(int msgWhat) {
        // Unknown codes are ignored; a subclass that adds codes can override this and call super
        // for these.
        SLog.d(TAG(), "runMessageOnUiThread messageId:" + msgWhat);
        switch (msgWhat) {
            case MESSAGE_RUN_ON_UI_THREAD_SHOW_VIEW:
                showAdView();
                break;
            case MESSAGE_RUN_ON_UI_THREAD_REMOVE_VIEW:
                removeAdView();
                break;
            case MESSAGE_RUN_ON_UI_THREAD_SHOW:
                setVisibility(View.VISIBLE);
                break;
            case MESSAGE_RUN_ON_UI_THREAD_HIDDEN:
                setVisibility(View.GONE);
                break;
            case MESSAGE_RUN_ON_UI_THREAD_CHANGE_LANDSCAPE:
                refreshLayout(2);
                break;
            case MESSAGE_RUN_ON_UI_THREAD_CHANGE_PORTRAIT:
                refreshLayout(1);
                break;
            case MESSAGE_RUN_ON_UI_THREAD_CLOSE:
                doDestroy();
                break;
        }
    }

    protected void runOnUiThread(final Runnable runnable) {
        // Posts to the main looper even when already on it, so the runnable always runs later
        // rather than inline.
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        uiThreadHandler.post(runnable);
    }

    @Override
    public void seekVideo(int position) {
        //TODO implement in subclass
    }

    @Override
    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        mAdServiceHandler = adServiceHandler;
    }

    /**
     * 设置是否允许点击
     */
    @Override
    public void setEnableClick(boolean enableClick) {
        mIsEnableClick = enableClick;
    }

    @Override
    public void setMiniView(boolean isMiniView) {
        // Entering mini view hides the view and makes later loads fail with code 121; leaving it
        // shows the view again.
        if (isMiniView) {
            mIsMiniView = true;
            uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_HIDDEN);
        } else {
            mIsMiniView = false;
            uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_SHOW);
        }
    }

    @Override
    public void setObjectViewable(int type, boolean visable) {
        //TODO implement in subclass
    }

    protected void setPicInPicState(int state) {
        mPicInPicState = state;
    }

    @Override
    public void setRichmediaVideoPlaying(boolean isPlaying) {
        SLog.d(TAG(), "setRichmediaVideoPlaying, isPlaying: " + isPlaying);
        if (mAdListener != null) {
            // The custom command is sent only if FeatureUtils finds onCustomCommand(String,
            // Object) on the listener.
            if (FeatureUtils.isSupportAdListener(mAdListener, "onCustomCommand", new Class<?>[]{
                    String.class, Object.class})) {
                mAdListener.onCustomCommand("IS_RICHMEDIA_VIDEO_PLAYING", isPlaying);
            }
        }
    }

    protected void show() {
        SLog.d(TAG(), "show");
        uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_SHOW);
    }

    protected void showAdView() {
        // Base handler for the SHOW_VIEW message; it only logs.
        SLog.d(TAG(), "showAdView");
    }

    protected void showMraidAdView(final String richMediaUrl, final boolean useSafeInterface,
                                   final FrameLayout adContianer,
                                   final FrameLayout h5ExpandContianer) {
        // Overload that uses open type 0.
        showMraidAdView(richMediaUrl, useSafeInterface, adContianer, h5ExpandContianer, 0);
    }

    /**
     * 显示UI
     */
    protected void showUI() {
        // OPENED is set right after the message is queued, before the show step runs.
        uiHandler.sendEmptyMessage(MESSAGE_RUN_ON_UI_THREAD_SHOW_VIEW);
        mViewState = ViewState.OPENED;
    }

    @Override
    public void viewMore(String richMediaUrl) {
        SLog.d(TAG(), "mraid viewMore:" + richMediaUrl);

        String url = richMediaUrl;
        // An empty or "undefined" URL from the page falls back to the current item's click URL
        // with the click map and request id added; with no item, the URL stays null.
        if (TextUtils.isEmpty(richMediaUrl) || richMediaUrl.equalsIgnoreCase("undefined")) {
            AdItem adItem = getCurrentAdItem();
            url = getAdClickUrl(adItem);
            if (adItem != null && url != null) {
                int lcount = adItem.getLcount();
                url = AdCoreInternetService.createUrl(url,
                        AdPing.getClickMap(mAdResponse, lcount), true, mAdRequest.getRequestId());
            }
        }

        // The landing page opens only when ad jumps are enabled, on the main looper, with the item
        // looked up again at run time.
        if (Utils.isEnableAdJump()) {
            final String newUrl = url;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    AdItem adItem = getCurrentAdItem();
                    openLandingPage(newUrl, false, adItem, null);
                }
            });
        }
    }

    /**
     * 子类实现
     */
    protected AdItem getCurrentAdItem() {
        // The base returns null, which makes params empty and turns rich-media pings, the viewMore
        // fallback and duration updates into no-ops.
        return null;
    }

    protected void showMraidAdView(final String richMediaUrl, final boolean useSafeInterface,
                                   final FrameLayout adContianer, final FrameLayout h5ExpandContianer, final int openType) {
        // Screen and connectivity receivers are registered on first use so the rich-media page
        // gets light, lock and network events until doDestroy.
        if (mScreenLockReceiver == null) {
            mScreenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

                mContext.registerReceiver(mScreenLockReceiver, intentFilter);

                SLog.v(TAG(), "registerScreenLockReceiver:");
            } catch (Throwable err) {

            }
        }

        if (mConnectionChangeReceiver == null) {
            mConnectionChangeReceiver = new ConnectionChangeReceiver();

            try {
                IntentFilter intentFilter = new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION);

                mContext.registerReceiver(mConnectionChangeReceiver, intentFilter);

                SLog.v(TAG(), "registerConnectionChangeReceive:");
            } catch (Throwable err) {

            }
        }
        SLog.d(TAG(), "richMediaUrl: " + richMediaUrl);

        // A background thread waits on countDownLatch until attachTo supplies an Activity, unless
        // mContext already is one, then builds the view on the main looper. A null latch means no
        // wait, and a null context at that point abandons creation.
        new Thread() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof Activity) {
                    SLog.d(TAG(), "no need to wait attachto.");
                } else {
                    try {//insure context = activity
                        if (countDownLatch != null) {
                            SLog.d(TAG(), "waiting for attachto be called, insure context = activity.");
                            countDownLatch.await();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // CountDown之后，无需再判断mViewState状态
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SLog.d(TAG(), "context to createMraidAdView: " + mContext);
                        if (mContext == null) {
                            return;
                        }

                        // The MraidAdView is inserted at index 0 of adContianer, so it sits
                        // beneath any children already there, and fills it.
                        mBaseMraidAdView = new MraidAdView(mContext, PlayerAdView.this,
                                h5ExpandContianer, getVideoAdServieHandler(), useSafeInterface, false, openType);
                        if (mBaseMraidAdView != null) {
                            mBaseMraidAdView.loadRichAdUrl(richMediaUrl);
                            FrameLayout.LayoutParams mlayoutParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);
                            adContianer.addView(mBaseMraidAdView, 0, mlayoutParams);
                        } else {
                            SLog.d(TAG(), "mBaseMraidAdView is null");
                        }
                    }
                });
            }
        }.start();
    }

    protected boolean isDownloadAd(AdItem adItem) {
        if (adItem == null) {
            return false;
        }
        return adItem.isDownload();
    }

    protected void doClick(String url, AdResponse adResponse, int adItemIndex, ReportClickItem[] reportClickItems) {
        AdItem adItem = adResponse.getAdItemArray()[adItemIndex];
        int lcount = adItem.getLcount();
        // SPA items, those with a non-zero spaType, use the URL as it is; others get the click map
        // and request id appended by AdCoreInternetService.createUrl.
        boolean hasSpa = adItem.getSpaParams() != null && adItem.getSpaParams().spaType != 0;

        String clickMap;
        if (!hasSpa) {
            clickMap = AdCoreInternetService.createUrl(url,
                    AdPing.getClickMap(adResponse, lcount), true,
                    adResponse.getAdRequest().getRequestId());
        } else {
            clickMap = url;
        }

        // Routing order: download, then canvas, then mini program or app launch, and last the
        // landing page.
        if (isDownloadAd(adResponse, adItemIndex)) {
            handlerDownloadAdClick(adItem, clickMap, adResponse, adItemIndex, reportClickItems);
        } else if (isCanvasAd(adResponse, adItemIndex)) {
            handlerCanvasAdClick(adItem, clickMap, reportClickItems);
        } else {
            // 微信小程序唤起，上报优先级高，高于普通框唤起计费
            if (isWechatMiniProgram(adItem)) {
                // With the host messaging app installed, the dialog is shown and the click is
                // pinged at once, before the user answers; without it a failure mind ping is sent
                // and the click falls through to the landing page.
                if (WechatManager.getInstance().isWeixinInstalled()) {
                    // 唤起微信小程序
                    handlerWechatMiniProgramAdClick(adItem, clickMap, reportClickItems);
                    // 微信小程序点击上报
                    AdPing.pingUrl(clickMap);
                    if (reportClickItems == null) {
                        reportClickItems = adItem.getReportClickItems();
                    }
                    handleClickPing(reportClickItems);
                    return;
                } else {
                    // 上报 微信未安装
                    AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000011");
                }
            } else {
                // 普通唤起框，上报优先级低
                if (OpenAppUtil.isOpenAppEnable(adItem, mContext)) {
                    // The click is pinged here only when a dialog was created; otherwise the
                    // landing page path below pings it.
                    if (handlerOpenAppAdClick(adItem)) {
                        AdPing.pingUrl(clickMap);
                        if (reportClickItems == null) {
                            reportClickItems = adItem.getReportClickItems();
                        }
                        handleClickPing(reportClickItems);
                        return;
                    }
                }
            }

            // Items that allow app launch but reach the landing page send a mind ping, with the
            // creative id when SPA params exist.
            if (adItem.isOpenAppEnable()) {
                // 上报落地页唤起（唤起广告相关事件上报）
                HashMap<String, String> extras = new HashMap<>();
                if (hasSpa) {
                    extras.put("creative_id", adItem.getSpaParams().spaAid);
                }
                AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000019", extras);
            }

            SLog.d(TAG(), "doClick: " + clickMap);
            openLandingPage(clickMap, false, adItem, reportClickItems);
        }
    }

    @Override
    public void cancelSplashAdCountdown() {
        // sub class implement
    }

    @Override
    public float getVideoPlayedProgress() {
        return 0;
    }

    protected ViewGroup findAnchor(ViewGroup anchor) {
        // Hook for subclasses to pick a different anchor; the base keeps the one passed to
        // attachTo.
        return anchor;
    }

    @Override
    public void onCloseButtonClicked() {
    }

    @Override
    public void onH5SkipAd() {
    }

    @Override
    public void onLandingViewWillClose() {
    }

    @Override
    public void onLandingViewWillPresent() {
    }



    @Override
    public AdTickerInfo getTickerInfo() {
        return null;
    }

    /**
     * 屏幕亮灭及解锁时，系统应当收到broadcast
     */
    private class ScreenLockReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Routes screen on, unlock and screen off to the receive hooks that forward to the
            // rich-media page; other actions are ignored.
            action = intent.getAction();
            SLog.d("MraidAdView", "screen received:" + action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏，向WebView发出事件
                receiveScreenOn();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁，向WebView发出事件
                receiveUserPresent();

            }
            else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏，向WebView发出事件
                receiveScreenOff();
            }
        }
    }

    private class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 向WebView发出事件
            receiveNetworkStatusChange();

        }
    }

    /**
     * Static, so the queued task holds no reference to the view.
     */
    private static class SaveCookieRunnable implements Runnable {

        @Override
        public void run() {
            AdCookie.getInstance().saveCookie();
        }
    }

    private class AdLandingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if ("landing_broadcast_action".equalsIgnoreCase(action)) {
                int notifyType = intent.getIntExtra("landing_broadcast_notify_type", -1);
                String notifyRequestId = intent.getStringExtra("landing_broadcast_notify_ad_requestid");
                // Broadcasts for other requests are dropped. Notify type 1 means closed, 3 will
                // close, and 2 carries a quality Parcelable; unknown types and extras that are not
                // AdCoreQuality are ignored.
                if (mAdRequest == null || !mAdRequest.getRequestId().equals(notifyRequestId)) {
                    return;
                }

                switch (notifyType) {
                    // 落地页关闭广播通知
                    case 1:
                        onLandingViewClosed();
                        break;
                    // 落地页即将关闭
                    case 3:
                        onLandingViewWillClose();
                        break;
                    // 落地页质量数据
                    case 2:
                        Parcelable extra = intent.getParcelableExtra("landing_broadcast_quality");
                        if (!(extra instanceof AdCoreQuality)) {
                            return;
                        }

                        AdCoreQuality adQuality = (AdCoreQuality)extra;
                        receiveLandingPageQuality(adQuality);
                        break;
                }
            }

        }
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if ("com.tencent.qqlive.tad.download.taddownloadmanager".equals(action)) {
                // The state defaults to 0 when missing; the values go to
                // receiveDownloadStateChanged, which is empty in the base.
                String url = intent.getStringExtra("url");
                String savePath = intent.getStringExtra("savePath");
                int state = intent.getIntExtra("state", 0);
                SLog.v(TAG(), "DownloadReceiver"
                        + " url: " + url
                        + ", savePath: " + savePath
                        + ", state: " + state);
                receiveDownloadStateChanged(url, savePath, state);
            }
        }
    }

    protected void receiveDownloadStateChanged(String url, String savePath, int state) {

    }

    private class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            // Package add, replace and remove all trigger the same hook, without passing the
            // package name.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                SLog.v("InstallReceiver", action);

                receiveInstallStateChanged();
            }
        }

    }

    protected void receiveInstallStateChanged() {

    }

}
