package com.tencent.qmethod.pandoraex.api;

import java.util.HashMap;

/**
 * The rules of one module, or of one API of it when systemApi is set, keyed by scene.
 */
public class Config {
    public String module;
    public String systemApi;
    public final HashMap<String, Rule> rules = new HashMap<>();

    public static String getKey(String module, String systemApi) {
        return module + "#" + systemApi;
    }

    public static class Builder {
        private String module;
        private String systemApi;
        private final HashMap<String, Rule> rules = new HashMap<>();

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder systemApi(String systemApi) {
            this.systemApi = systemApi;
            return this;
        }

        /**
         * A later rule for the same scene replaces the earlier one.
         */
        public Builder addRule(Rule rule) {
            if (rule != null) {
                rules.put(rule.scene, rule);
            }
            return this;
        }

        public Config build() {
            Config config = new Config();
            config.module = module;
            config.systemApi = systemApi;
            config.rules.putAll(rules);
            return config;
        }
    }
}
