package com.tencent.qqlivetv;

import android.content.Context;

import com.lanvenex.tencent.volley.RequestQueue;
import com.lanvenex.tencent.volley.toolbox.ImageLoader;
import com.lanvenex.tencent.volley.toolbox.Volley;
import com.tencent.qqlive.core.AppEngine;

/**
 * Holds the process-wide network resources: one Volley request queue, the AppEngine that sends
 * requests through it and an image loader on the same queue. init builds them once; later calls
 * keep the first ones.
 */
public class GlobalManager {
    private static volatile GlobalManager sInstance;

    private final RequestQueue mRequestQueue;
    private final AppEngine mAppEngine;
    private final ImageLoader mImageLoader;

    private GlobalManager(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
        mAppEngine = new AppEngine(requestQueue);
        mImageLoader = new ImageLoader(requestQueue);
    }

    /**
     * @param executorCount       how many network dispatcher threads the queue runs
     * @param isDebug             whether this is a debug setup (the Volley log has its own switch,
     *                            VolleyLog.initVolleyLog)
     * @param httpDNSInterceptor  answers the queue's DNS lookups first, or null for the registered
     *                            resolver (see {@link DnsResolverRegistry}) or the system DNS
     * @param sslMode             the SSL mode of the queue's OkHttp stack
     */
    public static synchronized void init(Context context, int executorCount, boolean isDebug,
            HttpDNSInterceptor httpDNSInterceptor, int sslMode) {
        if (sInstance == null) {
            sInstance = new GlobalManager(Volley.newRequestQueue(context.getApplicationContext(),
                    executorCount, httpDNSInterceptor, sslMode));
        }
    }

    public static boolean isInit() {
        return sInstance != null;
    }

    /**
     * @throws IllegalStateException before {@link #init} has run
     */
    public static GlobalManager getInstance() {
        GlobalManager instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("GlobalManager.init has not been called");
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public AppEngine getAppEngine() {
        return mAppEngine;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
