/*
 * Looks up a plugin's model by name and tells whether that plugin is loaded.
 */
package com.lanvenex.aiagent.plugincore.proxy;

import com.lanvenex.aiagent.plugincore.PluginModel;

/**
 * Tells which plugins are loaded.
 */
public interface PluginLoaderHelperProxy {
    PluginModel getPlugin(String pluginName);

    boolean isPluginLoaded(String pluginName);
}
