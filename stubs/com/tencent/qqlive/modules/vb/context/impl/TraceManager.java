/*
 * Stand-in for the VB context SDK's trace manager (outside SDK): notes the block (here the thread)
 * that each module tag was last traced in, so base-module log lines can name it.
 */
package com.tencent.qqlive.modules.vb.context.impl;

import java.util.HashMap;
import java.util.Map;

public class TraceManager {
    private static final TraceManager INSTANCE = new TraceManager();

    private final Map<String, String> mResults = new HashMap<>();

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void autoTrace(String tag) {
        if (tag != null) {
            mResults.put(tag, Thread.currentThread().getName());
        }
    }

    public synchronized String getAutoTraceResult(String tag) {
        return mResults.get(tag);
    }
}
