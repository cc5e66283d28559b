/*
 * Value object for one strategy decision: the strategy name, whether the call is a system call, a
 * cache time, a scene and whether it needs reporting.
 */
package com.tencent.qmethod.pandoraex.api;

public class CurrentStrategy {
    public String strategy;
    public boolean isSystemCall;
    public long cacheTime;
    public String scene;
    public boolean isNeedReport;

    public CurrentStrategy(String strategy, boolean isSystemCall, long cacheTime, String scene, boolean isNeedReport) {
        this.strategy = strategy;
        this.isSystemCall = isSystemCall;
        this.cacheTime = cacheTime;
        this.scene = scene;
        this.isNeedReport = isNeedReport;
    }

    /**
     * Any scene other than exactly normal counts as an issue call, including null, because equals
     * is called on the literal.
     */
    public boolean isIssueCall() {
        return !"normal".equals(scene);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("CurrentStrategy{").append("strategy='").append(strategy).append('\'').append(", isSystemCall=").append(isSystemCall).append(", cacheTime=").append(cacheTime).append(", scene='").append(scene).append('\'').append('}').toString();
    }
}
