/*
 * Single notification onLoadDynamicPath, which carries no data to the implementer.
 */
package com.tencent.qqlivekid.theme;

public interface IDynamicLoaderCallback {
    void onLoadDynamicPath();
}
