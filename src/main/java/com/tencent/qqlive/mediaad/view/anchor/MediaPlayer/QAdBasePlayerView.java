/*
 * Base anchor ad player view: a FrameLayout holding the listener and player info shared with
 * subclasses, plus empty playback hooks that subclasses override.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;

/**
 * @desc 角标基类
*/
public class QAdBasePlayerView extends FrameLayout {
    /**
     * Subclasses notify it of show, hide and completion; it may be null.
     */
    protected QAdSuperCornerListener listener;
    protected QAdCornerPlayerInfo mPlayerInfo;

    public QAdBasePlayerView(@NonNull Context context) {
        super(context);
    }

    public QAdBasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdBasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The playback hooks do nothing here; QAdImagePlayerView overrides the ones it needs.
     */
    public void pauseAd() {}

    public void playAd() {}

    public void resumeAd() {}

    public void setBegin(int begin) {};

    public void setListener(QAdSuperCornerListener listener) {
        this.listener = listener;
    }
    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo playInfo) {
        this.mPlayerInfo = playInfo;
    }
    public void stopAd() {}

    /**
     * Always zero in the base view.
     */
    public long getRemainDisplayTime() {
        return 0;
    }
}
