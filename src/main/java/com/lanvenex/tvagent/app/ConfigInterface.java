/*
 * Contract through which the host supplies the channel id and keyed config strings, and rewrites
 * URL domains.
 */
package com.lanvenex.tvagent.app;

public abstract interface ConfigInterface {

    public abstract int getChannelId();

    public abstract String getConfig(String key);

    /**
     * Replace domain if needed url.
     */
    public abstract String replaceDomainIfNeeded(String url);
}
