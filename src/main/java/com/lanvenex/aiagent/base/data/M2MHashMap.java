package com.lanvenex.aiagent.base.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A map whose keys each hold a set of values, in the order they were put.
 */
public class M2MHashMap<K, V> {

    private final Map<K, Set<V>> mMap = new HashMap<>();

    public synchronized void put(K key, V value) {
        Set<V> set = mMap.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            mMap.put(key, set);
        }
        set.add(value);
    }

    /** The first value put for the key, or null. */
    public synchronized V get(K key) {
        Set<V> set = mMap.get(key);
        return set == null || set.isEmpty() ? null : set.iterator().next();
    }

    /** A copy of the values held for the key; empty when there are none. */
    public synchronized Set<V> getValueSet(K key) {
        Set<V> set = mMap.get(key);
        return set == null ? Collections.<V>emptySet() : new LinkedHashSet<>(set);
    }

    /** Every value of every key. */
    public synchronized Collection<V> values() {
        ArrayList<V> all = new ArrayList<>();
        for (Set<V> set : mMap.values()) {
            all.addAll(set);
        }
        return all;
    }

    public synchronized Set<V> remove(K key) {
        return mMap.remove(key);
    }
}
