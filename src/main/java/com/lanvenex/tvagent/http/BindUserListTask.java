/*
 * Runnable that sends a bound-user list request with no arguments and routes the reply to the
 * stored callback through a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class BindUserListTask implements Runnable {
    public final IResponseCallback callback;

    @Override
    public final void run() {
        IResponseCallback callback_1 = callback;
        AsstBindUserListRequest request = new AsstBindUserListRequest();
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public BindUserListTask(IResponseCallback callback) {
        this.callback = callback;
    }
}
