/*
 * Runnable that sends an IP request with no arguments and delivers the reply to the stored
 * callback through a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class IpRequestTask implements Runnable {
    public final IResponseCallback callback;

    @Override
    public final void run() {
        IResponseCallback callback_1 = callback;
        IPRequest request = new IPRequest();
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public IpRequestTask(IResponseCallback callback) {
        this.callback = callback;
    }
}
