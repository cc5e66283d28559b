/*
 * Pairs a pending request's listener with its network task.
 */
package com.tencent.qqlivekid.protocol;

public class ProtocolRequestStruct {
    public IProtocolListener mIProtocolListener;
    public NetWorkTask mNetWorkTask;
}
