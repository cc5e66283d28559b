/*
 * Holds listeners through weak references, so registering one does not keep it alive: a listener
 * with no other strong reference, such as an inline lambda, can be collected and silently drop
 * out. Cleared references are pruned during register, unregister and startNotify.
 */
package com.tencent.qqlive.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps weak references to listeners and calls each live one through a callback.
 */
public class ListenerMgr<T> {

    public interface INotifyCallback<T> {
        void onNotify(T listener);
    }

    private final List<WeakReference<T>> mListeners = new ArrayList<>();

    public void register(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            Iterator<WeakReference<T>> it = mListeners.iterator();
            while (it.hasNext()) {
                T item = it.next().get();
                if (item == null) {
                    it.remove();
                } else if (item == listener) {
                    return;
                }
            }
            mListeners.add(new WeakReference<>(listener));
        }
    }

    public void unregister(T listener) {
        synchronized (mListeners) {
            Iterator<WeakReference<T>> it = mListeners.iterator();
            while (it.hasNext()) {
                T item = it.next().get();
                if (item == null || item == listener) {
                    it.remove();
                }
            }
        }
    }

    public void clear() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    public int size() {
        synchronized (mListeners) {
            // Counts entries not yet pruned, which can include listeners already collected.
            return mListeners.size();
        }
    }

    public void startNotify(INotifyCallback<T> callback) {
        // Listeners are copied under the lock and called outside it, so a callback may register or
        // unregister without a ConcurrentModificationException and without holding the lock; they
        // are called in registration order on the calling thread.
        List<T> copy = new ArrayList<>();
        synchronized (mListeners) {
            Iterator<WeakReference<T>> it = mListeners.iterator();
            while (it.hasNext()) {
                T item = it.next().get();
                if (item == null) {
                    it.remove();
                } else {
                    copy.add(item);
                }
            }
        }
        for (T listener : copy) {
            callback.onNotify(listener);
        }
    }
}
