/*
 * Lazily creates and returns one shared TVKSystemLoad; synchronization keeps concurrent first
 * calls from creating two instances.
 */
package com.tencent.qqlive.moduleupdate;

public class TVKSystemLoadFactory {
    private static TVKSystemLoad mSystemLoad = null;

    public static synchronized TVKSystemLoad getSystemLoad() {
        if (mSystemLoad == null) {
            mSystemLoad = new TVKSystemLoad();
        }
        return mSystemLoad;
    }
}
