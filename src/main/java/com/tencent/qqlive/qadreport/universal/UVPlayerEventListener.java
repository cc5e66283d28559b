package com.tencent.qqlive.qadreport.universal;

import com.tencent.qqlive.qadreport.universal.base.event.EventListener;

/**
 * Receives the events of a universal (feed, focus) ad video player.
 */
public interface UVPlayerEventListener extends EventListener<UVPlayerEvent> {
}
