/*
 * Holds at most one value passed between threads: put stores or overwrites it under a lock and
 * wakes one waiter, take blocks until a value is present and then clears it, and tryTake does the
 * same with a timeout. peek reads the volatile field without the lock and leaves the value in
 * place.
 */
package com.tencent.qqlive.qadcore.common.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingItem<T> {

    private volatile T item;
    final Lock lock = new ReentrantLock();
    final Condition notEmpty = lock.newCondition();


    public T peek() {
        return item;
    }

    public void put(T item) {
        lock.lock();
        try {
            this.item = item;

            // Putting null clears the slot without waking anyone.
            if (item != null) {
                notEmpty.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    public T take() throws InterruptedException {
        T item;
        lock.lock();
        try {
            // The loop re-checks after each wakeup because await can return spuriously or another
            // taker may have emptied the slot first.
            while (this.item == null) {
                notEmpty.await();
            }

            item = this.item;   //one shot thing
            this.item = null;   //reset
            return item;
        } finally {
            lock.unlock();
        }
    }

    public T tryTake(long milliSeconds) throws InterruptedException {
        lock.lock();
        try {
            do {
                if (this.item != null) {
                    T item = this.item;
                    this.item = null;
                    return item;
                }
            } while (notEmpty.await(milliSeconds, TimeUnit.MILLISECONDS));
            return null;
        } finally {
            lock.unlock();
        }
    }
}
