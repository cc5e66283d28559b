package com.tencent.qqlive.qadcommon.split_page.report;

/**
 * Receives the events of the split page's player.
 */
public interface PlayerEventListener {
    void onEvent(PlayerEvent event);
}
