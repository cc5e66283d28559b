/*
 * Holds one row read by BlobCacheService: the stored bytes, their store time, the extra text and
 * any read error, all fixed at construction.
 */
package com.tencent.ads.common.dataservice.cache.impl;

import com.tencent.ads.common.dataservice.cache.CacheResponse;

public class BlobCacheResponse implements CacheResponse {
    private final long time;
    private final byte[] result;
    private final String extra;
    private final Object error;

    public BlobCacheResponse(long time, byte[] result, String extra, Object error) {
        this.time = time;
        this.result = result;
        this.extra = extra;
        this.error = error;
    }

    @Override
    public Object result() {
        // Returns the array itself; a null result marks a miss, which BlobCacheService.exec sends
        // to onRequestFailed.
        return result;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public String extra() {
        return extra;
    }

    @Override
    public Object error() {
        return error;
    }
}
