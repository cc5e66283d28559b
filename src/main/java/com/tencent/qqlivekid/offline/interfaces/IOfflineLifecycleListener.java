/*
 * Two offline-service callbacks: P2P configuration finished, and the service process was killed.
 */
package com.tencent.qqlivekid.offline.interfaces;

public interface IOfflineLifecycleListener {
    void onP2PConfigFinish();

    void onServiceProcessKilled();
}
