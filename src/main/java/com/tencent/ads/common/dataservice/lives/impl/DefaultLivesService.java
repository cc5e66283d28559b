/*
 * Keeps one pending handler per request in a map. Whichever path ends first (a cache read, a
 * server answer or a cache fallback) takes that handler out in finish, so each exec's handler gets
 * at most one finish or failure, and abort works by removing it. Cache reads, with the injector's
 * conversion, run on the executor, and their outcomes are posted to the main looper before a
 * handler runs. The same executor is handed to the http service and used for cache trimming.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.AdManager;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.cache.CacheResponse;
import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.data.VideoInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Runs lview requests through the http service (LivesHttpService) and the cache (LivesCacheService):
 * CACHE_FIRST answers from the cache when it can, HTTP_FIRST falls back to the cache when the
 * server fails, DISABLED asks the server only. Server answers are cached unless DISABLED.
 */
public class DefaultLivesService implements LivesService {
    private static final String TAG = "DefaultLivesService";
    /**
     * The most cached answers asyncTrimCache keeps.
     */
    private static final int MAX_CACHE_COUNT = 50;
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, seven days; asyncTrimCache drops older answers.
     */
    private static final long MAX_CACHE_AGE = 7L * 24 * 60 * 60 * 1000;

    private final ExecutorService executor;
    private final LivesHttpService http;
    private final LivesCacheService cache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each request to its pending handler. put replaces, so after a second exec of the same
     * request only the newer handler hears the outcome.
     */
    private final Map<LivesRequest, RequestHandler<LivesRequest, LivesResponse>> handlers =
            new ConcurrentHashMap<LivesRequest, RequestHandler<LivesRequest, LivesResponse>>();

    public DefaultLivesService(Context context, ExecutorService executor) {
        this.executor = executor;
        this.http = new LivesHttpService(context, AdManager.getAdLoadProvider(), executor);
        this.cache = new LivesCacheService(context);
    }

    public LivesCacheService cache() {
        return cache;
    }

    @Override
    public void exec(final LivesRequest req, final RequestHandler<LivesRequest, LivesResponse> handler) {
        handlers.put(req, handler);
        if (req.cacheType() == CacheType.CACHE_FIRST) {
            // CACHE_FIRST reads the cache on the executor, and a hit is delivered without any
            // server request.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    LivesResponse cached = readCache(req);
                    if (cached != null) {
                        deliver(req, cached);
                    } else {
                        // On a miss, the server path is started from the main looper instead of
                        // from this worker thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                execHttp(req);
                            }
                        });
                    }
                }
            });
        } else {
            execHttp(req);
        }
    }

    private void execHttp(final LivesRequest req) {
        http.exec(req, new RequestHandler<HttpRequest, HttpResponse>() {
            @Override
            public void onRequestStart(HttpRequest request) {
                // Looked up now rather than captured, so an abort before the start leaves
                // onRequestStart silent.
                RequestHandler<LivesRequest, LivesResponse> handler = handlers.get(req);
                if (handler != null) {
                    handler.onRequestStart(req);
                }
            }

            @Override
            public void onRequestFinish(HttpRequest request, HttpResponse response) {
                // DISABLED answers are never cached; all others are stored before the handler
                // hears of them.
                if (req.cacheType() != CacheType.DISABLED && response.result() != null) {
                    cache.put(req, response.result(), null, 0);
                }
                finish(req, toLives(response), true);
            }

            @Override
            public void onRequestFailed(final HttpRequest request, final HttpResponse response) {
                // Only HTTP_FIRST falls back; a CACHE_FIRST request that gets here has already
                // missed the cache.
                if (req.cacheType() != CacheType.HTTP_FIRST) {
                    finish(req, toLives(response), false);
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LivesResponse cached = readCache(req);
                        // A cached VideoInfo turns the server failure into a finish; without one,
                        // the failure itself goes out.
                        deliver(req, cached != null ? cached : toLives(response));
                    }
                });
            }
        });
    }

    /** A response of the http layer that is not a lview answer (a channel failure) as one. */
    private static LivesResponse toLives(HttpResponse response) {
        if (response instanceof LivesResponse) {
            return (LivesResponse) response;
        }
        // With no data and no VideoInfo, result is null. toErrorCode turns a throwable or any
        // other non-ErrorCode error into an EC101 ErrorCode carrying its text.
        return new BasicLivesResponse(response.statusCode(), null, null, response.headers(), response.error());
    }

    /** The cached answer, made into its ad response by the request's injector; null on a miss. */
    private LivesResponse readCache(LivesRequest req) {
        CacheResponse response = cache.execSync(req);
        // result() dispatches to LivesCacheResponse's override, so a stored object that is not a
        // VideoInfo also counts as a miss.
        if (!(response instanceof LivesCacheResponse) || response.result() == null) {
            return null;
        }
        LivesCacheResponse cached = (LivesCacheResponse) response;
        if (req.asyncInjector() != null && cached.result() != null) {
            // The injector runs here on the worker thread, so the handler receives a ready
            // convertResponse.
            cached.setConvertResponse(req.asyncInjector().convertResponse(req, cached.result()));
        }
        SLog.d(TAG, "answered from cache: " + req.url());
        return cached;
    }

    private void deliver(final LivesRequest req, final LivesResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success means a non-null VideoInfo, so a fallback carrying the server's failure
                // reaches onRequestFailed.
                finish(req, response, response.result() != null);
            }
        });
    }

    private void finish(LivesRequest req, LivesResponse response, boolean ok) {
        // remove is atomic, so when two paths finish the same request only the first gets the
        // handler; an aborted or already finished request finds null and is dropped.
        RequestHandler<LivesRequest, LivesResponse> handler = handlers.remove(req);
        if (handler == null || response == null) {
            return;
        }
        if (ok) {
            handler.onRequestFinish(req, response);
        } else {
            handler.onRequestFailed(req, response);
        }
    }

    @Override
    public void abort(LivesRequest req, RequestHandler<LivesRequest, LivesResponse> handler, boolean all) {
        // With all false, only the handler stored for this request may abort it; the http side is
        // then aborted for every handler.
        if (all || handlers.get(req) == handler) {
            // Removing the handler turns a cache or server answer still on its way into a no-op in
            // finish.
            handlers.remove(req);
            http.abort(req, null, true);
        }
    }

    /** Drops old and surplus cached answers in the background. */
    public void asyncTrimCache() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Trims by count first, then by age.
                cache.trimToCount(MAX_CACHE_COUNT);
                cache.trimToTime(MAX_CACHE_AGE);
            }
        });
    }
}
