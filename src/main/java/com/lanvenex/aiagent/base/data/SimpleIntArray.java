/*
 * Wraps an int array as an IntArray that may belong to a pool; reuse returns the wrapper to that
 * pool. The pooled constructor is package-private, so only same-package code can bind one.
 */
package com.lanvenex.aiagent.base.data;

import java.util.Objects;

public class SimpleIntArray implements IntArray {
    private IntArrayPool pool;
    private int[] buf;

    SimpleIntArray(IntArrayPool pool, int[] buf) {
        if (pool == null || buf == null) {
            throw new NullPointerException();
        }
        this.pool = pool;
        this.buf = buf;
    }

    public SimpleIntArray(int[] buf) {
        this.buf = Objects.requireNonNull(buf);
    }

    @Override
    public int[] array() {
        return buf;
    }

    @Override
    public int length() {
        return buf.length;
    }

    @Override
    public void reuse() {
        if (pool != null) {
            pool.returnBuf(this);
        }
    }
}
