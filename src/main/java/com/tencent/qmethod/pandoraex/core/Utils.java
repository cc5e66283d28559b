package com.tencent.qmethod.pandoraex.core;

import com.tencent.qmethod.pandoraex.api.CurrentStrategy;

public class Utils {
    /**
     * Without a strategy the call goes to the system as usual.
     */
    public static boolean isEnableInvokeSystemApi(CurrentStrategy strategy) {
        return strategy == null || strategy.isSystemCall;
    }
}
