/*
 * Keeps the submitted API rules and the report sample rates. Each rule that carries a GeneralRule
 * is forwarded to PandoraEx at once, as one Config with a normal-scene rule and a back-scene rule.
 * updateRuleForAPI hands out a builder bound to this config, and that builder submits its rules
 * through addOrUpdateConfigRule.
 */
package com.tencent.qmethod.monitor.config;

import com.tencent.qmethod.monitor.config.bean.ConfigRule;
import com.tencent.qmethod.monitor.config.builder.APIRuleBuilder;
import com.tencent.qmethod.pandoraex.api.Config;
import com.tencent.qmethod.pandoraex.api.PandoraEx;
import com.tencent.qmethod.pandoraex.api.Rule;

import java.util.Collections;
import java.util.HashMap;

/**
 * The privacy rules of the app's APIs and the sample rates of the reports. Each submitted rule is
 * handed on to the interception layer at once.
 */
public class RuleConfig {
    public static final String GLOBAL_SCENE = "global";

    /**
     * Keyed by ConfigRule.getKey, so a later rule for the same module, api and page replaces the
     * earlier one.
     */
    public final HashMap<String, ConfigRule> rules = new HashMap<>();
    public final HashMap<String, SceneSampleRate> sceneSampleRate = new HashMap<>();

    public APIRuleBuilder updateRuleForAPI(String module, String api) {
        return new APIRuleBuilder(this, module, Collections.singleton(api));
    }

    /**
     * Calling this again replaces the global entry. It returns this so calls can chain.
     */
    public RuleConfig updateGlobalSample(double rate, int maxReport) {
        sceneSampleRate.put(GLOBAL_SCENE, new SceneSampleRate(GLOBAL_SCENE, rate, maxReport));
        return this;
    }

    public void addOrUpdateConfigRule(ConfigRule configRule) {
        // Only the map write is locked; the forwarding below runs after the lock is released.
        synchronized (rules) {
            rules.put(configRule.getKey(), configRule);
        }
        // A rule without a GeneralRule is stored but not forwarded, so whatever PandoraEx already
        // holds for that module and API stays in force.
        if (configRule.rule == null) {
            return;
        }
        // With no cache time, 0 is passed, which Rule reads as no limit. QUARTER_HOUR passes
        // 900000.
        long cacheTime = configRule.cacheTime == null ? 0 : configRule.cacheTime.millis;
        // A null or empty api registers a module-wide config, which PandoraEx.getConfig falls back
        // to for any API that has no config of its own.
        PandoraEx.updateConfig(new Config.Builder()
                .module(configRule.module)
                .systemApi(configRule.api == null || configRule.api.isEmpty() ? null : configRule.api)
                .addRule(new Rule.Builder().scene(Rule.SCENE_NORMAL)
                        .strategy(configRule.rule.frontStrategy).cacheTime(cacheTime).build())
                .addRule(new Rule.Builder().scene(Rule.SCENE_BACK)
                        .strategy(configRule.rule.backStrategy).cacheTime(cacheTime).build())
                .build());
    }
}
