/*
 * Pairs the strategy for the back scene with the strategy for the normal scene. RuleConfig turns
 * each pair into two interception rules for PandoraEx.
 */
package com.tencent.qmethod.monitor.config;

import com.tencent.qmethod.pandoraex.api.Rule;

/**
 * The strategy an API follows with the app in background and in front.
 */
public enum GeneralRule {
    /**
     * Each name gives the back part first. For example, BACK_BAN_AND_FRONT_CACHE bans the call in
     * background and uses the memory strategy in front.
     */
    BACK_BAN_AND_FRONT_BAN(Rule.STRATEGY_BAN, Rule.STRATEGY_BAN),
    BACK_BAN_AND_FRONT_NORMAL(Rule.STRATEGY_BAN, Rule.STRATEGY_NORMAL),
    BACK_BAN_AND_FRONT_CACHE(Rule.STRATEGY_BAN, Rule.STRATEGY_MEMORY),
    BACK_BAN_AND_FRONT_STORAGE(Rule.STRATEGY_BAN, Rule.STRATEGY_STORAGE),
    BACK_CACHE_ONLY_AND_FRONT_NORMAL(Rule.STRATEGY_CACHE_ONLY, Rule.STRATEGY_NORMAL),
    BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY(Rule.STRATEGY_CACHE_ONLY, Rule.STRATEGY_CACHE_ONLY),
    BACK_CACHE_ONLY_AND_FRONT_STORAGE(Rule.STRATEGY_CACHE_ONLY, Rule.STRATEGY_STORAGE),
    BACK_NORMAL_AND_FRONT_NORMAL(Rule.STRATEGY_NORMAL, Rule.STRATEGY_NORMAL);

    /**
     * Applied to the back scene, which holds while the privacy policy is agreed and the app is not
     * in front.
     */
    public final String backStrategy;
    public final String frontStrategy;

    GeneralRule(String backStrategy, String frontStrategy) {
        this.backStrategy = backStrategy;
        this.frontStrategy = frontStrategy;
    }
}
