/*
 * Defines the player that AdSplitPageVideoFragment drives: setup and loading, commands from
 * split-page events, and forwarding of page lifecycle events.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

import android.content.Context;
import android.view.ViewGroup;

public interface ISplitPagePlayer {
    void init(Context context, ViewGroup root);
    void loadVideo(VideoParams videoParams);

    void pause();
    void restart();
    void rollUp();
    void rollDown();
    void setOutputMute(boolean mute);

    void onPagePause();
    void onPageOut();
    void onPageResume();
    void onPageStop();
    void onPageStart();

    /**
     * Returning true makes the fragment report the back press as consumed.
     */
    boolean onSystemBackPressed();

}
