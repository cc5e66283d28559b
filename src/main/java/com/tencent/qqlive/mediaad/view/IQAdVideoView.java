/*
 * Methods a video ad view offers its controller: forwarding clicks, driving the MaxView display
 * with show, countdown and scale animation, updating corner layout params and mapping a volume to
 * a drawable id.
 */
package com.tencent.qqlive.mediaad.view;

import android.view.View;
import android.view.ViewGroup;

public interface IQAdVideoView {

    void onClickListener(View v);

    void handlerMaxViewShow(QAdVideoViewForMaxViewListener listener);
    void handlerMaxViewCountDownUpdate(int count);
    void handlerMaxViewScaleAnim(long interval);

    void refreshRightTopLayoutParams(int newBottomMargin, ViewGroup.MarginLayoutParams layoutParams);
    void refreshRightBottomLayoutParams(int newBottomMargin, ViewGroup.MarginLayoutParams layoutParams);
    int getVolumeDrawable(float volume);

    /**
     * Lets the MaxView report return and countdown-skip clicks back to whoever called
     * handlerMaxViewShow.
     */
    public interface QAdVideoViewForMaxViewListener {
        void onReturnClick();

        void onCountdownSkipClick();
    }
}
