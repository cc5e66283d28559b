/*
 * Owns one background thread named AdDaemon with its own Looper. It is started lazily by looper()
 * and torn down by stop(). start() blocks on a BlockingItem until the thread has prepared its
 * Looper.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.utils;

import android.os.Looper;

import com.tencent.qqlive.qadcore.common.utils.BlockingItem;

public class Daemon {
    private static volatile boolean shouldStop;
    private static Looper looper;
    private static Thread thread;

    public static Looper looper() {
        if (looper == null) {
            start();
        }
        // If waiting for the looper was interrupted, looper stays null and handlers run on the
        // main thread instead.
        return looper == null ? Looper.getMainLooper() : looper;
    }

    public static synchronized void start() {
        if (thread == null) {
            final BlockingItem bl = new BlockingItem();
            thread = new Thread(new Runnable() {
                public void run() {
                    Looper.prepare();
                    Looper mySelfLooper = Looper.myLooper();
                    bl.put(mySelfLooper);

                    // Looper.loop() returns after quit(); this loop re-enters it after exceptions
                    // until shouldStop is set.
                    while (!shouldStop) {
                        try {
                            Looper.loop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "AdDaemon");

            // Reset before starting so that a thread created after stop() does not exit at once.
            shouldStop = false;
            thread.start();

            try {
                looper = (Looper) bl.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized void stop() {
        shouldStop = true;
        if (thread != null && looper != null) {
            looper.quit();
            try {
                thread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            thread = null;
            looper = null;
        }
    }
}
