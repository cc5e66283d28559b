/*
 * Defines the base for decoders that turn the audio file named by mInFile into raw PCM and report
 * through a DecodeCallback. Subclasses implement decode and stop, and route each event through the
 * notify helpers, which drop events when the callback is null. notifyProgress keeps the last
 * percentage in mProgress, so listeners only hear about changes.
 */
package com.lanvenex.tvagent.media.audio;

public abstract class AudioDecoder {
    String mInFile;

    int mProgress;

    /**
     * Marked volatile so that a write made on one thread is visible to a decode loop running on
     * another.
     */
    volatile boolean mIsCancelled;

    public static class RawAudioFormat {
        public int sampleRate;
        public int channelCount;
        public int pcmEncoding;
    }

    public interface DecodeCallback {
        void onPrepare(RawAudioFormat rawAudioFormat);
        void onDecode(byte[] pcm);
        void onProgress(int percent);
        void onComplete(long originDurationUs);
        void onError(Exception e);
        void onCancel();
    }

    AudioDecoder(String inFile) {
        mInFile = inFile;
    }

    public abstract void decode(DecodeCallback callback);

    public abstract void stop();

    void notifyCancel(DecodeCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    void notifyComplete(DecodeCallback callback, long originDurationUs) {
        if (callback != null) {
            callback.onComplete(originDurationUs);
        }
    }

    void notifyDecode(DecodeCallback callback, byte[] pcm) {
        if (callback != null) {
            callback.onDecode(pcm);
        }
    }

    void notifyError(DecodeCallback callback, Exception exp) {
        if (callback != null) {
            callback.onError(exp);
        }
    }

    void notifyPrepare(DecodeCallback callback, RawAudioFormat rawAudioFormat) {
        if (callback != null) {
            callback.onPrepare(rawAudioFormat);
        }
    }

    void notifyProgress(DecodeCallback callback, long presentationTimeUs, long originDurationUs) {
        if (callback != null) {
            // The percentage is elapsed time over total time in microseconds, multiplied before
            // dividing to keep integer precision: 2,500,000 of 10,000,000 gives 25.
            // originDurationUs must be non-zero, because long division by zero throws.
            int progress = (int) (presentationTimeUs * 100 / originDurationUs);
            if (progress != mProgress) {
                mProgress = progress;
                callback.onProgress(mProgress);
            }
        }
    }
}
