/*
 * Runnable that sends an HTTP DNS request for one hostname and reports the result to the stored
 * callback through a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class DnsRequestTask implements Runnable {
    public final String hostname;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        String hostname_1 = hostname;
        IResponseCallback callback_1 = callback;
        // The hostname is passed on as given, with no empty check in this task.
        HttpDNSRequest request = new HttpDNSRequest(hostname_1);
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public DnsRequestTask(String hostname, IResponseCallback callback) {
        this.hostname = hostname;
        this.callback = callback;
    }
}
