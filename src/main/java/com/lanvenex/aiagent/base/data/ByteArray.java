/*
 * Wraps a byte buffer lent by a pool together with a fill limit; reuse() hands it back to the
 * pool, and when strictSafe is set every accessor then throws instead of exposing a buffer another
 * borrower may now hold.
 */
package com.lanvenex.aiagent.base.data;

public class ByteArray {
    final ByteArrayPool pool;
    final byte[] array;
    final boolean strictSafe;
    int limit;
    int reusedCount;

    ByteArray(ByteArrayPool pool, byte[] array, int limit, boolean strictSafe) {
        if (pool == null || array == null) {
            throw new NullPointerException();
        }
        // A limit equal to array.length is allowed, e.g. limit 8 on an 8-byte buffer.
        if (limit > array.length) {
            throw new IllegalArgumentException("limit exceed buf.length " + array.length);
        }

        this.pool = pool;
        this.array = array;
        this.limit = limit;
        this.strictSafe = strictSafe;
    }

    public byte[] array() {
        if (strictSafe && reusedCount > 0) {
            throw new IllegalStateException("array has been reused!");
        }
        return array;
    }

    public int length() {
        if (strictSafe && reusedCount > 0) {
            throw new IllegalStateException("array has been reused!");
        }
        return array.length;
    }

    public int limit() {
        if (strictSafe && reusedCount > 0) {
            throw new IllegalStateException("array has been reused!");
        }
        return limit;
    }

    public void reuse() {
        if (pool != null) {
            pool.returnBuf(this);
            // Counted only after returnBuf, so if returning throws, the accessors stay usable.
            reusedCount++;
        }
    }
}
