/*
 * Schedules a Runnable to run after delayMillis milliseconds.
 */
package com.tencent.qmethod.protection.api;

public interface IThreadExecutor {
    void execute(Runnable runnable, long delayMillis);
}
