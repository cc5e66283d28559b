package com.tencent.qqlivekid.base.log;

/**
 * A bounded last-in-first-out pool. push refuses items once the capacity is reached and pop gives
 * null when it is empty.
 */
public class Stack<T> {
    private final Object[] mItems;
    private int mSize;

    public Stack(int capacity) {
        mItems = new Object[Math.max(capacity, 0)];
    }

    public synchronized boolean push(T item) {
        if (item == null || mSize >= mItems.length) {
            return false;
        }
        mItems[mSize++] = item;
        return true;
    }

    @SuppressWarnings("unchecked")
    public synchronized T pop() {
        if (mSize == 0) {
            return null;
        }
        T item = (T) mItems[--mSize];
        mItems[mSize] = null;
        return item;
    }

    public synchronized int size() {
        return mSize;
    }
}
