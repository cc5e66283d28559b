/*
 * Passes each touch on a view to DetailSoundController.handleTouch and returns false, so the touch
 * is not consumed and the view's own touch handling still runs.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.MotionEvent;
import android.view.View;

public final class SoundTouchListener implements View.OnTouchListener {
    public final DetailSoundController soundController;

    public SoundTouchListener(DetailSoundController soundController) {
        this.soundController = soundController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.soundController.handleTouch(view, motionEvent);
        return false;
    }
}
