/*
 * Callback with one method, onDeleteWork, for reacting to a deleted work.
 */
package com.tencent.qqlivekid.finger.work;

public interface IWorkUpdateCallback {
    void onDeleteWork();
}
