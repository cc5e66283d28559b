package com.lanvenex.aiagent.base.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of int buffers: getBuf hands out a buffer of at least the asked size, reusing a returned
 * one when it can; returnBuf keeps a buffer for reuse while the pool holds at most
 * maxPoolSize elements in all.
 */
public class IntArrayPool {

    private final int mMaxPoolSize;
    private final List<int[]> mBuffers = new ArrayList<>();
    private int mCurrentSize;

    public IntArrayPool(int maxPoolSize) {
        mMaxPoolSize = maxPoolSize;
    }

    /** A buffer whose limit is the asked size; its array may be longer. */
    public synchronized IntArray getBuf(int limit) {
        int[] best = null;
        for (int[] buf : mBuffers) {
            if (buf.length >= limit && (best == null || buf.length < best.length)) {
                best = buf;
            }
        }
        if (best != null) {
            mBuffers.remove(best);
            mCurrentSize -= best.length;
        } else {
            best = new int[limit];
        }
        return new IntArray(this, best, limit, false);
    }

    /** Takes a buffer back; it is dropped when the pool is full. */
    public synchronized void returnBuf(IntArray buf) {
        if (buf == null || buf.array.length > mMaxPoolSize) {
            return;
        }
        for (int[] pooled : mBuffers) {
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
