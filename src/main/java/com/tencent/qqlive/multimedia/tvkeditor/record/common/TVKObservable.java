/*
 * Sends events, identified by integer code, to registered observers, and keeps them in an
 * ObserverMap. Every method is synchronized on this instance, so notify calls observers while
 * holding the lock, and other threads that add or remove wait for it.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import java.util.ArrayList;

public class TVKObservable {

    private ObserverMap<Integer, TVKObserver> mObserverMap = new ObserverMap<Integer, TVKObserver>(this);

    public synchronized void add(TVKObserver observer, int... what) {
        for (int w : what) {
            mObserverMap.put(w, observer);
        }
    }

    public synchronized void remove(TVKObserver observer) {
        mObserverMap.remove(observer);
    }

    /**
     * Clears the list for that code but keeps the key; observers registered under other codes are
     * untouched.
     */
    public synchronized void remove(int what) {
        ArrayList<TVKObserver> set = mObserverMap.get(what);
        if (set != null) {
            set.clear();
        }
    }

    public synchronized void notify(int what, Object... params) {
        ArrayList<TVKObserver> list = mObserverMap.get(what);
        if (list == null || list.isEmpty()) {
            return;
        }

        for (TVKObserver ob : list) {
            if (ob != null) {
                ob.notify(this, what, params);
            }
        }
    }
}
