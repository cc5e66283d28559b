/*
 * Handles a click on an ad whose action is a web landing page: it validates the action data, sends
 * click reports, picks a URL and opens the page. The page opens either as a full-screen activity
 * or as a half-height panel inside the current activity. doClick either opens the chosen URL
 * directly or, for smart-jump ads, first sends a GET request and opens a URL rebuilt from the
 * response; both routes end in openLandPage, which dispatches on the webview type. Half panels go
 * into the container ad_half_landing_container_view, moved below a 16:9 player area. A separate
 * preload flow keeps a half-page fragment in a field: preloadHalfLandPage creates it, later calls
 * show it, expand it or close it. A lifecycle callback registered before a full page launches
 * sends event 17 when that landing activity is destroyed.
 */
package com.tencent.qqlive.qadreport.adaction.webaction;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdProfileExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.h5.AdHalfPageWebView;
import com.tencent.qqlive.qadcommon.split_page.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.profile.ProfileUtils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.view.QADHalfLandingPageFragment;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.qadutils.Utils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class QADWebActionHandler extends QAdActionHandler {
    private static final String TAG = "QADWebActionHandler";
    /**
     * Values compared with the result of getWebviewType: SDK opens the in-process
     * QADLandingPageActivity, APP hands the URL to the service handler's H5 activity.
     */
    public static final int WEBVIEW_TYPE_APP = 2;
    public static final int WEBVIEW_TYPE_SDK = 1;
    private static final int H5_URL_INVALID = 0;
    /**
     * Only this value of adH5UrlItem.h5UrlValid makes isActionUrlValid true; any other value makes
     * doClick fall back to the report URL.
     */
    private static final int H5_URL_VALID = 1;
    /**
     * The cast forces float division, giving 0.5625; for a container 1080 px wide,
     * adjustHalfLandingContainer reserves (int)(1080 * 0.5625) = 607 px for the player.
     */
    private static final float PLAYER_ASPECT_RATIO = (float) 9 / 16;
    /**
     * Set by preloadHalfLandPage and cleared only by closePreloadedLandPage, so every preload
     * method null-checks it before delegating.
     */
    @Nullable
    private QADHalfLandingPageFragment preloadHalfLandPageFragment;
    /**
     * Makes switchPreloadedHalfLandPageToFull act at most once; nothing in this class resets it.
     */
    private boolean isPreloadHalfLandPageSwitchToFullScreen;
    /**
     * Static and volatile, so one call to forceUseSdk affects every handler in the process, across
     * threads; while true, getWebviewType always returns WEBVIEW_TYPE_SDK.
     */
    private volatile static boolean sForceUseSdk = false;
    /**
     * Attached only to the preloaded fragment; moves are ignored, and a close reports event 17.
     */
    private QADHalfLandingPageFragment.HalfLandingPageListener halfLandingPageListener = new QADHalfLandingPageFragment.HalfLandingPageListener() {

        @Override
        public void onMove() {
        }

        @Override
        public void onClose() {
            // send close state
            sendEvent(17);
        }
    };

    /**
     * Process-wide toggle; it changes the routing of all later openLandPage calls on every
     * instance, not just this one.
     */
    public static void forceUseSdk(boolean isForce) {
        sForceUseSdk = isForce;
    }

    /**
     * Created lazily on the first registerActivityLifecycleCallback and then reused, so register
     * and unregister always pass the same object.
     */
    @Nullable
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    public QADWebActionHandler(Context context, QADCoreActionInfo actionInfo) {
        super(context, actionInfo);
    }

    @Override
    public void doClick(QAdReportBaseInfo reportBaseInfo, ReportListener exposeReportListener) {
        QAdLog.i(TAG, "doClick");
        // The funnel step is logged before validation, so it is recorded even for clicks that then
        // fail with event 15.
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(4, reportBaseInfo);
        // With invalid data no click report is sent and no page is opened.
        if (!isDataValid(reportBaseInfo)) {
            sendEvent(15);
            return;
        }
        sendEvent(10001);
        String url = "";
        // A valid H5 item means the landing URL is adxSplashH5Url and the normal click report goes
        // out; otherwise the report URL itself is the landing target and only MTA and third-party
        // reporting run, each gated by its own flag.
        if (isActionUrlValid()) {
            url = getActionH5Url();
            if (qadCoreActionInfo != null && qadCoreActionInfo.reportClick) {
                reportBaseInfo.sendReport(exposeReportListener);
            }
        } else {
            url = reportBaseInfo.getReportUrl();
            if (qadCoreActionInfo != null && qadCoreActionInfo.reportThirdClick) {
                QAdReporter.reportMtaAndThirdParty(reportBaseInfo, exposeReportListener);
            }
        }
        // Smart jump: instead of opening the URL, it requests it and opens the link named in the
        // response, with an install-state parameter added for the app package.
        if (checkIntellectJump(qadCoreActionInfo)) {
            final String key = QAdUrlUtil.getKey(qadCoreActionInfo.adActionItem.adH5UrlItem.dstLinkUrlAppendParams,
                    "__ISINSTALL__");
            final String packageName = qadCoreActionInfo.adActionItem.adOpenApp.packageName;
            QAdLog.d(TAG, "示例商城智能跳转 - 贴片");
            String newUrl = QAdUrlUtil.getUrlHeader(url);
            Map<String, String> params = QAdUrlUtil.getUrlParams(url);
            if (params != null && params.size() != 0) {
                params.put("rt", "1");
            }
            newUrl = QAdUrlUtil.parseMapToURL(newUrl, params);
            // lastRequestId is static, so a new smart-jump click from any handler cancels the
            // request still pending from the previous one.
            if (lastRequestId != 0) {
                QAdRequestHelper.cancelRequest(lastRequestId);
            }
            lastRequestId = QAdRequestHelper.sendGetRequest(newUrl, null, new IQADHttpRequestTaskListener() {
                @Override
                public void onFinish(int state, Map<String, String> mapWithHeads, byte[] rspData) {
                    // Only state 0 counts as success; any other state reports an error event with
                    // the report parameters and opens nothing.
                    if (state == 0) {
                        QAdLog.i(TAG, "示例商城智能跳转 - 200Ok");
                        String resultStr = null;
                        try {
                            // If decoding throws, resultStr stays null and is still handed to the
                            // parser, which then drives the failure branch below.
                            resultStr = new String(rspData, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        CGIResponse cgiResponse = parseClickCGIResponse(resultStr);
                        // The response must carry a non-empty desLinkUrl, and the package name
                        // must be non-empty, before a landing page is opened.
                        if (cgiResponse != null && !TextUtils.isEmpty(cgiResponse.desLinkUrl) && !TextUtils.isEmpty(packageName)) {
                            QAdLog.d(TAG, "示例商城智能跳转 - 解析json " + cgiResponse.toString());
                            String actionUrl = QAdUrlUtil.appendIsInstalledParam(key, cgiResponse.desLinkUrl, packageName);
                            QAdLog.d(TAG, "示例商城智能跳转 - url " + actionUrl);
                            final boolean openLandPageResult = openLandPage(actionUrl, reportBaseInfo.adReportKey, reportBaseInfo.adReportParams, adExperiment);
                            sendOpenLandPageState(openLandPageResult);
                        } else {
                            // On this failure branch, and on the non-zero state branch, neither
                            // event 14 nor 15 is sent; only the error report goes out.
                            QAdLog.d(TAG, "示例商城智能跳转失败 - resultStr: " + resultStr);
                            QAdMTAReportUtils.reportUserEvent("AdsClickEventReportError", resultStr);
                        }
                    } else {
                        QAdLog.d(TAG, "示例商城智能跳转 - 状态码非0");
                        QAdMTAReportUtils.reportUserEvent("AdsClickEventReportError", reportBaseInfo != null ? reportBaseInfo.reportParams() : null);
                    }
                }
            });
        } else {
            // Direct path: the URL chosen above opens at once and the result becomes event 14 or
            // 15.
            final boolean openLandPageResult = openLandPage(url, reportBaseInfo.adReportKey, reportBaseInfo.adReportParams, adExperiment);
            sendOpenLandPageState(openLandPageResult);
        }
    }

    /**
     * True only when every link from the action item down to dstLinkUrlAppendParams is non-null,
     * the __ISINSTALL__ key is present there, and the open-app package name is non-empty.
     */
    private static boolean checkIntellectJump(@Nullable QADCoreActionInfo info) {
        return info != null
                && info.adActionItem != null
                && info.adActionItem.adH5UrlItem != null
                && info.adActionItem.adOpenApp != null
                && info.adActionItem.adH5UrlItem.dstLinkUrlAppendParams != null
                && !TextUtils.isEmpty(QAdUrlUtil.getKey(info.adActionItem.adH5UrlItem.dstLinkUrlAppendParams, "__ISINSTALL__"))
                && !TextUtils.isEmpty(info.adActionItem.adOpenApp.packageName);
    }

    /**
     * Builds a half-page fragment ahead of time with empty report key and parameters, flagged as a
     * preload that stays open when the player goes full screen, and attaches it at once; the other
     * preload methods act on the fragment kept here.
     */
    public void preloadHalfLandPage(String url) {
        if (qadCoreActionInfo == null || url == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        Intent intent = createAdLandingPageIntent(url, "", "", qadCoreActionInfo, true);
        intent.putExtra("is_maxview_preload", true);
        intent.putExtra("half_page_delay_close_time", getHalfLandPageDelayCloseTime());
        intent.putExtra("half_page_close_when_fullscreen", false);
        // The fragment takes its arguments from the intent extras, so the intent is only a carrier
        // and is never started.
        Bundle bundle = intent.getExtras();
        preloadHalfLandPageFragment = (QADHalfLandingPageFragment) Fragment.instantiate(mContext,
                QADHalfLandingPageFragment.class.getName(), bundle);
        preloadHalfLandPageFragment.setListener(halfLandingPageListener);
        attachGpHalfLandPage(preloadHalfLandPageFragment);
        QAdLog.d(TAG, "[MaxView] preloadHalfLandPage cost:" + (System.currentTimeMillis() - currentTime) + "ms");
    }

    /**
     * Returns false without sending any event when no activity or no half container exists;
     * otherwise it sends event 21, empties the container and adds the fragment into it.
     */
    private boolean attachGpHalfLandPage(Fragment fragment) {
        final FragmentActivity activity = findActivity();
        if (activity == null) {
            return false;
        }
        final ViewGroup halfContainer = adjustHalfLandingContainer(activity);
        if (halfContainer == null) {
            return false;
        }
        sendEvent(21);
        halfContainer.removeAllViews();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(halfContainer.getId(), fragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state.
        transaction.commitAllowingStateLoss();
        QAdLog.i(TAG, "openGpHalfLandPage success");
        return true;
    }

    /**
     * Prefers the handler's own context; otherwise falls back to the service handler's top
     * activity, which may be null.
     */
    @Nullable
    private FragmentActivity findActivity() {
        if (mContext instanceof FragmentActivity) {
            return (FragmentActivity) mContext;
        }
        return QADUtilsConfig.getServiceHandler().getTopActivity();
    }

    // 半层页使用内添加fragment的方式打开
    private boolean openGpHalfLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperiment) {
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        Intent intent = createAdLandingPageIntent(url, adReportKey, adReportParams, qadCoreActionInfo, true);
        Bundle bundle = intent.getExtras();
        Fragment fragment = (QADHalfLandingPageFragment) Fragment.instantiate(mContext, QADHalfLandingPageFragment.class.getName(), bundle);
        return attachGpHalfLandPage(fragment);
    }

    /**
     * Any webview type other than SDK or APP leaves result false; on false the lifecycle callback
     * that the chosen branch may have registered is removed again.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected boolean openLandPage(String url, String adReportKey, String adReportParams,
                                   Map<String, String> adExperiment) {
        QAdLog.i(TAG, "openLandPage url = " + url);
        boolean result = false;
        if (getWebviewType() == WEBVIEW_TYPE_SDK) {
            QAdLog.i(TAG, "adReportKey = " + adReportKey + " adReportParams = " + adReportParams);
            result = openLandPageBySdk(url, adReportKey, adReportParams, adExperiment);
        } else if (getWebviewType() == WEBVIEW_TYPE_APP) {
            result = openLandPageByApp(url, adReportKey, adReportParams, adExperiment);
        }
        if (!result) {
            unregisterActivityLifecycleCallback();
        }
        return result;
    }


    /**
     * 发送打开落地页事件结果
     */
    public void sendOpenLandPageState(boolean openLandPageResult) {
        if (openLandPageResult) {
            sendEvent(14);
        } else {
            sendEvent(15);
        }
    }

    /**
     * Opens a given URL with no click report and empty report key and parameters, sending 10001
     * first and then 14 or 15; a null action info or an empty URL fails at once with 15.
     */
    public boolean doClickWithoutReport(String url) {
        if (qadCoreActionInfo == null || TextUtils.isEmpty(url)) {
            sendEvent(15);
            return false;
        }
        sendEvent(10001);
        boolean openLandPageResult = openLandPage(url, "", "", adExperiment);
        if (openLandPageResult) {
            sendEvent(14);
        } else {
            sendEvent(15);
        }
        return openLandPageResult;
    }

    /**
     * Only shows a fragment created earlier by preloadHalfLandPage; without one it logs and
     * returns.
     */
    public void openPreloadedHalfLandPage() {
        QAdLog.d(TAG, "openPreloadedHalfLandPage");
        if (preloadHalfLandPageFragment == null) {
            QAdLog.w(TAG, "showPreloadedLandPage fail: preloadHalfLandPageFragment is null");
            return;
        }
        preloadHalfLandPageFragment.showWithAnim();
    }

    /**
     * Expands the preloaded half page to fill the content area, returning false if there is no
     * preload or it was already expanded.
     */
    public boolean switchPreloadedHalfLandPageToFull() {
        QAdLog.d(TAG, "switchPreloadedHalfLandPageToFull");
        if (preloadHalfLandPageFragment == null) {
            QAdLog.w(TAG, "switchPreloadedHalfLandPageToFull fail: preloadHalfLandPageFragment is null");
            return false;
        }
        if (isPreloadHalfLandPageSwitchToFullScreen) {
            return false;
        } else {
            QAdLog.d(TAG, "switchPreloadedHalfLandPageToFull fail: preloadHalfLandPageFragment is not full screen now");
        }
        // The flag is set before the activity and container lookups, so if either lookup fails,
        // later calls still return false without retrying.
        isPreloadHalfLandPageSwitchToFullScreen = true;
        final FragmentActivity activity = findActivity();
        if (activity == null) {
            QAdLog.w(TAG, "switchPreloadedHalfLandPageToFull fail: activity is null");
            return false;
        }
        // Looks up the same container the half page was attached to, so the half page grows in
        // place.
        final ViewGroup fullContainer = (ViewGroup) activity.findViewById(R.id.ad_half_landing_container_view);
        if (fullContainer == null) {
            QAdLog.w(TAG, "switchPreloadedHalfLandPageToFull fail: fullContainer is null");
            return false;
        }
        View contentView = activity.findViewById(android.R.id.content);
        // Without a content view there is no height to animate toward, so the container jumps
        // straight to full height at y 0.
        if (contentView == null) {
            // 无需动画,直接切换
            ViewGroup.LayoutParams params = fullContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullContainer.setLayoutParams(params);
            fullContainer.setY(0);
            fullContainer.requestLayout();
            return true;
        }
        // The animation moves y from the current offset to 0 while height tracks contentHeight -
        // y; with content 2000 and start y 607, the first frame has height 1393 and the last has
        // height 2000 at y 0, over 300 ms.
        final int containerHeight = contentView.getHeight();
        int startVal = (int) fullContainer.getY();
        int endVal = 0;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startVal, endVal);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = fullContainer.getLayoutParams();
                params.height = containerHeight - val;
                fullContainer.setLayoutParams(params);
                fullContainer.requestLayout();
                fullContainer.setY(val);
                fullContainer.requestLayout();
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
        // Event 18 is sent only on this animated path; the immediate switch above returns true
        // without it.
        sendEvent(18);
        return true;
    }

    /**
     * Both checks return false when nothing is preloaded; otherwise they report the fragment's own
     * answer.
     */
    public boolean checkPreloadedLandPageAutoClose(int currentTime) {
        return preloadHalfLandPageFragment != null && preloadHalfLandPageFragment.checkPreloadedLandPageAutoClose(currentTime);
    }

    public boolean checkPreloadedLandPageInMove() {
        return preloadHalfLandPageFragment != null && preloadHalfLandPageFragment.checkPreloadedLandPageInMove();
    }

    /**
     * The fragment reference is dropped whatever the fragment returns, so any later preload call
     * sees no page until preloadHalfLandPage runs again.
     */
    public boolean closePreloadedLandPage() {
        QAdLog.d(TAG, "closePreloadedLandPage");
        if (preloadHalfLandPageFragment != null) {
            boolean result = preloadHalfLandPageFragment.closeWithAnimReturnIfInTouching();
            preloadHalfLandPageFragment = null;
            return result;
        }
        return false;
    }

    /**
     * pageType 2 or 3 asks for a half page; both open routes try the half page first and fall back
     * to a full page if it fails.
     */
    private boolean isHalfLandPage() {
        return this.qadCoreActionInfo != null
                && (this.qadCoreActionInfo.pageType == 2
                || this.qadCoreActionInfo.pageType == 3);
    }

    /**
     * 打开半层落地页
     */
    private boolean openSpaHalfLandPage(final String url, final String adReportKey, final String adReportParams,
                                        final Map<String, String> adExperimentMap) {
        // Container lookup and placement run on the calling thread, but the web view is built
        // inside a posted UI task, so true is returned before the view exists and errors there are
        // not reflected in the result.
        final FragmentActivity activity = findActivity();
        if (activity == null) {
            QAdLog.w(TAG, "openSpaHalfLandPage fail: activity is null");
            return false;
        }
        final ViewGroup halfContainer = adjustHalfLandingContainer(activity);
        if (halfContainer == null) {
            return false;
        }
        sendEvent(21);
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The web view comes from the service handler, and its parameters copy report and
                // ad fields from the action info, with an open-from value of 1.
                IAdSplitPageWebView adSplitPageWebViewImpl =
                        QADUtilsConfig.getServiceHandler().newAdSplitPageWebView();
                AdSplitPageParams params = new AdSplitPageParams.Builder().setAdReportParams(adReportParams)
                        .setAdEffectReport(qadCoreActionInfo.effectReport)
                        .setAdReportKey(adReportKey)
                        .setAdPos(qadCoreActionInfo.adPos)
                        .setAdId(qadCoreActionInfo.adid)
                        .setUrl(url)
                        .setAdLandType(qadCoreActionInfo.eAdActionType)
                        .setOpenFrom(1)
                        .setAdExperimentMap(adExperimentMap)
                        .setActType(qadCoreActionInfo.reportActionType)
                        .build();
                AdHalfPageWebView adHalfPageWebView = new AdHalfPageWebView(mContext);
                adHalfPageWebView.setAdSplitPageWebView(adSplitPageWebViewImpl, params);
                adHalfPageWebView.setDelayCloseTime(getHalfLandPageDelayCloseTime());
                // Clearing first keeps a single landing view in the container even when a page is
                // opened again.
                halfContainer.removeAllViews();
                halfContainer.addView(adHalfPageWebView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                adHalfPageWebView.loadUrl(url);
                adHalfPageWebView.show();
            }
        });
        QAdLog.i(TAG, "openSpaHalfLandPage success, url = " + url);
        return true;
    }

    /**
     * 根据选项不同，
     * <p>
     * 使用AdLandPageH5Activity(app)
     */
    private boolean openLandPageByApp(String url, String adReportKey, String adReportParams,
                                      Map<String, String> adExperimentMap) {
        QAdLog.i(TAG, "openLandPageByApp, url = " + url);
        if (isHalfLandPage()) {
            if (openSpaHalfLandPage(url, adReportKey, adReportParams, adExperimentMap)) {
                return true;
            }
        }
        sendEvent(18);
        registerActivityLifecycleCallback();
        // With no service handler this returns false with the callback still registered;
        // openLandPage unregisters it on that false.
        if (QADUtilsConfig.getServiceHandler() != null) {
            Map<String, String> extraMap = getExtraMap();
            try {
                QAdH5ReportInfo reportInfo = new QAdH5ReportInfo(qadCoreActionInfo.adType,
                        qadCoreActionInfo.effectReport,
                        qadCoreActionInfo.adid,
                        "", adReportKey, adReportParams, adExperimentMap, extraMap,
                        qadCoreActionInfo.vrReportInfo);
                QADUtilsConfig.getServiceHandler().openAdLandPageH5Activity(mContext, reportInfo, url);
                return true;
            } catch (Throwable e) {
                unregisterActivityLifecycleCallback();
                QAdLog.e(TAG, "startActivity error");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A container already offset (y > 0) is returned untouched, so repeated opens keep its layout;
     * otherwise it is shortened by the player height and moved down by it, e.g. 1080 x 2000
     * becomes height 1393 at y 607.
     */
    private ViewGroup adjustHalfLandingContainer(Activity activity) {
        final ViewGroup halfContainer = (ViewGroup) activity.findViewById(R.id.ad_half_landing_container_view);
        if (halfContainer == null) {
            return null;
        }
        // These are measured sizes; a container not yet laid out reports 0, which makes both the
        // player height and the new height 0.
        int height = halfContainer.getHeight();
        int width = halfContainer.getWidth();
        if (halfContainer.getY() > 0) {
            return halfContainer;
        }
        int playerHeight = (int) (width * PLAYER_ASPECT_RATIO);
        ViewGroup.LayoutParams params = halfContainer.getLayoutParams();
        params.height = height - playerHeight;
        halfContainer.setLayoutParams(params);
        halfContainer.setY(playerHeight);
        return halfContainer;
    }

    /**
     * 根据选项不同，
     * <p>
     * 使用AdLandingPageActivity(so)
     * 使用GP半层页
     *
     * @return 有没有打开落地页
     */
    private boolean openLandPageBySdk(String url, String adReportKey, String adReportParams,
                                      Map<String, String> adExperimentMap) {
        QAdLog.i(TAG, "openLandPageBySdk, url = " + url);
        if (isHalfLandPage()) {
            if (openGpHalfLandPage(url, adReportKey, adReportParams, adExperimentMap)) {
                return true;
            }
        }
        sendEvent(18);
        registerActivityLifecycleCallback();
        Intent intent = createAdLandingPageIntent(url, adReportKey, adReportParams, qadCoreActionInfo, false);
        try {
            mContext.startActivity(intent);
            return true;
        } catch (Throwable e) {
            unregisterActivityLifecycleCallback();
            QAdLog.e(TAG, "startActivity error");
            return false;
        }
    }


    /**
     * Collects everything the landing page needs as extras; callers either start it as a full-page
     * activity or pass its extras as fragment arguments for the half page.
     */
    private Intent createAdLandingPageIntent(String url, String adReportKey, String adReportParams,
                                             QADCoreActionInfo actionInfo,
                                             boolean isHalf) {
        Intent intent = new Intent(mContext, QADLandingPageActivity.class);
        intent.putExtra("landing_page_oid", actionInfo.oid);
        intent.putExtra("landing_page_soid", actionInfo.soid);
        intent.putExtra("use_safe_interface", true);
        intent.putExtra("AD_LANDING_PAGE_URL", url);
        intent.putExtra("landing_page_adReportKey", adReportKey);
        intent.putExtra("landing_page_adReportParams", adReportParams);
        QAdLog.i(TAG, "adReportKey = " + adReportKey);
        QAdLog.i(TAG, "adReportParams = " + adReportParams);

        AdShareItem shareItem = actionInfo.adShareItem;
        if (shareItem != null && !shareItem.shareFromH5) {
            // Native share info is attached only when sharing is not handled by the H5 page
            // itself.
            intent.putExtra("share_info", (Serializable) Utils.convertShareInfo(shareItem));
        }
        intent.putExtra("request_id", actionInfo.requestId);
        if (actionInfo.adType == 101) {
            intent.putExtra("is_from_splash", true);
        }
        if (actionInfo.pageFrom == 1) {
            intent.putExtra("is_from_bonus", true);
        }
        intent.putExtra("animation_orientation", actionInfo.landingPageAnimationOrientation);
        intent.putExtra("is_half_page", isHalf);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_red_envelope_page", isRedEnvelopeRainAdPage());
        // 是否开启承接页预请求
        if (qadCoreActionInfo != null) {
            AdProfileExtraInfo extraInfo = qadCoreActionInfo.profileExtraInfo;
            // Profile preloading needs both the creative's enablePreload and the global profile
            // switch; the key here is built from oid, whereas getExtraMap builds it from adid.
            if (extraInfo != null && extraInfo.enablePreload && ProfileManager.getInstance().isConfigEnable()) {
                intent.putExtra("enable_profile", true);
                intent.putExtra("creative_id_key", extraInfo.creativeId);
                intent.putExtra("profile_key", ProfileUtils.makeProfileKey(qadCoreActionInfo.oid, extraInfo.creativeId, extraInfo.destUrlList));
            }
        }
        return intent;
    }

    /**
     * Falls back to 15 when no half-page item exists or its delayCloseTime is zero or negative.
     */
    private int getHalfLandPageDelayCloseTime() {
        if (qadCoreActionInfo != null && qadCoreActionInfo.adHalfPageItem != null && qadCoreActionInfo.adHalfPageItem.delayCloseTime > 0) {
            return qadCoreActionInfo.adHalfPageItem.delayCloseTime;
        } else {
            return 15;
        }
    }

    /**
     * Dereferences adActionItem without a check; doClick calls it only after isActionUrlValid has
     * confirmed adActionItem and adH5UrlItem are non-null.
     */
    private String getActionH5Url() {
        String url = "";
        AdH5UrlItem urlItem = qadCoreActionInfo.adActionItem.adH5UrlItem;
        if (urlItem != null) {
             url = urlItem.adxSplashH5Url;
        }
        return url;
    }

    /**
     * Carries the same profile-preload data as the SDK intent for the app H5 route, with values as
     * strings; it stays empty when preloading is off.
     */
    private Map<String, String> getExtraMap() {
        Map<String, String> extraMap = new HashMap<>();
        if (qadCoreActionInfo != null) {
            AdProfileExtraInfo profileExtraInfo = qadCoreActionInfo.profileExtraInfo;
            if (profileExtraInfo != null) {
                if (profileExtraInfo.enablePreload && ProfileManager.getInstance().isConfigEnable()) {
                    extraMap.put("enable_profile", "true");
                    extraMap.put("creative_id_key", profileExtraInfo.creativeId);
                    extraMap.put("profile_key", ProfileUtils.makeProfileKey(qadCoreActionInfo.adid, profileExtraInfo.creativeId, profileExtraInfo.destUrlList));
                }
            }
        }
        return extraMap;
    }

    /**
     * Matches the SDK landing activity by type and the app H5 activity by its class name from the
     * service handler, so both routes can trigger the close event.
     */
    private boolean isAdLandActivity(final Activity activity) {
        if (activity instanceof QADLandingPageActivity) {
            return true;
        }
        return QADUtilsConfig.getServiceHandler() != null &&
                TextUtils.equals(activity.getClass().getName(),
                        QADUtilsConfig.getServiceHandler().getAdLandPageH5ActivityName());
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerActivityLifecycleCallback() {
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (isAdLandActivity(activity)) {
                        unregisterActivityLifecycleCallback();
                        sendEvent(17);
                    }
                }
            };
        }
        QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * The field keeps its object after unregistering, so the next registration reuses the same
     * callback.
     */
    private void unregisterActivityLifecycleCallback() {
        if (activityLifecycleCallbacks != null) {
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * Starts as SDK; unless forced to SDK, the H5 item's webviewType is taken as is, and a missing
     * H5 item with isNeedParse set selects APP; qadCoreActionInfo must be non-null here.
     */
    private int getWebviewType() {
        int webviewType = WEBVIEW_TYPE_SDK;
        if (qadCoreActionInfo.adActionItem != null && !sForceUseSdk) {
            AdH5UrlItem urlItem = qadCoreActionInfo.adActionItem.adH5UrlItem;
            if (urlItem != null) {
                webviewType = urlItem.webviewType;
            }
            if (urlItem == null && qadCoreActionInfo.isNeedParse) {
                webviewType = WEBVIEW_TYPE_APP;
            }
        }
        return webviewType;
    }

    private boolean isActionUrlValid() {
        return qadCoreActionInfo.adActionItem != null
                && qadCoreActionInfo.adActionItem.adH5UrlItem != null
                && qadCoreActionInfo.adActionItem.adH5UrlItem.h5UrlValid == H5_URL_VALID;
    }

    /**
     * Requires action info and report info, plus a non-empty URL from whichever source doClick
     * will use: adxSplashH5Url when the H5 item is valid, else the report URL.
     */
    private boolean isDataValid(QAdReportBaseInfo reportBaseInfo) {
        if (qadCoreActionInfo == null || reportBaseInfo == null) {
            return false;
        }
        if (isActionUrlValid()) {
            return !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adH5UrlItem.adxSplashH5Url);
        } else {
            return !TextUtils.isEmpty(reportBaseInfo.getReportUrl());
        }
    }

    /**
     * A half-page item with displayType 1 sets the is_red_envelope_page extra on the landing
     * intent.
     */
    private boolean isRedEnvelopeRainAdPage() {
        return qadCoreActionInfo != null && qadCoreActionInfo.adHalfPageItem != null
                && (qadCoreActionInfo.adHalfPageItem.displayType == 1);
    }

    /**
     * Static and shared by all instances; 0 means no smart-jump request has been sent yet, so
     * doClick has nothing to cancel.
     */
    private static int lastRequestId = 0;
}
