/*
 * Runnable that, on each run, builds a hot-sample request for the stored count and sends it
 * through HttpHelper.
 */
package com.lanvenex.tvagent.http;

public final class AutoTestHotSampleTask implements Runnable {
    public final int count;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        int count_1 = count;
        IResponseCallback callback_1 = callback;
        AutoTestHotSampleRequest request = new AutoTestHotSampleRequest(count_1);
        BaseResponse response = new BaseResponse(callback_1);
        // The callback reaches HttpHelper only wrapped in a new BaseResponse, and each run builds
        // a new request and response pair.
        HttpHelper.request(request, response);
    }

    public AutoTestHotSampleTask(int count, IResponseCallback callback) {
        this.count = count;
        this.callback = callback;
    }
}
