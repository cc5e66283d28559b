package com.tencent.qmethod.pandoraex.api;

/**
 * The strategy a monitored API follows in one scene.
 */
public class Rule {
    /** Scenes: app in front, app in background, before the privacy policy is agreed. */
    public static final String SCENE_NORMAL = "normal";
    public static final String SCENE_BACK = "back";
    public static final String SCENE_BEFORE = "before";

    /** Strategies: call the system, never call it, answer from cache only, cache in memory or store. */
    public static final String STRATEGY_NORMAL = "normal";
    public static final String STRATEGY_BAN = "ban";
    public static final String STRATEGY_CACHE_ONLY = "cache_only";
    public static final String STRATEGY_MEMORY = "memory";
    public static final String STRATEGY_STORAGE = "storage";

    public String scene;
    public String strategy;
    /** How long a cached value stays valid, in milliseconds; 0 means without limit. */
    public long cacheTime;

    public static class Builder {
        private String scene;
        private String strategy;
        private long cacheTime;

        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder strategy(String strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder cacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public Rule build() {
            Rule rule = new Rule();
            rule.scene = scene;
            rule.strategy = strategy;
            rule.cacheTime = cacheTime;
            return rule;
        }
    }
}
