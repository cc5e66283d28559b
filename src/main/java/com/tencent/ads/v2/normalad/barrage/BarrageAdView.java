/*
 * Runs a timed loop that fetches barrage ads during playback and hands each one to a listener as
 * an AdBarrageView. start posts the first tick after the configured first delay. Each tick cancels
 * any unfinished load, renews the shared request with a new id, round index and fresh monitor,
 * loads again, and reschedules itself one interval later. The response path (handlerAdResponse to
 * makeAd) builds the view and records the item in static maps, which the attach, detach and click
 * hooks use for their reports. pause and resume keep the loop in phase around landing pages, and
 * stop clears all shared state.
 */
package com.tencent.ads.v2.normalad.barrage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.tencent.adcore.service.AdCoreQuality;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.normalad.BarrageAd;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Map;

public class BarrageAdView extends NormalAdView implements BarrageAd {
    private static final String TAG = BarrageAdView.class.getSimpleName();

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_STOP = 3;

    private static Map<String, AdResponse> reqRespMap = new HashMap<>(); // 保存requestId和AdResponse的对应关系，landingview继续时可以通过requestId快速找到对应的AdResponse
    private static Map<AdItem, AdResponse> respMap = new HashMap<>();   // 保存AdItem和AdResponse的对应关系
    private static Map<AdItem, AdMonitor> monitorMap = new HashMap<>(); // AdItem和AdMonitor的对应关系
    /**
     * Shared by every instance. doLoadAd sets it when the parent reports no error and stop clears
     * it, so the static attach and detach hooks do nothing once stopped.
     */
    private static AdRequest adRequest;
    private AdResponse currentResp;

    /**
     * Set to RUNNING by start and resume, PAUSE by pause and STOP by stop; opening and closing a
     * landing page only pause or resume when the status matches.
     */
    private int status = STATUS_IDLE;

    private long lastMakeTime;  //上次出广告的时间
    private long loopSpendTime; //暂停时本轮已经过的时间，resume时用于校准下次触发

    private AdBarrageListener mAdBarrageListener;

    public BarrageAdView(Context context) {
        super(context);
    }

    /**
     * Adds a landing-page quality record to the stats slot at quality.index of the response that
     * carried request id quality.reqId; records for unknown or cleared request ids are dropped.
     */
    public static void addQuality(AdCoreQuality quality) {
        AdResponse resp = reqRespMap.get(quality.reqId);
        if (resp != null) {
            resp.getMediaItemStats()[quality.index].addItem(quality);
        }
    }

    private static AdResponse getAdResponseForItem(AdItem item) {
        return respMap.get(item);
    }

    /**
     * 获取AdItem在AdResponse里的位置
     */
    private static int getItemIndexInResponse(AdItem item, AdResponse response) {
        // Matches by reference, so only the exact AdItem instance from the response is found; any
        // other item yields -1.
        if (response.getAdItemArray() != null) {
            for (int i = 0; i < response.getAdItemArray().length; i++) {
                if (response.getAdItemArray()[i] == item) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 广告动态加进来的时候都调用
     */
    public static void handlerAttach(AdBarrageView adShowView) {
        // Sends an exposure ping for the current request and adds the shown item's oid to the
        // request monitor.
        if (adRequest != null) {
            AdPing.handlePing(adRequest, 0, 0, true, false);
            AdMonitor mAdMonitor = adRequest.getAdMonitor();
            if (mAdMonitor != null && adShowView.getData() != null) {
                mAdMonitor.addOid(String.valueOf(adShowView.getData().getOid()));
            }
        }
    }

    /**
     * 广告从画面移除的时候都调用
     */
    public static void handlerDetach(AdBarrageView adShowView) {
        if (adRequest != null) {
            AdItem item = adShowView.getData();

            // Removing the monitor from the map means a view detached more than once still
            // triggers only one monitor ping per item.
            AdMonitor monitor = monitorMap.remove(item);
            if (monitor != null) {
                AdPing.doMonitorPing(monitor);
            }
        }
    }

    /***
     * 获取出广告的间隔时间，可能随时更新
     */
    private long intervalTime() {
        // Read from config on every call, so a changed interval applies at the next reschedule;
        // seconds are converted to milliseconds.
        return AdConfig.getInstance().getBarrageAdTimeInterval() * 1000L;
    }

    private void makeAd() {
        SLog.d(TAG, "makeAd");
        if (currentResp == null
                || currentResp.getAdItemArray() == null
                || currentResp.getAdItemArray().length == 0) {
            SLog.w(TAG, "make ad failed, aditem array is null");
            return;
        }

        // Only the first item of the response is shown.
        AdItem item = currentResp.getAdItemArray()[0];
        //无广告
        long aditemOiD = item.getOid();
        if (aditemOiD == 1L) {
            // Reports the empty result instead of building a view: an empty ping for the item,
            // then error 101 is set on the request monitor and that monitor is pinged.
            ErrorCode reason = new ErrorCode(101, "no ad for this vid.");
            AdPing.doEmptyPing(currentResp, item);
            adRequest.getAdMonitor().setErrorCode(reason);
            AdPing.doMonitorPing(adRequest.getAdMonitor());
            return;
        }

        final AdBarrageView adBarrageView = new AdBarrageView(getContext());
        adBarrageView.setData(item);
        // Exposure and monitor reports are tied to the view actually entering and leaving a
        // window, not to its creation.
        adBarrageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handlerAttach(adBarrageView);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handlerDetach(adBarrageView);
            }
        });
        adBarrageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                handlerAdClick(adBarrageView);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // With no listener the view is built but handed to no one, while the maps below are still
        // filled.
        if (mAdBarrageListener != null) {
            mAdBarrageListener.onAdBarrageReceive(adBarrageView);
        }

        // 记录响应信息，上报点击时会用到
        reqRespMap.put(adRequest.getRequestId(), currentResp);
        respMap.put(item, currentResp);
        // The monitor stored here is the one resetRequest created for this round, so handlerDetach
        // pings the monitor of the round that produced the item.
        monitorMap.put(item, adRequest.getAdMonitor());
    }

    private void requestAd() {
        if (!isAdLoadingFinish()) {
            //还在处理着，取消掉上次的，
            cancelRequestAd();

            //上报一个monitor结束掉
            ErrorCode errorCode = new ErrorCode(208, "AD request is closed by user.");
            // This must run before resetRequest, which swaps in a new monitor and would leave the
            // cancelled round unreported.
            adRequest.getAdMonitor().setErrorCode(errorCode);
            AdPing.doMonitorPing(adRequest.getAdMonitor());
        }

        //下次初始化
        resetRequest();
        loadAd(adRequest);
    }

    /**
     * 初始化下次请求, 每次请求需要更换请求id，等pv数据
     */
    private void resetRequest() {
        // Mutates the shared request in place; the round index sent with it is zcindex, which the
        // tick handler increments only after requesting, so the first request carries 0.
        if (adRequest != null) {
            adRequest.initRequestId();
            adRequest.setZCIndex(zcindex);
            //重置下monitor
            AdMonitor mAdMonitor = new AdMonitor();
            mAdMonitor.setRequestId(adRequest.getRequestId());
            mAdMonitor.setMovieId(adRequest.getVid());
            mAdMonitor.setPu(adRequest.getPu());
            mAdMonitor.setLive(adRequest.getLive());
            mAdMonitor.setOffline(String.valueOf(adRequest.getOffline()));

            adRequest.setAdMonitor(mAdMonitor);
        }
    }

    /**
     * 开始出广告的时间
     */
    private long startDelayTime() {
        // First-tick delay in milliseconds, converted from config seconds.
        return AdConfig.getInstance().getFirstBarrageAdTime() * 1000L;
    }

    private int zcindex = 0;    // 弹幕广告的轮次，第几轮自动请求广告

    private Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Built with the no-argument Handler constructor, so ticks run on the Looper of the
            // thread that created this view.
            if (msg.what == 0) {
                //执行请求逻辑
                requestAd();

                //记录下时间，方便pause，resume
                lastMakeTime = SystemClock.elapsedRealtime();

                zcindex++;

                //开始下次循环
                removeMessages(0);
                // Clearing pending ticks first keeps a single loop alive even if start or resume
                // posted another tick in the meantime.
                sendEmptyMessageDelayed(0, intervalTime());
            }
        }
    };

    @Override
    protected void destroy() {
        // stop runs first so the loop and shared maps are cleared before the parent tears down.
        stop();
        super.destroy();
    }

    @Override
    protected void doLoadAd(AdRequest adRequest) {
        super.doLoadAd(adRequest);

        // The shared request is only recorded when the parent left no error code.
        if (mErrorCode != null) {
            return;
        }

        BarrageAdView.adRequest = adRequest;
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        super.fireFailedEvent(errorCode);
        handleMonitorPing();
    }

    public int getStatus() {
        return status;
    }

    /***
     * 弹幕广告点击事件
     */
    public void handlerAdClick(AdBarrageView view) {
        Log.e(TAG, "handlerAdClick");
        // Clicks on views whose item is not in the maps, for example after stop cleared them, are
        // ignored.
        AdResponse adResponse = getAdResponseForItem(view.getData());
        if (adResponse == null) return;

        int adPosition = getItemIndexInResponse(view.getData(), adResponse);
        if (adPosition < 0) return;

        doClick(adResponse, adPosition);
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        super.handlerAdResponse(adResponse);

        currentResp = adResponse;
        // addQuality later fills this response's stats by index.
        mAdMonitor.setAdQualityArray(adResponse.getMediaItemStats());

        // An empty item array ends here with neither a view nor an empty ping; makeAd handles the
        // oid-based empty case.
        if (adResponse.getAdItemArray().length == 0) return;

        makeAd();
    }

    @Override
    public void onLandingViewClosed() {
        super.onLandingViewClosed();
        // Resumes only from PAUSE, so a stopped loop stays stopped after the landing page closes.
        if (getStatus() == STATUS_PAUSE) {
            resume();
        }
    }

    @Override
    protected void openLandingPage(String clickUrl, boolean openOutside, final AdItem adItem, final ReportClickItem[] reportClickArray) {
        super.openLandingPage(clickUrl, openOutside, adItem, reportClickArray);
        if (getStatus() == STATUS_RUNNING) {
            pause();
        }
    }

    @Override
    public void pause() {
        // Stores the elapsed part of the current interval. Example: with a 30 s interval, pausing
        // 12 s after the last tick stores 12000 ms, and resume then waits 30000 − 12000 = 18000
        // ms.
        loopSpendTime = SystemClock.elapsedRealtime() - lastMakeTime;
        repeatHandler.removeMessages(0);
        status = STATUS_PAUSE;

        SLog.d(TAG, "pause");
    }

    @Override
    protected void receiveLandingPageQuality(AdCoreQuality adCoreQuality) {
        addQuality(adCoreQuality);
    }

    @Override
    public void resume() {
        // Like start, this does nothing when the enablewd config flag is off.
        if (!AdConfig.getInstance().isEnableWD()) {
            SLog.w(TAG, "cancel resume, config 'enablewd' is false");
            return;
        }

        if (SystemClock.elapsedRealtime() > lastMakeTime) {
            // Counts whole intervals since the last tick into the round index. Example: 70 s since
            // the last tick with a 30 s interval adds 70000 / 30000 = 2 to zcindex.
            zcindex = (int) ((SystemClock.elapsedRealtime() - lastMakeTime) / intervalTime() + zcindex);
        }

        repeatHandler.removeMessages(0);
        // loopSpendTime is only set by pause, so the delay assumes pause ran first; a negative
        // delay makes the tick run at once.
        repeatHandler.sendEmptyMessageDelayed(0, intervalTime() - loopSpendTime);
        status = STATUS_RUNNING;

        SLog.d(TAG, "resume");
    }

    @Override
    public void setAdBarrageListener(AdBarrageListener adBarrageListener) {
        SLog.d(TAG, "setAdBarrageListener: " + adBarrageListener);
        mAdBarrageListener = adBarrageListener;

        // A null listener means no consumer, so the view is destroyed, which also runs stop.
        if (adBarrageListener == null) {
            destroy();
        }
    }

    @Override
    public void start() {
        if (!AdConfig.getInstance().isEnableWD()) {
            SLog.w(TAG, "cancel start, config 'enablewd' is false");
            return;
        }

        repeatHandler.removeMessages(0);
        repeatHandler.sendEmptyMessageDelayed(0, startDelayTime());
        // 首轮触发前的等待按一个间隔折算，便于首轮前pause，resume时校准
        lastMakeTime = SystemClock.elapsedRealtime() - intervalTime() + startDelayTime();
        status = STATUS_RUNNING;

        SLog.d(TAG, "start");
    }

    @Override
    public void stop() {
        repeatHandler.removeMessages(0);
        mAdBarrageListener = null;
        // The maps and request are static, so stopping any instance clears the shared data for all
        // of them.
        reqRespMap.clear();
        respMap.clear();
        monitorMap.clear();
        adRequest = null;
        status = STATUS_STOP;

        SLog.d(TAG, "stop");
    }
}
