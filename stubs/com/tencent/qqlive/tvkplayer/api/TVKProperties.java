// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import java.util.Properties;

/** Report parameters: string keys and values. */
public class TVKProperties {

    private final Properties mProperties;

    public TVKProperties() {
        mProperties = new Properties();
    }

    public TVKProperties(Properties properties) {
        mProperties = new Properties();
        if (properties != null) {
            mProperties.putAll(properties);
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            mProperties.setProperty(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, Object value) {
        if (value != null) {
            put(key, value.toString());
        }
    }

    public void putAll(Properties properties) {
        if (properties != null) {
            mProperties.putAll(properties);
        }
    }

    public String get(String key) {
        return mProperties.getProperty(key);
    }

    public boolean has(String key) {
        return mProperties.containsKey(key);
    }

    public void remove(String key) {
        mProperties.remove(key);
    }

    public Properties getProperties() {
        return mProperties;
    }

    @Override
    public String toString() {
        return mProperties.toString();
    }
}
