/*
 * Callback interface with two hooks, one for a play click and one for playback completion.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

public interface IShortPlayerCallback {
    void onPlayClick();
    void onPlayComplete();
}
