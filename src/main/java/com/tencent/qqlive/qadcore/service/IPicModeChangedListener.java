package com.tencent.qqlive.qadcore.service;

/**
 * Told when the app enters or leaves picture-in-picture mode.
 */
public interface IPicModeChangedListener {
    void onPicModeChangedModeChanged(boolean isInPictureInPictureMode);
}
