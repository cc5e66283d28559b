/*
 * A facade that picks a concrete PlayerAd for each request and forwards player, app, touch and
 * lifecycle calls to it. loadAd must come first. It builds the delegate through PlayerAdFactory,
 * sets isAdViewInited, hands over the stored listener, service handler and barrage listener, and
 * then runs the delegate's loadAd on the main thread. Until then, every forwarding method returns
 * early with false, 0 or null. Calls that only make sense for video, barrage or pause ads reach
 * the delegate only when it is an instance of VideoAd, BarrageAd or PauseAd, and are silently
 * ignored otherwise.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.v2.PlayerAd;
import com.tencent.ads.v2.PlayerAdFactory;
import com.tencent.ads.v2.normalad.BarrageAd;
import com.tencent.ads.v2.normalad.PauseAd;
import com.tencent.ads.v2.normalad.barrage.AdBarrageListener;
import com.tencent.ads.v2.videoad.VideoAd;

import java.util.Map;

public class AdView extends AdViewBase {
    private static final String TAG = AdView.class.getSimpleName();

    public static final int TYPE_PAUSE_BLUR = -1;

    /** 加载广告 */
    public static final int TYPE_LOADING = 1;

    /** 暂停广告 */
    public static final int TYPE_PAUSE = 2;

    /** 后贴广告 */
    public static final int TYPE_POSTROLL = 3;

    /** 播中广告 */
    public static final int TYPE_MIDROLL = 4;

    public static final int TYPE_IVB = 5;

    /** 角标广告 */
    public static final int TYPE_CORNER_SIGN = 6;

    /** 弹幕广告 */
    public static final int TYPE_BARRAGE = 7;

    /** 点击购买 */
    public static final int TYPE_CLICK_BUY = 8;

    /** 超级角标广告 */
    public static final int TYPE_SUPER_CORNER = 9;

    /** 视频加载广告 */
    public static final int TYPE_VIDEO_LOADING = 10;

    /** 播放进度条广告 */
    public static final int TYPE_PROGRESS_BAR = 11;

    /** 分辨率贴片 */
    public static final int TYPE_DIFINITION = 12;

    /** 儿童广告 */
    public static final int TYPE_CHILDREN = 13;

    /** 条形码 */
    public static final int TYPE_BARCODE = 14;

    public static final int TYPE_ANCHOR = 15;

    public static final int TYPE_WHOLE = 16;

    public static final int TYPE_CMIDROLL = 17;

    private Context context;

    /**
     * Becomes true only in loadAd and is never reset here. Each forwarding method checks it,
     * because adViewNew is null until then.
     */
    private boolean isAdViewInited;

    /** APP切到后台 */
    public static final int APP_BACKGROUND = 1;

    /** APP切到前台 */
    public static final int APP_FOREGROUND = 2;

    /** 播放器加载视频 */
    public static final int PLAYER_LOADING = 1;

    /** 播放器开播 */
    public static final int PLAYER_START = 2;

    /** 播放器暂停 */
    public static final int PLAYER_PAUSE = 3;

    /** 播放器继续播放 */
    public static final int PLAYER_RESUME = 4;

    /** 播放器停播 */
    public static final int PLAYER_STOP = 5;

    /** 播放器播放时间调整 */
    public static final int PLAYER_SEEK = 6;

    /** 播放器窗口大小变化 */
    public static final int PLAYER_SIZE_CHANGE = 7;

    /**
     * The service handler, ad listener and barrage listener are only stored by their setters.
     * loadAd copies them into the delegate, so they must be set before loadAd to take effect on
     * that delegate.
     */
    private AdServiceHandler adServiceHandler;

    private AdListener adListener;

    /**
     * Replaced on every loadAd call by a new instance from PlayerAdFactory.
     */
    private PlayerAd adViewNew;

    private AdBarrageListener adBarrageListener;

    /**
     * 广告跳过的原因
     */
    public enum SkipCause {
        /** 用户跳过 */
        USER_SKIP,

        /** 用户返回 */
        USER_RETURN,

        /** 请求超时 */
        REQUEST_TIMEOUT,

        /** 应用关闭 */
        APP_CLOSE,

        /** 视频播放失败 */
        PLAY_FAILED,

        /** 播放卡死 */
        PLAY_STUCK,

        /** 强制跳过 */
        FORCE_SKIP,

        /** 其它原因 */
        OTHER_REASON
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public AdView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Maps each old cause to the VideoAd cause with the same name. Switching on a null cause
     * throws NullPointerException, and the default branch returns null for any value not listed.
     */
    public static VideoAd.SkipCause covertSkipCauseNew(SkipCause oldCause) {
        switch (oldCause) {
            case USER_SKIP:
                return VideoAd.SkipCause.USER_SKIP;
            case USER_RETURN:
                return VideoAd.SkipCause.USER_RETURN;
            case REQUEST_TIMEOUT:
                return VideoAd.SkipCause.REQUEST_TIMEOUT;
            case APP_CLOSE:
                return VideoAd.SkipCause.APP_CLOSE;
            case PLAY_FAILED:
                return VideoAd.SkipCause.PLAY_FAILED;
            case PLAY_STUCK:
                return VideoAd.SkipCause.PLAY_STUCK;
            case OTHER_REASON:
                return VideoAd.SkipCause.OTHER_REASON;
            case FORCE_SKIP:
                return VideoAd.SkipCause.FORCE_SKIP;
            default:
                break;
        }
        return null;
    }

    /**
     * 被展示
     * @param parent 父容器
     */
    public void attachTo(ViewGroup parent) {
        if (!isAdViewInited) {
            return;
        }

        adViewNew.attachTo(parent);
    }

    /**
     * 关闭整个view
     */
    public void close() {
        if (!isAdViewInited) {
            return;
        }

        adViewNew.close();
    }

    /**
     * 关闭落地页
     */
    public void closeLandingView() {
        if (!isAdViewInited) {
            return;
        }

        adViewNew.closeLandingView();
    }

    /**
     * 根据 type 创建对应 AdView
     * @param type 广告类型
     * @return PlayerAd
     */
    protected PlayerAd createNewAdView(int type) {
        // The super corner type (9) is built as TYPE_WHOLE (16). Every other type goes to the
        // factory unchanged.
        if (type == TYPE_SUPER_CORNER) {
            return PlayerAdFactory.createAd(context,
                    TYPE_WHOLE);
        }
        return PlayerAdFactory.createAd(context, type);
    }

    /**
     * 获得 AdListener
     */
    public AdListener getAdListener() {
        if (!isAdViewInited) {
            return null;
        }

        return adViewNew.getAdListener();
    }

    /**
     * 获得广告已经播放时间
     */
    public int getAdPlayedDuration() {
        if (!isAdViewInited) {
            return 0;
        }

        // Returns 0 both before loadAd and for delegates that are not VideoAd, so a 0 cannot tell
        // those cases apart from a real zero duration.
        if (adViewNew instanceof VideoAd) {
            return ((VideoAd) adViewNew).getAdPlayedDuration();
        }

        return 0;
    }

    /**
     * 返回视频时长
     */
    public int getVideoDuration() {
        if (!isAdViewInited) {
            return 0;
        }

        // Uses the same fallback as getAdPlayedDuration, returning 0 when there is no initialized
        // VideoAd delegate.
        if (adViewNew instanceof VideoAd) {
            return ((VideoAd) adViewNew).getVideoDuration();
        }

        return 0;
    }

    /**
     * 是否存在落地页
     */
    public boolean hasLandingView() {
        if (!isAdViewInited) {
            return false;
        }

        return adViewNew.hasLandingView();
    }

    /**
     * 通知广告播放结束(广告播放完毕时调用)
     */
    public void informAdFinished() {
        if (!isAdViewInited) {
            return;
        }

        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).informAdFinished();
        }
    }

    /**
     * 视频广告准备完毕通知
     */
    public void informAdPrepared() {
        if (!isAdViewInited) {
            return;
        }

        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).informAdPrepared();
        }
    }

    /**
     * 通知广告被跳过
     * @param oldCause 跳过原因
     */
    public void informAdSkipped(SkipCause oldCause) {
        if (!isAdViewInited) {
            return;
        }

        // The old cause is converted first, so a cause the mapping does not list reaches the
        // delegate as null.
        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).informAdSkipped(covertSkipCauseNew(oldCause));
        }
    }

    /**
     * APP状态数据上报
     * @param status 数据
     */
    public void informAppStatus(int status) {
        if (!isAdViewInited) {
            return;
        }

        // Expects the APP_BACKGROUND or APP_FOREGROUND constants. These share the values 1 and 2
        // with PLAYER_LOADING and PLAYER_START, so each status must go to its own method.
        adViewNew.informAppStatus(status);
    }

    /**
     * 播放器状态数据上报
     * @param status 播放器状态
     */
    public void informPlayerStatus(int status) {
        if (!isAdViewInited) {
            return;
        }

        adViewNew.informPlayerStatus(status);
    }

    /**
     * 通知广告播放结束(广告正常播放完成后的事件)
     */
    public void informVideoFinished() {
        if (!isAdViewInited) {
            return;
        }

        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).informVideoFinished();
        }
    }

    /**
     * 通知视频已播放
     */
    public void informVideoPlayed() {
        if (!isAdViewInited) {
            return;
        }

        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).informVideoPlayed();
        }
    }

    /**
     * 是否为华纳
     */
    public boolean isWarnerVideo() {
        if (!isAdViewInited) {
            return false;
        }

        if (adViewNew instanceof VideoAd) {
            return ((VideoAd) adViewNew).isWarnerVideo();
        }

        return false;
    }

    /**
     * 加载广告
     * @param adRequest 广告请求
     */
    @Override
    public void loadAd(final AdRequest adRequest) {
        // A null request throws NullPointerException here. The request's ad type decides which
        // delegate class is built.
        adViewNew = createNewAdView(adRequest.getAdType());
        SLog.d(TAG, "loadAd -> use new adView");
        // Set before the delegate's loadAd has run, so forwarding calls reach the new delegate
        // straight away, even before it starts loading.
        isAdViewInited = true;

        // Wiring happens synchronously, before the load is posted, so the delegate already has its
        // listeners when loading starts.
        adViewNew.setAdListener(adListener);
        adViewNew.setAdServieHandler(adServiceHandler);
        if (adViewNew instanceof BarrageAd) {
            ((BarrageAd) adViewNew).setAdBarrageListener(adBarrageListener);
        }

        // The load is always posted to the main thread, even when called from it, so it runs after
        // the current call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adViewNew.loadAd(adRequest);
            }
        });
    }

    /**
     * 事件回调 mute状态改变
     * @param mute mute状态
     */
    public void notifyMuteStatusChanged(boolean mute) {
        if (!isAdViewInited) {
            return;
        }

        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).notifyMuteStatusChanged(mute);
        }
    }

    /**
     * 按键事件
     * @param event 事件消息
     * @return <code>true</code> 成功
     */
    public boolean onKeyEvent(KeyEvent event) {
        // Key events are never forwarded to the delegate, and this always returns false.
        return false;
    }

    /**
     * 触屏事件
     * @param adView 触发事件的 view
     * @param event 事件消息
     * @return <code>true</code> 成功
     */
    public boolean onTouchEvent(View adView, MotionEvent event) {
        if (!isAdViewInited) {
            return false;
        }

        // Returns false before loadAd. Otherwise the delegate decides whether the touch was
        // consumed.
        return adViewNew.onTouchEvent(adView, event);
    }

    /**
     * 暂停弹幕
     */
    public void pauseAdBarrage(){
        if (!isAdViewInited) {
            return;
        }

        if(adViewNew instanceof BarrageAd) {
            ((BarrageAd) adViewNew).pause();
        }
    }

    /**
     * 继续播放弹幕
     */
    public void resumeAdBarrage(){
        if (!isAdViewInited) {
            return;
        }

        if(adViewNew instanceof BarrageAd) {
            ((BarrageAd) adViewNew).resume();
        }
    }

    /**
     * 设置 AdBarrageListener
     */
    public void setAdBarrageListener(AdBarrageListener adBarrageListener) {
        this.adBarrageListener = adBarrageListener;
    }

    /**
     * 设置 AdListener
     * @param adListener 广告监听
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
        if (adListener != null) {
            // Also passes the listener's device to the AdStore singleton. A null listener clears
            // the field here but leaves the device already stored in AdStore unchanged.
            AdStore.getInstance().setDevice(adListener.getDevice());
        }
    }

    /**
     * 设置 AdServieHandler
     * @param adServiceHandler 广告服务处理
     */
    public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        this.adServiceHandler = adServiceHandler;
    }

    /**
     * 设置是否支持点击
     * @param enable 是否支持
     */
    public void setEnableClick(boolean enable) {
        if (!isAdViewInited) {
            return;
        }

        adViewNew.setEnableClick(enable);
    }

    /**
     * 设置小窗模式
     * @param isMiniView 是否小窗
     */
    public void setMiniView(boolean isMiniView) {
        if (!isAdViewInited) {
            return;
        }

        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).setMiniView(isMiniView);
        }
    }

    /**
     * 设置 player 画面截图
     * @param bmp 图片对象
     */
    public void setPlayerCapture(Bitmap bmp) {
        if (!isAdViewInited) {
            return;
        }

        // The screenshot is forwarded only to pause-ad delegates. Other ad types drop the bitmap.
        if(adViewNew instanceof PauseAd){
            ((PauseAd) adViewNew).setPlayerCapture(bmp);
        }
    }

    /**
     * 触发广告瞬间UI展示
     * @param triggerParam 触发参数
     */
    public void triggerInstantUIStrategy(Map<String, Object> triggerParam) {
        if (!isAdViewInited) {
            return;
        }

        // Only VideoAd delegates receive the trigger parameters. For any other delegate the call
        // has no effect.
        if (adViewNew instanceof VideoAd) {
            ((VideoAd) adViewNew).triggerInstantUIStrategy(triggerParam);
        }
    }
}
