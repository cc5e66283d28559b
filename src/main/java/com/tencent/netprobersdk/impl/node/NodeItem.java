package com.tencent.netprobersdk.impl.node;

/**
 * A server node pinged by the node probe.
 */
public class NodeItem {
    public String ip;

    public NodeItem(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "NodeItem{" + ip + "}";
    }
}
