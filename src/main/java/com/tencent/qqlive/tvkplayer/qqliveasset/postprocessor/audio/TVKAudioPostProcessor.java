/*
 * Runs player audio frames through a separately created effects processor while a connection flag
 * is set, and lets callers add or remove effects on it. Each incoming frame is copied into a Sona
 * frame, processed, and copied back into a new post-process frame. The constructor obtains the
 * internal processor from a factory, and a null result makes every management call a logged no-op.
 * connectPostProcessor must be called before processAudioFrame does any work; until then, and
 * after disconnectPostProcessor, frames pass through unchanged.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.postprocessor.audio;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.audio.ITVKAudioFx;
import com.tencent.qqlive.tvkplayer.context.TVKLogContext;
import com.tencent.qqlive.tvkplayer.postprocess.audio.SonaAudioFrame;
import com.tencent.qqlive.tvkplayer.postprocess.audio.TVKAudioFxProcessorFactory;
import com.tencent.qqlive.tvkplayer.postprocess.audio.TVKAudioFxProcessorInternal;
import com.tencent.qqlive.tvkplayer.tools.log.ITVKLogger;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogger;
import com.tencent.thumbplayer.api.TPPostProcessFrameBuffer;

/**
 * 音频后处理器
 */
public class TVKAudioPostProcessor implements ITVKAudioFxProcessor {

    private static final String TAG = "TVKAudioPostProcessor";

    /**
     * May be null when the factory could not create a processor; isPostProcessorUnavailable checks
     * this before every use.
     */
    private final TVKAudioFxProcessorInternal mAudioFxProcessorInternal;

    @NonNull
    private final ITVKLogger mLogger;

    /**
     * Only set true when the internal processor exists, so processing calls can use it without a
     * further null check.
     */
    private boolean mIsPostProcessorConnected = false;

    /**
     * Sona音频Frame转换到后处理Frame
     *
     * @param audioFrameBuffer 音频Frame
     * @return 音频后处理Frame
     */
    private static TPPostProcessFrameBuffer convertToPostProcessFrame(SonaAudioFrame audioFrameBuffer) {
        if (audioFrameBuffer == null) {
            return null;
        }
        final TPPostProcessFrameBuffer postProcessFrameBuffer = new TPPostProcessFrameBuffer();
        // Only the data reference is assigned, so both frames point at the same sample array.
        postProcessFrameBuffer.data = audioFrameBuffer.data;
        postProcessFrameBuffer.size = audioFrameBuffer.size;
        postProcessFrameBuffer.sampleRate = audioFrameBuffer.sampleRate;
        postProcessFrameBuffer.channelLayout = audioFrameBuffer.channelLayout;
        postProcessFrameBuffer.channels = audioFrameBuffer.channels;
        postProcessFrameBuffer.format = audioFrameBuffer.format;
        postProcessFrameBuffer.nbSamples = audioFrameBuffer.nbSamples;
        // Integer division truncates, so 1500999 us becomes 1500 ms, and converting back gives
        // 1500000 us.
        postProcessFrameBuffer.ptsMs = audioFrameBuffer.ptsUs / 1000L;
        postProcessFrameBuffer.perfData = audioFrameBuffer.perfData;
        // 1: 音频类型
        postProcessFrameBuffer.mediaType = 1;

        return postProcessFrameBuffer;
    }

    /**
     * 后处理音频Frame转换到Sona音频Frame
     *
     * @param postProcessFrameBuffer Post Process音频Frame
     * @return 音频Frame
     */
    private static SonaAudioFrame convertToSonaAudioFrame(TPPostProcessFrameBuffer postProcessFrameBuffer) {
        if (postProcessFrameBuffer == null) {
            return null;
        }

        final SonaAudioFrame audioFrameBuffer = new SonaAudioFrame();
        audioFrameBuffer.data = postProcessFrameBuffer.data;
        audioFrameBuffer.size = postProcessFrameBuffer.size;
        audioFrameBuffer.sampleRate = postProcessFrameBuffer.sampleRate;
        audioFrameBuffer.channelLayout = postProcessFrameBuffer.channelLayout;
        audioFrameBuffer.channels = postProcessFrameBuffer.channels;
        audioFrameBuffer.format = postProcessFrameBuffer.format;
        audioFrameBuffer.nbSamples = postProcessFrameBuffer.nbSamples;
        // Multiplying back restores microseconds only to millisecond precision; any
        // sub-millisecond part was lost in the earlier conversion.
        audioFrameBuffer.ptsUs = postProcessFrameBuffer.ptsMs * 1000L;
        audioFrameBuffer.perfData = postProcessFrameBuffer.perfData;

        return audioFrameBuffer;
    }

    public TVKAudioPostProcessor(@NonNull Context context,
                                 @NonNull TVKLogContext logger) {
        mLogger = new TVKLogger(logger, TAG);
        // Whatever the factory returns is kept as is; no fallback processor is built here.
        mAudioFxProcessorInternal = TVKAudioFxProcessorFactory.createProcessor(context);
    }

    @Override
    public boolean addFxModel(ITVKAudioFx effectModel) {
        // Checks availability, not connection, so effects can be configured before
        // connectPostProcessor.
        if (isPostProcessorUnavailable()) {
            mLogger.warn("addFxModel, not available");
            return false;
        }

        mLogger.info("addFxModel, effect=" + effectModel);
        return mAudioFxProcessorInternal.addFxModel(effectModel);
    }

    /**
     * 连接后处理器
     */
    public void connectPostProcessor() {
        if (isPostProcessorUnavailable()) {
            mLogger.warn("connectPostProcessor, not available");
            return;
        }

        mLogger.info("connectPostProcessor");
        // Connecting has no effect on the internal processor itself; it only enables
        // processAudioFrame.
        this.mIsPostProcessorConnected = true;
    }

    public void disconnectPostProcessor() {
        // Returns without a change when already disconnected, so repeated calls just log a
        // warning.
        if (!isPostProcessorConnected()) {
            mLogger.warn("disconnectPostProcessor, not activated");
            return;
        }

        mLogger.info("disconnectPostProcessor success");
        this.mIsPostProcessorConnected = false;
    }

    public boolean isPostProcessorConnected() {
        return this.mIsPostProcessorConnected;
    }

    public TPPostProcessFrameBuffer processAudioFrame(TPPostProcessFrameBuffer audioFrameBuffer) {
        // The caller's frame object is returned untouched while disconnected.
        if (!isPostProcessorConnected()) {
            return audioFrameBuffer;
        }

        // 2: flush结束
        if (audioFrameBuffer.eventFlag == 2) {
            // The flush runs before conversion because convertToSonaAudioFrame does not copy
            // eventFlag, so the processor would never see the end-of-flush marker.
            mAudioFxProcessorInternal.flush();
            mLogger.info("processAudioFrame, flush end, audioFrameBuffer ptsMs:" + audioFrameBuffer.ptsMs);
        }

        // The frame is converted even when it carries the flush flag, so that frame's audio is
        // still processed after the flush.
        final SonaAudioFrame sonaFrameBuffer = convertToSonaAudioFrame(audioFrameBuffer);
        final SonaAudioFrame processedFrameBuffer = mAudioFxProcessorInternal.processFrame(sonaFrameBuffer);
        // Returns a new frame with mediaType 1, and returns null when the internal processor
        // returns null.
        return convertToPostProcessFrame(processedFrameBuffer);
    }

    private boolean isPostProcessorUnavailable() {
        return this.mAudioFxProcessorInternal == null;
    }

    @Override
    public void removeFx(ITVKAudioFx effectModel) {
        if (isPostProcessorUnavailable()) {
            mLogger.warn("removeFx, not available");
            return;
        }

        mLogger.info("removeFx, effect=" + effectModel);
        mAudioFxProcessorInternal.removeFx(effectModel);
    }

    /**
     * 重置音频后处理器
     */
    public void reset() {
        if (isPostProcessorUnavailable()) {
            mLogger.warn("reset, not available");
            return;
        }

        // Unlike the connection flag, resetting leaves mIsPostProcessorConnected unchanged, so a
        // connected processor keeps handling frames after reset.
        mAudioFxProcessorInternal.reset();
    }

}
