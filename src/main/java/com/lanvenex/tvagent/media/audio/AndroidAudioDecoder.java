/*
 * Decodes the first audio track of a file to raw PCM with MediaExtractor and MediaCodec, and
 * reports each stage through a DecodeCallback. decode runs on the calling thread: it reports the
 * format through notifyPrepare, feeds compressed samples in and pulls PCM chunks out, then ends
 * with exactly one of notifyComplete, notifyCancel or notifyError. stop only sets the inherited
 * mIsCancelled flag, which the decode loop checks each iteration. The codec and extractor are
 * released in a finally block on every exit path.
 */
package com.lanvenex.tvagent.media.audio;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(16)
public class AndroidAudioDecoder extends AudioDecoder {

    private static final String TAG = "AndroidAudioDecoder";

    AndroidAudioDecoder(String inFile) {
        super(inFile);
    }

    /**
     * On API 24 and above the encoding is read from the track format; getInteger throws when the
     * key is absent, which falls back to 16-bit PCM just as older releases always do.
     */
    private void setupPcmEncoding(RawAudioFormat rawFormat, MediaFormat format) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                rawFormat.pcmEncoding = format.getInteger(MediaFormat.KEY_PCM_ENCODING);
            } catch (Exception e1) {
                rawFormat.pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            }
        } else {
            // fall back to 16-bit PCM
            rawFormat.pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
        }
    }

    @Override
    public void decode(DecodeCallback callback) {
        long start = System.currentTimeMillis();

        MediaExtractor extractor = null;
        MediaCodec codec = null;

        try {
            // Cleared at the start so a stop from an earlier run does not end this one at once.
            mIsCancelled = false;

            extractor = new MediaExtractor();
            extractor.setDataSource(mInFile);

            MediaFormat format = null;

            // Select the first audio track.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            // A file with no audio/ track is reported as an IOException through the callback
            // instead of being thrown.
            if (format == null) {
                ALog.e(TAG, "invalid audio file");
                extractor.release();
                notifyError(callback, new IOException("invalid audio file"));
                return;
            }

            ALog.i(TAG, "mediaFormat: " + format);

            RawAudioFormat rawFormat = new RawAudioFormat();
            rawFormat.channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            rawFormat.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            setupPcmEncoding(rawFormat, format);

            ALog.i(TAG, "prepare");
            // Prepare is reported before the codec exists, so the consumer can build its output
            // from channel count, sample rate and encoding before any PCM arrives.
            notifyPrepare(callback, rawFormat);

            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            // These are the legacy buffer arrays; the indexes returned by dequeueInputBuffer and
            // dequeueOutputBuffer index into them.
            ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
            ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

            // start decode loop
            long duration = format.getLong(MediaFormat.KEY_DURATION);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // A 5 ms timeout on each dequeue keeps an iteration from blocking forever, so a stop
            // is noticed within roughly two timeouts plus callback time.
            final long kTimeOutUs = 5000;
            boolean sawInputEOS = false;
            boolean sawOutputEOS = false;
            // Counts PCM bytes handed out; it is the value passed to notifyComplete.
            int totalRawSize = 0;
            // After input EOS the loop stops feeding but keeps draining until the codec emits its
            // own EOS buffer.
            while (!mIsCancelled && !sawOutputEOS) {
                if (!sawInputEOS) {
                    int inputBufIndex = codec.dequeueInputBuffer(kTimeOutUs);
                    if (inputBufIndex >= 0) {
                        int sampleSize =
                                extractor.readSampleData(codecInputBuffers[inputBufIndex], 0);
                        // A negative size means the extractor has no more samples; an empty buffer
                        // flagged END_OF_STREAM tells the codec to flush what it holds.
                        if (sampleSize < 0) {
                            ALog.i(TAG, "saw input EOS.");
                            sawInputEOS = true;
                            codec.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            // Sample time is carried as the presentation time so output buffers
                            // report their position for progress.
                            long presentationTimeUs = extractor.getSampleTime();
                            codec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, 0);
                            extractor.advance();
                        }
                    }
                }

                int res = codec.dequeueOutputBuffer(info, kTimeOutUs);
                if (res >= 0) {
                    // Config buffers hold no audio; continue skips both the data path and the EOS
                    // check.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        ALog.i(TAG, "audio encoder: codec config buffer");
                        codec.releaseOutputBuffer(res, false);
                        continue;
                    }

                    // A zero-size buffer, such as a bare EOS buffer, yields no callback but is
                    // still released and checked for EOS.
                    if (info.size != 0) {
                        ByteBuffer outBuf = codecOutputBuffers[res];
                        // The data is copied into a new array because the codec reuses its buffer
                        // once releaseOutputBuffer returns it.
                        outBuf.position(info.offset);
                        outBuf.limit(info.offset + info.size);

                        byte[] data = new byte[info.size];
                        outBuf.get(data);

                        notifyDecode(callback, data);

                        long presentationTimeUs = info.presentationTimeUs;
                        totalRawSize += data.length;
                        // Progress is position against total in microseconds, for example
                        // 2,500,000 of 10,000,000 at a quarter of the way.
                        notifyProgress(callback, presentationTimeUs, duration);
                    }

                    codec.releaseOutputBuffer(res, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        ALog.i(TAG, "saw output EOS.");
                        sawOutputEOS = true;
                    }
                } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    codecOutputBuffers = codec.getOutputBuffers();

                    ALog.i(TAG, "output buffers have changed.");
                } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = codec.getOutputFormat();

                    ALog.i(TAG, "output format has changed to " + outputFormat);
                }
            }

            if (mIsCancelled) {
                long length = System.currentTimeMillis() - start;
                ALog.i(TAG, "decode cancel: " + mInFile + ", take millis: " + length);

                notifyCancel(callback);
            } else {
                long length = System.currentTimeMillis() - start;
                ALog.i(TAG, "decode complete: " + mInFile + ", totalRawSize: " + totalRawSize + ", take millis: " + length);

                // A final progress at duration of duration marks the end even if the last buffer's
                // time fell short of it.
                notifyProgress(callback, duration, duration);
                notifyComplete(callback, totalRawSize);
            }
        } catch (IOException e) {
            ALog.e(TAG, "decode error: " + e);
            notifyError(callback, e);
        } finally {
            // Each release sits in its own try so a failure freeing the codec still lets the
            // extractor be released.
            if (codec != null) {
                try {
                    codec.stop();
                    codec.release();
                } catch (Exception e) {
                    LogStringUtil.logAlogException("release codec error: ", e, TAG);
                }
            }
            if (extractor != null) {
                try {
                    extractor.release();
                } catch (Exception e) {
                    LogStringUtil.logAlogException("release extractor error: ", e, TAG);
                }
            }
        }
    }

    /**
     * The decode loop ends at its next check and reports notifyCancel from the decoding thread,
     * not from here.
     */
    @Override
    public void stop() {
        mIsCancelled = true;
    }
}
