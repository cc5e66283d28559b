package com.tencent.qqlive.model;

/**
 * How a model keeps its data on disk: read back at load, written after a successful update.
 */
public interface IModelCacheCallback<T> {
    T loadDataFromDisk();

    void writeDataToDisk(T data);
}
