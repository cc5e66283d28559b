/*
 * A base view for MRAID ads that subclasses implement to load a page, inject script and react to
 * lifecycle, video, landing-page, touch and network events. It also mutes and unmutes the device's
 * music stream, using a flag so that each mute is matched by at most one unmute. Detaching from
 * the window always tries to unmute, so a view that is gone does not leave the stream muted.
 */
package com.tencent.ads.plugin;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ads.utility.AttentCallback;

/**
 * @Description: MRAID 广告控件基类
 */
public abstract class BaseMraidAdView extends FrameLayout {

    /**
     * The cause passed to onApplicationBecomeActive and onApplicationResignActive, so a subclass
     * can tell these transitions apart.
     */
    public enum ActiveType {
        BACKGROUND, SCREEN_LOCK, SCREEN_LIGTH, LANDING_PAGE
    }


    public RichMediaAdView mRichMediaAdView;
    protected Context mContext;
    private static final String TAG = "BaseMraidAdView";

    /**
     * 构造方法
     *
     * @param context
     */
    public BaseMraidAdView(Context context) {
        // Delegates with no RichMediaAdView; one can be attached later through setRichMediaAdView.
        this(context, null);
        mContext = context;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param richMediaAdView
     */
    public BaseMraidAdView(Context context, RichMediaAdView richMediaAdView) {
        super(context);
        mContext = context;
        mRichMediaAdView = richMediaAdView;
    }

    /**
     * 加载广告URL
     *
     * @param url
     */
    public abstract void loadRichAdUrl(String url);

    /**
     * 设置RichMediaAdView
     *
     * @param richMediaAdView
     */
    public void setRichMediaAdView(RichMediaAdView richMediaAdView) {
        mRichMediaAdView = richMediaAdView;
    }

    /**
     * 触发JS
     *
     * @param method
     */
    public abstract void injectJavaScript(String method);

    /**
     * 销毁html
     */
    public abstract void destroy();

    /**
     * 停止html
     */
    public abstract void stop();

    /**
     * 回到前台
     *
     * @param activeType
     */
    public abstract void onApplicationBecomeActive(Enum<BaseMraidAdView.ActiveType> activeType);

    /**
     * 应用离开前台
     *
     * @param activeType
     */
    public abstract void onApplicationResignActive(Enum<BaseMraidAdView.ActiveType> activeType);

    /**
     * 视频播放过程中时长发生变化
     *
     * @param duration
     */
    public abstract void onVideoDurationChanged(int duration);

    /**
     * 视频关闭事件
     */
    public abstract void onVideoClosed();

    /**
     * 落地页关闭事件
     */
    public abstract void onLandingPageClosed();

    /**
     * 用于检测 touch 事件，判定点击广告的点击区域
     *
     * @param v
     * @param event
     * @return 消耗 touch 事件返回 true，否则返回 false
     */
    public abstract boolean onTouchEvent(View v, MotionEvent event);

    /**
     * 网络状态发生变化的回调
     *
     * @param networkStatus
     */
    public void onNetworkStatusChange(String networkStatus) {
    }

    /**
     * Records only whether this view itself muted the stream. The stream is shared by the device,
     * so mute or unmute calls made elsewhere are not reflected here.
     */
    private boolean isMute;

    public void mute() {
        AttentCallback
                .debug(TAG, "mute, isMute: " + isMute);
        // Skips the call when already muted, so repeated mute calls issue one system mute. A null
        // context makes the call do nothing.
        if (mContext != null && !isMute) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // The flag is set before the call, and the same value is then passed to setStreamMute.
            isMute = true;
            am.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
        }
    }

    public void unmute() {
        AttentCallback
                .debug(TAG, "unmute, isMute: " + isMute);
        // Only undoes a mute that this view made; if isMute is false, the system stream is left as
        // it is.
        if (mContext != null && isMute) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            isMute = false;
            am.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
        }
    }

    /**
     * @return 是否静音
     */
    public boolean isMute() {
        return isMute;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The super call comes first, as the View contract requires. Unmuting here releases a mute
        // that would otherwise outlive the view.
        super.onDetachedFromWindow();

        AttentCallback
                .debug(TAG, "onDetachedFromWindow, unmute.");
        unmute();
    }

}
