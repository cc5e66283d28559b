/*
 * Pairs an int buffer borrowed from a pool with a fill limit; reuse() returns it to the pool,
 * after which a strictSafe instance rejects every accessor call so stale references fail fast.
 */
package com.lanvenex.aiagent.base.data;

public class IntArray {
    final IntArrayPool pool;
    final int[] array;
    final boolean strictSafe;
    int limit;
    int reusedCount;

    IntArray(IntArrayPool pool, int[] array, int limit, boolean strictSafe) {
        if (pool == null || array == null) {
            throw new NullPointerException();
        }
        // Only the upper bound is checked here; limit 10 with a 10-int buffer passes, 11 throws.
        if (limit > array.length) {
            throw new IllegalArgumentException("limit exceed buf.length " + array.length);
        }

        this.pool = pool;
        this.array = array;
        this.limit = limit;
        this.strictSafe = strictSafe;
    }

    public int[] array() {
        if (strictSafe && reusedCount > 0) {
            throw new IllegalStateException("array has been reused!");
        }
        return array;
    }

    public int length() {
        if (strictSafe && reusedCount > 0) {
            throw new IllegalStateException("array has been reused!");
        }
        // Reports the buffer's full capacity, not the filled count held in limit.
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
            reusedCount++;
        }
    }
}
