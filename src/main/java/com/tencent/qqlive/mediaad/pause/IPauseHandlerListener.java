/*
 * Callbacks a pause-ad handler uses to drive the player and host: it controls playback and mute,
 * reads the position and play view, and reports close, failure, or received ad items with a
 * targeted flag.
 */
package com.tencent.qqlive.mediaad.pause;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pause_ad.AdPauseVideoItemWrapper;

import java.util.ArrayList;

public interface IPauseHandlerListener {

    void pauseAd();

    void startAd();

    void reOpenAd( ArrayList<AdPauseVideoItemWrapper> data);

    ViewGroup getMediaPlayView();

    long getCurrentPositionMs();

    void onClose();

    void onFailed(ErrorCode errorCode);

    void onReceiveAd(ArrayList<AdPauseVideoItemWrapper> data, boolean targeted);

    boolean setOutputMute(boolean isMute);
}
