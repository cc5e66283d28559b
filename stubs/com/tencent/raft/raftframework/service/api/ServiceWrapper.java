// Stand-in for the RAFT service framework (com.tencent.raft), which can't be had. Its build-time
// registry of @RServiceImpl classes is written out here by hand; services are made on first use.
package com.tencent.raft.raftframework.service.api;

/**
 * A service a provider made, with its scope: "Singleton" keeps it, "Prototype" makes one per call.
 */
public class ServiceWrapper {
    private final Object service;
    private final String scope;

    public ServiceWrapper(Object service, String scope) {
        this.service = service;
        this.scope = scope;
    }

    public Object getService() {
        return service;
    }

    public String getScope() {
        return scope;
    }
}
