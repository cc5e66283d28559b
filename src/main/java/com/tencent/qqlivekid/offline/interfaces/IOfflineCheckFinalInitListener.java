/*
 * Single callback with the same name as OfflineFinalInitChecker's handler, which calls
 * handleFinalInit.
 */
package com.tencent.qqlivekid.offline.interfaces;

public interface IOfflineCheckFinalInitListener {
    void onCheckFinalInitByOuter();
}
