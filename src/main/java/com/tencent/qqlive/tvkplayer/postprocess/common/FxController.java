/*
 * Extends the audio effect processor contract with frame-by-frame FrameData processing, an enabled
 * query and release.
 */
package com.tencent.qqlive.tvkplayer.postprocess.common;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;

public interface FxController extends ITVKAudioFxProcessor {

    FrameData process(FrameData input);

    boolean isEnabled();

    void release();
}
