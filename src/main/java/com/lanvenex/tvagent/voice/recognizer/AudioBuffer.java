/*
 * Regroups audio that arrives in chunks of any size into blocks of a fixed length and hands each
 * full block to a listener. write fills the current array and, once it reaches the limit, passes
 * that array to onAudioDataWriteable and allocates a new one, so the listener may keep the array
 * it was given. After close or forceClose, write discards everything until prepare allocates a
 * buffer again; close first flushes a partial block as a shorter array, while forceClose drops it.
 * Every public method locks the same object, so the listener runs while that lock is held.
 */
package com.lanvenex.tvagent.voice.recognizer;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.voice.debug.PcmFileWriter;
import com.lanvenex.tvagent.voice.debug.VoiceDebugConfig;

public class AudioBuffer {
    private static final String TAG = "AudioBuffer";
    private static final boolean DEBUG = false;

    public interface OnAudioBufferListener {
        void onAudioDataWriteable(byte[] audioData);
    }

    /**
     * Null after close or forceClose; write checks this and drops incoming data while it is null.
     */
    private byte[] mBuffer;
    private final int mBufferLimit;
    private int mBufferSize;

    private OnAudioBufferListener mOnAudioBufferListener;

    private final Object mLock = new Object();

    /**
     * The constructor allocates the first buffer, so write works even if prepare is never called.
     */
    public AudioBuffer(int bufferSize, OnAudioBufferListener listener) {
        mBufferLimit = bufferSize;
        mOnAudioBufferListener = listener;
        mBuffer = new byte[mBufferLimit];
        mBufferSize = 0;
    }

    public void write(byte[] audioData) {
        synchronized (mLock) {
            if (audioData == null) {
                return;
            }
            int dataSize = audioData.length;
            if (DEBUG) {
                ALog.d(TAG, "write dataSize=" + dataSize);
            }
            if (mBuffer == null) {
                ALog.i(TAG, "discard the data, buffer is not be prepared or has been closed");
                return;
            }
            if (mInDataFileWriter != null) {
                mInDataFileWriter.write(audioData, audioData.length);
            }
            // Example with a limit of 4 and 3 bytes held: a 6-byte chunk copies 1 byte and emits
            // the block, copies 4 and emits again, then keeps the last byte, leaving mBufferSize
            // at 1.
            while (dataSize > 0) {
                int copyLen = mBuffer.length - mBufferSize;
                if (dataSize <= copyLen) {
                    copyLen = dataSize;
                }
                if (DEBUG) {
                    ALog.d(TAG, "before copySize=" + copyLen + " mBufferSize=" + mBufferSize);
                }
                // The source offset, length minus dataSize, points at the first byte of the chunk
                // not yet copied.
                System.arraycopy(audioData, audioData.length - dataSize, mBuffer, mBufferSize, copyLen);
                mBufferSize += copyLen;
                dataSize -= copyLen;
                if (DEBUG) {
                    ALog.d(TAG, "after mBufferSize=" + mBufferSize + " dataSize=" + dataSize);
                }
                if (mBufferSize == mBuffer.length) {
                    if (mOnAudioBufferListener != null) {
                        if (DEBUG) {
                            ALog.d(TAG, "onAudioDataWriteable");
                        }
                        if (mOutDataFileWriter != null) {
                            mOutDataFileWriter.write(mBuffer, mBuffer.length);
                        }
                        mOnAudioBufferListener.onAudioDataWriteable(mBuffer);
                    }
                    // A new array is allocated instead of reusing the old one because the listener
                    // still holds a reference to the block it just received.
                    mBuffer = new byte[mBufferLimit];
                    mBufferSize = 0;
                }
            }
        }
    }

    public void prepare() {
        synchronized (mLock) {
            ALog.d(TAG, "prepare");
            mBuffer = new byte[mBufferLimit];
            mBufferSize = 0;
            if (DEBUG) {
                mInDataFileWriter = new PcmFileWriter(VoiceDebugConfig.getVoiceRecorderAutoFilePath() + ".buf");
                mOutDataFileWriter = new PcmFileWriter(VoiceDebugConfig.getVoiceRecorderAutoFilePath() + ".buf.out");
            }
        }
    }

    public void close() {
        synchronized (mLock) {
            if (mBuffer != null) {
                if (mBufferSize > 0) {
                    // Only the filled part is copied, so the final block can be shorter than the
                    // limit.
                    byte[] audioData = new byte[mBufferSize];
                    System.arraycopy(mBuffer, 0, audioData, 0, mBufferSize);
                    if (DEBUG) {
                        ALog.d(TAG, "flushAudioData mBufferSize=" + mBufferSize);
                    }
                    if (mOnAudioBufferListener != null) {
                        if (DEBUG) {
                            ALog.d(TAG, "onAudioDataWriteable");
                        }
                        if (mOutDataFileWriter != null) {
                            mOutDataFileWriter.write(audioData, audioData.length);
                        }
                        mOnAudioBufferListener.onAudioDataWriteable(audioData);
                    }
                }
                mBuffer = null;
                mBufferSize = 0;
            }
            if (mInDataFileWriter != null) {
                mInDataFileWriter.close();
                mInDataFileWriter = null;
            }
            if (mOutDataFileWriter != null) {
                mOutDataFileWriter.close();
                mOutDataFileWriter = null;
            }
        }
    }

    public void forceClose() {
        synchronized (mLock) {
            if (mBuffer != null) {
                mBuffer = null;
                mBufferSize = 0;
            }
            if (mInDataFileWriter != null) {
                mInDataFileWriter.close();
                mInDataFileWriter = null;
            }
            if (mOutDataFileWriter != null) {
                mOutDataFileWriter.close();
                mOutDataFileWriter = null;
            }
        }
    }

    /**
     * Debug writers for raw input and emitted blocks; prepare creates them only when DEBUG is set,
     * and both close methods close them and set them to null.
     */
    private PcmFileWriter mInDataFileWriter;
    private PcmFileWriter mOutDataFileWriter;
}
