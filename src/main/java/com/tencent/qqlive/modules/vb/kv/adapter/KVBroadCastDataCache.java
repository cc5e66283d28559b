package com.tencent.qqlive.modules.vb.kv.adapter;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The value changes waiting to be broadcast to the other processes, oldest first.
 */
class KVBroadCastDataCache {
    private final ConcurrentLinkedQueue<KVBroadCastData> mQueue = new ConcurrentLinkedQueue<>();

    void offer(KVBroadCastData data) {
        if (data != null) {
            mQueue.offer(data);
        }
    }

    /** Takes up to max entries off the queue. */
    ArrayList<KVBroadCastData> poll(int max) {
        ArrayList<KVBroadCastData> result = new ArrayList<>();
        KVBroadCastData data;
        while (result.size() < max && (data = mQueue.poll()) != null) {
            result.add(data);
        }
        return result;
    }

    int getCacheSize() {
        return mQueue.size();
    }
}
