/*
 * Base for builders that gather one module's per-API rule parts and turn them into ConfigRule
 * objects for a RuleConfig. Subclasses fill the maps and pass each finished rule to
 * addOrUpdateConfigRule. The base submitRule only returns the RuleConfig, so calls can chain back
 * to it.
 */
package com.tencent.qmethod.monitor.config.builder;

import com.tencent.qmethod.monitor.config.CacheTime;
import com.tencent.qmethod.monitor.config.GeneralRule;
import com.tencent.qmethod.monitor.config.HighFrequency;
import com.tencent.qmethod.monitor.config.RuleConfig;
import com.tencent.qmethod.monitor.config.Silence;
import com.tencent.qmethod.monitor.config.bean.ConfigRule;

import java.util.HashMap;
import java.util.Set;

/**
 * Collects the rule parts of one module's APIs, keyed by module, until they are submitted to the
 * rule config.
 */
public abstract class BaseRuleBuilder {
    protected final RuleConfig ruleConfig;
    protected final String module;
    protected final Set<String> apis;
    /**
     * The base class only declares these four maps; subclasses fill and read them.
     */
    protected final HashMap<String, GeneralRule> rules = new HashMap<>();
    protected final HashMap<String, Silence> silences = new HashMap<>();
    protected final HashMap<String, CacheTime> cacheTimes = new HashMap<>();
    protected final HashMap<String, HighFrequency> highFrequencies = new HashMap<>();

    public BaseRuleBuilder(RuleConfig ruleConfig, String module, Set<String> apis) {
        this.ruleConfig = ruleConfig;
        this.module = module;
        this.apis = apis;
    }

    public RuleConfig submitRule() {
        return ruleConfig;
    }

    /**
     * The rule reaches RuleConfig, and through it PandoraEx, at this call, not at submitRule.
     */
    protected void addOrUpdateConfigRule(ConfigRule configRule) {
        ruleConfig.addOrUpdateConfigRule(configRule);
    }
}
