/*
 * Receives a loaded cover with its package entry, or a failure.
 */
package com.tencent.qqlivekid.finger.game;

import com.tencent.qqlivekid.model.finger.FingerPackageModel;

public interface IGameCoverCallback<T> {
    void onLoadData(T data, FingerPackageModel.DataEntity dataEntity);
    void onLoadFail();
}
