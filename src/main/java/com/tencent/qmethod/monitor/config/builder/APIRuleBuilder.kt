/*
 * Collects one module's rule settings through chained setters and, on submit, turns them into
 * ConfigRule entries for that module's APIs. Each setter stores its value in a base-class map
 * keyed by module, so a repeated call replaces the earlier value. submitRule runs the base submit,
 * then validates and emits the entries, returning the ruleConfig given to the constructor. A
 * general rule must be set before submitting, or an UpdateRuleException is thrown.
 */
package com.tencent.qmethod.monitor.config.builder

import com.tencent.qmethod.monitor.base.exception.UpdateRuleException
import com.tencent.qmethod.monitor.config.CacheTime
import com.tencent.qmethod.monitor.config.GeneralRule
import com.tencent.qmethod.monitor.config.HighFrequency
import com.tencent.qmethod.monitor.config.RuleConfig
import com.tencent.qmethod.monitor.config.Silence
import com.tencent.qmethod.monitor.config.bean.ConfigRule

class APIRuleBuilder(
    ruleConfig: RuleConfig,
    module: String,
    apis: Set<String>
) : BaseRuleBuilder(ruleConfig, module, apis) {

    /**
     * Returns this so the setters can be chained before submitRule.
     */
    fun rule(value: GeneralRule): APIRuleBuilder {
        rules[module] = value
        return this
    }

    fun silence(value: Silence): APIRuleBuilder {
        silences[module] = value
        return this
    }

    fun cacheTime(value: CacheTime): APIRuleBuilder {
        cacheTimes[module] = value
        return this
    }

    fun highFrequency(value: HighFrequency): APIRuleBuilder {
        highFrequencies[module] = value
        return this
    }

    /**
     * Validation runs here, after super.submitRule(), so a missing or conflicting setting only
     * shows up at submit time.
     */
    override fun submitRule(): RuleConfig {
        super.submitRule()
        generalAPIRule()
        return ruleConfig
    }

    /**
     * Throws on the first problem found and returns normally when a rule exists and no cache time
     * conflicts with it.
     */
    private fun checkAPIParams() {
        if (!rules.containsKey(module)) {
            throw UpdateRuleException(UpdateRuleException.UpdateRuleFailType.EMPTY_API_RULE)
        }
        if (cacheTimes.containsKey(module)) {
            // A cache time is rejected when combined with any of these rules
            when (rules[module]) {
                // The message joins the rule name, module and API set with no separators.
                GeneralRule.BACK_BAN_AND_FRONT_BAN, GeneralRule.BACK_BAN_AND_FRONT_NORMAL, GeneralRule.BACK_CACHE_ONLY_AND_FRONT_NORMAL, GeneralRule.BACK_NORMAL_AND_FRONT_NORMAL, GeneralRule.BACK_CACHE_ONLY_AND_FRONT_CACHE_ONLY -> throw UpdateRuleException(
                    UpdateRuleException.UpdateRuleFailType.CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE,
                    rules[module]!!.name + module + "" + apis
                )
                else -> {}
            }
        }
    }

    private fun generalAPIRule() {
        checkAPIParams()

        // With no APIs, a single module-wide entry is built with an empty API name.
        if (apis.isEmpty()) {
            addOrUpdateConfigRule(
                ConfigRule(
                    module,
                    "",
                    "",
                    rules[module],
                    highFrequencies[module],
                    silences[module],
                    cacheTimes[module]
                )
            )
        } else {
            // Each API gets its own entry, all sharing the module's rule, high-frequency, silence
            // and cache-time values.
            apis.forEach {
                addOrUpdateConfigRule(
                    ConfigRule(
                        module,
                        it, "",
                        rules[module],
                        highFrequencies[module],
                        silences[module],
                        cacheTimes[module]
                    )
                )
            }
        }
    }
}
