/*
 * Runnable that sends an XiaoWeiLicenseRequest, whose URL and reply checks live inside that
 * request class, and passes the stored callback in a BaseResponse.
 */
package com.lanvenex.tvagent.http;

public final class LicenseRequestTask implements Runnable {
    public final IResponseCallback callback;

    @Override
    public final void run() {
        IResponseCallback callback_1 = callback;
        XiaoWeiLicenseRequest request = new XiaoWeiLicenseRequest();
        BaseResponse response = new BaseResponse(callback_1);
        HttpHelper.request(request, response);
    }

    public LicenseRequestTask(IResponseCallback callback) {
        this.callback = callback;
    }
}
