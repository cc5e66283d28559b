/*
 * Carries a two-level string map as a JCE struct with one field under tag 0, which the reader
 * treats as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SimpleCommonConfig extends JceStruct {
    static Map<String, Map<String, String>> cache_configMap = new HashMap();
    public Map<String, Map<String, String>> configMap = null;

    static {
        // Seeds the decoding prototype with one nested entry so the reader knows the key type and
        // the inner map type. The entry marks types only.
        Map hashMap = new HashMap();
        hashMap.put("", "");
        cache_configMap.put("", hashMap);
    }

    public SimpleCommonConfig() {}

    public SimpleCommonConfig(Map<String, Map<String, String>> configMap) {
        this.configMap = configMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.configMap, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.configMap = (Map) jceInputStream.read(cache_configMap, 0, true);
    }
}
