package com.tencent.qmethod.pandoraex.core;

import com.tencent.qmethod.pandoraex.api.Config;
import com.tencent.qmethod.pandoraex.api.CurrentStrategy;
import com.tencent.qmethod.pandoraex.api.PandoraEx;
import com.tencent.qmethod.pandoraex.api.Rule;
import com.tencent.qmethod.pandoraex.core.data.ApiInfo;

import java.util.HashMap;

/**
 * Decides how a monitored API call is handled in the current scene and reports issue calls.
 */
public class MonitorReporter {
    private static final String TAG = "MonitorReporter";

    public static String getCurrentScene() {
        if (!PandoraEx.isAllowPrivacyPolicy()) {
            return Rule.SCENE_BEFORE;
        }
        return PandoraEx.isAppOnForeground() ? Rule.SCENE_NORMAL : Rule.SCENE_BACK;
    }

    /**
     * The rule of the API (else of its module) for the current scene gives the strategy; before
     * the policy is agreed the front rule applies. A strategy the call site can't carry out falls
     * back to a normal call. The system API is called for a normal strategy, and for the memory and
     * storage strategies while no valid value is cached.
     */
    public static CurrentStrategy getStrategyAndReport(String module, String systemApi, ApiInfo apiInfo,
            HashMap<String, Object> extraParam) {
        if (apiInfo == null) {
            apiInfo = new ApiInfo.Builder<Object>().build();
        }
        apiInfo.moduleName = module;
        apiInfo.apiName = systemApi;
        String scene = getCurrentScene();
        Rule rule = null;
        Config config = PandoraEx.getConfig(module, systemApi);
        if (config != null) {
            rule = config.rules.get(scene);
            if (rule == null && Rule.SCENE_BEFORE.equals(scene)) {
                rule = config.rules.get(Rule.SCENE_NORMAL);
            }
        }
        String strategy = rule == null || rule.strategy == null ? Rule.STRATEGY_NORMAL : rule.strategy;
        if (!apiInfo.isSupported(strategy)) {
            strategy = Rule.STRATEGY_NORMAL;
        }
        long cacheTime = rule == null ? 0 : rule.cacheTime;
        boolean isSystemCall;
        if (Rule.STRATEGY_NORMAL.equals(strategy)) {
            isSystemCall = true;
        } else if (Rule.STRATEGY_MEMORY.equals(strategy) || Rule.STRATEGY_STORAGE.equals(strategy)) {
            isSystemCall = !ApiCallEngine.getInstance().hasValidCache(module, systemApi, cacheTime);
        } else {
            isSystemCall = false;
        }
        CurrentStrategy currentStrategy = new CurrentStrategy(strategy, isSystemCall, cacheTime, scene,
                !Rule.SCENE_NORMAL.equals(scene) || !Rule.STRATEGY_NORMAL.equals(strategy));
        if (currentStrategy.isNeedReport) {
            PLog.i(TAG, module + "#" + systemApi + " " + currentStrategy
                    + (extraParam == null || extraParam.isEmpty() ? "" : " " + extraParam));
        }
        return currentStrategy;
    }
}
