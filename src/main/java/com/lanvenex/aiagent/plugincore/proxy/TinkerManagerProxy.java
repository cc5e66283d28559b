package com.lanvenex.aiagent.plugincore.proxy;

import android.content.Context;

/**
 * Hot-patch controls that the host hands to plugins and the test screen.
 */
public interface TinkerManagerProxy {
    void applyPatch(Context context, String fileName);

    void cleanPatch(Context context);

    boolean isTinkerLoaded();

    String getTinkerId();

    String getLoadedTinkerVersion();
}
