/*
 * Single shared registry of low-memory listeners; SystemOutOfMemory calls onMemoryWarning on each
 * live listener, synchronously on the caller's thread.
 */
package com.tencent.qqlive.utils;

/**
 * Tells the registered caches when the system runs low on memory.
 */
public class MemoryWarningManager {

    public interface IMemoryWarningListener {
        void onMemoryWarning();
    }

    private static final MemoryWarningManager INSTANCE = new MemoryWarningManager();
    /**
     * Held weakly by ListenerMgr, so a listener must be referenced elsewhere to keep receiving
     * warnings.
     */
    private final ListenerMgr<IMemoryWarningListener> mListeners = new ListenerMgr<>();

    public static MemoryWarningManager getInstance() {
        return INSTANCE;
    }

    public void register(IMemoryWarningListener listener) {
        mListeners.register(listener);
    }

    public void unregister(IMemoryWarningListener listener) {
        mListeners.unregister(listener);
    }

    public void SystemOutOfMemory() {
        mListeners.startNotify(IMemoryWarningListener::onMemoryWarning);
    }
}
