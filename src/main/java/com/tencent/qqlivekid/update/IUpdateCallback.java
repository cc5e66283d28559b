/*
 * Receives the outcome of an update check from UpdateManager.
 */
package com.tencent.qqlivekid.update;

public interface IUpdateCallback {
    void onUpdateCheckFinish(boolean hasNewVersion);
}
