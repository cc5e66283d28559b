/*
 * Each worker thread takes requests from the network queue, which the cache dispatcher also feeds,
 * and performs them through Network. Every outcome is passed to doCgiReport, whether it is a
 * response or an error. A 304 for a request whose cached result was already delivered ends there.
 * Any other response is parsed, and its cache entry is stored either in the cache or, for
 * cache-delayed requests, in MemoryHttpResponseMng until ExecutorDelivery writes it after
 * delivery. The parsed response or error is then posted. Exceptions are caught per request so the
 * thread keeps serving the queue.
 */
package com.lanvenex.tencent.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that performs the requests of the network queue, parses the answers, files them in the
 * cache and posts them to the delivery.
 */
public class NetworkDispatcher extends Thread {

    private final BlockingQueue<Request<?>> mQueue;
    private final Network mNetwork;
    private final Cache mCache;
    private final ResponseDelivery mDelivery;
    private final RequestQueue mRequestQueue;
    /**
     * Volatile so quit() from another thread is seen after the interrupt.
     */
    private volatile boolean mQuit = false;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache,
            ResponseDelivery delivery, RequestQueue requestQueue) {
        super("volley-network");
        mQueue = queue;
        mNetwork = network;
        mCache = cache;
        mDelivery = delivery;
        mRequestQueue = requestQueue;
    }

    /** Forces this dispatcher to quit immediately. */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                // An interrupt without quit() is ignored.
                continue;
            }
            // Applied before each request, so a changed RequestQueue priority takes effect from
            // the next request on.
            Process.setThreadPriority(mRequestQueue.getThreadPriority());

            try {
                request.addMarker("network-queue-take");

                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }

                NetworkResponse networkResponse = mNetwork.performRequest(request);
                request.addMarker("network-http-complete");
                request.doCgiReport(networkResponse, null);

                // A 304 for a request whose cached answer was delivered already ends here.
                if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                    request.finish("not-modified");
                    continue;
                }

                Response<?> response = request.parseNetworkResponse(networkResponse);
                request.addMarker("network-parse-complete");

                if (request.shouldCache() && response.cacheEntry != null) {
                    // ExecutorDelivery removes this entry and puts it in its cache only after the
                    // listener got a successful response.
                    if (request.isCacheDelay()) {
                        MemoryHttpResponseMng.getInstance().putMemoryResponse(request.getCacheKey(),
                                response.cacheEntry);
                    } else {
                        mCache.put(request.getCacheKey(), response.cacheEntry);
                    }
                    request.addMarker("network-cache-written");
                }

                request.markDelivered();
                mDelivery.postResponse(request, response);
            } catch (VolleyError volleyError) {
                // The report gets the raw error, while the listener gets whatever
                // parseNetworkError returns.
                request.doCgiReport(null, volleyError);
                mDelivery.postError(request, request.parseNetworkError(volleyError));
            } catch (Exception e) {
                // Runtime failures, such as a parse throwing, are wrapped without
                // parseNetworkError, so the listener still gets an error and the thread survives.
                VolleyLog.e(e, "Unhandled exception %s", e.toString());
                VolleyError volleyError = new VolleyError(e);
                request.doCgiReport(null, volleyError);
                mDelivery.postError(request, volleyError);
            }
        }
    }
}
