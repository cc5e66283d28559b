/*
 * An immutable set of the parts of one submitted rule; getKey identifies it inside
 * RuleConfig.rules.
 */
package com.tencent.qmethod.monitor.config.bean;

import com.tencent.qmethod.monitor.config.CacheTime;
import com.tencent.qmethod.monitor.config.GeneralRule;
import com.tencent.qmethod.monitor.config.HighFrequency;
import com.tencent.qmethod.monitor.config.Silence;

/**
 * The rule submitted for one API of a module (an empty api covers the whole module).
 */
public class ConfigRule {
    public final String module;
    public final String api;
    public final String page;
    /**
     * Null means RuleConfig stores the rule but does not forward it to PandoraEx.
     */
    public final GeneralRule rule;
    public final HighFrequency highFrequency;
    public final Silence silence;
    public final CacheTime cacheTime;

    public ConfigRule(String module, String api, String page, GeneralRule rule, HighFrequency highFrequency,
            Silence silence, CacheTime cacheTime) {
        this.module = module;
        this.api = api;
        this.page = page;
        this.rule = rule;
        this.highFrequency = highFrequency;
        this.silence = silence;
        this.cacheTime = cacheTime;
    }

    /**
     * Joins the three parts with '#', and null parts print as "null". For example, module "audio"
     * with a null api and a null page gives "audio#null#null".
     */
    public String getKey() {
        return module + "#" + api + "#" + page;
    }
}
