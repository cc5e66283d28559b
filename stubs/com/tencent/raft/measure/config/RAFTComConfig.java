// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
package com.tencent.raft.measure.config;

public class RAFTComConfig {
    private final String comName;
    private final String comVersion;

    public RAFTComConfig(String comName, String comVersion) {
        this.comName = comName;
        this.comVersion = comVersion;
    }

    public String getComName() {
        return comName;
    }

    public String getComVersion() {
        return comVersion;
    }
}
