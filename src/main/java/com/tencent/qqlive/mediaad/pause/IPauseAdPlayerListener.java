/*
 * Player-side operations a pause ad needs: opening a video list, starting, pausing, reopening with
 * wrapped items, reading the playback position and setting mute.
 */
package com.tencent.qqlive.mediaad.pause;

import com.tencent.qqlive.mediaad.data.pause_ad.AdPauseVideoItemWrapper;
import com.tencent.qqlive.playerinterface.QAdVideoItem;

import java.util.ArrayList;
import java.util.List;

public interface IPauseAdPlayerListener {

    void open(List<QAdVideoItem> videoList, boolean needStartWhenPrepared);

    void startAd();

    void pauseAd();

    void reOpenAd(ArrayList<AdPauseVideoItemWrapper> data);

    long getCurrentPositionMs();

    boolean setOutputMute(boolean isMute);
}
