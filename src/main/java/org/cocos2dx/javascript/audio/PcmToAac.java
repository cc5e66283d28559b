/*
 * Reads a PCM file in chunks of up to 4096 bytes, feeds them to a MediaCodec AAC encoder and
 * writes each encoded buffer behind a 7-byte ADTS header, so the output file is a plain stream of
 * ADTS frames. convert() checks its inputs, then runs one loop that alternately queues input and
 * drains output until the encoder flags end of stream. Its finally block releases the codec and
 * closes both streams whether encoding succeeded or threw.
 */
package org.cocos2dx.javascript.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Encodes a raw PCM recording to AAC-LC with the platform encoder, one ADTS frame per encoded buffer.
 * bitWidth is the PCM sample size in bits (the encoder takes 16-bit PCM).
 */
public class PcmToAac {
    /**
     * A rate's position in this table is the ADTS sampling-frequency index written into the
     * header; a rate that is not listed cannot be encoded.
     */
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps alternating between input and output.
     */
    private static final long TIMEOUT_US = 10000;

    private final String mPcmPath;
    private final String mAacPath;
    private final int mSampleRate;
    private final int mBitWidth;
    private final int mChannel;

    public PcmToAac(String pcmPath, String aacPath, int sampleRate, int bitWidth, int channel) {
        mPcmPath = pcmPath;
        mAacPath = aacPath;
        mSampleRate = sampleRate;
        mBitWidth = bitWidth;
        mChannel = channel;
    }

    /** Returns false when the PCM file is missing, the format is not supported or encoding fails. */
    public boolean convert() {
        File pcm = new File(mPcmPath);
        int rateIndex = rateIndex(mSampleRate);
        // Only 16-bit mono or stereo at a listed rate passes; anything else returns false before a
        // codec is created.
        if (!pcm.exists() || rateIndex < 0 || mBitWidth != 16 || mChannel < 1 || mChannel > 2) {
            return false;
        }
        MediaCodec codec = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, mSampleRate, mChannel);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // The bit rate is 64 kbit/s per channel, for example 128000 for stereo.
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * mChannel);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            in = new FileInputStream(pcm);
            out = new BufferedOutputStream(new FileOutputStream(mAacPath));
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] chunk = new byte[4096];
            long presentedBytes = 0;
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(inIndex);
                        int len = in.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
                        // The timestamp comes from the bytes already queued, at 2 bytes per sample
                        // per channel. Example: stereo at 44100 Hz after 176400 bytes gives 176400
                        // * 1000000 / 176400 = 1000000 µs.
                        long ptsUs = presentedBytes * 1000000L / (2L * mChannel * mSampleRate);
                        // At end of file, read returns -1 and an empty buffer flagged end of
                        // stream is queued; the encoder needs this to flag its final output and so
                        // end the loop.
                        if (len <= 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, len);
                            codec.queueInputBuffer(inIndex, 0, len, ptsUs, 0);
                            presentedBytes += len;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    // The codec-config buffer holds setup data rather than audio and is not
                    // written, since each ADTS header carries that information for its own frame.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer encoded = codec.getOutputBuffer(outIndex);
                        encoded.position(info.offset);
                        encoded.limit(info.offset + info.size);
                        // The frame is the header plus the payload, so the length written into the
                        // header includes the 7 header bytes.
                        byte[] frame = new byte[info.size + 7];
                        adtsHeader(frame, rateIndex, mChannel);
                        encoded.get(frame, 7, info.size);
                        out.write(frame);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    // The loop ends only when the encoder sets its end-of-stream flag on an output
                    // buffer.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (codec != null) {
                try {
                    // stop can throw if the codec is not in a running state, so it is guarded to
                    // let release still run.
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
            }
            PcmToWav.closeQuietly(in);
            PcmToWav.closeQuietly(out);
        }
    }

    private static int rateIndex(int sampleRate) {
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                return i;
            }
        }
        return -1;
    }

    /** Writes the 7-byte ADTS header (AAC-LC, no CRC) for a frame of frame.length bytes. */
    private static void adtsHeader(byte[] frame, int rateIndex, int channels) {
        // Example: a 200-byte payload gives length 207, so byte 3 adds 207 >> 11 = 0, byte 4 is
        // (207 & 0x7FF) >> 3 = 25 and byte 5 is ((207 & 7) << 5) + 0x1F = 255; the 13-bit length
        // is split across these three bytes.
        int length = frame.length;
        int profile = 2; // AAC LC
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        // This byte holds the profile minus 1 in its top two bits, the rate index in the next
        // four, then the high bit of the three-bit channel count; 44100 Hz (index 4) gives 64 + 16
        // + 0 = 80.
        frame[2] = (byte) (((profile - 1) << 6) + (rateIndex << 2) + (channels >> 2));
        frame[3] = (byte) (((channels & 3) << 6) + (length >> 11));
        frame[4] = (byte) ((length & 0x7FF) >> 3);
        frame[5] = (byte) (((length & 7) << 5) + 0x1F);
        frame[6] = (byte) 0xFC;
    }
}
