package com.tencent.adcore.common.configservice;

/** Told when the config service has taken a new config from the server. */
public interface ConfigChangeListener {
    void onConfigChange();
}
