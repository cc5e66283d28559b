package com.tencent.ads.v2.utils;

/**
 * A timer loop run on its own thread: doPreparation once, then doRepeatedWork every INTERVAL ms
 * until stop().
 */
public abstract class BaseTimerRunnable implements Runnable {
    private static final long INTERVAL = 100;

    private volatile boolean running;

    protected abstract void doPreparation();

    protected abstract void doRepeatedWork();

    @Override
    public void run() {
        running = true;
        doPreparation();
        while (running) {
            doRepeatedWork();
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
