/*
 * A base class for holding observers in a copy-on-write list, so subclasses can walk getObservers
 * while others are added or removed.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps observers; each is held once.
 */
public class Observable<T> {
    private final List<T> mObservers = new CopyOnWriteArrayList<>();

    /**
     * Returns false for null or an observer already held (by equals), and true once a new one is
     * added.
     */
    protected boolean registerObserver(T observer) {
        if (observer == null || mObservers.contains(observer)) {
            return false;
        }
        return mObservers.add(observer);
    }

    protected boolean unregisterObserver(T observer) {
        return mObservers.remove(observer);
    }

    protected List<T> getObservers() {
        return mObservers;
    }
}
