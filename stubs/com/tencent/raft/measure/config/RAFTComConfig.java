/*
 * Stand-in for the RAFT measurement SDK (outside SDK): names the component that reports metrics.
 */
package com.tencent.raft.measure.config;

public class RAFTComConfig {
    private final String mComName;
    private final String mComVersion;

    public RAFTComConfig(String comName, String comVersion) {
        mComName = comName;
        mComVersion = comVersion;
    }

    public String getComName() {
        return mComName;
    }

    public String getComVersion() {
        return mComVersion;
    }
}
