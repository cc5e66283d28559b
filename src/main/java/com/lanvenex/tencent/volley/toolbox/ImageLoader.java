package com.lanvenex.tencent.volley.toolbox;

import com.lanvenex.tencent.volley.RequestQueue;

/**
 * Image loading front end of a {@link RequestQueue}; the global manager hands it out together
 * with its queue.
 */
public class ImageLoader {

    private final RequestQueue mRequestQueue;

    public ImageLoader(RequestQueue queue) {
        mRequestQueue = queue;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
