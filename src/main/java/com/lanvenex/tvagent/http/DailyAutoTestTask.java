/*
 * Runnable that sends a daily auto-test request for testName through HttpHelper, with the callback
 * wrapped in a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class DailyAutoTestTask implements Runnable {
    public final String testName;
    public final IResponseCallback callback;

    @Override
    public final void run() {
        String testName_1 = testName;
        IResponseCallback callback_1 = callback;
        DailyAutoTestRequest request = new DailyAutoTestRequest(testName_1);
        BaseResponse response = new BaseResponse(callback_1);
        // Nothing is caught here, so any exception from building or sending the request propagates
        // out of run.
        HttpHelper.request(request, response);
    }

    public DailyAutoTestTask(String testName, IResponseCallback callback) {
        this.testName = testName;
        this.callback = callback;
    }
}
