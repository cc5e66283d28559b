/*
 * Appends the key string of each ConfigKey passed to onFind to the list given at construction;
 * repeated keys are added again.
 */
package com.lanvenex.tvagent.config;

import java.util.List;

/**
 * 配置键的收集器，将遍历到的配置键加入列表
 */
public final class KeyCollector implements ConfigKey.FindIterator {

    public final List<String> keys;

    public KeyCollector(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public void onFind(ConfigKey key) {
        keys.add(key.key);
    }

}
