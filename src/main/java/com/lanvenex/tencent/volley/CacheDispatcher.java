/*
 * Runs as one thread, after a blocking cache initialize, and pulls each cacheable request off the
 * cache queue in priority order. It looks up each request by its cache key and decides the
 * outcome. A fresh, parsable entry is delivered and the request ends there. A missing, expired or
 * unparsable entry moves the request to the network queue shared with the network dispatchers. A
 * stale but unexpired entry is delivered first as an intermediate result, and only then is the
 * request queued for the network. quit() stops the loop by setting a flag and then interrupting
 * the blocked take().
 */
package com.lanvenex.tencent.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that triages the cache queue: a fresh cache hit is delivered, a miss or an expired entry
 * goes to the network queue, and a hit that needs refreshing is delivered as an intermediate
 * response and also sent to the network.
 */
public class CacheDispatcher extends Thread {

    private final BlockingQueue<Request<?>> mCacheQueue;
    private final BlockingQueue<Request<?>> mNetworkQueue;
    private final Cache mCache;
    private final ResponseDelivery mDelivery;
    private final RequestQueue mQueue;
    /**
     * Volatile so the flag set by quit() on another thread is seen when the interrupted take()
     * throws.
     */
    private volatile boolean mQuit = false;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue,
            BlockingQueue<Request<?>> networkQueue, Cache cache, ResponseDelivery delivery,
            RequestQueue queue) {
        super("volley-cache");
        mCacheQueue = cacheQueue;
        mNetworkQueue = networkQueue;
        mCache = cache;
        mDelivery = delivery;
        mQueue = queue;
    }

    /** Forces this dispatcher to quit immediately. */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        // Read once per run, so later RequestQueue.setThreadPriority calls do not change this
        // thread.
        Process.setThreadPriority(mQueue.getThreadPriority());

        // Make a blocking call to initialize the cache.
        mCache.initialize();

        while (true) {
            try {
                final Request<?> request = mCacheQueue.take();
                request.addMarker("cache-queue-take");

                if (request.isCanceled()) {
                    request.finish("cache-discard-canceled");
                    continue;
                }

                Cache.Entry entry = mCache.get(request.getCacheKey());
                // An expired entry (ttl earlier than now) is treated like a miss; the network
                // answer will replace it.
                if (entry == null || entry.isExpired()) {
                    request.addMarker(entry == null ? "cache-miss" : "cache-hit-expired");
                    mNetworkQueue.put(request);
                    continue;
                }

                request.addMarker("cache-hit");
                Response<?> response = request.parseNetworkResponse(
                        new NetworkResponse(entry.data, entry.responseHeaders));
                request.addMarker("cache-hit-parsed");

                // If the cached bytes fail to parse, no error is delivered; the network gets a
                // chance instead.
                if (!response.isSuccess()) {
                    mNetworkQueue.put(request);
                } else if (!entry.refreshNeeded()) {
                    mDelivery.postResponse(request, response);
                } else {
                    request.addMarker("cache-hit-refresh-needed");
                    // Marking it intermediate keeps ExecutorDelivery from finishing the request,
                    // and the runnable queues the network refresh only after the cached result
                    // reached the listener.
                    response.intermediate = true;
                    mDelivery.postResponse(request, response, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mNetworkQueue.put(request);
                            } catch (InterruptedException e) {
                                // Runs on the delivery thread and cannot throw, so the interrupt
                                // status is restored there.
                                Thread.currentThread().interrupt();
                            }
                        }
                    });
                }
            } catch (InterruptedException e) {
                // An interrupt without quit() is ignored and the loop waits for the next request.
                if (mQuit) {
                    return;
                }
            }
        }
    }
}
