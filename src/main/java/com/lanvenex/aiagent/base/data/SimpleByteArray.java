/*
 * Wraps a byte array as a ByteArray that may belong to a pool; reuse hands the wrapper back to
 * that pool.
 */
package com.lanvenex.aiagent.base.data;

import java.util.Objects;

public class SimpleByteArray implements ByteArray {
    private ByteArrayPool pool;
    private byte[] buf;

    public SimpleByteArray(ByteArrayPool pool, byte[] buf) {
        if (pool == null || buf == null) {
            throw  new NullPointerException();
        }
        this.pool = pool;
        this.buf = buf;
    }

    public SimpleByteArray(byte[] buf) {
        this.buf = Objects.requireNonNull(buf);
    }

    @Override
    public byte[] array() {
        return buf;
    }

    @Override
    public int length() {
        return buf.length;
    }

    @Override
    public void reuse() {
        // Only wrappers built with the two-argument constructor have a pool, so reuse on a plain
        // array does nothing.
        if (pool != null) {
            pool.returnBuf(this);
        }
    }
}
