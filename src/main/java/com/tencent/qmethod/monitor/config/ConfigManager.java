/*
 * Holds the one shared RuleConfig, reached through INSTANCE; the private constructor allows no
 * other instance.
 */
package com.tencent.qmethod.monitor.config;

/**
 * Holds the monitor's rule config.
 */
public class ConfigManager {
    public static final ConfigManager INSTANCE = new ConfigManager();

    public final RuleConfig config = new RuleConfig();

    private ConfigManager() {
    }
}
