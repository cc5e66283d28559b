/*
 * Keeps, for each key, a list of observers without duplicates: put adds one observer under one
 * key, remove takes an observer out of every key's list, and get returns the stored list itself,
 * so callers see later changes to it. Keys whose lists become empty stay in the map.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ObserverMap<K, V> {
    private HashMap<K, ArrayList<V>> mMap;
    final TVKObservable observable;

    public ObserverMap(TVKObservable observable) {
        this.observable = observable;
        mMap = new HashMap<K, ArrayList<V>>();
    }

    public void put(K key, V value) {
        ArrayList<V> set = mMap.get(key);
        if (set == null) {
            set = new ArrayList<V>();
            mMap.put(key, set);
        }

        // contains uses equals, so adding an equal observer twice under one key keeps only one
        // entry.
        if (!set.contains(value)) {
            set.add(value);
        }
    }

    public void remove(V observer) {
        Iterator<Map.Entry<K, ArrayList<V>>> iterator = mMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, ArrayList<V>> entry = iterator.next();
            ArrayList<V> list = entry.getValue();
            // the index only advances when nothing was removed at it
            for (int i = 0; i < list.size(); ) {
                V ob = list.get(i);
                if (ob == observer || ob != null && ob.equals(observer)) {
                    // Earlier elements did not match, so remove(Object) drops the element at i,
                    // and the element shifted into i is checked on the next pass.
                    entry.getValue().remove(observer);
                } else {
                    ++i;
                }
            }
        }
    }

    public ArrayList<V> get(K key) {
        return mMap.get(key);
    }
}
