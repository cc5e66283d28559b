/*
 * Runnable that asks for a short form of the stored url, sending a TinyURLRequest through
 * HttpHelper with the callback wrapped in a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class TinyUrlRequestTask implements Runnable {
    public final String url;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        String url_1 = url;
        IResponseCallback callback_1 = callback;
        TinyURLRequest request = new TinyURLRequest(url_1);
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public TinyUrlRequestTask(String url, IResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }
}
