/*
 * Task type that adds nothing of its own. The constructor passes the state machine, request,
 * parameters, both listeners, transport and address manager straight to VBNetworkAbsTask, so all
 * behaviour comes from that base class.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.Map;

class VBNetworkDomainTask extends VBNetworkAbsTask {
    VBNetworkDomainTask(VBNetworkAddressStateMachine stateMachine,
                        VBNetworkRequest request,
                        Map<String, String> params,
                        IVBNetworkTaskListener taskListener,
                        IVBNetworkListener networkListener,
                        IVBNetworkTransport networkTransport,
                        VBNetworkAddressManager manager) {
        super(stateMachine,
                request,
                params,
                taskListener,
                networkListener,
                networkTransport,
                manager);
    }
}
