/*
 * Keeps an insertion-ordered key set in step with the Properties table, so keys() and keySet()
 * list keys in first-put order; both answer a copy taken under the lock.
 */
package com.tencent.qqlive.utils;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Properties whose keys keep the order they were put in and whose access is synchronized.
 */
public class SafeProperties extends Properties {
    private final Set<Object> mKeys = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        // Putting a key that is already present keeps its first position, because a LinkedHashSet
        // leaves the order unchanged on a repeated add.
        mKeys.add(key);
        return super.put(key, value);
    }

    @Override
    public synchronized Object remove(Object key) {
        mKeys.remove(key);
        return super.remove(key);
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(new LinkedHashSet<>(mKeys));
    }

    @Override
    public Set<Object> keySet() {
        synchronized (this) {
            return new LinkedHashSet<>(mKeys);
        }
    }
}
