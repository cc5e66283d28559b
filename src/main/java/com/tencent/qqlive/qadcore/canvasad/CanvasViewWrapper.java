/*
 * Drives a canvas ad page inside a host Activity. The host sets ids, URL and options, then
 * forwards onCreate, onPause, onResume, onSaveInstanceState and onDestroy, which build and notify
 * an LNView. Listeners attached to that view feed an AdCanvasMonitor: scroll offsets raise the
 * maximum exposed length, the first page load sets the load duration, and video callbacks update
 * per-video items keyed by videoId. On a close click or onDestroy, stay time and video items are
 * folded in and the JSON is posted once. Button clicks and scroll-to-bottom are sent to the
 * CanvasViewListener as mind pings.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.canvasad.legonative.ILNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 画布广告页面的包装类
 * <p>
 * act_id=1000001是滑动到页面底部
 * act_id=1000002是页面点击跳转
 */

public class CanvasViewWrapper {
    private final static String TAG = "CanvasViewWrapper";

    /**
     * Sent through doMindPing at most once per wrapper, guarded by isPingedScrollToBottom.
     */
    private static final String ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM = "1000001"; //页面滑动到底部
    /**
     * Sent only when the listener reports that it took over the landing-page jump.
     */
    private static final String ACTID_TYPE_CANVAS_CLICK_URL = "1000002";


    //===================================================
    //private filed
    //===================================================
    private Activity host;
    private String oid;
    private String soid;
    private String adtype;
    private String url;
    private boolean isVertical; //=是否是竖图
    private boolean isTitleShareVisable; //=是否能分享
    private boolean isVideoDefaultMute; //=视频是否静音

    private LNView lnView;
    private CanvasViewListener listener;
    private long startTime;
    private boolean isPingedScrollToBottom;  //是否已上报向底部滚动
    /**
     * One monitor per wrapper; its reported flag keeps close and destroy from posting twice.
     */
    private AdCanvasMonitor canvasStat = new AdCanvasMonitor(); //画布广告上报的监控对象
    /**
     * Keyed by videoId, so repeated callbacks for the same video update a single item.
     */
    private Map<String, AdCanvasMonitor.VideoItem> videoItemMap = new HashMap<>(); //所有视频管理类

    public CanvasViewWrapper(Activity host) {
        this.host = host;
    }

    //===================================================
    //private method
    //===================================================
    private String appendShareUrl(String url) {
        // Any exception, such as a null url or a null id passed to encode, makes the method return
        // null, and the share is then skipped.
        try {
            StringBuilder builder = new StringBuilder(url);
            // A url without a query gets "?" before the first "&". For example, "page" becomes
            // "page?&chid=…", while "page?a=1" becomes "page?a=1&chid=…". The chid value is not
            // encoded.
            if (!url.contains("?")) {
                builder.append("?");
            }
            builder.append("&chid=");
            builder.append(QAdAppConfigManager.getInstance().getChid());
            builder.append("&oid=");
            builder.append(encode(oid));
            builder.append("&soid=");
            builder.append(encode(soid));
            builder.append("&adtype=");
            builder.append(encode(adtype));
            return builder.toString();
        } catch (Throwable e) {
            //ignore
        }
        return null;
    }

    private String encode(String value) throws Throwable {
        // URLEncoder percent-encodes as UTF-8 and turns spaces into "+". A null value throws,
        // which appendShareUrl catches.
        return URLEncoder.encode(value, "UTF-8");
    }


    /**
     * Activity销毁前，或关闭前，上报相关dp3数据
     */
    private void handlerReportBeforeClose() {
        Log.d(TAG, "handlerDp3DataBeforeClose");
        long endTime = System.currentTimeMillis();
        // Stay time is wall-clock time since startTime, which onCreate sets.
        long duration = endTime - startTime;
        canvasStat.setStayDuration(duration);
        //统计所有视频的dp3上报信息
        Collection<AdCanvasMonitor.VideoItem> videoItems = videoItemMap.values();
        for (AdCanvasMonitor.VideoItem item : videoItems) {
            canvasStat.addVideoItem(item);
        }

        // The flag is swapped before the JSON is built, so only the first caller proceeds to post.
        boolean lastIsReported = canvasStat.getAndSetIsReport(true);
        //如果已经上报了，则不要进行重复上报
        if (lastIsReported) {
            return;
        }

        JSONObject json = canvasStat.toJsonObject();
        if (json == null) { //无数据需要上报
            return;
        }
        // This default endpoint is used unless the server-info config supplies a non-empty
        // dp3ServerUrl.
        String dp3ServerUrl = "http://report.example/stdlog";
        QAdServerInfoConfig serverInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        if (serverInfoConfig != null) {
            String dp3ServerUrlTemp = serverInfoConfig.dp3ServerUrl;
            if (dp3ServerUrlTemp != null && dp3ServerUrlTemp.length() != 0) {
                dp3ServerUrl = serverInfoConfig.dp3ServerUrl;
            }
        }
        // Posts the JSON text as the request body.
        QAdReporter.reportUrlPost(dp3ServerUrl, json.toString());

    }

    private void handlerVideoInfo(Object data) {
        // The instanceof check also rejects null.
        if (!(data instanceof LNVideoView.VideoInfo)) {
            return;
        }
        LNVideoView.VideoInfo videoInfo = (LNVideoView.VideoInfo) data;
        QAdLog.d(TAG, "handlerVideoInfo -> videoId:" + videoInfo.videoId + ", videoType:" + videoInfo.videoType +
                ", currentPosition:" + videoInfo.currentPosition + "， videoUrl:" + videoInfo.videoUrl);
        if (TextUtils.isEmpty(videoInfo.videoId)) {//无videoId的形式，不作存储
            return;
        }
        AdCanvasMonitor.VideoItem item = this.videoItemMap.get(videoInfo.videoId);
        //第一次初始化
        if (item == null) {
            item = new AdCanvasMonitor.VideoItem();
            this.videoItemMap.put(videoInfo.videoId, item);
        }
        item.setVideoId(videoInfo.videoId);
        String type = videoInfo.videoType;
        // "short" maps to 0 and any other non-empty type maps to 1. An empty type keeps the
        // previous value, which starts at 0.
        if (!TextUtils.isEmpty(type)) {
            item.setVideoType("short".equals(type) ? 0 : 1);
        }
        //进度
        int currentPosition = videoInfo.currentPosition;
        // Because videoMaxViewed starts at -1, the first position seen, even 0, is always stored.
        if (currentPosition > item.getVideoMaxViewed()) { //当前进度大于历史最大，则更新历史最大
            item.setVideoMaxViewed(currentPosition);
        }
        // Duration and load time are simply overwritten by each callback, so the latest values
        // win.
        item.setVideoDuration(videoInfo.videoDuration);
        item.setVideoLoad(videoInfo.videoLoad);
    }

    //===================================================
    //listeners
    //===================================================

    private ILNView.OnVideoStateChangedListener videoStateChangedListener = new ILNView.OnVideoStateChangedListener() {
        // All five video events go to the same handler, so any of them refreshes that video's
        // item.
        @Override
        public void onVideoComplete(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoInit(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPause(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPlaying(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }

        @Override
        public void onVideoPositionUpdate(LNVideoView.VideoInfo videoInfo) {
            handlerVideoInfo(videoInfo);
        }
    };

    private ILNView.OnTitleClickListener titleClickListener = new ILNView.OnTitleClickListener() {
        @Override
        public void onTitleCloseClick() {
            Log.d(TAG, "onTitleCloseClick");
            // Reporting runs before doClose, and the reported flag then keeps onDestroy from
            // posting again.
            handlerReportBeforeClose();//上报数据
            if (listener != null) {
                listener.doClose();
            }
        }

        @Override
        public void onTitleShareClick(String title, String abstracts, String url, String thumbUrl) {
            Log.d(TAG, "onTitleShareClick");
            // Title, thumbnail and url are all required; abstracts may be empty.
            if (TextUtils.isEmpty(title)
                    || TextUtils.isEmpty(thumbUrl)
                    || TextUtils.isEmpty(url)) {
                return;
            }
            url = appendShareUrl(url);//构建分享地址
            // Skips sharing when building the URL failed or no listener is set.
            if (!TextUtils.isEmpty(url) && listener != null) {
                listener.doShare(title, abstracts, url, thumbUrl);
            }
        }
    };
    private ILNView.OnPagerStateChangedListener pagerStateChangedListener = new ILNView.OnPagerStateChangedListener() {
        @Override
        public void onPagerButtonClick(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (listener != null) {
                boolean success = listener.doJumpNormalLandingPage(url);//点击落地页URL,上报行为切到APP内部判断
                // With no listener, or a false return, no click ping is sent.
                if (success) {
                    listener.doMindPing(ACTID_TYPE_CANVAS_CLICK_URL);
                }
            }
        }

        @Override
        public void onPagerPageLoadFinish(int pageIndex, long duration) {
            Log.d(TAG, "onPagerPageLoadFinish -> index:" + pageIndex + ", cost:" + duration + "ms");
            // Only page 0 with a positive duration sets the load time. The value stored is wall
            // time since startTime, not the duration argument; for example, a callback 800 ms
            // after onCreate stores 800 whatever duration says.
            if (pageIndex == 0) {
                if (duration > 0) {
                    canvasStat.setLoadDuration(System.currentTimeMillis() - startTime);
                }
            }
            // Refreshes the orientation used by onPagerScrolling; the monitor's isLandScape keeps
            // the value set in onCreate.
            isVertical = lnView.isVertical();
        }

        @Override
        public void onPagerScrollToBottom() {
            // The flag is not saved in instance state, so a recreated wrapper can ping again.
            if (!isPingedScrollToBottom) { //上报滚动到底部
                if (listener != null) {
                    listener.doMindPing(ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM);
                }
                isPingedScrollToBottom = true;
            }
        }

        @Override
        public void onPagerScrolling(int offset) {
            //最大偏移量
            int maxOffset = offset + (isVertical ? Utils.deviceHeight() : Utils.deviceWidth());
            if (maxOffset > canvasStat.getViewHeight()) {
                canvasStat.setViewHeight(maxOffset);
            }
        }

    };

    //===================================================
    //生命周期方法
    //===================================================


    public void onCreate(Bundle savedInstanceState) { // 页面首次启动
        // The ids must be set before this call; setters called afterwards do not reach the
        // monitor.
        canvasStat.setOid(oid);
        canvasStat.setSoid(soid);
        canvasStat.setAdtype(adtype);
        // Starts at one screen height, so an unscrolled page reports the first visible screen.
        canvasStat.setViewHeight(Utils.deviceHeight());
        //初始时，默认加载时长与手机横竖屏
        canvasStat.setLoadDuration(-1);

        // Saved state takes precedence over the intent extra, and both override any value passed
        // to setVertical.
        if (savedInstanceState != null) {
            isVertical = savedInstanceState.getBoolean("isVertical");
        } else {
            isVertical = host.getIntent().getBooleanExtra("isVertical", true); //默认竖图
        }

        // Recorded as 0 for vertical and 1 for landscape.
        canvasStat.setIsLandScape(isVertical ? 0 : 1);
        lnView = new LNView(host);
        lnView.setIsVideoDefaultMute(isVideoDefaultMute);
        lnView.setTitleShareVisable(isTitleShareVisable); //是否能分享
        lnView.setOnTitleClickListener(titleClickListener);
        lnView.setOnPagerStateChangedListener(pagerStateChangedListener); //pager变化的回调
        lnView.setOnVideoStateChangedListener(videoStateChangedListener); //预览视频监听回调
        lnView.setJsonUrl(url, isVertical);
        host.setContentView(lnView);
        // Set after the view is attached and used as the origin for both stay and load durations.
        startTime = System.currentTimeMillis();
        lnView.notifyActivityCreate();
    }

    public void onDestroy() { // 页面销毁
        QAdLog.d(TAG, "onDestroy");
        // Reports before the view is torn down. onCreate must have run first, because lnView is
        // used below, and clearing host afterwards leaves the wrapper unusable.
        handlerReportBeforeClose();//上报数据
        lnView.notifyActivityDestroy();
        host = null;
    }

    public void onPause() { // 暂停
        QAdLog.d(TAG, "onPause");
        lnView.notifyActivityPause();
    }

    public void onResume() { // 重新启动
        QAdLog.d(TAG, "onResume");
        lnView.notifyActivityResume();
    }

    public void onSaveInstanceState(Bundle outState) { // 保存
        QAdLog.d(TAG, "onSaveInstanceState");
        // Only orientation survives recreation; ids, URL and flags must be set again by the host
        // before onCreate.
        outState.putBoolean("isVertical", isVertical);
    }

    //===================================================
    //public interface
    //===================================================
    public interface CanvasViewListener {
        /**
         * 执行分享回调
         *
         * @param title     分享标题
         * @param digest    分享内容
         * @param targetUrl  分享地址
         * @param thumbUrl  分享图标
         */
        void doShare(String title, String digest, String targetUrl, String thumbUrl);

        /**
         * 处理页面关闭回调
         */

        void doClose();

        /**
         * 中台上报内容
         *
         * @param aid 渠道活动 -- aid参数
         */
        void doMindPing(String aid);

        /**
         * 监控上报内容
         *
         * @param aid 渠道活动 -- aid参数
         */
        void doMonitorPing(String aid);


        /**
         * 跳转到正常的落地页处理
         *
         * @param url 跳转的地址
         * @return true：表示成功接管了点击跳转逻辑，false：未处理跳转
         */
        boolean doJumpNormalLandingPage(String url);
    }

    //===================================================
    //set or get
    //===================================================


    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setListener(CanvasViewListener listener) {
        this.listener = listener;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setTitleShareVisable(boolean titleShareVisable) {
        isTitleShareVisable = titleShareVisable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserData(String data) {
        // Goes straight to the monitor, so it takes effect any time before the report is built.
        this.canvasStat.setData(data);
    }

    public void setVertical(boolean vertical) {
        // Overwritten in onCreate by saved state or the intent extra.
        isVertical = vertical;
    }

    public void setVideoDefaultMute(boolean videoDefaultMute) {
        isVideoDefaultMute = videoDefaultMute;
    }
}
