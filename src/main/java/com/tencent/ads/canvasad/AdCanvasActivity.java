/*
 * Hosts a canvas ad page in its own Activity. onCreate reads the ad identifiers, URL and display
 * flags from the launching Intent, configures a CanvasViewWrapper with them, and forwards each
 * later lifecycle callback to it. A listener handles the page's requests: closing the Activity and
 * opening a normal landing page, through the AdCanvasManager listener if one is set or else a
 * landing Activity found by reflection. It also sends an immediate report to the configured mind
 * URL. Touch dispatch and configuration changes are also passed to EventCollector.
 */
package com.tencent.ads.canvasad;

import com.tencent.qqlive.qadcore.canvasad.CanvasViewWrapper;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.adcore.report.AdCoreReportEvent;
import com.tencent.adcore.report.AdCoreReporter;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 画布容器页面。
 */
public class AdCanvasActivity extends Activity {

    private static final String TAG = "AdCanvasActivity";

    private CanvasViewWrapper canvasViewWrapper;
    /**
     * Kept as fields, set in onCreate, because the listener reads them later when building
     * landing-page and report requests.
     */
    String reqId;
    String oid;
    String soid;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        if (intent == null) {
            SLog.w(TAG, "intent == null, return.");
            // With no Intent the Activity ends at once and canvasViewWrapper stays null, which is
            // why the lifecycle methods below check for null.
            finish();
            return;
        }

        String adtype = intent.getStringExtra("adtype");
        oid = intent.getStringExtra("oid");
        soid = intent.getStringExtra("soid");
        reqId = intent.getStringExtra("reqid");
        String url = intent.getStringExtra("canvasUrl");
        // Both flags default to true when the extra is absent; the string extras above are null
        // when absent.
        boolean isVertical = intent.getBooleanExtra("isVertical", true);
        boolean isVideoDefaultMute = intent.getBooleanExtra("isVideoDefaultMute", true);

        // 创建CanvasViewWrapper。
        canvasViewWrapper = new CanvasViewWrapper(this);
        // 设置广告类型。
        canvasViewWrapper.setAdtype(adtype);
        // 设置oid。
        canvasViewWrapper.setOid(oid);
        // 设置soid。
        canvasViewWrapper.setSoid(soid);
        // 设置上报的透传字段。
        canvasViewWrapper.setUserData(AdCoreUtils.getUserData(reqId));
        // 设置url。
        canvasViewWrapper.setUrl(url);
        // 设置是否竖屏。
        canvasViewWrapper.setVertical(isVertical);
        // 设置是否默认播放静音。
        canvasViewWrapper.setVideoDefaultMute(isVideoDefaultMute);
        // 设置不显示标题栏分享按钮。
        canvasViewWrapper.setTitleShareVisable(false);
        // 设置监听器。
        canvasViewWrapper.setListener(new CanvasViewWrapper.CanvasViewListener() {

            @Override
            public void doClose() {
                SLog.d(TAG, "doClose");
                // 关闭Activity。
                finish();
            }

            @Override
            public boolean doJumpNormalLandingPage(String url) {
                SLog.d(TAG, "doJumpNormalLandingPage, url: " + url);
                // A registered AdCanvasListener takes over completely: its answer is returned and
                // the reflective fallback is skipped.
                if (AdCanvasManager.getInstance().getCanvasAdListener() != null) {
                    // 有设置AdCanvasListener，将doJumpNormalLandingPage()回调转发同时中止后续操作。
                    return AdCanvasManager.getInstance().getCanvasAdListener().doJumpNormalLandingPage(AdCanvasActivity.this, url);
                }
                Class landingPageAcvityClass = null;
                try {
                    landingPageAcvityClass = Class.forName("com.tencent.tads.splash.AdLandingPageActivity");
                } catch (Throwable e) {
                    SLog.w(TAG, "find AdLandingPageActivity class failed");
                }
                SLog.d(TAG, "doJumpNormalLandingPage, landingPageAcvityClass: " + landingPageAcvityClass);
                // Returns true once the landing class is found, even if startActivity then throws;
                // it returns false only when the class can't be loaded.
                if (landingPageAcvityClass != null) {
                    Intent intent = new Intent(AdCanvasActivity.this, landingPageAcvityClass);
                    intent.putExtra("landing_page_oid", oid);
                    intent.putExtra("landing_page_player", true);
                    intent.putExtra("AD_LANDING_PAGE_URL", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Throwable e) {
                        SLog.e(TAG, "doJumpNormalLandingPage, startActivity error.", e);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void doMindPing(String actionId) {
                SLog.d(TAG, "doMindPing, actionId: " + actionId);
                String mindUrl = AdCoreConfig.getInstance().getMindUrl();
                // Nothing is sent unless getMindUrl returns a URL that AdCoreUtils.isHttpUrl
                // accepts.
                if (!AdCoreUtils.isHttpUrl(mindUrl)) {
                    return;
                }
                // Each value is URL-encoded and joined as key=value pairs with &; the chid integer
                // is boxed before encoding.
                StringBuilder postBody = new StringBuilder();
                postBody.append("oid").append("=").append(AdCoreUtils.urlEncode(oid));
                postBody.append("&").append("mid").append("=").append(AdCoreUtils.urlEncode(oid));
                postBody.append("&").append("soid").append("=").append(AdCoreUtils.urlEncode(soid));
                postBody.append("&").append("actid").append("=").append(AdCoreUtils.urlEncode(actionId));
                postBody.append("&").append("chid").append("=").append(AdCoreUtils.urlEncode(Integer.valueOf(AdCoreSetting.getChid())));
                postBody.append("&").append("appversion").append("=").append(AdCoreUtils.urlEncode("190118"));
                postBody.append("&").append("pf").append("=").append(AdCoreUtils.urlEncode(AdCoreSystemUtil.getPf()));
                postBody.append("&").append("dtype").append("=").append(AdCoreUtils.urlEncode("3"));
                postBody.append("&").append("data").append("=").append(AdCoreUtils.urlEncode(AdCoreUtils.getUserData(reqId)));
                // Joins the query to the mind URL. A URL ending in ? or & is followed directly;
                // otherwise & is inserted first, so a URL ending in a=1 continues as a=1&oid=...
                if (!mindUrl.endsWith("&") && !mindUrl.endsWith("?")) {
                    postBody.insert(0, "&");
                }
                postBody.insert(0, mindUrl);
                AdCoreReportEvent reportEvent = new AdCoreReportEvent(postBody.toString());
                AdCoreReporter.getInstance().reportEventNow(reportEvent);
            }

            @Override
            public void doShare(String appId, String title, String content, String url) {
                SLog.d(TAG, "doShare");
            }

            @Override
            public void doMonitorPing(String postBody) {
                LogStringUtil.logSlogConcat("doMonitorPing, postBody: ", postBody, TAG);
            }
        });
        // Called last, after every setter and the listener are in place.
        canvasViewWrapper.onCreate(bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (canvasViewWrapper != null) {
            canvasViewWrapper.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (canvasViewWrapper != null) {
            canvasViewWrapper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canvasViewWrapper != null) {
            canvasViewWrapper.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (canvasViewWrapper != null) {
            canvasViewWrapper.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // EventCollector is called twice around the dispatch: first with false and true, then with
        // super's real result and false. The super result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean superDispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, superDispatchTouchEvent, false);
        return superDispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
