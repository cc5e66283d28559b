/*
 * Stand-in for the RAFT service framework (outside SDK): makes a service when none is bound yet.
 */
package com.tencent.raft.raftframework;

import com.tencent.raft.raftframework.service.api.ServiceWrapper;

public interface IServiceProvider {
    ServiceWrapper provide();
}
