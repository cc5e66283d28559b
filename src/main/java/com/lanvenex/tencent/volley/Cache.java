package com.lanvenex.tencent.volley;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface Cache {
    /** Retrieves an entry from the cache, or null in the event of a cache miss. */
    Entry get(String key);

    /** Adds or replaces an entry to the cache. */
    void put(String key, Entry entry);

    /** Performs any potentially long-running actions needed to initialize the cache. */
    void initialize();

    /** Invalidates an entry in the cache. */
    void invalidate(String key, boolean fullExpire);

    /** Removes an entry from the cache. */
    void remove(String key);

    /** Empties the cache. */
    void clear();

    /** Data and metadata for an entry returned by the cache. */
    class Entry {
        /** The data returned from cache. */
        public byte[] data;

        /** ETag for cache coherency. */
        public String etag;

        /** Date of this response as reported by the server. */
        public long serverDate;

        /** TTL for this record. */
        public long ttl;

        /** Soft TTL for this record. */
        public long softTtl;

        /** Immutable response headers as received from server; must be non-null. */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /** True if the entry is expired. */
        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }

        /** True if a refresh is needed from the original data source. */
        public boolean refreshNeeded() {
            return this.softTtl < System.currentTimeMillis();
        }
    }
}
