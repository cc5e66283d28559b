package com.tencent.ads.common.dataservice.cache;

/** A cached answer: its stored value (null on a miss), when it was stored, its extra text and any error. */
public interface CacheResponse {
    Object result();

    long time();

    String extra();

    Object error();
}
