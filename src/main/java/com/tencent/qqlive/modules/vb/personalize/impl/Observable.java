/*
 * Keeps observers through weak references, so registering an observer never keeps it alive, and
 * hands subclasses a snapshot list to notify. Every method locks the queue itself, which keeps the
 * scan-then-add in registerObserver from racing another registration or removal. getObservers and
 * registerObserver also drop entries whose referent has been collected. Duplicates are detected by
 * instance identity, not equals.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

abstract class Observable<T> {

    private final ConcurrentLinkedQueue<WeakReference<T>> mObservers = new ConcurrentLinkedQueue<>();

    /**
     * Returns a new list, so callers can iterate it while others register or unregister. Observers
     * collected since the last scan are removed here instead of being returned.
     */
    protected List<T> getObservers() {
        synchronized (mObservers) {
            List<T> result = new ArrayList<>();
            Iterator<WeakReference<T>> iterator = mObservers.iterator();
            while (iterator.hasNext()) {
                T observer = iterator.next().get();
                if (observer == null) {
                    iterator.remove();
                } else {
                    result.add(observer);
                }
            }
            return result;
        }
    }

    /**
     * Returns true only when the observer was added. It returns false for null and false when the
     * same instance (compared with ==) is already registered. The full pass also purges cleared
     * references.
     */
    boolean registerObserver(T observer) {
        if (observer == null) {
            VBPersonalizeLog.i(VBPersonalizeLog.OBSERVABLE, "The observer is null.");
            return false;
        }
        synchronized (mObservers) {
            boolean existed = false;
            Iterator<WeakReference<T>> iterator = mObservers.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> reference = iterator.next();
                T existedObserver = reference.get();
                if (existedObserver == null) {
                    iterator.remove();
                } else if (existedObserver == observer) {
                    existed = true;
                }
            }
            if (!existed) {
                WeakReference<T> ref = new WeakReference<>(observer);
                mObservers.add(ref);
            }
            return !existed;
        }
    }

    /**
     * Drops every registration at once, whether or not its referent is still alive.
     */
    protected void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    /**
     * Removes the first entry whose referent is this exact instance and returns true. Returns
     * false for null, an empty queue or no match.
     */
    boolean unregisterObserver(T observer) {
        if (observer == null) {
            VBPersonalizeLog.i(VBPersonalizeLog.OBSERVABLE, "The observer is null.");
            return false;
        }
        synchronized (mObservers) {
            Iterator<WeakReference<T>> iterator = mObservers.iterator();
            while (!iterator.hasNext()) {
                return false;
            }
            // Walks the entries until one matches. When the last entry does not match, the loop
            // returns false before next is called again.
            while (iterator.next().get() != observer) {
                if (!iterator.hasNext()) {
                    return false;
                }
            }
            iterator.remove();
            return true;
        }
    }
}
