/*
 * A lazily created singleton that registers itself as a listener on the shared config service. It
 * reads the instant monitor URL from that service, falling back to the DP3 domain followed by
 * "/stdlog/?".
 */
package com.tencent.ads.canvasad.service;

import com.tencent.adcore.common.configservice.ConfigChangeListener;
import com.tencent.adcore.common.configservice.ConfigService;
import com.tencent.adcore.service.AdCoreConfig;

public class AdCanvasConfig implements ConfigChangeListener {
    private static final String DEFAULT_DP3_INSTANT_URL = new StringBuilder().append(AdCoreConfig.DP3_DOMAIN).append("/stdlog/?").toString();
    private ConfigService configService = AdCoreConfig.getInstance().getConfigService();

    public static AdCanvasConfig getInstance() {
        return AdCanvasConfigHolder.INSTANCE;
    }

    @Override
    public void onConfigChange() {
    }

    /**
     * The value is looked up on every call rather than cached, so a changed configuration takes
     * effect without any work in onConfigChange.
     */
    public String getInstantMonitorUrl() {
        return this.configService.getString("/root/server/instantMonitorUrl", DEFAULT_DP3_INSTANT_URL);
    }

    private AdCanvasConfig() {
        this.configService.addListener(this);
    }

    private static class AdCanvasConfigHolder {
        private static AdCanvasConfig INSTANCE = new AdCanvasConfig();

        private AdCanvasConfigHolder() {
        }
    }
}
