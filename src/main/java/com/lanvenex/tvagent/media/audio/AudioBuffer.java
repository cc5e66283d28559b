/*
 * Collects PCM writes of any size into pooled chunks of mBufferLimit bytes and hands each full
 * chunk to a BufferCallback. flush hands over a partial chunk early, prepare starts a fresh chunk,
 * and release drops the chunk so later writes are discarded. Every method locks mLock, and the
 * callback runs while the lock is held. After a hand-off this class takes a new pooled array and
 * never touches the one it handed over.
 */
package com.lanvenex.tvagent.media.audio;

import com.lanvenex.aiagent.base.data.ByteArray;
import com.lanvenex.aiagent.base.data.ByteArrayPool;
import com.lanvenex.aiagent.base.log.ALog;

public class AudioBuffer {

    private static final String TAG = "AudioBuffer";
    private static final boolean DEBUG = false;

    private static final ByteArrayPool BYTE_ARRAY_POOL = new ByteArrayPool(10 * 1024);

    private final Object mLock = new Object();

    /**
     * Chunk size requested from the pool for each new chunk.
     */
    private final int mBufferLimit;

    private ByteArray mBuffer;
    /**
     * Bytes filled in the current chunk, from 0 up to its limit.
     */
    private int mBufferSize;
    private BufferCallback mCallback;

    AudioBuffer(int bufferLimit, BufferCallback cb) {
        mBufferLimit = bufferLimit;
        mCallback = cb;

        mBuffer = BYTE_ARRAY_POOL.getBuf(bufferLimit);
        mBufferSize = 0;
    }

    public void flush() {
        synchronized (mLock) {
            if (mBuffer != null && mBufferSize > 0) {
                // Only the filled bytes are copied into a separate pooled array, so the callback
                // receives just the tail.
                ByteArray buf = BYTE_ARRAY_POOL.getBuf(mBufferSize);
                System.arraycopy(mBuffer.array(), 0, buf.array(), 0, mBufferSize);

                if (DEBUG) {
                    ALog.d(TAG, "flushAudioData mBufferSize=" + mBufferSize);
                }

                if (mCallback != null) {
                    if (DEBUG) {
                        ALog.d(TAG, "onAudioDataAvailable");
                    }
                    mCallback.onAudioDataAvailable(buf);
                }

                mBuffer = BYTE_ARRAY_POOL.getBuf(mBufferLimit);
                mBufferSize = 0;
            }
        }
    }

    public void prepare() {
        synchronized (mLock) {
            ALog.d(TAG, "prepare");

            // The old chunk goes back to the pool first, so any unflushed bytes are dropped.
            if (mBuffer != null) {
                mBuffer.reuse();
            }

            mBuffer = BYTE_ARRAY_POOL.getBuf(mBufferLimit);
            mBufferSize = 0;
        }
    }

    public void release() {
        synchronized (mLock) {
            if (mBuffer != null) {
                ALog.d(TAG, "release");

                mBuffer.reuse();
                // A null buffer makes write discard data until prepare is called again.
                mBuffer = null;
                mBufferSize = 0;
            }
        }
    }

    public void write(byte[] data) {
        synchronized (mLock) {
            if (data == null) {
                return;
            }

            int dataSize = data.length;
            if (DEBUG) {
                ALog.d(TAG, "write dataSize=" + dataSize);
            }

            if (mBuffer == null) {
                ALog.i(TAG, "discard the data, buffer is not be prepared or has been closed");
                return;
            }

            while (dataSize > 0) {
                // Copies at most the space left in the chunk. With limit 4096, 4000 filled and a
                // 300-byte write, 96 bytes fill and hand off the chunk, then 204 start the next
                // one.
                int copySize = mBuffer.limit() - mBufferSize;
                if (dataSize <= copySize) {
                    copySize = dataSize;
                }

                if (DEBUG) {
                    ALog.d(TAG, "before copySize=" + copySize + " mBufferSize=" + mBufferSize);
                }

                // copy copySize bytes of the remaining data to the end of the buffer
                System.arraycopy(data, data.length - dataSize, mBuffer.array(), mBufferSize, copySize);

                mBufferSize += copySize;
                dataSize -= copySize;

                if (DEBUG) {
                    ALog.d(TAG, "after mBufferSize=" + mBufferSize + " dataSize=" + dataSize);
                }

                // A full chunk is handed off, and a new one is taken whether or not a callback is
                // set.
                if (mBufferSize == mBuffer.limit()) {
                    if (mCallback != null) {
                        if (DEBUG) {
                            ALog.d(TAG, "onAudioDataAvailable");
                        }
                        mCallback.onAudioDataAvailable(mBuffer);
                    }

                    mBuffer = BYTE_ARRAY_POOL.getBuf(mBufferLimit);
                    mBufferSize = 0;
                }
            }
        }
    }

    public interface BufferCallback {
        void onAudioDataAvailable(ByteArray data);
    }
}
