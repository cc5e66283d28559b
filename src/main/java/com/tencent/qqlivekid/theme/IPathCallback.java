/*
 * Receives the result of resolving a theme skin path, either a path or a failure.
 */
package com.tencent.qqlivekid.theme;

public interface IPathCallback {
    void onPathLoaded(String path);
    void onPathFail();
}
