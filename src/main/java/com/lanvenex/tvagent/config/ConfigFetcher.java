/*
 * Joins every configuration key the manager reports into one request string and sends it, with a
 * ConfigResponseCallback bound to the same manager to handle the reply.
 */
package com.lanvenex.tvagent.config;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.http.HttpHelper;

public final class ConfigFetcher implements Runnable {

    public final ConfigManager manager;

    public ConfigFetcher(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ALog.i("ConfigManager", "fetchConfig");
        // 将所有配置键以 "+" 拼接
        StringBuilder builder = new StringBuilder();
        String[] configKeys = manager.getConfigKeys();
        // Keys are joined with "+" and no trailing separator, so {"a","b","c"} gives "a+b+c"; a
        // null or empty array leaves an empty string, and the request is still sent.
        if (configKeys != null && configKeys.length > 0) {
            for (int i = 0; i < configKeys.length; i++) {
                if (i == configKeys.length - 1) {
                    builder.append(configKeys[i]);
                } else {
                    builder.append(configKeys[i]);
                    builder.append("+");
                }
            }
        }
        String cfgNames = builder.toString();
        ALog.i("ConfigManager", "fetchConfig cfgNames=" + cfgNames);
        HttpHelper.sendConfigRequest(cfgNames, new ConfigResponseCallback(manager));
    }

}
