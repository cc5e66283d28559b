/*
 * Callback receiving a cell's data when it is updated or deleted.
 */
package com.tencent.qqlivekid.theme.view.modlist;

public interface ICellCallback<T> {
    void onCellUpdate(T data);
    void onCellDelete(T data);
}
