/*
 * Callbacks through which a server proxy asks whether it may use the network and reports its
 * transaction's progress, completion or failure.
 */
package com.tencent.adcore.tad.core.network;

/**
 * 网络交易回调接口
 *
 */
public interface IServerProxyListener {

    boolean isAllowNetworkRequest(AbstractServerProxy proxy);

    void updateTransactionStatus(AbstractServerProxy proxy, byte progresss);

    void transactionFinished(AbstractServerProxy proxy, String jobId);

    void transactionError(AbstractServerProxy proxy);

    /**
     * Unlike transactionError, this also carries a status byte and the job id.
     */
    void networkError(AbstractServerProxy proxy, byte status, String jobId);
}
