/*
 * Declares a frame-processing contract: reset, configure with a sample rate, channel count and
 * parameter holder, then process one FrameBuffer at a time. The nested classes are plain holders
 * whose numeric fields start at -1 or 0.
 */
package com.tencent.qqlive.tvkplayer.postprocess.common;

public interface FrameProcessor {

    void reset();

    void configure(int sampleRate, int channelCount, ProcessParams metadata);

    void processFrame(FrameBuffer frameBuffer);

    class ProcessParams {
        public int sampleRate = -1;
        public int channels = -1;
        public int bitDepth = -1;
        public int bufferSize = -1;
        public int latency = -1;
        public int gainMode = -1;
    }

    class Size3 {
        public int width = 0;
        public int height = 0;
        public int depth = 0;
    }

    /**
     * Carries one frame's bytes with its index, a three-part size and timing; index, timestamp and
     * duration start at -1 until a caller sets them.
     */
    class FrameBuffer {
        public int index = -1;
        public byte[] data;
        public Size3 size;
        public long timestamp = -1L;
        public long duration = -1L;
    }
}
