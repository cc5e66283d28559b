/*
 * A Properties bag for statistics events. Every instance gets a vtest entry, and put drops null or
 * empty keys and stores null values as empty strings. fromKVObject and fromKVObjectToMap flatten
 * an object's top-level Gson fields into strings, and propertiesConvertToMap copies a bag into a
 * HashMap for reporters that take maps.
 */
package com.lanvenex.tvagent.stat;

import com.google.gson.JsonElement;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StatProperties extends Properties {

    public StatProperties() {
        // "1" when DebugConfig.isTestBeforeRelease() is true, else "0"; a later put of vtest, such
        // as a vtest field in fromKVObject's input, overwrites it.
        put("vtest", DebugConfig.isTestBeforeRelease() ? "1" : "0");// 是否为测试
    }

    /**
     * 转换成存有k-v的properties
     */
    public static StatProperties fromKVObject(Object object) {
        JsonElement jsonElement = JSON.GSON().toJsonTree(object);
        StatProperties properties = new StatProperties();

        // The object must serialize to a JSON object, since getAsJsonObject throws
        // IllegalStateException for a string, number or array. Example: {a:1, b:[1,2], c:{d:2}}
        // yields a="1", b="[1,2]" and c="{"d":2}". The null branch applies only when the Gson
        // instance writes nulls.
        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();

            if (value.isJsonNull()) {
                properties.put(key, "");
            } else if (value.isJsonObject() || value.isJsonArray()) {
                properties.put(key, value.toString());
            } else {
                properties.put(key, value.getAsString());
            }
        }

        return properties;
    }

    /**
     * 转换成存有k-v的map
     */
    public static HashMap<String, String> fromKVObjectToMap(Object object) {
        JsonElement jsonElement = JSON.GSON().toJsonTree(object);
        HashMap<String, String> collect = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();

            if (value.isJsonNull()) {
                collect.put(key, "");
            } else if (value.isJsonObject() || value.isJsonArray()) {
                collect.put(key, value.toString());
            } else {
                collect.put(key, value.getAsString());
            }
        }

        return collect;
    }

    /**
     * PropertiesConvertToMap
     *
     * @param properties properties
     * @return Map
     */
    public static HashMap<String, String> propertiesConvertToMap(Properties properties) {
        // Copies the entries as they are; the cast does not check that keys and values are
        // Strings.
        return new HashMap<>((Map<? extends String, ? extends String>) (Map) properties);
    }

    /**
     * 重写put：key为空时忽略，value为null时存为空字符串
     *
     * @param key   key
     * @param value value
     */
    @Override
    public synchronized Object put(Object key, Object value) {
        if (key == null || "".equals(key)) {
            return null;
        }
        // Properties 禁止value==null，不然保存的时候会引发异常
        return super.put(key, (value == null ? "" : value));
    }

}
