package com.lanvenex.tencent.volley;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the cache entries of requests whose cache write is delayed (see
 * {@link Request#setIsCahceDelay(boolean)}) until their response has been delivered.
 */
public class MemoryHttpResponseMng {

    private static final MemoryHttpResponseMng INSTANCE = new MemoryHttpResponseMng();

    private final ConcurrentHashMap<String, Cache.Entry> mResponses = new ConcurrentHashMap<>();

    public static MemoryHttpResponseMng getInstance() {
        return INSTANCE;
    }

    public void putMemoryResponse(String key, Cache.Entry entry) {
        if (key != null && entry != null) {
            mResponses.put(key, entry);
        }
    }

    /** Removes and returns the entry held for the key, or null. */
    public Cache.Entry removeMemoryResponse(String key) {
        return key == null ? null : mResponses.remove(key);
    }
}
