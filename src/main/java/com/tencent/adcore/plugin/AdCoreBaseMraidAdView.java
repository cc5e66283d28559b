/*
 * Abstract frame layout that MRAID-style ad views extend: subclasses supply the loading,
 * lifecycle, touch and JavaScript hooks, while the base class tracks a mute flag and switches the
 * system music stream through AudioManager. mute and unmute only call AudioManager when the flag
 * actually changes, so a repeated call does nothing. Detaching the view from the window calls
 * unmute, which restores a stream that this view muted. The rich media view comes either from the
 * two-argument constructor or later from setRichMediaAdView.
 */
package com.tencent.adcore.plugin;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;

/**
 * 这里提供两种构造 AdCoreBaseMraidAdView 的方式，这两种方式可以同时支持
 */
public abstract class AdCoreBaseMraidAdView extends FrameLayout {
    private static final String TAG = "BaseMraidAdView";
    protected Context mContext;
    protected AdCoreRichMediaAdView mRichMediaAdView;

    /**
     * 当前是否静音
     */
    private boolean isMute;

    /**
     * These constants are passed to onApplicationBecomeActive and onApplicationResignActive to
     * tell the view what caused the change.
     */
    public enum ActiveType {
        BACKGROUND, SCREEN_LOCK, SCREEN_LIGTH, LANDING_PAGE
    }

    public AdCoreBaseMraidAdView(Context context) {
        this(context, null);
        // The delegated constructor has already stored the context, so this assignment changes
        // nothing.
        this.mContext = context;
    }

    public AdCoreBaseMraidAdView(Context context, AdCoreRichMediaAdView adCoreRichMediaAdView) {
        super(context);
        this.mContext = context;
        this.mRichMediaAdView = adCoreRichMediaAdView;
    }

    public abstract void loadRichAdUrl(String data);

    public abstract void stop();

    public abstract void onVideoDurationChanged(int interval);

    public abstract void destroy();

    public abstract boolean onTouchEvent(View view, MotionEvent e);

    public abstract void onApplicationBecomeActive(Enum<ActiveType> viewActive);

    public abstract void onVideoClosed();

    public abstract void onLandingPageClosed();

    public abstract void onApplicationResignActive(Enum<ActiveType> viewResignActive);

    public abstract void injectJavaScript(String jsAdjustVol);

    /**
     * The default does nothing, and subclasses may override it.
     */
    public void onNetworkStatusChange(String type) {
    }

    /**
     * 获取当前的静音状态
     */
    public boolean isMute() {
        return isMute;
    }

    /**
     * 将媒体音量设置成静音
     */
    public void mute() {
        LogStringUtil.logAppendedBoolean(LogStringUtil.newBuilderWithString("mute, isMute: "), isMute, "BaseMraidAdView");
        // A null context or an already muted view returns early, and the flag is set so that later
        // mute calls stop here.
        if (mContext != null && !isMute) {
            final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            isMute = true;
            // This mutes the whole system music stream, so all audio on that stream goes silent,
            // not only this view's audio.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SLog.d(TAG, "onDetachedFromWindow, unmute.");
        // 当view onDetachedFromWindow 的时候 unmute 取消静音
        unmute();
    }

    public void setRichMediaAdView(AdCoreRichMediaAdView adCoreRichMediaAdView) {
        mRichMediaAdView = adCoreRichMediaAdView;
    }

    /**
     * 取消媒体音量的静音
     */
    public void unmute() {
        LogStringUtil.logAppendedBoolean(LogStringUtil.newBuilderWithString("unmute, isMute: "), isMute, "BaseMraidAdView");
        // This returns unless this instance muted the stream itself, so detaching a view that
        // never called mute leaves the system stream alone.
        if (mContext == null || !isMute) {
            return;
        }

        final AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        isMute = false;
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

}
