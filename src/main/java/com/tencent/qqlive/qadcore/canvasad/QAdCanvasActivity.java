/*
 * Hosts a full-screen canvas ad page drawn by an LNView, built from a JSON URL and ad identifiers
 * passed in the launching intent. Lifecycle callbacks go to the view, and three listener objects
 * take its title, pager and video events. Scroll depth, first-page load time and per-video
 * progress are gathered into an AdCanvasMonitor, with videos held in a map keyed by video id until
 * close. When the activity finishes, the stay time and video items are added and the monitor is
 * posted as JSON, guarded by the monitor's report flag. Orientation survives recreation through
 * the saved instance state.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.ILNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.tools.CameraNotchFitUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QAdCanvasActivity extends QADBaseActivity {

    private static final String TAG = QAdCanvasActivity.class.getSimpleName();

    /**
     * Created in onCreate; every lifecycle override and listener dereferences it without a null
     * check.
     */
    private LNView lnView;
    private QADServiceHandler appServiceHandler;
    /**
     * Accumulates all report fields for this page; it is serialized only in
     * handlerReportBeforeClose.
     */
    private AdCanvasMonitor canvasStat = new AdCanvasMonitor();
    /**
     * One item per video id, updated on every video event and copied into canvasStat only when the
     * activity finishes.
     */
    private Map<String, AdCanvasMonitor.VideoItem> videoItemMap = new HashMap<>();
    private String oid;
    private String soid;
    private String adtype;
    /**
     * Set once the view is built and attached; it is the base for both the first-page load
     * duration and the stay duration.
     */
    private long startTime;
    /**
     * Decides whether scrolling uses device height or width as the visible extent; it may be
     * replaced by the view's own orientation after a page loads.
     */
    private boolean isVertical;
    /**
     * Keeps the scroll-to-bottom report to a single send per activity instance.
     */
    private boolean isPingedScrollToBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because Android rejects requestWindowFeature once content has
        // been set.
        setActivityFullScreen();

        appServiceHandler = QADUtilsConfig.getServiceHandler();
        oid = getIntent().getStringExtra("oid");
        soid = getIntent().getStringExtra("soid");
        adtype = getIntent().getStringExtra("adtype");
        String reqId = getIntent().getStringExtra("reqid");
        Log.d(TAG, "onCreate -> oid: " + oid);
        Log.d(TAG, "onCreate -> soid: " + soid);
        Log.d(TAG, "onCreate -> adtype: " + adtype);

        // A recreated activity takes the value saved in onSaveInstanceState, which may already
        // reflect the view's orientation, over the intent default of vertical.
        if (savedInstanceState != null) {
            isVertical = savedInstanceState.getBoolean("isVertical");
        } else {
            isVertical = getIntent().getBooleanExtra("isVertical", true);
        }
        Log.d(TAG, "onCreate -> isVertical: " + isVertical);

        String canvasUrl = getIntent().getStringExtra("canvasUrl");
        Log.d(TAG, "onCreate -> canvasUrl: " + canvasUrl);

        boolean isVideoDefaultMute = getIntent().getBooleanExtra("isVideoDefaultMute", true);
        Log.d(TAG, "onCreate -> isVideoDefaultMute: " + isVideoDefaultMute);

        canvasStat.setOid(oid);
        canvasStat.setSoid(soid);
        canvasStat.setAdtype(adtype);
        // The starting depth is one screen height; onPagerScrolling only ever raises it.
        canvasStat.setViewHeight(Utils.deviceHeight());
        // -1 marks the load as not measured; it stays so unless page 0 reports a positive
        // duration.
        canvasStat.setLoadDuration(-1);
        // Encodes orientation as 0 for vertical and 1 for landscape.
        canvasStat.setIsLandScape(isVertical ? 0 : 1);
        canvasStat.setData(QADAdxEncryDataUtils.encryDataWithRequestId(reqId));

        lnView = new LNView(this);
        lnView.setIsVideoDefaultMute(isVideoDefaultMute);
        lnView.setOnTitleClickListener(titleClickListener);
        lnView.setOnPagerStateChangedListener(pagerStateChangedListener);
        lnView.setOnVideoStateChangedListener(videoStateChangedListener);
        lnView.setJsonUrl(canvasUrl, isVertical);
        setContentView(lnView);
        // Taken after the view is attached, so measured durations exclude the setup above.
        startTime = System.currentTimeMillis();
        lnView.notifyActivityCreate();
    }

    @Override
    public void finish() {
        // The report runs on every finish call, including the one from the title close button.
        super.finish();
        handlerReportBeforeClose();
    }

    @Override
    protected void onDestroy() {
        lnView.notifyActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lnView.notifyActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lnView.notifyActivityResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current value, which may have been updated after a page load.
        outState.putBoolean("isVertical", isVertical);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is told once before dispatch and once after, with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    private ILNView.OnPagerStateChangedListener pagerStateChangedListener = new ILNView.OnPagerStateChangedListener() {

        @Override
        public void onPagerScrollToBottom() {
            if (!isPingedScrollToBottom) {
                QAdAdxWisdomReporter.reportWisdom("1000001", String.valueOf(oid), "");
                isPingedScrollToBottom = true;
            }
        }
        @Override
        public void onPagerButtonClick(String h5Url) {
            // Empty URLs are ignored, so no action handler is built and nothing is reported.
            if (TextUtils.isEmpty(h5Url)) {
                return;
            }

            QADCoreActionInfo coreActionInfo = new QADCoreActionInfo();
            coreActionInfo.oid = oid;
            coreActionInfo.adType = 0;
            coreActionInfo.adActionItem = new AdActionItem();
            coreActionInfo.adActionItem.adH5UrlItem = new AdH5UrlItem();
            coreActionInfo.adActionItem.adH5UrlItem.adxSplashH5Url = h5Url;
            coreActionInfo.adActionItem.adH5UrlItem.webviewType = 1;

            QADWebActionHandler webActionHandler = (QADWebActionHandler) QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo, QAdCanvasActivity.this);
            // The click report is sent only when the web handler says it handled the URL.
            if (webActionHandler.doClickWithoutReport(h5Url)) {
                QAdAdxWisdomReporter.reportWisdom("1000002", String.valueOf(oid), "");
            }
        }

        @Override
        public void onPagerPageLoadFinish(int index, long duration) {
            Log.d(TAG, "onPagerPageLoadFinish -> index:" + index + ", cost:" + duration + "ms");
            // Only page 0 with a positive duration counts, and the stored value is wall-clock time
            // since startTime, not the given duration; start 1000 ms and callback at 1800 ms store
            // 800 even if duration is 300.
            if (index == 0 && duration > 0) {
                canvasStat.setLoadDuration(System.currentTimeMillis() - startTime);
            }
            // Refreshed so later scroll depth uses the orientation the loaded page actually uses.
            isVertical = lnView.isVertical();
        }

        @Override
        public void onPagerScrolling(int offsetY) {
            // Visible bottom is scroll offset plus one screen; offset 500 on a vertical 1920-pixel
            // screen gives 2420, stored only if deeper than the current maximum.
            int curHeight = isVertical ? Utils.deviceHeight() : Utils.deviceWidth();
            offsetY += curHeight;
            if (offsetY > canvasStat.getViewHeight()) {
                canvasStat.setViewHeight(offsetY);
            }
        }
    };

    private ILNView.OnTitleClickListener titleClickListener = new ILNView.OnTitleClickListener() {

        @Override
        public void onTitleCloseClick() {
            Log.d(TAG, "onTitleCloseClick");
            finish();
        }

        @Override
        public void onTitleShareClick(String title, String desc, String imgUrl, String logoUrl) {
            // A share panel needs a service handler, title, logo URL and image URL; an empty
            // description is allowed.
            if (appServiceHandler == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(logoUrl) || TextUtils.isEmpty(imgUrl)) {
                return;
            }

            // appendShareUrl returns null on any exception, and then no panel is shown.
            String url = appendShareUrl(imgUrl);
            if (!TextUtils.isEmpty(url)) {
                appServiceHandler.showSharePanel(QAdCanvasActivity.this, title, desc, url, logoUrl, true, null);
            }
        }
    };

    /**
     * Every video event goes to the same merge routine, so each one refreshes the stored item.
     */
    private ILNView.OnVideoStateChangedListener videoStateChangedListener = new ILNView.OnVideoStateChangedListener() {

        @Override
        public void onVideoInit(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPlaying(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPause(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPositionUpdate(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoComplete(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }
    };

    private void handlerReportBeforeClose() {
        if (canvasStat == null) {
            return;
        }

        Log.d(TAG, "handlerDp3DataBeforeClose");
        // Stay duration covers the time from view setup to this finish call.
        long stayDuration = System.currentTimeMillis() - startTime;
        canvasStat.setStayDuration(stayDuration);

        for (AdCanvasMonitor.VideoItem item : videoItemMap.values()) {
            canvasStat.addVideoItem(item);
        }
        QAdLog.d(TAG, "doCanvasPing");

        //已经上报了的话  不再继续往下走并置正上报标志为真
        boolean isReport = canvasStat.getAndSetIsReport(true);

        if (isReport) {
            return;
        }

        JSONObject jsonObject = canvasStat.toJsonObject();
        if (jsonObject == null) {
            return;
        }
        QAdServerInfoConfig serverInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        // Used when there is no server config or its dp3 URL is null or empty.
        String reportUrl = "http://dp3.report.example/stdlog";
        if (serverInfoConfig != null) {
            if (serverInfoConfig.dp3ServerUrl != null && serverInfoConfig.dp3ServerUrl.length() != 0) {
                reportUrl = serverInfoConfig.dp3ServerUrl;
            }
        }
        QAdReporter.reportUrlPost(reportUrl, jsonObject.toString());
    }

    private void handlerVideoInfo(Object object) {
        Log.d(TAG, "handlerVideoInfo: " + object);
        // The instanceof test also rejects null.
        if (!(object instanceof LNVideoView.VideoInfo)) {
            return;
        }
        LNVideoView.VideoInfo videoInfo = (LNVideoView.VideoInfo) object;
        // Events without a video id cannot be keyed and are dropped.
        if (TextUtils.isEmpty(videoInfo.videoId)) {
            return;
        }

        AdCanvasMonitor.VideoItem videoItem = videoItemMap.get(videoInfo.videoId);
        if (videoItem == null) {
            videoItem = new AdCanvasMonitor.VideoItem();
            videoItemMap.put(videoInfo.videoId, videoItem);
        }
        videoItem.setVideoId(videoInfo.videoId);

        String type = videoInfo.videoType;
        if (!TextUtils.isEmpty(type)) {
            // "short" maps to 0 and any other non-empty type to 1; an empty type leaves the
            // earlier value.
            videoItem.setVideoType(type.equals("short") ? 0 : 1);
        }

        // The maximum only grows: positions 30 then 10 after a seek back keep 30.
        int maxViewed = videoInfo.currentPosition;
        if (maxViewed > videoItem.getVideoMaxViewed()) {
            videoItem.setVideoMaxViewed(maxViewed);
        }

        // Duration and load state are overwritten with the latest event's values.
        videoItem.setVideoDuration(videoInfo.videoDuration);
        videoItem.setVideoLoad(videoInfo.videoLoad);
    }

    private String appendShareUrl(String url) {
        try {
            StringBuilder urlBuilder = new StringBuilder(url);
            // A URL without a query gets "?" and then "&chid=...", giving
            // "a.jpg?&chid=...&oid=..."; one with a query just gains "&chid=...".
            if (!url.contains("?")) {
                urlBuilder.append("?");
            }

            urlBuilder.append("&chid=").append(QAdAppConfigManager.getInstance().getChid()).append("&oid=")
                    .append(encode(oid == null ? "" : oid)).append("&soid=")
                    .append(encode(soid == null ? "" : soid)).append("&adtype=")
                    .append(encode(adtype == null ? "" : adtype));
            return urlBuilder.toString();

        } catch (Throwable e) {
            return null;
        }
    }

    private String encode(String value) throws Throwable {
        // Standard form encoding in UTF-8, so a space becomes "+" and reserved characters become
        // percent escapes.
        return URLEncoder.encode(value, "UTF-8");
    }

    private void setActivityFullScreen() {
        // Only screens without a camera notch get the title bar removed and the fullscreen flag;
        // notched screens keep the default window.
        if (!CameraNotchFitUtil.hasNotchInScreen(this)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
