/*
 * Maps mode names to FilterRule entries, deserialized from the config key in the annotation and
 * read through ConfigDataSource's cache. getServiceRule looks up the mode, then the protocol in
 * that mode's rules, and returns null if the data, the mode or its rules map is missing.
 * getTipsByModeName returns "" when the data or mode is absent, but null when a present rule has
 * no tips.
 */
package com.lanvenex.tvagent.config;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.annotation.ConfigData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 屏蔽请求配置。
 */
@ConfigData(key = "voice_protocol_unsupported_config", loadMode = 1)
public class IntentFilterConfig extends HashMap<String, IntentFilterConfig.FilterRule> {

    public static IntentFilterConfig getData() {
        return ConfigDataSource.getDataWithCache(IntentFilterConfig.class);
    }

    public static ServiceRule getServiceRule(String modeName, String protocolName) {
        IntentFilterConfig data = getData();
        if (data != null) {
            FilterRule rule = data.get(modeName);
            if (rule != null) {
                if (rule.rules != null) {
                    return rule.rules.get(protocolName);
                }
            }
        }
        return null;
    }

    public static String getTipsByModeName(String modeName) {
        IntentFilterConfig data = getData();
        if (data != null) {
            FilterRule rule = data.get(modeName);
            if (rule != null) {
                return rule.tips;
            }
        }
        return "";
    }

    /**
     * mode + service + operation
     */
    public static class ServiceRule {
        @SerializedName("operation")
        public ArrayList<String> operations;
        @SerializedName("extras")
        public String extras;
    }

    /**
     * mode + service
     */
    public static class FilterRule {
        @SerializedName("tips")
        public String tips;
        /**
         * The JSON name "protocols" fills the field named services.
         */
        @SerializedName("protocols")
        public ArrayList<String> services;
        /**
         * Keyed by protocol name; getServiceRule returns these entries.
         */
        @SerializedName("filter_rule")
        public HashMap<String, ServiceRule> rules;
        /**
         * Bound to the JSON name "while"; a missing field leaves it false.
         */
        @SerializedName("while")
        public boolean isWhileRule;
    }
}
