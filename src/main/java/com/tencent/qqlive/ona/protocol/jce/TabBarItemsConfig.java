/*
 * Holds tab bar appearance settings (a background color, a background image URL and a map of tab
 * items keyed by string) and moves them through JCE tags 0, 1 and 2. writeTo skips any null field
 * and readFrom treats all three tags as optional, so a config with a null member still
 * round-trips.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TabBarItemsConfig extends JceStruct {
    /**
     * Prototype map with a single entry, an empty key and a blank TabBarItem, which tells the
     * reader at tag 2 which key and value types to build.
     */
    static Map<String, TabBarItem> cache_tabBarItemsMap;
    public String backgroundColor = "";
    public String backgroundImageURL = "";
    public Map<String, TabBarItem> tabBarItemsMap = null;

    static {
        cache_tabBarItemsMap = new HashMap();
        cache_tabBarItemsMap.put("", new TabBarItem());
    }

    public TabBarItemsConfig() {
    }

    public TabBarItemsConfig(String backgroundColor, String backgroundImageURL, Map<String, TabBarItem> tabBarItemsMap) {
        this.backgroundColor = backgroundColor;
        this.backgroundImageURL = backgroundImageURL;
        this.tabBarItemsMap = tabBarItemsMap;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.backgroundColor != null) {
            jceOutputStream.write(this.backgroundColor, 0);
        }
        if (this.backgroundImageURL != null) {
            jceOutputStream.write(this.backgroundImageURL, 1);
        }
        if (this.tabBarItemsMap != null) {
            jceOutputStream.write(this.tabBarItemsMap, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.backgroundColor = jceInputStream.readString(0, false);
        this.backgroundImageURL = jceInputStream.readString(1, false);
        this.tabBarItemsMap = (Map) jceInputStream.read(cache_tabBarItemsMap, 2, false);
    }
}
