/*
 * Runnable that sends a bound-user delete request for the stored userId, passing the stored
 * callback inside a fresh BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class BindUserDeleteTask implements Runnable {
    public final String userId;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        String userId_1 = userId;
        IResponseCallback callback_1 = callback;
        // Each run builds new request and response objects, so running the task twice calls
        // HttpHelper.request twice.
        AsstBindUserDeleteRequest request = new AsstBindUserDeleteRequest(userId_1);
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public BindUserDeleteTask(String userId, IResponseCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }
}
