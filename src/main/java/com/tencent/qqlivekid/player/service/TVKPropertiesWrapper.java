/*
 * Makes report properties serializable by holding the underlying java.util.Properties and
 * rebuilding a TVKProperties around it in parse().
 */
package com.tencent.qqlivekid.player.service;

import com.tencent.qqlive.tvkplayer.api.TVKProperties;

import java.io.Serializable;
import java.util.Properties;

public class TVKPropertiesWrapper implements Serializable {
    private final Properties properties;

    public TVKPropertiesWrapper(final TVKProperties info) {
        // A null source becomes empty properties.
        this.properties = (info == null) ? new Properties() : info.getProperties();
    }

    public TVKProperties parse() {
        return new TVKProperties(this.properties);
    }
}
