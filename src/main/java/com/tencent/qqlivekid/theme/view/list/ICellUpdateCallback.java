/*
 * Lets a list notify its owner after one of its cells has been removed.
 */
package com.tencent.qqlivekid.theme.view.list;

/**
 * Mod作品删除单个cell以后的回调
 */
public interface ICellUpdateCallback<T> {
    void onCellUpdated(T cellData);
}
