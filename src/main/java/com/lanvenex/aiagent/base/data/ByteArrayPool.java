package com.lanvenex.aiagent.base.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of byte buffers: getBuf hands out a buffer of at least the asked size, reusing a returned
 * one when it can; returnBuf keeps a buffer for reuse while the pool holds at most
 * maxPoolSize elements in all.
 */
public class ByteArrayPool {

    private final int mMaxPoolSize;
    private final List<byte[]> mBuffers = new ArrayList<>();
    private int mCurrentSize;

    public ByteArrayPool(int maxPoolSize) {
        mMaxPoolSize = maxPoolSize;
    }

    /** A buffer whose limit is the asked size; its array may be longer. */
    public synchronized ByteArray getBuf(int limit) {
        byte[] best = null;
        for (byte[] buf : mBuffers) {
            if (buf.length >= limit && (best == null || buf.length < best.length)) {
                best = buf;
            }
        }
        if (best != null) {
            mBuffers.remove(best);
            mCurrentSize -= best.length;
        } else {
            best = new byte[limit];
        }
        return new ByteArray(this, best, limit, false);
    }

    /** Takes a buffer back; it is dropped when the pool is full. */
    public synchronized void returnBuf(ByteArray buf) {
        if (buf == null || buf.array.length > mMaxPoolSize) {
            return;
        }
        for (byte[] pooled : mBuffers) {
            if (pooled == buf.array) {
                return;
            }
        }
        mBuffers.add(buf.array);
        mCurrentSize += buf.array.length;
        while (mCurrentSize > mMaxPoolSize && !mBuffers.isEmpty()) {
            mCurrentSize -= mBuffers.remove(0).length;
        }
    }
}
