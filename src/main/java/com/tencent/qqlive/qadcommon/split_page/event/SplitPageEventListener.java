package com.tencent.qqlive.qadcommon.split_page.event;

/**
 * Receives the events of the split page.
 */
public interface SplitPageEventListener {
    void onSplitPageEvent(AdSplitPageEvent event);
}
