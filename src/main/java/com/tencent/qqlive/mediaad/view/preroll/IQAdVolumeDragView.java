package com.tencent.qqlive.mediaad.view.preroll;

/**
 * The icons of the volume button of a video ad: sound on, and muted.
 */
public interface IQAdVolumeDragView {
    int getAdSoundDrawable();

    int getAdSoundMuteDrawable();
}
