/*
 * Runnable that sends a bound-user forbid request carrying the stored flag, with the stored
 * callback wrapped in a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class BindUserForbidTask implements Runnable {
    public final Boolean forbidden;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        Boolean forbidden_1 = forbidden;
        IResponseCallback callback_1 = callback;
        // Unboxing here means a null forbidden throws NullPointerException when the task runs, not
        // when it is built.
        AsstBindUserForbidRequest request = new AsstBindUserForbidRequest(forbidden_1.booleanValue());
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public BindUserForbidTask(Boolean forbidden, IResponseCallback callback) {
        this.forbidden = forbidden;
        this.callback = callback;
    }
}
