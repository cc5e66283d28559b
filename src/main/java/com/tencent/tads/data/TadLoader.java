/*
 * Base for ad loaders: holds a channel, a load id taken from AdCoreUtils.getUUID at construction,
 * and an empty onPageShown hook that SplashAdLoader overrides.
 */
package com.tencent.tads.data;

import com.tencent.adcore.utility.AdCoreUtils;

public abstract class TadLoader {
    public String channel;
    public String loadId = AdCoreUtils.getUUID();

    public void onPageShown() {
    }
}
