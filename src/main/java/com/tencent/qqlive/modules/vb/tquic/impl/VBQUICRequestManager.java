/*
 * Tracks QUIC requests that are under way in a concurrent map keyed by request id, so threads can
 * add, look up and remove them without extra locking.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The QUIC requests under way, by request id.
 */
class VBQUICRequestManager {
    private final ConcurrentHashMap<Long, VBQUICRequestWrapper> mRequests = new ConcurrentHashMap<>();

    void addRequest(long requestId, VBQUICRequestWrapper request) {
        // Null requests are dropped, and a repeated id replaces the earlier entry.
        if (request != null) {
            mRequests.put(requestId, request);
        }
    }

    VBQUICRequestWrapper getRequest(long requestId) {
        return mRequests.get(requestId);
    }

    void removeRequest(long requestId) {
        mRequests.remove(requestId);
    }
}
