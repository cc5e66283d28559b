package com.tencent.qmethod.pandoraex.core.data;

import com.tencent.qmethod.pandoraex.api.Rule;

import java.util.HashSet;
import java.util.Set;

/**
 * One monitored call site: the strategies it can carry out besides a plain system call. Module and
 * API name are filled in when the call is reported.
 */
public class ApiInfo {
    public String moduleName;
    public String apiName;
    public final Set<String> supportedStrategies = new HashSet<>();

    /**
     * The normal strategy (calling the system API) is always supported.
     */
    public boolean isSupported(String strategy) {
        return Rule.STRATEGY_NORMAL.equals(strategy) || supportedStrategies.contains(strategy);
    }

    /**
     * T is the type the monitored API returns.
     */
    public static class Builder<T> {
        private final Set<String> strategies = new HashSet<>();

        public Builder<T> addSupportedStrategy(String strategy) {
            strategies.add(strategy);
            return this;
        }

        public ApiInfo build() {
            ApiInfo apiInfo = new ApiInfo();
            apiInfo.supportedStrategies.addAll(strategies);
            return apiInfo;
        }
    }
}
