/*
 * Callback asking the implementer to bind a list header at the given offset.
 */
package com.tencent.qqlivekid.finger.game;

public interface IListHeaderCallback {
    void onBindHeaderView(int offset);
}
