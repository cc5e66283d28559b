/*
 * Base FrameLayout for MRAID rich-media ad views. Subclasses supply loading, JavaScript injection,
 * lifecycle and touch handling. This class keeps the Context and the optional
 * AdCoreRichMediaAdView link, and it owns muting. mute and unmute switch the system music stream
 * through AudioManager and record the state in isMute. Detaching from a window always calls
 * unmute, so the stream is not left silenced after the view goes away.
 */
package com.tencent.qqlive.qadcore.plugin;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadutils.QAdLog;

public abstract class AdCoreBaseMraidAdView extends FrameLayout {
    private static final String TAG = "BaseMraidAdView";
    /**
     * True only while this view has muted the stream itself. mute and unmute both check it, so
     * repeated calls do nothing and unmute never unmutes a stream this view did not mute.
     */
    private boolean isMute;
    protected Context mContext;
    protected AdCoreRichMediaAdView mRichMediaAdView;

    public enum ActiveType {
        BACKGROUND,
        SCREEN_LOCK,
        SCREEN_LIGTH,
        LANDING_PAGE
    }

    public abstract void destroy();

    public abstract void injectJavaScript(String js);

    public abstract void loadRichAdUrl(String url);

    public abstract void onApplicationBecomeActive(Enum<ActiveType> enumActiveType);

    public abstract void onApplicationResignActive(Enum<ActiveType> enumActiveType);

    public abstract void onLandingPageClosed();

    /**
     * Empty by default, so a subclass overrides it only when it reacts to network changes.
     */
    public void onNetworkStatusChange(String netStatus) {
    }

    public abstract boolean onTouchEvent(View view, MotionEvent motionEvent);

    public abstract void onVideoClosed();

    public abstract void onVideoDurationChanged(int duration);

    public abstract void stop();

    public AdCoreBaseMraidAdView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public AdCoreBaseMraidAdView(Context context, AdCoreRichMediaAdView adCoreRichMediaAdView) {
        super(context);
        this.mContext = context;
        this.mRichMediaAdView = adCoreRichMediaAdView;
    }

    public void setRichMediaAdView(AdCoreRichMediaAdView adCoreRichMediaAdView) {
        this.mRichMediaAdView = adCoreRichMediaAdView;
    }

    public boolean isMute() {
        return this.isMute;
    }

    public void mute() {
        StringBuilder sb = new StringBuilder();
        sb.append("mute, isMute: ");
        sb.append(this.isMute);
        QAdLog.d(TAG, sb.toString());
        Context context = this.mContext;
        // Skipped when there is no Context or this view has already muted the stream, so a second
        // mute call changes nothing.
        if (context != null && !this.isMute) {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            this.isMute = true;
            // Stream type 3 is AudioManager.STREAM_MUSIC. setStreamMute acts on the device's media
            // stream, not just on this view.
            audioManager.setStreamMute(3, true);
        }
    }

    public void unmute() {
        StringBuilder sb = new StringBuilder();
        sb.append("unmute, isMute: ");
        sb.append(this.isMute);
        QAdLog.d(TAG, sb.toString());
        Context context = this.mContext;
        if (context != null && this.isMute) {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            this.isMute = false;
            audioManager.setStreamMute(3, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QAdLog.d(TAG, "onDetachedFromWindow, unmute.");
        unmute();
    }
}
